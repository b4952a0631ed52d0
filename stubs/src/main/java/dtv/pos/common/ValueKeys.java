// Stand-in for Xstore (the host program): the keys of the scoped values that the project reads and writes.
package dtv.pos.common;

import dtv.pos.framework.reporting.ReportInfo;
import dtv.pos.iframework.type.ValueKey;
import dtv.xst.dao.inv.IInventoryDocument;
import dtv.xst.dao.inv.IStockLedger;
import dtv.xst.dao.itm.IAttachedItems;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.daocommon.IInventoriedLineItem;

import java.math.BigDecimal;
import java.util.List;

public class ValueKeys {
  public static final ValueKey<ISaleReturnLineItem> CURRENT_SALE_LINE = new ValueKey<>("CURRENT_SALE_LINE");
  public static final ValueKey<List<IAttachedItems>> ATTACHED_ITEMS_TO_PROCESS = new ValueKey<>("ATTACHED_ITEMS_TO_PROCESS");
  public static final ValueKey<IRetailTransaction> CURRENT_ORIGINAL_TRANSACTION = new ValueKey<>("CURRENT_ORIGINAL_TRANSACTION");
  public static final ValueKey<List<IStockLedger>> DETERMINATE_INV_LOC_LIST = new ValueKey<>("DETERMINATE_INV_LOC_LIST");
  public static final ValueKey<IStockLedger> SELECTED_STOCK_LOCATION = new ValueKey<>("SELECTED_STOCK_LOCATION");
  public static final ValueKey<IInventoriedLineItem> CURRENT_INVENTORIED_LINE_ITEM = new ValueKey<>("CURRENT_INVENTORIED_LINE_ITEM");
  public static final ValueKey<IInventoryDocument> CURRENT_INV_DOC = new ValueKey<>("CURRENT_INV_DOC");
  public static final ValueKey<BigDecimal> QUANTITY_FROM_INV_LOC = new ValueKey<>("QUANTITY_FROM_INV_LOC");
  public static final ValueKey<ReportInfo> REPORT_INFO = new ValueKey<>("REPORT_INFO");
}
