// Stand-in for Xstore (the host program): keeps the objects to be saved with the current transaction.
package dtv.pos.common;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class TransactionHelper {
  private final List<Object> objectsToSave_ = new ArrayList<>();

  public List<Object> getObjectsToSave() {
    return objectsToSave_;
  }
}
