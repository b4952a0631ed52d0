// Stand-in for Xstore (the host program): a line item of a transaction.
package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

public interface IRetailTransactionLineItem extends IDataModel {
  String getLineItemTypeCode();
}
