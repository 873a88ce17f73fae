package com.alnotro.stewotrunner.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

/**
 * @Class Dashboard Fragment
 * entry page of partner app
 * provide option to switch b/w pickup/delivery mode
 */
public class DashboardFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    //Dashboard view type index
    private final int DELIVERY_MODE = 2;
    /**
     * Seek-bar positions: pickup at the left end (0), the neutral start in the middle (1),
     * delivery at the right end (2). initiateAttr puts the thumb back on 1.
     */
    private final int PICKUP_MODE = 0;
    private final int INITIATE_MODE = 1;

    //Order view type values
    private final int VIEW_TYPE_DELIVERYORDER = 1;
    /**
     * These view types differ from the seek-bar indices: pickup is index 0 but view type 2, and
     * delivery is index 2 but view type 1. The bundles built in onStopTrackingTouch use these
     * view type constants.
     */
    private final int VIEW_TYPE_PICKUPORDER = 2;

    //View with pickup and delivery
    private RelativeLayout deliveryLayout,pickupLayout;
    private SeekBar modeSelector;
    private TextView textDelivery,textPick,textDeliverySubHeader,textPickSubHeader,textPickNotifyText,textDeliveryNotifyText;
    private AppCompatButton notificationViewPickUp,notificationViewDelivery;
    /**
     * Last state set by modeView; onStopTrackingTouch reads it to decide whether to navigate.
     */
    private int mode;

    //Swipe effect view related
    private RelativeLayout swipeLayout;
    private FloatingActionButton actionButton;

    private ContainerActivity activity;
    private Vibrator vibrator;
    private NotificationManagerCompat mNotificationManagerCompat;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here; view setup and every listener below use this reference.
        activity = (ContainerActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle(AppConstant.DASHBOARD.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //Inflating the dashboard fragment layout
        View dashboardViewLayout = inflater.inflate(R.layout.fragment_dashboard, container, false);

        //Initiating the device vibrator
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        mNotificationManagerCompat = NotificationManagerCompat.from(activity.getApplicationContext());

        //Initiating the view
        viewInitiate(dashboardViewLayout);
        return dashboardViewLayout;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initiateAttr runs inside setViewAttr before the seek-bar listener is attached, so its
        // setProgress(INITIATE_MODE) never reaches onProgressChanged. The explicit modeView call below is what
        // sets mode and the colours.
        setViewAttr();

        //Setting initiate view
        modeView(INITIATE_MODE);

        //Stopping the notification sound
        ((RunnerApplication)activity.getApplication()).stopMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Setting actionbar title
        activity.setActionBarTitle(AppConstant.DASHBOARD.toString());
        // On return from a pickup or delivery screen the thumb is still at 0 or 2 and mode still
        // names that screen. Resetting here stops the next release from navigating again.
        // initiateAttr then hides the slider, so the user must press the action button first.
        modeView(INITIATE_MODE);

        //Initiating the view
        initiateAttr();


    }

    /**
     * Part : Bind view
     * @param view
     */
    private void viewInitiate(View view) {
        //Delivery view related.
        deliveryLayout = view.findViewById(R.id.RL_Delivery);
        textDelivery = view.findViewById(R.id.tv_header_delivery);
        textDeliverySubHeader = view.findViewById(R.id.tv_description_delivery);
        textDeliveryNotifyText = view.findViewById(R.id.tv_delivery_notify_text);
        notificationViewDelivery = view.findViewById(R.id.bt_notify_delivery);

        //Pickup related
        pickupLayout = view.findViewById(R.id.RL_PickUp);
        textPick = view.findViewById(R.id.tv_header_pickup);
        textPickSubHeader = view.findViewById(R.id.tv_description_pickup);
        textPickNotifyText = view.findViewById(R.id.tv_pickup_notify_text);
        notificationViewPickUp = view.findViewById(R.id.notifyPickupImageButton);

        //Swipe layout related
        swipeLayout = view.findViewById(R.id.swipe_layout);
        actionButton = view.findViewById(R.id.fbtn_action);
        modeSelector = view.findViewById(R.id.sb_modeSelector);


    }

    /**
     * Set view attribute
     */
    private void setViewAttr() {
        initiateAttr();

        //Setting font for the text view
        textDelivery.setTypeface(ContainerActivity.typeModel);
        textPick.setTypeface(ContainerActivity.typeModel);

        //Click listener
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only ACTION_DOWN opens the slider, with a 30 ms vibration. Returning true
                // consumes every event, so the button never produces a click of its own.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    vibrator.vibrate(30);
                    selectionView(true);
                }
                return true;
            }
        });
        notificationViewDelivery.setOnClickListener(this);
        notificationViewPickUp.setOnClickListener(this);

        //Seek bar move listener added
        modeSelector.setOnSeekBarChangeListener(this);
    }

    /**
     *initiate view basic attr
     */
    private void initiateAttr(){
        //Intiating reuirefield
        swipeLayout.setVisibility(View.INVISIBLE);
        modeSelector.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        // The middle position is INITIATE_MODE. setProgress only notifies the listener when the
        // value actually changes, and only once a listener is attached.
        modeSelector.setProgress(INITIATE_MODE);
    }


    /**
     * Part : Seekbar slide listener
     *@param i  selected position of the slider
     */


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        //i=2 for Delivery mode
        if(i==DELIVERY_MODE){
            // Only the highlight follows the thumb, for user drags and programmatic setProgress
            // alike, since the fromUser flag is ignored. Navigation waits until the finger lifts.
            modeView(DELIVERY_MODE);
        }
        //i=0 for Pickup mode
        else if(i==PICKUP_MODE){
            modeView(PICKUP_MODE);
        }
        //i=1 for Initiate mode
        else if(i==INITIATE_MODE){
            modeView(INITIATE_MODE);

        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Acts on the last mode set through onProgressChanged. Releasing in the middle just
        // collapses the slider. Releasing at either end navigates and leaves the thumb there until
        // onResume resets it.
        switch (mode){
            //Initiate view state
            case INITIATE_MODE:
                selectionView(false);
                break;

            //Pickup view state
            case PICKUP_MODE:
                vibrator.vibrate(30);
                /*Switching the pickup fragment*/
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        Fragment fragment = new DeliveryFragment();
                        Bundle bundle = new Bundle();

                        //Bundle param
                        //Bundle mode == 2 for pickup
                        bundle.putInt(AppConstant.VIEW_TYPE.toString(), VIEW_TYPE_PICKUPORDER);
                        // VIEW_TYPE_PICKUPORDER (2) is the pickup view type, not the seek-bar index PICKUP_MODE,
                        // which is 0.
                        fragment.setArguments(bundle);
                        //Switching pickup fragment with args
                        activity.switchFragment(fragment, R.id.container_layout, AppConstant.PICKUP.toString(),true,true);

                    }
                }, 100);
                break;

            //Delivery view state
            case DELIVERY_MODE:
                vibrator.vibrate(30);
                /*Switching the delivery fragment*/
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        Fragment fragment = new DeliveryFragment();
                        Bundle bundle = new Bundle();

                        //Bundle param
                        //Bundle mode == 1 for delivery
                        bundle.putInt(AppConstant.VIEW_TYPE.toString(), VIEW_TYPE_DELIVERYORDER);
                        // VIEW_TYPE_DELIVERYORDER (1) is the delivery view type, while DELIVERY_MODE is 2. Both screens are
                        // DeliveryFragment and differ only by this argument.
                        fragment.setArguments(bundle);

                        //Switching delivery fragment with args
                        activity.switchFragment(fragment, R.id.container_layout, AppConstant.DELIVERY.toString(),true,true);
                    }
                }, 100);
                break;

        }

    }

    /**
     * Part : Click listener
     * @param view Clicked view
     */
    @Override
    public void onClick(View view) {
        // Both notify buttons only show the same toast.
        switch (view.getId()){
            case R.id.bt_notify_delivery:
                activity.showBottomToast("Service not available.");
                break;
            case R.id.notifyPickupImageButton:
                activity.showBottomToast("Service not available.");
                break;
        }
    }

    /**
     * Part : Mode view setter function
     * @param mode
     */
    private void modeView(int mode){
        // This is the only place mode is written, and onStopTrackingTouch depends on it. Any value
        // other than the three modes leaves mode and the colours unchanged.
        switch (mode){
            case PICKUP_MODE:
                this.mode = PICKUP_MODE;
                deliveryView(false);
                pickupView(true);
                break;

            case DELIVERY_MODE:
                this.mode = DELIVERY_MODE;
                deliveryView(true);
                pickupView(false);
                break;

            case INITIATE_MODE:
                this.mode = INITIATE_MODE;
                deliveryView(false);
                pickupView(false);
                break;
        }

    }

    /**Pickup button view properties
     *
     * @param isActive parameter for active and inactive pickup state
     */
    private void pickupView(boolean isActive){
        // Active and inactive swap colour roles. When active, the notify button text is primary on
        // the white icon background; when inactive, it is white on the primary icon background.
        if(isActive){
            pickupLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            textPick.setTextColor(activity.getResources().getColor(android.R.color.white));
            textPickSubHeader.setTextColor(activity.getResources().getColor(android.R.color.white));
            textPickNotifyText.setTextColor(activity.getResources().getColor(android.R.color.white));
            notificationViewPickUp.setBackground(activity.getResources().getDrawable(R.drawable.ic_notifications_white_24dp));
            notificationViewPickUp.setTextColor(activity.getResources().getColor(R.color.primaryColor));
        }
        else{
            // Inactive pickup uses its own background colour, while inactive delivery uses plain
            // white.
            pickupLayout.setBackgroundColor(activity.getResources().getColor(R.color.pickupInactiveColor));
            textPick.setTextColor(activity.getResources().getColor(R.color.deactiveTextColor));
            textPickSubHeader.setTextColor(activity.getResources().getColor(R.color.deactiveTextColor));
            textPickNotifyText.setTextColor(activity.getResources().getColor(R.color.primaryColor));
            notificationViewPickUp.setBackground(activity.getResources().getDrawable(R.drawable.ic_notifications_primary_24dp));
            notificationViewPickUp.setTextColor(activity.getResources().getColor(android.R.color.white));
        }

    }

    /**Delivery button view property
     *
     * @param isActive parameter for active and inactive delivery state
     */
    private void deliveryView(boolean isActive){
        if(isActive){
            deliveryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            textDelivery.setTextColor(activity.getResources().getColor(android.R.color.white));
            textDeliverySubHeader.setTextColor(activity.getResources().getColor(android.R.color.white));
            textDeliveryNotifyText.setTextColor(activity.getResources().getColor(android.R.color.white));
            notificationViewDelivery.setBackground(activity.getResources().getDrawable(R.drawable.ic_notifications_white_24dp));
            notificationViewDelivery.setTextColor(activity.getResources().getColor(R.color.primaryColor));

        }
        else{
            deliveryLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            textDelivery.setTextColor(activity.getResources().getColor(R.color.deactiveTextColor));
            textDeliverySubHeader.setTextColor(activity.getResources().getColor(R.color.deactiveTextColor));
            textDeliveryNotifyText.setTextColor(activity.getResources().getColor(R.color.primaryColor));
            notificationViewDelivery.setBackground(activity.getResources().getDrawable(R.drawable.ic_notifications_primary_24dp));
            notificationViewDelivery.setTextColor(activity.getResources().getColor(android.R.color.white));
        }

    }


    /**Swipe layout show/hide state
     * @param isEnable parameter for show or hidden view
     */
    private void selectionView(boolean isEnable){
        if(isEnable){
            // The animation starts before the visibility change. Both animations are shared static
            // objects on ContainerActivity.
            swipeLayout.startAnimation(ContainerActivity.animVerticalExpandFromCenter);
            swipeLayout.setVisibility(View.VISIBLE);
            modeSelector.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        }
        else{
            // Collapsing brings back the action button, the only way to reopen the slider.
            swipeLayout.startAnimation(ContainerActivity.animVerticalCollapseToCenter);
            swipeLayout.setVisibility(View.INVISIBLE);
            modeSelector.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        }

    }


}
