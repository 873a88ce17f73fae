/*
 * Holds the observable state of the earning report screen and turns fetched report data into chart
 * input. Setters of bindable properties notify data binding so that bound views update. The date
 * range, filter label and action state are written by the fragment and view model; getFromDateStr
 * and getToDateStr format the dates with the server request date format. After a successful fetch
 * the fragment calls prepareChartData. It runs makeOrderBarChart and makeBarChartList to fill the
 * order, distance, login time and peak time series, then publishes them as BarChartData and peak
 * chart views.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alnotro.stewotrunner.BR;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.Colors;
import com.alnotro.stewotrunner.model.earningreport.EarningData;
import com.alnotro.stewotrunner.model.earningreport.EarningReportData;
import com.alnotro.stewotrunner.model.earningreport.PeakTime;
import com.alnotro.stewotrunner.util.AppUtils;
import com.alnotro.stewotrunner.util.DynamicView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EarningReportState extends BaseObservable {

    private EarningReportData earningReportData;
    private boolean hasResponseData;
    private boolean requestLoading;
    private ErrorData errorData;
    /**
     * Starts empty rather than null, so bindings read a valid array before the fragment supplies
     * the resource labels.
     */
    private String[] periodicalList = new String[]{};
    private BarChartData orderBarChart;
    private BarChartData distanceBarChart;
    private BarChartData timeBarChart;
    private List<View> peakChartViews;
    /**
     * Read by the fragment's onChanged switch, which acts on POPUP_DATE_DIALOG and REQUEST_FINISH.
     */
    private ActionConstant actionState;
    /**
     * One formatter both formats request dates and parses each earning entry's start and end
     * strings, so both sides use the same pattern.
     */
    private final SimpleDateFormat serverDateFormat = new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_FORMAT.toString());
    /**
     * Both default to the construction time until a picker sets them.
     */
    private Date fromDate = new Date();
    private Date toDate = new Date();
    private String dateFilter = "Weekly";

    private ArrayList<SingleBarData> orderBarDataList;
    private ArrayList<SingleBarData> distanceBarDataList;
    private ArrayList<SingleBarData> loginTimeBarDataList;
    /**
     * One series per peak time title. This list object is kept and refilled on each build, unlike
     * the three lists above, which are replaced.
     */
    private List<List<SingleBarData>> peakTimeBarDataLists = new ArrayList<>();
    private boolean swipeRefresh;
    private float baseTargetOrder = 0f;

    @Inject
    public EarningReportState() {

    }

    public float getBaseTargetOrder() {
        return baseTargetOrder;
    }

    public void setBaseTargetOrder(float baseTargetOrder) {
        this.baseTargetOrder = baseTargetOrder;
    }

    @Bindable
    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        notifyPropertyChanged(BR.fromDate);
    }

    @Bindable
    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
        notifyPropertyChanged(BR.toDate);
    }
    public ActionConstant getActionState() {
        return actionState;
    }

    public void setActionState(ActionConstant actionState) {
        this.actionState = actionState;
    }

    @Bindable
    public String[] getPeriodicalList() {
        return periodicalList;
    }

    public void setPeriodicalList(String[] periodicalList) {
        this.periodicalList = periodicalList;
        notifyPropertyChanged(BR.periodicalList);
    }

    public String getFromDateStr() {
        return serverDateFormat.format(fromDate);
    }

    public String getToDateStr() {
        return serverDateFormat.format(toDate);
    }

    /**
     * Not bindable: changing the filter label notifies no views.
     */
    public void setDateFilter(String dateFilter) {
        this.dateFilter = dateFilter;
    }

    public String getDateFilter() {
        return dateFilter;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
        notifyPropertyChanged(BR.errorData);

    }

    @Bindable
    public ErrorData getErrorData() {
        return errorData;
    }

    @Bindable
    public boolean getRequestLoading() {
        return requestLoading;
    }

    public void setRequestLoading(boolean requestLoading) {
        this.requestLoading = requestLoading;
        notifyPropertyChanged(BR.requestLoading);

    }

    @Bindable
    public boolean getHasResponseData() {
        return hasResponseData;
    }

    public void setHasResponseData(boolean hasResponseData) {
        this.hasResponseData = hasResponseData;
        notifyPropertyChanged(BR.hasResponseData);
    }

    @Bindable
    public EarningReportData getEarningReportData() {
        return earningReportData;
    }

    public void setEarningReportData(EarningReportData earningReportData) {
        this.earningReportData = earningReportData;
        notifyPropertyChanged(BR.earningReportData);
    }

    @Bindable
    public BarChartData getOrderBarChart() {
        return orderBarChart;
    }

    public void setOrderBarChart(BarChartData orderBarChart) {
        this.orderBarChart = orderBarChart;
        notifyPropertyChanged(BR.orderBarChart);
    }

    @Bindable
    public BarChartData getDistanceBarChart() {
        return distanceBarChart;
    }

    public void setDistanceBarChart(BarChartData distanceBarChart) {
        this.distanceBarChart = distanceBarChart;
        notifyPropertyChanged(BR.distanceBarChart);

    }

    @Bindable
    public BarChartData getTimeBarChart() {
        return timeBarChart;
    }

    public void setTimeBarChart(BarChartData timeBarChart) {
        this.timeBarChart = timeBarChart;
        notifyPropertyChanged(BR.timeBarChart);

    }

    @Bindable
    public List<View> getPeakChartViews() {
        return peakChartViews;
    }

    public void setPeakChartViews(List<View> peakChartViews) {
        this.peakChartViews = peakChartViews;
        notifyPropertyChanged(BR.peakChartViews);
    }

    /**
     * Expects earningReportData to be set, since it is dereferenced first. A null or empty entry
     * list leaves the previously published charts in place.
     */
    public void prepareChartData(DynamicView dynamicView) {
        if(earningReportData.getEarningDataList() != null && earningReportData.getEarningDataList().size() > 0) {
            // Must run before the setters, because it rebuilds the three lists and
            // peakTimeBarDataLists that they use.
            makeOrderBarChart();

            setOrderBarChart(new BarChartData(orderBarDataList, "",
                    Colors.COLOR_DELIVERED_ORDER_CHART, true));
            setDistanceBarChart(new BarChartData(distanceBarDataList, "km(s)",
                    Colors.COLOR_TRAVELLED_DISTANCE_CHART, false));
            setTimeBarChart(new BarChartData(loginTimeBarDataList, "hr(s)",
                    Colors.COLOR_LOGIN_CHART, false));
            // Peak views are built only when the report has top-level peak times. Those peak times
            // go to DynamicView together with one series per title from peakTimeBarDataLists.
            if(earningReportData.getPeakTimes() != null && earningReportData.getPeakTimes().size() > 0) {
                setPeakChartViews(dynamicView.generateBarChartViews(peakTimeBarDataLists,"hr(s)",
                        earningReportData.getPeakTimes()));
            }
        }
    }

    private void makeOrderBarChart() {
        orderBarDataList = new ArrayList<>();
        distanceBarDataList = new ArrayList<>();
        loginTimeBarDataList = new ArrayList<>();
        // Peak times grouped by title, in order of first appearance
        Map<String, List<PeakTime>> peakTimeMap = new LinkedHashMap<>();
        // Each entry yields one bar in each of the three series, all with the same label, so index
        // i refers to the same period in every series.
        for (EarningData earningData : earningReportData.getEarningDataList()) {
            // A ParseException on the start or end date skips the rest of the entry. Its bars and
            // its peak times are dropped together, so the three series stay aligned.
            try {
                String str = "";
                // Label example: equal start and end dates give one formatted date; different
                // dates give the start date, a newline, then "to" and the end date.
                if(earningData.getStartDate().equalsIgnoreCase(earningData.getEndDate())) {
                    str = AppUtils.getFormatDate(serverDateFormat.parse(earningData.getStartDate()));
                } else {
                    str = AppUtils.getFormatDate(serverDateFormat.parse(earningData.getStartDate()));
                    str += "\n to " + AppUtils.getFormatDate(serverDateFormat.parse(earningData.getEndDate()));
                }

                // Each peak time gets its parent entry's dates so that makeBarChartList can label
                // it. A LinkedHashMap groups peak times by title, so series follow the order in
                // which titles first appear. Example: entries E1 and E2, each with titles A and B,
                // give {A: [E1's A, E2's A], B: [E1's B, E2's B]}.
                for (PeakTime peakTime : earningData.getPeakTimes()) {
                    peakTime.setStartDate(earningData.getStartDate());
                    peakTime.setEndDate(earningData.getEndDate());
                    if(peakTimeMap.containsKey(peakTime.getTitle())) {
                        peakTimeMap.get(peakTime.getTitle()).add(peakTime);
                    } else {
                        List<PeakTime> temp = new ArrayList<>();
                        temp.add(peakTime);
                        peakTimeMap.put(peakTime.getTitle(), temp);
                    }
                }

                // Completed orders are used as they are; distance and login time pass through
                // AppUtils.getFloatValue first.
                orderBarDataList.add(new SingleBarData(earningData.getCompletedOrder(),
                        str));
                distanceBarDataList.add(new SingleBarData(AppUtils.getFloatValue(earningData.getTravelledDistance()),
                        str));
                loginTimeBarDataList.add(new SingleBarData(AppUtils.getFloatValue(earningData.getLoginTime()),
                        str));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        makeBarChartList(peakTimeMap);
    }

    private void makeBarChartList(Map<String, List<PeakTime>> peakTimeMap) {
        // Cleared first, so a second build does not append to the previous series.
        peakTimeBarDataLists.clear();
        for (Map.Entry<String, List<PeakTime>> entry : peakTimeMap.entrySet()) {
            List<SingleBarData> singleBarDataList = new ArrayList<>();
            for (PeakTime peakTime : entry.getValue()) {
                String str = "";
                try {
                    // Peak labels put the end date on a new line without the word "to", unlike the
                    // entry labels. If parsing fails, the bar is still added with whatever label
                    // was built before the failure; that label is empty when the start date fails.
                    if(peakTime.getStartDate().equalsIgnoreCase(peakTime.getEndDate())) {
                        str = AppUtils.getFormatDate(serverDateFormat.parse(peakTime.getStartDate()));
                    } else {
                        str = AppUtils.getFormatDate(serverDateFormat.parse(peakTime.getStartDate()));
                        str += "\n" + AppUtils.getFormatDate(serverDateFormat.parse(peakTime.getEndDate()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                singleBarDataList.add(new SingleBarData(AppUtils.getFloatValue(peakTime.getActiveTime()),
                        str));
            }
            peakTimeBarDataLists.add(singleBarDataList);
        }
    }

    @Bindable
    public boolean isSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * The fragment sets this to false on every state emission.
     */
    public void setSwipeRefresh(boolean swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        notifyPropertyChanged(BR.swipeRefresh);
    }
}
