// Stand-in for Xstore (the host program): a line of an inventory document.
package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

public interface IInventoryDocumentLineItem extends IDataModel {
  BigDecimal getTempUnitCount();

  List<IDocumentInventoryLocationModifier> getDocumentInventoryLocationModifiers();
}
