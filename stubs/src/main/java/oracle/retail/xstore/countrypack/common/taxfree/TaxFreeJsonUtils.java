// Stand-in for Xstore (the host program): reads and writes the JSON of tax-free messages with Jackson.
package oracle.retail.xstore.countrypack.common.taxfree;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class TaxFreeJsonUtils {
  private static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true);

  private TaxFreeJsonUtils() {
  }

  /** Reads JSON text, or converts an already read JSON value, into the class. */
  public static <T> T unmarshal(Object argData, Class<T> argClass) {
    try {
      return argData instanceof String ? MAPPER.readValue((String) argData, argClass) : MAPPER.convertValue(argData, argClass);
    }
    catch (JsonProcessingException ex) {
      throw new IllegalArgumentException(ex);
    }
  }

  public static String marshal(Object argValue) {
    try {
      return MAPPER.writeValueAsString(argValue);
    }
    catch (JsonProcessingException ex) {
      throw new IllegalArgumentException(ex);
    }
  }
}
