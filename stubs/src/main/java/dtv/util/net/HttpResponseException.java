// Stand-in for Xstore (the host program): an HTTP answer with an error status.
package dtv.util.net;

public class HttpResponseException extends Exception {
  private static final long serialVersionUID = 1L;

  private final int statusCode_;

  public HttpResponseException(int argStatusCode, String argServerDate) {
    super("HTTP " + argStatusCode + " at " + argServerDate);
    statusCode_ = argStatusCode;
  }

  public int getStatusCode() {
    return statusCode_;
  }
}
