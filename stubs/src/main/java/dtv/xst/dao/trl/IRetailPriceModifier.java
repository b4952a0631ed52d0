// Stand-in for Xstore (the host program): a price modifier of a line.
package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

public interface IRetailPriceModifier extends IDataModel {
  String getRetailPriceModifierReasonCode();
}
