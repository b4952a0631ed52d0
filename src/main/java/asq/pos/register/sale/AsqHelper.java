package asq.pos.register.sale;

import dtv.pos.common.TransactionHelper;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helper for the TOLA and Bakhoor item rules of the register.
 */
public class AsqHelper {

  /** The form String.valueOf gives for a java.util.Date, as "Thu Dec 10 22:52:20 UTC 2026". */
  private static final DateTimeFormatter DATE_STRING_FORMAT =
      DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

  // Units of measure of TOLA items
  private static final List<String> TOLA_UNITS = Arrays.asList("TOLA", "HTOLA", "QTOLA", "2TOLA", "3TOLA", "5TOLA", "10TOLA");

  public LocalDateTime getFormatedDate(String argDate) {
    return LocalDateTime.parse(argDate, DATE_STRING_FORMAT);
  }

  public boolean isTOLAItem(ISaleReturnLineItem argLineItem) {
    IItem item = argLineItem.getItem();
    if (item == null || item.getItemOptions() == null || item.getItemOptions().isEmpty()) {
      return false;
    }
    String unitOfMeasure = item.getItemOptions().get(0).getUnitOfMeasureCode();
    return TOLA_UNITS.stream().anyMatch(unit -> unit.equalsIgnoreCase(unitOfMeasure));
  }

  public boolean isBakhoorItem(ISaleReturnLineItem argLineItem) {
    return "true".equalsIgnoreCase(argLineItem.getItem().getStringProperty("BAKHOOR_ITEM", null));
  }

  /** The topmost item above the given one, or null when it has no parent. */
  public IItem getSuperParentItem(IItem argItem) {
    IItem parent = argItem.getParentItem();
    while (parent != null && parent.getParentItem() != null) {
      parent = parent.getParentItem();
    }
    return parent;
  }

  /** The ledger replaces any stock ledger of the same item that is kept to save with the transaction. */
  public void removeAndAddStockLedger(TransactionHelper argHelper, IStockLedger argLedger) {
    removeStockLedger(argHelper, argLedger);
    argHelper.getObjectsToSave().add(argLedger);
  }

  public void removeStockLedger(TransactionHelper argHelper, IStockLedger argLedger) {
    argHelper.getObjectsToSave().removeIf(saved -> saved instanceof IStockLedger
        && ((IStockLedger) saved).getItemId().equals(argLedger.getItemId()));
  }
}
