/*
 * Owns the report's view state and repository, and starts loading as soon as it is constructed.
 * fetchData marks the state as loading, clears any old error, and hands the state and the LiveData
 * to the repository. The fragment observes that LiveData. Layout events reach the fragment only
 * through the stored switch and click listeners.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.apiservices.repository.TargetReportRepository;
import com.alnotro.stewotrunner.constant.ActionConstant;

import javax.inject.Inject;

public class TargetReportViewModel extends AndroidViewModel {
    private final TargetReportState viewState;
    private final TargetReportRepository repository;
    private final MutableLiveData<TargetReportState> targetReportStateObserver = new MutableLiveData<>();

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private View.OnClickListener clickListener;

    @Inject
    public TargetReportViewModel(@NonNull Application application, TargetReportState viewState, TargetReportRepository repository) {
        super(application);
        this.viewState = viewState;
        this.repository = repository;
        // This runs before the fragment can observe or set listeners. LiveData gives late
        // observers its latest value, so a result posted early is still delivered.
        fetchData();
    }

    public void fetchData() {
        // Loading is set and the old error cleared before the request, so the screen leaves any
        // error view while fetching.
        viewState.setRequestState(ActionConstant.REQUEST_INITIATE);
        viewState.setErrorData(null);
        repository.getTargetData(targetReportStateObserver, viewState);
    }

    public void onSwitchChange(CompoundButton view, boolean isChecked) {
        // No null check: setOnCheckedChanged must have been called before the layout fires a
        // switch change.
        checkedChangeListener.onCheckedChanged(view, isChecked);
    }

    public void setOnCheckedChanged(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public MutableLiveData<TargetReportState> getTargetReportStateObserver() {
        return targetReportStateObserver;
    }

    public TargetReportState getViewState() {
        return viewState;
    }

    public void showDatePicker(View view) {
        // Unlike onSwitchChange, a click before a listener is set is simply ignored.
        if (clickListener != null)
            clickListener.onClick(view);
    }

    public void setClickListener(View.OnClickListener onClick) {
        this.clickListener = onClick;
    }
}
