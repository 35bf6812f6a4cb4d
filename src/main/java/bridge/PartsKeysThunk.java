/*
 * Binds a LazyParts into a no-argument thunk whose invoke returns LazyParts.computeKeys for it.
 */
package bridge;

public class PartsKeysThunk implements functions.Thunk {

    public final LazyParts owner;

    public PartsKeysThunk(LazyParts owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyParts.computeKeys(owner);
    }
}
