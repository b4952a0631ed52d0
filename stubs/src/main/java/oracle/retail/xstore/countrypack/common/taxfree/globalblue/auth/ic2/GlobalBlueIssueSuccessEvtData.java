// Stand-in for Xstore (the host program): the data of a successful Global Blue issue.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class GlobalBlueIssueSuccessEvtData {
  private BigDecimal totalRefundAmount;
  private Traveller traveller;

  public BigDecimal getTotalRefundAmount() {
    return totalRefundAmount;
  }

  public Traveller getTraveller() {
    return traveller;
  }

  public static class Traveller {
    @JsonAnySetter
    private final Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
      return additionalProperties;
    }
  }
}
