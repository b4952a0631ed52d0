/*
 * Chooses the receipt prompt at the end of a tax free sale. If any line is a non-void return with
 * no return type code or a verified return type, the email-optional print prompt is shown.
 * Otherwise the print-only or email-or-print prompt is chosen as below.
 */
package asq.retail.xstore.countrypack.common.taxfree.op;

import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.register.returns.ReturnType;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import oracle.retail.xstore.countrypack.common.taxfree.op.TaxFreeCheckSaleCompleteOp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsqTaxFreeCheckSaleCompleteOp extends TaxFreeCheckSaleCompleteOp{
    private static final Logger LOG = LogManager.getLogger(AsqTaxFreeCheckSaleCompleteOp.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected IOpResponse showPrintOrEmailReceiptsPrompt() {
    		boolean skipEmailReceipt = false;

    		IRetailTransaction trans = (IRetailTransaction) _transactionScope.getTransaction();

    		//if any non-void return line is verified or has no return type,
    		//show the email-optional print receipt prompt.
    		for(ISaleReturnLineItem saleLine: trans.getLineItems(ISaleReturnLineItem.class)){
    			if (saleLine.getReturn() &&
    					!saleLine.getVoid() &&
    					(saleLine.getReturnTypeCode() == null ||
    					ReturnType.VERIFIED.matches(saleLine.getReturnTypeCode()))) {
    				// The loop does not stop at the first match; the flag only ever goes from
    				// false to true.
    				skipEmailReceipt = true;
    			}
    		}

    		if (skipEmailReceipt) {
    			return handleShowPrompt(getPromptKeyEmailOptPrintReceipt(), true);
    		}

        // The fallback prompt depends on hasAdditionalOption: without it only the print receipt
        // prompt is offered, and with it the email-or-print prompt.
        return super.handleShowPrompt(!hasAdditionalOption() ? getPromptKeyPrintReceipt() : getPromptKeyEmailOrPrintReceipt(), true);
    }
}
