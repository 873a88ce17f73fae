/*
 * Holds the loading, error and dashboard state for the service history screen, and starts loading
 * as soon as it is built. fetchData resets the error flag, raises the loading flag and hands
 * responseData to RunnerDashboardRepository. The fragment that observes responseData then writes
 * the outcome back into isLoading, hasError, runnerDashboardData and errorData. Click and offset
 * events from the layout go to listeners that the fragment registers.
 */
package com.alnotro.stewotrunner.ui.fragment.servicehistory;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.alnotro.stewotrunner.apiservices.repository.RunnerDashboardRepository;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardData;

import javax.inject.Inject;

public class ServiceHistoryViewModel extends AndroidViewModel {

   private final ObservableBoolean isLoading = new ObservableBoolean();
   private final ObservableField<RunnerDashboardData> runnerDashboardData = new ObservableField<>();
   /**
    * The writable instance goes to the repository in fetchData; getResponseData hands it out typed
    * as read-only LiveData.
    */
   private final MutableLiveData<Object> responseData = new MediatorLiveData<>();
   private final RunnerDashboardRepository repository;
   private final ObservableBoolean hasError = new ObservableBoolean();
   private final ObservableField<ErrorData> errorData = new ObservableField<>();

   private View.OnClickListener listener;
   private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

   @Inject
   public ServiceHistoryViewModel(@NonNull Application application, RunnerDashboardRepository repository) {
      super(application);
      this.repository = repository;
      // Because the constructor fetches, a request starts before any fragment observes. A value
      // set early is still delivered later, since LiveData keeps its latest value.
      fetchData();
   }

   public void fetchData() {
      hasError.set(false);
      isLoading.set(true);
      repository.getDetail(responseData);
   }

   public void onClick(View view) {
      // setClickListener must have been called first, since listener is null until then.
      listener.onClick(view);
   }

   public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      // As with onClick, addOnOffsetChangedListener must have been called first, since
      // onOffsetChangedListener is null until then.
      onOffsetChangedListener.onOffsetChanged(appBarLayout, verticalOffset);
   }

   public void setClickListener(View.OnClickListener listener) {
      this.listener = listener;
   }

   public void addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
      this.onOffsetChangedListener = onOffsetChangedListener;
   }

   public ObservableBoolean getIsLoading() {
      return isLoading;
   }

   public ObservableField<RunnerDashboardData> getRunnerDashboardData() {
      return runnerDashboardData;
   }

   public LiveData<Object> getResponseData() {
      return responseData;
   }

   public ObservableBoolean getHasError() {
      return hasError;
   }

   public ObservableField<ErrorData> getErrorData() {
      return errorData;
   }

}
