/*
 * Thunk binding one Tree.Node so that each invoke returns Tree.Node.leaves computed for that node.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForNodeLeaves implements Thunk {
    public final Tree.Node target;
    public ThunkForNodeLeaves(Tree.Node target) { this.target = target; }
    @Override
    public Object invoke() { return Tree.Node.leaves(target); }
}
