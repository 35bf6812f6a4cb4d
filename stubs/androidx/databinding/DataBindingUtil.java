// Stand-in for androidx.databinding's runtime (not served here).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates a data-binding layout and makes its binding through the app's mapper
 * (androidx.databinding.DataBinderMapperImpl, which lists the app's own mappers).
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * The component the generated bindings use when none is passed. The app never sets one, so
     * this is always null.
     */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        // Always null in this stub; the library returns whatever setDefaultComponent stored.
        return null;
    }

    /**
     * Inflates layoutId and returns its binding. With a parent and attachToParent true, the layout
     * is added to the parent and the binding is made for the one view it added.
     */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
                                                        @Nullable ViewGroup parent, boolean attachToParent,
                                                        @Nullable DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int added = parent.getChildCount() - startChildren;
            // The library binds all the added views together; this stub throws instead.
            if (added != 1) {
                // A <merge> root adds several views; no binding in this app has one.
                throw new IllegalStateException("Layout 0x" + Integer.toHexString(layoutId)
                        + " added " + added + " views to its parent; a binding needs exactly one root");
            }
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * Returns the binding already made for this root view, else a new one from the mapper.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            binding = sMapper.getDataBinder(bindingComponent, root, layoutId);
        }
        if (binding == null) {
            throw new IllegalArgumentException("No data binding is generated for layout 0x" + Integer.toHexString(layoutId));
        }
        return (T) binding;
    }
}
