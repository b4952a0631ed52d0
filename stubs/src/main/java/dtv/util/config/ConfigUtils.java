// Stand-in for Xstore (the host program): reads configured values.
package dtv.util.config;

public final class ConfigUtils {
  private ConfigUtils() {
  }

  public static boolean toBoolean(String argValue) {
    return Boolean.parseBoolean(argValue);
  }
}
