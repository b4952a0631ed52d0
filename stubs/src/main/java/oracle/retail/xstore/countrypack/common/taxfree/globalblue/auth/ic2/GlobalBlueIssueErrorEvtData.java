// Stand-in for Xstore (the host program): the data of a failed Global Blue issue.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.json.GlobalBlueErrorData;

public class GlobalBlueIssueErrorEvtData extends GlobalBlueErrorData {
}
