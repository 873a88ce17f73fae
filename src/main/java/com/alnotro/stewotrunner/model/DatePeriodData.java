/*
 * Immutable pair of dates fixed at construction. Nothing checks that the first date comes before
 * the second, and either date may be null.
 */
package com.alnotro.stewotrunner.model;

import java.util.Date;

/**
 * A picked date range, first to second.
 */
public class DatePeriodData {
    private final Date firstDate;
    private final Date secondDate;

    public DatePeriodData(Date firstDate, Date secondDate) {
        this.firstDate = firstDate;
        this.secondDate = secondDate;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public Date getSecondDate() {
        return secondDate;
    }
}
