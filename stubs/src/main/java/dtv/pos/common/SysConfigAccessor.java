// Stand-in for Xstore (the host program): the system configuration.
package dtv.pos.common;

import javax.inject.Singleton;

@Singleton
public class SysConfigAccessor {
  private boolean promptOriginalTransactionListUponEntry_;

  public boolean getPromptOriginalTransactionListUponEntry() {
    return promptOriginalTransactionListUponEntry_;
  }

  public void setPromptOriginalTransactionListUponEntry(boolean argValue) {
    promptOriginalTransactionListUponEntry_ = argValue;
  }
}
