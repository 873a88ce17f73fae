/*
 * Lists the items of an order in a RecyclerView, one row per OrderItem, using a row layout
 * supplied by the caller. Each bound row shows a numbered product name, a two-decimal price
 * prefixed with the given currency, the quantity with its unit, and an optional bracketed list of
 * combinations.
 */
package com.alnotro.stewotrunner.ui.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.model.Combination;
import com.alnotro.stewotrunner.model.OrderItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.util.TextUtils;

public class OrderItemsAdapter extends RecyclerView.Adapter<OrderItemsAdapter.RecordHolder> {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * Layout inflated for each row; it must contain the four view ids looked up in RecordHolder.
     */
    private int resource;
    private ArrayList<OrderItem> orderItems;
    /**
     * Prefix for prices; when null the label falls back to INR followed by a colon.
     */
    private String currency;

    public OrderItemsAdapter(Context context, int resource, ArrayList<OrderItem> orderItems, String currency) {
        this.context = context;
        this.resource = resource;
        this.orderItems = orderItems;
        this.currency = currency;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resource, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        OrderItem orderItem = orderItems.get(position);
        // Numbering starts at 1, so position 0 shows "1. " before the name.
        String product_name = (position + 1) + ". " + orderItem.getProductName();
        holder.tvItemName.setText(product_name);
        // Rounds to at most two decimals with a dot separator so the text parses back as a double;
        // 12.5 stays "12.5" and is shown as " 12.50" after the currency, or "INR  : 12.50" when
        // currency is null.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String orderItemPrice = df.format(orderItem.getUnitPriceWithTax());
        double number = Double.parseDouble(orderItemPrice);
        holder.tvPrice.setText(currency != null ? (currency + String.format(" %.2f", number)) : ("INR" + "  : " + String.format("%.2f", number) + ""));
        // The unit is appended directly after the quantity with no separator.
        String qty = orderItem.getQty() + orderItem.getProductUnit();
        holder.tvQty.setText(qty);
        String combinationString = "";
        // Two combinations A with quantity 1 and B with quantity 2 build "(A x 1,B x 2)"; an empty
        // list leaves the string empty.
        for (int i = 0; i < orderItem.getCombinationList().size(); i++) {
            Combination combination = orderItem.getCombinationList().get(i);
            if (i == 0) {
                combinationString += "(";
            }
            combinationString += combination.getProduct_name() + " x " + combination.getQuantity();
            combinationString += i == orderItem.getCombinationList().size() - 1 ? ")" : ",";
        }
        holder.tvCombination.setText(combinationString);
        // Visibility is set in both branches because a recycled holder keeps the state from the
        // row it showed before.
        if (TextUtils.isEmpty(combinationString)) {
            holder.tvCombination.setVisibility(View.GONE);
        } else {
            holder.tvCombination.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvItemName, tvCombination, tvPrice, tvQty;

        RecordHolder(View row) {
            super(row);

            tvItemName = row.findViewById(R.id.tv_item_name);
            tvCombination = row.findViewById(R.id.tvCombination);
            tvQty = row.findViewById(R.id.tv_item_qty);
            tvPrice = row.findViewById(R.id.tv_item_price);
        }
    }
}
