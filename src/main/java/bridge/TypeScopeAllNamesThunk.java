/*
 * Binds a TypeScope into a no-argument thunk whose invoke returns TypeScope.computeAllNames for
 * that scope.
 */
package bridge;

public class TypeScopeAllNamesThunk implements functions.Thunk {

    public final TypeScope owner;

    public TypeScopeAllNamesThunk(TypeScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return TypeScope.computeAllNames(owner);
    }
}
