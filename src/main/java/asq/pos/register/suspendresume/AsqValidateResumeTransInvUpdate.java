/*
 * Adjusts stock when a suspended transaction is resumed. For each TOLA sale line whose item has a
 * super-parent, it loads that parent's DEFAULT / ON_HAND stock ledger for this store. It subtracts
 * the line's INVENTORY_TOLA_ITEM_WEIGHT from the unit count and passes the ledger to
 * asqHelper.removeAndAddStockLedger.
 */
package asq.pos.register.suspendresume;

import asq.pos.register.sale.AsqHelper;

import dtv.pos.framework.op.Operation;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.register.type.LineItemType;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.impl.SaleReturnLineItemModel;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import oracle.retail.xstore.inv.impl.InventoryStockAdjuster;

public class AsqValidateResumeTransInvUpdate  extends Operation {

	@Inject
	AsqHelper asqHelper;

	@Inject
	InventoryStockAdjuster stockAdjuster;

	@Override
	public IOpResponse handleOpExec(IXstEvent event) {
		IPosTransaction resumeTrans = _transactionScope
				.getValue(TransactionScope.CURRENT_TRANSACTION);
		List<IRetailTransactionLineItem> currentSaleTrans = resumeTrans
				.getLineItemsByTypeCode(LineItemType.ITEM.getName());
		// With no item lines, nothing is adjusted and the operation still completes.
		if (null != currentSaleTrans) {
			for (IRetailTransactionLineItem lineItem : currentSaleTrans) {
				if ((lineItem instanceof SaleReturnLineItemModel)) {
					SaleReturnLineItemModel salelineItem = (SaleReturnLineItemModel) lineItem;
					if (asqHelper.isTOLAItem(salelineItem)) {
						IItem superInventoriedItem = asqHelper.getSuperParentItem(salelineItem.getItem());
						// Lines with no super-parent item leave stock untouched.
						if (null != superInventoriedItem) {
							IStockLedger ledger = stockAdjuster.getStockLedger(
									superInventoriedItem.getItemId(), "DEFAULT", "ON_HAND",
									_stationState.getRetailLocationId());
							// The weight comes from the line's own property, not from the item, so
							// each line deducts its own recorded weight.
							BigDecimal tolaWeight = lineItem
									.getDecimalProperty("INVENTORY_TOLA_ITEM_WEIGHT");
							BigDecimal qty = ledger.getUnitcount();

							// Example: a unit count of 50.000 and a line weight of 2.500 leave
							// 47.500 on the ledger.
							qty = qty.subtract(tolaWeight);
							ledger.setUnitcount(qty);
							asqHelper.removeAndAddStockLedger(this._transactionHelper, ledger);
						}
					}
				}
			}
		}
		return HELPER.completeResponse();
	}
}
