// Stand-in for Xstore (the host program): shows the receipt prompt at the end of a sale; parameter AdditionalOption offers email too.
package oracle.retail.xstore.countrypack.common.taxfree.op;

import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.util.config.ConfigUtils;

public abstract class TaxFreeCheckSaleCompleteOp extends Operation {
  private boolean additionalOption_;

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    return showPrintOrEmailReceiptsPrompt();
  }

  protected abstract IOpResponse showPrintOrEmailReceiptsPrompt();

  protected IOpResponse handleShowPrompt(String argPromptKey, boolean argShow) {
    return HELPER.getPromptResponse(argPromptKey, null);
  }

  protected boolean hasAdditionalOption() {
    return additionalOption_;
  }

  @Override
  public void setParameter(String argName, String argValue) {
    if ("AdditionalOption".equalsIgnoreCase(argName)) {
      additionalOption_ = ConfigUtils.toBoolean(argValue);
    }
  }

  protected String getPromptKeyPrintReceipt() {
    return "PRINT_RECEIPT";
  }

  protected String getPromptKeyEmailOrPrintReceipt() {
    return "EMAIL_OR_PRINT_RECEIPT";
  }

  protected String getPromptKeyEmailOptPrintReceipt() {
    return "EMAIL_OPT_PRINT_RECEIPT";
  }
}
