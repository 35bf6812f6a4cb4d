/*
 * Loads plugins for a Route using a class loader, modules and continuation.
 */
package app.routing;

import java.util.List;

public interface PluginLoader {
    Object loadPlugins(Route route, ClassLoader classLoader, List modules, bb.e continuation);
}
