/*
 * Thunk capturing a Context and a Context.Registry, then passing them in that order to
 * Context.Registry.lookup on each invoke.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryLookup implements Thunk {
    public final Context owner;
    public final Context.Registry registry;
    public ThunkForRegistryLookup(Context owner, Context.Registry registry) {
        this.owner = owner;
        this.registry = registry;
    }
    @Override
    public Object invoke() { return Context.Registry.lookup(owner, registry); }
}
