// Stand-in for Xstore (the host program): a Global Blue message: its type and data.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

public class GlobalBlueWebSocketMessage {
  private String type;
  private Object data;

  public String getType() {
    return type;
  }

  public Object getData() {
    return data;
  }
}
