/*
 * Binds a DeclaredScope into a function. Its invoke casts the argument to names.Name and returns
 * DeclaredScope.findFunctions for it.
 */
package bridge;

public class DeclaredFunctionsFunction implements functions.FrameClickHandler {

    public final DeclaredScope owner;

    public DeclaredFunctionsFunction(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return DeclaredScope.findFunctions(owner, (names.Name) arg);
    }
}
