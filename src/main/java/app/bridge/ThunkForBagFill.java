/*
 * Thunk binding one Bag so that each invoke calls Bag.fill on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForBagFill implements Thunk {
    public final Bag target;
    public ThunkForBagFill(Bag target) { this.target = target; }
    @Override
    public Object invoke() { return Bag.fill(target); }
}
