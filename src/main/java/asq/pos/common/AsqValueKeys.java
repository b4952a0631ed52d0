package asq.pos.common;

import dtv.pos.iframework.type.ValueKey;
import dtv.xst.dao.itm.IAttachedItems;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Keys of the values the project keeps in the transaction scope.
 */
public class AsqValueKeys {

  /** False when the customer chose not to ship now (no OTP screen). */
  public static final ValueKey<Boolean> ASQ_LOYALTY = new ValueKey<>("ASQ_LOYALTY");

  /** Attached items chosen for the current line. */
  public static final ValueKey<List<IAttachedItems>> ASQ_ATTACHED_ITEMS_TO_PROCESS =
      new ValueKey<>("ASQ_ATTACHED_ITEMS_TO_PROCESS");

  /** TOLA weight taken from stock, by parent item id. */
  public static final ValueKey<HashMap<String, BigDecimal>> ASQ_TOLA_WEIGHT = new ValueKey<>("ASQ_TOLA_WEIGHT");

  /** Customer names kept aside while Global Blue validates. */
  public static final ValueKey<String> ASQ_GB_CUST_FIRST_NAME = new ValueKey<>("ASQ_GB_CUST_FIRST_NAME");
  public static final ValueKey<String> ASQ_GB_CUST_LAST_NAME = new ValueKey<>("ASQ_GB_CUST_LAST_NAME");

  /** ZATCA QR code of the Saudi invoice. */
  public static final ValueKey<String> ASQ_ZATCA_QR_CODE = new ValueKey<>("ASQ_ZATCA_QR_CODE");
}
