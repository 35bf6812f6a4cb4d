/*
 * Thunk binding one Hub so that each invoke calls Hub.eta on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubEta implements Thunk {
    public final Hub target;
    public ThunkForHubEta(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.eta(target); }
}
