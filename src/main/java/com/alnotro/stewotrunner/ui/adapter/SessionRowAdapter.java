/*
 * Displays a session report in a RecyclerView from one list of mixed objects, where SessionHeader
 * elements become header rows and every other element is cast to ActiveSession, followed by a
 * single extra footer slot. getItemViewType picks the row type from the position and the element's
 * class, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder reads
 * the element back at the same position. setSessionList swaps in a new list and redraws
 * everything, while setLoading and setErrorData only store the state that decides and fills the
 * footer the next time it is bound.
 */
package com.alnotro.stewotrunner.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.databinding.AdapterHeaderBinding;
import com.alnotro.stewotrunner.databinding.AdapterSessionRowBinding;
import com.alnotro.stewotrunner.databinding.FooterLoadingBinding;
import com.alnotro.stewotrunner.databinding.FooterViewBinding;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.sessionreport.ActiveSession;
import com.alnotro.stewotrunner.model.sessionreport.SessionHeader;

import java.util.ArrayList;
import java.util.List;

public class SessionRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder, so all
     * four must stay distinct.
     */
    private final int HEADER_VIEW = 1;
    private final int ITEM_VIEW = 2;
    private static final int LOADING_VIEW = 3;
    private static final int FOOTER_ERROR_VIEW = 4;
    /**
     * Each element is either a SessionHeader or an ActiveSession; any other type fails the cast in
     * onBindViewHolder.
     */
    private List<Object> itemList = new ArrayList<>();
    /**
     * Read by getItemViewType to choose between a loading footer and an error footer for the last
     * slot.
     */
    private boolean isLoading = false;
    private ErrorData errorData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding types must match the inflated layouts. The default branch handles ITEM_VIEW.
        switch (viewType) {
            case HEADER_VIEW: {
                AdapterHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_header, parent, false);
                return new HeaderViewHolder(binding);
            }
            case LOADING_VIEW: {
                FooterLoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_loading, parent, false);
                return new LoadingViewHolder(binding);
            }
            case FOOTER_ERROR_VIEW: {
                FooterViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_view, parent, false);
                return new FooterViewHolder(binding);
            }
            default: {
                AdapterSessionRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_session_row, parent, false);
                return new ViewHolder(binding);
            }
        }
    }

    public SessionRowAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than by view type; a LoadingViewHolder matches no
        // branch and is left as inflated.
        if (holder instanceof ViewHolder) {
            final AdapterSessionRowBinding binding = ((ViewHolder)holder).binding;
            ActiveSession activeSession = (ActiveSession) itemList.get(position);
            // Stripes rows by the session's own row number rather than the adapter position, so
            // header rows do not shift the pattern: slRow 4 gives primaryLight1 and slRow 5 gives
            // primaryLight2.
            binding.getRoot().setBackgroundColor(activity.getResources().getColor(activeSession.getSlRow() % 2 == 0 ? R.color.primaryLight1 : R.color.primaryLight2));
            binding.setIndex(activeSession.getSlRow());
            binding.setActiveSession(activeSession);

        } else if (holder instanceof HeaderViewHolder) {
            SessionHeader headerName = (SessionHeader) itemList.get(position);
            ((HeaderViewHolder) holder).binding.setHeaderName(headerName.getTitle());

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).binding.setErrorData(errorData);
        }
    }

    @Override
    public int getItemCount() {
        // One slot past the list is reserved for the footer, so three rows give a count of four
        // and an empty list still shows the footer.
        return itemList != null ? itemList.size() + 1 : 1;
    }

    /**
     * The adapter keeps a reference to the caller's list rather than a copy, so later changes to
     * that list show on the next bind.
     */
    public void setSessionList(final List<Object> itemList) {
        Log.i("TAG", "setSessionList: "+ itemList);
        // The field starts as an empty list, so this branch runs only after an earlier call passed
        // null; the new rows are then announced as inserted from position 0.
        if (this.itemList == null) {
            this.itemList = itemList;
            notifyItemRangeInserted(0, itemList.size());
        } else {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return SessionRowAdapter.this.itemList.size();
                }

                @Override
                public int getNewListSize() {
                    return itemList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows match only when both are ActiveSession with equal ids, so headers never
                    // count as the same item.
                    return SessionRowAdapter.this.itemList.get(oldItemPosition) instanceof ActiveSession &&
                            itemList.get(newItemPosition) instanceof ActiveSession &&
                            ((ActiveSession) SessionRowAdapter.this.itemList.get(oldItemPosition)).getId() == ((ActiveSession) itemList.get(newItemPosition)).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return SessionRowAdapter.this.itemList.get(oldItemPosition) instanceof ActiveSession &&
                            itemList.get(newItemPosition) instanceof ActiveSession &&
                            ((ActiveSession) SessionRowAdapter.this.itemList.get(oldItemPosition)).getId() == ((ActiveSession) itemList.get(newItemPosition)).getId();
                }
            });
            this.itemList = itemList;
            // A full redraw also rebinds the footer with the current loading and error state.
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag; the footer switches between loading and error only when the adapter
     * next asks for its view type, such as after a notify call.
     */
    public void setLoading(boolean isLoading){
        this.isLoading = isLoading;
    }

    public void setErrorData(ErrorData errorData){
        this.errorData = errorData;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last element is the footer: with three rows, position 3
        // yields LOADING_VIEW while loading and FOOTER_ERROR_VIEW otherwise.
        if(position == itemList.size()){
            if(isLoading){
                return LOADING_VIEW;
            } else {

                return FOOTER_ERROR_VIEW;
            }
        } else {

            // Any element that is not a SessionHeader is treated as a session row.
            if (itemList.get(position) instanceof SessionHeader) {
                return HEADER_VIEW;
            } else {
                return ITEM_VIEW;
            }
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final AdapterHeaderBinding binding;

        public HeaderViewHolder(@NonNull AdapterHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder{
        public LoadingViewHolder(@NonNull FooterLoadingBinding binding) {
            super(binding.getRoot());
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewBinding binding;

        public FooterViewHolder(@NonNull FooterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AdapterSessionRowBinding binding;

        public ViewHolder(@NonNull AdapterSessionRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
