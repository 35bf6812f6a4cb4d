/*
 * Binds a DeclaredScope into a function. Its invoke casts the argument to names.Name and returns
 * DeclaredScope.findVariables for it.
 */
package bridge;

public class DeclaredVariablesFunction implements functions.FrameClickHandler {

    public final DeclaredScope owner;

    public DeclaredVariablesFunction(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return DeclaredScope.findVariables(owner, (names.Name) arg);
    }
}
