/*
 * Binds a DeclaredScope into a no-argument thunk whose invoke returns
 * DeclaredScope.computeDeclarations for that scope.
 */
package bridge;

public class DeclaredDeclarationsThunk implements functions.Thunk {

    public final DeclaredScope owner;

    public DeclaredDeclarationsThunk(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclaredScope.computeDeclarations(owner);
    }
}
