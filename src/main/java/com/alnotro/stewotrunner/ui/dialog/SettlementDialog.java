/*
 * Collects how an order's bill is paid, across cash, card, UPI QR code and third-party options,
 * with no more than two methods active at once. A shared dueAmount holds the part of the bill not
 * yet given to any checked method. Text watchers on each amount field cap the entry at that due,
 * and onCheckedChanged hands the due to a newly checked method or takes it back when one is
 * unchecked. On submit, updateAmount snapshots the checked fields, isValid checks them against the
 * bill, and makeSettle sends everything through SettlementUpdate and then notifies the listener.
 * The QR path first shows a UPI QR code, then takes a camera photo and encodes it as Base64, and
 * settles only after the user confirms that photo.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.SettlementUpdate;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.PaymentConstant;
import com.alnotro.stewotrunner.listener.BottomSheetDataUpdateListener;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.ThirdPartyOptions;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the single OnCheckedChangeListener for all four payment checkboxes. The host must be a
 * ContainerActivity, because onCreate casts getActivity() to it. The arguments bundle must carry
 * the order, because onCreateView reads its bill without a null check.
 */
public class SettlementDialog extends BottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the signed response (VPA and user email), the third-party list and the progress
     * dialog, and is the Context for toasts and dialogs.
     */
    private ContainerActivity activity;
    private Order order;
    /**
     * The part of the bill not yet assigned to a checked method. Each amount watcher rewrites it,
     * and onCheckedChanged adds to it or hands it out; it is 0 once the entered amounts cover the
     * bill.
     */
    private double dueAmount;

    private AppCompatCheckBox cbCash, cbCard, cbQrCode, cbOthers;

    private LinearLayout llCashPaymentLayout, llCardPaymentLayout, llQrCodePaymentLayout, llOthersPaymentLayout;

    private String paymenttype = "Cash";
    /**
     * PaymentConstant names of the active methods, in the order they were checked. It starts with
     * CASH, added in onCreateView; isValid reads its size and entries, and makeSettle may append
     * LOYALTY_PAYMENT before sending it.
     */
    private List<String> paymentTypes = new ArrayList<>();

    public EditText etCashSettlementAmount;
    private EditText etTenderedAmount;
    private AppCompatTextView tvCashBalanceAmount;

    private EditText etCardSettlementAmount, etCardNo;
    private AppCompatSpinner spThirdParty;
    private EditText etQrCodeSettlementAmount, etThirdPartyAmount;
    private BottomSheetDataUpdateListener mListener;

    /**
     * Defaults that are sent as they are if the user never touches the card type or brand radio
     * groups.
     */
    private String cardtype = "credit";
    private String merchandise = "master";
    private int pickedOrderCount;
    /**
     * Number of active payment methods. It starts at 1 for the cash entry preloaded in
     * onCreateView; the watchers treat 1 as "this field alone pays the whole bill", and
     * onCheckedChanged refuses a new method once it reaches 2.
     */
    private int settlementAttrCount = 1;
    private RadioGroup rgCardType, rgCardMerchandise;
    private RadioButton rbcredit, rbdebit, rbvisa, rbmastercard, rbmaestro, rbothers;
    private ProgressBar progressBar;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult compare against to
     * recognise their own camera and permission results.
     */
    private static final int CAMERA_REQUEST = 10;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Filled from the captured payment photo in onActivityResult. When settling without the QR
     * path they are still null and are passed to SettlementUpdate that way.
     */
    private String fileName, fileExtension, cardNo, imageData;
    private Bitmap transactionImage;

    /**
     * Picking a card type enables the brand buttons, which onCreateView disables. The credit
     * button's id maps to "credit" and any other checked id maps to "debit".
     */
    private RadioGroup.OnCheckedChangeListener cardTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setCheckable(rgCardMerchandise, true);
            cardtype = checkedId == R.id.rb_credit_card ? "credit" : "debit";
        }
    };

    /**
     * Ids outside the four brand buttons, such as the -1 that clearCheck reports, leave
     * merchandise unchanged.
     */
    private RadioGroup.OnCheckedChangeListener merchandiseChangeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.rb_visa:
                merchandise = "visa";
                break;
            case R.id.rb_master_card:
                merchandise = "master";
                break;
            case R.id.rb_maestro:
                merchandise = "maestro";
                break;
            case R.id.rb_others:
                merchandise = "others";
                break;
        }
    };

    /**
     * Runs on every edit of the cash amount field and recomputes dueAmount as the due before this
     * entry minus the cash entered.
     */
    private TextWatcher cashAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            double cashAmount = 0;

            // Empty or unparseable text counts as 0, so a half-typed value such as "." does not
            // throw here.
            try {
                if (!TextUtils.isEmpty(s)) {
                    cashAmount = Double.parseDouble(s.toString());
                }
            } catch (Exception e) {
                cashAmount = 0;
            }

            // With one method, cash is measured against the whole bill; with two, against the bill
            // minus the other method's amount, as computed by getDueFromOthers.
            if (settlementAttrCount == 1) {
                dueAmount = order.getBill().getSettlementAmount();
            } else {
                dueAmount = getDueFromOthers(R.id.et_cash_settlement_amount);
            }

            // An entry above the due is replaced by the due. Example: bill 500, single method,
            // user types 600, so the field becomes "500.00". That setText re-enters this watcher,
            // where 500 is not above 500, giving due 500 - 500 = 0. The outer call then also sets
            // it to 0.
            if (cashAmount > dueAmount) {
                etCashSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                dueAmount = 0;
            } else {
                dueAmount -= cashAmount;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Only updates the change shown to the customer and never touches dueAmount. Example: cash 480
     * and tendered 500 show "20.00"; a tendered amount at or below the cash amount shows "0.00".
     */
    private TextWatcher tenderedAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            double tenderAmount = 0;
            double cashAmount = 0;

            // An exception from either parse leaves tenderAmount at 0. cashAmount keeps whatever
            // was parsed before the failure, so the balance then shows 0.00.
            try {

                if (!TextUtils.isEmpty(s)) {
                    tenderAmount = Double.parseDouble(s.toString());
                }

                if (!TextUtils.isEmpty(etCashSettlementAmount.getText().toString())) {
                    cashAmount = Double.parseDouble(etCashSettlementAmount.getText().toString());
                }

            } catch (Exception e) {
                tenderAmount = 0;
            }

            if (tenderAmount > cashAmount) {
                // The default locale is used only for display. The amount fields are written with
                // Locale.US so that Double.parseDouble can read them back with a dot separator.
                tvCashBalanceAmount.setText(String.format(Locale.getDefault(), "%.2f", (tenderAmount - cashAmount)));
            } else {
                tvCashBalanceAmount.setText(String.format(Locale.getDefault(), "%.2f", 0.00));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same capping scheme as the cash watcher, applied to the card amount. Example: bill 500 with
     * cash 300 checked, card typed 250: getDueFromOthers gives 200, the field is reset to
     * "200.00", and due ends at 0.
     */
    private TextWatcher cardAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            double cardAmount = 0;
            try {
                if (!TextUtils.isEmpty(s)) {
                    cardAmount = Double.parseDouble(s.toString());
                }
            } catch (Exception e) {
                cardAmount = 0;
            }


            if (settlementAttrCount == 1) {
                dueAmount = order.getBill().getSettlementAmount();
            } else {
                dueAmount = getDueFromOthers(R.id.et_card_amount);
            }

            if (cardAmount > dueAmount) {
                etCardSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                dueAmount = 0;
            } else {
                dueAmount -= cardAmount;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same capping scheme as the cash watcher, applied to the third-party amount.
     */
    private TextWatcher othersAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            double thirdPartyAmount = 0;
            try {
                if (!TextUtils.isEmpty(s)) {
                    thirdPartyAmount = Double.parseDouble(s.toString());
                }
            } catch (Exception e) {
                thirdPartyAmount = 0;
            }


            if (settlementAttrCount == 1) {
                dueAmount = order.getBill().getSettlementAmount();
            } else {
                dueAmount = getDueFromOthers(R.id.et_third_party_amount);
            }

            if (thirdPartyAmount > dueAmount) {
                etThirdPartyAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                dueAmount = 0;
            } else {
                dueAmount -= thirdPartyAmount;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same capping scheme as the cash watcher, applied to the QR amount. The capped text is what
     * generateQRCode later puts into the UPI link as the amount.
     */
    private TextWatcher qrCodeAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            double qrCodeAmount = 0;
            try {
                if (!TextUtils.isEmpty(s)) {
                    qrCodeAmount = Double.parseDouble(s.toString());
                }
            } catch (Exception e) {
                qrCodeAmount = 0;
            }

            if (settlementAttrCount == 1) {
                dueAmount = order.getBill().getSettlementAmount();
            } else {
                dueAmount = getDueFromOthers(R.id.et_qr_code_settlement_amount);
            }

            if (qrCodeAmount > dueAmount) {
                etQrCodeSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                dueAmount = 0;
            } else {
                dueAmount -= qrCodeAmount;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Snapshot of the field values taken by updateAmount. isValid, makeSettle and
     * updateCheckedEditView read these rather than the views.
     */
    private double cashAmount = 0.0;
    private double tenderAmount = 0.0;
    private double cardAmount = 0.0;
    private double qrCodeAmount = 0.0;
    private double thirdPartyAmount = 0.0;

    // Returns 0 when no other payment method is selected.
    private double getDueFromOthers(int settlementAmountViewId) {
        // Starts from the whole bill and subtracts the amount of the first checked other method,
        // tested in a fixed order. Because no more than two methods can be active, that is the one
        // other method. An empty field subtracts 0. Example: bill 500 with card "200.00" checked,
        // called for the cash field, gives 500 - 200 = 300.
        double dueAmount = order.getBill().getSettlementAmount();
        double otherAmount = 0.0;

        // Each branch skips the field's own checkbox and looks only at the other three.
        if (settlementAmountViewId == R.id.et_cash_settlement_amount) {

            if (cbCard.isChecked()) {
                if (!TextUtils.isEmpty(etCardSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCardSettlementAmount.getText().toString());
                }
            } else if (cbQrCode.isChecked()) {
                if (!TextUtils.isEmpty(etQrCodeSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etQrCodeSettlementAmount.getText().toString());
                }
            } else if (cbOthers.isChecked()) {
                if (!TextUtils.isEmpty(etThirdPartyAmount.getText())) {
                    otherAmount = Double.parseDouble(etThirdPartyAmount.getText().toString());
                }
            } else {
                return otherAmount;
            }

        } else if (settlementAmountViewId == R.id.et_card_amount) {
            if (cbCash.isChecked()) {
                if (!TextUtils.isEmpty(etCashSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCashSettlementAmount.getText().toString());
                }
            } else if (cbQrCode.isChecked()) {
                if (!TextUtils.isEmpty(etQrCodeSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etQrCodeSettlementAmount.getText().toString());
                }
            } else if (cbOthers.isChecked()) {
                if (!TextUtils.isEmpty(etThirdPartyAmount.getText())) {
                    otherAmount = Double.parseDouble(etThirdPartyAmount.getText().toString());
                }
            } else {
                return otherAmount;
            }
        } else if (settlementAmountViewId == R.id.et_qr_code_settlement_amount) {

            if (cbCash.isChecked()) {
                if (!TextUtils.isEmpty(etCashSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCashSettlementAmount.getText().toString());
                }
            } else if (cbCard.isChecked()) {
                if (!TextUtils.isEmpty(etCardSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCardSettlementAmount.getText().toString());
                }
            } else if (cbOthers.isChecked()) {
                if (!TextUtils.isEmpty(etThirdPartyAmount.getText())) {
                    otherAmount = Double.parseDouble(etThirdPartyAmount.getText().toString());
                }
            } else {
                return otherAmount;
            }

        } else if (settlementAmountViewId == R.id.et_third_party_amount) {
            if (cbCash.isChecked()) {
                if (!TextUtils.isEmpty(etCashSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCashSettlementAmount.getText().toString());
                }
            } else if (cbCard.isChecked()) {
                if (!TextUtils.isEmpty(etCardSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etCardSettlementAmount.getText().toString());
                }
            } else if (cbQrCode.isChecked()) {
                if (!TextUtils.isEmpty(etQrCodeSettlementAmount.getText())) {
                    otherAmount = Double.parseDouble(etQrCodeSettlementAmount.getText().toString());
                }
            } else {
                return otherAmount;
            }

        } else {
            // An id that matches none of the four amount fields also yields 0.
            return otherAmount;
        }

        // Non-empty text that is not a number makes parseDouble throw here. In the watchers that
        // exception is not caught, because the catch only wraps the parse of the watcher's own
        // text.
        return dueAmount - otherAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the order and the picked-order count from the arguments; pickedOrderCount stays 0
        // when the key is absent.
        super.onCreate(savedInstanceState);
        activity = (ContainerActivity) getActivity();

        Bundle args = getArguments();
        if (args != null && args.containsKey(getString(R.string.bottomsheet_bundle_key))) {
            order = args.getParcelable(getString(R.string.bottomsheet_bundle_key));
        }

        if (args != null && args.containsKey("pickOrderCount")) {
            pickedOrderCount = args.getInt("pickOrderCount");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and wires the listeners, then fills in the bill totals and the initial
        // cash amount. The order of these steps matters for which listener callbacks fire.
        View v = inflater.inflate(R.layout.dialog_make_settlement, container, false);

        cbCash = v.findViewById(R.id.cb_settlement_cash);
        cbCard = v.findViewById(R.id.cb_settlement_card);
        cbQrCode = v.findViewById(R.id.cb_settlement_qr_code);
        cbOthers = v.findViewById(R.id.cb_settlement_others);

        cbCash.setOnCheckedChangeListener(this);
        cbCard.setOnCheckedChangeListener(this);
        cbOthers.setOnCheckedChangeListener(this);
        cbQrCode.setOnCheckedChangeListener(this);

        // The QR option is offered only when the signed response carries a VPA, since the UPI link
        // needs a payee address.
        cbQrCode.setVisibility(TextUtils.isEmpty(activity.getSignedResponse().getVpa()) ? View.GONE : View.VISIBLE);

        llCashPaymentLayout = v.findViewById(R.id.llCashPaymentLayout);
        llCardPaymentLayout = v.findViewById(R.id.llCardPaymentLayout);
        llQrCodePaymentLayout = v.findViewById(R.id.llQrCodePaymentLayout);
        llOthersPaymentLayout = v.findViewById(R.id.llOthersPaymentLayout);

        etCashSettlementAmount = v.findViewById(R.id.et_cash_settlement_amount);
        etTenderedAmount = v.findViewById(R.id.et_tendered_amount);
        tvCashBalanceAmount = v.findViewById(R.id.tv_cash_balance_amount);
        etTenderedAmount.addTextChangedListener(tenderedAmountWatcher);
        etCashSettlementAmount.addTextChangedListener(cashAmountWatcher);

        etCardSettlementAmount = v.findViewById(R.id.et_card_amount);
        etCardNo = v.findViewById(R.id.et_cardno);
        rgCardType = v.findViewById(R.id.rg_card_type);
        // The check is cleared before the listener is attached, so no card type callback fires and
        // cardtype keeps its default.
        rgCardType.clearCheck();
        rgCardType.setOnCheckedChangeListener(cardTypeChangeListener);
        rgCardMerchandise = v.findViewById(R.id.rg_card_merchandise);
        // Here the listener is attached before clearCheck, which fires it with -1; that id is
        // ignored. The brand buttons then stay disabled until a card type is chosen.
        rgCardMerchandise.setOnCheckedChangeListener(merchandiseChangeListener);
        rgCardMerchandise.clearCheck();
        setCheckable(rgCardMerchandise, false);
        rbcredit = v.findViewById(R.id.rb_credit_card);
        rbdebit = v.findViewById(R.id.rb_debit_card);
        rbvisa = v.findViewById(R.id.rb_visa);
        rbmastercard = v.findViewById(R.id.rb_master_card);
        rbmaestro = v.findViewById(R.id.rb_maestro);
        rbothers = v.findViewById(R.id.rb_others);
        etCardSettlementAmount.addTextChangedListener(cardAmountWatcher);

        // Registers cash as the initial method, matching settlementAttrCount starting at 1.
        paymentTypes.add(PaymentConstant.CASH.name());

        spThirdParty = v.findViewById(R.id.spThirdParty);
        etThirdPartyAmount = v.findViewById(R.id.et_third_party_amount);
        etThirdPartyAmount.addTextChangedListener(othersAmountWatcher);

        etQrCodeSettlementAmount = v.findViewById(R.id.et_qr_code_settlement_amount);
        etQrCodeSettlementAmount.addTextChangedListener(qrCodeAmountWatcher);

        // Names are added in the same order as getThirdParties(), so makeSettle can map the
        // spinner's selected position back to an id.
        if (activity.getThirdParties() != null && activity.getThirdParties().size() > 0) {
            List<String> otherNameList = new ArrayList<>();
            for (ThirdPartyOptions option : activity.getThirdParties()) {
                otherNameList.add(option.getName());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, otherNameList);
            spThirdParty.setAdapter(arrayAdapter);
        }


        TextView tvSettlementAmount = v.findViewById(R.id.tv_settlement_amount);
        TextView tvOffAmount = v.findViewById(R.id.tvOffAmount);
        Button btnSettlementAndDelivered = v.findViewById(R.id.bt_settle_and_delivered);
        // Header showing currency and bill total. The loyalty line appears only for a positive
        // loyalty amount.
        tvSettlementAmount.setText(String.format(Locale.getDefault(),"%s %.2f",order.getCurrency(), order.getBill().getSettlementAmount()));
        tvOffAmount.setVisibility(order.getBill().getLoyaltyAmount()>0?View.VISIBLE:View.GONE);
        tvOffAmount.setText(activity.getResources().getString(R.string.rs_00_off,order.getCurrency(),order.getBill().getLoyaltyAmount()));

        // The due starts as the whole bill before any field is filled.
        dueAmount = order.getBill().getSettlementAmount();

        progressBar = v.findViewById(R.id.progress_circular);


        progressBar.setVisibility(View.INVISIBLE);
        // Prefills cash with the whole bill; String.valueOf gives text such as "500.0". This fires
        // cashAmountWatcher with one active method, so dueAmount drops to 0. A second method can
        // be checked only after the user lowers the cash amount.
        etCashSettlementAmount.setText(String.valueOf(order.getBill().getSettlementAmount()));

        // Submit handler: check the card number, snapshot the amounts, validate, then either
        // settle directly or start the QR and photo flow.
        btnSettlementAndDelivered.setOnClickListener(view -> {
            activity.showProgressDialog();

            try {

                // A card number is required only when card is checked; any non-empty text is
                // accepted.
                if (cbCard.isChecked()) {
                    cardNo = etCardNo.getText().toString();
                    if (cardNo.isEmpty()) {
                        activity.hideProgressDialog();
                        Toast.makeText(activity, "please enter the card no", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Resets the snapshot first, because updateAmount overwrites only the checked
                // methods. A method that was unchecked earlier would otherwise keep its old value.
                cashAmount = 0.0;
                tenderAmount = 0.0;
                cardAmount = 0.0;
                qrCodeAmount = 0.0;
                thirdPartyAmount = 0.0;


                updateAmount();

                boolean isListValid = isValid();

                if (isListValid) {
                    // The QR path does not settle here; settlement happens only after the payment
                    // photo is confirmed in onActivityResult.
                    if (cbQrCode.isChecked()) {
                        activity.hideProgressDialog();
                        generateQRCode();
                    } else {
                        makeSettle();
                    }
                } else {
                    activity.hideProgressDialog();
                    Toast.makeText(getContext(), "Payable amount is mismatch.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                activity.hideProgressDialog();
                e.printStackTrace();
                dismiss();
            }
        });


        return v;

    }

    /**
     * Sends the settlement with the current snapshot and any photo data, then closes the sheet.
     */
    private void makeSettle() {
        long othersId = 0L;
        // Takes the id of the third party at the spinner's selected position, or 0 when the
        // activity has no third parties.
        if (activity.getThirdParties() != null && activity.getThirdParties().size() > 0) {
            othersId = activity.getThirdParties().get(spThirdParty.getSelectedItemPosition()).getId();
        }

        // A positive loyalty amount adds LOYALTY_PAYMENT to the method list that is sent.
        if(this.order.getBill().getLoyaltyAmount()>0){
            paymentTypes.add(PaymentConstant.LOYALTY_PAYMENT.name());
        }

        new SettlementUpdate(activity, order, this.paymentTypes, this.cardtype, cardNo, merchandise, othersId, cashAmount, tenderAmount, cardAmount, thirdPartyAmount, pickedOrderCount, qrCodeAmount, fileName, fileExtension, imageData,
                order.getBill().getLoyaltyCardNumber(), order.getBill().getLoyaltyAmount(),
                (status, response) -> {
                    Log.i("SettlementDialog", "response=========: ");
                    activity.hideProgressDialog();

                    // On OK the listener is notified, so setmListener must have been called before
                    // a successful settlement.
                    if (status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        Log.i("TAG", "update-response: "+response);
                        mListener.onDataChanged();

                    } else {
                        // Any status other than OK only shows a toast; the sheet is already
                        // dismissed by then.
                        Toast.makeText(activity, "something went wrong!please try after sometime", Toast.LENGTH_SHORT).show();
                    }
                }

        ).updatesettlement();


        // Runs as soon as the request is started, without waiting for the callback. The callback
        // uses only activity and mListener, not this sheet's views.
        dismiss();

    }

    /**
     * Builds a UPI payment link for the QR amount and shows it as a QR code in a dialog.
     * Confirming that dialog leads on to the payment photo.
     */
    private void generateQRCode() {
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The size is fixed: 220 by 220 gives a smaller side of 220, and 220 * 3 / 4 = 165 pixels.
        int width = 220;
        int height = 220;
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;
        String vpa = activity.getSignedResponse().getVpa();
        if (TextUtils.isEmpty(vpa)) {
            Toast.makeText(activity, "VPA can't be blank.", Toast.LENGTH_LONG).show();
        } else {
            String amount = etQrCodeSettlementAmount.getText().toString();
            String userEmail = activity.getSignedResponse().getUserEmail();
            // Fills in the payee address (pa), the payee name (pn) and the amount (am) of the UPI
            // link. The %S specifier uppercases the email, and the amount is the QR field's text
            // as it stands.
            String finalText = String.format(Locale.getDefault(), "upi://pay?pa=%s&pn=%S&tn=Runner Payment Collect&am=%s&cu=INR",
                    vpa, userEmail, amount);

            QRGEncoder qrgEncoder = new QRGEncoder(finalText, null, QRGContents.Type.TEXT, smallerDimension);
            try {
                Bitmap bitmap = qrgEncoder.encodeAsBitmap();
                if (bitmap != null) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.qr_code_image_dialog);
                    ImageView imageView = dialog.findViewById(R.id.ivQrCodeImage);
                    imageView.setImageBitmap(bitmap);
                    // Dismiss only closes the QR dialog, so nothing is settled. OK closes it and
                    // moves on to the camera.
                    dialog.findViewById(R.id.btnDismiss).setOnClickListener(
                            view -> dialog.dismiss()
                    );
                    dialog.findViewById(R.id.item_btn_ok).setOnClickListener(
                            view -> {
                                dialog.dismiss();
                                takeImage();
                            }
                    );
                    // Not cancelable, so back or an outside tap cannot close the dialog; the user
                    // must press one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                Log.v("TAG", e.toString());
            }
        }
    }

    private void takeImage() {

        // The camera opens only when both camera and storage-write permissions are held. Otherwise
        // both are requested, and onRequestPermissionsResult takes over.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intentCamera, CAMERA_REQUEST);

        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_CAMERA_PERMISSION_CODE);
        }


    }

    /**
     * Checks the snapshot amounts against the bill according to the number of active methods. An
     * empty list returns false.
     */
    private boolean isValid() {
        boolean result = false;
        if (paymentTypes.size() > 0) {
            result = true;
        }

        double settlementAmount = order.getBill().getSettlementAmount();
        if (paymentTypes.size() == 1) {
            // Single method: the amount must equal the bill exactly. For cash, a tendered amount
            // above the cash amount also passes. Example: bill 500 with cash 300 and tendered 400
            // passes, because 400 > 300.
            if (paymentTypes.get(0).equalsIgnoreCase(PaymentConstant.CASH.name())) {
                result = settlementAmount == cashAmount || (tenderAmount > 0 && (tenderAmount > cashAmount));
            } else if (paymentTypes.get(0).equalsIgnoreCase(PaymentConstant.CARD.name())) {
                result = settlementAmount == cardAmount;
            } else if (paymentTypes.get(0).equalsIgnoreCase(PaymentConstant.QR_CODE_PAYMENT.name())) {
                result = settlementAmount == qrCodeAmount;
            } else if (paymentTypes.get(0).equalsIgnoreCase(PaymentConstant.OTHER.name())) {
                result = settlementAmount == thirdPartyAmount;
            }
        } else {
            // Several methods: the amounts are summed, and each entry overwrites flag with its own
            // "below the bill" test, so the test that survives is the one for the last entry.
            // Example: cash 300 then card 200, with bill 500: 500 > 200 keeps flag true, and 300 +
            // 200 == 500 gives true.
            double enteredAmount = 0;
            boolean flag = result;
            for (String pt : paymentTypes) {
                if (pt.equalsIgnoreCase(PaymentConstant.CASH.name())) {
                    enteredAmount += cashAmount;
                    flag = (settlementAmount > cashAmount) || ((tenderAmount > 0) && (tenderAmount > cashAmount));
                } else if (pt.equalsIgnoreCase(PaymentConstant.CARD.name())) {
                    enteredAmount += cardAmount;
                    flag = settlementAmount > cardAmount;
                } else if (pt.equalsIgnoreCase(PaymentConstant.QR_CODE_PAYMENT.name())) {
                    enteredAmount += qrCodeAmount;
                    flag = settlementAmount > qrCodeAmount;
                } else if (pt.equalsIgnoreCase(PaymentConstant.OTHER.name())) {
                    enteredAmount += thirdPartyAmount;
                    flag = settlementAmount > thirdPartyAmount;
                }
            }

            if (flag) {
                // The comparison is exact double equality, so the sum must match the bill exactly.
                flag = enteredAmount == settlementAmount;
            }

            result = flag;
        }

        return result;
    }

    /**
     * Copies the amount fields of the checked methods into the snapshot; empty text counts as 0.
     * Unchecked methods keep their previous values, and text that is not a number throws
     * NumberFormatException.
     */
    private void updateAmount() {

        if (cbCash.isChecked()) {
            cashAmount = TextUtils.isEmpty(etCashSettlementAmount.getText().toString()) ? 0.0 : Double.parseDouble(etCashSettlementAmount.getText().toString());
            tenderAmount = TextUtils.isEmpty(etTenderedAmount.getText().toString()) ? 0.0 : Double.parseDouble(etTenderedAmount.getText().toString());
        }

        if (cbCard.isChecked()) {
            cardAmount = TextUtils.isEmpty(etCardSettlementAmount.getText().toString()) ? 0.0 : Double.parseDouble(etCardSettlementAmount.getText().toString());
        }

        if (cbQrCode.isChecked()) {
            qrCodeAmount = TextUtils.isEmpty(etQrCodeSettlementAmount.getText().toString()) ? 0.0 : Double.parseDouble(etQrCodeSettlementAmount.getText().toString());
        }

        if (cbOthers.isChecked()) {
            thirdPartyAmount = TextUtils.isEmpty(etThirdPartyAmount.getText().toString()) ? 0.0 : Double.parseDouble(etThirdPartyAmount.getText().toString());
        }
    }

    /**
     * Enables or disables every child of the group. It is used to lock the brand buttons until a
     * card type is chosen.
     */
    private void setCheckable(RadioGroup rg, boolean isEnable) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(isEnable);
        }
    }

    /**
     * Must be set before a settlement succeeds, because makeSettle's callback calls it without a
     * null check.
     */
    public void setmListener(BottomSheetDataUpdateListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Checking a box adds a method only when some bill is still due and only one method is active.
     * Unchecking returns that method's amount to the due and hands it to the method that remains.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            if (dueAmount > 0 && settlementAttrCount < 2) {
                settlementAttrCount++;
                switch (compoundButton.getId()) {
                    case R.id.cb_settlement_cash:
                        llCashPaymentLayout.setVisibility(View.VISIBLE);
                        paymentTypes.add(PaymentConstant.CASH.name());
                        // The new field is prefilled with the current due, which its watcher then
                        // consumes. Example: bill 500 with cash 300 leaves due 200; checking card
                        // writes "200.00", and the card watcher computes 500 - 300 = 200, leaving
                        // due 0.
                        etCashSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                        break;

                    case R.id.cb_settlement_card:
                        llCardPaymentLayout.setVisibility(View.VISIBLE);
                        paymentTypes.add(PaymentConstant.CARD.name());
                        etCardSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                        break;

                    case R.id.cb_settlement_others:
                        // The third-party option needs at least one third party. Otherwise the
                        // count increment is undone and the box is unchecked again.
                        if (activity.getThirdParties() != null && activity.getThirdParties().size() > 0) {
                            llOthersPaymentLayout.setVisibility(View.VISIBLE);
                            paymentTypes.add(PaymentConstant.OTHER.name());
                            etThirdPartyAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                        } else {
                            settlementAttrCount--;
                            Toast.makeText(activity, "Currently no other payment option available.", Toast.LENGTH_SHORT).show();
                            compoundButton.setChecked(false);
                        }

                        break;

                    case R.id.cb_settlement_qr_code:
                        llQrCodePaymentLayout.setVisibility(View.VISIBLE);
                        paymentTypes.add(PaymentConstant.QR_CODE_PAYMENT.name());
                        etQrCodeSettlementAmount.setText(String.format(Locale.US, "%.2f", dueAmount));
                        break;


                }
            } else {
                Toast.makeText(activity, "No Due amount for split payment.", Toast.LENGTH_SHORT).show();
                compoundButton.setChecked(false);
            }
        } else {
            // Hides the method's layout, removes its name from the list and adds its field amount
            // back to the due.
            settlementAttrCount--;
            switch (compoundButton.getId()) {
                case R.id.cb_settlement_cash:
                    llCashPaymentLayout.setVisibility(View.GONE);
                    // List.remove(Object) drops the first matching name only.
                    paymentTypes.remove(PaymentConstant.CASH.name());
                    dueAmount += !TextUtils.isEmpty(etCashSettlementAmount.getText().toString()) ? Double.parseDouble(etCashSettlementAmount.getText().toString()) : 0.0;
                    break;

                case R.id.cb_settlement_card:
                    llCardPaymentLayout.setVisibility(View.GONE);
                    paymentTypes.remove(PaymentConstant.CARD.name());
                    dueAmount += !TextUtils.isEmpty(etCardSettlementAmount.getText().toString()) ? Double.parseDouble(etCardSettlementAmount.getText().toString()) : 0.0;
                    break;

                case R.id.cb_settlement_others:
                    llOthersPaymentLayout.setVisibility(View.GONE);
                    paymentTypes.remove(PaymentConstant.OTHER.name());
                    dueAmount += !TextUtils.isEmpty(etThirdPartyAmount.getText().toString()) ? Double.parseDouble(etThirdPartyAmount.getText().toString()) : 0.0;
                    break;

                case R.id.cb_settlement_qr_code:
                    llQrCodePaymentLayout.setVisibility(View.GONE);
                    paymentTypes.remove(PaymentConstant.QR_CODE_PAYMENT.name());
                    dueAmount += !TextUtils.isEmpty(etQrCodeSettlementAmount.getText().toString()) ? Double.parseDouble(etQrCodeSettlementAmount.getText().toString()) : 0.0;
                    break;

            }

            // Hands the returned amount to whichever methods are still checked.
            updateCheckedEditView();
        }

    }

    /**
     * Adds the due to each checked method's field. Example: cash 300 after card 200 is unchecked
     * gives due 200, so cash becomes "500.00". Its watcher, now with one method, sets due to 0.
     */
    private void updateCheckedEditView() {

        // Reads the fields first so that each new value is the current amount plus the due.
        updateAmount();

        if (cbCash.isChecked()) {
            etCashSettlementAmount.setText(String.format(Locale.US, "%.2f", (cashAmount + dueAmount)));
        }

        if (cbCard.isChecked()) {
            etCardSettlementAmount.setText(String.format(Locale.US, "%.2f", (cardAmount + dueAmount)));
        }

        if (cbQrCode.isChecked()) {
            etQrCodeSettlementAmount.setText(String.format(Locale.US, "%.2f", (qrCodeAmount + dueAmount)));
        }

        if (cbOthers.isChecked()) {
            etThirdPartyAmount.setText(String.format(Locale.US, "%.2f", (thirdPartyAmount + dueAmount)));
        }

        // Reads the fields again so the snapshot matches the text just written.
        updateAmount();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are requested, but only the first result, camera, decides whether the
        // camera opens.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "Camera permission has granted", Toast.LENGTH_LONG).show();
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentCamera, CAMERA_REQUEST);
            } else {
                Toast.makeText(activity, "Camera permission has denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reacts only to a successful camera result. Other results leave the sheet open and
        // nothing is settled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                try {
                    // An image-capture intent with no output location returns a small bitmap in
                    // the "data" extra.
                    if (data.getExtras() != null) {
                        transactionImage = (Bitmap) data.getExtras().get("data");
                        if (transactionImage == null) {
                            return;
                        }

                        // Stores the bitmap in MediaStore to get a URI, then looks up its file
                        // path and its extension.
                        Uri tempUri = getImageUri(transactionImage);
                        String imagePath = getRealPathFromURI(tempUri);
                        fileExtension = getFileExtension(tempUri);
                        // Keeps the file name without its directory and extension. Example:
                        // ".../Pictures/abc.jpg" gives "abc". A name whose only dot is at the
                        // start keeps that dot.
                        fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                        if (fileName.indexOf(".") > 0) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        }
                        // Reloads the bitmap from the stored image, then compresses and
                        // Base64-encodes it for upload.
                        transactionImage = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), tempUri);
                        imageData = getFileDataFromDrawable(transactionImage);
                        Log.i("TAG", "onActivityResult:fileName " + fileName);
                        Log.i("TAG", "onActivityResult:fileExtension " + fileExtension);
                        Log.i("TAG", "onActivityResult:imageData " + imageData);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Shows the photo in the same layout as the QR dialog, with the QR instruction
                // hidden. OK starts the settlement with the photo fields set.
                if (transactionImage != null) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.qr_code_image_dialog);
                    ImageView imageView = dialog.findViewById(R.id.ivQrCodeImage);
                    imageView.setImageBitmap(transactionImage);
                    dialog.findViewById(R.id.tvInstruction).setVisibility(View.GONE);
                    dialog.findViewById(R.id.btnDismiss).setOnClickListener(
                            view -> dialog.dismiss()
                    );
                    dialog.findViewById(R.id.item_btn_ok).setOnClickListener(
                            view -> {
                                dialog.dismiss();
                                activity.showProgressDialog();
                                makeSettle();
                            }
                    );
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Returns a file extension such as "jpg", found from the MIME type or the path, or null when
     * the scheme is missing or the type is unknown.
     */
    private String getFileExtension(Uri uri) {
        String extension = null;

        if (uri != null) {
            if (uri.getScheme() != null) {
                if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    ContentResolver cr = activity.getContentResolver();
                    // For content URIs the extension comes from the resolver's MIME type, such as
                    // image/jpeg giving "jpg".
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
                } else if (uri.getPath() != null) {
                    // For other schemes the extension is read from the path turned into a file
                    // URI.
                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                }
            }
        }

        return extension;
    }

    /**
     * Reads the MediaStore data column of the first row. Returns an empty string when the query
     * gives no cursor, which then yields an empty fileName in onActivityResult.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return "";
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    private String getFileDataFromDrawable(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // fileExtension must already be set; onActivityResult sets it before calling this. Quality
        // 20 affects only JPEG; PNG is lossless and ignores the quality setting.
        if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, byteArrayOutputStream);
        }

        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT inserts line breaks into the encoded text.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private Uri getImageUri(Bitmap bitmapImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes the bitmap into a byte buffer as full-quality JPEG; the bytes are not used after
        // that.
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Saves the bitmap to MediaStore under the title "Title" and parses the returned string as
        // the image's URI.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmapImage, "Title", null);
        return Uri.parse(path);
    }
}
