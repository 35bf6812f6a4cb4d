/*
 * Thunk binding one Ledger so that each invoke calls Ledger.open on it and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForLedgerOpen implements Thunk {
    public final Ledger target;
    public ThunkForLedgerOpen(Ledger target) { this.target = target; }
    @Override
    public Object invoke() { return Ledger.open(target); }
}
