/*
 * Keeps the earning report screen's state across configuration changes and starts fetches through
 * EarningReportRepository. A fetch begins as soon as the view model is constructed. fetchReports
 * resets the loading, response and error flags on the injected EarningReportState, then hands both
 * the state and the LiveData to the repository. The fragment observes that LiveData, and
 * showDatePicker pushes the state with POPUP_DATE_DIALOG so the fragment opens a picker.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.apiservices.repository.EarningReportRepository;
import com.alnotro.stewotrunner.constant.ActionConstant;

import javax.inject.Inject;

public class EarningReportViewModel extends AndroidViewModel {

    private final EarningReportRepository repository;
    private final MutableLiveData<EarningReportState> stateMutableLiveData = new MutableLiveData<>();
    private final EarningReportState earningReportState;
    private int selectedDatePickerTypePos;
    /**
     * Set by the fragment in onViewCreated; onSwitchChange forwards to it, so the switch must not
     * fire before then.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Inject
    public EarningReportViewModel(Application application,
                                  EarningReportRepository repository,
                                  EarningReportState earningReportState) {
        super(application);
        this.repository = repository;
        this.earningReportState = earningReportState;
        fetchReports();
    }

    public void fetchReports() {
        // The flags are reset before the call, so the state reports loading with no result or
        // error while the request runs.
        earningReportState.setRequestLoading(true);
        earningReportState.setHasResponseData(false);
        earningReportState.setErrorData(null);
        repository.fetchEarningReports(
                stateMutableLiveData, earningReportState
        );

    }

    public void onSwitchChange(CompoundButton view, boolean isChecked) {
        checkedChangeListener.onCheckedChanged(view, isChecked);
    }


    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public MutableLiveData<EarningReportState> getStateMutableLiveData() {
        return stateMutableLiveData;
    }

    public EarningReportState getEarningReportState() {
        return earningReportState;
    }

    public void showDatePicker(View view) {
        if(view == null) {
            return;
        }
        earningReportState.setActionState(ActionConstant.POPUP_DATE_DIALOG);
        // setValue must run on the main thread; it redelivers the same state object carrying the
        // new action.
        stateMutableLiveData.setValue(earningReportState);
    }

    public int getSelectedDatePickerTypePos() {
        return selectedDatePickerTypePos;
    }

    /**
     * A position in periodicalList, which the fragment compares with label indexes to pick the
     * dialog; it defaults to 0.
     */
    public void setSelectedDatePickerTypePos(int selectedDatePickerTypePos) {
        this.selectedDatePickerTypePos = selectedDatePickerTypePos;
    }
}
