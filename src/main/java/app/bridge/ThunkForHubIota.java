/*
 * Thunk binding one Hub so that each invoke calls Hub.iota on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubIota implements Thunk {
    public final Hub target;
    public ThunkForHubIota(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.iota(target); }
}
