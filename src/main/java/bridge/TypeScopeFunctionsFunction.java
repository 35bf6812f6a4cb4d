/*
 * Binds a TypeScope into a function. Its invoke casts the argument to names.Name and returns
 * TypeScope.findFunctions for it.
 */
package bridge;

public class TypeScopeFunctionsFunction implements functions.FrameClickHandler {

    public final TypeScope owner;

    public TypeScopeFunctionsFunction(TypeScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return TypeScope.findFunctions(owner, (names.Name) arg);
    }
}
