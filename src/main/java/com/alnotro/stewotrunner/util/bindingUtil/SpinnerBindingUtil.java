package com.alnotro.stewotrunner.util.bindingUtil;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * Two-way binding of a spinner's selected position ("selectedValue").
 */
public abstract class SpinnerBindingUtil {

    /**
     * Every selection the spinner reports is passed on, including the automatic position 0 it
     * reports after its entries arrive: that first report is what starts the first request. The
     * bound position is applied only when the entries hold it and it is not already selected.
     */
    @BindingAdapter(value = {"selectedValue", "selectedValueAttrChanged"}, requireAll = false)
    public static void bindSpinnerData(AppCompatSpinner spinner, int selectedPos, final InverseBindingListener listener) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null && position != AdapterView.INVALID_POSITION) {
                    listener.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No position to hand back.
            }
        });
        if (spinner.getAdapter() != null && selectedPos >= 0 && selectedPos < spinner.getAdapter().getCount()
                && selectedPos != spinner.getSelectedItemPosition()) {
            spinner.setSelection(selectedPos);
        }
    }

    @InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    public static int captureSelectedValue(AppCompatSpinner spinner) {
        return spinner.getSelectedItemPosition();
    }
}
