package com.alnotro.stewotrunner.listener;

public interface MyCheckedChangeListener {
    /**
     * The tag lets one listener tell which toggle changed.
     */
    void onChecked(boolean isChecked, int tag);
}
