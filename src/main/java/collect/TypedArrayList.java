/*
 * An ArrayList that is also an ItemList. Its Object-taking contains, indexOf, lastIndexOf and
 * remove first reject any argument that is not an Item, then forward to typed helpers that call
 * the inherited ArrayList versions.
 */
package collect;

import java.util.ArrayList;

public final class TypedArrayList extends ArrayList implements ItemList {

    public TypedArrayList(int capacity) {
        super(capacity);
    }

    public boolean containsItem(Item item) {
        return super.contains(item);
    }

    @Override
    public final boolean contains(Object item) {
        // Null and non-Item arguments fail instanceof, so contains(null) is false even if a null
        // was added through the raw list.
        if (!(item instanceof Item)) {
            return false;
        }
        return containsItem((Item) item);
    }

    public int count() {
        return super.size();
    }

    public int indexOfItem(Item item) {
        return super.indexOf(item);
    }

    public int lastIndexOfItem(Item item) {
        return super.lastIndexOf(item);
    }

    @Override
    public final int indexOf(Object item) {
        if (!(item instanceof Item)) {
            // -1 is the usual not-found result, so a String argument reports absent instead of
            // throwing.
            return -1;
        }
        return indexOfItem((Item) item);
    }

    public boolean removeItem(Item item) {
        return super.remove(item);
    }

    @Override
    public final int lastIndexOf(Object item) {
        if (!(item instanceof Item)) {
            return -1;
        }
        return lastIndexOfItem((Item) item);
    }

    @Override
    public final boolean remove(Object item) {
        if (!(item instanceof Item)) {
            return false;
        }
        return removeItem((Item) item);
    }

    @Override
    public final int size() {
        // count calls super.size(), so going through it here cannot recurse back into this
        // override.
        return count();
    }
}
