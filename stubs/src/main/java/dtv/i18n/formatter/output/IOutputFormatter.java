// Stand-in for Xstore (the host program): formats the value of a receipt field.
package dtv.i18n.formatter.output;

public interface IOutputFormatter {
}
