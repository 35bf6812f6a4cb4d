/*
 * Shared graph.Traversal.Neighbors with no state. Its getNeighbors casts a node to
 * model.DeclarationContainer and returns StaticScope.getSupertypes for it.
 */
package bridge;

public class SupertypeNeighbors implements graph.Traversal.Neighbors {

    public static final SupertypeNeighbors INSTANCE = new SupertypeNeighbors();

    @Override
    public Iterable getNeighbors(Object arg) {
        return StaticScope.getSupertypes((model.DeclarationContainer) arg);
    }
}
