// Stand-in for Xstore (the host program): the report being printed.
package dtv.pos.framework.reporting;

public class ReportInfo {
}
