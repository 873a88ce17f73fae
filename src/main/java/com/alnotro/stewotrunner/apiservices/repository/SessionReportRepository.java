/*
 * Fetches a delivery boy's slots and paginated session reports and stores the results in a
 * SessionReportState, which is then set on a MutableLiveData. Both endpoint URLs are fixed at
 * construction from the delivery partner URL in the signed data. Each method builds its query
 * parameters, sends a GET through ApiRequest and marks the state finished. It then stores either
 * data or ErrorData in that state and sets the same state object as the LiveData value. As a
 * result, one state object can gather both slot and session results across calls.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.alnotro.stewotrunner.apiservices.serverrequest.ApiRequest;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.sessionreport.SessionResponse;
import com.alnotro.stewotrunner.model.slot.SlotResponse;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SessionReportRepository extends BaseApiRepository {

    /**
     * This field initializer runs after BaseApiRepository's constructor and dereferences the
     * signed data without a check, so signed data must be present when the object is built.
     */
    private final String baseUrl = getSignedData().getDeliveryPartnerUrl();
    private final String slotsUrls = baseUrl + URLConstant.SLOTS_URL.toString();
    private final String sessionsUrls = baseUrl + URLConstant.SESSION_URL.toString();


    @Inject
    public SessionReportRepository(Context context) {
        super(context);
    }

    /**
     * The state must already have a selected slot and from/to date strings, because those values
     * are read and sent as they are.
     */
    public void getSessionReport(MutableLiveData<SessionReportState> sessionData, SessionReportState state, int page, int count) {

        Map<String, String> param = new HashMap<>();
        param.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));
        param.put(ParamConstant.SLOT_ID.toString(), String.valueOf(state.getSelectedSlot().getId()));
        param.put(ParamConstant.FROM_DATE.toString(), state.getFromDateString());
        param.put(ParamConstant.TO_DATE.toString(), state.getToDateString());

        // Pagination is always requested here. Page and count are sent as decimal strings, for
        // example page 1 and count 20.
        param.put(ParamConstant.PAGINATION.toString(), "yes");
        param.put(ParamConstant.PAGE.toString(), String.valueOf(page));
        param.put(ParamConstant.COUNT.toString(), String.valueOf(count));


        ApiRequest<SessionResponse> request = new ApiRequest<>(getContext(), Request.Method.GET, SessionResponse.class, sessionsUrls);
        request.setTag(AppConstant.REQUEST_SESSIONS.toString()).setQueryParam(param).initiate((status, response) -> {

            Log.i("session_report", "getSessionReport: " + response);

            // This is set before the status check, so the state is marked finished on both success
            // and failure.
            state.setActionConstant(ActionConstant.REQUEST_FINISH);

            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                    // An OK transport status is taken to carry a SessionResponse, and any other
                    // status a String message.
                    SessionResponse session = (SessionResponse) response;

                    if (session.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        // This only tests for null, whereas getSlots also requires a non-empty
                        // list.
                        state.setHasSessionData(session.getData() != null);

                        state.setSessionData(session.getData());

                    } else {
                        state.setSessionErrorData(new ErrorData(session.getMessages().getSimpleMsg()));
                    }


            } else {
                state.setSessionErrorData(new ErrorData((String) response));
            }

            // The state is set in every branch, after all its fields are filled in, so observers
            // always receive the updated state.
            sessionData.setValue(state);


        });


    }

    public void getSlots(MutableLiveData<SessionReportState> slotData, SessionReportState state) {
        Map<String, String> param = new HashMap<>();
        param.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));


        ApiRequest<SlotResponse> request = new ApiRequest<>(getContext(), Request.Method.GET, SlotResponse.class, slotsUrls);

        request.setTag(AppConstant.REQUEST_SLOTS.toString()).setQueryParam(param).initiate((status, response) -> {

            Log.i("session_report", "getSlots: " + response);

            state.setActionConstant(ActionConstant.REQUEST_FINISH);
            // Only the slot request clears the loading flag; getSessionReport leaves it as it was.
            state.setDataLoading(false);

            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                SlotResponse slot = (SlotResponse) response;

                if (slot.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                    state.setSlots(slot.getData());
                    // For example, a non-null but empty slot list is stored, while hasData is set
                    // to false.
                    state.setHasData(slot.getData() != null && slot.getData().size() > 0);

                } else {
                    state.setSlotErrorData(new ErrorData(slot.getMessages().getSimpleMsg()));
                }

            } else {
                state.setSlotErrorData(new ErrorData((String) response));
            }

            // The same state object passed in is set as the value, so it carries any session
            // fields set earlier.
            slotData.setValue(state);

        });

    }

}
