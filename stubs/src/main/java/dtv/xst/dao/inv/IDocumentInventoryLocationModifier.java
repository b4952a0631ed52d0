// Stand-in for Xstore (the host program): the quantity of a document line taken from a location.
package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

public interface IDocumentInventoryLocationModifier extends IDataModel {
  String getItemId();

  BigDecimal getQuantity();

  IInventoryDocumentLineItem getParentLineItem();
}
