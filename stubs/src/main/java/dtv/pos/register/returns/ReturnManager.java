// Stand-in for Xstore (the host program): the original transactions of the current return.
package dtv.pos.register.returns;

import dtv.xst.dao.trl.IRetailTransaction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ReturnManager {
  private final List<IRetailTransaction> origTransactions_ = new ArrayList<>();

  public List<IRetailTransaction> getAllOrigTransaction() {
    return origTransactions_;
  }
}
