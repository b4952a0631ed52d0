// Stand-in for Xstore (the host program): the keys of the country pack's scoped values.
package oracle.retail.xstore.countrypack.common;

import dtv.pos.iframework.type.ValueKey;

import java.util.List;

import oracle.retail.xstore.countrypack.common.invoice.reporting.IInvoiceBean;
import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;

public class CountryValueKeys {
  public static final ValueKey<List<ITaxFreeRetailTransactionWrapper>> CURRENT_TRANSACTIONS_FOR_TAXFREE =
      new ValueKey<>("CURRENT_TRANSACTIONS_FOR_TAXFREE");
  public static final ValueKey<IInvoiceBean> INVOICE_BEAN = new ValueKey<>("INVOICE_BEAN");
}
