/*
 * Thunk holding a Key and an int flags value fixed at construction, passing both to Hub.gamma on
 * each invoke and returning its result.
 */
package app.bridge;

import lookup.Key;
import functions.Thunk;

public
class ThunkForHubGamma implements Thunk {
    public final Key target;
    public final int flags;
    public ThunkForHubGamma(Key target, int flags) {
        this.target = target;
        this.flags = flags;
    }
    @Override
    public Object invoke() { return Hub.gamma(target, flags); }
}
