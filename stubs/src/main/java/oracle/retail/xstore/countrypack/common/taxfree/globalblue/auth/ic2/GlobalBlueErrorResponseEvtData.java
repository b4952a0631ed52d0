// Stand-in for Xstore (the host program): the data of a Global Blue error response.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.json.GlobalBlueErrorData;

public class GlobalBlueErrorResponseEvtData {
  private GlobalBlueErrorData actionResponse;

  public GlobalBlueErrorData getActionResponse() {
    return actionResponse;
  }
}
