/*
 * Binds a ClassScope into a thunk whose invoke returns ClassScope.Nested.compute for that scope.
 */
package bridge;

public class ClassNestedThunk implements functions.Thunk {

    public final ClassScope owner;

    public ClassNestedThunk(ClassScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ClassScope.Nested.compute(owner);
    }
}
