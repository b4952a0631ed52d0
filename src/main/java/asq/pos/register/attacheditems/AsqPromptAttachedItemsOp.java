/*
 * Extends the attached-item prompt so the choices appear in ascending order of attached item
 * price. Once the prompt is answered, whatever the base op left under the standard attached-items
 * key is copied into the transaction scope under a custom key, where ASQUpdateChangedQuantityOp
 * reads it.
 */
package asq.pos.register.attacheditems;

import asq.pos.common.AsqValueKeys;

import dtv.pos.common.ValueKeys;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.register.attacheditems.PromptAttachedItemsOp;
import dtv.xst.dao.itm.IAttachedItems;
import dtv.xst.dao.itm.IAttachedItemsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The <code>AsqPromptAttachedItemsOp</code> class presents a prompt
 * to the user for complex selection of an attached item (from all attached items
 * for this item).
 */
@SuppressWarnings({"nls", "ucd"})
public class AsqPromptAttachedItemsOp extends PromptAttachedItemsOp {


    private static final Logger LOG = LogManager.getLogger(AsqPromptAttachedItemsOp.class);
  /** {@inheritDoc} */
  @Override
  public IOpResponse handlePromptResponse(IXstEvent argEvent) {
    super.handlePromptResponse(argEvent);
    // This runs after the super call, so it picks up the value the base handling left in scope.
    _transactionScope.setValue(AsqValueKeys.ASQ_ATTACHED_ITEMS_TO_PROCESS, getScopedValue(ValueKeys.ATTACHED_ITEMS_TO_PROCESS));

    LOG.info("Attaching items to process");


    // The base handler's response is discarded, and this op always completes here.
    return HELPER.completeResponse();

  }

	@Override
	protected IAttachedItems[] getPromptList(IXstEvent argEvent) {
		IAttachedItems[] superAttachedItem = super.getPromptList(argEvent);
		
		// Copying into a new list lets the sort run without reordering the array returned by the
		// base method.
		List<IAttachedItems> promptItems = new ArrayList<>(Arrays.asList(superAttachedItem));
		
		// The sort is in ascending natural order of price, so prices 5, 2, 9 give 2, 5, 9. A null
		// price makes the comparator throw a NullPointerException.
		promptItems.sort(Comparator.comparing(IAttachedItemsModel::getAttachedItemPrice));
		
		return promptItems.toArray(new IAttachedItems[promptItems.size()]);
	}
  
  
}
