// Stand-in for Xstore (the host program): thrown when an authorization answer does not come in time.
package dtv.tenderauth;

public class ReceiveTimeoutException extends Exception {
  private static final long serialVersionUID = 1L;
}
