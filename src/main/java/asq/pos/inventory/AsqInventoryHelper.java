/*
 * Looks up one inventory document by retail location, organization and document id through a named
 * data query, returning the first matching row or null. AsqCheckForOldDocumentsOp uses it to read
 * a document's status as held in the store primary.
 */
package asq.pos.inventory;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.IQueryResultList;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.xst.query.results.InvDocSearchResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper for inventory business logic. Used from control doc receiving.
 */
public class AsqInventoryHelper {

  private static final Logger LOG = LogManager.getLogger(AsqInventoryHelper.class);

  // Query key used to fetch Inventory Doc from Store Primary
  private static final IQueryKey<InvDocSearchResult> ASQ_INV_CTL_DOC_LOOKUP_STORE_PRIMARY =
      new QueryKey<InvDocSearchResult>("ASQ_INV_CTL_DOC_LOOKUP_STORE_PRIMARY", InvDocSearchResult.class);


  /**
   * Builds the three named query parameters, runs the query and keeps only the first row; any
   * further matching rows are ignored.
   */
  public InvDocSearchResult getInvDocFromStorePrimary(Integer argRetailLocationId, Long argOrganizationId,
      String argDocumentID) {
    InvDocSearchResult result = null;
    Map<String, Object> params = new HashMap<>();
    params.put("argOrganizationId", argOrganizationId);
    params.put("argRetailLocationId", argRetailLocationId);
    params.put("argDocumentID", argDocumentID);
    try {
      IQueryResultList<InvDocSearchResult> iQueryResultList =
          DataFactory.getObjectByQuery(ASQ_INV_CTL_DOC_LOOKUP_STORE_PRIMARY, params);
      if (null != iQueryResultList && iQueryResultList.size() > 0) {

        result = iQueryResultList.get(0);

      }
    } catch (ObjectNotFoundException ex) {
      // A query that finds nothing is logged and swallowed, so callers get null rather than an
      // exception and must check for it.
      LOG.info("No old documents requiring attention found.");
    }
    return result;
  }

}
