/*
 * Fetches the earning report for a date range and filter and publishes the outcome through a state
 * object posted to LiveData. Unlike the collection report, it builds its endpoint from the
 * delivery partner URL in the signed-in data rather than from the domain record. The callback
 * marks the request finished, clears the loading flag, then fills in data or an error and pushes
 * the same state instance to the LiveData.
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
import com.alnotro.stewotrunner.model.earningreport.EarningReportResponse;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class EarningReportRepository extends BaseApiRepository {
    private final String baseUrl;
    private final String earningUrl;

    @Inject
    public EarningReportRepository(Context context) {
        super(context);
        // Needs stored signed data; the URL is fixed for the life of this repository.
        this.baseUrl = getSignedData().getDeliveryPartnerUrl();
        this.earningUrl = baseUrl + URLConstant.EARNING_REPORT_URL.toString();
    }

    /**
     * The state is changed in place and posted with setValue, which must run on the main thread;
     * the query carries from date, to date, the date filter and the boy id, in insertion order.
     */
    public void fetchEarningReports(MutableLiveData<EarningReportState> stateLiveData, EarningReportState state) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(ParamConstant.FROM_DATE.toString(), state.getFromDateStr());
        map.put(ParamConstant.TO_DATE.toString(), state.getToDateStr());
        map.put(ParamConstant.REPORT_FILTER_BY.toString(), state.getDateFilter());
        map.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));
        ApiRequest<EarningReportResponse> apiRequest = new ApiRequest<>(getContext(), EarningReportResponse.class, earningUrl);
        apiRequest.setQueryParam(map).setTag(AppConstant.REQUEST_EARNING_REPORT.toString()).initiate((result, o) -> {
            // Both flags are reset before branching, so loading stops on every outcome.
            state.setActionState(ActionConstant.REQUEST_FINISH);
            state.setRequestLoading(false);
            if (result.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                EarningReportResponse response = (EarningReportResponse) o;
                // A transport OK with a non-OK server status puts the server's simple message into
                // the error.
                if (response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    // True only for a non-null, non-empty list. A missing or empty list also sets the
                    // no-data error below.
                    state.setHasResponseData((response.getData().getEarningDataList() != null && response.getData().getEarningDataList().size() > 0));
                    state.setEarningReportData(response.getData());
                    if (response.getData().getEarningDataList() == null || response.getData().getEarningDataList().size() == 0) {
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
