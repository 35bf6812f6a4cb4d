/*
 * Thunk binding one Hub so that each invoke calls Hub.delta on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubDelta implements Thunk {
    public final Hub target;
    public ThunkForHubDelta(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.delta(target); }
}
