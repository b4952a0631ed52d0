// Stand-in for Xstore (the host program): thrown when the user cancels an authorization.
package dtv.hardware.auth;

public class UserCancelledException extends Exception {
  private static final long serialVersionUID = 1L;
}
