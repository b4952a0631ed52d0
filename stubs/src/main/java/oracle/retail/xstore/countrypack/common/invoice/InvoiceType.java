// Stand-in for Xstore (the host program): the types of invoice.
package oracle.retail.xstore.countrypack.common.invoice;

public enum InvoiceType {
  INVOICE, CREDIT_NOTE;

  public String getCode() {
    return name();
  }
}
