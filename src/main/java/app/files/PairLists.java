/*
 * Wraps two elements in a read-only list, and a null element throws.
 */
package app.files;

import java.util.List;

public abstract class PairLists {
    public static List immutableListOf(Object first, Object second) {
        return ListBuilder.unmodifiableListOf(new Object[]{first, second});
    }
}
