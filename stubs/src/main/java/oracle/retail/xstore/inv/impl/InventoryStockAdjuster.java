// Stand-in for Xstore (the host program): reads the stock ledger of an item (Local database); a new ledger with count 0 where there is none.
package oracle.retail.xstore.inv.impl;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.xst.dao.inv.IStockLedger;

import java.math.BigDecimal;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class InventoryStockAdjuster {
  private static final IQueryKey<IStockLedger> STOCK_LEDGER = new QueryKey<>("INV_STOCK_LEDGER", IStockLedger.class);

  public IStockLedger getStockLedger(String argItemId, String argLocationId, String argBucketId, Integer argRetailLocationId) {
    try {
      return DataFactory.getObjectByQuery(STOCK_LEDGER, Map.of("argItemId", argItemId, "argLocationId", argLocationId,
          "argBucketId", argBucketId, "argRetailLocationId", argRetailLocationId)).get(0);
    }
    catch (ObjectNotFoundException ex) {
      IStockLedger ledger = DataFactory.createObject(IStockLedger.class);
      ledger.setProperty("itemId", argItemId);
      ledger.setUnitcount(BigDecimal.ZERO);
      return ledger;
    }
  }
}
