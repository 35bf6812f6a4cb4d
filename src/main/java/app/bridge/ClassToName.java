/*
 * Stateless shared FrameClickHandler that casts its argument to Class and returns the result of
 * Names.nameOf.
 */
package app.bridge;

import functions.FrameClickHandler;

public
class ClassToName implements FrameClickHandler {
    public static final ClassToName INSTANCE =
        new ClassToName();
    @Override
    public Object invoke(Object value) {
        return Names.nameOf((java.lang.Class) value);
    }
}
