/*
 * Shows a bottom sheet where a delivery person switches between active and inactive, with a reason
 * field that appears only for inactive. The starting status comes from the STATUS argument in
 * onCreate, which runs before onCreateView, so initiateView can preselect the matching radio
 * button. Confirming sends the chosen status and any reason to the server through
 * DeliveryDetailsRequest. On an OK reply the new status is saved on the host activity and
 * published through the LiveData returned by getUpdatedState; the sheet closes either way.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.DeliveryBoyResponse;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

public class StatusSelectionDialog extends BottomSheetDialogFragment {

    /**
     * Argument key for the current status
     */

    public static final String STATUS = "status";

    private ContainerActivity activity;

    private RadioGroup rgDeliveryStatus;

    private AppCompatEditText etReason;

    /**
     * Keeps the reason field in step with the selection after the user changes it. It is attached
     * only after the initial check, so it does not handle the preselection.
     */
    private RadioGroup.OnCheckedChangeListener statusChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            etReason.setVisibility(checkedId == R.id.rbInactive ? View.VISIBLE : View.GONE);
        }
    };


    /**
     * Stays null unless inactive is checked at confirm time, and keeps its value on the instance
     * between confirms.
     */
    private String remark = null;

    /**
     * Holds the incoming status until confirm, then the mapped BaseActivity constant that is sent
     * and published.
     */
    private int currentStatus;

    private MutableLiveData<Integer> updatedState = new MutableLiveData<>();




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        activity = (ContainerActivity) getActivity();

        // Without the argument currentStatus stays 0, which initiateView shows as active.
        if (args != null && args.containsKey(STATUS))
            currentStatus = args.getInt(STATUS);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_status_selection, container, false);

        initiateView(view);

        return view;
    }

    private void initiateView(View view) {
        view.findViewById(R.id.btConfirmStatus).setOnClickListener(this::onClick);
        view.findViewById(R.id.ibDismiss).setOnClickListener(v->dismiss());

        rgDeliveryStatus = view.findViewById(R.id.rgDeliveryStatus);

        etReason = view.findViewById(R.id.etReason);

        // statuses 2 and 4 are shown as inactive
        rgDeliveryStatus.check(currentStatus == 2 || currentStatus == 4 ? R.id.rbInactive : R.id.rbActive);

        // Set directly because the change listener is not yet attached when the initial check
        // runs.
        etReason.setVisibility(currentStatus == 2 || currentStatus == 4 ? View.VISIBLE : View.GONE);

        rgDeliveryStatus.setOnCheckedChangeListener(statusChangeListener);
    }

    private void onClick(View v) {

        if (rgDeliveryStatus.getCheckedRadioButtonId() == R.id.rbInactive)
            remark = etReason.getText().toString().trim();

        // Any choice other than the active button, including no button checked (id -1), maps to
        // inactive.
        currentStatus = rgDeliveryStatus.getCheckedRadioButtonId() == R.id.rbActive ? BaseActivity.STATUS_ACTIVE : BaseActivity.STATUS_INACTIVE;

        new DeliveryDetailsRequest((ContainerActivity) getActivity(), (status, msg) -> {

            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                DeliveryBoyResponse response = new Gson().fromJson(msg, DeliveryBoyResponse.class);
                // Stores the status on the activity and then pushes it to observers; only this OK
                // path changes either one.
                activity.addOrUpdateInt(AppConstant.STATUS_DELIVERY_BOY.toString(), currentStatus);
                updatedState.setValue(currentStatus);
                dismiss();
            } else {
                dismiss();
                Toast.makeText(activity, R.string.server_er_msg, Toast.LENGTH_SHORT).show();
            }

        }).statusUpdate(currentStatus, remark, null);
    }

    public MutableLiveData<Integer> getUpdatedState() {
        return updatedState;
    }


}
