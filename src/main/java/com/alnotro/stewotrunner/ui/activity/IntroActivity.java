/*
 * Inflates activity_intro and wires bt_continue to the inherited launchActivity, with
 * AuthenticationActivity as the target. The activity keeps no state of its own.
 */
package com.alnotro.stewotrunner.ui.activity;

import android.os.Bundle;

import com.alnotro.stewotrunner.R;

/**
 * First-run introduction. Continue leads to the sign-in screens.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.bt_continue).setOnClickListener(v ->
                launchActivity(IntroActivity.this, AuthenticationActivity.class));
    }
}
