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
    public static void updateText(View view, Date startDate, Date endDate) {
        if (view instanceof TextView) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String text;
            // startDate must not be null. A range is shown only when the end date falls on a
            // different calendar day, compared as yyyyMMdd in the default time zone.
            if (endDate != null && !simpleDateFormat.format(startDate).equalsIgnoreCase(simpleDateFormat.format(endDate)))
                text = AppUtils.getFormatDate(startDate) + " to " + AppUtils.getFormatDate(endDate);
            else {
                text = AppUtils.getFormatDate(startDate);
            }

            Log.i("TAG", "updateText: " + endDate);
            Log.i("TAG", "updateText: " + text);

            ((TextView) view).setText(text);
        }
    }
}
