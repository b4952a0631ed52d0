// Stand-in for Xstore (the host program): a sale line as tax free sees it.
package oracle.retail.xstore.countrypack.common.taxfree;

import dtv.xst.dao.trl.ISaleReturnLineItem;

public class TaxFreeRetailLineWrapper {
  private final ISaleReturnLineItem saleLine_;
  private boolean applicable_ = true;

  public TaxFreeRetailLineWrapper(ISaleReturnLineItem argSaleLine) {
    saleLine_ = argSaleLine;
  }

  public ISaleReturnLineItem getSaleLine() {
    return saleLine_;
  }

  public boolean isApplicable() {
    return applicable_;
  }

  public void setApplicable(boolean argApplicable) {
    applicable_ = argApplicable;
  }
}
