/*
 * Run condition that holds only when the return manager is present and holds at least one non-null
 * original transaction. It is false when the manager or its list is null, or when every entry is
 * null.
 */
package asq.retail.xstore.countrypack.common.taxfree.op;

import dtv.pos.framework.op.AbstractRunCondition;
import dtv.pos.register.returns.ReturnManager;
import dtv.xst.dao.trl.IRetailTransaction;

import javax.inject.Inject;

public class AsqTaxFreeCheckReturnTrx extends AbstractRunCondition
{
	@Inject private ReturnManager _returnMgr;

	@Override
	protected boolean shouldRunImpl() {
		if(null != _returnMgr && null != _returnMgr.getAllOrigTransaction()) {
			for (IRetailTransaction origTrans : _returnMgr.getAllOrigTransaction()) {
				if(null != origTrans) {
					//returning original receipts
					return true;
				}
			}
		}
		
		//returning without original receipts
		return false;
	}
}
