/*
 * Binds a resolve.ResolveContext and a TypeScope into a no-argument thunk. Its invoke passes both,
 * context first, to TypeScope.createIndex.
 */
package bridge;

public class TypeScopeIndexThunk implements functions.Thunk {

    public final resolve.ResolveContext owner;
    public final TypeScope helper;
    public TypeScopeIndexThunk(resolve.ResolveContext owner, TypeScope helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke() {
        return TypeScope.createIndex(owner, helper);
    }
}
