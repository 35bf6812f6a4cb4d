/*
 * Thunk binding one Context so that each invoke returns Context.Registry.scope computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryScope implements Thunk {
    public final Context target;
    public ThunkForRegistryScope(Context target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.scope(target); }
}
