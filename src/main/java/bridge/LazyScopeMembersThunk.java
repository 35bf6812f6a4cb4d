/*
 * Binds a LazyScope into a no-argument thunk whose invoke returns LazyScope.computeMembers for
 * that scope.
 */
package bridge;

public class LazyScopeMembersThunk implements functions.Thunk {

    public final LazyScope owner;

    public LazyScopeMembersThunk(LazyScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyScope.computeMembers(owner);
    }
}
