// Stand-in for Xstore (the host program): a line that moves stock.
package dtv.xst.daocommon;

import dtv.data2.access.IDataModel;

public interface IInventoriedLineItem extends IDataModel {
  String getItemId();
}
