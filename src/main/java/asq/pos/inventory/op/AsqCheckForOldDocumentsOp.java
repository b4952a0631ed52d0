package asq.pos.inventory.op;

import asq.pos.inventory.AsqInventoryHelper;

import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.inventory.op.CheckForOldDocumentsOp;
import dtv.xst.query.results.InvDocSearchResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Checks for existing open documents which have not been received yet and
 * prompts the user with them.
 * 
 * Open documents that are already "CLOSED" in the store primary are left out
 * of the prompt, so that a document already received is not received again.
 */
public class AsqCheckForOldDocumentsOp extends CheckForOldDocumentsOp {

  private static final Logger LOG = LogManager.getLogger(AsqCheckForOldDocumentsOp.class);

  @Inject
  private AsqInventoryHelper asqInvHelper;

  @Override
  protected Object[] getPromptList(IXstEvent argEvent) {
    Object[] orgInvControlDocs = super.getPromptList(argEvent);

    // A null or empty base list is returned unchanged.
    if (null == orgInvControlDocs || orgInvControlDocs.length <= 0) {
      return orgInvControlDocs;
    }

    List<InvDocSearchResult> validatedInvControlDocs = new ArrayList<>();

    // Documents whose status is not OPEN are dropped from the prompt entirely.
    for (Object orgInvControlDoc : orgInvControlDocs) {
      // The cast assumes the base list holds only InvDocSearchResult entries.
      InvDocSearchResult result = (InvDocSearchResult) orgInvControlDoc;
      // Process only if it is open.
      if ("OPEN".equalsIgnoreCase(result.getStatusCode())) {

        // One store primary lookup per open document, keyed by this station's retail location.
        InvDocSearchResult storePrimaryResult =
            asqInvHelper.getInvDocFromStorePrimary(_stationState.getRetailLocationId(),
                result.getOrganizationId(), result.getDocumentId());
        // A document with no store primary record is kept in the list.
        if (null != storePrimaryResult && "CLOSED".equalsIgnoreCase(storePrimaryResult.getStatusCode())) {
          LOG.info(" We have already received the document , So restricting the receiving Doc id = " + result.getDocumentId());
        } else {
          validatedInvControlDocs.add(result);
        }

      }
    }
    // The result can be empty even when the base list was not.
    return validatedInvControlDocs.toArray();


  }
}
