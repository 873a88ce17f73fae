/*
 * Holds everything the collection report screen binds to: the date range, loading and error flags,
 * report data and chart data. It also holds the request type and phase the fragment uses to read
 * each LiveData delivery. Bindable setters call notifyPropertyChanged so bound views refresh.
 * requestType, requestState and razorPayOrderResponse send no notification; they are only read
 * when the whole state is posted. The view model mutates one instance in place, hands it to
 * repositories with the LiveData, and the fragment changes it too. makeCharts turns loaded report
 * data into one pie chart and four bar charts.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alnotro.stewotrunner.BR;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.Colors;
import com.alnotro.stewotrunner.model.chart.PieChartData;
import com.alnotro.stewotrunner.model.collectionreport.CollectionReportData;
import com.alnotro.stewotrunner.model.collectionreport.DailyCollectionReport;
import com.alnotro.stewotrunner.model.razorpay.RazorPayOrderResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CollectionReportState extends BaseObservable {
    /**
     * Request types the fragment switches on: 1 is a report fetch, 2 an order creation, 3 an
     * account debit.
     */
    public final static int REQUEST_COLLECTION_REPORT = 1;
    public final static int REQUEST_RAZOR_PAY = 2;
    public final static int REQUEST_ACCOUNT_UPDATE = 3;
    /**
     * Formats the date range in the server's request pattern, using the default locale and time
     * zone.
     */
    private final SimpleDateFormat serverDateFormat = new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_FORMAT.toString());


    private ErrorData errorData;
    private boolean hasResponseData;
    private CollectionReportData collectionReportData;
    private PieChartData collectionPieChartData;
    private BarChartData codBarChartData, pendingCollectionBarChartData, settlementBarChartData, oweBarChartData;
    private boolean requestLoading;
    private Date fromDate, toDate;
    private int requestType;
    private RazorPayOrderResponse razorPayOrderResponse;

    /**
     * Phase of the current request (INITIATE, FINISH) or POPUP_DATE_DIALOG; the fragment sets it
     * to null once the picker has opened.
     */
    private ActionConstant requestState;

    public ActionConstant getRequestState() {
        return requestState;
    }

    public void setRequestState(ActionConstant requestState) {
        this.requestState = requestState;
    }

    public RazorPayOrderResponse getRazorPayOrderResponse() {
        return razorPayOrderResponse;
    }

    public void setRazorPayOrderResponse(RazorPayOrderResponse razorPayOrderResponse) {
        this.razorPayOrderResponse = razorPayOrderResponse;
    }

    @Inject
    public CollectionReportState() {
        // Both ends start at construction time, so until a range is picked both request strings
        // describe the same moment.
        this.fromDate = new Date();
        this.toDate = new Date();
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

    /**
     * These strings are the dates sent with report requests.
     */
    public String getFromDateStr() {
        return serverDateFormat.format(this.fromDate);
    }

    public String getToDateStr() {
        return serverDateFormat.format(this.toDate);
    }

    public void setRequestLoading(boolean requestLoading) {
        this.requestLoading = requestLoading;
        notifyPropertyChanged(BR.requestLoading);
    }

    @Bindable
    public boolean getRequestLoading() {
        return requestLoading;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
        notifyPropertyChanged(BR.errorData);
    }

    @Bindable
    public ErrorData getErrorData() {
        return errorData;
    }

    public void setHasResponseData(boolean hasResponseData) {
        this.hasResponseData = hasResponseData;
        notifyPropertyChanged(BR.hasResponseData);
    }

    @Bindable
    public boolean isHasResponseData() {
        return hasResponseData;
    }

    public void setCollectionReportData(CollectionReportData collectionReportData) {
        this.collectionReportData = collectionReportData;
        notifyPropertyChanged(BR.collectionReportData);
    }

    @Bindable
    public CollectionReportData getCollectionReportData() {
        return collectionReportData;
    }

    @Bindable
    public PieChartData getCollectionPieChartData() {
        return collectionPieChartData;
    }

    public void setCollectionPieChartData(PieChartData collectionPieChartData) {
        this.collectionPieChartData = collectionPieChartData;
        notifyPropertyChanged(BR.collectionPieChartData);
    }

    @Bindable
    public BarChartData getCodBarChartData() {
        return codBarChartData;
    }

    public void setCodBarChartData(BarChartData codBarChartData) {
        this.codBarChartData = codBarChartData;
        notifyPropertyChanged(BR.codBarChartData);
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Bindable
    public BarChartData getPendingCollectionBarChartData() {
        return pendingCollectionBarChartData;
    }

    public void setPendingCollectionBarChartData(BarChartData pendingCollectionBarChartData) {
        this.pendingCollectionBarChartData = pendingCollectionBarChartData;
        notifyPropertyChanged(BR.pendingCollectionBarChartData);
    }

    @Bindable
    public BarChartData getSettlementBarChartData() {
        return settlementBarChartData;
    }

    public void setSettlementBarChartData(BarChartData settlementBarChartData) {
        this.settlementBarChartData = settlementBarChartData;
        notifyPropertyChanged(BR.settlementBarChartData);
    }

    @Bindable
    public BarChartData getOweBarChartData() {
        return oweBarChartData;
    }

    public void setOweBarChartData(BarChartData oweBarChartData) {
        this.oweBarChartData = oweBarChartData;
        notifyPropertyChanged(BR.oweBarChartData);
    }

    /**
     * When no report data is loaded, it returns and leaves the earlier chart data in place;
     * otherwise it replaces the pie chart and all four bar charts.
     */
    public void makeCharts() {
        if (!hasResponseData || collectionReportData == null) {
            return;
        }

        // Default pie has three slices: collected, settlement and owe.
        String[] chartLabelsPie = new String[]{"COD Collected", "Settlement", "OWE"};
        float[] chartValuesPie = new float[]{
                (float) collectionReportData.getTotalCollectionAmount(),
                (float) collectionReportData.getTotalSettlementAmount(),
                (float) collectionReportData.getTotalOweAmount()
        };

        // Any pending amount switches to four slices: COD total, pending, settlement, owe. For
        // example COD 1000, pending 200, settlement 500 and owe 300 give slices 1000, 200, 500 and
        // 300.
        if (collectionReportData.getTotalPendingCollectionAmount() > 0) {
            chartLabelsPie = new String[]{"COD Amount", "Pending Collection", "Settlement", "OWE"};
            chartValuesPie = new float[]{
                    (float) collectionReportData.getTotalCodAmount(),
                    (float) collectionReportData.getTotalPendingCollectionAmount(),
                    (float) collectionReportData.getTotalSettlementAmount(),
                    (float) collectionReportData.getTotalOweAmount()
            };
        }

        // Colors follow slice order.
        int[] colorsPie = new int[]{Colors.COLOR_ORDER_COMPLETED, Colors.COLOR_EXTRA_ORDER_COMPLETED, Colors.COLOR_QUEUE_ORDER, Colors.COLOR_REMAINING_ORDER};
        // The pie total and its centre text both use the COD total.
        PieChartData pieChartData = new PieChartData(
                (float) collectionReportData.getTotalCodAmount(),
                chartLabelsPie,
                chartValuesPie,
                colorsPie,
                "Total\n" + collectionReportData.getTotalCodAmount(),
                "\u2022 Collection Report Chart");
        setCollectionPieChartData(pieChartData);

        List<SingleBarData> singleBarDataCodList = new ArrayList<>(), singleBarDataPendingList = new ArrayList<>();
        List<SingleBarData> singleBarDataSettlementList = new ArrayList<>(), singleBarDataOweList = new ArrayList<>();
        // Both maxima start at 0, so days with all-zero or negative amounts clear those charts.
        double maxPendingCollectionAmount = 0, maxOweAmount = 0;
        // Each day adds one bar to each of the four lists under the same date label, so all bar
        // charts keep the server's day order.
        for (DailyCollectionReport dailyCollectionReport : collectionReportData.getDailyCollectionReports()) {
            String date = dailyCollectionReport.getDate();
            maxPendingCollectionAmount = Math.max(dailyCollectionReport.getPendingCollectionAmount(), maxPendingCollectionAmount);
            maxOweAmount = Math.max(dailyCollectionReport.getOweAmount(), maxOweAmount);

            singleBarDataCodList.add(new SingleBarData((float) dailyCollectionReport.getCodAmount(), date));
            singleBarDataPendingList.add(new SingleBarData((float) dailyCollectionReport.getPendingCollectionAmount(), date));
            singleBarDataSettlementList.add(new SingleBarData((float) dailyCollectionReport.getSettlementAmount(), date));
            singleBarDataOweList.add(new SingleBarData((float) dailyCollectionReport.getOweAmount(), date));
        }

        // COD and settlement charts are always set, even when every day is zero.
        BarChartData barChartDataCod = new BarChartData(singleBarDataCodList, "Rs", Colors.COLOR_DELIVERED_ORDER_CHART, false);
        setCodBarChartData(barChartDataCod);

        // When nothing is pending, the pending chart is set to null (which hides it), so none from
        // an earlier fetch stays in place. The owe chart below behaves the same way.
        if (maxPendingCollectionAmount > 0) {
            BarChartData barChartDataPending = new BarChartData(singleBarDataPendingList, "Rs", Colors.COLOR_DELIVERED_ORDER_CHART, false);
            setPendingCollectionBarChartData(barChartDataPending);
        } else {
            setPendingCollectionBarChartData(null);
        }

        BarChartData barChartDataSettlement = new BarChartData(singleBarDataSettlementList, "Rs", Colors.COLOR_DELIVERED_ORDER_CHART, false);
        setSettlementBarChartData(barChartDataSettlement);

        if (maxOweAmount > 0) {
            BarChartData barChartDataOwe = new BarChartData(singleBarDataOweList, "Rs", Colors.COLOR_DELIVERED_ORDER_CHART, false);
            setOweBarChartData(barChartDataOwe);
        } else {
            setOweBarChartData(null);
        }

    }

    /**
     * Bound to the pull-to-refresh spinner; the fragment clears it on every delivery.
     */
    private boolean swipeRefresh;

    @Bindable
    public boolean isSwipeRefresh() {
        return swipeRefresh;
    }

    public void setSwipeRefresh(boolean swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        notifyPropertyChanged(BR.swipeRefresh);
    }
}
