/*
 * Injects a module into a Route through a continuation; the nested Defaults singleton supplies
 * ThrowingInjector, which rejects every call, as the default.
 */
package app.routing;

import tb.l_2;

public interface ModuleInjector {
    public static final Defaults defaults = Defaults.instance;

    public static final class Defaults {
        public static final Defaults instance = new Defaults();

        public static final ModuleInjector noModuleInjector = ThrowingInjector.instance;

        public final ModuleInjector getInjector() {
            return noModuleInjector;
        }
    }

    Object inject(Route route, l_2 module, bb.e continuation);
}
