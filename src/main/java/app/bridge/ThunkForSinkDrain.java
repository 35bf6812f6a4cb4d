/*
 * Thunk binding one Sink so that each invoke calls Sink.drain on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForSinkDrain implements Thunk {
    public final Sink target;
    public ThunkForSinkDrain(Sink target) { this.target = target; }
    @Override
    public Object invoke() { return Sink.drain(target); }
}
