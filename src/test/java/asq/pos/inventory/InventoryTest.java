/*
 * Runs the inventory ops for old documents, ship-now and stock-location quantities against Host's
 * scope and station and the Local and StorePrimary databases. Each test seeds rows or scope
 * values, runs an op with a null or hand-built event, and checks what the op lists, its prompt key
 * or message, and the values it leaves in scope.
 */
package asq.pos.inventory;

import static asq.example.Host.create;
import static asq.example.Host.inject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import asq.example.Host;
import asq.pos.common.AsqValueKeys;
import asq.pos.inventory.op.AsqCheckForOldDocumentsOp;
import asq.pos.inventory.ship.op.AsqPromptForShipNowOp;
import asq.pos.inventory.ship.op.AsqPromptLocationQuantityOp;

import dtv.pos.common.ValueKeys;
import dtv.pos.framework.action.type.XstDataActionKey;
import dtv.pos.iframework.action.IXstDataAction;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.xst.dao.inv.IDocumentInventoryLocationModifier;
import dtv.xst.dao.inv.IInventoryDocument;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.daocommon.IInventoriedLineItem;
import dtv.xst.query.results.InvDocSearchResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class InventoryTest {
  private final Host host = new Host();

  @Test
  void oldDocumentsLeaveOutThoseClosedInTheStorePrimary() throws Exception {
    Host.execute("Local", "DELETE FROM inv_inventory_document WHERE rtl_loc_id IN (301, 302)");
    // Locally D1 to D3 are OPEN, D4 is IN_PROCESS and D5 CLOSED, while the store primary has D1
    // CLOSED; the expected offer of D2 and D3 leaves out D1 for its primary state and D4 and D5
    // for their local ones.
    Host.execute("Local", "INSERT INTO inv_inventory_document VALUES (1, 301, 'D1', 'OPEN'), (1, 301, 'D2', 'OPEN'),"
        + " (1, 301, 'D3', 'OPEN'), (1, 301, 'D4', 'IN_PROCESS'), (1, 301, 'D5', 'CLOSED')");
    Host.execute("StorePrimary", "INSERT INTO inv_inventory_document VALUES (1, 301, 'D1', 'CLOSED'), (1, 301, 'D2', 'OPEN')");
    host.station.setRetailLocationId(301);
    Object[] offered = inject(new AsqCheckForOldDocumentsOp()).handleOpExec(null).list();
    assertEquals(List.of("D2", "D3"), Arrays.stream(offered).map(d -> ((InvDocSearchResult) d).getDocumentId()).toList());
    // Location 302 has no document rows after the delete, and the op is expected to return no list
    // at all rather than an empty one.
    host.station.setRetailLocationId(302);
    assertNull(inject(new AsqCheckForOldDocumentsOp()).handleOpExec(null).list());
  }

  @Test
  void shipNow() {
    host.scope.setValue(AsqValueKeys.ASQ_LOYALTY, null);
    IXstDataAction yes = () -> XstDataActionKey.YES;
    assertEquals("COMPLETE", inject(new AsqPromptForShipNowOp()).handleOpExec(yes).kind());
    // The data actions are lambdas giving only their key; YES leaves ASQ_LOYALTY unset, and only
    // NO stores false.
    assertNull(host.scope.getValue(AsqValueKeys.ASQ_LOYALTY));
    IXstDataAction no = () -> XstDataActionKey.NO;
    assertEquals("COMPLETE", inject(new AsqPromptForShipNowOp()).handleOpExec(no).kind());
    assertFalse(host.scope.getValue(AsqValueKeys.ASQ_LOYALTY));
  }

  /** A location of 5, with 2 of the same item already taken for a line of 2. */
  @Test
  void quantityFromStockLocation() {
    IInventoryDocumentLineItem docLine = create(IInventoryDocumentLineItem.class, "tempUnitCount", new BigDecimal("2"));
    // Two SOAP modifiers of 2 and 1 and one OIL modifier of 2, all on the same line, while the
    // selected location's ledger holds 5.
    docLine.setProperty("documentInventoryLocationModifiers", List.of(
        create(IDocumentInventoryLocationModifier.class, "itemId", "SOAP", "quantity", new BigDecimal("2"), "parentLineItem", docLine),
        create(IDocumentInventoryLocationModifier.class, "itemId", "SOAP", "quantity", BigDecimal.ONE, "parentLineItem", docLine),
        create(IDocumentInventoryLocationModifier.class, "itemId", "OIL", "quantity", new BigDecimal("2"), "parentLineItem", docLine)));
    host.scope.setValue(ValueKeys.CURRENT_INV_DOC, create(IInventoryDocument.class, "inventoryDocumentLineItems", List.of(docLine)));
    host.scope.setValue(ValueKeys.SELECTED_STOCK_LOCATION, create(IStockLedger.class, "unitcount", new BigDecimal("5")));
    host.scope.setValue(ValueKeys.CURRENT_INVENTORIED_LINE_ITEM, create(IInventoriedLineItem.class, "itemId", "SOAP"));
    host.scope.setValue(ValueKeys.DETERMINATE_INV_LOC_LIST, List.of());
    IXstEvent ok = new IXstEvent() {
      @Override
      public String getName() {
        return "OK";
      }
    };

    // The test expects 4 to exceed what the location can still give, clearing the determinate
    // location list and answering with the validation message, while 3 is accepted.
    host.scope.setValue(ValueKeys.QUANTITY_FROM_INV_LOC, new BigDecimal("4"));
    IOpResponse response = inject(new AsqPromptLocationQuantityOp()).handleOpExec(ok);
    assertNull(host.scope.getValue(ValueKeys.DETERMINATE_INV_LOC_LIST));
    assertEquals("VALIDATION_ERROR_MESSAGE", response.promptKey());
    assertEquals("The quantity entered is more than the location holds.", response.args()[0].toString(null, null));

    host.scope.setValue(ValueKeys.QUANTITY_FROM_INV_LOC, new BigDecimal("3"));
    assertEquals("COMPLETE", inject(new AsqPromptLocationQuantityOp()).handleOpExec(ok).kind());

    // An empty document with a zero quantity gives the not-valid message instead.
    host.scope.setValue(ValueKeys.CURRENT_INV_DOC, create(IInventoryDocument.class));
    host.scope.setValue(ValueKeys.QUANTITY_FROM_INV_LOC, BigDecimal.ZERO);
    response = inject(new AsqPromptLocationQuantityOp()).handleOpExec(ok);
    assertEquals("The quantity entered is not valid.", response.args()[0].toString(null, null));
  }
}
