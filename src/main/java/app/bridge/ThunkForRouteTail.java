/*
 * Thunk binding one Sink.Route so that each invoke returns Sink.Route.tail computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRouteTail implements Thunk {
    public final Sink.Route target;
    public ThunkForRouteTail(Sink.Route target) { this.target = target; }
    @Override
    public Object invoke() { return Sink.Route.tail(target); }
}
