/*
 * Starts and orders the report's requests. The constructor asks for slots at once; once slots
 * exist, initialSlotRequest resets the list and asks for the first session page of the selected
 * slot. Each request path sets apiRequest and the loading flags on the one shared
 * SessionReportState, then hands both the state and stateLiveData to the repository. UI events use
 * the same channel: they set an action on the state and post it to stateLiveData for the
 * fragment's observer.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.apiservices.repository.SessionReportRepository;
import com.alnotro.stewotrunner.constant.ActionConstant;

import javax.inject.Inject;

public class SessionReportViewModel extends AndroidViewModel {
    private final MutableLiveData<SessionReportState> stateLiveData = new MutableLiveData<>();
    private final SessionReportState sessionReportState;
    private final SessionReportRepository repository;
    private int selectedSlotPos = 0;

    @Inject
    public SessionReportViewModel(@NonNull Application application, SessionReportRepository repository, SessionReportState sessionReportState) {
        super(application);
        this.sessionReportState = sessionReportState;
        this.repository = repository;
        // Calling getSlots here starts the slot request as soon as the view model is created,
        // before the fragment observes.
        getSlots();
    }

    protected void getSlots() {
        sessionReportState.setApiRequest(SessionReportState.REQUEST_SLOTS);
        sessionReportState.resetValues();
        sessionReportState.setDataLoading(true);
        repository.getSlots(stateLiveData, sessionReportState);
    }

    public void requestInitiate(int page, int count) {
        sessionReportState.setApiRequest(SessionReportState.REQUEST_SESSIONS);
        sessionReportState.resetValues();
        sessionReportState.setHasSessionData(false);
        sessionReportState.setSessionLoading(true);
        fetchSessions(page, count);
    }

    public void fetchSessions(int page, int count) {
        repository.getSessionReport(stateLiveData, sessionReportState, page, count);
    }

    public void onDateChangePicker(View view) {
        if (view == null) return;
        sessionReportState.setActionConstant(ActionConstant.POPUP_DATE_DIALOG);
        stateLiveData.setValue(sessionReportState);
    }

    public SessionReportState getSessionReportState() {
        return sessionReportState;
    }

    public MutableLiveData<SessionReportState> getStateLiveData() {
        return stateLiveData;
    }

    public int getSelectedSlotPos() {
        return selectedSlotPos;
    }

    /**
     * Choosing another slot restarts the report for it.
     */
    public void setSelectedSlotPos(int selectedSlotPos) {
        this.selectedSlotPos = selectedSlotPos;
        initialSlotRequest();
    }

    public void initialSlotRequest() {
        // With no slot in hand (they failed or are still on their way) the slots are asked for
        // again; their arrival starts the sessions.
        if (!sessionReportState.getHasData()) {
            getSlots();
            return;
        }
        // setValue delivers RESET_LIST to an active observer right away, so the fragment clears
        // its paging before the first page is requested.
        sessionReportState.setActionConstant(ActionConstant.RESET_LIST);
        stateLiveData.setValue(sessionReportState);
        sessionReportState.setSelectedSlot(selectedSlotPos);
        requestInitiate(1, 5);
    }

    public void onRefresh() {
        getSlots();
    }
}
