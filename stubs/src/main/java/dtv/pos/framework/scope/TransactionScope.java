// Stand-in for Xstore (the host program): the values of the current transaction, by key.
package dtv.pos.framework.scope;

import dtv.pos.common.TransactionType;
import dtv.pos.iframework.type.ValueKey;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class TransactionScope {
  public static final ValueKey<IPosTransaction> CURRENT_TRANSACTION = new ValueKey<>("CURRENT_TRANSACTION");

  private final Map<ValueKey<?>, Object> values_ = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getValue(ValueKey<T> argKey) {
    return (T) values_.get(argKey);
  }

  public <T> void setValue(ValueKey<T> argKey, T argValue) {
    values_.put(argKey, argValue);
  }

  public IPosTransaction getTransaction() {
    return getValue(CURRENT_TRANSACTION);
  }

  public IPosTransaction getTransaction(TransactionType argType) {
    IPosTransaction transaction = getTransaction();
    return transaction != null && argType.name().equals(transaction.getTransactionTypeCode()) ? transaction : null;
  }
}
