/*
 * Shows a bottom sheet for checking an order's items before pickup, then marks the order as picked
 * on the server. The Order is read from the arguments in onCreate under a string-resource key. Its
 * details fill the header views, and its items feed a VerifyOrderItemsAdapter with one checkbox
 * each. Every checkbox change is written back into the matching OrderItem, and the pick button
 * gets its active color and a click handler only while allSelected reports every item checked. A
 * successful OrderStatusUpdate with STATE_PICK dismisses the sheet and calls the listener set
 * through setMyListener, which must be set before that reply arrives.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.OrderStatusUpdate;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.BottomSheetDataUpdateListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.OrderItem;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.listView.VerifyOrderItemsAdapter;

import java.util.ArrayList;

public class VerifyOrderDialog extends BottomSheetDialogFragment {
    private ContainerActivity activity;
    private Order order;
    /**
     * Notified after the server accepts the pick. It is called without a null check, so
     * setMyListener must be called first.
     */
    private BottomSheetDataUpdateListener mListener;

    private Button bt_pick;
    private CheckBox cb_all_check;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (ContainerActivity) getActivity();

        Bundle args = getArguments();
        if (args != null && args.containsKey(getString(R.string.bottomsheet_bundle_key))) {
            order = args.getParcelable(getString(R.string.bottomsheet_bundle_key));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_order, container, false);

        ImageButton bt_down_verify = view.findViewById(R.id.bt_down_verify);
        bt_pick = view.findViewById(R.id.bt_verify_pick);
        TextView tv_verify_order_id = view.findViewById(R.id.bt_verify_order_id);
        TextView tv_verify_bill_id = view.findViewById(R.id.tv_verify_bill_id);
        TextView tv_verify_date = view.findViewById(R.id.tv_verify_date);
        TextView tv_verify_deliver_time = view.findViewById(R.id.tv_verify_time);
        TextView tv_verify_customer_name = view.findViewById(R.id.tv_verify_name);
        TextView tv_verify_address = view.findViewById(R.id.tv_verify_address);
        TextView tv_verify_qty = view.findViewById(R.id.tv_verify_qty);
        cb_all_check = view.findViewById(R.id.cb_all_items_check);
        RecyclerView rv_verify_order_items = view.findViewById(R.id.rv_verify_order_items);

        bt_down_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (order != null){
            tv_verify_order_id.setText("Order ID : " +order.getId());
            tv_verify_bill_id.setText("Bill ID : " +order.getBill().getSerialNo());
            tv_verify_date.setText("Delivery Date : " +order.getDateOfDelivery());
            tv_verify_deliver_time.setText("Time : " +order.getDeliveryTime());
            tv_verify_customer_name.setText(order.getBill().getCustomer().getCusName()+"");
            // Builds two lines: the house number and the street address, then the landmark and the
            // pincode separated by a comma. The "House No. " prefix appears only when a house
            // number exists; an empty one leaves a leading space.
            tv_verify_address.setText(String.format("%s %s,\n%s,%s", !TextUtils.isEmpty(order.getDeliverable().getHouseNo()) ? "House No. "+order.getDeliverable().getHouseNo() : "", order.getDeliverable().getDeliveryAddress(), order.getDeliverable().getLandmark(), order.getDeliverable().getPincode()));
            tv_verify_qty.setText(""+order.getOrderItems().size());
            activity.setUnitCurrency(order.getCurrency());
        }

        VerifyOrderItemsAdapter adapter = new VerifyOrderItemsAdapter((ContainerActivity) getActivity(), order.getOrderItems());

        rv_verify_order_items.setHasFixedSize(true);
        rv_verify_order_items.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_verify_order_items.setAdapter(adapter);

        // Starts in the inactive color with no click handler, so pick does nothing until the item
        // listener sees every item checked.
        bt_pick.setBackgroundColor(getResources().getColor(R.color.pickupInactiveColor));


        // Hands the select-all state to the adapter. The pick button is updated only through the
        // item listener below, not here.
        cb_all_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter.checkAllCheckBoxes(cb_all_check.isChecked());
        });

        adapter.setCheckedListener((isChecked, position) -> {
            // position indexes order.getOrderItems(), the same list passed to the adapter, so the
            // flag lands on the item that row shows.
            order.getOrderItems().get(position).setSelected(isChecked);
            if (allSelected(order.getOrderItems())) {
                bt_pick.setBackgroundColor(getResources().getColor(R.color.primaryLightColor));
                // Replaces any earlier handler, so repeated all-checked events leave a single pick
                // action.
                bt_pick.setOnClickListener(v -> {
                    activity.showProgressDialog();
                    // The progress dialog is hidden for every reply before the status is checked.
                    new OrderStatusUpdate(activity, ContainerActivity.STATE_PICK, (status, response) -> {
                        activity.hideProgressDialog();
                        if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            dismiss();
                            mListener.onDataChanged();
                        } else {
                            if (activity!=null)activity.showBottomToast(activity.getResources().getString(R.string.server_er_msg));
                        }
                    },order).updateOrderStatus();
                });
            }else {
                bt_pick.setBackgroundColor(getResources().getColor(R.color.pickupInactiveColor));
                // Removing the handler matters because an earlier all-checked state left one
                // attached.
                bt_pick.setOnClickListener(null);
            }
        });
        return view;
    }
    /**
     * Counts selected items and compares the count with the list size. With 3 items and 2
     * selected, 2 != 3 gives false; an empty list gives 0 == 0, which is true.
     */
    private boolean allSelected(ArrayList<OrderItem> items) {
        int selected = 0;
        for (OrderItem item :  items) {
            if (item.isSelected())
                selected++;
        }
        return  selected == items.size();
    }


    public void setMyListener(BottomSheetDataUpdateListener mListener) {
        this.mListener = mListener;
    }
}
