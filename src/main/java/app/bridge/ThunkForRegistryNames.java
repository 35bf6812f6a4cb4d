/*
 * Thunk binding one Context.Registry so that each invoke returns Context.Registry.names computed
 * for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryNames implements Thunk {
    public final Context.Registry target;
    public ThunkForRegistryNames(Context.Registry target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.names(target); }
}
