/*
 * Thunk binding one Context so that each invoke returns Context.Registry.values computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryValues implements Thunk {
    public final Context target;
    public ThunkForRegistryValues(Context target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.values(target); }
}
