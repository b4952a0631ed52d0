// Stand-in for Xstore (the host program): a failed tax-free answer with its code.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.tenderauth.IAuthRequest;

public class TaxFreeFailedAuthResponse extends AbstractTaxFreeAuthResponse {
  public TaxFreeFailedAuthResponse(IAuthRequest argRequest, String argResponseCode) {
    errorCode_ = argResponseCode;
  }
}
