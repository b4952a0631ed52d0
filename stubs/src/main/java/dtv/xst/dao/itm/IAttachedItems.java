// Stand-in for Xstore (the host program): an item attached to a sold item.
package dtv.xst.dao.itm;

public interface IAttachedItems extends IAttachedItemsModel {
  IItem getSoldItem();

  String getAttachedItemId();
}
