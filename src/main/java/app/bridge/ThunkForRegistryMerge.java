/*
 * Thunk binding one Context so that each invoke returns Context.Registry.merge computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryMerge implements Thunk {
    public final Context target;
    public ThunkForRegistryMerge(Context target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.merge(target); }
}
