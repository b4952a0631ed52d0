// Stand-in for Xstore (the host program): a Global Blue error.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.json;

public class GlobalBlueErrorData {
  private String errorCode;
  private String errorMessage;

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
