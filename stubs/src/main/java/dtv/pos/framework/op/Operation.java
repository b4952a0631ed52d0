// Stand-in for Xstore (the host program): the base of an operation in an op chain.
package dtv.pos.framework.op;

import dtv.i18n.FormattableFactory;
import dtv.pos.common.StationState;
import dtv.pos.common.TransactionHelper;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.iframework.type.ValueKey;

import javax.inject.Inject;

public abstract class Operation {
  public static final OpResponseHelper HELPER = new OpResponseHelper();

  @Inject
  protected TransactionScope _transactionScope;
  @Inject
  protected StationState _stationState;
  @Inject
  protected TransactionHelper _transactionHelper;
  @Inject
  protected FormattableFactory _formattables;

  public abstract IOpResponse handleOpExec(IXstEvent argEvent);

  public boolean isOperationApplicable() {
    return true;
  }

  public void setParameter(String argName, String argValue) {
  }

  protected <T> T getScopedValue(ValueKey<T> argKey) {
    return _transactionScope.getValue(argKey);
  }

  protected <T> void setScopedValue(ValueKey<T> argKey, T argValue) {
    _transactionScope.setValue(argKey, argValue);
  }
}
