/*
 * Binds a LazyValue into a no-argument thunk whose invoke returns LazyValue.compute for it.
 */
package bridge;

public class LazyValueThunk implements functions.Thunk {

    public final LazyValue owner;

    public LazyValueThunk(LazyValue owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyValue.compute(owner);
    }
}
