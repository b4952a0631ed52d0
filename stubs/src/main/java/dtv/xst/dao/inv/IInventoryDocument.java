// Stand-in for Xstore (the host program): an inventory document.
package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.util.List;

public interface IInventoryDocument extends IDataModel {
  List<IInventoryDocumentLineItem> getInventoryDocumentLineItems();
}
