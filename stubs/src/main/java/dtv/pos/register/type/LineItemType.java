// Stand-in for Xstore (the host program): the types of line item.
package dtv.pos.register.type;

public enum LineItemType {
  ITEM, TENDER;

  public String getName() {
    return name();
  }
}
