/*
 * Concrete binding for activity_billing_sub_2. mapBindings fills a 22-slot array from the root
 * view, with slot 0 holding the root NestedScrollView and slots 1 to 21 holding the views whose
 * ids sViewsWithIds lists. The private constructor casts those slots and passes them to the base
 * class in its parameter order. With no variables or observed fields, binding work is limited to
 * clearing the dirty flag.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.R;

public class ActivityBillingSub2BindingImpl extends ActivityBillingSub2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow this layout's own view order, so they differ from sub 1: btnLifetime is
     * slot 8 here and 15 there.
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
        sViewsWithIds.put(R.id.btnLifetime, 8);
        sViewsWithIds.put(R.id.tvButtonLifetimeLabel, 9);
        sViewsWithIds.put(R.id.priceLayout, 10);
        sViewsWithIds.put(R.id.tvButtonLifetimeOldPrice, 11);
        sViewsWithIds.put(R.id.tvButtonLifetimePrice, 12);
        sViewsWithIds.put(R.id.ivMove, 13);
        sViewsWithIds.put(R.id.btnMonthly, 14);
        sViewsWithIds.put(R.id.tvButtonMonthlyLabel, 15);
        sViewsWithIds.put(R.id.tvButtonMonthlyPrice, 16);
        sViewsWithIds.put(R.id.btnFreeTrial, 17);
        sViewsWithIds.put(R.id.tvButtonFreeTrialLabel, 18);
        sViewsWithIds.put(R.id.tvButtonFreeTrialDesc, 19);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 20);
        sViewsWithIds.put(R.id.btnTermOfUse, 21);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityBillingSub2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 mapped ids plus the root slot; it must grow with any new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBillingSub2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot mapped for that parameter's view: tvButtonLifetimeOldPrice
        // maps to 11, so bindings[11] is the fifteenth view argument. Zero local fields is passed
        // since nothing is observed.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[14]
            , (com.andexert.library.RippleView) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the layout tag used during mapping, then setRootTag attaches this binding to the
        // root view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variables need their own dirty bits.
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
        // Reports success for any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views; all flag bits start set, the constructor's invalidateAll
        // replaces them with 1, and clearing them here ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
