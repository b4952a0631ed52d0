// Stand-in for Xstore (the host program): the types of transaction.
package dtv.pos.common;

public enum TransactionType {
  RETAIL_SALE
}
