/*
 * Thunk binding one Probe so that each invoke returns Hub.kappa applied to that Probe.
 */
package app.bridge;

import lookup.Probe;
import functions.Thunk;

public
class ThunkForHubKappa implements Thunk {
    public final Probe target;
    public ThunkForHubKappa(Probe target) { this.target = target; }
    @Override
    public Object invoke() { return Hub.kappa(target); }
}
