/*
 * Robolectric tests open the picked-orders tab as the runner does, mark order 124 as arrived and
 * settle it through the settlement sheet with cash, card, UPI QR, third-party or split payments
 * against a fresh stub server. After each settlement the test reads what the server stored: order
 * and bill status, the payments, the amount credited and the runner's own status. Further tests
 * check that amounts not making up the bill are refused with nothing stored, that a failed
 * settlement leaves the order as it was, and that a failed credit step offers a TRY dialog which
 * completes the settlement.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.adapter.listView.OrderViewAdapter;
import com.alnotro.stewotrunner.ui.dialog.SettlementDialog;
import com.alnotro.stewotrunner.ui.fragment.DeliveryFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settling a picked order (SettlementDialog → SettlementUpdate), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {
    /**
     * The success toast; tests wait for exactly this text.
     */
    private static final String SETTLED = "successfully settled and Delivered";
    /**
     * Kept from startServer so the test can read the stored state, still read after
     * Host.stopServer in the failure tests.
     */
    private StubServer server;
    private ContainerActivity activity;
    /**
     * Set by openPickedTab and used by row to find order rows.
     */
    private RecyclerView picked;

    @Before
    public void signedIn() throws Exception {
        server = Host.startServer();
        Host.grantAll();
        Host.storeSignedIn();
    }

    @After
    public void stop() {
        Host.stopServer();
    }

    /** ContainerActivity → dashboard slider to delivery → picked tab, as the runner goes. */
    private void openPickedTab() throws Exception {
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        // Waits until the activity holds its third-party list before moving on to delivery.
        Host.waitFor(() -> activity.getThirdParties() != null);
        SeekBar slider = activity.findViewById(R.id.sb_modeSelector);
        slider.setProgress(2);
        // setProgress alone does not end a drag, so the stop-tracking callback is called directly
        // as a finished slide would.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        Host.idleFor(100);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        picked = activity.findViewById(R.id.rv_order_picked);
        // More than one item means at least one order row in the OrderViewAdapter.
        Host.waitFor(() -> picked.getAdapter() instanceof OrderViewAdapter && picked.getAdapter().getItemCount() > 1);
    }

    /** The picked list's row of the order (scrolled into view), null when it is not in the list. */
    private View row(int orderId) {
        // The last adapter position is never searched.
        for (int i = 0; i < picked.getAdapter().getItemCount() - 1; i++) {
            picked.scrollToPosition(i);
            // Idling after each scroll lets the row be laid out, so
            // findViewHolderForAdapterPosition returns a bound holder.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = picked.findViewHolderForAdapterPosition(i);
            // Rows are matched on the shown id text, e.g. "#124" for order 124.
            if (h != null && ((TextView) h.itemView.findViewById(R.id.tv_order_id)).getText().toString().equals("#" + orderId)) {
                return h.itemView;
            }
        }
        return null;
    }

    /** At the door (arrived), then the row's settle button: the sheet's view. */
    private View openSettlement(int orderId) throws Exception {
        // The row is looked up again before each step because rebinding can move it to another
        // holder.
        row(orderId).findViewById(R.id.bt_verify_order).performClick();
        // The settle button shows only once the order is marked arrived.
        Host.waitFor(() -> row(orderId).findViewById(R.id.bt_settlement).getVisibility() == View.VISIBLE);
        row(orderId).findViewById(R.id.bt_settlement).performClick();
        Host.waitFor(() -> sheet() != null && sheet().getView() != null);
        return sheet().getView();
    }

    private SettlementDialog sheet() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeliveryFragment) {
                // The sheet lives in DeliveryFragment's child manager under its tag; null when no
                // DeliveryFragment is present.
                return (SettlementDialog) f.getChildFragmentManager().findFragmentByTag("settlement_bottomsheet");
            }
        }
        return null;
    }

    private static AlertDialog tryDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Button b = d == null ? null : d.getButton(DialogInterface.BUTTON_POSITIVE);
        // Returns the latest alert only while it is showing and its positive button reads "TRY";
        // otherwise null.
        return b != null && d.isShowing() && b.getText().toString().equals("TRY") ? d : null;
    }

    /** Stand-in for the phone's media store, where the code saves the camera's photo: one image, kept in memory. */
    public static class MediaStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to prepare, since nothing is stored until an insert.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns id 1 on the given URI, so each photo replaces the previous one.
            Uri photo = ContentUris.withAppendedId(uri, 1);
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            // Writes to the returned URI go into the in-memory buffer, and later reads return its
            // current bytes.
            shadowOf(getContext().getContentResolver()).registerOutputStream(photo, saved);
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(photo,
                    () -> new ByteArrayInputStream(saved.toByteArray()));
            return photo;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row whose DATA path ends with the URI's last segment, e.g. ".../Pictures/1.jpg".
            cursor.addRow(new Object[]{"/storage/emulated/0/Pictures/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one updated row without changing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports that nothing was deleted.
            return 0;
        }
    }

    private static void type(View sheet, int id, String text) {
        ((EditText) sheet.findViewById(id)).setText(text);
    }

    private static String text(View sheet, int id) {
        // Reads any TextView, edit fields included, as a plain string.
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static void settleAndWaitFor(View sheet, String toast) throws InterruptedException {
        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        // Waits for this exact toast, so an earlier toast with other text does not end the wait.
        Host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Bill 2124's (order 124's) payment i as the server stored it. */
    private JsonObject payment(int i) {
        // Reads the server's settlement record for bill 2124; a missing record or index fails
        // here.
        return server.settlement(2124).getAsJsonArray("payments").get(i).getAsJsonObject();
    }

    @Test
    public void cashSettlementShowsChangeDeliversAndCreditsTheCash() throws Exception {
        openPickedTab();
        View sheet = openSettlement(124);
        // The sheet prefills cash with the full amount due.
        assertEquals("280.0", text(sheet, R.id.et_cash_settlement_amount));
        type(sheet, R.id.et_tendered_amount, "500");
        // Change is 500 − 280 = 220, shown with two decimals.
        assertEquals("220.00", text(sheet, R.id.tv_cash_balance_amount));
        settleAndWaitFor(sheet, SETTLED);

        JsonObject order = server.order(124);
        // Status 6 after settling; the failure tests see it stay at 5.
        assertEquals("6", order.get("order_status_id").getAsString());
        assertEquals("paid", order.getAsJsonObject("bill").get("status").getAsString());
        assertEquals("Cash", payment(0).get("paymentmode_type").getAsString());
        assertEquals(280.0, payment(0).get("amount").getAsDouble(), 0);
        assertEquals(500.0, payment(0).get("tendered_amount").getAsDouble(), 0);
        assertEquals(220.0, payment(0).get("balance_return").getAsDouble(), 0);
        // The credit is the 280 due, not the 500 tendered.
        assertEquals(280.0, server.credited(2124), 0);
        // four picked orders remain: the runner stays busy
        assertEquals(1, server.deliveryBoy(12).get("order_status").getAsInt());
        // The settled order has left the picked list.
        assertNull(row(124));
    }

    @Test
    public void aSecondModeTakesWhatIsStillDueAndThereAreAtMostTwo() throws Exception {
        openPickedTab();
        View sheet = openSettlement(124);
        CheckBox card = sheet.findViewById(R.id.cb_settlement_card), others = sheet.findViewById(R.id.cb_settlement_others);
        card.performClick();
        // Cash already covers the whole 280, so the card is refused with this toast and stays
        // unchecked.
        assertEquals("No Due amount for split payment.", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isChecked());

        type(sheet, R.id.et_cash_settlement_amount, "200");
        card.performClick();
        // Cash at 200 leaves 280 − 200 = 80, which the card field takes.
        assertEquals("80.00", text(sheet, R.id.et_card_amount));
        others.performClick();
        // With cash and card checked, a third mode is refused.
        assertFalse(others.isChecked());
        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        // The card number is checked before anything is sent.
        assertEquals("please enter the card no", ShadowToast.getTextOfLatestToast());

        type(sheet, R.id.et_cardno, "4111111111111111");
        sheet.findViewById(R.id.rb_debit_card).performClick();
        sheet.findViewById(R.id.rb_visa).performClick();
        settleAndWaitFor(sheet, SETTLED);

        assertEquals("Cash", payment(0).get("paymentmode_type").getAsString());
        assertEquals(200.0, payment(0).get("amount").getAsDouble(), 0);
        assertEquals("Card", payment(1).get("paymentmode_type").getAsString());
        assertEquals(80.0, payment(1).get("amount").getAsDouble(), 0);
        // Only the cash part, 200, is credited; the card's 80 is not.
        assertEquals(200.0, server.credited(2124), 0);
        assertEquals("6", server.order(124).get("order_status_id").getAsString());
    }

    @Test
    public void upiQrShowsTheCodeThenTheCameraPhotoOfTheProofSettles() throws Exception {
        // Registered before the activity so the camera's output URI is served by MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        openPickedTab();
        View sheet = openSettlement(124);
        // Unchecking cash frees the whole amount for the QR mode.
        sheet.findViewById(R.id.cb_settlement_cash).performClick();
        sheet.findViewById(R.id.cb_settlement_qr_code).performClick();
        // The QR amount takes the full 280 due.
        assertEquals("280.00", text(sheet, R.id.et_qr_code_settlement_amount));
        type(sheet, R.id.et_qr_code_settlement_amount, "300"); // more than is due: clamped in the QR field
        assertEquals("280.00", text(sheet, R.id.et_qr_code_settlement_amount));

        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        // The latest dialog shows the generated QR code.
        Dialog qr = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCodeImage)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // The bitmap's pixels are decoded with ZXing to check the payment text holds the amount,
        // 280.00.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals("upi://pay?pa=ravi.runner@upi&pn=RUNNER@STEWOT.TEST&tn=Runner Payment Collect&am=280.00&cu=INR",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());

        // OK on the QR dialog starts the camera for a result.
        qr.findViewById(R.id.item_btn_ok).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a 48×48 bitmap in the "data" extra.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // The next dialog's OK confirms the photo and sends the settlement.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_btn_ok).performClick();
        Host.waitFor(() -> SETTLED.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("QrCodePayment", payment(0).get("paymentmode_type").getAsString());
        assertEquals(280.0, payment(0).get("amount").getAsDouble(), 0);
        // A QR payment credits nothing to the cash account.
        assertEquals(0.0, server.credited(2124), 0);
        assertEquals("6", server.order(124).get("order_status_id").getAsString());
    }

    @Test
    public void thirdPartySettlementOfTheLastPickedOrderFreesTheRunner() throws Exception {
        for (int id : new int[]{121, 122, 123, 125}) server.setOrderStatus(id, "6"); // 124 is the last picked order
        openPickedTab();
        View sheet = openSettlement(124);
        sheet.findViewById(R.id.cb_settlement_cash).performClick();
        sheet.findViewById(R.id.cb_settlement_others).performClick();
        // The third-party field takes the full 280 once cash is unchecked.
        assertEquals("280.00", text(sheet, R.id.et_third_party_amount));
        ((Spinner) sheet.findViewById(R.id.spThirdParty)).setSelection(1);
        // Settles with the spinner on position 1.
        settleAndWaitFor(sheet, SETTLED);

        assertEquals("ThirdPartyPayment", payment(0).get("paymentmode_type").getAsString());
        // Position 1 is stored as third-party option id 2.
        assertEquals(2, payment(0).get("third_party_payment_option_id").getAsInt());
        assertEquals(0.0, server.credited(2124), 0);
        // With no picked orders left the runner's status is 0, against 1 while orders remain.
        assertEquals(0, server.deliveryBoy(12).get("order_status").getAsInt());
    }

    @Test
    public void amountsThatDoNotMakeTheBillAreRefused() throws Exception {
        openPickedTab();
        View sheet = openSettlement(124);
        // An empty amount counts as a mismatch.
        type(sheet, R.id.et_cash_settlement_amount, ""); // one mode, empty
        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        assertEquals("Payable amount is mismatch.", ShadowToast.getTextOfLatestToast());

        type(sheet, R.id.et_cash_settlement_amount, "200");
        sheet.findViewById(R.id.cb_settlement_others).performClick();
        type(sheet, R.id.et_third_party_amount, "50"); // two modes, 200 + 50 short of 280
        // Reset so the assert below sees the new toast, not the one from the first attempt.
        ShadowToast.reset();
        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        assertEquals("Payable amount is mismatch.", ShadowToast.getTextOfLatestToast());
        // The sheet is still shown after idling, and no settlement was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet().isVisible());
        assertNull(server.settlement(2124));
    }

    @Test
    public void aFailedSettlementReportsAndChangesNothing() throws Exception {
        openPickedTab();
        View sheet = openSettlement(124);
        // The server stops only after the sheet is open, so just the settle request fails.
        Host.stopServer();
        settleAndWaitFor(sheet, "something went wrong!please try after sometime");
        // A plain failure offers no TRY dialog.
        assertNull(tryDialog());
        assertEquals("5", server.order(124).get("order_status_id").getAsString());
        // The order stays at status 5 and in the picked list.
        assertNotNull(row(124));
    }

    @Test
    public void aFailedCreditOffersTryAndGoesOnFromThere() throws Exception {
        openPickedTab();
        View sheet = openSettlement(124);
        // Only the credit call fails, so the bill is already paid while the order is still 5 and
        // nothing is credited.
        server.refuseNext("/api/v2/financial_accounts_transactions");
        sheet.findViewById(R.id.bt_settle_and_delivered).performClick();
        Host.waitFor(() -> tryDialog() != null);
        assertEquals("paid", server.order(124).getAsJsonObject("bill").get("status").getAsString());
        assertEquals("5", server.order(124).get("order_status_id").getAsString());
        assertEquals(0.0, server.credited(2124), 0);

        // TRY carries on from the failed credit: 280 is credited and the order moves to 6.
        tryDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> SETTLED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(280.0, server.credited(2124), 0);
        assertEquals("6", server.order(124).get("order_status_id").getAsString());
        assertNull(row(124));
    }
}
