/*
 * Binds a DeclaredScope into a no-argument thunk whose invoke returns
 * DeclaredScope.computeAllNames for that scope.
 */
package bridge;

public class DeclaredAllNamesThunk implements functions.Thunk {

    public final DeclaredScope owner;

    public DeclaredAllNamesThunk(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclaredScope.computeAllNames(owner);
    }
}
