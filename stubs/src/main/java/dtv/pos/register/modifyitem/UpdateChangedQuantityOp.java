// Stand-in for Xstore (the host program): updates the quantity of the current line.
package dtv.pos.register.modifyitem;

import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

public class UpdateChangedQuantityOp extends Operation {
  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    return HELPER.completeResponse();
  }
}
