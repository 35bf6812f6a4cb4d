/*
 * Binds a DeclaredScope into a no-argument thunk whose invoke returns
 * DeclaredScope.computeFunctionNames for that scope.
 */
package bridge;

public class DeclaredFunctionNamesThunk implements functions.Thunk {

    public final DeclaredScope owner;

    public DeclaredFunctionNamesThunk(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclaredScope.computeFunctionNames(owner);
    }
}
