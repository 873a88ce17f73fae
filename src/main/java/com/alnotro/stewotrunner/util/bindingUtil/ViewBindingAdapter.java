package com.alnotro.stewotrunner.util.bindingUtil;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.alnotro.stewotrunner.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ViewBindingAdapter {

    @BindingAdapter("show")
    public static void show(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"updateText", "updateEndDate"})
    public static void updateText(View view, Date updateText, Date updateEndDate) {
        if (view instanceof TextView) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String text;
            // updateText must not be null. A range is shown only when the end date falls on a
            // different calendar day, compared as yyyyMMdd in the default time zone.
            if (updateEndDate != null && !simpleDateFormat.format(updateText).equalsIgnoreCase(simpleDateFormat.format(updateEndDate)))
                text = AppUtils.getFormatDate(updateText) + " to " + AppUtils.getFormatDate(updateEndDate);
            else {
                text = AppUtils.getFormatDate(updateText);
            }

            Log.i("TAG", "updateText: " + updateEndDate);
            Log.i("TAG", "updateText: " + text);

            ((TextView) view).setText(text);
        }
    }
}
