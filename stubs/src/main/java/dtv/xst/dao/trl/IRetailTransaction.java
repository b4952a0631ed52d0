// Stand-in for Xstore (the host program): a retail transaction.
package dtv.xst.dao.trl;

import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trn.IPosTransaction;

public interface IRetailTransaction extends IPosTransaction {
  IParty getCustomerParty();
}
