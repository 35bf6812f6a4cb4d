/*
 * Thunk capturing a Sink.Route and another Sink, passing both in that order to Sink.Route.join on
 * each invoke and returning the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRouteJoin implements Thunk {
    public final Sink.Route target;
    public final Sink other;
    public ThunkForRouteJoin(Sink.Route target, Sink other) {
        this.target = target;
        this.other = other;
    }
    @Override
    public Object invoke() { return Sink.Route.join(target, other); }
}
