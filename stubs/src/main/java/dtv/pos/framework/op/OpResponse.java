// Stand-in for Xstore (the host program): what an operation answers.
package dtv.pos.framework.op;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.op.IOpResponse;

public record OpResponse(String kind, String promptKey, IFormattable[] args, Object[] list) implements IOpResponse {
}
