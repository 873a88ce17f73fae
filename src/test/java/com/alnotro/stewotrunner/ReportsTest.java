/*
 * Robolectric tests drive the signed-in app from the drawer's service-history entry through its
 * dashboard header and report tabs against a local stub server. They compare what the views show
 * with what the same server answers when asked directly, so expected values follow the stub's data
 * rather than fixed numbers. Each test starts the server, grants permissions and stores a
 * signed-in state, then builds ContainerActivity; the server is stopped afterwards. Helpers at the
 * bottom flatten views into lists of visible texts and build the expected session rows from the
 * JSON, so asserts compare strings. Some tests stop and restart the server on the same port to
 * reach error pages, retry buttons, toolbar refresh and pull-to-refresh.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.databinding.FragmentTargetReportBinding;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment;
import com.alnotro.stewotrunner.util.AppUtils;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** The service-history screen from the drawer, its dashboard, the session and target reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * ISO dates (yyyy-MM-dd) taken once when the class loads. They go into query strings and are
     * matched against the sessions' "date" fields and the date-range label.
     */
    private static final String TODAY = LocalDate.now().toString(), YESTERDAY = LocalDate.now().minusDays(1).toString();
    /**
     * Set by openServiceHistory, or built directly in the server-down test.
     */
    private ContainerActivity activity;

    /**
     * Server, permissions, then signed-in state, all before any test builds the activity.
     */
    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
        Host.storeSignedIn();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that replaced Host.server with a restarted one,
        // so that one is the one stopped.
        Host.stopServer();
    }

    @Test
    public void drawerOpensTheDashboardHeaderAndTheReportTabs() throws Exception {
        openServiceHistory();
        // The dashboard answer is read straight from the stub, so each expected string below is
        // derived from it.
        JsonObject d = answer("/runner_dashboard?delivery_boy_id=12").getAsJsonObject();
        View header = activity.findViewById(R.id.collapsingToolbar);
        // The header fills asynchronously; seeing the signed-in email shows it has been bound
        // before its texts are read.
        Host.waitFor(() -> texts(header).contains(Host.EMAIL));
        List<String> shown = texts(header);
        // Each string mirrors the header's own format. For a total_earning of 500 the header must
        // show "Rs. 500(Till Date)" with no space before the parenthesis, while today's earning
        // reads like "+ Rs. 40 (today)". total_earning is also expected once on its own as "Rs.
        // 500".
        for (String expected : new String[]{stringOf(d, "rating"), "Rs. " + stringOf(d, "total_earning") + "(Till Date)",
                "+ Rs. " + stringOf(d, "today_earning") + " (today)", stringOf(d, "today_travelled_distance"),
                activity.getString(R.string.total_completed_order, d.get("total_completed_order").getAsInt()),
                activity.getString(R.string.today_completed_order, d.get("today_completed_order").getAsInt()),
                stringOf(d, "min_target_order"), "Rs. " + stringOf(d, "total_earning")}) {
            // Only membership is checked, so the order of texts in the header does not matter.
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
        // The pin bar of the collapsed header expands it again.
        View pin = activity.findViewById(R.id.llPinView);
        assertEquals(View.VISIBLE, pin.getVisibility());
        pin.performClick();
        // Lets the expand run before the pin bar's visibility is read.
        Host.idleFor(1000);
        assertEquals(View.GONE, pin.getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tbServices);
        List<String> titles = new ArrayList<>();
        // String.valueOf keeps a tab without text from throwing; it would show up as "null" and
        // fail the list compare.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // Exact titles in exact order, so adding or reordering a tab fails here.
        assertEquals(List.of("Session History", "Target Report", "Collection Report", "Earning Report"), titles);
        // Each tab's fragment gets its view model from the injected factory, the last one too.
        tabs.getTabAt(3).select();
        Host.idleFor(1000);
        // A non-null view proves the fourth tab's fragment was created and inflated.
        assertNotNull(child(EarningReportFragment.class).getView());
    }

    @Test
    public void sessionReportPagesTheSlotsSessionsAndFollowsSlotDatesAndRefresh() throws Exception {
        openServiceHistory();
        RecyclerView list = child(SessionReportFragment.class).requireView().findViewById(R.id.rvSessionList);
        // More than one item means at least one session row besides the trailing footer row that
        // the expected lists always end with.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The first visible Spinner in the session tab is the slot picker.
        Spinner slots = find(child(SessionReportFragment.class).requireView(), Spinner.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < slots.getCount(); i++) titles.add(slots.getItemAtPosition(i).toString());
        List<String> expected = new ArrayList<>();
        // Slot titles are expected in the order the /slots answer lists them.
        for (JsonElement slot : answer("/slots").getAsJsonArray()) expected.add(stringOf(slot.getAsJsonObject(), "title"));
        assertEquals(expected, titles);

        // The first slot's first page of 5 of today's sessions, a header for the day, and the loading footer.
        JsonObject page1 = sessions(1, TODAY, TODAY, 1);
        // Page 1 ends in "…" because the footer still shows a ProgressBar while another page may
        // follow.
        assertEquals(rows(page1.getAsJsonArray("active_sessions"), "…"), rows(list));
        // Searched from the root view, so the total may sit anywhere in the window.
        assertTrue(texts(list.getRootView()).contains(stringOf(page1, "total_active_time") + " Hr(s)"));
        // Scrolling to the footer brings the last page; the footer goes and scrolling on asks no more.
        scrollToEnd(list);
        // Copied so that appending page 2 leaves page1's own array untouched.
        JsonArray all = page1.getAsJsonArray("active_sessions").deepCopy();
        all.addAll(sessions(1, TODAY, TODAY, 2).getAsJsonArray("active_sessions"));
        // After the last page the footer row shows no text, which the helper renders as "".
        Host.waitFor(() -> rows(list).equals(rows(all, "")));
        scrollToEnd(list);
        // A plain sleep plus an idle gives any further page request time to land; an unchanged
        // list proves none is added.
        Thread.sleep(500);
        Host.idleFor(100);
        assertEquals(rows(all, ""), rows(list));

        // Position 1 of the spinner is expected to query slot_id=2.
        slots.setSelection(1);
        Host.idleFor(100);
        List<String> afternoon = rows(sessions(2, TODAY, TODAY, 1).getAsJsonArray("active_sessions"), "");
        // This slot has a single page, so its expected footer is already empty.
        Host.waitFor(() -> rows(list).equals(afternoon));

        child(SessionReportFragment.class).requireView().findViewById(R.id.tvSessionDateRange).performClick();
        pickRange(YESTERDAY, TODAY);
        List<String> twoDays = rows(sessions(2, YESTERDAY, TODAY, 1).getAsJsonArray("active_sessions"), "");
        Host.waitFor(() -> rows(list).equals(twoDays));
        // A header row for yesterday proves the new range reached the request.
        assertTrue(twoDays.contains(YESTERDAY));
        // The label is both ends formatted by AppUtils.getFormatDate and joined with " to ".
        assertEquals(AppUtils.getFormatDate(java.sql.Date.valueOf(YESTERDAY)) + " to " + AppUtils.getFormatDate(new Date()),
                ((TextView) child(SessionReportFragment.class).requireView().findViewById(R.id.tvSessionDateRange)).getText().toString());

        // The toolbar refresh is the session tab's (it registers last): the list starts again from page 1.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Checked before any idling: the refresh leaves only the footer row, then the same slot
        // and range load again.
        assertEquals(1, list.getAdapter().getItemCount());
        Host.waitFor(() -> rows(list).equals(twoDays));
    }

    @Test
    public void targetReportComputesPieGridAndDailyBarsFromTheAnswer() throws Exception {
        openServiceHistory();
        // The fragment's root view carries its data binding, which gives typed access to the chart
        // and totals.
        FragmentTargetReportBinding target = DataBindingUtil.getBinding(child(TargetReportFragment.class).requireView());
        Host.waitFor(() -> target.layoutPieChart.pieChartTarget.getData() != null);
        JsonObject d = answer("/order_target?delivery_boy_id=12&from_date=" + TODAY + "&to_date=" + TODAY).getAsJsonObject();
        PieData pie = target.layoutPieChart.pieChartTarget.getData();
        // Slice order is completed, extra completed, queued, then remaining; only the y values are
        // compared.
        assertEquals(List.of(floatOf(d, "total_completed_order"), floatOf(d, "total_extra_completed_order"), floatOf(d, "total_queue_order"),
                floatOf(d, "remaining_target_order")), values(pie.getDataSetByIndex(0).getValues()));
        // The centre shows the larger of assigned and minimum target orders; with 8 assigned and a
        // target of 10 it reads "Total\n10".
        assertEquals("Total\n" + Math.max(d.get("total_assigned_order").getAsInt(), d.get("total_min_target_order").getAsInt()),
                target.layoutPieChart.pieChartTarget.getCenterText());
        assertEquals(List.of(stringOf(d, "total_min_target_order"), stringOf(d, "total_completed_order"), stringOf(d, "remaining_target_order")),
                List.of(target.tvTotalTarget.getText().toString(), target.tvTotalCompletedOrder.getText().toString(),
                        target.tvTotalRemainingOrder.getText().toString()));
        // On a one-day range the bar chart's container stays hidden.
        assertEquals(View.GONE, ((View) target.layoutPieChart.barChartTarget.getParent()).getVisibility());

        // The switch swaps the chart for the grid.
        target.switchMaterialReportView.performClick();
        // Gives the switch's view change time to apply.
        Host.idleFor(500);
        assertEquals(View.VISIBLE, target.reportGridView.getVisibility());
        assertEquals(View.GONE, target.layoutPieChart.reportChartView.getVisibility());

        // Over two days, one bar per day of completed orders.
        find(child(TargetReportFragment.class).requireView(), ImageButton.class).performClick();
        pickRange(YESTERDAY, TODAY);
        JsonObject days = answer("/order_target?delivery_boy_id=12&from_date=" + YESTERDAY + "&to_date=" + TODAY).getAsJsonObject();
        // Bar data appears only once the two-day answer is bound.
        Host.waitFor(() -> target.layoutPieChart.barChartTarget.getData() != null);
        List<Float> completed = new ArrayList<>();
        for (JsonElement day : days.getAsJsonArray("breakup_order_reports")) completed.add(floatOf(day.getAsJsonObject(), "completed_order"));
        // Bars follow breakup_order_reports in order, one completed_order count per entry.
        assertEquals(completed, values(((BarDataSet) target.layoutPieChart.barChartTarget.getData().getDataSetByIndex(0)).getValues()));
        // The day labels are looked up by bar index, so they fall on whole x steps only.
        assertEquals(1f, target.layoutPieChart.barChartTarget.getXAxis().getGranularity(), 0f);
        // The totals follow the two-day answer too, not the earlier one-day answer.
        assertEquals(stringOf(days, "total_min_target_order"), target.tvTotalTarget.getText().toString());
    }

    @Test
    public void withTheServerDownErrorPagesShowAndRetryOrRefreshLoad() throws Exception {
        // Kept so the restarted server listens on the same port as before.
        int port = Host.server.port();
        // Built while the server is up; the server is stopped only before the drawer opens, so the
        // service-history requests fail.
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        Host.stopServer();
        openDrawerItem();
        // The service-history root's first child is the dashboard's error page.
        View dashboardError = ((ViewGroup) serviceHistory().requireView()).getChildAt(0);
        Host.waitFor(() -> texts(dashboardError).contains("Error in network connection."));
        RecyclerView list = child(SessionReportFragment.class).requireView().findViewById(R.id.rvSessionList);
        Host.waitFor(() -> texts(child(SessionReportFragment.class).requireView()).contains("Error in network connection."));

        // Assigned back to Host.server so tearDown stops this new instance.
        Host.server = StubServer.start(port);
        // The toolbar refresh (the session tab's) asks for the slots again, and the sessions follow.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertFalse(texts(child(SessionReportFragment.class).requireView()).contains("Error in network connection."));

        // The dashboard error page's own button retries the dashboard alone.
        find(dashboardError, AppCompatButton.class).performClick();
        Host.waitFor(() -> texts(activity.findViewById(R.id.collapsingToolbar)).contains(Host.EMAIL));
        // The email showing again means the dashboard reloaded, and its error page is then gone.
        assertEquals(View.GONE, dashboardError.getVisibility());

        FragmentTargetReportBinding target = DataBindingUtil.getBinding(child(TargetReportFragment.class).requireView());
        // The target tab has its own error page; its first visible button retries the target
        // report.
        find(target.getRoot(), AppCompatButton.class).performClick();
        Host.waitFor(() -> target.layoutPieChart.pieChartTarget.getData() != null);
    }

    @Test
    public void failedSessionPagesShowTheRetryFooterOrTheErrorPageAndLoadAgain() throws Exception {
        openServiceHistory();
        RecyclerView list = child(SessionReportFragment.class).requireView().findViewById(R.id.rvSessionList);
        // The first page must be loaded before the server goes down, so only the next page fails.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 1);
        int port = Host.server.port();
        Host.stopServer();
        scrollToEnd(list);
        // A failed next page turns the last row into the error text followed by the Retry label.
        Host.waitFor(() -> rows(list).get(rows(list).size() - 1).equals("Error in network connection. Retry"));

        Host.server = StubServer.start(port);
        // The retry shows in the footer and above the list (too little room for the list on this screen).
        find(child(SessionReportFragment.class).requireView(), AppCompatButton.class).performClick();
        // Expected is both pages with an empty footer, i.e. the retried page 2 was appended to
        // page 1.
        JsonArray all = sessions(1, TODAY, TODAY, 1).getAsJsonArray("active_sessions");
        all.addAll(sessions(1, TODAY, TODAY, 2).getAsJsonArray("active_sessions"));
        Host.waitFor(() -> rows(list).equals(rows(all, "")));

        // A first page that fails leaves the error page; pulling to refresh asks for the slots and then the sessions.
        Host.stopServer();
        child(SessionReportFragment.class).requireView().findViewById(R.id.tvSessionDateRange).performClick();
        pickRange(YESTERDAY, TODAY);
        Host.waitFor(() -> texts(child(SessionReportFragment.class).requireView()).contains("Error in network connection."));
        // With the first page failed, the adapter keeps a single row and the error page covers the
        // list.
        assertEquals(1, list.getAdapter().getItemCount());
        Host.server = StubServer.start(port);
        pullToRefresh(child(SessionReportFragment.class).requireView());
        // After the pull only page 1 of the new range is expected, so its footer still reads "…".
        List<String> firstPage = rows(sessions(1, YESTERDAY, TODAY, 1).getAsJsonArray("active_sessions"), "…");
        Host.waitFor(() -> rows(list).equals(firstPage));
    }

    // ---- the app's path and what it shows ----

    private void openServiceHistory() {
        // setup() runs the activity through create, start and resume before the drawer is used.
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        openDrawerItem();
    }

    private void openDrawerItem() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action as a tap on it would, without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.action_nav_servicehistory, 0);
        // Gives the fragment transaction and the first requests time to run.
        Host.idleFor(1000);
    }

    private Fragment serviceHistory() {
        // The service-history fragment is found by the tag taken from AppConstant.SERVICE_HISTORY.
        return activity.getSupportFragmentManager().findFragmentByTag(AppConstant.SERVICE_HISTORY.toString());
    }

    private <T extends Fragment> T child(Class<T> type) {
        // Searches only the service-history fragment's child manager, where the report tabs live;
        // the AssertionError names the missing type.
        for (Fragment f : serviceHistory().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The pull's end: Robolectric draws nothing, so the spinner never settles to call the listener the layout holds. */
    private static void pullToRefresh(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    private static void scrollToEnd(RecyclerView list) {
        // The last position is the footer row; idling lets the list's scroll handling react and
        // ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idleFor(100);
    }

    /** Taps the two days in the open date range picker of the report tabs, as a user does, and confirms. */
    private void pickRange(String from, String to) {
        // Each day becomes midnight UTC in epoch milliseconds before it is handed to
        // Host.pickRange.
        Host.pickRange(serviceHistory().getChildFragmentManager(),
                LocalDate.parse(from).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                LocalDate.parse(to).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /** The session list as the adapter shows it, row by row: a bound view's visible texts ("…" for the loading footer). */
    private static List<String> rows(RecyclerView list) {
        // The raw adapter is cast so that createViewHolder and bindViewHolder accept a plain
        // ViewHolder.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows off screen are
            // included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Bindings are applied at once rather than on the next frame; every row layout must be
            // data-bound, or getBinding returns null here.
            DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
            // A row whose visible texts are "1", "10:00", "11:00" and "1:00" becomes "1 10:00
            // 11:00 1:00".
            rows.add(String.join(" ", texts(holder.itemView)));
        }
        return rows;
    }

    /** What the list should show for these sessions: a header when the date changes, rows numbered per date, the footer. */
    private static List<String> rows(JsonArray sessions, String footer) {
        List<String> rows = new ArrayList<>();
        // Starting from an empty date, the first session always opens a header.
        String date = "";
        int n = 0;
        for (JsonElement e : sessions) {
            JsonObject session = e.getAsJsonObject();
            // Sessions dated A, A, B give A, "1 …", "2 …", B, "1 …", then the footer: numbering
            // restarts at each new date.
            if (!stringOf(session, "date").equals(date)) {
                date = stringOf(session, "date");
                rows.add(date);
                n = 0;
            }
            rows.add(++n + " " + stringOf(session, "start_time") + " " + stringOf(session, "end_time") + " " + stringOf(session, "active_time"));
        }
        // The footer row is always last, whatever the sessions.
        rows.add(footer);
        return rows;
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return texts;
        // A ProgressBar stands as "…", which is how the loading footer is told apart.
        if (v instanceof ProgressBar) texts.add("…");
        // Any TextView subclass counts, so buttons and edit fields add their text too.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited depth-first, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    /** The first visible view of the type. */
    private static <T extends View> T find(View v, Class<T> type) {
        // Hidden subtrees are never searched, so a hidden match is not returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The first match in depth-first order wins; null when none is visible.
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<Float> values(List<? extends Entry> entries) {
        List<Float> values = new ArrayList<>();
        // Only y values are collected; x positions are not compared.
        for (Entry e : entries) values.add(e.getY());
        return values;
    }

    // ---- the stub server's answers ----

    private static JsonObject sessions(int slot, String from, String to, int page) throws Exception {
        // count=5 is the page size the app asks for; the test fetches the same pages to know what
        // each one holds.
        return answer("/session_history?delivery_boy_id=12&slot_id=" + slot + "&from_date=" + from + "&to_date=" + to
                + "&pagination=yes&page=" + page + "&count=5").getAsJsonObject();
    }

    private static JsonElement answer(String pathAndQuery) throws Exception {
        // The stub's answers carry their content under "data".
        return Host.get(pathAndQuery).get("data");
    }

    private static String stringOf(JsonObject o, String key) {
        // A missing key makes o.get return null, so the test fails here with a
        // NullPointerException.
        return o.get(key).getAsString();
    }

    private static float floatOf(JsonObject o, String key) {
        // getAsFloat also accepts numbers sent as strings, so the charts' floats compare directly.
        return o.get(key).getAsFloat();
    }
}
