// Stand-in for Xstore (the host program): the authorization process a communicator serves.
package dtv.tenderauth;

public interface IAuthProcess {
  String getAuthMethodCode();
}
