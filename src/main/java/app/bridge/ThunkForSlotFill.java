/*
 * Thunk binding one Slot so that each invoke calls Slot.fill on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForSlotFill implements Thunk {
    public final Slot target;
    public ThunkForSlotFill(Slot target) { this.target = target; }
    @Override
    public Object invoke() { return Slot.fill(target); }
}
