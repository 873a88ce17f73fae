/*
 * Shows the rider's picked-up orders in a paged, pull-to-refresh list and handles the buttons on
 * each row. Orders come through the parent DeliveryFragment's requestPickUporder, ten per page.
 * initiatePickupOrderRequest appends pages as the list is scrolled, while updateList reloads from
 * page 1 on pull-to-refresh or when the parent flags new data. The orders list belongs to this
 * fragment and is handed to OrderViewAdapter, so changes to it are followed by an adapter
 * notification. Row taps reach onClick, which opens maps or the dialer, marks arrival or a drop,
 * or leads through OTP and settlement to delivery, ending in setFree when the last order is
 * delivered.
 */
package com.alnotro.stewotrunner.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.apiservices.repository.OrderStatusUpdate;
import com.alnotro.stewotrunner.apiservices.repository.ReturnItemUpdate;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.OnItemClickListener;
import com.alnotro.stewotrunner.model.DeliveryBoyResponse;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.RecyclerProgressBarAdapter;
import com.alnotro.stewotrunner.ui.adapter.listView.OrderViewAdapter;
import com.alnotro.stewotrunner.ui.dialog.SettlementDialog;
import com.alnotro.stewotrunner.ui.dialog.VerifyOtpDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PickedUpOrderFragment extends Fragment implements OnItemClickListener {
    private final String TAG = getClass().getSimpleName();

    private ContainerActivity activity;
    private DeliveryFragment parentFragment;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    public OrderViewAdapter adapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page size sent with every request; pageCount * dataCount is compared with the server's total
     * count to decide whether more pages remain.
     */
    private final int dataCount = 10;
    /**
     * Next page to ask for, starting at 1; it goes back to 1 once an answer shows no more pages
     * remain.
     */
    private int pageCount = 1;

    /**
     * The adapter is built over this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final ArrayList<Order> orders = new ArrayList<>();

    private SettlementDialog settlementBottomsheet;

    /**
     * True while the server reports more orders beyond the pages already loaded. It starts true so
     * the first request is allowed, and is false while a page request is on its way.
     */
    private boolean isLoading = true;
    /**
     * True until the first page answers. Until then the scroll listener asks for nothing, and that
     * first answer replaces the list and attaches the real adapter.
     */
    private boolean isInitialDataLoading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The casts need a ContainerActivity host and a DeliveryFragment parent; any other host or
        // parent makes them throw ClassCastException.
        activity = (ContainerActivity) getActivity();
        parentFragment = (DeliveryFragment) getParentFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picked, container, false);

        // The adapter is built and the first request is sent here, before onViewCreated adds the
        // refresh and scroll listeners.
        viewInitiate(view);

        return view;
    }


    private void viewInitiate(View view) {
        mRecyclerView = view.findViewById(R.id.rv_order_picked);

        mSwipeRefreshLayout = view.findViewById(R.id.pickuporderSwipeRefreshLayout);

        // Must run before the request so that the adapter and mLayoutManager exist when the answer
        // arrives.
        setViewAttr();

        initiatePickupOrderRequest();

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // The parent raises hasUpdateData and this tab consumes it once, reloading from page 1
        // only when it becomes visible.
        if (visible && parentFragment.hasUpdateData) {
            // The dialog is hidden in updateList's callback whether the reload succeeds or fails.
            activity.showProgressDialog();
            pageCount = 1;
            updateList();
            parentFragment.hasUpdateData = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh starts again from page 1; updateList replaces the whole list with
            // that page's orders.
            pageCount = 1;
            updateList();
        });

        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (isInitialDataLoading) return;

                    // Requests the next page only when the last fully visible position is past the
                    // last order, more pages remain and no page is on its way.
                    if ((mLayoutManager.findLastCompletelyVisibleItemPosition() >= orders.size())
                            && isLoading) {
                        // With 10 orders loaded, the last fully visible position must reach 10,
                        // one past the last order at position 9.
                        initiatePickupOrderRequest();
                    }

                }
            });
        }
    }

    public void updateList() {
        if (parentFragment != null)

            parentFragment.requestPickUporder((status, response) -> {

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Runs on every answer, including pull-to-refresh answers where no dialog was
                // shown by this fragment.
                activity.hideProgressDialog();

                // On failure the current orders stay in place and only a toast is shown. An OK
                // answer without a list of orders changes nothing, as on the first load.
                if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString()) && response.getData().getOrders() != null) {
                    // Replaces rather than appends, because both callers here set pageCount to 1
                    // before calling.
                    orders.clear();
                    orders.addAll(response.getData().getOrders());
                    // Page 1 is loaded: paging goes on from page 2 while more remain.
                    isLoading = pageCount * dataCount < response.getData().getCount();
                    // With a count of 25: 1 * 10 < 25, so isLoading is true and the next page is
                    // 2. With a count of 8: 10 < 8 is false, so pageCount stays 1.
                    if (!isLoading) pageCount = 1; else pageCount += 1;
                    adapter.setLoading(isLoading);
                } else if (activity != null && !status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    activity.showBottomToast((activity.getResources().getString(R.string.server_er_msg)));
                }

                // If no adapter exists yet, setViewAttr builds one over the refreshed list and it
                // is attached.
                if (adapter != null) adapter.notifyDataSetChanged();
                else {
                    setViewAttr();
                    mRecyclerView.setAdapter(adapter);
                }

            }, pageCount, dataCount);

    }

    private void initiatePickupOrderRequest() {
        if (parentFragment != null) {

            if (orders.isEmpty()) {
                // While no orders are shown, a progress-bar adapter fills the list until the
                // answer arrives.
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }

            // No further page is asked for until this one answers.
            isLoading = false;
            parentFragment.requestPickUporder((status, response) -> {
                // Answered: paging goes on unless a list of orders below shows no more remain.
                isLoading = true;
                // On failure, or on an OK answer without orders, isLoading stays true and
                // pageCount is unchanged, so a later scroll asks for the same page again.
                if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                    if (response.getData().getOrders() != null) {

                        // Example with a count of 25: at pageCount 2, 20 < 25 keeps paging and
                        // moves to page 3. At pageCount 3, 30 < 25 is false, so pageCount returns
                        // to 1 and scrolling stops asking.
                        isLoading = pageCount * dataCount < response.getData().getCount();

                        // The first answer replaces anything already in the list; later answers
                        // append to it.
                        if (isInitialDataLoading) orders.clear();
                        orders.addAll(response.getData().getOrders());

                        if (!isLoading) pageCount = 1; else pageCount += 1;
                        adapter.setLoading(isLoading);
                        Log.i(TAG, "response order size: " + orders.size());
                    }

                } else if (activity != null) {
                    activity.showBottomToast((activity.getResources().getString(R.string.server_er_msg)));
                }

                // The first answer attaches the adapter in place of the progress placeholder and
                // ends the initial phase, which turns on scroll paging.
                if (adapter == null || isInitialDataLoading) {
                    mRecyclerView.setAdapter(adapter);
                    isInitialDataLoading = false;
                } else {
                    adapter.notifyDataSetChanged();
                }
                // A progress placeholder shown for a later request is swapped out too.
                if (mRecyclerView.getAdapter() != adapter) mRecyclerView.setAdapter(adapter);

            }, pageCount, dataCount);
        }
    }

    private void setViewAttr() {
        // Builds a new adapter in pickup mode over the shared orders list, with this fragment as
        // its click listener. The scroll listener reads the new layout manager.
        adapter = new OrderViewAdapter(activity, orders, AppConstant.PICKUP.toString());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onClick(View view, final int position) {
        switch (view.getId()) {
            // The destination is the order unit's coordinates, or the deliverable's coordinates
            // when the order is in STATE_PICK. The origin is the parent's current location.
            case R.id.bt_direction:
                try {
                    Order order = orders.get(position);
                    LatLng dropLocation = new LatLng(
                            Double.parseDouble(order.getUnit().getLatitude()),
                            Double.parseDouble(order.getUnit().getLongitude()));

                    if (order.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK)) {
                        dropLocation = new LatLng(Double.parseDouble(orders.get(position).getDeliverable().getLatitude()),
                                Double.parseDouble(orders.get(position).getDeliverable().getLongitude()));
                    }
                    // Locale.US keeps a decimal point in the %f coordinates whatever the device
                    // language is.
                    Intent gmap_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                            "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f", parentFragment.getLocation().getLatitude(),
                            parentFragment.getLocation().getLongitude(), dropLocation.latitude, dropLocation.longitude)));
                    startActivity(gmap_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            case R.id.bt_call:
                Intent phn_intent = new Intent(Intent.ACTION_DIAL);
                Order order = orders.get(position);
                // The unit's phone is the default. In view type 1 with the order in STATE_PICK, a
                // "Resource" deliverable uses the bill customer's mobile and other deliverables
                // use their contact number. Other view types use the order customer's mobile.
                String number = order.getUnit().getPhone();

                if (DeliveryFragment.viewType == 1) {
                    if (order.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK)) {
                        if (order.getDeliverableType().equalsIgnoreCase("Resource")) {
                            if (order.getBill() != null && order.getBill().getCustomer() != null) {
                                number = order.getBill().getCustomer().getCusMobNo();
                            }
                        } else if (order.getDeliverable() != null) {
                            number = order.getDeliverable().getContactNo();
                        }
                    }
                } else {
                    number = orders.get(position).getCustomer().getCusMobNo();
                }

                // With an empty or null number the tap does nothing.
                if (!TextUtils.isEmpty(number)) {
                    phn_intent.setData(Uri.parse("tel:" + number));
                    startActivity(phn_intent);
                }
                break;
            case R.id.bt_verify_order:
                // In view type 1 only an order in STATE_PICK reacts. It reports arrival, and on an
                // OK answer stores the arrived activity id on the order and redraws that row.
                if (DeliveryFragment.viewType == 1) {
                    Order pickedOrder = orders.get(position);

                    if (pickedOrder.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK))
                        new DeliveryDetailsRequest(activity, (status, message) -> {
                            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                pickedOrder.getDeliveryBoyDetails().setDbActivityId(Integer.parseInt(AppConstant.ACTIVITY_ID_ARRIVED.toString()));
                                adapter.notifyItemChanged(position);
                            }
                        }).statusUpdate(BaseActivity.STATUS_ARRIVED, "", pickedOrder);

                } else {
                    // In the other view type the order's row is removed once the server takes the
                    // drop, wherever the row is by then.
                    Order item = orders.get(position);
                    new ReturnItemUpdate(activity, ContainerActivity.STATE_DELIVER, (status, response) -> {
                        if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            removeRow(item);
                            Toast.makeText(getContext(), "Dropped", Toast.LENGTH_SHORT).show();
                        } else if (activity != null)
                            activity.showBottomToast(activity.getResources().getString(R.string.server_er_msg));
                    }, item).updateOrderStatus();
                }

                break;

            case R.id.bt_settlement:
                // Settlement works only in view type 1. A verified order whose bill is PAID or
                // PAYMENT_COLLECTED is delivered at once; any other verified order opens the
                // settlement sheet; an unverified order first goes through the OTP dialog.
                if (DeliveryFragment.viewType == 1) {
                    DeliveryFragment.settledialog = 1;
                    if (orders.get(position).isOtpverified()) {
                        if (orders.get(position).getBill().getStatus().equalsIgnoreCase(AppConstant.PAID.toString()) ||
                                orders.get(position).getBill().getStatus().equalsIgnoreCase(AppConstant.PAYMENT_COLLECTED.toString()))
                            orderDeliver(position);
                        else {
                            settlementBottomsheet = new SettlementDialog();
                            settlementBottomsheet.show(getParentFragmentManager(),
                                    "settlement_bottomsheet");

                            // The sheet gets the order and the current number of picked-up orders
                            // as arguments.
                            Order o = orders.get(position);
                            Bundle args = new Bundle();
                            args.putParcelable(getString(R.string.bottomsheet_bundle_key), o);
                            args.putInt("pickOrderCount", orders.size());
                            settlementBottomsheet.setArguments(args);

                            // Once settled, the order's row is removed wherever it is by then.
                            settlementBottomsheet.setmListener(() -> {
                                Log.i(TAG, "onDataChanged: ");
                                removeRow(o);
                                Toast.makeText(activity, "successfully settled and Delivered", Toast.LENGTH_SHORT).show();
                            });
                        }
                    } else {
                        // On OTP success the order is flagged verified and its row redrawn. On
                        // failure the dialog's message is shown.
                        new VerifyOtpDialog(activity, orders.get(position), (status, message) -> {
                            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                orders.get(position).setOtpverified(true);
                                adapter.notifyItemChanged(position);
                                // After OTP success a PAID or PAYMENT_COLLECTED bill skips the
                                // sheet; no delivery call is made from this branch.
                                if (!orders.get(position).getBill().getStatus().equalsIgnoreCase(AppConstant.PAID.toString())
                                        && !orders.get(position).getBill().getStatus().equalsIgnoreCase(AppConstant.PAYMENT_COLLECTED.toString())) {

                                    settlementBottomsheet = new SettlementDialog();
                                    settlementBottomsheet.show(getParentFragmentManager(),
                                            "settlement_bottomsheet");

                                    Order o = orders.get(position);
                                    Bundle args = new Bundle();
                                    args.putParcelable(getString(R.string.bottomsheet_bundle_key), o);
                                    args.putInt("pickOrderCount", orders.size());
                                    settlementBottomsheet.setArguments(args);

                                    settlementBottomsheet.setmListener(() -> {
                                        Log.i(TAG, "onDataChanged: ");
                                        removeRow(o);
                                        Toast.makeText(activity, "successfully settled and Delivered", Toast.LENGTH_SHORT).show();
                                    });
                                }
                            } else
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }).show();
                    }
                }
                break;

        }
    }

    /**
     * Removes the order's row wherever it is now, as the list may have changed since the tap; an
     * order already removed stays so.
     */
    private void removeRow(Order order) {
        // The index is taken before removal. For an order already gone it is -1, remove returns
        // false and no notification is sent.
        int at = orders.indexOf(order);
        if (orders.remove(order)) adapter.notifyItemRemoved(at);
    }

    /**
     * Reports STATE_DELIVER for the order at the position. On an OK answer the row is removed, or
     * setFree is called when this was the last order. On failure a non-cancelable alert offers
     * TRY, which repeats the call for the same position.
     */
    private void orderDeliver(int position) {
        activity.showProgressDialog();
        new OrderStatusUpdate(activity, ContainerActivity.STATE_DELIVER, (status, response) -> {
            activity.hideProgressDialog();
            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                // Example: with one order left, 1 < 2, so setFree frees the rider before that row
                // is removed.
                if (orders.size() < 2) setFree(position);
                else {
                    orders.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "Delivered", Toast.LENGTH_SHORT).show();
                }

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setCancelable(false);
                builder.setMessage(activity.getString(R.string.server_er_msg));

                builder.setPositiveButton("TRY", (dialog, which) -> {
                    dialog.dismiss();
                    orderDeliver(position);
                });
                builder.show();
                Toast.makeText(activity, activity.getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();
            }
        }, orders.get(position)).updateOrderStatus();
    }

    /**
     * Frees the rider through DeliveryDetailsRequest.free for the order at the position, stores
     * the returned rider and order status, and removes the row when the body's "status" field is
     * OK. A failed call shows an alert whose TRY button repeats setFree for the same position.
     */
    private void setFree(final int position) {
        new DeliveryDetailsRequest(activity, (status, responseBody) -> {
            try {
                if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    // The raw JSON is parsed first, so a body that is not JSON goes straight to
                    // the outer catch before any status is stored or any row is removed.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    try {

                        // A Gson failure is caught inside, so the "status" check below still
                        // decides whether the row is removed.
                        DeliveryBoyResponse profileResponse = new Gson().fromJson(responseBody, DeliveryBoyResponse.class);
                        if (profileResponse.getData() != null) {
                            activity.addOrUpdateInt(AppConstant.STATUS_DELIVERY_BOY.toString(), profileResponse.getData().getDeliveryBoyStatusId());
                            activity.addOrUpdateInt(AppConstant.ORDER_STATUS.toString(), profileResponse.getData().getOrderStatus());
                            int statusId = profileResponse.getData().getDeliveryBoyStatusId();
                            // A zero order status together with an inactive rider also stops
                            // location tracking through the activity.
                            if (profileResponse.getData().getOrderStatus() == 0 && statusId == BaseActivity.STATUS_INACTIVE) {

                                activity.addOrUpdateInt(AppConstant.ORDER_STATUS.toString(), 0);
                                activity.stopTracking();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A missing "status" field throws JSONException, which is printed, and the row
                    // stays.
                    if (jsonObject.getString("status").equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        orders.remove(position);
                        adapter.notifyItemRemoved(position);

                        Toast.makeText(getContext(), "Delivered", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity, activity.getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setMessage(activity.getString(R.string.server_er_msg));

                    builder.setPositiveButton("TRY", (dialog, which) -> {
                        dialog.dismiss();
                        setFree(position);
                    });
                    builder.show();

                    // The toast shows the raw response body alongside the retry alert.
                    Toast.makeText(activity, responseBody, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).free(orders.get(position));
    }

    /**
     * Only logs the location it receives; the directions button reads the location from the parent
     * fragment instead.
     */
    public void updateLocation(Location location) {
        Log.i(TAG, "updateLocation: " + location.toString());

    }
}
