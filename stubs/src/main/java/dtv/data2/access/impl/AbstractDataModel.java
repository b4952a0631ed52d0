// Stand-in for Xstore (the host program): a data object that keeps every property in one map, by case-insensitive name.
package dtv.data2.access.impl;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractDataModel implements IDataModel {
  private final Map<String, Object> properties_ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  @SuppressWarnings("unchecked")
  protected <T> T get(String argName) {
    return (T) properties_.get(argName);
  }

  @Override
  public void setProperty(String argName, Object argValue) {
    properties_.put(argName, argValue);
  }

  @Override
  public String getStringProperty(String argName, String argDefault) {
    Object value = get(argName);
    return value == null ? argDefault : value.toString();
  }

  @Override
  public BigDecimal getDecimalProperty(String argName) {
    return get(argName);
  }

  @Override
  public void setStringProperty(String argName, String argValue) {
    setProperty(argName, argValue);
  }

  @Override
  public void setDecimalProperty(String argName, BigDecimal argValue) {
    setProperty(argName, argValue);
  }
}
