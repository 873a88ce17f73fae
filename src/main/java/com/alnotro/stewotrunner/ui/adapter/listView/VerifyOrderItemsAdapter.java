/*
 * Shows order items as checkable rows with the product name, a bracketed summary of its
 * combinations, the quantity and the tax-inclusive unit price. Each row's check state is stored on
 * its OrderItem, so it survives row recycling. checkAllCheckBoxes only records a pending value;
 * the next bind writes it into every item before any row reads its own state. Each checkbox change
 * is passed to the listener from setCheckedListener, with the row's adapter position. That
 * listener has no null check, so it must be set before any box can change.
 */
package com.alnotro.stewotrunner.ui.adapter.listView;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.listener.MyCheckedChangeListener;
import com.alnotro.stewotrunner.model.Combination;
import com.alnotro.stewotrunner.model.OrderItem;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VerifyOrderItemsAdapter extends RecyclerView.Adapter<VerifyOrderItemsAdapter.VerifyViewHolder> {
    private ArrayList<OrderItem> items;
    private ContainerActivity mActivity;
    private MyCheckedChangeListener listener;
    /**
     * Value that the next bind applies to every item; it is only read while allChanges is set.
     */
    private boolean checkall = false;
    /**
     * Pending flag for a check-all request; the first bind after the request clears it, so the
     * loop runs once per request.
     */
    private boolean allChanges = false;


    public VerifyOrderItemsAdapter(ContainerActivity mActivity, ArrayList<OrderItem> items) {
        this.mActivity= mActivity;
        this.items=items;
    }


    /**
     * Rebinding every row makes onBindViewHolder apply the flag, so the change goes through the
     * models rather than the views.
     */
    public void checkAllCheckBoxes(boolean checked){
        allChanges=true;
        checkall=checked;
        notifyDataSetChanged();
    }



    public void setCheckedListener(MyCheckedChangeListener listener){
        this.listener=listener;
    }


    @NonNull
    @Override
    public VerifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.verify_order_itemlist_adapter, parent, false);
        return new VerifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerifyViewHolder holder, int position) {
        OrderItem model=items.get(position);
        if(allChanges) {
            // Every item in the list is updated, not only the visible rows, so rows bound later
            // also show the new state.
            for (OrderItem orderItem : items)
                orderItem.setSelected(checkall);
            allChanges=false;
        }
        // The change listener is already attached, so a recycled box that flips here also reports
        // to the listener.
        holder.cbadapteritems.setChecked(model.isSelected());

        holder.tvProductName.setText(""+model.getProductName());
        String combiStr = "";
        // Builds the combination summary: two combinations A×1 and B×2 give "(A x 1,B x 2)", and
        // an empty list gives "", which hides the view on the next line.
        for (int i = 0 ;  i < model.getCombinationList().size(); i++) {
            Combination c = model.getCombinationList().get(i);
            if (i == 0)
                combiStr += "(";

            combiStr += c.getProduct_name() + " x " + c.getQuantity();
            if (i != model.getCombinationList().size() - 1)
                combiStr += ",";
            else
                combiStr += ")";
        }

        holder.tvCombinationString.setVisibility(TextUtils.isEmpty(combiStr) ? View.GONE : View.VISIBLE);
        holder.tvCombinationString.setText(combiStr);

        holder.tvadapterqty.setText("Qty : "+model.getQty());

        // Falls back to "Rs." when the activity has no unit currency.
        String symbol = mActivity.getUnitCurrency() != null ? mActivity.getUnitCurrency() : "Rs.";
        // Shows at most two decimals and drops trailing zeros, so 12.5 shows as "12.5" and 10.0 as
        // "10".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        holder.tvadapterprice.setText(symbol + " " + decimalFormat.format(model.getUnitPriceWithTax()));



    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    class VerifyViewHolder extends RecyclerView.ViewHolder{
        TextView tvProductName,tvadapterqty,tvadapterprice, tvCombinationString;
        CheckBox cbadapteritems;
        VerifyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName=itemView.findViewById(R.id.adapter_order_id);
            tvCombinationString=itemView.findViewById(R.id.tvCombinationString);
            tvadapterprice=itemView.findViewById(R.id.adapter_price);
            tvadapterqty=itemView.findViewById(R.id.adapter_qty);
            cbadapteritems=itemView.findViewById(R.id.adapter_checkbox);
           cbadapteritems.setOnCheckedChangeListener(changeListener);
        }

        CompoundButton.OnCheckedChangeListener changeListener=new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAdapterPosition returns -1 (NO_POSITION) when the holder has no current
                // adapter position, and the listener receives that value as is.
                listener.onChecked(isChecked,getAdapterPosition());
            }
        };
    }
}
