// Stand-in for Xstore (the host program): a data object with named properties.
package dtv.data2.access;

import java.math.BigDecimal;

public interface IDataModel {
  String getStringProperty(String argName, String argDefault);

  BigDecimal getDecimalProperty(String argName);

  void setStringProperty(String argName, String argValue);

  void setDecimalProperty(String argName, BigDecimal argValue);

  void setProperty(String argName, Object argValue);
}
