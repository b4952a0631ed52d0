// Stand-in for Xstore (the host program): the answer to a Global Blue validation: FAILED_VALIDATION with the failures, or success.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import java.util.List;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.msgdata.TaxFreeFailedValidationResult;

public class GlobalBlueValidateAuthResponse extends AbstractTaxFreeAuthResponse {
  private final List<TaxFreeFailedValidationResult> validationErrors_;

  public GlobalBlueValidateAuthResponse(List<TaxFreeFailedValidationResult> argValidationErrors) {
    validationErrors_ = argValidationErrors;
    if (argValidationErrors.isEmpty()) {
      setSuccess(true);
    }
    else {
      errorCode_ = "FAILED_VALIDATION";
    }
  }

  public List<TaxFreeFailedValidationResult> getValidationErrors() {
    return validationErrors_;
  }
}
