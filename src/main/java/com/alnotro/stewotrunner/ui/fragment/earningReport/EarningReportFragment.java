/*
 * Shows the earning report screen: it inflates a data-bound layout, obtains EarningReportViewModel
 * through the injected factory, and observes the view model's state LiveData to react to actions.
 * A switch on the screen reaches onCheckedChanged through the view model, which swaps the grid and
 * pie chart panels with vertical scale animations. A POPUP_DATE_DIALOG state opens a daily, weekly
 * or monthly picker chosen by the selected period position; each picker writes the dates and
 * filter label into the shared state and refetches. A REQUEST_FINISH state either wires the error
 * panel's refresh to a refetch or builds the charts.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.databinding.FragmnetEarningReportBinding;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.ui.dialog.MonthYearPickerDialog;
import com.alnotro.stewotrunner.ui.dialog.RunnerDatePicker;
import com.alnotro.stewotrunner.ui.dialog.RunnerDateRangePickerDialog;
import com.alnotro.stewotrunner.util.DynamicView;

import java.util.Arrays;
import java.util.Calendar;

import javax.inject.Inject;

public class EarningReportFragment extends Fragment
        implements Injectable, CompoundButton.OnCheckedChangeListener,
        Observer<EarningReportState> {

    /**
     * Must be set by the members injector before onViewCreated passes it to ViewModelProvider.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private FragmnetEarningReportBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragmnet_earning_report,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model and its state come back after a
        // configuration change.
        EarningReportViewModel mViewModel = new ViewModelProvider(this,
                viewModelFactory).get(EarningReportViewModel.class);
        // The view model forwards its switch callback here, which keeps the animation code in the
        // fragment.
        mViewModel.setCheckedChangeListener(this);
        // Fills the state's period labels from resources; showDateRangePicker later looks up
        // positions in the same array.
        mViewModel.getEarningReportState().setPeriodicalList(getResources().getStringArray(
                R.array.periodicalList));
        // Observing with the view lifecycle stops delivery once the view is destroyed, even if the
        // fragment itself lives on.
        mViewModel.getStateMutableLiveData().observe(getViewLifecycleOwner(), this);
        mBinding.setMEarningReportViewModel(mViewModel);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Toggles between the grid and the pie chart layout
        if (isChecked) {
            // Checked: the grid grows from zero height, pivoting at its top edge (y = 0), and the
            // pie chart collapses toward its bottom edge (y = 1). Unchecked reverses both.
            startVerticalAnimationView(mBinding.earningGridLayout.llGridViewEarningReport, 0.0f, 1.0f, 1, 0);
            startVerticalAnimationView(mBinding.earningPieChartLayout.llPieChartEarningReport, 1.0f, 0.0f, 1, 1);
        } else {
            startVerticalAnimationView(mBinding.earningGridLayout.llGridViewEarningReport, 1.0f, 0.0f, 1, 0);
            startVerticalAnimationView(mBinding.earningPieChartLayout.llPieChartEarningReport, 0.0f, 1.0f, 1, 1);
        }
    }

    // Scales the view vertically, shows it first when it grows (a GONE view is not drawn, so its
    // animation would never run or end) and hides it once it has collapsed
    public void startVerticalAnimationView(View v, float startScaleY,
                                           float endScaleY, float x, float y) {
        // Only the Y scale changes. x and y are pivot fractions of the view's own size, so x has
        // no visible effect while the X scale stays 1.
        Animation anim = new ScaleAnimation(
                1f, 1f,
                startScaleY, endScaleY,
                Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, y);
        // Keeps the final scale after the 300 ms run, so a collapsed view stays flat until
        // onAnimationEnd hides it.
        anim.setFillAfter(true);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(endScaleY == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (endScaleY != 0) v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);

    }

    @Override
    public void onChanged(EarningReportState earningReportState) {
        // Null arrives after onPause clears the LiveData; there is nothing to do then.
        if(earningReportState == null) {
            return;
        }
        // Every emission turns off the swipe refresh flag, whatever the action.
        earningReportState.setSwipeRefresh(false);
        switch (earningReportState.getActionState()) {
            case POPUP_DATE_DIALOG:
                showDateRangePicker(mBinding.getMEarningReportViewModel());
                break;
            case REQUEST_FINISH:
                if(earningReportState.getErrorData() != null) {
                    // Observes the error panel's refresh click for the rest of the view's life;
                    // only a true value refetches.
                    earningReportState.getErrorData().getOnRefreshClick().observe(getViewLifecycleOwner(), aBoolean -> {
                        if(aBoolean) {
                            mBinding.getMEarningReportViewModel().fetchReports();
                        }
                    });
                } else {
                    // Success path: the charts are built here because DynamicView needs a Context,
                    // which the state does not hold.
                    earningReportState.prepareChartData(new DynamicView(getContext()));
                }
                break;
        }

    }

    private void showDateRangePicker(EarningReportViewModel viewModel) {
        // The picker is chosen by comparing the selected position with the index of each label in
        // periodicalList. For example, if the array were Daily, Weekly, Monthly, position 1 would
        // open the weekly range picker. A label missing from the array gives index -1, so no
        // branch matches and nothing opens.
        if(viewModel.getSelectedDatePickerTypePos()
                == Arrays.asList(getResources()
                .getStringArray(R.array.periodicalList))
                .indexOf(getResources().getString(R.string.daily))) {
            new RunnerDatePicker(getContext(), Calendar.getInstance())
                    .showDialog().observe(getViewLifecycleOwner(), date -> {
                // A single day: from and to get the same date.
                mBinding.getMEarningReportViewModel().getEarningReportState().setFromDate(date);
                mBinding.getMEarningReportViewModel().getEarningReportState().setToDate(date);
                mBinding.getMEarningReportViewModel().getEarningReportState().setDateFilter(getResources().getString(R.string.daily));
                mBinding.getMEarningReportViewModel().fetchReports();
            });

        } else if(viewModel.getSelectedDatePickerTypePos()
                == Arrays.asList(getResources()
                .getStringArray(R.array.periodicalList))
                .indexOf(getResources().getString(R.string.weekly))) {
            // Weekly range dialog; its result carries the first and second dates of the picked
            // period.
            new RunnerDateRangePickerDialog(getParentFragmentManager())
                    .setPeriodType(RunnerDateRangePickerDialog.WEEKLY)
                    .showDialog().observe(getViewLifecycleOwner(), data -> {
                mBinding.getMEarningReportViewModel().getEarningReportState().setFromDate(data.getFirstDate());
                mBinding.getMEarningReportViewModel().getEarningReportState().setToDate(data.getSecondDate());
                mBinding.getMEarningReportViewModel().getEarningReportState().setDateFilter(getResources().getString(R.string.weekly));
                mBinding.getMEarningReportViewModel().fetchReports();
            });

        } else if (viewModel.getSelectedDatePickerTypePos()
                == Arrays.asList(getResources()
                .getStringArray(R.array.periodicalList))
                .indexOf(getResources().getString(R.string.monthly))) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeInMillis(System.currentTimeMillis());
            // Opens on the current month, day and year, passed in that order.
            MonthYearPickerDialog.newInstance(myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH),
                    myCalendar.get(Calendar.YEAR))
                    .setListener((view1, data) -> {
                        mBinding.getMEarningReportViewModel().getEarningReportState().setFromDate(data.getFirstDate());
                        mBinding.getMEarningReportViewModel().getEarningReportState().setToDate(data.getSecondDate());
                        mBinding.getMEarningReportViewModel().getEarningReportState().setDateFilter(getResources().getString(R.string.monthly));
                        mBinding.getMEarningReportViewModel().fetchReports();
                    })
                    .show(getParentFragmentManager(),"MonthYearDialog");

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the value stops LiveData from replaying the last state, such as
        // POPUP_DATE_DIALOG, when the view becomes active again; onChanged ignores the null.
        mBinding.getMEarningReportViewModel().getStateMutableLiveData().setValue(null);
    }
}
