/*
 * Binds a ClassScope into a no-argument thunk whose invoke returns ClassScope.computeConstructors
 * for that scope.
 */
package bridge;

public class ClassConstructorsThunk implements functions.Thunk {

    public final ClassScope owner;

    public ClassConstructorsThunk(ClassScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ClassScope.computeConstructors(owner);
    }
}
