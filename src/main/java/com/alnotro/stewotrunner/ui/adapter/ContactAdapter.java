/*
 * Shows a list of phone numbers, one per row, and opens the phone dialer when a row is tapped.
 * onCreateViewHolder inflates each row, onBindViewHolder fills in the number and the divider, and
 * each holder's click listener reads the list again when the tap happens.
 */
package com.alnotro.stewotrunner.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ItemHolder> {

    private final List<String> objects;
    private final ContainerActivity activity;

    public ContactAdapter(ContainerActivity activity, List<String> objects) {
        this.activity = activity;
        this.objects = objects;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_contact_no, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        String number = objects.get(position);
        holder.tvContactNO.setText(number);
        // Position 0 has no divider and every later row shows its divider, so dividers appear only
        // between numbers.
        holder.viewSeparate.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvContactNO;
        public View viewSeparate;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvContactNO = itemView.findViewById(R.id.tvContactNO);
            viewSeparate = itemView.findViewById(R.id.viewSeparate);

            // Tapping a number opens the dialer with it
            itemView.setOnClickListener(view -> {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the holder's current adapter position at tap time, so a
                // recycled holder dials the number it shows now rather than the one it was built
                // for.
                String number = objects.get(getAdapterPosition());
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; an empty number does nothing.
                if (!TextUtils.isEmpty(number)) {
                    intent.setData(Uri.parse("tel:" + number));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
