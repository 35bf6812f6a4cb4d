/*
 * Stateless shared FrameClickHandler that casts its argument to Class and returns
 * Reflect.Classes.info for it.
 */
package app.bridge;

import functions.FrameClickHandler;

public
class ClassToInfo implements FrameClickHandler {
    public static final ClassToInfo INSTANCE =
        new ClassToInfo();
    @Override
    public Object invoke(Object value) {
        return Reflect.Classes.info((java.lang.Class) value);
    }
}
