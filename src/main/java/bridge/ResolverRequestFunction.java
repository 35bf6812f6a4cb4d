/*
 * Binds a ContextResolver and a resolve.ResolveContext into a function. Its invoke casts the
 * argument to ContextResolver.Request and passes all three to ContextResolver.resolve.
 */
package bridge;

public class ResolverRequestFunction implements functions.FrameClickHandler {

    public final ContextResolver owner;
    public final resolve.ResolveContext helper;

    public ResolverRequestFunction(ContextResolver owner, resolve.ResolveContext helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke(Object arg) {
        return ContextResolver.resolve(owner, helper, (ContextResolver.Request) arg);
    }
}
