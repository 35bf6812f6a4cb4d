/*
 * Binds a ClassScope into a no-argument thunk whose invoke returns ClassScope.computeNestedNames
 * for that scope.
 */
package bridge;

public class ClassNestedNamesThunk implements functions.Thunk {

    public final ClassScope owner;

    public ClassNestedNamesThunk(ClassScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ClassScope.computeNestedNames(owner);
    }
}
