/*
 * Chooses which prompt the verified-return item list opens with by inspecting the original
 * transaction being returned against. If a tender line is a TABBY or TAMARA tender, or the
 * transaction carries a non-null tax-free invoice number property, it returns the ASQ scan-item
 * prompt. It also returns that prompt when an item line's first price modifier has the
 * GROUP_DISCOUNT reason. Otherwise the system configuration and _hideScanBtn pick between the
 * standard scan and list prompts. The Global Blue check runs inside the tender loop, so it only
 * counts when at least one tender line is a TenderLineItemModel.
 */
package asq.pos.register.returns.verification;

import dtv.pos.common.SysConfigAccessor;
import dtv.pos.common.ValueKeys;
import dtv.pos.register.returns.verification.VerifiedReturnItemListSelectionOp;
import dtv.pos.register.type.LineItemType;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.IPosTransactionProperty;
import dtv.xst.dao.ttr.impl.TenderLineItemModel;

import java.util.List;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * At operation entry determines what prompt to return.
 */
public class AsqVerifiedReturnItemListSelectionOp extends VerifiedReturnItemListSelectionOp {
	private static final Logger LOG = LogManager.getLogger(AsqVerifiedReturnItemListSelectionOp.class);
    /**
     * Starts false; getGlobalBlueTrx only ever sets it to true, and the tender check below reads
     * this field rather than that method's return value.
     */
    Boolean globalBlueTrx = false;
    /**
     * When true, the fallback at the end never offers the scan prompt, whatever the configuration
     * says.
     */
    private boolean _hideScanBtn;

    @Inject
    private SysConfigAccessor _sysConfig; 

    /**
     * {@inheritDoc}
     */
    
    @Override
    public String getDefaultPromptKey() {
		IRetailTransaction rtrans = getScopedValue(ValueKeys.CURRENT_ORIGINAL_TRANSACTION);

		List<IRetailTransactionLineItem> tenderLine = rtrans
				.getLineItemsByTypeCode(LineItemType.TENDER.getName());
		for (IRetailTransactionLineItem tenders : tenderLine) {
			if (tenders instanceof TenderLineItemModel) {
				TenderLineItemModel tenderModel = (TenderLineItemModel) tenders;

				try {
					// Runs once per tender model to refresh globalBlueTrx before the condition
					// below reads it; its return value is ignored.
					getGlobalBlueTrx(rtrans);
					if (tenderModel.getTenderId().equalsIgnoreCase("TABBY")
							|| tenderModel.getTenderId().equalsIgnoreCase("TAMARA") || globalBlueTrx) {
						return "ASQ_VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM";
					}
				} catch (Exception e) {
					// Any exception from the property scan or the tender id check is only logged
					// at debug level, and the loop moves on to the next tender.
					LOG.debug("Error from Global Blue setting String property");
				}
			}
		}
		List<IRetailTransactionLineItem> saleLines = rtrans
				.getLineItemsByTypeCode(LineItemType.ITEM.getName());
		for (IRetailTransactionLineItem saleLine : saleLines) {
			ISaleReturnLineItem lineItem = (ISaleReturnLineItem) saleLine;
			if (null != lineItem.getRetailPriceModifiers() && !lineItem.getRetailPriceModifiers().isEmpty()) {
				// Only the first modifier's reason is compared, so modifiers [PROMO,
				// GROUP_DISCOUNT] do not trigger the scan prompt.
				String reasonCode = lineItem.getRetailPriceModifiers().get(0).getRetailPriceModifierReasonCode();
				if("GROUP_DISCOUNT".equalsIgnoreCase(reasonCode)) {
					return "ASQ_VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM";
				}
			}
		}

		// Example: prompting on entry enabled and _hideScanBtn false gives
		// VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM; either condition failing gives
		// VERIFIED_RETURN_ITEM_LIST.
		return _sysConfig.getPromptOriginalTransactionListUponEntry() && !_hideScanBtn
				? "VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM"
				: "VERIFIED_RETURN_ITEM_LIST";
	}


/** Marks the transaction as Global Blue when it carries a tax-free invoice number property. */
public boolean getGlobalBlueTrx(IRetailTransaction rtrans) {
    	List <IPosTransactionProperty> property = rtrans.getProperties();
        for (IPosTransactionProperty propertyLine : property) {
        	if (propertyLine.getPropertyCode().equalsIgnoreCase("CIVC_TAXFREE_IVC_NUMBER") && null != propertyLine.getStringValue()) {
		        globalBlueTrx = true;
            }
        }
        return globalBlueTrx;
    }
}
