/*
 * Runs Robolectric tests that drive ContainerActivity's dashboard as a user would: a slider
 * chooses delivery or pickup mode, and the DeliveryFragment that opens shows assigned and picked
 * lists in tabs. Rows are tapped through reached, verify, arrived, OTP and settlement, against the
 * stub server. Tests check both the rows on screen and the stub server's stored order records,
 * which show what the app sent. Replies arrive on the main looper, so every check waits with
 * Host.waitFor or Host.idleFor. In some tests ShadowPausedAsyncTask's executor is swapped out to
 * hold background tasks back, then restored before the held tasks run.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.stewotrunner.apiservices.repository.GMapV2Direction;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.RecyclerProgressBarAdapter;
import com.alnotro.stewotrunner.ui.adapter.listView.OrderViewAdapter;
import com.alnotro.stewotrunner.ui.dialog.VerifyOrderDialog;
import com.alnotro.stewotrunner.ui.fragment.AssignedOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.DeliveryFragment;
import com.alnotro.stewotrunner.util.LocationUpdaterService;
import com.alnotro.stewotrunner.util.notification.OrderNotificationModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard slider, the assigned and picked lists, OTP, delivery, returns, the route. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Set by open() in every test that uses the dashboard; the directions test builds the activity
     * itself.
     */
    private ContainerActivity activity;
    /**
     * Holds the "Delivery" or the "Pickup" fragment, depending on the mode open() chose.
     */
    private DeliveryFragment delivery;

    @Before
    public void setUp() throws Exception {
        // The server must run before storeSignedIn, which posts a sign-in to it. The activity is
        // built only later, by each test.
        Host.startServer();
        Host.grantAll();
        Host.storeSignedIn();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    private static void touch(View v, int action, float x) {
        // Uses the same time for down time and event time, with y at the view's vertical centre.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
    }

    /** The dashboard as the user meets it: press the action button, slide to an end and let go. */
    private void open(boolean deliveryMode) {
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        // Pressing the action button first reveals or enables the mode slider, which the slide
        // below needs.
        touch(activity.findViewById(R.id.fbtn_action), MotionEvent.ACTION_DOWN, 1);
        SeekBar slider = activity.findViewById(R.id.sb_modeSelector);
        // Goes one pixel in from the chosen end: with a width of 100, delivery mode touches x = 99
        // and pickup mode touches x = 1.
        float x = deliveryMode ? slider.getWidth() - 1 : 1;
        touch(slider, MotionEvent.ACTION_DOWN, x);
        touch(slider, MotionEvent.ACTION_UP, x);
        // Advances the clock so that the mode's fragment transaction commits before the fragment
        // is looked up.
        Host.idleFor(200);
        delivery = (DeliveryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(deliveryMode ? "Delivery" : "Pickup");
    }

    /** Waits until the list shows n orders (one row more: the footer, or the empty row). */
    private RecyclerView rows(int listId, int n) throws InterruptedException {
        RecyclerView rv = activity.findViewById(listId);
        // Checks the adapter type as well as the count, so the progress adapter shown before the
        // first page is not mistaken for the list. Ten orders means 11 items.
        Host.waitFor(() -> rv.getAdapter() instanceof OrderViewAdapter && rv.getAdapter().getItemCount() == n + 1);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolls and then idles so the holder is laid out; without this,
        // findViewHolderForAdapterPosition can return null for an off-screen position. Scrolling
        // to the last position also reaches the list's end.
        rv.scrollToPosition(position);
        Host.idleFor(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void showPickedTab() {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.idleFor(200);
    }

    private List<Integer> assignedIds() {
        List<Integer> ids = new ArrayList<>();
        // Collects ids from every AssignedOrderFragment among DeliveryFragment's children, in
        // fragment-manager order.
        for (Fragment f : delivery.getChildFragmentManager().getFragments()) {
            if (f instanceof AssignedOrderFragment) for (Order o : ((AssignedOrderFragment) f).orders) ids.add(o.getId());
        }
        return ids;
    }

    /** Taps the picked row's verify button ("arrived") and waits for the row to show the settlement button. */
    private View arrive(RecyclerView picked, int position) throws InterruptedException {
        row(picked, position).findViewById(R.id.bt_verify_order).performClick();
        // Looks the row up again on every poll, because the holder at that position can be rebound
        // when the reply updates the list.
        Host.waitFor(() -> row(picked, position).findViewById(R.id.bt_settlement).getVisibility() == View.VISIBLE);
        return row(picked, position);
    }

    private static AlertDialog enterOtp(View row, String otp) {
        row.findViewById(R.id.bt_settlement).performClick();
        // The settlement tap shows the OTP dialog, so it is the latest dialog here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_verify_otp)).setText(otp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private static String status(int orderId) {
        // Reads the stub server's record, so this checks what the app reported rather than what
        // the row displays.
        return Host.server.order(orderId).get("order_status_id").getAsString();
    }

    @Test
    public void sliderOpensDeliveryModeWithTabsAndProgressRowUntilTheFirstPage() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Queues AsyncTask work instead of running it, so the first page cannot load while the
        // progress adapter is asserted.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        open(true);
        assertEquals(1, DeliveryFragment.viewType);
        assertEquals("Delivery", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Assigned", tabs.getTabAt(0).getText());
        assertEquals("Picked", tabs.getTabAt(1).getText());
        RecyclerView assigned = activity.findViewById(R.id.rv_order_assigned);
        assertTrue(assigned.getAdapter() instanceof RecyclerProgressBarAdapter);

        // Restores the real executor before replaying the queued tasks, so any tasks they start
        // also run.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        held.forEach(Runnable::run);
        // The assigned tab holds ten orders, ids 101 to 110; the picked tab holds five.
        rows(R.id.rv_order_assigned, 10);
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 109, 110), assignedIds());
        rows(R.id.rv_order_picked, 5);
    }

    @Test
    public void pickupModeCollectsAfterARefusedTryAndDropsOffReturnItems() throws Exception {
        open(false);
        // Pickup mode sets viewType 2, where delivery mode set 1.
        assertEquals(2, DeliveryFragment.viewType);
        View item = row(rows(R.id.rv_order_assigned, 2), 0);
        assertEquals("#501", text(item, R.id.tv_order_id));
        assertEquals("Collect", text(item, R.id.bt_verify_order));
        assertEquals(View.INVISIBLE, item.findViewById(R.id.bt_settlement).getVisibility());
        assertEquals(Host.server.order(501).get("pick_from").getAsString(), text(item, R.id.tv_outlet_addrs));
        // The next request to this path fails once, so the first Collect tap shows the generic
        // error toast and must hide its progress dialog.
        Host.server.refuseNext("/api/v2/return_items/501");
        item.findViewById(R.id.bt_verify_order).performClick();
        Host.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("progress hidden after a failed collect", ShadowDialog.getLatestDialog().isShowing());
        // This retry is still unanswered when the push below is handled, which tests a list change
        // during a pending collect.
        item.findViewById(R.id.bt_verify_order).performClick();
        // A new order pushed before the collect answers goes ahead of the row; the collected item's row goes.
        OrderNotificationModel push = new OrderNotificationModel();
        push.setOrder(new Gson().fromJson(Host.server.order(112), Order.class));
        activity.updateUiForPush(push);
        rows(R.id.rv_order_assigned, 2);
        // The pushed 112 is placed ahead of 502, and 501 is gone once collected. The server
        // records 501 at status 5.
        assertEquals(Arrays.asList(112, 502), assignedIds());
        assertEquals("5", status(501));

        showPickedTab();
        RecyclerView picked = rows(R.id.rv_order_picked, 2);
        View collected = row(picked, 1);
        assertEquals("#503", text(collected, R.id.tv_order_id));
        assertEquals("DROP OFF", text(collected, R.id.bt_verify_order));
        assertEquals(View.INVISIBLE, collected.findViewById(R.id.bt_settlement).getVisibility());
        // The drop-off is refused once. The row must stay, and the server must still hold status 5
        // for 503.
        Host.server.refuseNext("/api/v2/return_items/503");
        int toasts = ShadowToast.shownToastCount();
        collected.findViewById(R.id.bt_verify_order).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(activity.getString(R.string.server_er_msg), ShadowToast.getTextOfLatestToast());
        rows(R.id.rv_order_picked, 2);
        assertEquals("5", status(503));
        // The retry succeeds: the row leaves the picked list, a "Dropped" toast shows and the
        // server records status 6.
        row(picked, 1).findViewById(R.id.bt_verify_order).performClick();
        rows(R.id.rv_order_picked, 1);
        assertEquals("Dropped", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(503));
    }

    @Test
    public void assignedListPagesUpToCountAndRefreshRestartsAtPageOne() throws Exception {
        open(true);
        RecyclerView assigned = rows(R.id.rv_order_assigned, 10);
        // The end is reached twice before page 2 answers: page 2 is added once.
        List<Runnable> held = new ArrayList<>();
        // Holding tasks back while position 10 (the footer) is reached, left and reached again
        // means both end-of-list events fire before page 2 can answer.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        row(assigned, 10);
        row(assigned, 0);
        row(assigned, 10);
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Only 111 and 112 may follow the first ten; a second page-2 load would append them again.
        held.forEach(Runnable::run);
        Host.waitFor(() -> assignedIds().size() > 10);
        // Gives any stray background load time to finish before the looper delivers its result, so
        // a duplicate would show up.
        Thread.sleep(300);
        Host.idleFor(100);
        assertEquals(Arrays.asList(111, 112), assignedIds().subList(10, assignedIds().size()));

        row(assigned, 0);
        // Position 12 is the footer of 12 orders. Reaching it again must load nothing, so the
        // count stays 13 (12 orders plus footer).
        row(assigned, 12);
        Thread.sleep(300);
        Host.idleFor(100);
        assertEquals(13, assigned.getAdapter().getItemCount());

        // Scrolls to the top, so the pull is taken as a refresh rather than a list scroll.
        row(assigned, 0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.assignorderSwipeRefreshLayout);
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down at y 10, moves to 40, 300 and 600, then an up at 600: a pull far enough to start
        // the refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, step[1], 0));
        }
        // Robolectric never ends the spinner's view animation (robolectric#5375); end it as a drawn frame would.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        // The refresh has started but cannot finish until the spinner's animation-end listener
        // runs.
        assertTrue(swipe.isRefreshing());
        ((Animation.AnimationListener) spinnerEnd.get(swipe)).onAnimationEnd(null);
        // The refresh reloads page one only, so the list drops back from 12 orders to 10.
        rows(R.id.rv_order_assigned, 10);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void billExpandsAndCollapses() throws Exception {
        open(true);
        View order = row(rows(R.id.rv_order_assigned, 10), 0);
        order.findViewById(R.id.bt_bill).performClick();
        // The bill button opens expand_layout; the collapse button then hides it.
        assertEquals(View.VISIBLE, order.findViewById(R.id.expand_layout).getVisibility());
        order.findViewById(R.id.bt_collapse_view).performClick();
        assertEquals(View.GONE, order.findViewById(R.id.expand_layout).getVisibility());
    }

    @Test
    public void reachedIsLoggedAndTheButtonTurnsToVerify() throws Exception {
        open(true);
        RecyclerView assigned = rows(R.id.rv_order_assigned, 10);
        View order = row(assigned, 1);
        // The second assigned order, 102, is at the "Reached" step with no settlement button.
        assertEquals("#102", text(order, R.id.tv_order_id));
        assertEquals("Reached", text(order, R.id.bt_verify_order));
        assertEquals(View.INVISIBLE, order.findViewById(R.id.bt_settlement).getVisibility());
        order.findViewById(R.id.bt_verify_order).performClick();
        Host.waitFor(() -> "Verify Order".equals(text(row(assigned, 1), R.id.bt_verify_order)));
        // The tap records db_activity_id 2 for the runner on order 102, and the button turns to
        // "Verify Order".
        assertEquals(2, Host.server.order(102).getAsJsonObject("delivery_boy").get("db_activity_id").getAsInt());
    }

    @Test
    public void verifyingAllItemsPicksUpAndThePickedTabReloads() throws Exception {
        // Eleven picked orders: the picked list holds its first page of ten.
        for (int id : new int[]{105, 106, 107, 108, 109, 111}) Host.server.setOrderStatus(id, "5");
        open(true);
        RecyclerView assigned = rows(R.id.rv_order_assigned, 6);
        RecyclerView picked = rows(R.id.rv_order_picked, 10);
        View order = row(assigned, 0);
        assertEquals("Verify Order", text(order, R.id.bt_verify_order));
        order.findViewById(R.id.bt_verify_order).performClick();
        Host.idleFor(500);
        // The verify tap opens VerifyOrderDialog as a child of DeliveryFragment under the tag
        // "bottomsheet".
        VerifyOrderDialog sheet = (VerifyOrderDialog) delivery.getChildFragmentManager().findFragmentByTag("bottomsheet");
        View pick = sheet.getView().findViewById(R.id.bt_verify_pick);
        // The pick button has no listener until the all-items checkbox is ticked.
        assertFalse(pick.hasOnClickListeners());
        sheet.getView().findViewById(R.id.cb_all_items_check).performClick();
        Host.idleFor(200);
        pick.performClick();
        // Picking moves 101 to status 5, removes it from the assigned list and dismisses the
        // sheet.
        rows(R.id.rv_order_assigned, 5);
        assertEquals("5", status(101));
        assertFalse(sheet.isAdded());

        // The reload shows page 1 again; the end of the list then brings page 2 once, where the user is.
        showPickedTab();
        // The first row changing from #121 shows that the picked tab reloaded after the pick.
        Host.waitFor(() -> !"#121".equals(text(row(picked, 0), R.id.tv_order_id)));
        assertEquals("#101", text(row(picked, 0), R.id.tv_order_id));
        assertEquals("Arrived", text(row(picked, 0), R.id.bt_verify_order));
        // After the reload the picked list holds page one, with 101 first at "Arrived": ten orders
        // plus the footer, so 11 items.
        assertEquals(11, picked.getAdapter().getItemCount());
        row(picked, 10);
        // Reaching the footer loads page 2, which brings the count to 13: twelve picked orders
        // plus the footer.
        Host.waitFor(() -> picked.getAdapter().getItemCount() > 11);
        assertEquals(13, picked.getAdapter().getItemCount());
        // Appending must not reset the scroll position to the top.
        assertTrue("list stays scrolled down", ((LinearLayoutManager) picked.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("#111", text(row(picked, 11), R.id.tv_order_id));
    }

    @Test
    public void callAndNavigateOpenTheDialerAndTheMap() throws Exception {
        open(true);
        View order = row(rows(R.id.rv_order_assigned, 10), 0);
        JsonObject unit = Host.server.order(101).getAsJsonObject("unit");
        order.findViewById(R.id.bt_call).performClick();
        // The call button starts a dial intent for the unit's phone, not a direct call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + unit.get("phone").getAsString(), dial.getDataString());

        // Starts the location service and feeds it a GPS fix, so the direction button has a
        // current location to use as the start address.
        Robolectric.buildService(LocationUpdaterService.class,
                new Intent().setAction("ACTION_START_FOREGROUND_SERVICE")).create().startCommand(0, 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Host.idleFor(100);
        order.findViewById(R.id.bt_direction).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Both points are formatted with %f, giving six decimals: 12.97 becomes 12.970000.
        assertEquals(String.format("http://maps.google.com/maps?saddr=12.970000,77.590000&daddr=%f,%f",
                unit.get("latitude").getAsDouble(), unit.get("longitude").getAsDouble()), map.getDataString());
    }

    @Test
    public void pushedOrdersAreMergedInDeliverySequence() throws Exception {
        open(true);
        rows(R.id.rv_order_assigned, 10);
        // 112 is pushed before 111, yet they must end up as 111 then 112 after 110, so the list is
        // ordered by delivery sequence rather than arrival.
        for (int id : new int[]{112, 111}) {
            OrderNotificationModel push = new OrderNotificationModel();
            push.setOrder(new Gson().fromJson(Host.server.order(id), Order.class));
            activity.updateUiForPush(push);
        }
        rows(R.id.rv_order_assigned, 12);
        assertEquals(Arrays.asList(110, 111, 112), assignedIds().subList(9, 12));
    }

    @Test
    public void arrivedShowsTheSettlementButtonLabelledByBillAndOtp() throws Exception {
        open(true);
        showPickedTab();
        RecyclerView picked = rows(R.id.rv_order_picked, 5);
        assertEquals(View.INVISIBLE, row(picked, 0).findViewById(R.id.bt_settlement).getVisibility());
        // 121 unpaid, OTP not verified; 122 paid, verified; 124 unpaid, verified. 123 stays short of arriving.
        int[] positions = {0, 1, 3};
        // Each label belongs to the position at the same index: 0 is 121, 1 is 122 and 3 is 124.
        String[] labels = {"Verify OTP", "Deliver", "Make Settlement"};
        for (int i = 0; i < positions.length; i++) {
            // Once arrived, the verify button hides and the settlement button takes its label from
            // bill and OTP state.
            View order = arrive(picked, positions[i]);
            assertEquals(View.INVISIBLE, order.findViewById(R.id.bt_verify_order).getVisibility());
            assertEquals(labels[i], text(order, R.id.bt_settlement));
        }
        // Arriving records db_activity_id 3 on the server, one step past the 2 that "Reached"
        // records.
        assertEquals(3, Host.server.order(121).getAsJsonObject("delivery_boy").get("db_activity_id").getAsInt());
        // Row 2 (order 123) was not tapped, so its settlement button stays hidden.
        assertEquals(View.INVISIBLE, row(picked, 2).findViewById(R.id.bt_settlement).getVisibility());
    }

    @Test
    public void otpIsCheckedResentAndACollectedBillIsThenDelivered() throws Exception {
        open(true);
        showPickedTab();
        RecyclerView picked = rows(R.id.rv_order_picked, 5);
        View order = arrive(picked, 2);
        assertEquals("#123", text(order, R.id.tv_order_id));

        // A wrong OTP gives the error toast, and the button stays at "Verify OTP".
        enterOtp(order, "0000");
        Host.waitFor(() -> "Sorry! The OTP is wrong! Please provide the correct OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Verify OTP", text(row(picked, 2), R.id.bt_settlement));

        AlertDialog dialog = enterOtp(row(picked, 2), "1");
        // After the positive button with "1", the dialog is still showing, so the neutral button
        // can be used.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button resends the OTP. The test waits for the server's OTP for 123 to
        // change from its first value and for the field to be cleared, then types the new OTP.
        Host.waitFor(() -> !Host.server.otp(123).equals("6633"));
        Host.waitFor(() -> ((EditText) dialog.findViewById(R.id.et_verify_otp)).getText().length() == 0);
        ((EditText) dialog.findViewById(R.id.et_verify_otp)).setText(Host.server.otp(123));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Deliver".equals(text(row(picked, 2), R.id.bt_settlement)));
        // The bill was collected, so a right OTP turns the button to "Deliver" without opening the
        // settlement sheet.
        assertNull(delivery.getChildFragmentManager().findFragmentByTag("settlement_bottomsheet"));

        row(picked, 2).findViewById(R.id.bt_settlement).performClick();
        // Delivering removes 123 from the picked list and records status 6.
        rows(R.id.rv_order_picked, 4);
        assertEquals("Delivered", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(123));
    }

    @Test
    public void rightOtpOnAnUnpaidBillOpensTheSettlementAfterARefusedTry() throws Exception {
        open(true);
        showPickedTab();
        RecyclerView picked = rows(R.id.rv_order_picked, 5);
        // The first OTP check fails once with the server-unavailable toast. The retry with the
        // same OTP succeeds and opens the settlement sheet for unpaid order 121.
        Host.server.refuseNext("/api/v2/orders/verify_deliverable_otp");
        enterOtp(arrive(picked, 0), "4321");
        Host.waitFor(() -> "The web server isn’t available.".equals(ShadowToast.getTextOfLatestToast()));
        enterOtp(row(picked, 0), "4321");
        Host.waitFor(() -> delivery.getChildFragmentManager().findFragmentByTag("settlement_bottomsheet") != null);
        assertTrue(Host.server.order(121).get("otp_status").getAsBoolean());
    }

    @Test
    public void deliveringThePaidLastOrderFreesTheRunner() throws Exception {
        // Marking the other four picked orders delivered leaves only the paid order 122.
        for (int id : new int[]{121, 123, 124, 125}) Host.server.setOrderStatus(id, "6");
        open(true);
        showPickedTab();
        RecyclerView picked = rows(R.id.rv_order_picked, 1);
        View order = arrive(picked, 0);
        assertEquals("#122", text(order, R.id.tv_order_id));
        order.findViewById(R.id.bt_settlement).performClick();
        rows(R.id.rv_order_picked, 0);
        assertEquals("Delivered", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(122));
        // Delivering the last order sets the runner's order_status to 0 both on the server and in
        // stored preferences; the -1 default would show a missing key.
        assertEquals(0, Host.server.deliveryBoy(12).get("order_status").getAsInt());
        assertEquals(0, Host.prefs().getInt("order_status", -1));
    }

    @Test
    public void directionsAnswerCarriesTheRouteFromOriginToDestination() throws Exception {
        // The activity serves only as the Context for the directions request, so no dashboard is
        // opened.
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        LatLng from = new LatLng(12.975, 77.605), to = new LatLng(12.9784, 77.6408);
        String[] reply = new String[2];
        // The callback keeps the status and the raw JSON; waitFor runs the main looper until the
        // callback has fired.
        new GMapV2Direction(activity, from, to, "DRIVING").getDirections((s, json) -> {
            reply[0] = s;
            reply[1] = json;
        });
        Host.waitFor(() -> reply[0] != null);
        assertEquals("ok", reply[0]);
        // Concatenates the decoded polylines of each step of the first leg. The first point must
        // match the origin and the last point the destination, each within 1e-4 degrees.
        JSONArray steps = new JSONObject(reply[1]).getJSONArray("routes").getJSONObject(0)
                .getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
        List<LatLng> line = new ArrayList<>();
        for (int i = 0; i < steps.length(); i++) {
            line.addAll(PolyUtil.decode(steps.getJSONObject(i).getJSONObject("polyline").getString("points")));
        }
        assertEquals(from.latitude, line.get(0).latitude, 1e-4);
        assertEquals(from.longitude, line.get(0).longitude, 1e-4);
        assertEquals(to.latitude, line.get(line.size() - 1).latitude, 1e-4);
        assertEquals(to.longitude, line.get(line.size() - 1).longitude, 1e-4);
    }
}
