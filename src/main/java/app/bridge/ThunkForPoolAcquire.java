/*
 * Thunk binding one Pool so that each invoke calls Pool.acquire on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForPoolAcquire implements Thunk {
    public final Pool target;
    public ThunkForPoolAcquire(Pool target) { this.target = target; }
    @Override
    public Object invoke() { return Pool.acquire(target); }
}
