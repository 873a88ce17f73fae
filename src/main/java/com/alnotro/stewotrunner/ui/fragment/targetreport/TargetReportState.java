/*
 * Holds the target report's observable screen state for data binding. Every setter stores its
 * value and then notifies the matching BR property, so bound views refresh. The date range is
 * formatted for requests with one shared formatter. updateData turns a TargetOrderData into a
 * four-slice pie chart and, when daily entries exist, two daily bar charts. The view model, the
 * fragment and the repository all work on the same instance.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alnotro.stewotrunner.BR;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.DailyTargetOrder;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.TargetOrderData;
import com.alnotro.stewotrunner.model.TargetOrderResponse;
import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.Colors;
import com.alnotro.stewotrunner.model.chart.PieChartData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TargetReportState extends BaseObservable {
    /**
     * The pattern comes from AppConstant. SimpleDateFormat keeps mutable state, so the two string
     * getters should be used from one thread at a time.
     */
    private final SimpleDateFormat serverRequestDateFormat = new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_FORMAT.toString());
    private Date fromDate;
    private Date toDate;
    private boolean isLoading;
    private boolean hasData;
    private TargetOrderResponse response;
    private ErrorData errorData;
    private boolean forMultipleDays;
    private PieChartData pieChartData;
    private BarChartData barChatCompletedOrderData;
    private BarChartData barChatExtraOrderData;
    private boolean swipeRefresh;

    /**
     * Both ends of the range are set to the moment of construction, so an untouched range spans
     * that one day; the charts and the error start out null.
     */
    @Inject
    public TargetReportState() {
        this.fromDate = new Date();
        this.toDate = new Date();
        this.pieChartData = null;
        this.barChatCompletedOrderData = null;
        this.barChatExtraOrderData = null;
        this.errorData = null;
    }

    @Bindable
    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date date) {
        this.fromDate = date;
        notifyPropertyChanged(BR.fromDate);
    }

    @Bindable
    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date date) {
        this.toDate = date;
        notifyPropertyChanged(BR.toDate);
    }

    public String getFromDateString() {
        return serverRequestDateFormat.format(fromDate);
    }

    public String getToDateString() {
        return serverRequestDateFormat.format(toDate);
    }


    /**
     * Only REQUEST_INITIATE sets loading; any other value clears it.
     */
    public void setRequestState(ActionConstant requestState) {
        setLoading(requestState == ActionConstant.REQUEST_INITIATE);
    }

    @Bindable
    public ErrorData getErrorData() {
        return errorData;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
        notifyPropertyChanged(BR.errorData);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public TargetOrderResponse getResponse() {
        return response;
    }

    public void setResponse(TargetOrderResponse response) {
        this.response = response;
        notifyPropertyChanged(BR.response);
    }

    @Bindable
    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        notifyPropertyChanged(BR.hasData);
    }

    @Bindable
    public boolean isForMultipleDays() {
        return forMultipleDays;
    }

    public void setForMultipleDays(boolean forMultipleDays) {
        this.forMultipleDays = forMultipleDays;
        notifyPropertyChanged(BR.forMultipleDays);
    }

    @Bindable
    public PieChartData getPieChartData() {
        return pieChartData;
    }

    public void setPieChartData(PieChartData pieChartData) {
        this.pieChartData = pieChartData;
        notifyPropertyChanged(BR.pieChartData);
    }

    @Bindable
    public BarChartData getBarChatCompletedOrderData() {
        return barChatCompletedOrderData;
    }

    public void setBarChatCompletedOrderData(BarChartData barChatCompletedOrderData) {
        this.barChatCompletedOrderData = barChatCompletedOrderData;
        notifyPropertyChanged(BR.barChatCompletedOrderData);

    }

    @Bindable
    public BarChartData getBarChatExtraOrderData() {
        return barChatExtraOrderData;
    }

    public void setBarChatExtraOrderData(BarChartData barChatExtraOrderData) {
        this.barChatExtraOrderData = barChatExtraOrderData;
        notifyPropertyChanged(BR.barChatExtraOrderData);
    }

    /**
     * The labels, values and colours are parallel arrays, so index i in each describes the same
     * slice. The total is the larger of assigned and minimum target orders. With 8 assigned and a
     * minimum of 10, the total is 10 and the centre text is "Total\n10".
     */
    public void updateData(TargetOrderData data) {
        String[] dataLabels = {
                "Target Achieved",
                "Extra",
                "On Queue",
                "Remaining"
        };
        float[] dataSet = {
                data.getTotalCompletedOrder(),
                data.getTotalExtraCompletedOrder(),
                data.getTotalQueueOrder(),
                data.getRemainingTargetOrder()
        };
        int[] dataColor = {
                Colors.COLOR_ORDER_COMPLETED,
                Colors.COLOR_EXTRA_ORDER_COMPLETED,
                Colors.COLOR_QUEUE_ORDER,
                Colors.COLOR_REMAINING_ORDER
        };
        setPieChartData(new PieChartData(
                Math.max(data.getTotalAssignedOrder(), data.getTotalMinTargetOrder()),
                dataLabels,
                dataSet,
                dataColor,
                "Total\n" + Math.max(data.getTotalAssignedOrder(), data.getTotalMinTargetOrder()),
                "Order Target Reports"
        ));
        // True only for a non-empty daily list. For a null or empty list the method returns early,
        // which leaves any earlier bar chart data as it was.
        setForMultipleDays(data.getDailyTargetOrders() != null && data.getDailyTargetOrders().size() > 0);
        if (data.getDailyTargetOrders() == null || data.getDailyTargetOrders().size() == 0) {
            return;
        }
        List<SingleBarData> dailyCompletedOrders = new ArrayList<>();
        List<SingleBarData> dailyExtraCompletedOrders = new ArrayList<>();
        // One bar per daily entry, in list order; both charts take each entry's date, so their
        // bars line up.
        for (DailyTargetOrder order : data.getDailyTargetOrders()) {
            dailyCompletedOrders.add(new SingleBarData(order.getCompletedOrder(), order.getDate()));
            dailyExtraCompletedOrders.add(new SingleBarData(order.getExtraCompletedOrder(), order.getDate()));
        }
        setBarChatCompletedOrderData(new BarChartData(
                dailyCompletedOrders,
                "",
                Colors.COLOR_COMPLETED_ORDER_CHART,
                true
        ));
        setBarChatExtraOrderData(new BarChartData(
                dailyExtraCompletedOrders,
                "",
                Colors.COLOR_EXTRA_COMPLETED_ORDER_CHART,
                true
        ));
    }

    @Bindable
    public boolean isSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * The fragment clears this on every state emission.
     */
    public void setSwipeRefresh(boolean swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        notifyPropertyChanged(BR.swipeRefresh);
    }
}
