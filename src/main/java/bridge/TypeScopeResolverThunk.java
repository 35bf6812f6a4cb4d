/*
 * Binds a TypeScope and a resolve.ResolveContext into a no-argument thunk. Its invoke passes both,
 * scope first, to TypeScope.createResolver.
 */
package bridge;

public class TypeScopeResolverThunk implements functions.Thunk {

    public final TypeScope owner;
    public final resolve.ResolveContext helper;

    public TypeScopeResolverThunk(TypeScope owner, resolve.ResolveContext helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke() {
        return TypeScope.createResolver(owner,helper);
    }
}
