/*
 * Binds a DeclaredScope into a function. Its invoke casts the argument to names.Name and returns
 * DeclaredScope.findClass for it.
 */
package bridge;

public class DeclaredClassFunction implements functions.FrameClickHandler {

    public final DeclaredScope owner;

    public DeclaredClassFunction(DeclaredScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return DeclaredScope.findClass(owner, (names.Name) arg);
    }
}
