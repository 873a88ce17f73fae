/*
 * Shows the load state of a paged list in one footer row: a spinner while loading, and a retry
 * button with an error message after a failure. The caller builds the holder with the parent and a
 * retry listener, then calls bindTo on each state change. No view is shown for any other state.
 */
package com.alnotro.stewotrunner.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;

public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
    private final ProgressBar progressBar;
    private final TextView errorMsg;
    private final Button retry;
    private final View.OnClickListener listener;

    public NetworkStateItemViewHolder(ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_state_item_view, parent, false));
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.errorMsg = itemView.findViewById(R.id.error_msg);
        this.retry = itemView.findViewById(R.id.retry_button);
        this.listener = listener;
    }

    /**
     * Each call sets all three views' visibility from scratch, so a holder moved from one state to
     * another keeps no leftovers.
     */
    public void bindTo(LoadState loadState) {
        progressBar.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        retry.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
        // The message view appears only for an Error whose throwable has a non-null message; an
        // Error without one shows just the retry button.
        errorMsg.setVisibility(loadState instanceof LoadState.Error && (((LoadState.Error) loadState).getError()).getMessage() != null
                ? View.VISIBLE : View.GONE);
        if (loadState instanceof LoadState.Error) {
            errorMsg.setText(((LoadState.Error) loadState).getError().getMessage());
        }

        // The same listener given to the constructor is attached again on every bind.
        retry.setOnClickListener(listener);
    }

}
