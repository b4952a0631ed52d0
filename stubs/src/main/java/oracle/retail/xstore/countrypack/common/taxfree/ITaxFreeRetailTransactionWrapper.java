// Stand-in for Xstore (the host program): a transaction as tax free sees it.
package oracle.retail.xstore.countrypack.common.taxfree;

import dtv.xst.dao.trl.IRetailTransaction;

import java.util.List;

public interface ITaxFreeRetailTransactionWrapper {
  IRetailTransaction getTransaction();

  boolean isValidated();

  void setValidated();

  List<TaxFreeRetailLineWrapper> getTaxFreeLines();

  List<TaxFreeRetailLineWrapper> getTaxFreeLines(boolean argApplicableOnly);
}
