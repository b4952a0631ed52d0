// Stand-in for Xstore (the host program): the answer to a tax-free request.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.tenderauth.IAuthProcess;
import dtv.tenderauth.event.IAuthResponse;

import java.util.Date;

public abstract class AbstractTaxFreeAuthResponse implements IAuthResponse {
  protected String errorCode_;
  protected String errorMessage_;
  private boolean success_;
  private Date startTimestamp_;
  private Date endTimestamp_;

  @Override
  public boolean isSuccess() {
    return success_;
  }

  protected void setSuccess(boolean argSuccess) {
    success_ = argSuccess;
  }

  @Override
  public String getResponseCode() {
    return errorCode_;
  }

  public String getErrorMessage() {
    return errorMessage_;
  }

  @Override
  public void setAuthProcess(IAuthProcess argAuthProcess) {
  }

  @Override
  public Date getStartTimestamp() {
    return startTimestamp_;
  }

  @Override
  public void setStartTimestamp(Date argDate) {
    startTimestamp_ = argDate;
  }

  @Override
  public Date getEndTimestamp() {
    return endTimestamp_;
  }

  @Override
  public void setEndTimestamp(Date argDate) {
    endTimestamp_ = argDate;
  }
}
