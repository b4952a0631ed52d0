// Stand-in for Xstore (the host program): the credentials and session token of a tax-free connection.
package oracle.retail.xstore.countrypack.common.taxfree.connection;

public class TaxFreeConnectionInfo {
  private boolean mainAccesSet_;
  private String sessionToken_;

  public boolean isMainAccesSet() {
    return mainAccesSet_;
  }

  public void setMainAccesSet(boolean argSet) {
    mainAccesSet_ = argSet;
  }

  public String getSessionToken() {
    return sessionToken_;
  }

  public void setSessionToken(String argSessionToken) {
    sessionToken_ = argSessionToken;
  }
}
