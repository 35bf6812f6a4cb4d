/*
 * Thunk binding one Tree so that each invoke returns Tree.branches computed for that tree.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForTreeBranches implements Thunk {
    public final Tree target;
    public ThunkForTreeBranches(Tree target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.branches(target); }
}
