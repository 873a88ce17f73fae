package com.alnotro.stewotrunner.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.OrderHistorydataRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.AllocateOrderRes;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.OrderhistoryAdapter;
import com.alnotro.stewotrunner.ui.adapter.RecyclerProgressBarAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class DeliveredOrderFragment extends Fragment {
    private ContainerActivity mActivity;
    private RecyclerView mRecyclerView;
    private OrderhistoryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    //items per page count
    private int dataCount = 20;
    /**
     * toDate is set once in initView and never changed, so every range ends on the day the view
     * was created.
     */
    private String fromDate, toDate;
    //initial Page number set 1
    private int pageCount = 1;
    //initial data loading set true
    private boolean isInitialDataLoading = true;
    //for checking more data is to load
    private boolean isLoading = true;
    private AppCompatSpinner spDateFilter;

    public ArrayList<Order> orders = new ArrayList<>();
    /**
     * The order status listed: "6" delivered here, "5" picked in PickedOrderFragment.
     */
    String historyStatusId = ContainerActivity.STATE_DELIVER;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ContainerActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivered_order, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_order_delivered);
        spDateFilter = view.findViewById(R.id.spDateFilter);
        //Setting the adapter
        mAdapter = new OrderhistoryAdapter(mActivity, orders, AppConstant.ASSIGN.toString());
        //Recycler basic attr
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The spinner reports its initial selection after layout, and that call makes the first
        // fetch.
        spDateFilter.setOnItemSelectedListener(onItemSelected);
        //date initialization look like yyyy-MM-dd
        fromDate = dateFormat.format(new Date());
        toDate = dateFormat.format(new Date());


    }

    /**
     * Field initialisers run when the fragment is constructed, so this is ready before initView
     * uses it despite its position.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private AdapterView.OnItemSelectedListener onItemSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            // A new filter restarts paging from page 1 and makes the next successful response
            // reattach mAdapter.
            orders.clear();
            pageCount = 1;
            isInitialDataLoading = true;
            isLoading = true;
            Calendar calendar = Calendar.getInstance();
            // Only the start date changes. Positions 1 and 2 move it back one week and one month;
            // any other position keeps today, the same as 0.
            if (position == 0) {
                calendar.setTime(new Date());
            } else if (position == 1) {
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
            } else if (position == 2) {
                calendar.add(Calendar.MONTH, -1);
            }


            fromDate = dateFormat.format(calendar.getTime());
            Log.i("TAG", "onItemSelected: " + position + "++" + fromDate);

            fetchOrderHistory();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isInitialDataLoading) {
                        return;
                    }
                    // Position orders.size() is one past the last order, so this holds only when a
                    // trailing row after the orders is fully visible. isLoading means more pages
                    // remain and no page is on its way.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= orders.size()) {
                        // now check if more data is available
                        if (isLoading) {
                            fetchOrderHistory();
                        }

                    }
                }
            });
        }
    }

    private void fetchOrderHistory() {
        // The progress adapter replaces the list when nothing is loaded yet or no more pages
        // remain.
        if (orders.size() == 0 || !isLoading) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        // No further page is asked for until this one answers.
        isLoading = false;
        new OrderHistorydataRequest(mActivity, new ResponseListener<AllocateOrderRes>() {
            @Override
            public void response(String row, AllocateOrderRes response) {
                // Answered: paging goes on unless the orders below show no more remain.
                isLoading = true;
                if (row.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {

                    // With 20 per page and a count of 45, page 1 gives 20 < 45 and page 2 gives 40
                    // < 45, so more remain. Page 3 gives 60 < 45, which is false, so paging ends.
                    isLoading = (pageCount * dataCount) < response.getData().getCount();
                    if (response.getData().getOrders() != null) orders.addAll(response.getData().getOrders());

                    // Increase item number for next request
                    if (!isLoading) {
                        // Back to page 1 after the last page. With isLoading false, the scroll
                        // listener stops fetching until a new filter resets it.
                        pageCount = 1;
                    } else {
                        pageCount++;
                    }

                    mAdapter.setLoading(isLoading);

                    // The first page attaches mAdapter, replacing the progress adapter; later
                    // pages only notify it.
                    if (!isInitialDataLoading) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerView.setAdapter(mAdapter);
                        isInitialDataLoading = false;
                    }


                } else {
                    // On failure the paging state is left as it was, so a progress adapter already
                    // shown stays in place.
                    if (mActivity != null)
                        mActivity.showBottomToast(mActivity.getResources().getString(R.string.server_er_msg));
                }
            }
        }, new ArrayList<String>(Collections.singletonList(historyStatusId)),
                pageCount,
                dataCount,
                fromDate,
                toDate).downloadHistoricalOrder();
    }
}
