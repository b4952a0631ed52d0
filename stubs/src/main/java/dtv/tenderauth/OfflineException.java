// Stand-in for Xstore (the host program): thrown when no authorization host answers.
package dtv.tenderauth;

public class OfflineException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public OfflineException(String argMessage) {
    super(argMessage);
  }
}
