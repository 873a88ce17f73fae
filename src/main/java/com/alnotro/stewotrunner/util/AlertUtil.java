/*
 * Wraps AlertDialog.Builder to build a two-button confirm dialog with a title from a string
 * resource and plain text for the message and the button labels.
 */
package com.alnotro.stewotrunner.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

public class AlertUtil {

    /**
     * Shows a dialog with two buttons that back and outside touches cannot close.
     */
    public static void showAlert(Context context, @StringRes int title, String message,
                                 String positiveText, DialogInterface.OnClickListener onPositive,
                                 String negativeText, DialogInterface.OnClickListener onNegative) {
        // Because of setCancelable(false), the dialog closes only through one of its two buttons,
        // and a button whose listener is null still dismisses it when tapped.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .setCancelable(false)
                .show();
    }
}
