// Stand-in for Xstore (the host program): a Global Blue authorization op: an answer goes to handleSuccess or handleFailed, any other event builds the request for the host to send.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.op;

import dtv.pos.framework.op.OpResponse;
import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.impl.AbstractAuthRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractGlobalBlueIC2AuthorizeOp extends Operation {
  protected static final String SHOWING_FAILED = "SHOWING_FAILED";

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    if (argEvent instanceof IAuthResponse) {
      IAuthResponse response = (IAuthResponse) argEvent;
      return response.isSuccess() ? handleSuccess(response) : handleFailed(response);
    }
    IAuthRequest request = new AbstractAuthRequest(new AuthRequestType(getAuthRequestType()), null) {};
    setAuthRequestData(request);
    return new OpResponse("SEND_REQUEST", null, null, new Object[] {request});
  }

  protected abstract String getAuthRequestType();

  protected void setAuthRequestData(IAuthRequest argRequest) {
  }

  protected IOpResponse handleSuccess(IAuthResponse argResponse) {
    return HELPER.completeResponse();
  }

  protected IOpResponse handleFailed(IAuthResponse argResponse) {
    return handleAbort();
  }

  protected IOpResponse handleAbort() {
    return new OpResponse("ABORT", null, null, null);
  }

  protected void setOpState(String argState) {
  }

  protected Logger logger() {
    return LogManager.getLogger(getClass());
  }
}
