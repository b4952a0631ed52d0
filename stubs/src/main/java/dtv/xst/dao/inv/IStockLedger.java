// Stand-in for Xstore (the host program): the stock of an item in a bucket.
package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

public interface IStockLedger extends IDataModel {
  String getItemId();

  BigDecimal getUnitcount();

  void setUnitcount(BigDecimal argUnitcount);
}
