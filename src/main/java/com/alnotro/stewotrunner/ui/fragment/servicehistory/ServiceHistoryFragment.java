/*
 * Shows a collapsing app bar above four report tabs and loads the runner dashboard summary through
 * ServiceHistoryViewModel. The view model is obtained in onViewCreated with the injected factory,
 * which must be set by then. Its responseData feeds onChanged, which clears the loading flag and
 * routes a RunnerDashboardResponse or an ErrorData into the view model's observable fields for the
 * layout to bind. Layout clicks reach onClick through the view model. The activity's refresh
 * button and an error's retry both call fetchData again.
 */
package com.alnotro.stewotrunner.ui.fragment.servicehistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.databinding.FragmentServiceHistoryBinding;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardResponse;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.pagerView.ViewPagerAdapter;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment;

import javax.inject.Inject;

public class ServiceHistoryFragment extends Fragment implements View.OnClickListener, Observer<Object>, Injectable {

   private ServiceHistoryViewModel mViewModel;
   private FragmentServiceHistoryBinding binding;
   /**
    * Null only if no activity was attached in onCreate; a host of another type makes the cast
    * throw instead.
    */
   private ContainerActivity activity;

   @Inject
   ViewModelProvider.Factory viewModelFactory;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = (ContainerActivity) getActivity();
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_history, container, false);
      initiateView();
      return binding.getRoot();
   }

   private void initiateView() {
      // Starts the bar collapsed, without animation; tapping llPinView expands it again.
      binding.appBar.setExpanded(false, false);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The view model is scoped to this fragment, so it and its loaded data outlive a recreated
      // view, and its constructor fetch runs once per scope.
      mViewModel = new ViewModelProvider(this, viewModelFactory).get(ServiceHistoryViewModel.class);
      mViewModel.setClickListener(this);
      binding.setMServiceHistoryViewModel(mViewModel);
      binding.appBar.addOnOffsetChangedListener(mListener);
      // Observing with the view lifecycle stops updates after onDestroyView; a value LiveData
      // already holds is delivered again when the view is recreated.
      mViewModel.getResponseData().observe(getViewLifecycleOwner(), this);
      setupViewPager();
      if (activity != null) {
         // checkedId is ignored, and only a refresh click reloads; the binding's view model is the
         // same instance as mViewModel.
         activity.setRefreshListener((checkedId, isRefreshClicked) -> {
            if (isRefreshClicked) {
               binding.getMServiceHistoryViewModel().fetchData();
            }
         });
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The activity keeps no refresh listener of a screen that is gone; onViewCreated sets it again.
      if (activity != null) activity.setRefreshListener(null);
   }

   private void setupViewPager() {
      ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
      adapter.addFragment(new SessionReportFragment(), "Session History");
      adapter.addFragment(new TargetReportFragment(), "Target Report");
      adapter.addFragment(new CollectionReportFragment(), "Collection Report");
      adapter.addFragment(new EarningReportFragment(), "Earning Report");
      binding.viewPagerServices.setAdapter(adapter);
      binding.viewPagerServices.setOffscreenPageLimit(0);
      binding.tbServices.setupWithViewPager(binding.viewPagerServices);
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.llPinView) {
         binding.appBar.setExpanded(true, true);
      }
   }

   @Override
   public void onChanged(Object source) {
      // Loading ends on any emission, even null, but hasError and the data fields change only for
      // a non-null value.
      mViewModel.getIsLoading().set(false);
      if (source != null) {
         mViewModel.getHasError().set(source instanceof ErrorData);
         if (source instanceof RunnerDashboardResponse) {
            RunnerDashboardResponse responseRunnerDashboard = (RunnerDashboardResponse) source;
            // A response whose status does not match STATUS_OK keeps the earlier dashboard data
            // and sets no error.
            if (responseRunnerDashboard.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString()))
               mViewModel.getRunnerDashboardData().set(responseRunnerDashboard.getData());
         } else if (source instanceof ErrorData) {
            ErrorData data = (ErrorData) source;
            mViewModel.getErrorData().set(data);
            // Each delivered ErrorData gets its own observer for its retry click. A true value
            // starts a new fetch, which clears hasError and sets loading.
            data.getOnRefreshClick().observe(getViewLifecycleOwner(), selected -> {
               if (selected) {
                  mViewModel.fetchData();
               }
            });
         }
      }
   }

   AppBarLayout.OnOffsetChangedListener mListener = (appBarLayout, verticalOffset) -> {
      // verticalOffset is zero when the bar is fully expanded and grows more negative as it
      // collapses. Example: a 600 px toolbar with a 150 px minimum height gives a 300 px
      // threshold. An offset of -350 leaves 250 px, which shows the pin view and the collapsed
      // background; an offset of -200 leaves 400 px, which shows the notch line instead.
      if ((binding.collapsingToolbar.getHeight() + verticalOffset) < (2 * ViewCompat.getMinimumHeight(binding.collapsingToolbar))) {
         binding.llPinView.setVisibility(View.VISIBLE);
         binding.viewNotchLine.setVisibility(View.GONE);
         binding.llServiceContainer.setBackgroundResource(R.drawable.bg_collapsed_container);
      } else {
         binding.llPinView.setVisibility(View.GONE);
         binding.viewNotchLine.setVisibility(View.VISIBLE);
         binding.llServiceContainer.setBackgroundResource(R.drawable.bg_expanded_container);
      }
   };
}
