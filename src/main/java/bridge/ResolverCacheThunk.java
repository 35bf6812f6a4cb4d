/*
 * Binds a resolve.ResolveContext and a ContextResolver into a no-argument thunk. Its invoke passes
 * both, context first, to ContextResolver.createCache.
 */
package bridge;

public class ResolverCacheThunk implements functions.Thunk {

    public final resolve.ResolveContext owner;
    public final ContextResolver helper;

    public ResolverCacheThunk(resolve.ResolveContext owner, ContextResolver helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke() {
        return ContextResolver.createCache(owner,helper);
    }
}
