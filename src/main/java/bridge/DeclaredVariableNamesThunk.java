/*
 * Binds a DeclaredScope into a no-argument thunk whose invoke returns
 * DeclaredScope.computeVariableNames for that scope.
 */
package bridge;

public class DeclaredVariableNamesThunk implements functions.Thunk {

    public final DeclaredScope owner;

    public DeclaredVariableNamesThunk(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclaredScope.computeVariableNames(owner);
    }
}
