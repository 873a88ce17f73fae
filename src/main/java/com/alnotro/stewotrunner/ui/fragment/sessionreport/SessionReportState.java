/*
 * Holds every value the session report screen binds to or reacts to, shared by the view model, the
 * repository and the fragment. Bindable setters call notifyPropertyChanged with their BR id so
 * that bound views refresh. actionConstant and apiRequest are not bound; the fragment's observer
 * reads them to decide what to do, and apiRequest tags whether the last request was REQUEST_SLOTS
 * or REQUEST_SESSIONS. The date range is kept as Date values, with string forms in the server
 * request format.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alnotro.stewotrunner.BR;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.sessionreport.SessionData;
import com.alnotro.stewotrunner.model.slot.SlotData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class SessionReportState extends BaseObservable {

    public static final int REQUEST_SLOTS = 0x001;
    public static final int REQUEST_SESSIONS = 0x002;
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_FORMAT.toString());
    /**
     * Both bounds start equal, at the moment the state is created, until the picker sets them.
     */
    private Date fromDate = new Date();
    private Date toDate = new Date();

    /**
     * Starts as REQUEST_SLOTS, matching the view model's first request.
     */
    private int apiRequest = REQUEST_SLOTS;
    private ActionConstant actionConstant;

    private boolean dataLoading = true;
    /**
     * sessionLoading starts true so the loading view shows before the first session page. hasData
     * marks that slots are present, and the view model checks it before any session request.
     */
    private boolean hasData, hasSessionData, sessionLoading = true, swipeRefresh;
    private ErrorData slotErrorData,sessionErrorData;
    private SessionData sessionData;
    /**
     * slotsArray starts empty rather than null, so a binding that reads it before slots arrive
     * gets no entries.
     */
    private String[] slotsArray = {};
    private List<SlotData> slots;
    private SlotData selectedSlot = null;


    @Inject
    public SessionReportState() {
    }

    public String getFromDateString() {
        return simpleDateFormat.format(fromDate);
    }

    public String getToDateString() {
        return simpleDateFormat.format(toDate);
    }

    public ActionConstant getActionConstant() {
        return actionConstant;
    }

    public void setActionConstant(ActionConstant actionConstant) {
        this.actionConstant = actionConstant;
    }

    @Bindable
    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        notifyPropertyChanged(BR.fromDate);
    }

    @Bindable
    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
        notifyPropertyChanged(BR.toDate);
    }

    @Bindable
    public boolean isDataLoading() {
        return dataLoading;
    }

    public void setDataLoading(boolean dataLoading) {
        this.dataLoading = dataLoading;
        notifyPropertyChanged(BR.dataLoading);
    }

    @Bindable
    public ErrorData getSlotErrorData() {
        return slotErrorData;
    }

    public void setSlotErrorData(ErrorData slotErrorData) {
        this.slotErrorData = slotErrorData;
        notifyPropertyChanged(BR.slotErrorData);
    }


    @Bindable
    public boolean getHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        notifyPropertyChanged(BR.hasData);
    }

    /**
     * Clears both errors before a new request, so an old error view does not stay bound.
     */
    public void resetValues() {
        setSlotErrorData(null);
        setSessionErrorData(null);
    }

    /**
     * Builds slotsArray from the slot titles in list order; for example, two slots give a
     * two-entry array. A null list keeps the previous titles but still notifies the binding.
     */
    public void setSlots(List<SlotData> slots) {
        this.slots = slots;
        if (slots != null) {
            slotsArray = new String[slots.size()];

            for (int i = 0; i < slots.size(); i++) {
                slotsArray[i] = slots.get(i).getTitle();
            }
        }
        setSlotsArray(slotsArray);
    }

    public List<SlotData> getSlots() {
        return slots;
    }


    @Bindable
    public boolean isSessionLoading() {
        return sessionLoading;
    }

    public void setSessionLoading(boolean sessionLoading) {
        this.sessionLoading = sessionLoading;
        notifyPropertyChanged(BR.sessionLoading);
    }

    @Bindable
    public ErrorData getSessionErrorData() {
        return sessionErrorData;
    }

    public void setSessionErrorData(ErrorData sessionErrorData) {
        this.sessionErrorData = sessionErrorData;
        notifyPropertyChanged(BR.sessionErrorData);
    }

    public int getApiRequest() {
        return apiRequest;
    }

    public void setApiRequest(int apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Bindable
    public boolean isHasSessionData() {
        return hasSessionData;
    }

    public void setHasSessionData(boolean hasSessionData) {
        this.hasSessionData = hasSessionData;
        notifyPropertyChanged(BR.hasSessionData);
    }

    @Bindable
    public SessionData getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
        notifyPropertyChanged(BR.sessionData);
    }

    @Bindable
    public String[] getSlotsArray() {
        return slotsArray;
    }

    public void setSlotsArray(String[] slotsArray) {
        this.slotsArray = slotsArray;
        notifyPropertyChanged(BR.slotsArray);
    }

    /**
     * Stores the slot at the given index of the last list passed to setSlots. Slots must already
     * be set and the index must be in range, or the list access throws.
     */
    public void setSelectedSlot(int selectedSlotPos) {
        this.selectedSlot = slots.get(selectedSlotPos);
    }

    public SlotData getSelectedSlot() {
        return selectedSlot;
    }

    public void setSwipeRefresh(boolean swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        notifyPropertyChanged(BR.swipeRefresh);
    }

    @Bindable
    public boolean getSwipeRefresh() {
        return swipeRefresh;
    }
}
