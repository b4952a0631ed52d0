/*
 * Drives the register's TOLA, Bakhoor, attached-item, receipt, return and suspend/resume ops and
 * rules through Host, which fills their @Inject fields and whose scope the tests use to hand
 * values to them and read results back. A static setup puts 10 units of OIL on hand at location
 * 201. Each test starts from ringSale: a sale whose current line sells 2 of OIL-TOLA at an entered
 * weight of 1.5, beside a BOX line. A test then sets scope values or item and line properties,
 * runs one op or rule, and checks its response, the scope, the line and the stock ledger queued in
 * the transaction helper's objects to save.
 */
package asq.pos;

import static asq.example.Host.create;
import static asq.example.Host.inject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asq.example.Host;
import asq.pos.common.AsqValueKeys;
import asq.pos.docbuilder.AsqGBInvoiceNumberDocBuilder;
import asq.pos.docbuilder.AsqStoreId;
import asq.pos.register.attacheditems.AsqPromptAttachedItemsOp;
import asq.pos.register.modifyitem.ASQUpdateChangedQuantityOp;
import asq.pos.register.modifyitem.AsqValidateItemQuantityChangableRule;
import asq.pos.register.returns.verification.AsqVerifiedReturnItemListSelectionOp;
import asq.pos.register.suspendresume.AsqValidateResumeTransInvUpdate;
import asq.pos.register.suspendresume.AsqValidateSuspendTransInvUpdate;

import dtv.pos.common.SysConfigAccessor;
import dtv.pos.common.ValueKeys;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.iframework.validation.SimpleValidationResult;
import dtv.util.config.IConfigObject;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IAttachedItems;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IItemOptions;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.ttr.impl.TenderLineItemModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegisterTest {
  /**
   * Its constructor fills its own scope, station and transactionHelper fields, which every test
   * uses to set up state and read it back.
   */
  private final Host host = new Host();
  @Inject
  private SysConfigAccessor sysConfig;
  private IItem tolaItem;
  private ISaleReturnLineItem line;
  private ISaleReturnLineItem boxLine;
  private IRetailTransaction sale;

  @BeforeAll
  static void stock() throws Exception {
    // Deleting first lets the insert run again on a database kept from an earlier run without a
    // duplicate row; the new row gives item OIL 10 units ON_HAND, the stock the TOLA tests draw
    // from.
    Host.execute("Local", "DELETE FROM inv_stock_ledger_acct WHERE rtl_loc_id = 201");
    Host.execute("Local", "INSERT INTO inv_stock_ledger_acct VALUES (201, 'OIL', 'DEFAULT', 'ON_HAND', 10)");
  }

  /** A sale of 2 x 1.5 tola of an oil whose stock is held two items up, with a BOX attached. */
  @BeforeEach
  void ringSale() {
    // Fills sysConfig; inject returns its argument, so it works on the test instance just as on an
    // op.
    inject(this);
    host.station.setRetailLocationId(201);
    // Cleared so that get(0) in a test reads the first object the op under test queued, not one
    // left from an earlier test.
    host.transactionHelper.getObjectsToSave().clear();
    // OIL-TOLA's parent is OIL-BATCH, whose parent is OIL, so AsqHelper.getSuperParentItem walks
    // two levels and gives OIL, the item that holds the stock row inserted in stock().
    IItem batch = create(IItem.class, "itemId", "OIL-BATCH", "parentItem", create(IItem.class, "itemId", "OIL"));
    // The first item option's unit TOLA makes AsqHelper.isTOLAItem true; the sale unit counts 1
    // and 5 are the range that the Bakhoor case in changeQuantityErrors goes past.
    tolaItem = create(IItem.class, "itemId", "OIL-TOLA", "parentItem", batch, "MIN_SALE_UNIT_COUNT", "1",
        "MAX_SALE_UNIT_COUNT", "5", "itemOptions", List.of(create(IItemOptions.class, "unitOfMeasureCode", "TOLA")));
    // Two units of 1.5 tola each: 2 x 1.5 = 3.0 tola is the weight the quantity change is expected
    // to take from the 10 on hand.
    line = create(ISaleReturnLineItem.class, "item", tolaItem, "itemId", "OIL-TOLA", "lineItemTypeCode", "ITEM",
        "quantity", new BigDecimal("2"), "grossQuantity", new BigDecimal("2"), "quantityToAllocate", new BigDecimal("2"),
        "INVENTORY_TOLA_ENTERED_WEIGHT", new BigDecimal("1.5"));
    boxLine = create(ISaleReturnLineItem.class, "itemId", "BOX", "lineItemTypeCode", "ITEM", "quantity", BigDecimal.ONE);
    // Location 201, workstation 3, sequence 77 and the 9:05 timestamps are the values
    // receiptHeaderFields expects back; GregorianCalendar counts months from zero, so month 11
    // prints as 12.
    sale = create(IRetailTransaction.class, "transactionTypeCode", "RETAIL_SALE", "retailLocationId", 201,
        "workstationId", 3L, "transactionSequence", 77L, "retailTransactionLineItems", List.of(line, boxLine),
        "transactionDate", new GregorianCalendar(2026, 11, 10, 9, 5).getTime(),
        "beginDateTimestamp", new GregorianCalendar(2026, 11, 10, 9, 5).getTime());
    // Ops read the sale and the current line from the scope, not from arguments; ASQ_TOLA_WEIGHT
    // is reset to null so no weight map from another test carries over.
    host.scope.setValue(TransactionScope.CURRENT_TRANSACTION, sale);
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, line);
    host.scope.setValue(AsqValueKeys.ASQ_TOLA_WEIGHT, null);
    // BOX attached to the sold OIL-TOLA item is the choice that the quantity change applies to
    // boxLine.
    host.scope.setValue(AsqValueKeys.ASQ_ATTACHED_ITEMS_TO_PROCESS,
        List.of(create(IAttachedItems.class, "attachedItemId", "BOX", "soldItem", tolaItem)));
  }

  @Test
  void taxFreeInvoiceNumberOnReceipt() {
    AsqGBInvoiceNumberDocBuilder field = inject(new AsqGBInvoiceNumberDocBuilder(null, null, null, null, 0, null));
    // Empty until the transaction carries a tax-free invoice number, then shown with its label.
    assertEquals("", field.getContents(sale, null, null));
    sale.setStringProperty("CIVC_TAXFREE_IVC_NUMBER", "GB-991");
    assertEquals("Tax Free Invoice: GB-991", field.getContents(sale, null, null));
  }

  @Test
  void receiptHeaderFields() {
    // Each row holds the parameter name, the config value passed to setParameter, and the text
    // expected for the sale; the time prints without zero padding as 9:5, and the _Cashier row
    // expects an empty string.
    String[][] expected = {{"StoreId", "_StoreId", "201: Store"}, {"WorkStation", "_WorkStation", "3: Register"},
        {"TransactionDate", "_TransactionDate", "2026-12-10:Transaction Date"},
        {"BeginDateTimestamp", "_BeginDateTimestamp", "9:5:Time"},
        {"TransactionSequence", "_TransactionSequence", "77: Ticket"}, {"StoreId", "_Cashier", ""}};
    for (String[] field : expected) {
      // A new field for each row, so a parameter set for one row never carries into the next.
      AsqStoreId storeId = inject(new AsqStoreId(null, null, null, null, 0, null));
      // Only toString is overridden, giving field[1] as the config value.
      storeId.setParameter(field[0], new IConfigObject() {
        @Override
        public String toString() {
          return field[1];
        }
      });
      assertEquals(field[2], storeId.getContents(sale, null, null));
    }
  }

  @Test
  void attachedItemsPromptCheapestFirstAndKeepsChosen() {
    // BOX costs 5 and BAG 1, listed in that order, so a prompt that opens with BAG shows the list
    // sorted by price, lowest first.
    tolaItem.setProperty("attachedItems", List.of(
        create(IAttachedItems.class, "attachedItemId", "BOX", "attachedItemPrice", new BigDecimal("5")),
        create(IAttachedItems.class, "attachedItemId", "BAG", "attachedItemPrice", new BigDecimal("1"))));
    AsqPromptAttachedItemsOp op = inject(new AsqPromptAttachedItemsOp());
    // The call with a null event returns the list to prompt with; the second call below passes the
    // choice back as the event's data.
    Object[] prompt = op.handleOpExec(null).list();
    assertEquals("BAG", ((IAttachedItems) prompt[0]).getAttachedItemId());
    assertEquals("BOX", ((IAttachedItems) prompt[1]).getAttachedItemId());
    List<Object> chosen = List.of(prompt[1]);
    assertEquals("COMPLETE", op.handleOpExec(new IXstEvent() {
      @Override
      public Object getData() {
        return chosen;
      }
    }).kind());
    // Only the chosen BOX is kept, replacing the BOX list that ringSale set.
    assertEquals(chosen, host.scope.getValue(AsqValueKeys.ASQ_ATTACHED_ITEMS_TO_PROCESS));
  }

  @Test
  void quantityChangeRule() {
    AsqValidateItemQuantityChangableRule rule = inject(new AsqValidateItemQuantityChangableRule());
    // The current line from ringSale is the TOLA line, whose quantity this rule refuses to change.
    assertEquals(SimpleValidationResult.getFailed("_asqTOLA_ITEM_QTY_RESTRICITON"), rule.validate());
    // From here the line is a plain item with empty options, which passes; each later step turns
    // one flag on, checks the failure, then turns it off so the next case stands alone.
    IItemOptions options = create(IItemOptions.class);
    IItem item = create(IItem.class, "options", options);
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, create(ISaleReturnLineItem.class, "item", item));
    assertTrue(rule.validate().isValid());
    options.setProperty("forceQuantityOfOne", true);
    assertEquals(SimpleValidationResult.getFailed("_validatemessage1"), rule.validate());
    options.setProperty("forceQuantityOfOne", false);
    item.setProperty("serializedItem", true);
    assertEquals(SimpleValidationResult.getFailed("_validatemessage1"), rule.validate());
    item.setProperty("serializedItem", false);
    item.setProperty("itemTypeCode", "KIT");
    // A kit line whose component carries a serial number is refused like a serialized item.
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, create(ISaleReturnLineItem.class, "item", item,
        "kitComponentModifiers", List.of(create(IKitComponentModifier.class, "serialNumber", "S1"))));
    assertEquals(SimpleValidationResult.getFailed("_validatemessage1"), rule.validate());
    item.setProperty("itemTypeCode", "STANDARD");
    // On an otherwise plain standard item, scale weight entry is refused and keyboard entry
    // allowed.
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, create(ISaleReturnLineItem.class, "item", item,
        "weightEntryMethodCode", "SCALE"));
    assertEquals(SimpleValidationResult.getFailed("_validatemessage1"), rule.validate());
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, create(ISaleReturnLineItem.class, "item", item,
        "weightEntryMethodCode", "KEYBOARD"));
    assertTrue(rule.validate().isValid());
  }

  @Test
  void changeQuantityTakesTolaWeightFromTheTopParentStock() {
    // Expected trace: 10 on hand minus 2 x 1.5 = 3.0 tola leaves 7 on the OIL ledger, which is the
    // first object queued to save.
    assertEquals("COMPLETE", inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null).kind());
    IStockLedger ledger = (IStockLedger) host.transactionHelper.getObjectsToSave().get(0);
    assertEquals("OIL", ledger.getItemId());
    // compareTo ignores scale, so 7 and 7.0 both pass; the equals checks below need the exact
    // scale, 3.0 as the product of 2 and 1.5.
    assertEquals(0, new BigDecimal("7").compareTo(ledger.getUnitcount()));
    assertEquals("OIL", line.getStringProperty("INVENTORY_TOLA_ITEM", null));
    assertEquals(new BigDecimal("3.0"), line.getDecimalProperty("INVENTORY_TOLA_ITEM_WEIGHT"));
    assertEquals(new BigDecimal("3.0"), host.scope.getValue(AsqValueKeys.ASQ_TOLA_WEIGHT).get("OIL"));
    // The attached BOX line follows the sold line's quantity of 2.
    assertEquals(new BigDecimal("2"), boxLine.getQuantity());
  }

  @Test
  void changeQuantityOfBakhoorWithNoAttachedItemsTakesItsGrossWeightFromStock() {
    // With no attached items chosen and the item flagged BAKHOOR_ITEM, the gross quantity of 4 is
    // taken as the weight: 10 - 4 = 6 left.
    host.scope.setValue(AsqValueKeys.ASQ_ATTACHED_ITEMS_TO_PROCESS, null);
    tolaItem.setProperty("BAKHOOR_ITEM", "TRUE");
    line.setProperty("grossQuantity", new BigDecimal("4"));
    assertEquals("COMPLETE", inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null).kind());
    IStockLedger ledger = (IStockLedger) host.transactionHelper.getObjectsToSave().get(0);
    assertEquals(0, new BigDecimal("6").compareTo(ledger.getUnitcount()));
    assertEquals(new BigDecimal("4"), line.getDecimalProperty("INVENTORY_TOLA_ITEM_WEIGHT"));
  }

  @Test
  void changeQuantityErrors() {
    // 6 x 3 = 18 tola against 10 on hand is expected to fail with the stock error, leave the
    // line's quantity at 2 and queue no ledger.
    line.setProperty("INVENTORY_TOLA_ENTERED_WEIGHT", new BigDecimal("6"));
    line.setProperty("quantity", new BigDecimal("3"));
    IOpResponse response = inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null);
    assertEquals("ASQ_TOLA_QTY_SOH_ERROR", response.promptKey());
    assertEquals(new BigDecimal("2"), line.getQuantity());
    assertTrue(host.transactionHelper.getObjectsToSave().isEmpty());

    // As Bakhoor the gross 6 stays under the 10 on hand but lies above the MAX_SALE_UNIT_COUNT of
    // 5 set in ringSale, and the range error is expected.
    tolaItem.setProperty("BAKHOOR_ITEM", "TRUE");
    line.setProperty("grossQuantity", new BigDecimal("6"));
    assertEquals("ASQ_TOLA_WEIGHT_RANGE_ERROR", inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null).promptKey());
  }

  @Test
  void verifiedReturnPrompt() {
    // An original paid by TABBY expects the project's scan-item prompt key.
    TenderLineItemModel tender = new TenderLineItemModel();
    tender.setProperty("lineItemTypeCode", "TENDER");
    tender.setProperty("tenderId", "TABBY");
    IRetailTransaction original = create(IRetailTransaction.class, "retailTransactionLineItems", List.of(tender, line));
    host.scope.setValue(ValueKeys.CURRENT_ORIGINAL_TRANSACTION, original);
    String scanItems = "ASQ_VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM";
    assertEquals(scanItems, inject(new AsqVerifiedReturnItemListSelectionOp()).getDefaultPromptKey());
    // With a CASH tender, the config flag picks between the two stock prompt keys.
    tender.setProperty("tenderId", "CASH");
    sysConfig.setPromptOriginalTransactionListUponEntry(true);
    assertEquals("VERIFIED_RETURN_ITEM_LIST_SCAN_ITEM", inject(new AsqVerifiedReturnItemListSelectionOp()).getDefaultPromptKey());
    sysConfig.setPromptOriginalTransactionListUponEntry(false);
    assertEquals("VERIFIED_RETURN_ITEM_LIST", inject(new AsqVerifiedReturnItemListSelectionOp()).getDefaultPromptKey());
    // With CASH and the flag off, a GROUP_DISCOUNT price modifier on the original's line, and then
    // a tax-free invoice number on the original, each bring back the project's scan-item prompt.
    line.setProperty("retailPriceModifiers",
        List.of(create(IRetailPriceModifier.class, "retailPriceModifierReasonCode", "GROUP_DISCOUNT")));
    assertEquals(scanItems, inject(new AsqVerifiedReturnItemListSelectionOp()).getDefaultPromptKey());
    line.setProperty("retailPriceModifiers", null);
    original.setStringProperty("CIVC_TAXFREE_IVC_NUMBER", "GB-991");
    assertEquals(scanItems, inject(new AsqVerifiedReturnItemListSelectionOp()).getDefaultPromptKey());
  }

  @Test
  void suspendAndResumeMoveTheTolaStock() {
    // Queues the OIL ledger at 7; suspending is expected to take it out of the objects to save,
    // and resuming to queue a ledger at 7 again.
    inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null);
    inject(new AsqValidateSuspendTransInvUpdate()).handleOpExec(null);
    assertTrue(host.transactionHelper.getObjectsToSave().isEmpty());
    assertEquals("COMPLETE", inject(new AsqValidateResumeTransInvUpdate()).handleOpExec(null).kind());
    IStockLedger ledger = (IStockLedger) host.transactionHelper.getObjectsToSave().get(0);
    assertEquals(0, new BigDecimal("7").compareTo(ledger.getUnitcount()));
  }
}
