/*
 * Binds a TypeScope into a no-argument thunk whose invoke returns TypeScope.computeNames for it.
 */
package bridge;

public class TypeScopeNamesThunk implements functions.Thunk {

    public final TypeScope owner;

    public TypeScopeNamesThunk(TypeScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return TypeScope.computeNames(owner);
    }
}
