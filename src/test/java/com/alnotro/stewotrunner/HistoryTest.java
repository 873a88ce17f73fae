/*
 * Runs Robolectric tests that open the delivered-orders and picked-orders histories from the
 * navigation drawer, with a runner signed in against the stub server. Each test starts the server,
 * grants permissions and writes the signed-in state before building ContainerActivity, so the
 * activity starts past sign-in. The shows helper waits for the list to load, then compares the ids
 * held in the fragment's orders list, in order. On the delivered history, each later date-filter
 * choice keeps the earlier orders first and appends more.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.OrderhistoryAdapter;
import com.alnotro.stewotrunner.ui.fragment.DeliveredOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.PickedOrderFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The delivered-orders history with its date filter, and the picked-orders history, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * A new ContainerActivity is built in each setUp, so no test sees another's screen.
     */
    private ContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
        Host.storeSignedIn();
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server also clears Host.server, so the next test's setUp starts a fresh
        // one.
        Host.stopServer();
    }

    private DeliveredOrderFragment openFromDrawer(int item, String tag) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Host.idleFor(500);
        // PickedOrderFragment is also returned through this cast, as the picked test relies on.
        return (DeliveredOrderFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until the list shows the orders with these ids, in this order. */
    private void shows(DeliveredOrderFragment history, Integer... ids) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.rv_order_delivered);
        Host.idleFor(100);
        // The adapter holds one row beyond the orders, so three ids means a count of 4.
        Host.waitFor(() -> rv.getAdapter() instanceof OrderhistoryAdapter && rv.getAdapter().getItemCount() == ids.length + 1);
        List<Integer> shown = new ArrayList<>();
        // Reads the fragment's own orders list rather than the row views, so rows that are not on
        // screen are still checked.
        for (Order o : history.orders) shown.add(o.getId());
        assertEquals(Arrays.asList(ids), shown);
    }

    @Test
    public void deliveredOrdersFilterByDateAndRowsTakeTaps() throws Exception {
        DeliveredOrderFragment history = openFromDrawer(R.id.action_nav_deliveredorder, "DELIVERED");
        shows(history, 133, 132, 131);
        // The two-argument form: Robolectric's one-argument setSelection reports the selection once more itself.
        Spinner filter = activity.findViewById(R.id.spDateFilter);
        filter.setSelection(1, false);
        // Choice 1 keeps 133, 132 and 131 first and appends 135, 134 and 136.
        shows(history, 133, 132, 131, 135, 134, 136);
        filter.setSelection(2, false);
        // Choice 2 adds 137 after the six orders shown for choice 1.
        shows(history, 133, 132, 131, 135, 134, 136, 137);

        RecyclerView rv = activity.findViewById(R.id.rv_order_delivered);
        // Scrolls to the top and idles, so position 0 has a bound view holder.
        rv.scrollToPosition(0);
        Host.idleFor(100);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_collapse_view).getVisibility());
        // performClick returns true only if a listener is attached; collapsing then hides
        // expand_layout.
        assertTrue(row.findViewById(R.id.bt_collapse_view).performClick());
        assertEquals(View.GONE, row.findViewById(R.id.expand_layout).getVisibility());
    }

    @Test
    public void pickedOrdersHistoryListsThePickedOrders() throws Exception {
        DeliveredOrderFragment history = openFromDrawer(R.id.action_nav_pickedorder, "PICKED");
        assertTrue(history instanceof PickedOrderFragment);
        // The picked history lists 121 to 125 in ascending order.
        shows(history, 121, 122, 123, 124, 125);
    }
}
