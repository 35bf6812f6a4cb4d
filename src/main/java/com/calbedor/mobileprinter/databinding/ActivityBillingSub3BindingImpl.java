/*
 * Supplies the concrete binding for activity_billing_sub_3. It collects every view that has an id
 * into one array in a single pass and passes each one by index to the abstract parent's
 * constructor. The binding has no variables, expressions or observed fields, so what remains is
 * the dirty-flag cycle the data binding runtime drives. The constructor marks the binding dirty
 * and requests a rebind, hasPendingBindings reports the flag, and executeBindings clears it
 * without touching any view.
 */
package com.calbedor.mobileprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.mobileprinter.R;

public class ActivityBillingSub3BindingImpl extends ActivityBillingSub3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array and leaves slot 0 for the root. For
        // example, R.id.btnClose is put at 2, so bindings[2] later becomes the btnClose field.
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
        sViewsWithIds.put(R.id.tvButtonFreeTrialDesc, 10);
        sViewsWithIds.put(R.id.priceLayout, 11);
        sViewsWithIds.put(R.id.tvButtonFreeTrialOldPrice, 12);
        sViewsWithIds.put(R.id.tvButtonFreeTrialPrice, 13);
        sViewsWithIds.put(R.id.ivMove, 14);
        sViewsWithIds.put(R.id.btnMonthly, 15);
        sViewsWithIds.put(R.id.tvButtonMonthlyLabel, 16);
        sViewsWithIds.put(R.id.tvButtonMonthlyPrice, 17);
        sViewsWithIds.put(R.id.btnLifetime, 18);
        sViewsWithIds.put(R.id.tvButtonLifetimeLabel, 19);
        sViewsWithIds.put(R.id.tvButtonLifetimePrice, 20);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 21);
        sViewsWithIds.put(R.id.btnTermOfUse, 22);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll replaces this
     * all-ones start with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBillingSub3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: the root at index 0 plus the 22 mapped ids at indexes 1 through
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBillingSub3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange always returning false. Every cast index
        // must agree with sViewsWithIds and with the parent constructor's argument order. For
        // example, bindings[10] goes to tvButtonFreeTrialDesc because that id was put at 10.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[18]
            , (com.andexert.library.RippleView) bindings[15]
            , (com.andexert.library.RippleView) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            );
        // Index 0 holds the root, and this cast requires it to be a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag is set before invalidateAll, so the binding is attached to its view when
        // the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the single bit 0x1 is used. Every method that reads or writes the flag
                // holds this object's lock while doing so.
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
        // With no variables, every id reports as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate. Clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
