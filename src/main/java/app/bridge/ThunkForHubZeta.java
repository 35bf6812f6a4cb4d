/*
 * Thunk binding one Hub so that each invoke calls Hub.zeta on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubZeta implements Thunk {
    public final Hub target;
    public ThunkForHubZeta(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.zeta(target); }
}
