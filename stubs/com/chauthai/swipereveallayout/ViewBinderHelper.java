// Stand-in for the swipe-reveal layout library (chthai64 SwipeRevealLayout, not served here).
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each row's open or closed state by the id its item has, so a recycled layout shows the
 * state of the item it is bound to; with openOnlyOne, opening a row closes the others.
 */
public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        if (layout == null) {
            return;
        }
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateChange = opened -> {
            if (openOnlyOne) {
                for (String other : new HashSet<>(openIds)) {
                    if (!other.equals(id)) {
                        closeLayout(other);
                    }
                }
            }
            openIds.add(id);
        };
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }
}
