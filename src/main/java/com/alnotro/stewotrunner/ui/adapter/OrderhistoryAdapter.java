/*
 * Lists orders with one extra trailing row: an empty-state message when there are no orders,
 * otherwise a loading footer after the last order. getItemViewType picks the row kind from the
 * list size, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in.
 * Order rows show ids, amounts, payment status, customer, time and delivery address, plus a
 * settlement button labelled from the paid and OTP state. Row clicks go to an optional outside
 * listener, and the bill button toggles the row's detail section.
 */
package com.alnotro.stewotrunner.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.OnItemClickListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.SettlementOrder;
import com.alnotro.stewotrunner.ui.adapter.listView.OrderItemsAdapter;

import java.util.ArrayList;

public class OrderhistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<Order> orders;
    /**
     * 1 and 2 differ from 0, the default type that super.getItemViewType gives order rows, so the
     * three row kinds never clash.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Compared case-insensitively with AppConstant.ASSIGN; when they match, paid rows keep the
     * settlement button's space but hide it.
     */
    private final String listName;
    /**
     * Starts true, so the footer shows its spinner until setLoading(false) is called and the
     * footer is bound again.
     */
    private boolean loading = true;
    private OnItemClickListener listener;

    public OrderhistoryAdapter(Context mContext, ArrayList<Order> orders, String listName) {
        this.mContext = mContext;
        this.orders = orders;
        this.listName = listName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).emptyListTextView.setText("No order available");
        }

        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        if (holder instanceof ItemViewHolder) {

           ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Order rows only reach positions below orders.size(), because the footer takes
            // position size and the empty view appears only when the list is empty. Bill, its
            // status, unit and customer are dereferenced unchecked, so they must be non-null.
            Order data = orders.get(position);

            // The struck-through grand total shows only when the EQE amount is above 0. The
            // settlement amount is the figure shown unstruck.
            itemViewHolder.tvGrandTotal.setVisibility(data.getBill().getEqeAmount() > 0 ? View.VISIBLE : View.GONE);
            // For currency INR and grand total 120.0 this gives "INR 120.0", struck through across
            // its full length; both grand-total fields share this span.
            String strike = data.getCurrency() + " " + data.getBill().getGrandTotal();
            SpannableString spanString = new SpannableString(strike);
            spanString.setSpan(new StrikethroughSpan(), 0, strike.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemViewHolder.ivOrderState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_order_left_icon));

            itemViewHolder.tvOrderId.setText("#" + data.getId());
            itemViewHolder.tvExOrderId.setText("#" + data.getId());
            itemViewHolder.tvEpGrandTotal.setText(spanString);
            itemViewHolder.tvExTotalAmount.setText(data.getCurrency() + " " + data.getBill().getSettlementAmount());


            itemViewHolder.tvGrandTotal.setText(spanString);
            itemViewHolder.tvTotalAmount.setText(data.getCurrency() + " " + data.getBill().getSettlementAmount());
            itemViewHolder.tvBillId.setText("#" + data.getBill().getSerialNo());
            itemViewHolder.tvUnitName.setText(data.getUnit().getUnitName());
            itemViewHolder.tvPickupFromAddress.setText(data.getUnit().getAddress());
            // The raw bill status is shown first; for paid bills with recorded payments it is
            // replaced below.
            itemViewHolder.tvOrderStatus.setText(data.getBill().getStatus());

            // Any status other than PAID, whatever its case, takes the unpaid branch.
            if (data.getBill().getStatus().equalsIgnoreCase(AppConstant.PAID.toString())) {

                // With two payments whose modes are Cash and Card, the status reads "Paid by
                // Cash,Card". With no settlement or no payments, the raw status stays.
                if (data.getBill().getSettlement() != null && data.getBill().getSettlement().getPayments() != null && data.getBill().getSettlement().getPayments().size()>0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < data.getBill().getSettlement().getPayments().size(); i++) {
                        SettlementOrder.Payment payment = data.getBill().getSettlement().getPayments().get(i);
                        if (i > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(payment.getPaymentmode_type());


                    }
                    itemViewHolder.tvOrderStatus.setText("Paid by " + stringBuilder.toString());
                }
                itemViewHolder.tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_batch_status_paid));

                if (data.isOtpverified()) {
                    itemViewHolder.btsettlement.setText("Deliver");
                } else {
                    itemViewHolder.btsettlement.setText("Verify OTP");
                }
                // INVISIBLE rather than GONE keeps the button's space in the row.
                if (listName.equalsIgnoreCase(AppConstant.ASSIGN.toString()))
                    itemViewHolder.btsettlement.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_batch_status_unpaid));
                if (data.isOtpverified()) {
                    itemViewHolder.btsettlement.setText("Make Settlement");
                } else {
                    itemViewHolder.btsettlement.setText("Verify OTP");
                }
            }

            itemViewHolder.tvCusContact.setText(data.getBill().getCustomer().getCusMobNo());
            itemViewHolder.tvCusName.setText(data.getBill().getCustomer().getCusName());
            // The items adapter is only built when the order has at least one item.
            if (data.getOrderItems() != null && data.getOrderItems().size() > 0) {
                OrderItemsAdapter orderItemsAdapter = new OrderItemsAdapter(mContext, R.layout.adapter_order_item,
                        data.getOrderItems(), data.getCurrency());
                itemViewHolder.lvOrderItems.setAdapter(orderItemsAdapter);
            }

            // The date keeps the text before the first "T" and the time the text before the first
            // "+". A value without that separator is shown whole.
            itemViewHolder.tvDate.setText(data.getRecordedDate().split("T")[0]);
            itemViewHolder.tvTime.setText(data.getRecordedTime().split("\\+")[0]);
            // A null deliverable shows "Not Found". A deliverable with a delivery address gets the
            // composed address. Without an address, a deliverable of type "Resource" (any case)
            // shows its name, and anything else shows "Not Found".
            String address = "Not Found";
            if (data.getDeliverable() != null) {
                if (data.getDeliverable().getDeliveryAddress() != null) {
                    address = "Address :";
                    if (!TextUtils.isEmpty(data.getDeliverable().getHouseNo())) {
                        address = address + "House No: " + data.getDeliverable().getHouseNo();
                    }
                    if (!TextUtils.isEmpty(data.getDeliverable().getDeliveryInstruction())) {
                        address = address + ", " + data.getDeliverable().getDeliveryInstruction();
                    }
                    // The text always starts with "Address :" here, so the newline before the
                    // delivery address is always added.
                    if (!TextUtils.isEmpty(address)) {
                        address = address + "\n";
                    }
                    address = address + data.getDeliverable().getDeliveryAddress();
                } else if (data.getDeliverableType().equalsIgnoreCase("Resource")) {
                    address = data.getDeliverable().getName();
                } else {
                    address = "Not Found";
                }
            }
            itemViewHolder.tvDeliveryToAddrs.setText(address.replaceAll("\\n", " "));
            itemViewHolder.tvExCusAddrs.setText(address.replaceAll("\\n", " "));


            // An order with a null item list counts as 0 items.
            itemViewHolder.tvItemCount.setText((data.getOrderItems() != null ? data.getOrderItems().size() : 0) + "");
        }
    }

    @Override
    public int getItemCount() {
        // Always size + 1. With 0 orders that makes 1 row, the empty view.
        return orders.size() + 1;
    }

    /**
     * With 3 orders, positions 0 to 2 get the default type, 0, and position 3 gets the loading
     * footer. With 0 orders, the single row is the empty view.
     */
    @Override
    public int getItemViewType(int position) {
        if (orders.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == orders.size();
    }

    /**
     * Only stores the flag and notifies nothing, so the spinner changes the next time the footer
     * row is bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView emptyListTextView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
        }
    }


    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.footerProgressBar);
        }
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's context and outside click
     * listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvOrderStatus, tvOrderId, tvCusName, tvDate, tvTime, tvUnitName, tvTotalAmount, tvGrandTotal, tvEpGrandTotal, tvCusContact, tvDeliveryToAddrs, tvPickupFromAddress, tvExCusAddrs, tvExTotalAmount, tvExOrderId, tvBillId, tvPickedText;
        TextView tvItemCount;
        RecyclerView lvOrderItems, lvTaxes;
        LinearLayout expandLayout;
        AppCompatButton btBill, btcall, btsettlement, btverifyOrder;
        ImageView ivOrderState;
        /**
         * This row's own state; a new row starts with its detail section shown.
         */
        boolean isExpand = true;

        ItemViewHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.expand_layout);
            // The detail section starts visible to match isExpand being true.
            expandLayout.setVisibility(View.VISIBLE);
            ivOrderState = itemView.findViewById(R.id.iv_order_state);
            btsettlement = itemView.findViewById(R.id.bt_settlement);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvPickedText = itemView.findViewById(R.id.tv_picked);
            // The Picked label gets its text but stays hidden.
            tvPickedText.setText("Picked");
            tvPickedText.setVisibility(View.GONE);
            // This holder is the click listener for each of these buttons, and onClick tells them
            // apart by view id.
            itemView.findViewById(R.id.bt_collapse_view).setOnClickListener(this);
            itemView.findViewById(R.id.bt_settlement).setOnClickListener(this);
            btBill = itemView.findViewById(R.id.bt_bill);
            btBill.setOnClickListener(this);
            btcall = itemView.findViewById(R.id.bt_call);
            btcall.setOnClickListener(this);
            itemView.findViewById(R.id.bt_direction).setOnClickListener(this);
            btverifyOrder = itemView.findViewById(R.id.bt_verify_order);
            btverifyOrder.setOnClickListener(this);

            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvExOrderId = itemView.findViewById(R.id.tv_ep_order_id);
            tvBillId = itemView.findViewById(R.id.tv_ep_bill_id);
            tvDate = itemView.findViewById(R.id.tv_ep_date);
            tvTime = itemView.findViewById(R.id.tv_ep_time);
            tvExCusAddrs = itemView.findViewById(R.id.tv_ep_cus_addrs);
            tvPickupFromAddress = itemView.findViewById(R.id.tv_outlet_addrs);
            tvUnitName = itemView.findViewById(R.id.tvUnitName);
            tvDeliveryToAddrs = itemView.findViewById(R.id.tv_cus_addrs);
            tvCusName = itemView.findViewById(R.id.tv_cus_name);
            tvCusContact = itemView.findViewById(R.id.tv_ep_cus_contact);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvGrandTotal = itemView.findViewById(R.id.tv_grand_total);
            tvEpGrandTotal = itemView.findViewById(R.id.tv_ep_grand_total);
            tvExTotalAmount = itemView.findViewById(R.id.tv_ep_total_amount);
            tvItemCount = itemView.findViewById(R.id.tv_ep_item_count);

            lvOrderItems = itemView.findViewById(R.id.lv_order_items);
            lvTaxes = itemView.findViewById(R.id.lv_taxes);
            lvOrderItems.setNestedScrollingEnabled(false);
            lvOrderItems.setHasFixedSize(false);
            lvOrderItems.setLayoutManager(new LinearLayoutManager(mContext));
            lvTaxes.setHasFixedSize(false);
            lvTaxes.setLayoutManager(new LinearLayoutManager(mContext));
            // Returning true marks the event as handled after it is passed to the item list's own
            // onTouchEvent, so the list still scrolls.
            lvOrderItems.setOnTouchListener((v, event) -> {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle RecyclerView touch events.
                v.onTouchEvent(event);
                return true;
            });

            // These sections are hidden once at creation, and binding never shows them again, so
            // recycled rows keep them hidden.
            btverifyOrder.setVisibility(View.GONE);
            btBill.setVisibility(View.GONE);
            btcall.setVisibility(View.GONE);
            itemView.findViewById(R.id.view).setVisibility(View.GONE);
            itemView.findViewById(R.id.tvEtaTime).setVisibility(View.GONE);
            itemView.findViewById(R.id.bt_direction).setVisibility(View.GONE);
            itemView.findViewById(R.id.llActionButtonRow).setVisibility(View.GONE);

            itemView.findViewById(R.id.lv_order_items).setVisibility(View.GONE);
            itemView.findViewById(R.id.llSettlementButtonRow).setVisibility(View.GONE);
            itemView.findViewById(R.id.llAmountRow).setVisibility(View.GONE);
            itemView.findViewById(R.id.llItemQtyRow).setVisibility(View.GONE);
            itemView.findViewById(R.id.viewSeparateOrDetailAndItemList).setVisibility(View.GONE);
            itemView.findViewById(R.id.viewSeparateItemAndTax).setVisibility(View.GONE);
        }

        /**
         * Switches the bill icon between filled and outline and the text between bold and normal,
         * shows or hides the detail section, and stores the state in the row's isExpand flag.
         */
        void expandView(boolean flag) {

            if (flag) {
                isExpand = true;
                // The relative variant needs API 17 and puts the icon on the start side, so it
                // mirrors in right-to-left layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    btBill.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources()
                            .getDrawable(R.drawable.ic_show_bill_filled), null, null, null);
                } else {
                    btBill.setCompoundDrawables(mContext.getResources()
                            .getDrawable(R.drawable.ic_show_bill_filled), null, null, null);
                }
                btBill.setTypeface(btBill.getTypeface(), Typeface.BOLD);
                expandLayout.setVisibility(View.VISIBLE);
            } else {
                isExpand = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    btBill.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources()
                            .getDrawable(R.drawable.ic_show_bill), null, null, null);
                } else {
                    btBill.setCompoundDrawables(mContext.getResources()
                            .getDrawable(R.drawable.ic_show_bill), null, null, null);
                }
                btBill.setTypeface(btBill.getTypeface(), Typeface.NORMAL);
                expandLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public void onClick(View v) {
            // An outside listener, when one is set through setOnItemClickListener, hears every click
            // with this row's position before the local expand handling.
            if (listener != null) listener.onClick(v, getAdapterPosition());
            // Settlement, direction and verify-order clicks only reach the outside listener; only
            // these two ids change the row here.
            switch (v.getId()) {
                case R.id.bt_collapse_view:
                    // The collapse button never expands. After it, the row stays collapsed until
                    // the bill button toggles it back.
                    if (isExpand)
                        expandView(false);
                    break;

                case R.id.bt_bill:
                    if (v instanceof AppCompatButton) {
                        expandView(!isExpand);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops outside click delivery.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
