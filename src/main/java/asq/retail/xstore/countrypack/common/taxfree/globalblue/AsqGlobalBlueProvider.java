/*
 * Tax-free provider that reports no external validation. It builds its transaction wrapper from
 * the inherited tax, country, fiscal and tender helpers.
 */
package asq.retail.xstore.countrypack.common.taxfree.globalblue;

import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.GlobalBlueProvider;

public class AsqGlobalBlueProvider extends GlobalBlueProvider {

    protected boolean externalValidation_ = false;

    /**
     * Constructor.
     */
    AsqGlobalBlueProvider() {
        // Whatever the field holds, getHasExternalValidation below returns false.
        externalValidation_ = false;
    }



    @Override
    public boolean getHasExternalValidation() {

        return false;
    }

    @Override
    public ITaxFreeRetailTransactionWrapper getTransactionWrapper() {
        TaxFreeRetailTransactionWrapper wrapper = new TaxFreeRetailTransactionWrapper(
                taxHelper_, this, countryDataHelper_, _fiscalHelper,
                _tenderHelper);
        // Scale and rounding come from the common helper, so wrapper amounts are computed the same
        // way as the store's currency.
        wrapper.setCurrencyScale(_commonHelper.getCurrencyScale());
        wrapper.setCurrencyRounding(_commonHelper.getRoundingMethod());
        return wrapper;
    }
}
