/*
 * Runs one sale by hand on a Host. It seeds a stock row for item OIL at location 101 and builds an
 * item OIL-TOLA with unit TOLA whose parent is OIL, with BOX (price 5) and BOTTLE (price 2)
 * attached. It places a transaction with the TOLA line and a BOTTLE line in the transaction scope,
 * then calls the project's ops and rule in a fixed order and prints what each returns. The scope
 * values and the transaction helper's list of objects to save are the state the steps share, and
 * printKeptToSave shows that list between steps.
 */
package asq.example;

import asq.pos.docbuilder.AsqStoreId;
import asq.pos.register.attacheditems.AsqPromptAttachedItemsOp;
import asq.pos.register.modifyitem.ASQUpdateChangedQuantityOp;
import asq.pos.register.modifyitem.AsqValidateItemQuantityChangableRule;
import asq.pos.register.suspendresume.AsqValidateResumeTransInvUpdate;
import asq.pos.register.suspendresume.AsqValidateSuspendTransInvUpdate;

import dtv.pos.common.ValueKeys;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.util.config.IConfigObject;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IAttachedItems;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IItemOptions;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * One sale, with Xstore's part done by hand: a TOLA line of a perfume oil whose parent item holds
 * the stock, run through the project's ops, rule and receipt fields.
 */
public class SaleExample {

  public static void main(String[] args) throws Exception {
    // The constructor fills scope, station and transactionHelper, so it must run before any of
    // them is used.
    Host host = new Host();
    host.station.setRetailLocationId(101);
    // Host.execute takes the connection URL from the system property datasource.Local.url, so that
    // property has to be set before this runs.
    Host.execute("Local", "INSERT INTO inv_stock_ledger_acct VALUES (101, 'OIL', 'DEFAULT', 'ON_HAND', 100)");

    IItem parent = Host.create(IItem.class, "itemId", "OIL");
    // Its first item option has unit TOLA, so AsqHelper.isTOLAItem holds for its line, and
    // getSuperParentItem gives OIL, which has no parent.
    IItem tolaItem = Host.create(IItem.class, "itemId", "OIL-TOLA", "parentItem", parent,
        "itemOptions", List.of(Host.create(IItemOptions.class, "unitOfMeasureCode", "TOLA")));
    tolaItem.setProperty("attachedItems", List.of(
        Host.create(IAttachedItems.class, "attachedItemId", "BOX", "attachedItemPrice", new BigDecimal("5"), "soldItem", tolaItem),
        Host.create(IAttachedItems.class, "attachedItemId", "BOTTLE", "attachedItemPrice", new BigDecimal("2"), "soldItem", tolaItem)));
    // Properties come in name and value pairs. An odd count would index past the end of the array
    // in Host.create.
    ISaleReturnLineItem line = Host.create(ISaleReturnLineItem.class, "item", tolaItem, "itemId", "OIL-TOLA",
        "lineItemTypeCode", "ITEM", "quantity", new BigDecimal("2"), "grossQuantity", new BigDecimal("2"),
        "quantityToAllocate", new BigDecimal("2"), "INVENTORY_TOLA_ENTERED_WEIGHT", new BigDecimal("1.5"));
    ISaleReturnLineItem bottleLine = Host.create(ISaleReturnLineItem.class, "itemId", "BOTTLE",
        "lineItemTypeCode", "ITEM", "quantity", BigDecimal.ONE, "attachedItemFlag", true);
    IRetailTransaction sale = Host.create(IRetailTransaction.class, "transactionTypeCode", "RETAIL_SALE",
        "retailLocationId", 101, "workstationId", 1L, "transactionSequence", 42L, "transactionDate", new Date(),
        "beginDateTimestamp", new Date(), "retailTransactionLineItems", List.of(line, bottleLine));
    // Both values go into the scope before any op runs, because the ops are given no event of
    // their own here.
    host.scope.setValue(TransactionScope.CURRENT_TRANSACTION, sale);
    host.scope.setValue(ValueKeys.CURRENT_SALE_LINE, line);

    AsqPromptAttachedItemsOp attachedItemsOp = Host.inject(new AsqPromptAttachedItemsOp());
    IOpResponse prompt = attachedItemsOp.handleOpExec(null);
    System.out.print("Attached items prompt, cheapest first:");
    for (Object item : prompt.list()) {
      System.out.print(" " + ((IAttachedItems) item).getAttachedItemId());
    }
    // The printed label takes the list as cheapest first, so index 0 is taken as BOTTLE at 2
    // against BOX at 5.
    IAttachedItems bottle = (IAttachedItems) prompt.list()[0];
    // The second call passes an event whose data is the chosen list, unlike the first call, which
    // passed null.
    System.out.println("; chosen BOTTLE: " + attachedItemsOp.handleOpExec(new IXstEvent() {
      @Override
      public Object getData() {
        return List.of(bottle);
      }
    }).kind());

    System.out.println("May the TOLA line's quantity change: "
        + Host.inject(new AsqValidateItemQuantityChangableRule()).validate());

    System.out.println("Change quantity: " + Host.inject(new ASQUpdateChangedQuantityOp()).handleOpExec(null).kind()
        + "; line weight " + line.getDecimalProperty("INVENTORY_TOLA_ITEM_WEIGHT") + " of "
        + line.getStringProperty("INVENTORY_TOLA_ITEM", null) + ", BOTTLE line quantity " + bottleLine.getQuantity());
    printKeptToSave(host, "after the change");
    Host.inject(new AsqValidateSuspendTransInvUpdate()).handleOpExec(null);
    printKeptToSave(host, "after suspend");
    Host.inject(new AsqValidateResumeTransInvUpdate()).handleOpExec(null);
    printKeptToSave(host, "after resume");

    System.out.println("Receipt header:");
    for (String field : Arrays.asList("StoreId", "WorkStation", "TransactionDate", "BeginDateTimestamp", "TransactionSequence")) {
      // Each field gets a new AsqStoreId, so the parameter set for one field does not carry over
      // to the next.
      AsqStoreId storeId = Host.inject(new AsqStoreId(null, null, null, null, 0, null));
      // The config object's toString gives the parameter value, for example "_StoreId".
      storeId.setParameter(field, new IConfigObject() {
        @Override
        public String toString() {
          return "_" + field;
        }
      });
      System.out.println("  " + storeId.getContents(sale, null, null));
    }
  }

  /**
   * Each saved object is cast to IStockLedger, so any other kind of object in the list would throw
   * a ClassCastException. An empty list prints " nothing".
   */
  private static void printKeptToSave(Host argHost, String argWhen) {
    System.out.print("Kept to save with the transaction " + argWhen + ":");
    for (Object saved : argHost.transactionHelper.getObjectsToSave()) {
      IStockLedger ledger = (IStockLedger) saved;
      System.out.print(" stock ledger of " + ledger.getItemId() + ", count " + ledger.getUnitcount());
    }
    System.out.println(argHost.transactionHelper.getObjectsToSave().isEmpty() ? " nothing" : "");
  }
}
