/*
 * Binds a TypeScope into a function. Its invoke casts the argument to names.Name and returns
 * TypeScope.findVariables for it.
 */
package bridge;

public class TypeScopeVariablesFunction implements functions.FrameClickHandler {

    public final TypeScope owner;

    public TypeScopeVariablesFunction(TypeScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return TypeScope.findVariables(owner, (names.Name) arg);
    }
}
