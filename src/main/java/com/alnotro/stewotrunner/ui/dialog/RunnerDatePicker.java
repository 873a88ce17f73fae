/*
 * Opens the platform date picker at a given calendar's date with future days disabled, and returns
 * a LiveData that gets the chosen date when the user confirms.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Date;

public class RunnerDatePicker {

    private final Context context;
    private final int day, month, year;

    public RunnerDatePicker(Context context, final Calendar calendar) {
        this.context = context;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    public MutableLiveData<Date> showDialog() {
        MutableLiveData<Date> datePickerDataMutable = new MutableLiveData<>();
        DatePickerDialog dp = new DatePickerDialog(context,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Starts from now, so the result keeps the current time of day; monthOfYear is
                    // 0-based, like Calendar.MONTH.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.YEAR, year);
                    datePickerDataMutable.setValue(calendar.getTime());
                }, year, month, day);
        // The current moment is the last selectable day.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        dp.show();
        return datePickerDataMutable;
    }
}
