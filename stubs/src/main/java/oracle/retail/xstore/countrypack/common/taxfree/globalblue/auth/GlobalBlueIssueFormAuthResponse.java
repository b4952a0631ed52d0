// Stand-in for Xstore (the host program): the answer to a Global Blue issue-form request.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import dtv.tenderauth.IAuthRequest;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueConfirmedIssueEvtData;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueIssueSuccessEvtData;

public class GlobalBlueIssueFormAuthResponse extends AbstractTaxFreeAuthResponse {
  protected boolean userCancel_;
  protected GlobalBlueConfirmedIssueEvtData confirmResponse_;
  protected GlobalBlueIssueSuccessEvtData successResponse_;

  public GlobalBlueIssueFormAuthResponse(Object argResponse, IAuthRequest argRequest) {
  }
}
