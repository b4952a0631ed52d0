// Stand-in for Xstore (the host program): a sale or return line item, kept in its property map.
package dtv.xst.dao.trl.impl;

import dtv.data2.access.impl.AbstractDataModel;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.List;

public class SaleReturnLineItemModel extends AbstractDataModel implements ISaleReturnLineItem {
  @Override
  public String getLineItemTypeCode() {
    return get("lineItemTypeCode");
  }

  @Override
  public IItem getItem() {
    return get("item");
  }

  @Override
  public String getItemId() {
    return get("itemId");
  }

  @Override
  public BigDecimal getQuantity() {
    return get("quantity");
  }

  @Override
  public void setQuantity(BigDecimal argQuantity) {
    setProperty("quantity", argQuantity);
  }

  @Override
  public BigDecimal getGrossQuantity() {
    return get("grossQuantity");
  }

  @Override
  public BigDecimal getQuantityToAllocate() {
    return get("quantityToAllocate");
  }

  @Override
  public boolean getAttachedItemFlag() {
    return Boolean.TRUE.equals(get("attachedItemFlag"));
  }

  @Override
  public boolean getReturn() {
    return Boolean.TRUE.equals(get("return"));
  }

  @Override
  public boolean getVoid() {
    return Boolean.TRUE.equals(get("void"));
  }

  @Override
  public String getReturnTypeCode() {
    return get("returnTypeCode");
  }

  @Override
  public String getWeightEntryMethodCode() {
    return get("weightEntryMethodCode");
  }

  @Override
  public List<IKitComponentModifier> getKitComponentModifiers() {
    return get("kitComponentModifiers");
  }

  @Override
  public List<IRetailPriceModifier> getRetailPriceModifiers() {
    return get("retailPriceModifiers");
  }
}
