// Stand-in for Xstore (the host program): what an operation answers: its kind (COMPLETE, PROMPT, ...), a prompt key, its arguments and list.
package dtv.pos.iframework.op;

import dtv.i18n.IFormattable;

public interface IOpResponse {
  String kind();

  String promptKey();

  IFormattable[] args();

  Object[] list();
}
