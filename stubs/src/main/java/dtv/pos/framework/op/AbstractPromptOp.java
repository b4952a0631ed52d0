// Stand-in for Xstore (the host program): an operation that shows a prompt: no event gives the prompt, an action goes to handleDataAction, any other event to handlePromptResponse.
package dtv.pos.framework.op;

import dtv.pos.iframework.action.IXstDataAction;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

public abstract class AbstractPromptOp extends Operation {
  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    if (argEvent == null) {
      return HELPER.getListPromptResponse(getDefaultPromptKey(), getPromptList(argEvent), null, false, false, false, null);
    }
    if (argEvent instanceof IXstDataAction) {
      return handleDataAction((IXstDataAction) argEvent);
    }
    return handlePromptResponse(argEvent);
  }

  public String getDefaultPromptKey() {
    return null;
  }

  protected Object[] getPromptList(IXstEvent argEvent) {
    return null;
  }

  protected IOpResponse handleDataAction(IXstDataAction argAction) {
    return HELPER.completeResponse();
  }

  public IOpResponse handlePromptResponse(IXstEvent argEvent) {
    return HELPER.completeResponse();
  }
}
