// Stand-in for Xstore (the host program): the answer to an authorization request; the host hands it to the op as an event.
package dtv.tenderauth.event;

import dtv.pos.iframework.event.IXstEvent;
import dtv.tenderauth.IAuthProcess;

import java.util.Date;

public interface IAuthResponse extends IXstEvent {
  boolean isSuccess();

  String getResponseCode();

  void setAuthProcess(IAuthProcess argAuthProcess);

  Date getStartTimestamp();

  void setStartTimestamp(Date argDate);

  Date getEndTimestamp();

  void setEndTimestamp(Date argDate);
}
