package com.alnotro.stewotrunner.listener;

public interface MyCheckedChangeListener {
    /**
     * The position is the changed row's position, so one listener can tell which toggle changed.
     */
    void onChecked(boolean isChecked, int position);
}
