/*
 * Stateless shared FrameClickHandler that casts its argument to java.lang.reflect.Method and
 * returns Reflect.Methods.info for it, throwing ClassCastException otherwise.
 */
package app.bridge;

import java.lang.reflect.Method;
import functions.FrameClickHandler;

public
class ReflectMethodToInfo implements FrameClickHandler {
    public static final ReflectMethodToInfo INSTANCE =
        new ReflectMethodToInfo();
    @Override
    public Object invoke(Object value) {
        return Reflect.Methods.info((Method) value);
    }
}
