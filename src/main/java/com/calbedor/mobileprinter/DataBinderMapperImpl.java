/*
 * Turns a layout resource id into its generated binding: a static table maps each of the five
 * layout ids to a private code from 1 to 5, and getDataBinder switches on that code to build the
 * binding for the view. Layout ids absent from the table fall through to null.
 */
package com.calbedor.mobileprinter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.mobileprinter.databinding.ActivityBillingSub1BindingImpl;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub2BindingImpl;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub3BindingImpl;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub4BindingImpl;
import com.calbedor.mobileprinter.databinding.DialogLimitPrinterBindingImpl;

/**
 * Maps each data-binding layout of the app to its binding class. The layouts are compiled as plain
 * layouts (no layout tags), so the layout id alone picks the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The codes must stay distinct and nonzero, since 0 marks a missing layout in the lookup.
     */
    private static final int LAYOUT_ACTIVITYBILLINGSUB1 = 1;

    private static final int LAYOUT_ACTIVITYBILLINGSUB2 = 2;

    private static final int LAYOUT_ACTIVITYBILLINGSUB3 = 3;

    private static final int LAYOUT_ACTIVITYBILLINGSUB4 = 4;

    private static final int LAYOUT_DIALOGLIMITPRINTER = 5;

    /**
     * Sized for the five entries put in the static block below; keys are R.layout ids, values the
     * codes above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_sub_1, LAYOUT_ACTIVITYBILLINGSUB1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_sub_2, LAYOUT_ACTIVITYBILLINGSUB2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_sub_3, LAYOUT_ACTIVITYBILLINGSUB3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_sub_4, LAYOUT_ACTIVITYBILLINGSUB4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limit_printer, LAYOUT_DIALOGLIMITPRINTER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and no code is 0, so an unknown id
        // reaches default. E.g. R.layout.dialog_limit_printer gives 5 and a
        // DialogLimitPrinterBindingImpl.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYBILLINGSUB1:
                return new ActivityBillingSub1BindingImpl(component, view);
            case LAYOUT_ACTIVITYBILLINGSUB2:
                return new ActivityBillingSub2BindingImpl(component, view);
            case LAYOUT_ACTIVITYBILLINGSUB3:
                return new ActivityBillingSub3BindingImpl(component, view);
            case LAYOUT_ACTIVITYBILLINGSUB4:
                return new ActivityBillingSub4BindingImpl(component, view);
            case LAYOUT_DIALOGLIMITPRINTER:
                return new DialogLimitPrinterBindingImpl(component, view);
            default:
                // null tells the caller this mapper does not know the layout.
                return null;
        }
    }
}
