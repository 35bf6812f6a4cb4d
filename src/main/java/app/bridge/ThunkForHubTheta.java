/*
 * Thunk binding one Hub so that each invoke calls Hub.theta on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubTheta implements Thunk {
    public final Hub target;
    public ThunkForHubTheta(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.theta(target); }
}
