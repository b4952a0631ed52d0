// Stand-in for Xstore (the host program): an authorization request.
package dtv.tenderauth;

public interface IAuthRequest {
}
