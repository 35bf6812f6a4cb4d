/*
 * Binds a LazyScope into a no-argument thunk whose invoke returns LazyScope.computeNames for it.
 */
package bridge;

public class LazyScopeNamesThunk implements functions.Thunk {

    public final LazyScope owner;

    public LazyScopeNamesThunk(LazyScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyScope.computeNames(owner);
    }
}
