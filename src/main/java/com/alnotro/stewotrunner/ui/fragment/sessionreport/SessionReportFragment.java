/*
 * Shows a paged list of sessions for a chosen slot and date range. It is driven by one
 * SessionReportState that the view model pushes through its LiveData. The observer acts on the
 * state's action: RESET_LIST clears the local paging fields, POPUP_DATE_DIALOG opens the range
 * picker, and REQUEST_FINISH handles whichever request just ended, slots or sessions. A finished
 * slot request with data starts the sessions. Each session page is appended to itemList with date
 * headers between dates, and then page advances. Scrolling to the end asks for the next page while
 * more sessions remain, and the date picker or an activity refresh restarts from page one.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.databinding.FragmentSessionReportBinding;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.model.DatePeriodData;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.sessionreport.ActiveSession;
import com.alnotro.stewotrunner.model.sessionreport.SessionHeader;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.SessionRowAdapter;
import com.alnotro.stewotrunner.ui.dialog.RunnerDateRangePickerDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SessionReportFragment extends Fragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private FragmentSessionReportBinding mBinding;
    private SessionReportViewModel mViewModel;
    private SessionRowAdapter adapter;

    /**
     * isInitialDataLoading stays true until the first session page arrives, so scrolling fetches
     * nothing before then. isLoading is true while the server reports more sessions than
     * activeSessions holds, and it alone allows further page fetches.
     */
    private boolean isInitialDataLoading = true;
    private boolean isLoading = false;
    /**
     * date and sl carry the last header's date and the next row number across pages. A page that
     * continues the same date therefore neither repeats the header nor restarts the numbering.
     */
    private String date = "";
    private int sl = 1;
    private List<Object> itemList = new ArrayList<>();
    private List<ActiveSession> activeSessions = new ArrayList<>();

    /**
     * page is the next page to ask for and count is the page size. The view model's own restart
     * uses page 1 and 5, matching these starting values.
     */
    private int page = 1;
    private int count = 5;

    public SessionReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, because the returned root is
        // attached by the fragment manager.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_report, container, false);
        initiateView();
        return mBinding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment. The observer is tied to the view lifecycle,
        // so it stops with the view, and a newly created view receives the current value when it
        // starts observing.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(SessionReportViewModel.class);

        mViewModel.getStateLiveData().observe(getViewLifecycleOwner(), sessionReportStateObserver);

        mBinding.setVmSessionReport(mViewModel);

        ContainerActivity parentActivity = ((ContainerActivity) getActivity());
        if (parentActivity != null) {
            // A refresh from the hosting activity restarts the report through the slot check;
            // fragmentId is not used here.
            parentActivity.setRefreshListener((fragmentId, refresh) -> {
                if (refresh) mViewModel.initialSlotRequest();
            });
        }
    }

    private void initiateView() {
        mBinding.rvSessionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvSessionList.setHasFixedSize(false);
        adapter = new SessionRowAdapter(getActivity());
        mBinding.rvSessionList.setAdapter(adapter);
        mBinding.rvSessionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isInitialDataLoading) return;
                // The cast holds because a LinearLayoutManager is set above. The next page is
                // asked for only when the last fully visible position reaches itemList.size(),
                // past every header and session row, and only while isLoading says more sessions
                // remain; each scroll event that passes both checks sends a request.
                int lastItem = ((LinearLayoutManager) mBinding.rvSessionList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastItem >= itemList.size()) {
                    if (isLoading) {
                        mViewModel.fetchSessions(page, count);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the LiveData value keeps the last state from being delivered again when the
        // view comes back; the observer ignores the null.
        mViewModel.getStateLiveData().setValue(null);
    }

    private final Observer<SessionReportState> sessionReportStateObserver = state -> {
        if (state == null) return;
        switch (state.getActionConstant()) {
            case RESET_LIST:
                resetList();
                break;

            case POPUP_DATE_DIALOG:
                showDateRangePicker();
                break;

            case REQUEST_FINISH:
                // Any finished request, successful or not, ends the swipe-refresh spinner.
                state.setSwipeRefresh(false);
                switch (state.getApiRequest()) {
                    case SessionReportState.REQUEST_SLOTS:
                        ErrorData slotErrorData = state.getSlotErrorData();
                        if (slotErrorData != null) {
                            // A retry from the slot error view repeats the slot request.
                            slotErrorData.getOnRefreshClick().observe(getViewLifecycleOwner(), refresh -> {
                                if (refresh) mViewModel.getSlots();
                            });
                        }
                        // Slots have arrived, so the list is reset and the first session page is
                        // requested for the selected slot.
                        if (state.getHasData()) {
                            mViewModel.initialSlotRequest();
                        }
                        break;
                    case SessionReportState.REQUEST_SESSIONS:
                        ErrorData errorData = state.getSessionErrorData();
                        if (errorData != null) {
                            // When rows are on screen, a retry puts the footer back to loading and
                            // clears the stored error before asking for the same page again. With
                            // no rows it starts over through requestInitiate.
                            errorData.getOnRefreshClick().observe(getViewLifecycleOwner(), refresh -> {
                                if (refresh) {
                                    if (itemList.size() > 0) {
                                        adapter.setLoading(true);
                                        adapter.setErrorData(null);
                                        adapter.notifyDataSetChanged();
                                        mViewModel.getSessionReportState().setSessionErrorData(null);
                                        mViewModel.fetchSessions(page, count);
                                    } else {
                                        mViewModel.requestInitiate(page, count);
                                    }
                                }
                            });

                            // The error is shown inside the list only when rows exist to keep:
                            // the footer turns from loading into the error with its retry, and
                            // scrolling asks for no page until the retry.
                            if (itemList.size() > 0) {
                                isLoading = false;
                                adapter.setLoading(false);
                                adapter.setErrorData(errorData);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (state.isHasSessionData()) {
                            isInitialDataLoading = false;
                            activeSessions.addAll(state.getSessionData().getActiveSessions());
                            // isLoading compares the running total with the server's count. With
                            // 12 sessions and pages of 5 it is true after 5 and after 10, and
                            // false once the third page brings the total to 12.
                            isLoading = activeSessions.size() < state.getSessionData().getTotalSessionCount();

                            // Insert a date header whenever the session date changes; row numbers restart per date
                            for (ActiveSession activeSession : state.getSessionData().getActiveSessions()) {
                                // For sessions dated A, A, B the list becomes header A, rows 1 and
                                // 2, then header B, row 1. The date match ignores case.
                                if (!activeSession.getDate().equalsIgnoreCase(date)) {
                                    sl = 1;
                                    date = activeSession.getDate();
                                    itemList.add(new SessionHeader(date));
                                }
                                activeSession.setSlRow(sl);
                                itemList.add(activeSession);
                                sl++;
                            }

                            adapter.setLoading(isLoading);
                            adapter.setSessionList(itemList);

                            // page advances only after a successful page, so a failed page is
                            // retried with the same number.
                            page++;
                        }
                        state.setSessionLoading(false);
                        break;
                }
                break;
            default:
                break;
        }
    };

    /**
     * Clears the lists and the paging fields. The adapter is not notified here, so the screen
     * changes only when the next page reaches setSessionList.
     */
    private void resetList() {
        activeSessions.clear();
        itemList.clear();
        page = 1;
        isInitialDataLoading = true;
        isLoading = false;
        date = "";
        sl = 1;
    }

    private void showDateRangePicker() {
        RunnerDateRangePickerDialog rangePickerDialog = new RunnerDateRangePickerDialog(getParentFragmentManager());
        LiveData<DatePeriodData> dateLiveData = rangePickerDialog.showDialog();
        // Each picked range clears the list, stores the new bounds in the shared state and asks
        // for page 1, since resetList has just set page back to 1.
        dateLiveData.observe(getViewLifecycleOwner(), selectedFromToDate -> {
            resetList();
            mViewModel.getSessionReportState().setFromDate(selectedFromToDate.getFirstDate());
            mViewModel.getSessionReportState().setToDate(selectedFromToDate.getSecondDate());
            mViewModel.requestInitiate(page, count);
        });
    }
}
