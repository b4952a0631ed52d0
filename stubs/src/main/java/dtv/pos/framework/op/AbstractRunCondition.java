// Stand-in for Xstore (the host program): decides whether an operation runs.
package dtv.pos.framework.op;

public abstract class AbstractRunCondition {
  public boolean shouldRun() {
    return shouldRunImpl();
  }

  protected abstract boolean shouldRunImpl();
}
