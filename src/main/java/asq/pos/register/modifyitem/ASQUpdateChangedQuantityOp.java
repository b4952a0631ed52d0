/*
 * Runs before the base quantity-change logic, for sale lines the helper classifies as TOLA. It
 * finds the line's top parent item and computes the weight the line draws from that parent's
 * on-hand ledger. It validates the weight range and the stock, deducts the weight from the ledger,
 * and records it both in transaction scope and on the line. For a TOLA line that is not itself an
 * attached item, it then copies the line's quantity onto the sale lines of the attached items
 * chosen in AsqPromptAttachedItemsOp. Unless validation fails, it then defers to the base op.
 */
package asq.pos.register.modifyitem;

import asq.pos.common.AsqValueKeys;
import asq.pos.register.sale.AsqHelper;

import dtv.i18n.IFormattable;
import dtv.pos.common.ValueKeys;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.register.modifyitem.UpdateChangedQuantityOp;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IAttachedItems;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IItemOptions;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import oracle.retail.xstore.inv.impl.InventoryStockAdjuster;

/**
 * The <code>ASQUpdateChangedQuantityOp</code> class adjusts the parent item stock for TOLA
 * line items and updates the quantity of attached items when a line quantity changes.
 */
public class ASQUpdateChangedQuantityOp extends UpdateChangedQuantityOp {
  @Inject AsqHelper asqHelper;
  /**
   * Supplies the on-hand stock ledger that TOLA weight is deducted from.
   */
  @Inject InventoryStockAdjuster stockAdjuster;
  
  /**
   * Updates the line item quantity.
   */
  
@Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
	  
	  ISaleReturnLineItem lineItem = getScopedValue(ValueKeys.CURRENT_SALE_LINE);
	  // This is null when nothing was stored under the key, and then the attached-item update is
	  // skipped.
	  List<IAttachedItems> itemsToAttach = _transactionScope.getValue(AsqValueKeys.ASQ_ATTACHED_ITEMS_TO_PROCESS);
	  
	  if(asqHelper.isTOLAItem(lineItem)) {
	  // A null allocation quantity skips all stock work, but the attached-item update below still
	  // runs.
	  BigDecimal quantity = lineItem.getQuantityToAllocate(); // Get Item Quantity
	 
	  if(quantity != null){
		// Init Item Stock Adjustment
	    IItem superInventoriedItem = asqHelper.getSuperParentItem(lineItem.getItem());
	    if(null != superInventoriedItem) {

	    // The ledger belongs to the parent item at this store's location, not to the sold item.
	    IStockLedger ledger = stockAdjuster.getStockLedger(superInventoriedItem.getItemId(), "DEFAULT", "ON_HAND", _stationState.getRetailLocationId());
	    // This is the weight per unit. When it or the ledger is null, no deduction or validation
	    // happens.
	    BigDecimal enteredWeight = lineItem.getDecimalProperty("INVENTORY_TOLA_ENTERED_WEIGHT");
	    // Maps a parent item id to the weight last drawn from it. The map is created on first use.
	    HashMap<String,BigDecimal> tolaWeight = _transactionScope.getValue(AsqValueKeys.ASQ_TOLA_WEIGHT);
	    
	    if (null == tolaWeight) {
	    	tolaWeight = new HashMap<String, BigDecimal>();
	    }

	    if(null != ledger && null != enteredWeight) { // Update Stock Adjustment
	    	BigDecimal parentItemTotalWeight = BigDecimal.ZERO;
	    	
	    	// For bakhoor lines, the gross quantity is the total weight and also replaces the
	    	// entered weight, so the range check uses it. Otherwise the total is weight times
	    	// quantity, so 2.5 times 4 gives 10.
	    	if (asqHelper.isBakhoorItem(lineItem))
	    		enteredWeight = parentItemTotalWeight = parentItemTotalWeight.add(lineItem.getGrossQuantity());
	    	else
	    		parentItemTotalWeight = enteredWeight.multiply(quantity); //Item Total Weight
	    	
	          // Validate item weight limit and weight available in stock
		    IOpResponse errorResponse = validateTolaQuantitySOH(ledger, enteredWeight, lineItem, parentItemTotalWeight);
		    // On failure, the quantity is reset to the gross quantity and the ledger is left
		    // unchanged.
		    if(errorResponse != null) {
		    	 lineItem.setQuantity(lineItem.getGrossQuantity());
		    	return errorResponse;
		    }
      
		  
	      // With 50 on hand and a total weight of 10, the new unit count is 40.
	      BigDecimal qty = ledger.getUnitcount();
		  qty = qty.subtract(parentItemTotalWeight);
	      ledger.setUnitcount(qty);
	    
	      asqHelper.removeAndAddStockLedger(_transactionHelper, ledger);
	      
	      // A later line with the same parent overwrites this entry rather than adding to it.
	      tolaWeight.put(ledger.getItemId(), parentItemTotalWeight);
	      _transactionScope.setValue(AsqValueKeys.ASQ_TOLA_WEIGHT,tolaWeight);
	      
	      lineItem.setStringProperty("INVENTORY_TOLA_ITEM", superInventoriedItem.getItemId());
	      lineItem.setDecimalProperty("INVENTORY_TOLA_ITEM_WEIGHT", parentItemTotalWeight);
	    }
	    
	   }
	  }
	  
	  // Because this sits inside the TOLA branch, non-TOLA lines never propagate quantity to their
	  // attached lines.
	  if(!lineItem.getAttachedItemFlag() && null != itemsToAttach)
		  updateAttachedItemQty(itemsToAttach, lineItem);
	  }
	  	  
    return super.handleOpExec(argEvent);
  }
  
  private void updateAttachedItemQty(List<IAttachedItems> argListAttachedItems, ISaleReturnLineItem currentlineItem) {

    for(IAttachedItems attacheditem : argListAttachedItems) {
      if(currentlineItem.getItemId().equalsIgnoreCase(attacheditem.getSoldItem().getItemId())) {
        List<IRetailTransactionLineItem> lineItems = _transactionScope.getTransaction().getSaleLineItems();
        for(IRetailTransactionLineItem lineItem : lineItems) {
          ISaleReturnLineItem saleLineItem = (ISaleReturnLineItem) lineItem;
          if(saleLineItem.getItemId().equalsIgnoreCase(attacheditem.getAttachedItemId())) {
            saleLineItem.setQuantity(currentlineItem.getQuantity());
          }
        }
        
      } 
    }
  }
  
  /**
   * Returns a prompt response for the first failed check, or null if both checks pass. Only
   * bakhoor lines with one of the listed measure codes get the inclusive min/max range check. The
   * stock check applies to every line.
   */
  public IOpResponse validateTolaQuantitySOH(IStockLedger ledger, BigDecimal argEnteredWeight, ISaleReturnLineItem lineItem, BigDecimal argTotalParentItmWeight) {

	  IItemOptions itemToMeasure = lineItem.getItem().getItemOptions().get(0);
	  String measureCode = itemToMeasure.getUnitOfMeasureCode();
	  // Missing properties default to 0, so with neither set, any positive weight exceeds the
	  // maximum and fails.
	  BigDecimal maxUnitCount = new BigDecimal(lineItem.getItem().getStringProperty("MAX_SALE_UNIT_COUNT","0"));
	  BigDecimal minUnitCount = new BigDecimal(lineItem.getItem().getStringProperty("MIN_SALE_UNIT_COUNT","0"));
	    
	  IFormattable formatMeasureCode = _formattables.getSimpleFormattable(measureCode);
	  IFormattable formatWeight = _formattables.getSimpleFormattable(String.valueOf(argEnteredWeight));
	    
	  IFormattable args[] = {formatWeight, formatMeasureCode};
	  
	  if (asqHelper.isBakhoorItem(lineItem)) {
		    if(measureCode.equalsIgnoreCase("TOLA")) {
		      // BigDecimal.compareTo returns 1 or -1 here. With min 1 and max 5, a weight of 6
		      // fails and a weight of 5 passes.
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("HTOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("QTOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("2TOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("3TOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("5TOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
		    else if(measureCode.equalsIgnoreCase("10TOLA")) {
		      if(argEnteredWeight.compareTo(maxUnitCount) == 1 || argEnteredWeight.compareTo(minUnitCount) == (-1))
		        return HELPER.getPromptResponse("ASQ_TOLA_WEIGHT_RANGE_ERROR",args);
		    }
	  }
    
	  // The check fails when on-hand minus total weight is negative: 8 minus 10 gives -2, which
	  // raises the error.
	  if(null != argEnteredWeight && ledger.getUnitcount().subtract(argTotalParentItmWeight).floatValue() < 0) {
	      IFormattable sohUnit = _formattables.getSimpleFormattable(String.valueOf(ledger.getUnitcount()));
	      // The error message shows the on-hand count in place of the measure code.
	      args = new IFormattable[] {formatWeight, sohUnit};
	      return HELPER.getPromptResponse("ASQ_TOLA_QTY_SOH_ERROR",args);
	  }
	    
    return null;
  }
  
  /**
   * Checks only stock, comparing the entered weight itself against on-hand, with no range check.
   */
  public IOpResponse validateTolaQuantitySOH(IStockLedger ledger, BigDecimal argEnteredWeight, ISaleReturnLineItem lineItem) {

	  IItemOptions itemToMeasure = lineItem.getItem().getItemOptions().get(0);
	  String measureCode = itemToMeasure.getUnitOfMeasureCode();
	    
	  IFormattable formatMeasureCode = _formattables.getSimpleFormattable(measureCode);
	  IFormattable formatWeight = _formattables.getSimpleFormattable(String.valueOf(argEnteredWeight));
	    
	  IFormattable args[] = {formatWeight, formatMeasureCode};
	  
	    
	  if(null != argEnteredWeight && ledger.getUnitcount().subtract(argEnteredWeight).floatValue() < 0) {
	      IFormattable sohUnit = _formattables.getSimpleFormattable(String.valueOf(ledger.getUnitcount()));
	      args = new IFormattable[] {formatWeight, sohUnit};
	      return HELPER.getPromptResponse("ASQ_TOLA_QTY_SOH_ERROR",args);
	  }
	    
    return null;
  }
  
}
