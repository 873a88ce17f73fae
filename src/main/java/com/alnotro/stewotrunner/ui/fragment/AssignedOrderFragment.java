/*
 * Shows the orders assigned to the runner, loads them page by page through the parent
 * DeliveryFragment, merges in orders the host activity pushes, and handles the buttons on each
 * row. When the view is created, setViewAttr builds the adapter and layout manager and the first
 * page is requested. Later pages come from the scroll listener, and the swipe refresh starts again
 * from page one. Every answer updates the shared orders list, pageCount, and the isLoading and
 * isInitialDataLoading flags, which together decide when another page may be requested. Row taps
 * index straight into orders by adapter position.
 */
package com.alnotro.stewotrunner.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.apiservices.repository.ReturnItemUpdate;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.OnItemClickListener;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.RecyclerProgressBarAdapter;
import com.alnotro.stewotrunner.ui.adapter.listView.OrderViewAdapter;
import com.alnotro.stewotrunner.ui.dialog.MapViewDialog;
import com.alnotro.stewotrunner.ui.dialog.SettlementDialog;
import com.alnotro.stewotrunner.ui.dialog.VerifyOrderDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class AssignedOrderFragment extends Fragment implements OnItemClickListener {
    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    public OrderViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout erLayout, successLayout;
    public SettlementDialog settlement_bottomsheet;
    public VerifyOrderDialog bottomsheet;
    private ContainerActivity activity;
    private MapViewDialog mapDialog;
    private DeliveryFragment parentFragment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page size: each request asks for this many orders, and it is also the multiplier in the
     * check for whether more pages remain.
     */
    private final int count = 10;
    /**
     * Page number sent with the next request, counted from one; it goes back to 1 on refresh and
     * once the last page has arrived.
     */
    private int pageCount = 1;
    public ArrayList<Order> orders = new ArrayList<>();

    /**
     * Observer the host activity calls with pushed orders; it is registered in onViewCreated and
     * again on each resume.
     */
    private ResponseListener<Order> onNewOrderListener = new ResponseListener<Order>() {
        @Override
        public void response(String status, Order order) {
            Log.i(TAG, "newOrders: " + order);
            // Because of short-circuiting, hasExistOrder runs only for a non-null order that has a
            // bill, so a known order without a bill keeps its old status.
            if ((order != null && order.getBill() != null) && !hasExistOrder(order)) {
                // A new order goes in front of a copy of the current orders and the list is then
                // sorted, so its final place follows Order's natural ordering; a new adapter is
                // built over the new list and keeps the current paging flag.
                ArrayList<Order> list = new ArrayList<>(orders);
                orders = new ArrayList<>();
                orders.add(order);
                orders.addAll(list);
                Collections.sort(orders);
                mAdapter = new OrderViewAdapter(activity, orders, AppConstant.ASSIGN.toString());
                mAdapter.setLoading(isLoading);
                mAdapter.setOnItemClickListener(AssignedOrderFragment.this);
                mRecyclerView.setAdapter(mAdapter);
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Finds a listed order with the same id and copies the incoming status and status id into it;
     * it stops at the first match and returns false for an empty list.
     */
    private boolean hasExistOrder(Order order) {
        for (Order o : orders) {
            if (order.getId() == o.getId()) {
                o.setOrderStatus(order.getOrderStatus());
                o.setOrderStatusId(order.getOrderStatusId());
                return true;
            }
        }
        return false;
    }


    public AssignedOrderFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These casts throw ClassCastException if the host is not a ContainerActivity or the
        // parent is not a DeliveryFragment; a missing parent gives null, which the request code
        // checks for.
        activity = (ContainerActivity) getActivity();
        parentFragment = (DeliveryFragment) getParentFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewInitiate already sends the first page request here, before onViewCreated adds the
        // refresh and scroll listeners.
        View view = inflater.inflate(R.layout.fragment_assigned, container, false);

        viewInitiate(view);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume so pushed orders keep arriving after the fragment
        // returns.
        activity.setObserver(onNewOrderListener);
    }

    private void viewInitiate(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_assigned);
        successLayout = (LinearLayout) view.findViewById(R.id.success_layout);
        mSwipeRefreshLayout = view.findViewById(R.id.assignorderSwipeRefreshLayout);
        erLayout = (LinearLayout) view.findViewById(R.id.er_layout);
        // setViewAttr has to run before the request, because the response callback uses mAdapter
        // and the layout manager it sets up.
        setViewAttr();

        initiateAssignOrderRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setObserver(onNewOrderListener);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh asks for page one again, and its answer replaces the whole list instead of
            // appending to it.
            pageCount = 1;
            if (parentFragment != null) {
                parentFragment.requestAssignedOrderData((s, res) -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // An OK answer without a list of orders changes nothing, as on the first load.
                    if (s.equalsIgnoreCase(AppConstant.STATUS_OK.toString()) && res.getData().getOrders() != null) {
                        // Example: with pageCount 1, count 10 and a server count of 25, 10 < 25,
                        // so paging continues and pageCount becomes 2; at pageCount 3, 30 < 25 is
                        // false, so paging stops and pageCount returns to 1.
                        isLoading = (pageCount * count) < res.getData().getCount();
                        orders.clear();
                        orders.addAll(res.getData().getOrders());
                        if (!isLoading) {
                            pageCount = 1;
                        } else {
                            pageCount++;
                        }
                        mAdapter.setLoading(isLoading);
                    } else if (!s.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        if (activity != null)
                            activity.showBottomToast(activity.getResources().getString(R.string.server_er_msg));
                    }
                    // If the first load has not yet installed the adapter, the refresh rebuilds
                    // the adapter and layout manager, installs them and ends the initial phase.
                    if ( mAdapter != null && !isInitialDataLoading) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setViewAttr();
                        mRecyclerView.setAdapter(mAdapter);
                        isInitialDataLoading = false;
                    }
                }, pageCount, count);
            }

        });


        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolls before the first answer has installed mAdapter are ignored, which
                    // also keeps the progress adapter from starting page requests.
                    if(isInitialDataLoading){
                        return;
                    }
                    // Uses the layout manager that setViewAttr attached to this RecyclerView.
                    int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    // A last fully visible position at or past orders.size() lies beyond the last
                    // order, so the next page is requested only while more pages remain and no
                    // page is on its way.
                    if (lastVisibleItem >= orders.size() && isLoading) {
                        initiateAssignOrderRequest();
                    }
                }
            });

        }
    }

    /**
     * True while more pages remain and no request is pending; it goes false when a request is sent
     * and true again when the answer arrives.
     */
    private boolean isLoading = true;
    /**
     * Stays true until the first answer installs mAdapter; until then, that answer replaces orders
     * instead of appending to them.
     */
    private boolean isInitialDataLoading = true;
    private void initiateAssignOrderRequest() {
        if (parentFragment != null) {
            if (orders.isEmpty()) {
                // While no orders are listed, a progress adapter fills the list until the answer
                // puts mAdapter back.
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
            // No further page is asked for until this one answers.
            isLoading = false;
            parentFragment.requestAssignedOrderData((s, res) -> {
                // Answered: paging goes on unless a list of orders below shows no more remain.
                isLoading = true;
                if (s.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    if (res.getData().getOrders() != null) {
                        isLoading = (pageCount * count) < res.getData().getCount();
                        if(isInitialDataLoading){
                            // On the first answer the list is cleared, so any order the observer
                            // added before it is dropped and the page becomes the whole list.
                            orders.clear();
                        }
                        orders.addAll(res.getData().getOrders());
                        if (!isLoading) {
                            pageCount = 1;
                        } else {
                            pageCount++;
                        }
                        // Passes the paging state to the adapter along with the new rows.
                        mAdapter.setLoading(isLoading);
                        Log.i(TAG, "response order size: " + orders.size());
                    }
                } else {
                    if (activity != null)
                        activity.showBottomToast(activity.getResources().getString(R.string.server_er_msg));
                }
                // The first answer installs mAdapter whatever its status, ending the initial
                // phase; later answers only ask the existing adapter to refresh.
                if ( mAdapter != null && !isInitialDataLoading) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setAdapter(mAdapter);
                    isInitialDataLoading = false;
                }
            }, pageCount, count);
        }
    }

    /**
     * Builds a new adapter over the current orders list and a new linear layout manager; it does
     * not attach the adapter, which callers do themselves.
     */
    public void setViewAttr() {
        mAdapter = new OrderViewAdapter(activity, orders, AppConstant.ASSIGN.toString());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void setViewOnData(boolean isDataPresent) {
        // Nothing happens when erLayout is null. Otherwise the success list or the error message
        // is shown, and the refresh button is always hidden.
        if (erLayout != null) {
            ((TextView) erLayout.findViewById(R.id.tv_msg_error)).setText(getResources().getString(R.string.no_order_allocate));
            erLayout.findViewById(R.id.bt_refresh).setVisibility(View.INVISIBLE);
            if (isDataPresent) {
                successLayout.setVisibility(View.VISIBLE);
                erLayout.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                erLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v, final int adapterPosition) {
        switch (v.getId()) {
            case R.id.bt_call: {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Order order = orders.get(adapterPosition);
                // The unit's phone is the default number; the cases below may replace it.
                String number = order.getUnit().getPhone();
                // In view type 1, a pick-state order calls the bill's customer for a "Resource"
                // deliverable and the deliverable's contact otherwise; in any other view type the
                // order's customer is called.
                if (DeliveryFragment.viewType == 1){
                    if(order.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK)){
                        if(order.getDeliverableType().equalsIgnoreCase("Resource")){
                            if(order.getBill() != null && order.getBill().getCustomer()!= null){
                                number = order.getBill().getCustomer().getCusMobNo();
                            }
                        } else {
                            if(order.getDeliverable() != null) {
                                number = order.getDeliverable().getContactNo();
                            }
                        }
                    }
                } else {
                    number = orders.get(adapterPosition).getCustomer().getCusMobNo();
                }
                // A null or empty number opens nothing; ACTION_DIAL only fills in the dialer, and
                // the user still places the call.
                if (!TextUtils.isEmpty(number)) {
                    intent.setData(Uri.parse("tel:".concat(number)));
                    startActivity(intent);
                }
                break;
            }
            case R.id.bt_verify_order: {
                Order order = orders.get(adapterPosition);
                // In view type 1 the tap needs delivery-boy details. A prepared order whose
                // activity is "reached" opens verification. An "assigned" one sends a reached
                // status update and, on OK, marks the local order reached so the next tap can
                // verify; any other state does nothing.
                if(DeliveryFragment.viewType == 1) {
                    if (order.getDeliveryBoyDetails() == null) {
                        return;
                    }
                    if (order.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PREPARED) &&
                            order.getDeliveryBoyDetails()
                                    .getDbActivityId() == Integer.parseInt(AppConstant.ACTIVITY_ID_REACHED
                                    .toString())) {
                        showVerifyOrderDialog(adapterPosition);
                    } else if (order.getDeliveryBoyDetails().getDbActivityId() == Integer
                            .parseInt(AppConstant.ACTIVITY_ID_ASSIGNED.toString())) {
                        new DeliveryDetailsRequest(activity,
                                (s, res) -> {
                                    if (s.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                        order.getDeliveryBoyDetails().setDbActivityId(Integer.parseInt(AppConstant.ACTIVITY_ID_REACHED.toString()));
                                        // Only the tapped row is redrawn to show the new activity
                                        // state.
                                        mAdapter.notifyItemChanged(adapterPosition);
                                    }
                                }).statusUpdate(BaseActivity.STATUS_REACHED,"",order);
                    }
                } else {
                    // In other view types the order is moved to the pick state; on OK its row is
                    // removed and the parent is flagged to reload, otherwise a server error toast
                    // is shown.
                    new ReturnItemUpdate(activity, ContainerActivity.STATE_PICK, (s, res) -> {
                        if (s.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            // The order is looked up when the response arrives, as the list may
                            // have changed since the click; an order already removed stays so.
                            removeRow(order);
                            parentFragment.hasUpdateData = true;
                        } else {
                            if (activity != null) {
                                activity.showBottomToast(activity.getResources().getString(R.string.server_er_msg));
                            }
                        }
                    }, orders.get(adapterPosition)).updateOrderStatus();
                }
                break;
            }
            case R.id.bt_direction:
                try {
                    Order order = orders.get(adapterPosition);
                    // The unit's coordinates are the default destination; a pick-state order uses
                    // the deliverable's coordinates instead.
                    LatLng latLng = new LatLng(Double.parseDouble(order.getUnit().getLatitude()),
                            Double.parseDouble(order.getUnit().getLongitude()));
                    if (order.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK)){
                        latLng = new LatLng(Double.parseDouble(orders.get(adapterPosition).getDeliverable()
                                .getLatitude()),
                                Double.parseDouble(orders.get(adapterPosition).getDeliverable().getLongitude()));
                    }
                    Intent directionIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format(Locale.US, "http://maps.google.com/maps?" +
                                            "saddr=%f,%f&daddr=%f,%f",
                                    parentFragment.getLocation().getLatitude(),
                                    parentFragment.getLocation().getLongitude(), latLng.latitude, latLng.longitude)));
                    startActivity(directionIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.bt_settlement: {
                // Sets the static flag on DeliveryFragment to 2 before the settlement dialog is
                // shown.
                DeliveryFragment.settledialog = 2;
                settlement_bottomsheet = new SettlementDialog();
                settlement_bottomsheet.show(getFragmentManager(), "settlement_bottomsheet");
                Order order = orders.get(adapterPosition);
                //pass the order, its position and the order count to the dialog
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.bottomsheet_bundle_key), order);
                bundle.putInt("adapterPosition", adapterPosition);
                // The dialog gets the number of orders listed at the moment of the tap.
                bundle.putInt("pickOrderCount", orders.size());
                settlement_bottomsheet.setArguments(bundle);
                break;
            }
            default:
                break;
        }
    }


    private void showVerifyOrderDialog(int adapterPosition) {
        // Checks the prepared state again; any other state shows a toast and no dialog.
        if (orders.get(adapterPosition).getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PREPARED)) {
            bottomsheet = new VerifyOrderDialog();
            Order order = orders.get(adapterPosition);
            Bundle bundle = new Bundle();
            bundle.putParcelable(activity.getString(R.string.bottomsheet_bundle_key), order);
            bottomsheet.setArguments(bundle);
            bottomsheet.show(getFragmentManager(), "bottomsheet");
            // After verification the order's row is removed wherever it is now, and the parent is
            // flagged to reload.
            bottomsheet.setMyListener(() -> {
                removeRow(order);
                parentFragment.hasUpdateData = true;
            });
        } else {
            Toast.makeText(activity, "Order hasn't ready to pickup.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the order's row wherever it is now, as the list may have changed since the tap; an
     * order already removed stays so.
     */
    private void removeRow(Order order) {
        // The position is taken before removal so the adapter can animate that row. indexOf and
        // remove both rely on Order.equals, and when nothing is removed the adapter is not
        // notified.
        int position = orders.indexOf(order);
        if (orders.remove(order)) mAdapter.notifyItemRemoved(position);
    }

    public void updateLocation(Location location){
        // The location is forwarded only while a map dialog exists and is showing; otherwise it is
        // dropped.
        if (mapDialog != null && mapDialog.isShowing())
            mapDialog.updateLocation(location);
    }

}
