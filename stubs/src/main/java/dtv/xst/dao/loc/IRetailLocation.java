// Stand-in for Xstore (the host program): a store.
package dtv.xst.dao.loc;

import dtv.data2.access.IDataModel;

import java.util.Locale;

public interface IRetailLocation extends IDataModel {
  Locale getLocale();
}
