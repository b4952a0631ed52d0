/*
 * Validates the quantity entered for a stock location when shipping. It adds quantities already
 * recorded on the current document for the same item to the entered amount. The sum must be
 * positive and no more than the location's unit count. handlePromptResponse reads all its inputs
 * from scoped values.
 */
package asq.pos.inventory.ship.op;

import dtv.i18n.IFormattable;
import dtv.pos.common.ValueKeys;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.inventory.ship.op.PromptLocationQuantityOp;
import dtv.xst.dao.inv.IDocumentInventoryLocationModifier;
import dtv.xst.dao.inv.IInventoryDocument;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.daocommon.IInventoriedLineItem;

import java.math.BigDecimal;

public class AsqPromptLocationQuantityOp extends PromptLocationQuantityOp {

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    // On an "OK" event the stored location list is reset.
    if (null != argEvent && "OK".equalsIgnoreCase(argEvent.getName())) {
      // Cleared before delegating, so the parent finds no location list left in scope from an
      // earlier pass.
      setScopedValue(ValueKeys.DETERMINATE_INV_LOC_LIST, null);
    }
    return super.handleOpExec(argEvent);
  }

  @Override
  public IOpResponse handlePromptResponse(IXstEvent argEvent) {
    IStockLedger locationData = getScopedValue(ValueKeys.SELECTED_STOCK_LOCATION);
    IInventoriedLineItem item = getScopedValue(ValueKeys.CURRENT_INVENTORIED_LINE_ITEM);
    IInventoryDocument doc = getScopedValue(ValueKeys.CURRENT_INV_DOC);
    BigDecimal quantityProcessed = getScopedValue(ValueKeys.QUANTITY_FROM_INV_LOC);
    if (null != doc.getInventoryDocumentLineItems() && doc.getInventoryDocumentLineItems().size() > 0) {

      for (IInventoryDocumentLineItem invDocLineItem : doc.getInventoryDocumentLineItems()) {
        // Only modifiers whose item id matches case-insensitively and whose quantity equals their
        // parent line's temporary unit count are added; e.g. entered 2 plus one matching modifier
        // of 3 gives 5.
        for (IDocumentInventoryLocationModifier invDocLineItemMod : invDocLineItem
            .getDocumentInventoryLocationModifiers()) {
          // If item is same as the one currently being processed and unit
          // counts are same then sum up the count
          if (invDocLineItemMod.getItemId().equalsIgnoreCase(item.getItemId())
              && invDocLineItemMod.getQuantity()
                  .compareTo(invDocLineItemMod.getParentLineItem().getTempUnitCount()) == 0) {
            quantityProcessed = quantityProcessed.add(invDocLineItemMod.getQuantity());
          }
        }
      }
    }

    // With a location unit count of 4, the total of 5 above exceeds it and the allocation-exceeded
    // message is shown; a total of 0 shows the invalid-quantity message instead.
    BigDecimal quantityTotal = locationData.getUnitcount();
    if ((quantityProcessed == null) || (quantityProcessed.compareTo(BigDecimal.ZERO) == 0)) {
      return HELPER.getPromptResponse("VALIDATION_ERROR_MESSAGE",
          new IFormattable[] { _formattables.getSimpleFormattable("_inventoryInvalidQuantityMessage") });
    } else if (quantityProcessed.compareTo(quantityTotal) > 0) {
      return HELPER.getPromptResponse("VALIDATION_ERROR_MESSAGE",
          new IFormattable[] { _formattables.getSimpleFormattable("_quantityToAllocateExceeded") });
    }
    // The parent's response is discarded; once validation passes the op always completes.
    super.handlePromptResponse(argEvent);

    return HELPER.completeResponse();

  }


}
