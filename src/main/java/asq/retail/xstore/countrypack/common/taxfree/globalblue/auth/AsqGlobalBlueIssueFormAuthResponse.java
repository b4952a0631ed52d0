/*
 * Reads an issue-form reply delivered as a websocket message and chooses a branch by its type
 * string, compared without regard to case. The message data is unmarshalled from JSON into a typed
 * event object. From it the code sets the error code and message, the user-cancel flag, success,
 * or the confirmation and success payloads. For a successful issue it also writes the refund
 * amount and the traveller's document type, number and nationality onto the current transaction as
 * labelled string properties. Any outcome that is neither successful nor coded ends as
 * UNEXPECTED_RESPONSE.
 */
package asq.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.scope.TransactionScope;
import dtv.tenderauth.IAuthRequest;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.Map;

import javax.inject.Inject;

import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeJsonUtils;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueIssueFormAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueConfirmedIssueEvtData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueErrorResponseEvtData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueIssueErrorEvtData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueIssueSuccessEvtData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueOperationCancelledData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.json.GlobalBlueErrorData;

public class AsqGlobalBlueIssueFormAuthResponse extends GlobalBlueIssueFormAuthResponse {

    @Inject 
    protected TransactionScope _transactionScope;
    @Inject
    private FormattableFactory _formattables;

    public AsqGlobalBlueIssueFormAuthResponse(Object argResponse, IAuthRequest argRequest) {
        super(argResponse, argRequest);

        // The injected transaction scope and formattables are used later in this constructor, so
        // injection has to be forced here before the issue-success branch runs.
        InjectionHammer.forceAtInjectProcessing(this);

        // A null response or any non-websocket object takes this branch. Success is left
        // untouched, and the fallback check below is skipped.
        if (!(argResponse instanceof GlobalBlueWebSocketMessage)) {
            errorCode_ = "UNEXPECTED_RESPONSE";
        } else {
            GlobalBlueWebSocketMessage response = (GlobalBlueWebSocketMessage) argResponse;

            // A type that matches none of the branches sets nothing here and ends with
            // UNEXPECTED_RESPONSE at the end of the constructor.
            if ("EvtErrorResponse".equalsIgnoreCase(response.getType())) {
                GlobalBlueErrorResponseEvtData data = TaxFreeJsonUtils.unmarshal(response.getData(),
                        GlobalBlueErrorResponseEvtData.class);
                errorCode_ = data.getActionResponse().getErrorCode();
                errorMessage_ = data.getActionResponse().getErrorMessage();
            } else if ("EvtGmbError".equalsIgnoreCase(response.getType())) {
                GlobalBlueErrorData data = TaxFreeJsonUtils.unmarshal(response.getData(), GlobalBlueErrorData.class);
                errorCode_ = data.getErrorCode();
                errorMessage_ = data.getErrorMessage();
                // This comparison is case-sensitive. A CANCEL_REQUEST error is recorded as a user
                // cancel and counted as success, with its error code and message kept.
                if ("CANCEL_REQUEST".equals(errorCode_)) {
                    userCancel_ = true;
                    setSuccess(true);
                }
            } else if ("EvtIssueFailed".equalsIgnoreCase(response.getType())) {
                GlobalBlueIssueErrorEvtData data = TaxFreeJsonUtils.unmarshal(response.getData(),
                        GlobalBlueIssueErrorEvtData.class);
                errorCode_ = data.getErrorCode();
                errorMessage_ = data.getErrorMessage();
            } else if ("EvtOperationCancelled"
                    .equalsIgnoreCase(response.getType())) {
                GlobalBlueOperationCancelledData data = TaxFreeJsonUtils.unmarshal(response.getData(),
                        GlobalBlueOperationCancelledData.class);
                errorCode_ = data.getCode();
                errorMessage_ = data.getMessage();
                // A cancelled operation always counts as a user cancel and as success, so the
                // fallback below never overwrites its code.
                userCancel_ = true;
                setSuccess(true);
            } else if ("EvtConfirmedIssueResponse".equalsIgnoreCase(response.getType())) {
                confirmResponse_ = TaxFreeJsonUtils.unmarshal(response.getData(), GlobalBlueConfirmedIssueEvtData.class);
                setSuccess(true);
            } else if ("EvtIssueSuccess".equalsIgnoreCase(response.getType())) {
                System.out.println();
                successResponse_ = TaxFreeJsonUtils.unmarshal(response.getData(),
                        GlobalBlueIssueSuccessEvtData.class);
                StringBuilder result = new StringBuilder();
                // The properties set below go on the transaction that the transaction scope
                // currently holds.
                IPosTransaction originalPosTrx = _transactionScope.getTransaction();
                // The stored value is the receipt-context label, then ": ", then the amount's
                // string form. For example, label "Refund" with amount 12.50 gives "Refund:
                // 12.50".
                result.append(
                        _formattables.getSimpleFormattable("_asqGBRefundAmount").toString(OutputContextType.RECEIPT, null));
                result.append(": ");
                result.append(successResponse_.getTotalRefundAmount().toString());
                originalPosTrx.setStringProperty("ASQ_GB_REFUND_AMNT", result.toString());
                Map<String, Object> travellerProp = successResponse_.getTraveller().getAdditionalProperties();

                // store the traveller's document details on the transaction for the receipt
                for (Map.Entry<String, Object> entry : travellerProp.entrySet()) {
                    if ("documentType".equalsIgnoreCase(entry.getKey())) {
                        StringBuilder documentTypeResult = new StringBuilder();
                        String documentType = (String) entry.getValue();
                        documentTypeResult.append(_formattables.getSimpleFormattable("_asqGBDocumentType")
                                .toString(OutputContextType.RECEIPT, null));
                        documentTypeResult.append(": ");
                        documentTypeResult.append(documentType);
                        originalPosTrx.setStringProperty("ASQ_GB_IDENTITY", documentTypeResult.toString());
                    }

                    if ("passportNumber".equalsIgnoreCase(entry.getKey())) {
                        StringBuilder passportNumberResult = new StringBuilder();
                        String passportNumber = (String) entry.getValue();
                        passportNumberResult.append(_formattables.getSimpleFormattable("_asqGBDocumentNmber")
                                .toString(OutputContextType.RECEIPT, null));
                        passportNumberResult.append(": ");
                        passportNumberResult.append(passportNumber);
                        originalPosTrx.setStringProperty("ASQ_GB_NUMBER", passportNumberResult.toString());
                    }
                    if ("nationality".equalsIgnoreCase(entry.getKey())) {
                        StringBuilder nationalityResult = new StringBuilder();
                        String nationality = (String) entry.getValue();
                        nationalityResult.append(_formattables.getSimpleFormattable("_asqGBNationality")
                                .toString(OutputContextType.RECEIPT, null));
                        nationalityResult.append(": ");
                        nationalityResult.append(nationality);
                        originalPosTrx.setStringProperty("ASQ_GB_NATIONALITY", nationalityResult.toString());
                    }
                }
                setSuccess(true);

            }

            // Any outcome that did not succeed and has no error code by now, such as an unknown
            // message type, gets UNEXPECTED_RESPONSE.
            if (!isSuccess() && errorCode_ == null) {
                errorCode_ = "UNEXPECTED_RESPONSE";
            }
        }
    }

}
