// Stand-in for Xstore (the host program): thrown when the configuration is wrong.
package dtv.util.config;

public class ConfigException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ConfigException(String argMessage) {
    super(argMessage);
  }
}
