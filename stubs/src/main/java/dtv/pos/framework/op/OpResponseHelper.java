// Stand-in for Xstore (the host program): builds the answers of operations.
package dtv.pos.framework.op;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.op.IOpResponse;

public class OpResponseHelper {
  public IOpResponse completeResponse() {
    return new OpResponse("COMPLETE", null, null, null);
  }

  public IOpResponse getPromptResponse(String argPromptKey, IFormattable[] argArgs) {
    return new OpResponse("PROMPT", argPromptKey, argArgs, null);
  }

  public IOpResponse getListPromptResponse(String argPromptKey, Object[] argList, Object argSelected, boolean argA,
      boolean argB, boolean argC, IFormattable[] argArgs) {
    return new OpResponse("PROMPT", argPromptKey, argArgs, argList);
  }
}
