/*
 * Issue-form request whose only change from its parent is the response class it reports,
 * AsqGlobalBlueIssueFormAuthResponse, which records receipt details on the transaction.
 */
package asq.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import dtv.tenderauth.AuthRequestType;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueIssueFormAuthRequest;

public class AsqGlobalBlueIssueFormAuthRequest extends GlobalBlueIssueFormAuthRequest {

    public AsqGlobalBlueIssueFormAuthRequest(AuthRequestType argRequestType, Object[] argArgs) {
        super(argRequestType, argArgs);
    }

    @Override
    public Class<? extends AbstractTaxFreeAuthResponse> getResponseClass() {

        return AsqGlobalBlueIssueFormAuthResponse.class;
    }
}
