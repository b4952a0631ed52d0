// Stand-in for Xstore (the host program): the type of an authorization request.
package dtv.tenderauth;

public record AuthRequestType(String name) {
}
