// Stand-in for Xstore (the host program): how the weight of a line was entered.
package dtv.pos.item.barcode;

public enum ItemWeightEntryMethodCode {
  KEYBOARD
}
