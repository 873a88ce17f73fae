package com.alnotro.stewotrunner.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryOrdersRequest;
import com.alnotro.stewotrunner.apiservices.repository.ReturnOrdersRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.AllocateOrderRes;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.pagerView.ViewPagerAdapter;
import com.alnotro.stewotrunner.util.LocationUpdaterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The work screen of the delivery module (orders) or the pickup module (return items), chosen by
 * the "viewtype" argument. Its two tabs, assigned and picked, get their data and the runner's
 * location from here.
 */
public class DeliveryFragment extends Fragment {
    /**
     * 1 = delivery module, 2 = pickup module. Set before the tabs build their adapters, which read
     * it once.
     */
    public static int viewType;
    /**
     * 1 before a settlement from the picked tab, 2 from the assigned tab. OrderStatusUpdate marks
     * the order delivered only for 1.
     */
    public static int settledialog;
    /**
     * Raised by the assigned tab when an order moved on; the picked tab reloads when shown next.
     */
    boolean hasUpdateData;

    private ContainerActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ContainerActivity) getActivity();
        viewType = getArguments().getInt(AppConstant.VIEW_TYPE.toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new AssignedOrderFragment(), getString(R.string.tab_assigned));
        adapter.addFragment(new PickedUpOrderFragment(), getString(R.string.tab_picked));
        viewPager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocationUpdaterService.getCurrentLocation().observe(getViewLifecycleOwner(), this::updateLocation);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setActionBarTitle(viewType == 2 ? AppConstant.PICKUP.toString() : AppConstant.DELIVERY.toString());
    }

    /**
     * Orders not yet picked up (new to prepared), or return items not yet collected ("4").
     */
    public void requestAssignedOrderData(ResponseListener<AllocateOrderRes> listener, int page, int count) {
        if (viewType == 2) {
            new ReturnOrdersRequest(activity, listener, ContainerActivity.STATE_PREPARED, true, page, count).execute();
        } else {
            new DeliveryOrdersRequest(activity, listener, new ArrayList<>(Arrays.asList(ContainerActivity.STATE_NEW,
                    ContainerActivity.STATE_APPROVE, ContainerActivity.STATE_PREPARING, ContainerActivity.STATE_PREPARED)),
                    true, page, count).execute();
        }
    }

    /**
     * Picked-up orders, or collected return items ("5").
     */
    public void requestPickUporder(ResponseListener<AllocateOrderRes> listener, int page, int count) {
        if (viewType == 2) {
            new ReturnOrdersRequest(activity, listener, ContainerActivity.STATE_PICK, true, page, count).execute();
        } else {
            new DeliveryOrdersRequest(activity, listener, new ArrayList<>(Collections.singletonList(ContainerActivity.STATE_PICK)),
                    true, page, count).execute();
        }
    }

    /**
     * The runner's latest location, or null before the first fix.
     */
    public Location getLocation() {
        return LocationUpdaterService.getCurrentLocation().getValue();
    }

    private void updateLocation(Location location) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AssignedOrderFragment) {
                ((AssignedOrderFragment) fragment).updateLocation(location);
            } else if (fragment instanceof PickedUpOrderFragment) {
                ((PickedUpOrderFragment) fragment).updateLocation(location);
            }
        }
    }
}
