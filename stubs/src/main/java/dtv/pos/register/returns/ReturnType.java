// Stand-in for Xstore (the host program): the types of return.
package dtv.pos.register.returns;

public enum ReturnType {
  VERIFIED;

  public boolean matches(String argCode) {
    return name().equalsIgnoreCase(argCode);
  }
}
