// Stand-in for Xstore (the host program): the keys of the actions on a prompt.
package dtv.pos.framework.action.type;

public enum XstDataActionKey {
  YES, NO
}
