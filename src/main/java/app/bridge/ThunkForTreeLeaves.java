/*
 * Thunk binding one Tree so that each invoke returns Tree.leaves computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForTreeLeaves implements Thunk {
    public final Tree target;
    public ThunkForTreeLeaves(Tree target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.leaves(target); }
}
