// Stand-in for Xstore (the host program): a line that failed tax-free validation, by position.
package oracle.retail.xstore.countrypack.common.taxfree.msgdata;

public class TaxFreeFailedValidationResult {
  private final int receiptPos_;
  private final int linePos_;
  private Long transactionId_;
  private String itemId_;

  public TaxFreeFailedValidationResult(int argReceiptPos, int argLinePos) {
    receiptPos_ = argReceiptPos;
    linePos_ = argLinePos;
  }

  public int getReceiptPos() {
    return receiptPos_;
  }

  public int getLinePos() {
    return linePos_;
  }

  public Long getTransactionId() {
    return transactionId_;
  }

  public void setTransactionId(Long argTransactionId) {
    transactionId_ = argTransactionId;
  }

  public String getItemId() {
    return itemId_;
  }

  public void setItemId(String argItemId) {
    itemId_ = argItemId;
  }
}
