/*
 * Binds a TypeScope into a no-argument thunk whose invoke returns TypeScope.computeMembers for
 * that scope.
 */
package bridge;

public class TypeScopeMembersThunk implements functions.Thunk {

    public final TypeScope owner;

    public TypeScopeMembersThunk(TypeScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return TypeScope.computeMembers(owner);
    }
}
