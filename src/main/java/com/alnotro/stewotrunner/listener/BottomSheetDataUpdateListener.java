/*
 * A no-argument callback that implementers run when told data has changed.
 */
package com.alnotro.stewotrunner.listener;

public interface BottomSheetDataUpdateListener {
    void onDataChanged();
}
