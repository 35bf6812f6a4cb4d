/*
 * Thunk binding one Hub so that each invoke calls Hub.beta on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubBeta implements Thunk {
    public final Hub target;
    public ThunkForHubBeta(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.beta(target); }
}
