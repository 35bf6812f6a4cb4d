/*
 * Stateless shared FrameClickHandler that casts its argument to Element and returns Mirror.toRef
 * of it, throwing ClassCastException otherwise.
 */
package app.bridge;

import functions.FrameClickHandler;
import elements.Element;

public
class ElementToRef implements FrameClickHandler {
    public static final ElementToRef INSTANCE =
        new ElementToRef();
    @Override
    public Object invoke(Object value) {
        return Mirror.toRef((Element) value);
    }
}
