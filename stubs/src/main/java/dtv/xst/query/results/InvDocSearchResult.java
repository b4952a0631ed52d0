// Stand-in for Xstore (the host program): an inventory document found by a query.
package dtv.xst.query.results;

import dtv.data2.access.IDataModel;

public interface InvDocSearchResult extends IDataModel {
  Long getOrganizationId();

  String getDocumentId();

  String getStatusCode();
}
