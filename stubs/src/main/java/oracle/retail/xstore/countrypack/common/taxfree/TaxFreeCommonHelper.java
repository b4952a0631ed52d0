// Stand-in for Xstore (the host program): the store's currency settings for tax free.
package oracle.retail.xstore.countrypack.common.taxfree;

import java.math.RoundingMode;

public class TaxFreeCommonHelper {
  public int getCurrencyScale() {
    return 2;
  }

  public RoundingMode getRoundingMethod() {
    return RoundingMode.HALF_UP;
  }
}
