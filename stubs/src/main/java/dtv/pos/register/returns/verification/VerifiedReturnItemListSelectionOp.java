// Stand-in for Xstore (the host program): prompts with the items of the original transaction of a verified return.
package dtv.pos.register.returns.verification;

import dtv.pos.framework.op.AbstractPromptOp;

public class VerifiedReturnItemListSelectionOp extends AbstractPromptOp {
}
