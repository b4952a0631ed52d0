// Stand-in for Xstore (the host program): prompts with the documents of this store that are not closed (Local database).
package dtv.pos.inventory.op;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.pos.framework.op.AbstractPromptOp;
import dtv.pos.iframework.event.IXstEvent;
import dtv.xst.query.results.InvDocSearchResult;

import java.util.Map;

public class CheckForOldDocumentsOp extends AbstractPromptOp {
  private static final IQueryKey<InvDocSearchResult> OPEN_DOCUMENTS =
      new QueryKey<>("INV_OPEN_DOCUMENTS", InvDocSearchResult.class);

  @Override
  protected Object[] getPromptList(IXstEvent argEvent) {
    try {
      return DataFactory.getObjectByQuery(OPEN_DOCUMENTS, Map.of("argRetailLocationId", _stationState.getRetailLocationId()))
          .toArray();
    }
    catch (ObjectNotFoundException ex) {
      return null;
    }
  }
}
