/*
 * Binds a LazyParts into a no-argument thunk whose invoke returns LazyParts.computeValues for it.
 */
package bridge;

public class PartsValuesThunk implements functions.Thunk {

    public final LazyParts owner;

    public PartsValuesThunk(LazyParts owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyParts.computeValues(owner);
    }
}
