/*
 * Runs on suspend for the current retail sale. For each TOLA sale line whose item has a
 * super-parent, it fetches that parent's DEFAULT / ON_HAND ledger for this store and passes it to
 * asqHelper.removeStockLedger. Unlike the resume operation, it does not change the unit count
 * here.
 */
package asq.pos.register.suspendresume;

import asq.pos.register.sale.AsqHelper;

import dtv.pos.common.TransactionType;
import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.impl.SaleReturnLineItemModel;

import javax.inject.Inject;

import oracle.retail.xstore.inv.impl.InventoryStockAdjuster;

public class AsqValidateSuspendTransInvUpdate  extends Operation {

	@Inject
	AsqHelper asqHelper;

	@Inject
	InventoryStockAdjuster stockAdjuster;

	@Override
	public IOpResponse handleOpExec(IXstEvent event) {
		// The transaction is looked up by the RETAIL_SALE type; when none is in scope, the loop is
		// skipped and the operation just completes.
		IRetailTransaction currentSaleTrans = (IRetailTransaction) _transactionScope.getTransaction(TransactionType.RETAIL_SALE);
		if(null!=currentSaleTrans) {
			for (IRetailTransactionLineItem lineItem : currentSaleTrans.getSaleLineItems()) {
				if ((lineItem instanceof SaleReturnLineItemModel)) {
					SaleReturnLineItemModel salelineItem = (SaleReturnLineItemModel) lineItem;
					if (asqHelper.isTOLAItem(salelineItem)) {
						IItem superInventoriedItem = asqHelper.getSuperParentItem(salelineItem.getItem());
						if (null != superInventoriedItem) {
							IStockLedger ledger = stockAdjuster.getStockLedger(
									superInventoriedItem.getItemId(), "DEFAULT", "ON_HAND",
									_stationState.getRetailLocationId());
							// The ledger goes to the helper as fetched, with no quantity change,
							// together with this operation's transaction helper.
							asqHelper.removeStockLedger(this._transactionHelper, ledger);
						}
					}
				}
			}
		}
		return HELPER.completeResponse();
	}

}
