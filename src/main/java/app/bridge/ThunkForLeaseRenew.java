/*
 * Thunk binding one Lease so that each invoke calls Lease.renew on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForLeaseRenew implements Thunk {
    public final Lease target;
    public ThunkForLeaseRenew(Lease target) { this.target = target; }
    @Override
    public Object invoke() { return Lease.renew(target); }
}
