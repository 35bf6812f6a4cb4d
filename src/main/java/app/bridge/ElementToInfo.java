/*
 * Stateless shared FrameClickHandler that casts its argument to Element and returns Mirror.toInfo
 * of it, throwing ClassCastException otherwise.
 */
package app.bridge;

import functions.FrameClickHandler;
import elements.Element;

public
class ElementToInfo implements FrameClickHandler {
    public static final ElementToInfo INSTANCE =
        new ElementToInfo();
    @Override
    public Object invoke(Object value) {
        return Mirror.toInfo((Element) value);
    }
}
