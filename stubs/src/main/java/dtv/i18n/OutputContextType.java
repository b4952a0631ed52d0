// Stand-in for Xstore (the host program): where a text is output.
package dtv.i18n;

public enum OutputContextType {
  RECEIPT, DOCUMENT
}
