/*
 * Thunk binding one Tree.Pair so that each invoke returns Tree.Pair.second computed for that pair.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForPairSecond implements Thunk {
    public final Tree.Pair target;
    public ThunkForPairSecond(Tree.Pair target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.Pair.second(target); }
}
