// Stand-in for Xstore (the host program): a Global Blue issue-form request.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import dtv.tenderauth.AuthRequestType;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthResponse;

public class GlobalBlueIssueFormAuthRequest extends AbstractTaxFreeAuthRequest {
  public GlobalBlueIssueFormAuthRequest(AuthRequestType argRequestType, Object[] argArgs) {
    super(argRequestType, argArgs);
  }

  @Override
  public Class<? extends AbstractTaxFreeAuthResponse> getResponseClass() {
    return GlobalBlueIssueFormAuthResponse.class;
  }
}
