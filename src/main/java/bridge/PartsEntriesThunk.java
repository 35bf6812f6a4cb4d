/*
 * Binds a LazyParts into a no-argument thunk whose invoke returns LazyParts.computeEntries for it.
 */
package bridge;

public class PartsEntriesThunk implements functions.Thunk {

    public final LazyParts owner;

    public PartsEntriesThunk(LazyParts owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyParts.computeEntries(owner);
    }
}
