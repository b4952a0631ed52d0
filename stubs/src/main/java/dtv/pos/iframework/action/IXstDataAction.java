// Stand-in for Xstore (the host program): an action the user takes on a prompt.
package dtv.pos.iframework.action;

import dtv.pos.framework.action.type.XstDataActionKey;
import dtv.pos.iframework.event.IXstEvent;

public interface IXstDataAction extends IXstEvent {
  XstDataActionKey getActionKey();
}
