// Stand-in for Xstore (the host program): a sale or return line item.
package dtv.xst.dao.trl;

import dtv.xst.dao.itm.IItem;

import java.math.BigDecimal;
import java.util.List;

public interface ISaleReturnLineItem extends IRetailTransactionLineItem {
  IItem getItem();

  String getItemId();

  BigDecimal getQuantity();

  void setQuantity(BigDecimal argQuantity);

  BigDecimal getGrossQuantity();

  BigDecimal getQuantityToAllocate();

  boolean getAttachedItemFlag();

  boolean getReturn();

  boolean getVoid();

  String getReturnTypeCode();

  String getWeightEntryMethodCode();

  List<IKitComponentModifier> getKitComponentModifiers();

  List<IRetailPriceModifier> getRetailPriceModifiers();
}
