// Stand-in for Xstore (the host program): an event handed to an operation.
package dtv.pos.iframework.event;

public interface IXstEvent {
  default String getName() {
    return null;
  }

  default Object getData() {
    return null;
  }
}
