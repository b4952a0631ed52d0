// Stand-in for Xstore (the host program): a customer.
package dtv.xst.dao.crm;

import dtv.data2.access.IDataModel;

public interface IParty extends IDataModel {
  String getFirstName();

  void setFirstName(String argFirstName);

  String getLastName();

  void setLastName(String argLastName);
}
