/*
 * Concrete binding for activity_billing_sub_1. mapBindings walks the root view and fills an array
 * where slot 0 is the root NestedScrollView and each id in sViewsWithIds gets the slot it maps to.
 * The private constructor casts the slots to their view types and passes them to the base
 * constructor. There are no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.R;

public class ActivityBillingSub1BindingImpl extends ActivityBillingSub1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot, 1 through 19; slot 0 is kept for the root, so the array needs 20
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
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
        sViewsWithIds.put(R.id.ivMove, 11);
        sViewsWithIds.put(R.id.btnMonthly, 12);
        sViewsWithIds.put(R.id.tvButtonMonthlyLabel, 13);
        sViewsWithIds.put(R.id.tvButtonMonthlyPrice, 14);
        sViewsWithIds.put(R.id.btnLifetime, 15);
        sViewsWithIds.put(R.id.tvButtonLifetimeLabel, 16);
        sViewsWithIds.put(R.id.tvButtonLifetimePrice, 17);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 18);
        sViewsWithIds.put(R.id.btnTermOfUse, 19);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityBillingSub1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 must stay one more than the highest slot in sViewsWithIds, or that slot would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityBillingSub1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with the base constructor's parameters: btnClose is slot 2 because
        // R.id.btnClose maps to 2, and it is the first view argument. Zero local fields means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[15]
            , (com.andexert.library.RippleView) bindings[12]
            , (com.andexert.library.RippleView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then records this binding on the
        // root view so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used, since there are no variables to track separately.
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

    /**
     * Reports success for any variableId without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views here; the flags start with every bit set, the constructor's
        // invalidateAll narrows them to 1, and clearing them here makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
