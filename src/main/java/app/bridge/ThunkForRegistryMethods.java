/*
 * Thunk binding one Context.Registry so that each invoke returns Context.Registry.methods computed
 * for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryMethods implements Thunk {
    public final Context.Registry target;
    public ThunkForRegistryMethods(Context.Registry target) { this.target = target; }
    @Override
    public Object invoke() { return Context.Registry.methods(target); }
}
