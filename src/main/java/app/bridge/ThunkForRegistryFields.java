/*
 * Thunk binding one Context so that each invoke returns Context.Registry.fields computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryFields implements Thunk {
    public final Context target;
    public ThunkForRegistryFields(Context target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.fields(target); }
}
