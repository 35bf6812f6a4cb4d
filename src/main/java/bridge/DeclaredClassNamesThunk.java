/*
 * Binds a DeclaredScope into a no-argument thunk whose invoke returns
 * DeclaredScope.computeClassNames for that scope.
 */
package bridge;

public class DeclaredClassNamesThunk implements functions.Thunk {

    public final DeclaredScope owner;

    public DeclaredClassNamesThunk(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclaredScope.computeClassNames(owner);
    }
}
