/*
 * Shared function with no state. Its invoke casts the argument to types.TypeRef and returns
 * StaticScope.toDeclaration for it.
 */
package bridge;

public class TypeDeclarationFunction implements functions.FrameClickHandler {

    public static final TypeDeclarationFunction INSTANCE = new TypeDeclarationFunction();

    @Override
    public Object invoke(Object arg) {
        return StaticScope.toDeclaration((types.TypeRef) arg);
    }
}
