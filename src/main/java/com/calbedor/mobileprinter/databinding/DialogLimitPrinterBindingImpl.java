/*
 * Concrete binding for the limit-printer dialog. The public constructor has mapBindings gather the
 * root and eight child views into a nine-slot array. The private constructor then passes those
 * slots on to the parent's public fields. The class binds no variables or observed fields. Its
 * dirty flags only record whether a rebind is pending: invalidateAll sets them and executeBindings
 * clears them.
 */
package com.calbedor.mobileprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

public class DialogLimitPrinterBindingImpl extends DialogLimitPrinterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root,
        // and the private constructor reads slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131297811, 2);
        sViewsWithIds.put(2131296478, 3);
        sViewsWithIds.put(2131297621, 4);
        sViewsWithIds.put(2131297854, 5);
        sViewsWithIds.put(2131296588, 6);
        sViewsWithIds.put(2131297018, 7);
        sViewsWithIds.put(2131297829, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogLimitPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the root plus the eight entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogLimitPrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. For example, btnBuyNow reads slot 3 and tvTitle
        // reads slot 1, matching the sViewsWithIds entries above, so a change to either list needs
        // the same change in the other.
        super(bindingComponent, root, 0
            , (RippleView) bindings[3]
            , (RippleView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view after the root's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1. After construction,
                // hasPendingBindings therefore returns true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without writing a field.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is touched here. Clearing the flags is the whole rebind, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
