// Stand-in for Xstore (the host program): asks whether to ship now.
package dtv.pos.inventory.ship.op;

import dtv.pos.framework.op.AbstractPromptOp;

public class PromptForShipNowOp extends AbstractPromptOp {
}
