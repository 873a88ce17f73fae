/*
 * A dialog fragment for choosing a month and year from the start of 2020 up to the current month;
 * the day wheel is limited to valid days. Starting values come from arguments set in newInstance,
 * and -1 means use the default. Changing the year recomputes the month cap, and changing either
 * wheel recomputes the day range. On OK, the listener receives a DatePeriodData from the day
 * wheel's minimum to its maximum in the chosen month, with STATUS_OK.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DatePeriodData;
import com.alnotro.stewotrunner.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class MonthYearPickerDialog extends DialogFragment {

    public static final String MONTH_KEY = "monthValue";
    public static final String DAY_KEY = "dayValue";
    public static final String YEAR_KEY = "yearValue";
    /**
     * Captured when the fragment is created; the year, month and day caps all compare against this
     * moment.
     */
    private final Calendar cal = Calendar.getInstance();
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private NumberPicker dayPicker;
    /**
     * -1 means no preset for that field; onCreate overwrites these from the arguments.
     */
    int monthVal = -1;
    int dayVal = -1;
    int yearVal = -1;
    private ResponseListener<DatePeriodData> listener;
    private FragmentActivity mActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If no activity is attached, mActivity is null and onCreateDialog returns the base dialog
        // without pickers.
        mActivity = getActivity();
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            monthVal = bundle.getInt(MONTH_KEY, -1);
            dayVal = bundle.getInt(DAY_KEY, -1);
            yearVal = bundle.getInt(YEAR_KEY, -1);
        }
    }


    /**
     * Months are 0-based Calendar values, so they must match monthPicker's 0 to 11 range.
     */
    public static MonthYearPickerDialog newInstance(int month, int day, int year) {
        MonthYearPickerDialog frag = new MonthYearPickerDialog();

        Bundle args = new Bundle();
        args.putInt(MONTH_KEY, month);
        args.putInt(DAY_KEY, day);
        args.putInt(YEAR_KEY, year);
        frag.setArguments(args);
        return frag;
    }

    public MonthYearPickerDialog setListener(ResponseListener<DatePeriodData> listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if(mActivity == null) return super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.month_year_picker, null);
        monthPicker = dialogView.findViewById(R.id.picker_month);
        yearPicker = (NumberPicker) dialogView.findViewById(R.id.picker_year);
        dayPicker = dialogView.findViewById(R.id.picker_day);
        int start_year = 2020;
        int current_year = cal.get(Calendar.YEAR);

        // One label per year from 2020 to the current year inclusive, so the size is current_year
        // - 2020 + 1 and each label starts with a space.
        String[] year_list = new String[current_year - start_year + 1];
        int i = start_year;
        int j = 0;
        while (i <= current_year) {
            year_list[j] = " " + i;
            j++;
            i++;
        }
        // Must be start_year so that the displayed labels line up with the values.
        yearPicker.setMinValue(start_year);

        yearPicker.setMaxValue(current_year);
        yearPicker.setDisplayedValues(year_list);
        // After the loop i is current_year + 1, so the default is the current year.
        if (yearVal != -1)
            yearPicker.setValue(yearVal);
        else
            yearPicker.setValue(i - 1);
        monthPicker.setMinValue(0);
        // In the current year the last selectable month is the current month, so future months
        // cannot be chosen; other years allow all twelve.
        monthPicker.setMaxValue(yearPicker.getValue() == cal.get(Calendar.YEAR) ? cal.get(Calendar.MONTH) : 11);
        if (monthVal != -1)
            monthPicker.setValue(monthVal);
        else
            monthPicker.setValue(cal.get(Calendar.MONTH));
        String[] monthArray = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthPicker.setDisplayedValues(monthArray);

        // The day range depends on both the month and the year, so it is set after both wheels
        // have values.
        updateDayPicker(monthPicker.getValue());
        if (dayVal != -1)
            dayPicker.setValue(dayVal);
        else
            dayPicker.setValue(1);
        // The month cap is reset before the day range is recomputed, because the day range reads
        // the month value after any clamping.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            try {
                monthPicker.setMaxValue(picker.getValue() == cal.get(Calendar.YEAR) ? cal.get(Calendar.MONTH) : 11);
                updateDayPicker(monthPicker.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayPicker(newVal));
        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (listener != null) {
                        Calendar minCal = Calendar.getInstance();
                        // Both calendars keep the current time of day, and only day, month and
                        // year are set. For the current month the range ends on today's day.
                        minCal.set(Calendar.DAY_OF_MONTH, dayPicker.getMinValue());
                        minCal.set(Calendar.MONTH, monthPicker.getValue());
                        minCal.set(Calendar.YEAR, yearPicker.getValue());
                        Date minDate = minCal.getTime();
                        Calendar maxCal = Calendar.getInstance();
                        maxCal.set(Calendar.DAY_OF_MONTH, dayPicker.getMaxValue());
                        maxCal.set(Calendar.MONTH, monthPicker.getValue());
                        maxCal.set(Calendar.YEAR, yearPicker.getValue());
                        Date maxDate = maxCal.getTime();
                        listener.response(AppConstant.STATUS_OK.toString(), new DatePeriodData(minDate, maxDate));
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> getDialog().cancel());
        builder.setTitle("Choose Month");
        return builder.create();
    }

    private void updateDayPicker(int newVal) {
        dayPicker.setMinValue(1);
        // For the current month of the current year, the last day is today; otherwise it is the
        // count that AppUtils.daysOfMonth returns for that 0-based month and year.
        if (cal.get(Calendar.MONTH) == newVal && cal.get(Calendar.YEAR) == yearPicker.getValue()) {
            dayPicker.setMaxValue(cal.get(Calendar.DAY_OF_MONTH));
        } else {
            dayPicker.setMaxValue(AppUtils.daysOfMonth(newVal, yearPicker.getValue()));
        }
    }
}
