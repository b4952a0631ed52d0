/*
 * Sends a Global Blue validation request for the tax free transactions in the transaction scope
 * and handles what comes back. With BaseValidation set, isOperationApplicable first saves the
 * customer names, puts placeholder names in their place and narrows the scope list. The op is then
 * skipped once every transaction is flagged validated. AsqGlobalBlueUpdatingCustomerOp later puts
 * the saved names back. A failed validation aborts in SilentMode, marks the failing lines not
 * applicable and flags every transaction validated in BaseValidation mode, and otherwise lists the
 * failures in a prompt.
 */
package asq.retail.xstore.countrypack.common.taxfree.globalblue.op;

import asq.pos.common.AsqValueKeys;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.op.IOpResponse;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.impl.AbstractAuthRequest;
import dtv.util.config.ConfigUtils;
import dtv.xst.dao.trl.IRetailTransaction;

import java.util.ArrayList;
import java.util.List;

import oracle.retail.xstore.countrypack.common.CountryValueKeys;
import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeRetailLineWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueValidateAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.op.AbstractGlobalBlueIC2AuthorizeOp;
import oracle.retail.xstore.countrypack.common.taxfree.msgdata.TaxFreeFailedValidationResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Global Blue validation op that handles failed validations: in base validation mode the failing
 * lines are marked not applicable for tax free, otherwise the failures are shown in a list prompt.
 *
 */
public class AsqGlobalBlueValidateAuthorizeOp extends AbstractGlobalBlueIC2AuthorizeOp {
    private static final Logger LOG = LogManager.getLogger(AsqGlobalBlueValidateAuthorizeOp.class);
    /**
     * Set from the BaseValidation parameter; it switches on the name swap, the validated check,
     * the marking of failing lines and the flag sent in the request.
     */
    protected boolean                      validating_;
    /**
     * Set from the SilentMode parameter; when true, a FAILED_VALIDATION response aborts without
     * showing the errors.
     */
    protected boolean                      silentMode_;
    protected IRetailTransaction           returnedTrans_;
    
    /**
     * Enables the validate auth op if transactions in current scope need validation
     */
	@Override
    public boolean isOperationApplicable() {
        if (validating_) {
        	List<ITaxFreeRetailTransactionWrapper> trnList = _transactionScope.getValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE);
        	
        	if ((null != trnList) && (!trnList.isEmpty())) {
        		//lets set the first and last name
        		List<ITaxFreeRetailTransactionWrapper> trnListChanged = new ArrayList<ITaxFreeRetailTransactionWrapper>();
        		for (ITaxFreeRetailTransactionWrapper wrapper : trnList) {
		        	if ((null != wrapper.getTransaction()) && (null !=wrapper.getTransaction().getCustomerParty())) {
		        		//make sure we can update them later
		        		_transactionScope.setValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME, wrapper.getTransaction().getCustomerParty().getFirstName());
		        		_transactionScope.setValue(AsqValueKeys.ASQ_GB_CUST_LAST_NAME, wrapper.getTransaction().getCustomerParty().getLastName());
		        		
		        		//placeholder names for the validation
		        		wrapper.getTransaction().getCustomerParty().setFirstName("1");
		        		wrapper.getTransaction().getCustomerParty().setLastName("1");
		        		// Only wrappers with both a transaction and a customer are kept. The list
		        		// stored below replaces the scope list, so the request and the receipt
		        		// positions used in handleFailed refer to this shorter list.
		        		trnListChanged.add(wrapper);
		        	}
		        }
		        _transactionScope.setValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE, trnListChanged);
		        
        	}
            // This checks the list as it was read, before the replacement. A null or empty list
            // makes the op not applicable, because allMatch on an empty stream is true. The name
            // swap above has already happened even when this check turns the op off.
            if (trnList == null || trnList.stream().allMatch(t -> t.isValidated()))
            {
                return false;
            }
        }
        return super.isOperationApplicable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setParameter(String argName, String argValue) {
        // Parameter names match case-insensitively, and unknown names go to the superclass.
        if ("SilentMode".equalsIgnoreCase(argName)) {
            silentMode_ = ConfigUtils.toBoolean(argValue);
        }
        else if ("BaseValidation".equalsIgnoreCase(argName)) {
            validating_ = ConfigUtils.toBoolean(argValue);
        }
        else {
            super.setParameter(argName, argValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getAuthRequestType() {
        return "GB_VALIDATE";
    }

    /**
     * Gets the line at the given position of the list, or null
     */
    protected TaxFreeRetailLineWrapper getItemFromList(List<TaxFreeRetailLineWrapper> argLinesList, int argPos) {
        // -1 marks a failure with no position. Any lookup error, such as an index past the end or
        // a null list, is logged and returns null, so one bad position does not stop the loop over
        // the failures.
        if (argPos != -1) {
            try {
                return argLinesList.get(argPos);
            }
            catch (Exception ex) {
                LOG.error("Error retrieving validation information for a line", ex);
            }
        }
        return null;
    }

    /**
     * Gets the transaction at the given position of the list, or null
     */
    protected ITaxFreeRetailTransactionWrapper getTransactionFromList(List<ITaxFreeRetailTransactionWrapper> argTransList, int argPos) {
        if (argPos != -1) {
            try {
                return argTransList.get(argPos);
            }
            catch (Exception ex) {
                LOG.error("Error retrieving validation information for a transaction", ex);
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
	@Override
    protected IOpResponse handleFailed(IAuthResponse argResponse) {
        if ("FAILED_VALIDATION".equals(argResponse.getResponseCode())) {
            if (silentMode_) {
                // Silent mode records the failed state and aborts without listing the errors.
                setOpState(SHOWING_FAILED);
                return handleAbort();
            }
            else if (argResponse instanceof GlobalBlueValidateAuthResponse) {
            	List<ITaxFreeRetailTransactionWrapper> trnList = _transactionScope.getValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE);
                
            	List<TaxFreeFailedValidationResult> failedValidations = ((GlobalBlueValidateAuthResponse)argResponse).getValidationErrors();
                if (validating_) {
                    for (TaxFreeFailedValidationResult failedValidation : failedValidations) {
                    	ITaxFreeRetailTransactionWrapper trans = getTransactionFromList(trnList, failedValidation.getReceiptPos());
                    	if (trans != null) {
	                        // For example, a failure with receipt position 0 and line position 2
	                        // turns off tax free for the third line of the first transaction.
	                        // Failures whose transaction or line is not found are skipped.
	                        TaxFreeRetailLineWrapper transLine = getItemFromList(trans.getTaxFreeLines(false), failedValidation.getLinePos());
	                        if (transLine != null) {
	                            transLine.setApplicable(false);
	                        }
                        }
                    }
                    //so set all the transactions validated after we try to set line items not valid for taxfree
                    for (ITaxFreeRetailTransactionWrapper trans : trnList) {
                    	// Once every transaction is flagged validated, isOperationApplicable
                    	// returns false on the next pass, so validation is not repeated for the
                    	// same transactions.
                    	trans.setValidated();
                    }
                    return HELPER.completeResponse();
                }
                else {
                    for (TaxFreeFailedValidationResult failedValidation : failedValidations) {
                    	ITaxFreeRetailTransactionWrapper trans = getTransactionFromList(trnList, failedValidation.getReceiptPos());
                    	if (trans!=null) {
                            // The transaction sequence and the item id are copied onto each
                            // failure before the failures are handed to the list prompt.
                            failedValidation.setTransactionId(trans.getTransaction().getTransactionSequence());
                            TaxFreeRetailLineWrapper transLine = getItemFromList(trans.getTaxFreeLines(), failedValidation.getLinePos());
	                        if (transLine != null) {
	                            failedValidation.setItemId(transLine.getSaleLine().getItemId());
	                        }
                    	}
                    }
                    setOpState(SHOWING_FAILED);
                    return HELPER.getListPromptResponse("COUNTRYPACK.TAXFREE_VALIDATION_ERROR",
                                                    failedValidations.toArray(),
                                                    null, true, false, true, new IFormattable[] {});
                }
            }
        }
        // Other response codes use the inherited handling. So does a non-silent FAILED_VALIDATION
        // response that is not a GlobalBlueValidateAuthResponse.
        return super.handleFailed(argResponse);
    }

    /**
     * {@inheritDoc}
     */
	@Override
    protected IOpResponse handleSuccess(IAuthResponse argResponse) {
        // A success in base validation mode flags all scope transactions validated before the
        // inherited success handling runs.
        if (validating_) {
        	List<ITaxFreeRetailTransactionWrapper> trnList = _transactionScope.getValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE);
        	
            for (ITaxFreeRetailTransactionWrapper trans : trnList) {
            	trans.setValidated();
            }
        }
        return super.handleSuccess(argResponse);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Logger logger() {
        return LOG;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void setAuthRequestData(IAuthRequest authRequest) {
		((AbstractAuthRequest)authRequest).setParameter("TAXFREE_TRANSACTIONS", 
				_transactionScope.getValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE));
		((AbstractAuthRequest)authRequest).setParameter("TAXFREE_VALIDATION", validating_);
        // The casts need the request to be an AbstractAuthRequest. The transaction list and the
        // validation flag are added before the superclass adds its own data.
        super.setAuthRequestData(authRequest);
    }
}
