/*
 * Binds a TypeScope and a resolve.ResolveContext into a function. Its invoke casts the argument to
 * names.Name and passes all three to TypeScope.resolveByName.
 */
package bridge;

public class TypeScopeByNameFunction implements functions.FrameClickHandler {

    public final TypeScope owner;
    public final resolve.ResolveContext helper;

    public TypeScopeByNameFunction(TypeScope owner, resolve.ResolveContext helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke(Object arg) {
        return TypeScope.resolveByName(owner, helper, (names.Name) arg);
    }
}
