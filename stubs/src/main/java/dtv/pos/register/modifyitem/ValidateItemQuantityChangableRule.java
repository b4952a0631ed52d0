// Stand-in for Xstore (the host program): validates that the quantity of the current line may change.
package dtv.pos.register.modifyitem;

import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.type.ValueKey;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import javax.inject.Inject;

public class ValidateItemQuantityChangableRule {
  @Inject
  protected TransactionScope _transactionScope;

  public IValidationResult validate() {
    return IValidationResult.SUCCESS;
  }

  protected <T> T getScopedValue(ValueKey<T> argKey) {
    return _transactionScope.getValue(argKey);
  }

  protected IValidationResult validateLineItemAsscModifiers(ISaleReturnLineItem argLineItem) {
    return IValidationResult.SUCCESS;
  }
}
