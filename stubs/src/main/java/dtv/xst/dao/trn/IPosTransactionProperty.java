// Stand-in for Xstore (the host program): a property of a transaction.
package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

public interface IPosTransactionProperty extends IDataModel {
  String getPropertyCode();

  String getStringValue();
}
