/*
 * Shared function with no state. Its invoke casts the argument to model.Declaration and returns
 * DeclaredScope.isIncluded for it.
 */
package bridge;

import model.Declaration;

public class IncludedFilterFunction implements functions.FrameClickHandler {

    public static final IncludedFilterFunction INSTANCE = new IncludedFilterFunction();

    @Override
    public Object invoke(Object arg) {
        return DeclaredScope.isIncluded((Declaration) arg);
    }
}
