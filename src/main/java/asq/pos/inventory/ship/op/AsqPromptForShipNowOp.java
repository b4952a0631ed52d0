/*
 * Overrides the ship-now prompt so that a NO answer sets the ASQ_LOYALTY transaction flag to false
 * and completes the operation directly, while other actions go to the parent handler.
 */
package asq.pos.inventory.ship.op;

import asq.pos.common.AsqValueKeys;

import dtv.pos.framework.action.type.XstDataActionKey;
import dtv.pos.iframework.action.IXstDataAction;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.inventory.ship.op.PromptForShipNowOp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsqPromptForShipNowOp extends PromptForShipNowOp {
  
  private static final Logger LOG = LogManager.getLogger(AsqPromptForShipNowOp.class);
  
  @Override
protected IOpResponse handleDataAction(IXstDataAction argAction) {
	  if (XstDataActionKey.NO.equals(argAction.getActionKey())) {
	       _transactionScope.setValue(AsqValueKeys.ASQ_LOYALTY,false);
	      LOG.info("Setting flag whether to show OTP screen or not");
	    }
	// NO never reaches the parent handler; the action key is tested twice, once to set the flag
	// and once to choose the response.
	return XstDataActionKey.NO.equals(argAction.getActionKey()) ? HELPER.completeResponse() : super.handleDataAction(argAction);
}

}
