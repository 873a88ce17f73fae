/*
 * Robolectric tests that reach the collection and earning report tabs the way a user does, through
 * ContainerActivity's drawer, against a local stub server that setUp starts with every permission
 * granted and a signed-in rider stored. Most expected figures are read from the same stub server
 * with the same query the app sends, so the tests compare screen and view-model state with the
 * server's JSON rather than with fixed numbers. Helpers walk the view tree for visible texts,
 * fetch tab fragments from the pager's child fragment manager, and drive pickers and dialogs
 * through Host.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.chart.PieChartData;
import com.alnotro.stewotrunner.model.earningreport.EarningData;
import com.alnotro.stewotrunner.model.earningreport.EarningReportData;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/** The collection report with settling the owed amount, and the earning report. */
@RunWith(RobolectricTestRunner.class)
public class CollectionEarningTest {
    /**
     * Set by openTab; tab, tabs, pay and leaveTabAndComeBack all read it, so they only work after
     * openTab.
     */
    private ContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built, so the app's first request finds it
        // listening.
        Host.startServer();
        Host.grantAll();
        Host.storeSignedIn();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** ContainerActivity → drawer "service history" → the tab, as a user gets there. */
    private Fragment openTab(int position, Class<? extends Fragment> type) {
        // setup() takes the activity through create, start and resume, so the drawer and the
        // fragment container exist before the menu action is performed.
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.action_nav_servicehistory, 0);
        // Idling lets the fragment transaction run and the pager create its tab fragments before
        // the page is switched.
        Host.idleFor(500);
        ((ViewPager) activity.findViewById(R.id.viewPagerServices)).setCurrentItem(position);
        Host.idleFor(500);
        return tab(type);
    }

    private Fragment tab(Class<? extends Fragment> type) {
        // Only the pager's child fragments are searched; the first instance of the type is
        // returned, and a missing tab fails the test at once.
        for (Fragment f : tabs().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private FragmentManager tabs() {
        // The tabs live in the child fragment manager of the fragment in container_layout, not in
        // the activity's own manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout).getChildFragmentManager();
    }

    private static CollectionReportState collection(Fragment f) {
        // Reads the report state through the view model held for this fragment, which is what the
        // assertions inspect besides the visible texts.
        return new ViewModelProvider(f).get(CollectionReportViewModel.class).getCollectionReportState();
    }

    private static EarningReportState earning(Fragment f) {
        return new ViewModelProvider(f).get(EarningReportViewModel.class).getEarningReportState();
    }

    private static JsonObject collectionAnswer(String from, String to) throws Exception {
        // Queries the stub server directly with the path and rider id 12 that the app is expected
        // to use, and returns only the data object for comparison.
        return Host.get("/api/v2/reports/delivery_boy_collection_report?from_date=" + from + "&to_date=" + to
                + "&delivery_boy_id=12").getAsJsonObject("data");
    }

    /**
     * Depth-first with each parent before its children, so index 0 is the first match in layout
     * order; the tests rely on this to pick the date text, the spinner and the date button.
     */
    private static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so texts on hidden layouts are left
        // out.
        for (TextView t : find(root, TextView.class)) if (t.isShown()) texts.add(t.getText().toString());
        return texts;
    }

    private static String day(long utcMidnight) {
        // Formats in the default time zone; the values passed in are UTC midnights like those the
        // range picker works with.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(utcMidnight));
    }

    @Test
    public void collectionReportShowsTheServersTotalsAndChartsAndReloadsForPickedDates() throws Exception {
        Fragment tab = openTab(2, CollectionReportFragment.class);
        CollectionReportState state = collection(tab);
        // The report loads asynchronously after the tab appears, so the test waits for the
        // response flag before reading the screen.
        Host.waitFor(state::isHasResponseData);
        String today = LocalDate.now().toString();
        // Today alone is the range the tab requests first, so the same query gives the figures on
        // screen.
        JsonObject answer = collectionAnswer(today, today);

        List<String> shown = shownTexts(tab.getView());
        // These literal amounts are the stub server's fixed figures for today; they change if its
        // data changes.
        assertTrue(shown.contains("Rs.500.0"));
        assertTrue(shown.contains("• Total COD Amount Rs. 1780.0"));
        assertTrue(shown.contains("• Pending Collection Amount Rs. 920.0"));
        assertTrue(shown.contains("• Settlement Amount Rs. 360.0"));
        assertTrue(shown.contains("• Total OWE Amount Rs. 500.0"));
        assertTrue(shown.contains(" Pay Rs. 500.0"));

        // Something is pending, so the pie has four slices.
        PieChartData pie = state.getCollectionPieChartData();
        assertEquals("[COD Amount, Pending Collection, Settlement, OWE]", Arrays.toString(pie.getEntityNames()));
        String[] totals = {"total_cod_amount", "total_pending_collection_amount", "total_settlement_amount", "total_owe_amount"};
        // Slice values follow the order of the names and are compared within 0.001 because the
        // chart stores floats.
        for (int i = 0; i < 4; i++) assertEquals(answer.get(totals[i]).getAsFloat(), pie.getEntityValues()[i], 0.001);
        // The pie centre is "Total", a newline, then the COD total as a double, for example
        // "Total\n1780.0".
        assertEquals("Total\n" + answer.get("total_cod_amount").getAsDouble(), pie.getContentText());
        // With a one-day range each bar chart is expected to hold exactly one bar, matching the
        // first breakup row.
        JsonObject row = answer.getAsJsonArray("breakup_collection_reports").get(0).getAsJsonObject();
        assertBar(state.getCodBarChartData().getDataList(), row, "cod_amount");
        assertBar(state.getPendingCollectionBarChartData().getDataList(), row, "pending_collection_amount");
        assertBar(state.getSettlementBarChartData().getDataList(), row, "settlement_amount");
        assertBar(state.getOweBarChartData().getDataList(), row, "owe_amount");

        // The date text opens the range picker; the month so far is reported.
        long toUtc = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // The month so far runs from the first of this month to today, both as UTC midnights in
        // milliseconds.
        long fromUtc = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // The first TextView in the tab is the date text that opens the range picker.
        find(tab.getView(), TextView.class).get(0).performClick();
        Host.idleFor(500);
        Host.pickRange(tabs(), fromUtc, toUtc);
        assertEquals(day(fromUtc), state.getFromDateStr());
        assertEquals(day(toUtc), state.getToDateStr());
        Host.waitFor(state::isHasResponseData);
        JsonObject month = collectionAnswer(day(fromUtc), day(toUtc));
        assertTrue(shownTexts(tab.getView()).contains("• Total COD Amount Rs. " + month.get("total_cod_amount").getAsDouble()));
        // The month range gives one COD bar per breakup row the server returns.
        assertEquals(month.getAsJsonArray("breakup_collection_reports").size(), state.getCodBarChartData().getDataList().size());

        // The switch turns the chart into the table of collected, settled and owed.
        ((CompoundButton) tab.getView().findViewById(R.id.switchMaterialReportView)).setChecked(true);
        Host.idleFor(500);
        // With the table shown, each of the three month totals must appear as "Rs. " followed by
        // its double.
        for (String total : new String[]{"total_collection_amount", "total_settlement_amount", "total_owe_amount"}) {
            assertTrue(shownTexts(tab.getView()).contains("Rs. " + month.get(total).getAsDouble()));
        }

        // A range runs at most the start month's length: from last month's first day to this month's first, no further.
        LocalDate lastMonth = LocalDate.now(ZoneOffset.UTC).minusMonths(1).withDayOfMonth(1);
        long lastUtc = lastMonth.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // Adds the start month's length in days to its first day, which lands on the first of this
        // month; for March 1 that is 31 × 86,400,000 ms later, giving April 1.
        long monthOn = lastUtc + lastMonth.lengthOfMonth() * 86_400_000L;
        find(tab.getView(), TextView.class).get(0).performClick();
        // One day past the limit is refused, so the from date keeps the first of this month from
        // the earlier pick.
        Host.pickRange(tabs(), lastUtc, monthOn + 86_400_000L);
        assertEquals(day(fromUtc), state.getFromDateStr());
        find(tab.getView(), TextView.class).get(0).performClick();
        // A range of exactly the limit is accepted, and both of its ends become the state's dates.
        Host.pickRange(tabs(), lastUtc, monthOn);
        assertEquals(day(lastUtc), state.getFromDateStr());
        assertEquals(day(monthOn), state.getToDateStr());
        // A picker closed without a pick does not open again when the tab's view is made anew.
        find(tab.getView(), TextView.class).get(0).performClick();
        Host.idleFor(500);
        // Dismissing the picker stands for closing it without picking.
        for (Fragment f : tabs().getFragments()) if (f instanceof MaterialDatePicker) ((MaterialDatePicker<?>) f).dismiss();
        leaveTabAndComeBack();
        // After the view is rebuilt, no date picker may be back among the tab fragments.
        for (Fragment f : tabs().getFragments()) assertFalse(f instanceof MaterialDatePicker);
    }

    /** Another tab two pages away and back: the report tab's view is made anew. */
    private void leaveTabAndComeBack() {
        // Page 0 is two pages from the report tab at 2, beyond ViewPager's default off-screen
        // limit of one, so the tab's view is destroyed and is made anew on return.
        ViewPager pager = activity.findViewById(R.id.viewPagerServices);
        pager.setCurrentItem(0);
        Host.idleFor(500);
        pager.setCurrentItem(2);
        Host.idleFor(500);
    }

    private static void assertBar(List<SingleBarData> bars, JsonObject row, String key) {
        // A one-day range gives one bar whose value matches the row within float tolerance and
        // whose label is the row's date.
        assertEquals(1, bars.size());
        assertEquals(row.get(key).getAsFloat(), bars.get(0).getValue(), 0.001);
        assertEquals(row.get("date").getAsString(), bars.get(0).getLabel());
    }

    @Test
    public void settlingTheOwedAmountThroughRazorpayDebitsItAndAPaymentErrorOnlyShowsItsToast() throws Exception {
        // A phone without Google Play services: Razorpay's advertising-id lookup is refused at once instead of
        // waiting, inside AsyncTask's shared executor, for a service binder Robolectric never hands over.
        shadowOf(Host.app()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Fragment tab = openTab(2, CollectionReportFragment.class);
        CollectionReportState state = collection(tab);
        Host.waitFor(state::isHasResponseData);
        String today = LocalDate.now().toString();

        // The first payment fails in Razorpay's checkout.
        Intent checkout = pay(tab, "order_1");
        // NETWORK_ERROR as the result code sends the result down the checkout's error path, with
        // the error JSON under RESULT.
        shadowOf(activity).receiveResult(checkout, Checkout.NETWORK_ERROR,
                new Intent().putExtra("RESULT", "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment failed\"}}"));
        Host.idleFor(500);
        assertEquals("Sorry, We are unable to complete your payment process.", ShadowToast.getTextOfLatestToast());
        // The server still reports 500 owed, so the failed payment changed nothing there.
        assertEquals(500, collectionAnswer(today, today).get("total_owe_amount").getAsDouble(), 0);

        // Leaving the tab and coming back opens no second checkout for that order.
        leaveTabAndComeBack();
        // A real sleep gives background threads time to act before the main looper is idled, so a
        // reopened checkout would show up as a started activity.
        Thread.sleep(300);
        Host.idleFor(500);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second one succeeds: Razorpay hands the payment to ContainerActivity.onPaymentSuccess.
        checkout = pay(tab, "order_2");
        // Result code 1 carries the success payload, whose order id matches the order this
        // checkout was opened with.
        shadowOf(activity).receiveResult(checkout, 1, new Intent().putExtra("RESULT",
                "{\"razorpay_payment_id\":\"pay_1\",\"razorpay_order_id\":\"order_2\",\"razorpay_signature\":\"sig\"}"));
        // Waits for the reload that follows the payment, marked by an owed total of zero, rather
        // than any earlier response.
        Host.waitFor(() -> state.isHasResponseData() && state.getCollectionReportData().getTotalOweAmount() == 0);
        assertEquals(0, collectionAnswer(today, today).get("total_owe_amount").getAsDouble(), 0);
        assertTrue(shownTexts(tab.getView()).contains(" Pay Rs. 0.0"));
        // Nothing owed today any more: the owe chart of the earlier fetch is gone.
        assertNull(state.getOweBarChartData());
        // The payment callback leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    /** Pay → the server's Razorpay order → Razorpay's checkout activity started with it. */
    private Intent pay(Fragment tab, String orderId) throws Exception {
        // The settle button asks the server for an order, and the checkout activity starts only
        // after that answer arrives.
        tab.getView().findViewById(R.id.btPieChartRazorSettle).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda saves it in the
        // array for use after the wait.
        Host.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent checkout = started[0];
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // Resolving the intent shows that the checkout activity is declared for the app.
        assertNotNull(activity.getPackageManager().resolveActivity(checkout, 0));
        // The options JSON must carry the order id the server issued for this payment.
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"order_id\":\"" + orderId + "\""));
        return checkout;
    }

    @Test
    public void earningReportShowsTheServersEarningsChartsAndPeakTimes() throws Exception {
        Fragment tab = openTab(3, EarningReportFragment.class);
        EarningReportState state = earning(tab);
        // Waits for the peak chart views, which the assertions below need.
        Host.waitFor(() -> state.getPeakChartViews() != null);
        String today = LocalDate.now().toString();
        // The first request uses the Weekly filter for today, so the same query is sent here for
        // the comparison.
        JsonObject answer = Host.get("/earning_report?from_date=" + today + "&to_date=" + today
                + "&report_filter_by=Weekly&delivery_boy_id=12").getAsJsonObject("data");

        List<String> shown = shownTexts(tab.getView());
        assertTrue(shown.contains("TOTAL : Rs. " + answer.get("total_earn_with_mg").getAsDouble()));
        // The count of 3 delivered orders is a literal from the stub server's data.
        assertTrue(shown.contains(" • Delivered orders 3 @ Rs. " + answer.get("base_earn_per_order").getAsDouble()));
        JsonObject row = answer.getAsJsonArray("earning_break_up").get(0).getAsJsonObject();
        assertEquals(row.get("completed_order").getAsFloat(), state.getOrderBarChart().getDataList().get(0).getValue(), 0);
        assertEquals(row.get("travelled_distance").getAsFloat(), state.getDistanceBarChart().getDataList().get(0).getValue(), 0.001);
        assertEquals(row.get("login_time").getAsFloat(), state.getTimeBarChart().getDataList().get(0).getValue(), 0.001);

        // One title and one chart per peak time, each chart holding that peak time's hours.
        JsonArray peaks = row.getAsJsonArray("peak_times");
        List<View> views = state.getPeakChartViews();
        // Views alternate title then chart for each peak time; with two peaks, indices 0 and 2 are
        // titles and 1 and 3 are charts.
        assertEquals(2 * peaks.size(), views.size());
        for (int i = 0; i < peaks.size(); i++) {
            JsonObject peak = peaks.get(i).getAsJsonObject();
            assertEquals(peak.get("title").getAsString(), ((TextView) views.get(2 * i)).getText().toString());
            assertTrue(views.get(2 * i + 1) instanceof BarChart);
            assertNotNull("added to the screen", views.get(2 * i + 1).getParent());
        }
        // views.get(3) is the second peak's chart, and its first bar holds that peak's
        // active_time.
        assertEquals(peaks.get(1).getAsJsonObject().get("active_time").getAsFloat(),
                ((BarDataSet) ((BarChart) views.get(3)).getData().getDataSetByIndex(0)).getValues().get(0).getY(), 0.001);

        // The switch shows the grid.
        ((CompoundButton) tab.getView().findViewById(R.id.switchMaterialReportView)).setChecked(true);
        Host.idleFor(500);
        assertTrue(shownTexts(tab.getView()).containsAll(List.of("Rs." + answer.get("total_earn_with_mg").getAsDouble(),
                "Rs." + answer.get("earn_for_order").getAsDouble(), "Rs." + answer.get("earned_amount_for_active_time").getAsDouble())));
    }

    @Test
    public void eachPeriodSendsItsFilterAndDateRange() throws Exception {
        Fragment tab = openTab(3, EarningReportFragment.class);
        EarningReportState state = earning(tab);
        Host.waitFor(state::getHasResponseData);
        // The first spinner is the period selector, and the first image button opens the date
        // picker for the chosen period.
        Spinner periods = find(tab.getView(), Spinner.class).get(0);
        View dates = find(tab.getView(), ImageButton.class).get(0);
        LocalDate today = LocalDate.now();

        // Daily: one date.
        periods.setSelection(0);
        Host.idleFor(100);
        dates.performClick();
        // Daily uses the platform DatePickerDialog, whose months count from zero, hence the minus
        // 1.
        DatePickerDialog daily = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = today.minusDays(1);
        daily.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        daily.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(100);
        assertPeriod(state, "Daily", yesterday.toString(), yesterday.toString());

        // Weekly: from the week's first day (within this month) to today.
        periods.setSelection(1);
        Host.idleFor(100);
        dates.performClick();
        Host.idleFor(500);
        LocalDate todayUtc = LocalDate.now(ZoneOffset.UTC);
        // The week's first day comes from the default locale. If it falls in the previous month,
        // the range starts on the first of this month; for example, Wednesday the 2nd with weeks
        // starting Monday gives Monday the 31st, so the range starts on the 1st.
        LocalDate weekStart = todayUtc.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()));
        long fromUtc = (weekStart.getMonth() == todayUtc.getMonth() ? weekStart : todayUtc.withDayOfMonth(1))
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long toUtc = todayUtc.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Host.pickRange(tabs(), fromUtc, toUtc);
        assertPeriod(state, "Weekly", day(fromUtc), day(toUtc));

        // Monthly: the current month, from its first day to today, one row a week.
        periods.setSelection(2);
        Host.idleFor(100);
        dates.performClick();
        Host.idleFor(500);
        // Monthly opens a dialog fragment tagged MonthYearDialog in the tabs' manager; its OK
        // button is pressed with the preset month.
        AlertDialog monthly = (AlertDialog) ((DialogFragment) tabs().findFragmentByTag("MonthYearDialog")).getDialog();
        monthly.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(100);
        assertPeriod(state, "Monthly", today.withDayOfMonth(1).toString(), today.toString());
        for (EarningData row : state.getEarningReportData().getEarningDataList()) {
            // Each monthly row ends on a Sunday, except the last, which ends today.
            assertTrue(LocalDate.parse(row.getEndDate()).getDayOfWeek() == DayOfWeek.SUNDAY
                    || row.getEndDate().equals(today.toString()));
        }
    }

    private static void assertPeriod(EarningReportState state, String filter, String from, String to) throws Exception {
        assertEquals(filter, state.getDateFilter());
        assertEquals(from, state.getFromDateStr());
        assertEquals(to, state.getToDateStr());
        // Waits for the request to finish; the answer's filter and its first and last row dates
        // must then match what was sent.
        Host.waitFor(() -> !state.getRequestLoading());
        EarningReportData answer = state.getEarningReportData();
        assertEquals(filter, answer.getReportFilterBy());
        List<EarningData> rows = answer.getEarningDataList();
        assertEquals(from, rows.get(0).getStartDate());
        assertEquals(to, rows.get(rows.size() - 1).getEndDate());
    }

    @Test
    public void errorPagesShowTheErrorAndTheirRetryReloads() throws Exception {
        // The port is kept so that the server can come back on the address the app already uses.
        int port = Host.server.port();
        Host.stopServer();
        // With the server down, both tabs fail their first load; tab 3 exists too because it lies
        // within one page of tab 2.
        Fragment collectionTab = openTab(2, CollectionReportFragment.class);
        Fragment earningTab = tab(EarningReportFragment.class);
        CollectionReportState collection = collection(collectionTab);
        EarningReportState earning = earning(earningTab);
        Host.waitFor(() -> collection.getErrorData() != null && earning.getErrorData() != null);
        Host.idleFor(100);
        TextView collectionRetry = retry(collectionTab), earningRetry = retry(earningTab);
        assertTrue(shownTexts(collectionTab.getView()).contains(collection.getErrorData().getErrorMessage()));
        assertTrue(shownTexts(earningTab.getView()).contains(earning.getErrorData().getErrorMessage()));

        // Restarting on the same port lets each retry reach the server.
        Host.server = StubServer.start(port);
        collectionRetry.performClick();
        earningRetry.performClick();
        Host.waitFor(() -> collection.isHasResponseData() && earning.getPeakChartViews() != null);
        Host.idleFor(100);
        // After a successful reload, the retry texts are no longer shown.
        assertFalse(collectionRetry.isShown());
        assertFalse(earningRetry.isShown());
        assertTrue(shownTexts(collectionTab.getView()).contains(" Pay Rs. 500.0"));
    }

    private static TextView retry(Fragment tab) {
        for (TextView t : find(tab.getView(), TextView.class)) {
            // The retry control is the visible TextView whose text is "Retry".
            if (t.isShown() && t.getText().toString().equals("Retry")) return t;
        }
        throw new AssertionError("no error page shown");
    }
}
