// Stand-in for Xstore (the host program): the options of an item.
package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

public interface IItemOptions extends IDataModel {
  String getUnitOfMeasureCode();

  boolean getForceQuantityOfOne();
}
