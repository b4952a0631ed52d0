// Stand-in for Xstore (the host program): dates.
package dtv.util;

import java.util.Date;

public final class DateUtils {
  private DateUtils() {
  }

  public static Date getNewDate() {
    return new Date();
  }
}
