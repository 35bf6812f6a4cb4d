/*
 * Thunk binding one Cache so that each invoke calls Cache.reload on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForCacheReload implements Thunk {
    public final Cache target;
    public ThunkForCacheReload(Cache target) { this.target = target; }
    @Override
    public Object invoke() { return Cache.reload(target); }
}
