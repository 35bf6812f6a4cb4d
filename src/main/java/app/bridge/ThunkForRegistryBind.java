/*
 * Thunk capturing an Owner, a Context.Registry and a Context at construction, then passing them in
 * that same order to Context.Registry.bind on each invoke and returning its result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryBind implements Thunk {
    public final owners.Owner owner;
    public final Context.Registry registry;
    public final Context context;
    public ThunkForRegistryBind(owners.Owner owner, Context.Registry registry,
        Context context) {
        this.owner = owner;
        this.registry = registry;
        this.context = context;
    }
    @Override
    public Object invoke() {
        return Context.Registry.bind(owner, registry, context); }
}
