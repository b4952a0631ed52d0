// Stand-in for Xstore (the host program): the hosts an authorization request is sent to, in turn.
package dtv.tenderauth;

public class HostList {
  private final String[] hosts_;
  private int next_;

  public HostList(String[] argHosts) {
    hosts_ = argHosts;
  }

  public void reset() {
    next_ = 0;
  }

  public boolean hasNext() {
    return next_ < hosts_.length;
  }

  public String next() {
    return hosts_[next_++].trim();
  }
}
