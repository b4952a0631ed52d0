// Stand-in for Xstore (the host program): fills the @Inject fields of an object through one shared Guice injector.
package dtv.util.temp;

import com.google.inject.Guice;
import com.google.inject.Injector;

public final class InjectionHammer {
  private static final Injector INJECTOR = Guice.createInjector();

  private InjectionHammer() {
  }

  public static void forceAtInjectProcessing(Object argTarget) {
    INJECTOR.injectMembers(argTarget);
  }
}
