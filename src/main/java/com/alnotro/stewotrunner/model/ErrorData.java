/*
 * Holds an error message and a LiveData that emits true when refresh(View) receives a non-null
 * view, so observers of getOnRefreshClick() are notified.
 */
package com.alnotro.stewotrunner.model;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class ErrorData {
    private final String errorMessage;
    private final MutableLiveData<Boolean> onRefreshClick = new MutableLiveData<>();

    public ErrorData(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void refresh(View view) {
        // A null view is ignored, and setValue must run on the main thread.
        if (view != null)
            onRefreshClick.setValue(true);
    }

    public MutableLiveData<Boolean> getOnRefreshClick() {
        return onRefreshClick;
    }
}
