// Stand-in for Xstore (the host program): an item.
package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.util.List;

public interface IItem extends IDataModel {
  String getItemId();

  String getItemTypeCode();

  IItem getParentItem();

  IItemOptions getOptions();

  List<IItemOptions> getItemOptions();

  boolean getSerializedItem();

  List<IAttachedItems> getAttachedItems();
}
