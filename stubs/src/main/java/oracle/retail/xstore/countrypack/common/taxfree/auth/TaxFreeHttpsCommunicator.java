// Stand-in for Xstore (the host program): sends a tax-free request to the hosts of the system property taxfree.hosts (comma-separated URLs).
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.hardware.auth.UserCancelledException;
import dtv.i18n.IFormattable;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthProcess;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.ReceiveTimeoutException;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.impl.AbstractAuthRequest;

import java.nio.charset.StandardCharsets;

import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeJsonUtils;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public abstract class TaxFreeHttpsCommunicator {
  private static final Logger LOG = LogManager.getLogger(TaxFreeHttpsCommunicator.class);

  private IAuthRequest request_;
  private IAuthProcess authProcess_;

  public IAuthResponse sendRequest(IAuthRequest argRequest) throws UserCancelledException, ReceiveTimeoutException {
    request_ = argRequest;
    return sendRequestImpl();
  }

  protected abstract IAuthResponse sendRequestImpl() throws UserCancelledException, ReceiveTimeoutException;

  protected IAuthRequest getRequest() {
    return request_;
  }

  public IAuthProcess getAuthProcess() {
    return authProcess_;
  }

  public void setAuthProcess(IAuthProcess argAuthProcess) {
    authProcess_ = argAuthProcess;
  }

  protected CommCallback getCommCallback() {
    return new CommCallback();
  }

  protected HostList getHostList() {
    String hosts = System.getProperty("taxfree.hosts");
    return hosts == null ? null : new HostList(hosts.split(","));
  }

  protected void calculateProgressPercents() {
  }

  protected void log(String argMessage) {
    LOG.info(argMessage);
  }

  protected void setStatus(IAuthRequest argRequest, IFormattable argMessage, int argA, int argB, int argC) {
  }

  protected int getReceiveTimeoutMillis() {
    return 5000;
  }

  /** Writes the request's parameters as JSON. */
  protected RequestConverter getRequestConverter() {
    return argRequest -> TaxFreeJsonUtils.marshal(((AbstractAuthRequest) argRequest).getParameters())
        .getBytes(StandardCharsets.UTF_8);
  }

  /** Reads a Global Blue message and builds the request's response class with (message, request). */
  protected ResponseConverter getResponseConverter() {
    return (argResponse, argRequest) -> {
      try {
        return ((AbstractTaxFreeAuthRequest) argRequest).getResponseClass()
            .getConstructor(Object.class, IAuthRequest.class)
            .newInstance(TaxFreeJsonUtils.unmarshal(argResponse, GlobalBlueWebSocketMessage.class), argRequest);
      }
      catch (IllegalArgumentException | ReflectiveOperationException ex) {
        throw new SAXException(ex);
      }
    };
  }

  public static class CommCallback {
    public void setNotCancelled() {
    }
  }

  public interface RequestConverter {
    Object convertRequest(IAuthRequest argRequest);
  }

  public interface ResponseConverter {
    Object convertResponse(String argResponse, IAuthRequest argRequest) throws SAXException;
  }
}
