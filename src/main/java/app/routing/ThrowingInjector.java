/*
 * Singleton ModuleInjector whose inject always throws IllegalArgumentException;
 * ModuleInjector.Defaults uses it as its default.
 */
package app.routing;

import tb.l_2;

public final class ThrowingInjector implements ModuleInjector {
    public static final ThrowingInjector instance = new ThrowingInjector();

    @Override
    public final Object inject(Route loader, l_2 call, bb.e continuation) {
        throw new IllegalArgumentException("No module injector configured");
    }
}
