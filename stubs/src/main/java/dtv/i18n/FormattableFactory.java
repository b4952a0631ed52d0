// Stand-in for Xstore (the host program): gives the text of a translation key (translations.properties, then xstore/translations.properties; else the key).
package dtv.i18n;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.inject.Singleton;

@Singleton
public class FormattableFactory {
  public IFormattable getSimpleFormattable(String argKey) {
    return (argContext, argLocale) -> Stream.of("translations", "xstore.translations")
        .map(name -> ResourceBundle.getBundle(name, argLocale == null ? Locale.ROOT : argLocale))
        .filter(bundle -> bundle.containsKey(argKey)).map(bundle -> bundle.getString(argKey)).findFirst().orElse(argKey);
  }
}
