// Stand-in for Xstore (the host program): asks the quantity to take from a stock location.
package dtv.pos.inventory.ship.op;

import dtv.pos.framework.op.AbstractPromptOp;

public class PromptLocationQuantityOp extends AbstractPromptOp {
}
