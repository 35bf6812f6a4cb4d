/*
 * Thunk capturing a Context.Registry and a Context, then passing them in that order to
 * Context.Registry.count on each invoke.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryCount implements Thunk {
    public final Context.Registry owner;
    public final Context registry;
    public ThunkForRegistryCount(Context.Registry owner, Context registry) {
        this.owner = owner;
        this.registry = registry;
    }
    @Override
    public Object invoke() { return Context.Registry.count(owner, registry); }
}
