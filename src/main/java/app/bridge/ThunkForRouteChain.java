/*
 * Thunk binding one Sink so that each invoke returns Sink.Route.chain computed for it.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRouteChain implements Thunk {
    public final Sink target;
    public ThunkForRouteChain(Sink target) { this.target = target; }
    @Override
    public Object invoke() { return Sink.Route.chain(target); }
}
