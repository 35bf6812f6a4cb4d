// Stand-in for androidx.databinding's runtime (not served here).
package androidx.databinding;

import android.view.View;

/**
 * Turns the root view of an inflated layout into the binding generated for that layout.
 */
public abstract class DataBinderMapper {

    /**
     * Returns a new binding for the view inflated from layoutId, or null when this mapper does not
     * know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
