package app.routing;

import io.ktor.events.Events;
import io.ktor.server.config.ApplicationConfig;
import org.slf4j.Logger;

/**
 * Accessors for a scope's configuration, class loader, registry and logger.
 */
public interface ServiceScope {
    ApplicationConfig getConfig();

    ClassLoader getClassLoader();

    Events getRegistry();

    Logger getLogger();
}
