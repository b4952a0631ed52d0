package asq.pos.register.modifyitem;

import asq.pos.register.sale.AsqHelper;

import dtv.pos.common.ValueKeys;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.pos.iframework.validation.SimpleValidationResult;
import dtv.pos.item.barcode.ItemWeightEntryMethodCode;
import dtv.pos.kits.KitUtils;
import dtv.pos.register.modifyitem.ValidateItemQuantityChangableRule;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import javax.inject.Inject;

/**
 * The <code>AsqValidateItemQuantityChangableRule</code> class validates that
 * an item quantity can be changed.
 */
public class AsqValidateItemQuantityChangableRule extends ValidateItemQuantityChangableRule {
  
  @Inject
  AsqHelper asqHelper;

  /**
   * Validates that the quantity of the indicated item can be modified.
   * 
   *@return {@link IValidationResult#SUCCESS} if all validations
   * succeed, or else the result of the first failed validation.
   */
   
  @Override
  public IValidationResult validate() {
    ISaleReturnLineItem saleLine = getScopedValue(ValueKeys.CURRENT_SALE_LINE);
    IItem item = saleLine.getItem();
    // A line without an item skips every check.
    if (item == null) {
      return IValidationResult.SUCCESS;
    }
    
    // TOLA item quantities cannot be changed
    if (asqHelper.isTOLAItem(saleLine)) {
    		return SimpleValidationResult.getFailed("_asqTOLA_ITEM_QTY_RESTRICITON");
    }

    if (item.getOptions().getForceQuantityOfOne()) {
      return SimpleValidationResult.getFailed("_validatemessage1");
    }
    if (item.getSerializedItem()) {
      return SimpleValidationResult.getFailed("_validatemessage1");
    }
    // Only kit components with a serial number block the change. Because the weight check is the
    // else branch, kits skip it.
    if (KitUtils.isKit(item)) {
      for (IKitComponentModifier kitComponent : saleLine.getKitComponentModifiers()) {
        if (kitComponent.getSerialNumber() != null) {
          return SimpleValidationResult.getFailed("_validatemessage1");
        }
      }
    }
        
    //Weighted item should not be changed
    else if(saleLine.getWeightEntryMethodCode() != null && !ItemWeightEntryMethodCode.KEYBOARD.name().equals(saleLine.getWeightEntryMethodCode())){     
     
      // Lines with keyboard-entered weights, and lines with no entry method, pass this check.
      return  SimpleValidationResult.getFailed("_validatemessage1");
    }
    
    
    
    // All local checks passed, so the result depends on the superclass modifier validation.
    return super.validateLineItemAsscModifiers(saleLine);
  }
}
