// Stand-in for Xstore (the host program): the data of a confirmed Global Blue issue.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

public class GlobalBlueConfirmedIssueEvtData {
}
