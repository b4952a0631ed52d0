// Stand-in for Xstore (the host program): lists the attached items of the current sale line's item and keeps those chosen.
package dtv.pos.register.attacheditems;

import dtv.pos.common.ValueKeys;
import dtv.pos.framework.op.AbstractPromptOp;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.xst.dao.itm.IAttachedItems;

import java.util.List;

public class PromptAttachedItemsOp extends AbstractPromptOp {
  @Override
  protected IAttachedItems[] getPromptList(IXstEvent argEvent) {
    return getScopedValue(ValueKeys.CURRENT_SALE_LINE).getItem().getAttachedItems().toArray(new IAttachedItems[0]);
  }

  @SuppressWarnings("unchecked")
  @Override
  public IOpResponse handlePromptResponse(IXstEvent argEvent) {
    setScopedValue(ValueKeys.ATTACHED_ITEMS_TO_PROCESS, (List<IAttachedItems>) argEvent.getData());
    return HELPER.completeResponse();
  }
}
