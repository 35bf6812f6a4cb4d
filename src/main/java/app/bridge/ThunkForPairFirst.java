/*
 * Thunk binding one Tree.Pair so that each invoke returns Tree.Pair.first computed for that pair.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForPairFirst implements Thunk {
    public final Tree.Pair target;
    public ThunkForPairFirst(Tree.Pair target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.Pair.first(target); }
}
