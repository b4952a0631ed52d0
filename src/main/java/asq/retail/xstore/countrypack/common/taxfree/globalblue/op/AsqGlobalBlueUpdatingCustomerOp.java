package asq.retail.xstore.countrypack.common.taxfree.globalblue.op;

import asq.pos.common.AsqValueKeys;

import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

import java.util.List;

import oracle.retail.xstore.countrypack.common.CountryValueKeys;
import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;

/**
 * 
 * Puts the saved customer first/last name values back on the customer of each tax free transaction.
 * 
 *
 */
public class AsqGlobalBlueUpdatingCustomerOp extends Operation {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOpResponse handleOpExec(IXstEvent event) {
		// The list is read without a null check, unlike the validate op.
		List<ITaxFreeRetailTransactionWrapper> trnList = _transactionScope.getValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE);
		for (ITaxFreeRetailTransactionWrapper trans : trnList) {
			if ((null != trans.getTransaction()) && (null !=trans.getTransaction().getCustomerParty())) {
				// Every transaction gets the same saved pair. The validate op writes the names of
				// the last wrapper that had a customer.
				trans.getTransaction().getCustomerParty().setFirstName(_transactionScope.getValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME));
				trans.getTransaction().getCustomerParty().setLastName(_transactionScope.getValue(AsqValueKeys.ASQ_GB_CUST_LAST_NAME));
			}
		}


		return HELPER.completeResponse();
	}


	/**
	 * {@inheritDoc}
	 *
	 * Determine that this is run only if the first name is not null
	 */
	@Override
	public boolean isOperationApplicable() {
		// Only the first name is checked, so a null saved last name is still written back.
		if(null != _transactionScope.getValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME)) {
			return true;
		} else {
			return false;
		}
		
	}


}
