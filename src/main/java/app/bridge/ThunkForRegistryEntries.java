/*
 * Thunk binding one Context.Registry so that each invoke returns Context.Registry.entries computed
 * for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryEntries implements Thunk {
    public final Context.Registry target;
    public ThunkForRegistryEntries(Context.Registry target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.entries(target); }
}
