/*
 * Thunk binding one Sink.Route so that each invoke returns Sink.Route.head computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRouteHead implements Thunk {
    public final Sink.Route target;
    public ThunkForRouteHead(Sink.Route target) { this.target = target; }
    @Override
    public Object invoke() { return Sink.Route.head(target); }
}
