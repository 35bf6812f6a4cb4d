/*
 * Thunk binding one Hub so that each invoke calls Hub.epsilon on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubEpsilon implements Thunk {
    public final Hub target;
    public ThunkForHubEpsilon(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.epsilon(target); }
}
