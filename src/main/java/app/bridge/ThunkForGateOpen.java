/*
 * Thunk binding one Gate so that each invoke calls Gate.open on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForGateOpen implements Thunk {
    public final Gate target;
    public ThunkForGateOpen(Gate target) { this.target = target; }
    @Override
    public Object invoke() { return Gate.open(target); }
}
