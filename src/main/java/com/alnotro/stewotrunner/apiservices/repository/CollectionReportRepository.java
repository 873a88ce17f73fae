/*
 * Fetches the daily collection report for a date range and publishes the outcome through a state
 * object posted to LiveData. The constructor fixes the endpoint from the stored domain URL.
 * fetchCollectionReports sends the dates held in the state, the device id, the user email and the
 * delivery boy id as query parameters through ApiRequest. In its callback it marks the request
 * finished, fills in data or an error, and then pushes the same state instance to the LiveData.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.apiservices.serverrequest.ApiRequest;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.collectionreport.CollectionReportResponse;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class CollectionReportRepository extends BaseApiRepository {
    private final String baseUrl;
    private final String collectionReportUrl;

    @Inject
    public CollectionReportRepository(Context context) {
        super(context);
        // Needs a stored domain record; the URL is built once, so a new domain takes effect only
        // in a new repository.
        this.baseUrl = getmDomainServer().getDomainUrl();
        this.collectionReportUrl = baseUrl + URLConstant.COLLECTION_REPORT_URL.toString();
    }

    /**
     * The caller's state object is changed in place and then set on the LiveData, so observers
     * receive that same instance; setValue must run on the main thread, so this relies on
     * ApiRequest delivering its callback there.
     */
    public void fetchCollectionReports(MutableLiveData<CollectionReportState> stateLiveData, CollectionReportState state) {
        // A LinkedHashMap keeps the query parameters in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put(ParamConstant.FROM_DATE.toString(), state.getFromDateStr());
        map.put(ParamConstant.TO_DATE.toString(), state.getToDateStr());
        // Device id and email come from values parsed at construction, not read fresh here.
        map.put(ParamConstant.DEVICEID.toString(), String.valueOf(getmDevice().getDeviceId()));
        map.put(ParamConstant.USEREMAIL.toString(), String.valueOf(getSignedData().getUserEmail()));
        // Needs signed data with a delivery boy, otherwise this throws before any request is sent.
        map.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));

        ApiRequest<CollectionReportResponse> apiRequest = new ApiRequest<>(getContext(), CollectionReportResponse.class, collectionReportUrl);
        apiRequest.setQueryParam(map).setTag(AppConstant.REQUEST_COLLECTION_REPORT.toString())
                .initiate((result, o) -> {
                    // Set before branching, so every outcome, success or failure, ends the
                    // request.
                    state.setRequestState(ActionConstant.REQUEST_FINISH);
                    if (result.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        CollectionReportResponse response = (CollectionReportResponse) o;
                        // The call can succeed at the transport level while the server reports its
                        // own failure status, in which case the server's simple message becomes
                        // the error.
                        if (response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            // True only for a non-null, non-empty list. A missing or empty list also sets
                            // the no-data error below, so the screen gets both the data and a
                            // message.
                            state.setHasResponseData((response.getData().getDailyCollectionReports() != null && response.getData().getDailyCollectionReports().size() > 0));
                            state.setCollectionReportData(response.getData());

                            if (response.getData().getDailyCollectionReports() == null || response.getData().getDailyCollectionReports().size() == 0) {
                                state.setErrorData(new ErrorData(AppConstant.NO_DATA_FOUND.toString()));
                            }
                        } else {
                            state.setErrorData(new ErrorData(response.getMessages().getSimpleMsg()));
                        }
                    } else {
                        // on failure the callback carries the error message
                        state.setErrorData(new ErrorData((String) o));
                    }
                    stateLiveData.setValue(state);
                });
    }
}
