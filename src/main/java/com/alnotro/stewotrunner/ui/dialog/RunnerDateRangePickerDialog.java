/*
 * Shows a Material date-range picker limited to the span from the start of 2020 (UTC) to now. Once
 * a start day is picked, the end can be at most a week-remainder or a month-length later,
 * depending on periodType. limitRange copies periodType into the validator, so setPeriodType must
 * be called before showDialog. The confirmed range is converted to local midnights and posted to
 * the LiveData that showDialog returns.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.model.DatePeriodData;
import com.alnotro.stewotrunner.util.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RunnerDateRangePickerDialog {

    private final FragmentManager fragmentManager;
    private final Calendar fromDateCalendar = Calendar.getInstance();
    private final Calendar toDateCalendar = Calendar.getInstance();
    /**
     * Default span rule when setPeriodType is not called.
     */
    private int periodType = MONTHLY;
    public static final int WEEKLY = 1, MONTHLY = 2;

    public RunnerDateRangePickerDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

    }

    public MutableLiveData<DatePeriodData> showDialog() {
        MutableLiveData<DatePeriodData> dateRangeMutable = new MutableLiveData<>();
        final MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();
        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);
        // The validator is created before the picker and receives its picker reference after
        // build, so isValid can read the current selection.
        RangeValidator rangeValidator = new RangeValidator();
        CalendarConstraints.Builder cb = limitRange(rangeValidator);
        final CalendarConstraints constraints = cb.build();
        builder.setCalendarConstraints(constraints);

        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        // The selection arrives as the picked days' UTC midnights; each is moved to the same day's
        // midnight in the default zone before it is copied into the calendars.
        picker.addOnPositiveButtonClickListener(selection -> {
            if (selection.first != null && selection.second != null) {
                // Subtracting the zone offset turns the picked day's UTC midnight into the same
                // day's local midnight: at UTC+5:30 the offset is 19,800,000 ms, so the value
                // moves back to 18:30 UTC on the previous day, which is local midnight.
                fromDateCalendar.setTimeInMillis(selection.first - TimeZone.getDefault().getOffset(selection.first));
                toDateCalendar.setTimeInMillis(selection.second - TimeZone.getDefault().getOffset(selection.second));
                // Each showDialog call returns a new LiveData, and it receives one value per
                // confirmation.
                dateRangeMutable.setValue(new DatePeriodData(fromDateCalendar.getTime(), toDateCalendar.getTime()));
            }
        });
        // Set after build and before show, so the picker exists by the time it validates days.
        rangeValidator.pickerRange = picker;
        picker.show(fragmentManager, picker.toString());
        return dateRangeMutable;
    }

    @SuppressLint("RestrictedApi")
    private CalendarConstraints.Builder limitRange(RangeValidator rangeValidator) {
        CalendarConstraints.Builder calendarBuilder = new CalendarConstraints.Builder();
        // The picker's days are UTC midnights, so the lower bound is the UTC midnight of 1 January 2020.
        Calendar calendarStart = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The upper bound is the current moment, not the end of today.
        Calendar calendarEnd = GregorianCalendar.getInstance(); // Current date
        // clear zeroes the time fields, so the start is exactly midnight.
        calendarStart.clear();
        calendarStart.set(2020, Calendar.JANUARY, 1);
        long minDate = calendarStart.getTimeInMillis();
        long maxDate = calendarEnd.getTimeInMillis();
        calendarBuilder.setStart(minDate);
        calendarBuilder.setEnd(maxDate);
        rangeValidator.maxDate = maxDate;
        rangeValidator.minDate = minDate;
        rangeValidator.periodType = periodType;
        calendarBuilder.setValidator(rangeValidator);
        return calendarBuilder;
    }

    /**
     * Only minDate, maxDate and periodType go into the parcel; pickerRange is assigned in
     * showDialog, so a validator restored from a parcel applies the min and max bounds alone.
     */
    private static class RangeValidator implements CalendarConstraints.DateValidator, Parcelable {

        private long minDate, maxDate;
        private int periodType;
        /**
         * Assigned from outside by showDialog; isValid checks it for null.
         */
        public MaterialDatePicker<Pair<Long, Long>> pickerRange;

        public static final Parcelable.Creator<RangeValidator> CREATOR = new Parcelable.Creator<RangeValidator>() {
            @Override
            public RangeValidator createFromParcel(Parcel in) {
                return new RangeValidator(in);
            }
            @Override
            public RangeValidator[] newArray(int size) {
                return new RangeValidator[size];
            }
        };

        /**
         * Reads fields in the same order writeToParcel writes them.
         */
        protected RangeValidator(Parcel in) {
            minDate = in.readLong();
            maxDate = in.readLong();
            periodType = in.readInt();
        }

        public RangeValidator() {

        }

        @Override
        public boolean isValid(long date) {
            // Before a start is chosen, only the min and max bounds apply. After that, the span is
            // converted to millis, for example 3 remaining days × 86,400,000 = 259,200,000 ms past
            // the start. The span is counted from the start's own day (a UTC midnight).
            Pair<Long, Long> pair = pickerRange != null ? pickerRange.getSelection() : null;
            if (pair != null && pair.first != null) {
                long firstDate = pair.first;
                long spanMillis = 0;
                if (periodType == WEEKLY)
                    spanMillis = AppUtils.remainingDaysOfWeek(firstDate - TimeZone.getDefault().getOffset(firstDate)) * TimeUnit.DAYS.toMillis(1);
                else if (periodType == MONTHLY) {
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    start.setTimeInMillis(firstDate);
                    // If daysOfMonth returns 30, the span is 30 × 86,400,000 = 2,592,000,000 ms,
                    // so days up to 30 days after the start stay valid, because the comparison
                    // below is inclusive.
                    spanMillis = AppUtils.daysOfMonth(start.get(Calendar.MONTH),
                            start.get(Calendar.YEAR)) * TimeUnit.DAYS.toMillis(1);
                }
                // Once a start exists, days before it are rejected as well, so the end cannot come
                // before the start.
                if(date > firstDate + spanMillis)
                    return false;
                else if(date < firstDate)
                    return false;
            }
            // The global bounds apply whether or not a start has been chosen.
            return (minDate <= date) && (maxDate >= date);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor's read order.
            dest.writeLong(minDate);
            dest.writeLong(maxDate);
            dest.writeInt(periodType);
        }

    }

    /**
     * Fluent setter; it only affects the next showDialog call, where limitRange copies the value.
     */
    public RunnerDateRangePickerDialog setPeriodType(int period) {
        this.periodType = period;
        return this;
    }
}
