// Stand-in for Xstore (the host program): an authorization request with named parameters.
package dtv.tenderauth.impl;

import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.IAuthRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractAuthRequest implements IAuthRequest {
  private final Map<String, Object> parameters_ = new LinkedHashMap<>();

  protected AbstractAuthRequest(AuthRequestType argRequestType, Object[] argArgs) {
  }

  public void setParameter(String argName, Object argValue) {
    parameters_.put(argName, argValue);
  }

  public Map<String, Object> getParameters() {
    return parameters_;
  }
}
