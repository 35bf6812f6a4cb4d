/*
 * Thunk binding one Tree.Node so that each invoke returns Tree.Node.branches computed for that
 * node.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForNodeBranches implements Thunk {
    public final Tree.Node target;
    public ThunkForNodeBranches(Tree.Node target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.Node.branches(target); }
}
