/*
 * Thunk binding one Hub so that each invoke calls Hub.alpha on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForHubAlpha implements Thunk {
    public final Hub target;
    public ThunkForHubAlpha(Hub target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.alpha(target); }
}
