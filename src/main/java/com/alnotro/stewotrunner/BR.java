/*
 * Gives each bindable property name its own consecutive integer id, from 0 to 44, so code can
 * refer to a property by a small int instead of a string. Names are numbered in case-sensitive
 * ASCII order, so inserting a new name shifts every id after it.
 */
package com.alnotro.stewotrunner;

/**
 * All fields are compile-time constants, so callers compile the numbers in; a caller built against
 * an older numbering must be recompiled.
 */
public class BR {
    /**
     * The leading underscore sorts before every lowercase letter, so this name takes id 0.
     */
    public static final int _all = 0;
    public static final int activeSession = 1;
    public static final int barChatCompletedOrderData = 2;
    public static final int barChatExtraOrderData = 3;
    public static final int codBarChartData = 4;
    public static final int collectionPieChartData = 5;
    public static final int collectionReportData = 6;
    public static final int dataLoading = 7;
    public static final int distanceBarChart = 8;
    public static final int earningReportData = 9;
    public static final int earningReportState = 10;
    public static final int errorData = 11;
    public static final int forMultipleDays = 12;
    public static final int fromDate = 13;
    public static final int hasData = 14;
    public static final int hasResponseData = 15;
    public static final int hasSessionData = 16;
    public static final int headerName = 17;
    public static final int index = 18;
    public static final int loading = 19;
    /**
     * Uppercase sorts before lowercase, so "mE…", "mS…" and "mT…" come before "msg".
     */
    public static final int mEarningReportViewModel = 20;
    public static final int mServiceHistoryViewModel = 21;
    public static final int mTargetReportViewModel = 22;
    public static final int msg = 23;
    public static final int orderBarChart = 24;
    public static final int oweBarChartData = 25;
    public static final int peakChartViews = 26;
    public static final int pendingCollectionBarChartData = 27;
    public static final int periodicalList = 28;
    public static final int pieChartData = 29;
    public static final int requestLoading = 30;
    public static final int response = 31;
    public static final int sessionData = 32;
    public static final int sessionErrorData = 33;
    public static final int sessionLoading = 34;
    public static final int settlementBarChartData = 35;
    public static final int slotErrorData = 36;
    public static final int slotsArray = 37;
    public static final int swipeRefresh = 38;
    public static final int timeBarChart = 39;
    public static final int toDate = 40;
    public static final int viewModel = 41;
    public static final int vmCollectionReport = 42;
    public static final int vmSessionReport = 43;
    /**
     * Highest id is 44, giving 45 ids in total.
     */
    public static final int vmTargetReport = 44;
}
