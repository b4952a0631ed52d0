// Stand-in for Xstore (the host program): a transaction as tax free sees it: its sale lines, whether it is validated, its currency scale and rounding.
package oracle.retail.xstore.countrypack.common.taxfree;

import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.RoundingMode;
import java.util.List;
import java.util.stream.Collectors;

import oracle.retail.xstore.countrypack.common.taxfree.globalblue.GlobalBlueProvider;

public class TaxFreeRetailTransactionWrapper implements ITaxFreeRetailTransactionWrapper {
  private IRetailTransaction transaction_;
  private List<TaxFreeRetailLineWrapper> lines_;
  private boolean validated_;
  private int currencyScale_;
  private RoundingMode currencyRounding_;

  public TaxFreeRetailTransactionWrapper(Object argTaxHelper, GlobalBlueProvider argProvider, Object argCountryDataHelper,
      Object argFiscalHelper, Object argTenderHelper) {
  }

  @Override
  public IRetailTransaction getTransaction() {
    return transaction_;
  }

  public void setTransaction(IRetailTransaction argTransaction) {
    transaction_ = argTransaction;
    lines_ = argTransaction.getLineItems(ISaleReturnLineItem.class).stream().map(TaxFreeRetailLineWrapper::new)
        .collect(Collectors.toList());
  }

  @Override
  public boolean isValidated() {
    return validated_;
  }

  @Override
  public void setValidated() {
    validated_ = true;
  }

  @Override
  public List<TaxFreeRetailLineWrapper> getTaxFreeLines() {
    return getTaxFreeLines(true);
  }

  @Override
  public List<TaxFreeRetailLineWrapper> getTaxFreeLines(boolean argApplicableOnly) {
    return lines_.stream().filter(l -> !argApplicableOnly || l.isApplicable()).collect(Collectors.toList());
  }

  public int getCurrencyScale() {
    return currencyScale_;
  }

  public void setCurrencyScale(int argScale) {
    currencyScale_ = argScale;
  }

  public RoundingMode getCurrencyRounding() {
    return currencyRounding_;
  }

  public void setCurrencyRounding(RoundingMode argRounding) {
    currencyRounding_ = argRounding;
  }
}
