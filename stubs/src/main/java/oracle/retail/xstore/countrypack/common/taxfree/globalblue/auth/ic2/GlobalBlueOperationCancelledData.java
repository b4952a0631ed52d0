// Stand-in for Xstore (the host program): the data of a cancelled Global Blue operation.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

public class GlobalBlueOperationCancelledData {
  private String code;
  private String message;

  public String getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
