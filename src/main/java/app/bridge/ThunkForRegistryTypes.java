/*
 * Thunk binding one Context.Registry so that each invoke returns Context.Registry.types computed
 * for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryTypes implements Thunk {
    public final Context.Registry target;
    public ThunkForRegistryTypes(Context.Registry target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.types(target); }
}
