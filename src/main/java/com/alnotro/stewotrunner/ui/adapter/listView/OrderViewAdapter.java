/*
 * Binds a list of orders into a RecyclerView as one card per order followed by a loading footer,
 * or as a single empty-state row when the list is empty. getItemCount and getItemViewType lay out
 * the positions, onCreateViewHolder inflates the matching row, and onBindViewHolder fills an order
 * card from the order's bill, customer, delivery-boy activity id, status and ETA. Whether cards
 * use the delivery layout or the pickup layout is fixed at construction from
 * DeliveryFragment.viewType, while listName decides which buttons a list shows. A click on a card
 * goes first to the listener set by setOnItemClickListener, then stops the application's music,
 * then may toggle the bill details.
 */
package com.alnotro.stewotrunner.ui.adapter.listView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.databinding.FooterLoadingBinding;
import com.alnotro.stewotrunner.listener.OnItemClickListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.SettlementOrder;
import com.alnotro.stewotrunner.model.SignedData;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.fragment.DeliveryFragment;
import com.alnotro.stewotrunner.util.RunnerApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Order cards use view type 0, the value the base getItemViewType returns, so these two
     * constants must stay distinct from 0 and from each other.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call, so
     * the owner changes this list and then notifies the adapter.
     */
    private final ArrayList<Order> orders;
    /**
     * Compared case-insensitively with the string forms of AppConstant.ASSIGN, PICKUP and PAID to
     * choose which buttons a card shows.
     */
    private final String listName;
    private final Activity mActivity;
    /**
     * True when DeliveryFragment.viewType was 2 at construction; the static value is read only
     * once, so a later change to viewType takes a new adapter to show.
     */
    private final boolean isPickedUpModule;
    /**
     * Starts true, so the footer spinner shows from the first bind; setLoading changes only this
     * flag, and the footer reflects it at its next bind.
     */
    private boolean loading = true;
    private OnItemClickListener listener;


    public OrderViewAdapter(ContainerActivity mActivity, ArrayList<Order> orders, String mListName) {
        this.mActivity = mActivity;
        this.orders = orders;
        listName = mListName;
        isPickedUpModule = DeliveryFragment.viewType == 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType: 1 inflates the empty-state layout, 2 the
        // data-bound loading footer, and any other value, in practice 0, an order card.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            FooterLoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_loading, parent, false);
            viewHolder = new LoadingViewHolder(binding.getRoot());
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
            viewHolder = new ItemViewHolder(v);
        }
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type of
        // this position.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("No order available");
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The spinner follows the loading flag as it is at bind time; GONE hides it without
            // keeping its space.
            loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Here position is below orders.size(), because the footer holds position
            // orders.size() and the empty row appears only when the list is empty.
            Order item = orders.get(position);

            // This check runs before both the delivery and the pickup branch, so a card whose
            // order has no bill returns with every view as its previous bind left it.
            if (item.getBill() == null) {
                return;
            }
            // The struck-through grand total is shown only when EqeAmount is positive. The
            // settlement amount is then shown as the total that applies.
            boolean showGrandTotal = item.getBill().getEqeAmount() > 0;
            itemViewHolder.tvGrandTotal.setVisibility(showGrandTotal ? View.VISIBLE : View.GONE);
            itemViewHolder.tvEpGrandTotal.setVisibility(showGrandTotal ? View.VISIBLE : View.GONE);
            if (!isPickedUpModule) {
                // The strikethrough covers the whole "currency amount" text; currency "USD" and a
                // grand total printed as 250 give "USD 250", struck from index 0 to 7.
                String grandTotal = item.getCurrency() + " " + item.getBill().getGrandTotal();
                SpannableString spannableString = new SpannableString(grandTotal);
                spannableString.setSpan(new StrikethroughSpan(), 0, grandTotal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemViewHolder.btBill.setVisibility(View.VISIBLE);
                itemViewHolder.ivOrderState.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_order_left_icon));
                itemViewHolder.tvOrderId.setText("#" + item.getId());
                itemViewHolder.tvExOrderId.setText("#" + item.getId());
                itemViewHolder.tvExTotalAmount.setText(item.getCurrency() + " " + item.getBill().getSettlementAmount());
                itemViewHolder.tvGrandTotal.setText(spannableString);
                itemViewHolder.tvEpGrandTotal.setText(spannableString);
                itemViewHolder.tvTotalAmount.setText(item.getCurrency() + " " + item.getBill().getSettlementAmount());
                itemViewHolder.tvBillId.setText("#" + item.getBill().getSerialNo());
                itemViewHolder.tvUnitName.setText(item.getUnit().getUnitName());
                itemViewHolder.tvPickupFromAddress.setText(item.getUnit().getAddress());
                itemViewHolder.tvOrderStatus.setText(item.getBill().getStatus());
                if (item.getBill().getStatus().equalsIgnoreCase(AppConstant.PAID.toString())) {


                    // Payment modes are joined with commas and no spaces, so "Cash" and "Card"
                    // give "Paid by Cash,Card"; an empty payments list gives "Paid by ", and a
                    // missing settlement or payments list keeps the raw status set above.
                    if ((item.getBill().getSettlement() != null) && (item.getBill().getSettlement().getPayments() != null)) {
                        StringBuilder mSPayMode = new StringBuilder();
                        for (int k = 0; k < item.getBill().getSettlement().getPayments().size(); k++) {
                            SettlementOrder.Payment mPayment = item.getBill().getSettlement().getPayments().get(k);
                            if (k > 0) mSPayMode.append(",");
                            mSPayMode.append(mPayment.getPaymentmode_type());
                        }
                        itemViewHolder.tvOrderStatus.setText("Paid by " + mSPayMode);
                    }

                    itemViewHolder.tvOrderStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_batch_status_paid));
                    // For a paid bill the button reads "Deliver" once the OTP is verified and
                    // "Verify OTP" before that.
                    if (item.isOtpverified()) {
                        itemViewHolder.btsettlement.setText("Deliver");
                    } else {
                        itemViewHolder.btsettlement.setText("Verify OTP");
                    }
                } else {
                    itemViewHolder.tvOrderStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_batch_status_unpaid));
                    // For any other status an unverified OTP asks for "Verify OTP"; once verified,
                    // only PAYMENT_COLLECTED leads to "Deliver" and every other status to "Make
                    // Settlement".
                    if (item.isOtpverified()) {
                        if (item.getBill().getStatus().equalsIgnoreCase(AppConstant.PAYMENT_COLLECTED.toString())) {
                            itemViewHolder.btsettlement.setText("Deliver");
                        } else {
                            itemViewHolder.btsettlement.setText("Make Settlement");
                        }
                    } else {
                        itemViewHolder.btsettlement.setText("Verify OTP");
                    }
                }
                // In the ASSIGN list, or when the activity id is missing or not ACTIVITY_ID_ARRIVED,
                // the settlement button keeps its layout space but is hidden.
                if (listName.equalsIgnoreCase(String.valueOf(AppConstant.ASSIGN)) || item.getDeliveryBoyDetails() == null || (item.getDeliveryBoyDetails().getDbActivityId() != Integer.parseInt(String.valueOf(AppConstant.ACTIVITY_ID_ARRIVED)))) {
                    itemViewHolder.btsettlement.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.btsettlement.setVisibility(View.VISIBLE);
                }
                // Both customer fields are cleared when there is no customer, so a reused card
                // does not keep the previous order's name and number.
                if (item.getBill().getCustomer() != null) {
                    itemViewHolder.tvCusContact.setText(item.getBill().getCustomer().getCusMobNo());
                    itemViewHolder.tvCusName.setText(item.getBill().getCustomer().getCusName());
                } else {

                    itemViewHolder.tvCusContact.setText("");
                    itemViewHolder.tvCusName.setText("");
                }


                // A new item adapter is set on each bind only when the order has items; otherwise
                // the list is emptied, so a reused row drops the previous order's items.
                if (item.getOrderItems() != null && item.getOrderItems().size()>0) {
                    OrderItemsAdapter mOrderItemsAdapter = new OrderItemsAdapter(mActivity, R.layout.adapter_order_item,
                            item.getOrderItems(),item.getCurrency());
                    itemViewHolder.lvOrderItems.setAdapter(mOrderItemsAdapter);
                } else {
                    itemViewHolder.lvOrderItems.setAdapter(null);
                }

                // The label defaults to verify_order; activity id 1 switches it to action_reach,
                // and activity id 2 with status STATE_PICK switches it to action_arrive. These
                // compare the literal ids 1 and 2, not the AppConstant activity ids.
                String sButtonName = mActivity.getResources().getString(R.string.verify_order);

                if (item.getDeliveryBoyDetails() != null) {
                    SignedData.DeliveryBoy deliveryBoy = item.getDeliveryBoyDetails();
                    if (deliveryBoy.getDbActivityId() == 1) {
                        sButtonName = mActivity.getResources().getString(R.string.action_reach);
                    } else {
                        if (item.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK) && deliveryBoy.getDbActivityId() == 2) {
                            sButtonName = mActivity.getResources().getString(R.string.action_arrive);
                        }
                    }
                }
                itemViewHolder.btverifyOrder.setText(sButtonName);
                // In the PICKUP list the verify button is hidden once the activity id is
                // ACTIVITY_ID_ARRIVED; the ASSIGN list always shows it and hides the settlement
                // button again; every other list shows it.
                if ((listName.equalsIgnoreCase(String.valueOf(AppConstant.PICKUP)) && item.getDeliveryBoyDetails() != null
                        && (item.getDeliveryBoyDetails().getDbActivityId() == Integer.parseInt(String.valueOf(AppConstant.ACTIVITY_ID_ARRIVED))))) {
                    itemViewHolder.btverifyOrder.setVisibility(View.INVISIBLE);
                } else if (listName.equalsIgnoreCase(String.valueOf(AppConstant.ASSIGN))) {
                    itemViewHolder.btverifyOrder.setVisibility(View.VISIBLE);
                    itemViewHolder.btsettlement.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.btverifyOrder.setVisibility(View.VISIBLE);
                }
                // bg_inactive_tab is chosen only when the activity id equals ACTIVITY_ID_ASSIGNED,
                // or when the order status is "4" or "5" and the activity id equals
                // ACTIVITY_ID_REACHED. Every other combination, and a missing activity id, gets
                // bg_inactive_button.
                itemViewHolder.btverifyOrder.setBackgroundResource(item.getDeliveryBoyDetails() == null || item.getDeliveryBoyDetails().getDbActivityId() != Integer.parseInt(String.valueOf(AppConstant.ACTIVITY_ID_ASSIGNED)) &&
                        ((!(item.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PREPARED) ||
                                item.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK))) ||
                                (item.getDeliveryBoyDetails().getDbActivityId() != Integer.parseInt(String.valueOf(AppConstant.ACTIVITY_ID_REACHED))))
                        ? R.drawable.bg_inactive_button : R.drawable.bg_inactive_tab);
                // Keeps the text before the first "T" of the recorded date, or the whole string
                // when there is none; the time drops everything from the first "+", so
                // "10:15:00+05:30" shows "10:15:00". split takes a regex, hence the escaped "\\+".
                itemViewHolder.tvDate.setText(item.getRecordedDate().split("T")[0]);
                itemViewHolder.tvTime.setText(item.getRecordedTime().split("\\+")[0]);


                if (item.getDeliverable() != null) {
                    if (item.getDeliverable().getDeliveryAddress() != null) {

                        // With house number "12", instruction "Ring bell" and address "Main
                        // St\nBlock B", the text becomes "House No: 12, Ring bell\nMain St Block
                        // B"; newlines inside the address become spaces, so only the separator
                        // line break remains. With no house number but an instruction, the text
                        // starts with ", ".
                        String address = "";
                        if (!TextUtils.isEmpty(item.getDeliverable().getHouseNo())) {
                            address = "House No: " + item.getDeliverable().getHouseNo();
                        }

                        if (!TextUtils.isEmpty(item.getDeliverable().getDeliveryInstruction())) {
                            address = address + ", " + item.getDeliverable().getDeliveryInstruction();
                        }

                        if (!TextUtils.isEmpty(address)) {
                            address = address + "\n";
                        }

                        address = address + item.getDeliverable().getDeliveryAddress().replaceAll("\\n", " ");

                        itemViewHolder.tvDeliveryToAddrs.setText(address);
                        itemViewHolder.tvExCusAddrs.setText("Address : " + address);
                    } else {
                        // With no delivery address, only a deliverable type of "Resource" sets the
                        // deliverable's name; any other type leaves both address views with the
                        // text of their previous bind.
                        if (item.getDeliverableType().equalsIgnoreCase("Resource")) {
                            String name = item.getDeliverable().getName();
                            itemViewHolder.tvExCusAddrs.setText(name);
                            itemViewHolder.tvDeliveryToAddrs.setText(name);

                        }

                    }
                } else {
                    itemViewHolder.tvDeliveryToAddrs.setText("Not Found");
                    itemViewHolder.tvExCusAddrs.setText("Not Found");
                }
                // Shows the number of order items, or 0 when the list is missing.
                itemViewHolder.tvItemCount.setText(""+(item.getOrderItems() != null ? item.getOrderItems().size() : 0));
            } else {
                // Pickup layout: the card shows pick-from and drop-at points instead of bill data,
                // hides the unit name and the bill button, labels the verify button "Collect" and
                // always shows a "Paid" status.
                itemViewHolder.tvOrderId.setText("#" + item.getId());
                itemViewHolder.tvTotalAmount.setText("");
                itemViewHolder.tvUnitName.setVisibility(View.GONE);
                itemViewHolder.tvPickupFromAddress.setText(item.getPickFrom());
                itemViewHolder.tvDeliveryToAddrs.setText(item.getDropAt());
                itemViewHolder.btverifyOrder.setText("Collect");
                itemViewHolder.btBill.setVisibility(View.INVISIBLE);
                itemViewHolder.ivOrderState.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_pickup));
                itemViewHolder.tvOrderStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_batch_status_paid));
                itemViewHolder.tvOrderStatus.setText("Paid");
            }

            // Runs after both branches, so in the PAID list the settlement button is hidden
            // whichever layout the card used.
            if (listName.equalsIgnoreCase(String.valueOf(AppConstant.PAID))) {
                itemViewHolder.btsettlement.setVisibility(View.INVISIBLE);
            }
            // The call label is reset on every bind, so a recycled card does not keep "Call to
            // Customer" from an earlier order.
            itemViewHolder.btcall.setText("Call to Outlet");
            // Once an order is in STATE_PICK the call goes to the customer and the picked label
            // shows, reading "Collected" in the pickup layout and "picked" otherwise; the pickup
            // layout also renames the verify button "DROP OFF" and makes it visible.
            if (item.getOrderStatusId().equalsIgnoreCase(ContainerActivity.STATE_PICK)) {
                itemViewHolder.btcall.setText("Call to Customer");
                itemViewHolder.tvPickedText.setVisibility(View.VISIBLE);
                itemViewHolder.tvPickedText.setText(isPickedUpModule ? "Collected" : "picked");

                if(isPickedUpModule){
                    itemViewHolder.btverifyOrder.setText("DROP OFF");
                }
                if (isPickedUpModule) {
                    itemViewHolder.btverifyOrder.setVisibility(View.VISIBLE);
                }

            } else {
                itemViewHolder.tvPickedText.setVisibility(View.INVISIBLE);
            }

            // Falls back to 8:00 PM when there is no ETA or it can't be parsed
            String mFinalETA = "";
            if (TextUtils.isEmpty(item.getEta())) {
                mFinalETA = "8:00 PM";
            } else {
                // Pairs of single quotes are removed before parsing. If the text parses but has no
                // "commited_delivery_time" key, mFinalETA stays empty and the card shows "ETA:"
                // above a blank line.
                JSONObject mJsonETA = null;
                try {
                    mJsonETA = new JSONObject(item.getEta().replaceAll("''",""));

                    if(mJsonETA.has("commited_delivery_time")) {
                        mFinalETA = mJsonETA.getString("commited_delivery_time");
                    }

                } catch (JSONException e) {
                    // mJsonETA is still null only when the constructor threw, so only unparsable
                    // text gets the fallback; an exception after parsing leaves mFinalETA as it
                    // was.
                    if (mJsonETA == null) {
                        mFinalETA = "8:00 PM";
                    }
                    e.printStackTrace();
                }
            }

            String mText = "ETA:\n" + mFinalETA;
            Spannable mSpannable = new SpannableString(mText);
            // "ETA:" is four characters, so both spans start at index 4, the line break, and run
            // to the end; for "ETA:\n8:00 PM" they cover indices 4 to 12, enlarging the time by
            // 1.4 and colouring it red.
            mSpannable.setSpan(new RelativeSizeSpan(1.4f),4,mText.length(),0);

            mSpannable.setSpan(new ForegroundColorSpan(Color.RED),4,mText.length(),0);
            itemViewHolder.tvEtaTime.setText(mSpannable);

        }
    }

    @Override
    public int getItemCount() {
        // One row per order plus the footer, or the empty row alone: 3 orders give 4 rows with the
        // footer at position 3, and 0 orders give 1 row.
        return (orders.size() > 0) ? orders.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The base class returns 0, which stays the type of every order card; an empty list makes
        // position 0 the empty row, otherwise position orders.size() is the footer.
        int mResult = super.getItemViewType(position);
        if (orders.size() == 0) mResult = EMPTY_VIEW;
        else if (isPositionFooter(position)) {
            mResult = VIEW_TYPE_LOADING;
        }
        return mResult;
    }

    /**
     * Matches only the position just past the last order; getItemViewType tests for an empty list
     * first, so position 0 of an empty list is never taken as the footer.
     */
    private boolean isPositionFooter(int position) {
        return position == orders.size();
    }

    /**
     * No notify call is made here, so the spinner changes only when the footer is bound again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Must be set before any card is clicked, because ItemViewHolder.onClick calls the listener
     * first with no null check.
     */
    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.listener = onClickListener;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView emptyListTextView;

        EmptyViewHolder(View itemview) {
            super(itemview);
            emptyListTextView = itemview.findViewById(R.id.emptyListTextView);
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footerProgressBar);
        }
    }

    /**
     * Non-static, so it reaches the adapter's mActivity and listener. Views are looked up once in
     * the constructor, and onBindViewHolder refills them for whichever order the holder is bound
     * to.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        LinearLayout expandLayout;
        RecyclerView lvTaxes;
        RecyclerView lvOrderItems;
        ImageView ivOrderState;
        TextView tvOrderId, tvExOrderId;
        TextView tvExCusAddrs;
        AppCompatButton btsettlement, btBill, btcall, btverifyOrder;
        TextView tvOrderStatus, tvPickedText;
        TextView tvDeliveryToAddrs, tvDate, tvTime, tvItemCount, tvGrandTotal, tvCusName, tvCusContact, tvPickupFromAddress;
        private final TextView tvUnitName;
        TextView tvBillId, tvTotalAmount, tvExTotalAmount, tvEpGrandTotal;
        private final AppCompatTextView tvEtaTime;
        /**
         * This row's own state; rows start collapsed.
         */
        boolean isExpand = false;



        ItemViewHolder(View itemview) {
            super(itemview);
            expandLayout = itemview.findViewById(R.id.expand_layout);
            // Rows start collapsed, and the grand-total views stay hidden until a bind finds a
            // positive EqeAmount.
            expandLayout.setVisibility(View.GONE);
            ivOrderState = itemview.findViewById(R.id.iv_order_state);
            btsettlement = itemview.findViewById(R.id.bt_settlement);
            tvOrderStatus = itemview.findViewById(R.id.tv_order_status);
            tvPickedText = itemview.findViewById(R.id.tv_picked);
            tvPickedText.setText("Picked");
            tvPickedText.setVisibility(View.GONE);

            // Only bt_collapse_view, bt_settlement, bt_bill, bt_call, bt_direction and
            // bt_verify_order route to onClick; bt_settlement is registered through a second
            // lookup of the view also held in btsettlement.
            itemview.findViewById(R.id.bt_collapse_view).setOnClickListener(this);
            itemview.findViewById(R.id.bt_settlement).setOnClickListener(this);
            btBill = itemview.findViewById(R.id.bt_bill);
            btBill.setOnClickListener(this);

            btcall = itemview.findViewById(R.id.bt_call);
            btcall.setOnClickListener(this);
            itemview.findViewById(R.id.bt_direction).setOnClickListener(this);
            btverifyOrder = itemview.findViewById(R.id.bt_verify_order);
            btverifyOrder.setOnClickListener(this);

            tvOrderId = itemview.findViewById(R.id.tv_order_id);
            tvExOrderId = itemview.findViewById(R.id.tv_ep_order_id);
            tvBillId = itemview.findViewById(R.id.tv_ep_bill_id);
            tvDate = itemview.findViewById(R.id.tv_ep_date);
            tvTime = itemview.findViewById(R.id.tv_ep_time);
            tvExCusAddrs = itemview.findViewById(R.id.tv_ep_cus_addrs);

            tvPickupFromAddress = itemview.findViewById(R.id.tv_outlet_addrs);
            tvUnitName = itemview.findViewById(R.id.tvUnitName);
            tvDeliveryToAddrs = itemview.findViewById(R.id.tv_cus_addrs);

            tvCusName = itemview.findViewById(R.id.tv_cus_name);
            tvCusContact = itemview.findViewById(R.id.tv_ep_cus_contact);
            tvGrandTotal = itemview.findViewById(R.id.tv_grand_total);
            tvEpGrandTotal = itemview.findViewById(R.id.tv_ep_grand_total);

            tvTotalAmount = itemview.findViewById(R.id.tv_total_amount);
            tvExTotalAmount = itemview.findViewById(R.id.tv_ep_total_amount);
            tvItemCount = itemview.findViewById(R.id.tv_ep_item_count);
            tvEtaTime = itemview.findViewById(R.id.tvEtaTime);
            lvOrderItems = itemview.findViewById(R.id.lv_order_items);
            lvTaxes = itemview.findViewById(R.id.lv_taxes);
            // The item list does not take part in nested scrolling, and its size is not fixed, so
            // it re-measures as item counts differ between orders.
            lvOrderItems.setNestedScrollingEnabled(false);
            lvOrderItems.setHasFixedSize(false);
            lvOrderItems.setLayoutManager(new LinearLayoutManager(mActivity));

            lvTaxes.setHasFixedSize(false);
            lvTaxes.setLayoutManager(new LinearLayoutManager(mActivity));
            tvGrandTotal.setVisibility(View.GONE);
            tvEpGrandTotal.setVisibility(View.GONE);

            // On down and up the listener passes false to requestDisallowInterceptTouchEvent, so
            // the parent may still intercept; every event is then forwarded to the list's own
            // onTouchEvent and true is returned, so the event counts as consumed.
            lvOrderItems.setOnTouchListener((v, event) -> {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_UP:

                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Handle the item list's own touch events.
                v.onTouchEvent(event);
                return true;
            });
        }


        /**
         * Expansion state lives in the holder, not in the order, and onBindViewHolder never resets
         * it, so a recycled card keeps the state it had. true shows the details with the filled
         * bill icon and bold text; false hides them with the plain icon and normal text.
         */
        void expandView(boolean visibility) {
            if (visibility) {
                isExpand = true;
                btBill.setCompoundDrawablesRelativeWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_show_bill_filled), null, null, null);
                btBill.setTypeface(btBill.getTypeface(), Typeface.BOLD);
                expandLayout.setVisibility(View.VISIBLE);
            } else {
                isExpand = false;
                btBill.setCompoundDrawablesRelativeWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_show_bill), null, null, null);
                btBill.setTypeface(btBill.getTypeface(), Typeface.NORMAL);
                expandLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View v) {
            {
                // Every click reaches the listener with getBindingAdapterPosition, which can be
                // RecyclerView.NO_POSITION while the card is being removed or rebound; the
                // application's music is stopped afterwards for any button.
                listener.onClick(v, getBindingAdapterPosition());
            }

            ((RunnerApplication) mActivity.getApplication()).stopMusic();

            int id = v.getId();
            // Only the bill button toggles the details; the collapse button only closes them, and
            // the other buttons are left to the listener.
            if (id == R.id.bt_bill) {
                if (v instanceof AppCompatButton) {
                    expandView(!isExpand);
                }
            } else if (id == R.id.bt_collapse_view) {
                if (isExpand) {
                    expandView(false);
                }
            }


        }


    }
}
