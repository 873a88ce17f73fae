/*
 * Wraps an AlertDialog in which the user types an OTP for an order, then verifies it, asks for it
 * to be resent, or ignores the prompt. show() builds the dialog with null button actions and sets
 * the real click handlers after dialog.show(), so taps run the code below instead of closing the
 * dialog automatically. Only a verify reply forwards its status and body to the ResponseListener
 * given to the constructor. Ignoring closes the dialog silently, and resending only resets the
 * input.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.VerifyOtp;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

public class VerifyOtpDialog {

    public ContainerActivity activity;
    private Order order;
    private ResponseListener<String> mListener;


    public VerifyOtpDialog(ContainerActivity activity, Order order, ResponseListener<String> mListener) {
        this.activity = activity;
        this.order = order;
        this.mListener = mListener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater service is returned, nothing is shown and the listener is never called.
        if (inflater != null) {
            final View view = inflater.inflate(R.layout.dialog_otp, null);

            EditText et_enterotp = view.findViewById(R.id.et_verify_otp);

            builder.setView(view);
            builder.setTitle("");
            builder.setPositiveButton("VERIFY OTP", null);
            builder.setNegativeButton("Ignore", null);
            builder.setNeutralButton("Resend OTP", null); //Set to null. We override the onclick


            final AlertDialog dialog = builder.create();
            dialog.show();
            // With cancel turned off, the back key and outside taps leave the dialog open; only
            // Ignore or a verify reply closes it.
            dialog.setCancelable(false);

            // getButton returns the buttons only after show(), which is why these lookups follow
            // it.
            Button verifyButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button ignoreButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button resendButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);


            // below line is used for set color of button.
            resendButton.setTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_dark));
            ignoreButton.setTextColor(ContextCompat.getColor(activity, R.color.deactiveTextColor));


            verifyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String otp = null;

                    // Only empty text is rejected with a toast; whitespace is sent as typed,
                    // without trimming.
                    if (et_enterotp.getText() != null && !et_enterotp.getText().toString().isEmpty()) {
                        otp = et_enterotp.getText().toString();

                        activity.showProgressDialog();
                        new VerifyOtp(activity, new ResponseListener<String>() {
                            @Override
                            public void response(String status, String response) {
                                // Any reply, success or not, hides the progress, closes the dialog
                                // and forwards status and body unchanged, so the caller decides
                                // what a failure means.
                                activity.hideProgressDialog();
                                dialog.dismiss();
                                mListener.response(status, response);
                                Log.i("TAG", "update-response: " + response);}
                        }, order).verifyotp(otp);


                    } else {
                        Toast.makeText(activity, "please enter otp", Toast.LENGTH_SHORT).show();

                    }

                }
            });


            ignoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Closes without calling mListener, so the caller gets no result for an
                    // ignored prompt.
                    dialog.dismiss();

                }
            });

            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showProgressDialog();
                    // Whatever the resend reply, the field is cleared and refocused with the
                    // keyboard shown, and the dialog stays open for a new code.
                    new VerifyOtp(activity, new ResponseListener<String>() {
                        @Override
                        public void response(String status, String response) {
                            activity.hideProgressDialog();
                            et_enterotp.setText("");
                            et_enterotp.requestFocus();
                            activity.requestShowKeyboard();
                            Log.i("TAG", "update-response: " + response);

                        }
                    }, order).resendOtp();
                }
            });


        }

    }

}
