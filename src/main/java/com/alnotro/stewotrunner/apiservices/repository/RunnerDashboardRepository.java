/*
 * Loads runner dashboard details for the signed-in delivery boy and publishes either the parsed
 * response or an ErrorData into a MutableLiveData the caller supplies. The URL comes from the
 * delivery partner URL in the signed data held by BaseApiRepository, and the only query parameter
 * is the delivery boy id.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.apiservices.serverrequest.ApiRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class RunnerDashboardRepository extends BaseApiRepository{

    /**
     * Field initializers run after the base constructor, so both URLs are fixed once per instance
     * from the signed data at that moment. Without signed data they are unused (getDetail returns).
     */
    private final String dashBoardBaseUrl = getSignedData() == null ? null : getSignedData().getDeliveryPartnerUrl();
    private final String dashboardDetailsUrl = dashBoardBaseUrl + URLConstant.GET_DASHBOARD_DETAILS_URL.toString();

    @Inject
    public RunnerDashboardRepository(Context context) {
        super(context);
    }

    public void getDetail(final MutableLiveData<Object> responseData) {

        // A LinkedHashMap keeps the query parameters in the order they are put.
        Map<String, String> param = new LinkedHashMap<>();

        // Without signed data nothing is sent, and responseData keeps whatever value it already
        // had.
        if(getSignedData() == null) return ;
        param.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));

        ApiRequest<RunnerDashboardResponse> request = new ApiRequest<>(getContext(), RunnerDashboardResponse.class, dashboardDetailsUrl);

        request.setQueryParam(param).setTag(AppConstant.REQUEST_RUNNER_DASHBOARD.toString()).initiate((status, response) -> {
            // The transport status is checked first. An OK status whose body is not a
            // RunnerDashboardResponse leaves responseData untouched, and so does a failure whose
            // body is not a String.
            if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                if (response instanceof RunnerDashboardResponse) {
                    RunnerDashboardResponse dashboardResponse = (RunnerDashboardResponse) response;

                    Log.i("dashboardResponse", "getDetail: " + dashboardResponse);

                    // A null body status counts as failure, so the body's message is wrapped in
                    // ErrorData.
                    if (dashboardResponse.getStatus() != null && dashboardResponse.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        responseData.setValue(dashboardResponse);
                    } else {
                        responseData.setValue(new ErrorData(dashboardResponse.getMessage()));
                    }
                }

            } else if (response instanceof String) {
                // On a transport failure the String body is taken as the error message.
                responseData.setValue(new ErrorData((String) response));
            }
        });
    }
}
