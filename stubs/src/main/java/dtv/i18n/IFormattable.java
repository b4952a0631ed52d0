// Stand-in for Xstore (the host program): a text that is formatted for an output.
package dtv.i18n;

import java.util.Locale;

public interface IFormattable {
  String toString(OutputContextType argContext, Locale argLocale);
}
