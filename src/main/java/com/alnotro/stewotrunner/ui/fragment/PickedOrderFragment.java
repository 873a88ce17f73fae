package com.alnotro.stewotrunner.ui.fragment;

import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

/**
 * The picked-orders history: the delivered-orders screen for orders in the picked status.
 */
public class PickedOrderFragment extends DeliveredOrderFragment {

    public PickedOrderFragment() {
        historyStatusId = ContainerActivity.STATE_PICK;
    }
}
