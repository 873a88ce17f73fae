package com.alnotro.stewotrunner.util;

import android.app.IntentService;
import android.content.Intent;

import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

/**
 * An {@link IntentService} that logs the user out when the current context
 * is a {@link ContainerActivity}.
 */
public class UpdateService extends IntentService {
    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied to the super constructor is used to give a name to the IntentService's
     * background thread.
     */
    public UpdateService() {
        // The system uses this no-argument constructor, so this name is the one given to the
        // worker thread.
        super("logout_service");
    }

    public UpdateService(String name) {
        super(name);
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Only acts when the application's stored context is a ContainerActivity. Otherwise the
        // intent is ignored and no logout request is sent.
        if(((RunnerApplication)getApplication()).getMyContext() instanceof ContainerActivity){
            ContainerActivity activity = (ContainerActivity) ((RunnerApplication)getApplication()).getMyContext();
        // The callback ignores both response and error and calls stopSelf in either case.
        new DeliveryDetailsRequest(activity, (response, error) -> {
            stopSelf();
        }).logout();}
    }
}
