// Stand-in for Xstore (the host program): the state of this register.
package dtv.pos.common;

import javax.inject.Singleton;

@Singleton
public class StationState {
  private Integer retailLocationId_;

  public Integer getRetailLocationId() {
    return retailLocationId_;
  }

  public void setRetailLocationId(Integer argRetailLocationId) {
    retailLocationId_ = argRetailLocationId;
  }
}
