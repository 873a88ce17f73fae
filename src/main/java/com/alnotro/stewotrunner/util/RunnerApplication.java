/*
 * Builds the Dagger component at startup and injects the application, then hooks each activity's
 * creation so that activities implementing HasAndroidInjector are injected, along with Injectable
 * fragments in a FragmentActivity before they attach. It also registers a receiver for location
 * provider changes. It keeps one Volley queue, created on first use, whose requests carry a tag so
 * that callers can cancel them by that tag. It holds whichever BaseActivity was last passed to
 * setMyContext, and it clears the notification with id 0 to stop the order sound.
 */
package com.alnotro.stewotrunner.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alnotro.stewotrunner.GpsLocationReceiver;
import com.alnotro.stewotrunner.di.DaggerAppComponent;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.di.modules.RepositoryModule;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * The application: one Volley queue for the app's requests, the most recently created activity,
 * and the Dagger injection of activities and fragments.
 */
public class RunnerApplication extends Application implements HasAndroidInjector {

    /**
     * Filled by inject(this) in onCreate and returned by androidInjector, which is where
     * AndroidInjection and AndroidSupportInjection look up the factory for each activity or
     * fragment.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Stays null until the first addToRequestQueue call creates it, which is why
     * cancelPendingRequests checks for null.
     */
    private RequestQueue requestQueue;
    /**
     * Set only through setMyContext, so it is null until some caller sets it.
     */
    private BaseActivity myContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to run before any activity is created, because the lifecycle callbacks below
        // call inject, which reads the injector field through androidInjector.
        DaggerAppComponent.builder().application(this).repositoryModule(new RepositoryModule(this))
                .build().inject(this);
        // Nothing in the activities or fragments asks for injection itself, so it is done here:
        // activities that hold an injector (ContainerActivity) and, at any depth, Injectable
        // fragments (the report fragments).
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Only activities that supply their own injector are injected; any other activity
                // is created untouched.
                if (activity instanceof HasAndroidInjector) {
                    AndroidInjection.inject(activity);
                }
                // The callbacks are registered on each activity's fragment manager when that
                // activity is created, so fragments it adds from then on are seen.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                                  @NonNull Context context) {
                                    // Injecting in pre-attach, before the fragment's onAttach and
                                    // onCreate, makes the injected fields usable inside those
                                    // methods.
                                    if (f instanceof Injectable) {
                                        AndroidSupportInjection.inject(f);
                                    }
                                }
                            }, true);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
        // GPS on/off is an implicit broadcast that a manifest receiver no longer gets (API 26+).
        registerReceiver(new GpsLocationReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the injector filled in onCreate; before inject(this) has run, it is still null.
        return dispatchingAndroidInjector;
    }

    /**
     * The queue is built with the application as its context, so it lives as long as the process
     * and not as long as any one activity.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    /**
     * With no request ever queued there is nothing to cancel, so a null queue is skipped rather
     * than created.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void setMyContext(BaseActivity myContext) {
        this.myContext = myContext;
    }

    public BaseActivity getMyContext() {
        return myContext;
    }

    /**
     * The order alert sound is the sound of the order notification, which MyFirebaseMessagingService
     * posts with id 0; removing that notification silences it.
     */
    public void stopMusic() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }
}
