/*
 * Binds a DeclaredScope into a function. Its invoke casts the argument to names.Name and returns
 * DeclaredScope.findFields for it.
 */
package bridge;

public class DeclaredFieldsFunction implements functions.FrameClickHandler {

    public final DeclaredScope owner;

    public DeclaredFieldsFunction(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return DeclaredScope.findFields(owner, (names.Name) arg);
    }
}
