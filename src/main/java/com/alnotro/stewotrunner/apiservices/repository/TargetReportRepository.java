/*
 * Loads delivery-target figures for the signed-in delivery boy over a date range. The result is
 * written into the caller's TargetReportState, and that same state object is then set on a
 * MutableLiveData for observers.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.alnotro.stewotrunner.apiservices.serverrequest.ApiRequest;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.TargetOrderResponse;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TargetReportRepository extends BaseApiRepository{

    /**
     * Field initialisers run after super(context), so getSignedData is already usable here. The
     * URL is fixed when the repository is built, so a later change to the delivery partner URL is
     * not picked up.
     */
    private final String orderTargetReportUrl = getSignedData().getDeliveryPartnerUrl()+
            URLConstant.ORDER_TARGET_REPORT_URL.toString();

    @Inject
    public TargetReportRepository(Context context) {
        super(context);
    }

    public void getTargetData(MutableLiveData<TargetReportState> targetReportStateObserver,
                              TargetReportState targetReportState) {
        // Query values are the boy id plus the state's date strings, sent exactly as the state
        // formats them.
        Map<String, String>  paramValue = new HashMap<>();
        paramValue.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));
        paramValue.put(ParamConstant.FROM_DATE.toString(), targetReportState.getFromDateString());
        paramValue.put(ParamConstant.TO_DATE.toString(), targetReportState.getToDateString());
        new ApiRequest<TargetOrderResponse>(getContext(), Request.Method.GET, TargetOrderResponse.class,
                orderTargetReportUrl)
                .setTag(AppConstant.REQUEST_TARGET_ORDER.toString())
                .setQueryParam(paramValue)
                .initiate((status, data)->{
                    // Finish is recorded before branching, so observers see REQUEST_FINISH on
                    // success and on failure alike.
                    targetReportState.setRequestState(ActionConstant.REQUEST_FINISH);
                    if(status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())){
                        TargetOrderResponse response =( TargetOrderResponse) data;
                        targetReportState.setResponse(response);
                        // hasData follows the body's status, so a request that succeeds with a
                        // non-OK body gives hasData false and an error taken from its messages.
                        targetReportState.setHasData(response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString()));
                        if(response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())){
                            targetReportState.updateData(response.getData());
                        }else{
                            targetReportState.setErrorData(new ErrorData(response.getMessages().getSimpleMsg()));
                        }

                    }else{
                        // On request failure data holds the error text, so it is cast to String
                        // here.
                        targetReportState.setErrorData(new ErrorData(((String)data)));
                    }
                    // setValue, not postValue, so this callback must run on the main thread; the
                    // same mutated state instance is republished each time.
                    targetReportStateObserver.setValue(targetReportState);

                });
    }
}
