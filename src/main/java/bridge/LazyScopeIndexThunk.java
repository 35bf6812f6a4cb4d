/*
 * Binds a LazyScope into a no-argument thunk whose invoke returns LazyScope.computeIndex for it.
 */
package bridge;

public class LazyScopeIndexThunk implements functions.Thunk {

    public final LazyScope owner;

    public LazyScopeIndexThunk(LazyScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyScope.computeIndex(owner);
    }
}
