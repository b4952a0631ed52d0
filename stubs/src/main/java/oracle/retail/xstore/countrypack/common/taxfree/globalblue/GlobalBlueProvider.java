// Stand-in for Xstore (the host program): the Global Blue tax-free provider.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue;

import javax.inject.Inject;

import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeCommonHelper;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeRetailTransactionWrapper;

public class GlobalBlueProvider {
  protected Object taxHelper_;
  protected Object countryDataHelper_;
  protected Object _fiscalHelper;
  protected Object _tenderHelper;
  @Inject
  protected TaxFreeCommonHelper _commonHelper;

  public boolean getHasExternalValidation() {
    return true;
  }

  public ITaxFreeRetailTransactionWrapper getTransactionWrapper() {
    return new TaxFreeRetailTransactionWrapper(taxHelper_, this, countryDataHelper_, _fiscalHelper, _tenderHelper);
  }
}
