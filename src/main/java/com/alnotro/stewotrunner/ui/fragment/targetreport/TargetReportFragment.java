/*
 * Shows a target report screen bound to TargetReportViewModel and relays the layout's events to
 * that model. onViewCreated builds the model through the injected factory, so viewModelFactory
 * must be set by then. It then registers this fragment as the model's switch listener, click
 * listener and state observer, and binds the model to the layout. The switch swaps the grid and
 * the pie chart with vertical scale animations. A click opens a date range picker and refetches
 * for the chosen range. Each state emission clears the swipe-refresh flag and, when there is an
 * error, waits for its refresh signal.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.databinding.FragmentTargetReportBinding;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.ui.dialog.RunnerDateRangePickerDialog;

import javax.inject.Inject;

public class TargetReportFragment extends Fragment implements Injectable,
        CompoundButton.OnCheckedChangeListener, Observer<TargetReportState>,
        View.OnClickListener {
    /**
     * Package-private rather than private so the members injector can assign it directly.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Created in onCreateView; the switch and click handlers read views from it, so they rely on
     * it existing.
     */
    private FragmentTargetReportBinding mBinding;

    private TargetReportViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view model is bound later, in onViewCreated. The grid is left to the bound values:
        // initiateView's count-up to placeholder values would overwrite them.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_target_report, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is scoped to this fragment, so the same model is returned while the
        // fragment lives. Because the model's constructor calls fetchData, the first get starts
        // the first request.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TargetReportViewModel.class);

        // The listeners are set before the binding, because onSwitchChange calls the stored switch
        // listener without a null check.
        viewModel.setOnCheckedChanged(this);
        viewModel.setClickListener(this);
        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // so it can't touch a dead binding.
        viewModel.getTargetReportStateObserver().observe(getViewLifecycleOwner(), this);

        mBinding.setMTargetReportViewModel(viewModel);
    }

    private void initiateView() {
        updateData();
    }


    private void updateData() {
        animateTextView(0, 10, mBinding.tvTotalTarget, null, null);
        animateTextView(0, 0, mBinding.tvTotalCompletedOrder, null, null);
        animateTextView(0, 10, mBinding.tvTotalRemainingOrder, null, null);
    }


    /**
     * Counts from initialValue to finalValue over 300 ms, rewriting the text on every frame. A
     * space is added only next to a non-empty prefix or suffix: prefix "Rs", value 5 and a null
     * suffix give "Rs 5".
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview, final String prefix, final String suffix) {
        String suffixString = "";
        if (!TextUtils.isEmpty(suffix))
            suffixString = " " + suffix;
        String prefixString = "";
        if (!TextUtils.isEmpty(prefix))
            prefixString = prefix + " ";
        final String finalSuffixString = suffixString;
        final String finalPrefixString = prefixString;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(valueAnimator1 -> textview.setText(finalPrefixString + valueAnimator1.getAnimatedValue().toString() + finalSuffixString));
        valueAnimator.start();
    }

    /**
     * Scales only along Y, with the pivot given as fractions of the view's own size. A growing
     * view is made VISIBLE first (a GONE view is not drawn, so its animation would never run or
     * end). When the animation ends the view is GONE if endScale is 0, otherwise VISIBLE.
     */
    public void startVerticalAnimationView(final View v, float startScale, float endScale, float x, float y) {
        // X scale stays at 1, so only the height changes and the X pivot has no visible effect.
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, x, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, y); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(endScale == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (endScale != 0) v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked: the grid grows downward from its top edge (pivot y 0) while the chart shrinks
        // toward its bottom edge (pivot y 1) and ends GONE. Unchecked runs the same pair in
        // reverse.
        if (isChecked) {
            startVerticalAnimationView(mBinding.reportGridView, 0, 1, 1, 0);
            startVerticalAnimationView(mBinding.layoutPieChart.reportChartView, 1, 0, 1, 1);
        } else {
            startVerticalAnimationView(mBinding.reportGridView, 1, 0, 1, 0);
            startVerticalAnimationView(mBinding.layoutPieChart.reportChartView, 0, 1, 1, 1);
        }
    }

    @Override
    public void onChanged(TargetReportState targetReportState) {
        // Runs on every emission, success or error, so the refresh indicator stops whatever the
        // result.
        targetReportState.setSwipeRefresh(false);
        if (targetReportState.getErrorData() != null) {
            // Only a true value refetches; false emissions are ignored.
            targetReportState.getErrorData().getOnRefreshClick().observe(getViewLifecycleOwner(), isRefresh -> {
                if (isRefresh)
                    viewModel.fetchData();
            });
        }
    }

    @Override
    public void onClick(View view) {
        // A new picker is created on each click, and its LiveData is observed for the chosen
        // range.
        RunnerDateRangePickerDialog runnerDateRangePickerDialog = new RunnerDateRangePickerDialog(getParentFragmentManager());
        runnerDateRangePickerDialog.showDialog()
                .observe(getViewLifecycleOwner(), twoDateModel -> {
                    // Both dates are written to the shared view state before fetchData hands that
                    // state to the repository.
                    viewModel.getViewState().setFromDate(twoDateModel.getFirstDate());
                    viewModel.getViewState().setToDate(twoDateModel.getSecondDate());
                    viewModel.fetchData();
                });
    }
}
