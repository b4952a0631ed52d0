// Stand-in for Xstore (the host program): an item attached to a sold item.
package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

public interface IAttachedItemsModel extends IDataModel {
  BigDecimal getAttachedItemPrice();
}
