// Stand-in for Xstore (the host program): a tender line item, kept in its property map.
package dtv.xst.dao.ttr.impl;

import dtv.data2.access.impl.AbstractDataModel;
import dtv.xst.dao.trl.IRetailTransactionLineItem;

public class TenderLineItemModel extends AbstractDataModel implements IRetailTransactionLineItem {
  @Override
  public String getLineItemTypeCode() {
    return get("lineItemTypeCode");
  }

  public String getTenderId() {
    return get("tenderId");
  }
}
