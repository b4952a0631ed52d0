// Stand-in for Xstore (the host program): a tax-free request: where it is posted, its connection and the class of its answer.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.i18n.IFormattable;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.impl.AbstractAuthRequest;

import oracle.retail.xstore.countrypack.common.taxfree.connection.TaxFreeConnectionInfo;

public abstract class AbstractTaxFreeAuthRequest extends AbstractAuthRequest {
  private String postPath_;
  private TaxFreeConnectionInfo connectionInfo_;

  protected AbstractTaxFreeAuthRequest(AuthRequestType argRequestType, Object[] argArgs) {
    super(argRequestType, argArgs);
  }

  public abstract Class<? extends AbstractTaxFreeAuthResponse> getResponseClass();

  public String getPostPath() {
    return postPath_;
  }

  public void setPostPath(String argPostPath) {
    postPath_ = argPostPath;
  }

  public TaxFreeConnectionInfo getConnectionInfo() {
    return connectionInfo_;
  }

  public void setConnectionInfo(TaxFreeConnectionInfo argConnectionInfo) {
    connectionInfo_ = argConnectionInfo;
  }

  public Masker getMasker() {
    return argValue -> argValue;
  }

  public IFormattable getInfoMessage() {
    return null;
  }

  public String getAuthorizationData() {
    return null;
  }

  public String getMessageEncoding() {
    return "UTF-8";
  }

  public String getMessageContent(String argResponse) {
    return argResponse;
  }

  public interface Masker {
    String handleSensitiveString(String argValue);
  }
}
