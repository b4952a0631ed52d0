// Stand-in for Xstore (the host program): kit rules.
package dtv.pos.kits;

import dtv.xst.dao.itm.IItem;

public final class KitUtils {
  private KitUtils() {
  }

  public static boolean isKit(IItem argItem) {
    return "KIT".equals(argItem.getItemTypeCode());
  }
}
