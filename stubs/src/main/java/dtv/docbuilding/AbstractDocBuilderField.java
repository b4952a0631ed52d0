// Stand-in for Xstore (the host program): a field of a receipt.
package dtv.docbuilding;

import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.util.config.IConfigObject;

import java.util.Locale;

public abstract class AbstractDocBuilderField {
  public AbstractDocBuilderField(String argContents, String argStyle, Integer argLocation,
      DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
  }

  public abstract String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale);

  public void setParameter(String argName, IConfigObject argValue) {
  }
}
