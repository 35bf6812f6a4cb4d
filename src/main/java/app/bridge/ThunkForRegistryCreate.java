/*
 * Shared stateless Thunk; each invoke calls Context.Registry.create afresh and returns the result.
 */
package app.bridge;

import functions.Thunk;

public
class ThunkForRegistryCreate implements Thunk {
    public static final ThunkForRegistryCreate INSTANCE = new ThunkForRegistryCreate();
    @Override
    public Object invoke() { return Context.Registry.create(); }
}
