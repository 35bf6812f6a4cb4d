/*
 * Stateless shared FrameClickHandler that casts its argument to Element and returns
 * Mirror.toMirror of it, throwing ClassCastException otherwise.
 */
package app.bridge;

import functions.FrameClickHandler;
import elements.Element;

public
class ClassToTypeInfo implements FrameClickHandler {
    public static final ClassToTypeInfo INSTANCE =
        new ClassToTypeInfo();
    @Override
    public Object invoke(Object value) {
        return Mirror.toMirror((Element) value);
    }
}
