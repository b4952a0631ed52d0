// Stand-in for Xstore (the host program): a kit component of a line.
package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

public interface IKitComponentModifier extends IDataModel {
  String getSerialNumber();
}
