/*
 * A single callback that receives an untyped Object value on close.
 */
package com.alnotro.stewotrunner.listener;

public interface DialogDataChangeListener {
    void OnCloseDialog(Object value);
}
