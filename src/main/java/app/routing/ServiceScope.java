package app.routing;

/**
 * Accessors for a scope's configuration, class loader, registry and scheduler.
 */
public interface ServiceScope {
    j8.a_2 getConfig();

    ClassLoader getClassLoader();

    q7.c_2 getRegistry();

    gh.c_2 getScheduler();
}
