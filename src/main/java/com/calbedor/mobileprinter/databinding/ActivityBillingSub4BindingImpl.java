/*
 * Concrete binding for activity_billing_sub_4. A single pass over the inflated tree gathers every
 * view with an id into an array, and the constructor forwards each slot to the matching parameter
 * of the abstract parent. There are no variables, expressions or observable fields here, so after
 * construction the only work is the dirty-flag cycle. invalidateAll sets a flag and requests a
 * rebind, and executeBindings clears it.
 */
package com.calbedor.mobileprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.mobileprinter.R;

public class ActivityBillingSub4BindingImpl extends ActivityBillingSub4Binding {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns each id its array slot, with 0 reserved for the root. For instance, R.id.ivMove
        // goes to 13, and the constructor reads bindings[13] into the ivMove field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.closeLayout, 4);
        sViewsWithIds.put(R.id.tvClose, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.btnSubAnimation, 7);
        sViewsWithIds.put(R.id.btnFreeTrial, 8);
        sViewsWithIds.put(R.id.tvButtonFreeTrialLabel, 9);
        sViewsWithIds.put(R.id.priceLayout, 10);
        sViewsWithIds.put(R.id.tvButtonFreeTrialOldPrice, 11);
        sViewsWithIds.put(R.id.tvButtonFreeTrialPrice, 12);
        sViewsWithIds.put(R.id.ivMove, 13);
        sViewsWithIds.put(R.id.btnMonthly, 14);
        sViewsWithIds.put(R.id.tvButtonMonthlyLabel, 15);
        sViewsWithIds.put(R.id.tvButtonMonthlyPrice, 16);
        sViewsWithIds.put(R.id.btnLifetime, 17);
        sViewsWithIds.put(R.id.tvButtonLifetimeLabel, 18);
        sViewsWithIds.put(R.id.tvButtonLifetimePrice, 19);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 20);
        sViewsWithIds.put(R.id.btnTermOfUse, 21);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Nonzero means a rebind is pending. Starting with all bits set keeps the binding dirty until
     * invalidateAll sets the value to 0x1 and executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBillingSub4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 and the 21 ids put into sViewsWithIds at 1 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBillingSub4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The cast indexes mirror sViewsWithIds and must follow the
        // parent's parameter order, so a change to the layout's ids has to be made in both places
        // together.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[14]
            , (com.andexert.library.RippleView) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            );
        // The root at index 0 must be a NestedScrollView for this cast to succeed.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and asks for its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses the flags to a single bit, since there are no per-variable bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, since the binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
