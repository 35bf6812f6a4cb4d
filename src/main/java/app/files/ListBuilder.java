/*
 * Copies the array into a new list, throwing NullPointerException for a null array or at the first
 * null element, and returns a read-only view of that copy.
 */
package app.files;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ListBuilder {
    public static List unmodifiableListOf(Object[] elements) {
        ArrayList<Object> list = new ArrayList<>(elements.length);
        for (Object obj : elements) {
            Objects.requireNonNull(obj);
            list.add(obj);
        }
        return Collections.unmodifiableList(list);
    }
}
