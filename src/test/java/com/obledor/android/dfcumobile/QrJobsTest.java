/*
 * Exercises QR payments both ways against the stub server. For a request, the test types an amount
 * and a description, confirms, then decodes the drawn code with the Play services barcode detector
 * and checks the fields of its JSON "Data" object. For a payment, a picture is handed to the app
 * as a gallery result through Robolectric shadows and a stream registered in the shadowed content
 * resolver. The transfer the app fills from the picture is confirmed through the SMS step, and the
 * balances in the stub bank are compared with those read before. The payment test runs with the
 * GalleryPictures shadow.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.dfcu.android.dfcumobile.R;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeDataObject;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.host.GalleryPictures;
import app.host.Host;
import app.util.QrCodeUtils;
import stubs.server.Bank;

/** QR payments: a request's code shown for another phone to read, and a code read from a picture to pay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrJobsTest {

    /**
     * Starts the stub server once for the class; the balance helper later reaches its bank through
     * the same Host.server() call.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** What another phone's scanner reads from the code on screen. */
    private static JsonObject readCode(PaymentsWalk walk) {
        ImageView code = walk.shown(R.id.qr_code_iv);
        // The code is drawn only after the confirm, so this waits up to 10000 ms for a bitmap
        // drawable.
        assertTrue("no code drawn", Host.waitUntil(() -> code.getDrawable() instanceof BitmapDrawable, 10000));
        Bitmap picture = ((BitmapDrawable) code.getDrawable()).getBitmap();
        SparseArray<Barcode> read = new BarcodeDetector.Builder(walk.activity).build().detect(new Frame.Builder().setBitmap(picture).build());
        // Exactly one barcode must be read; its displayValue is the JSON text, and only the "Data"
        // object inside it goes back to the caller.
        assertEquals(1, read.size());
        return JsonParser.parseString(read.valueAt(0).displayValue).getAsJsonObject().getAsJsonObject("Data");
    }

    private static void request(PaymentsWalk walk, String amount, String description) {
        // Waiting for the account to show ensures the form has loaded before typing.
        walk.sees(PaymentsWalk.ACCOUNT);
        walk.type(R.id.request_qr_amount_cetv, amount);
        walk.type(R.id.request_qr_description_cetv, description);
        walk.tap(R.id.request_qr_confirm_bt);
    }

    @Test
    public void requestCodesCarryTheAccountAndTheTypedAmountAndText() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("qrCodeRequestPaymentPage");
        // An empty amount must give the invalid-amount error; the retyped amount on the next lines
        // goes out with the description already typed.
        request(walk, "", "Lunch at Cafe Javas");
        walk.sees(walk.activity.getString(R.string.error_invalid_amount));
        walk.type(R.id.request_qr_amount_cetv, "25000");
        walk.tap(R.id.request_qr_confirm_bt);
        JsonObject code = readCode(walk);
        assertEquals(PaymentsWalk.ACCOUNT, code.get("AccountNumber").getAsString());
        assertEquals("25000", code.get("PaymentAmount").getAsString());
        // The currency is not typed, yet the code carries UGX.
        assertEquals("UGX", code.get("Currency").getAsString());
        assertEquals("Lunch at Cafe Javas", code.get("PaymentDescription").getAsString());

        // Opening the page again gives a fresh form, so the second code must carry the new values
        // rather than the first ones.
        walk.navigate("qrCodeRequestPaymentPage");
        request(walk, "130000", "Rent December");
        code = readCode(walk);
        assertEquals("130000", code.get("PaymentAmount").getAsString());
        assertEquals("Rent December", code.get("PaymentDescription").getAsString());
    }

    /** The gallery hands the app the picture the person picks (the camera is the host's part). */
    private static void importPicture(PaymentsWalk walk, Bitmap picture, int number) {
        // Waits until the import entry is on screen before tapping it.
        walk.sees(walk.activity.getString(R.string.qr_code_read_import_from_gallery));
        Screen.tap(walk.activity.getString(R.string.qr_code_read_import_from_gallery));
        // Captures the app's request for a picture, so the result can be sent back as its answer.
        ShadowActivity.IntentForResult asked = shadowOf(walk.activity).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored and the app reads back the same
        // pixels.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each call's number gives its picture its own content address, so one import never reads
        // another import's registered stream.
        Uri address = Uri.parse("content://media/external/images/media/" + number);
        shadowOf(walk.activity.getContentResolver()).registerInputStream(address, new ByteArrayInputStream(png.toByteArray()));
        // Answers the request as a gallery does: RESULT_OK, with the picture's address as the
        // intent data.
        shadowOf(walk.activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(address));
    }

    /** A payment request's code, as another customer's phone shows it. */
    private static Bitmap requestCode(String account, String amount, String description) throws Exception {
        // Serializes, with Gson, the app's own same-bank QR objects, then encodes that JSON as a
        // 400 by 400 QR bitmap.
        String text = new com.google.gson.Gson().toJson(new SameBankQrCodeObject(SameBankQrCodeObject.QRCodeSameBankTransferOperation,
                new SameBankQrCodeDataObject(account, "UGX", description, amount)));
        return QrCodeUtils.generateQrCode(text, BarcodeFormat.QR_CODE, 400, 400);
    }

    private static BigDecimal balance(String account) {
        Bank bank = Host.server().bank();
        // Locks the bank object while reading, so the read cannot interleave with other code that
        // synchronizes on it.
        synchronized (bank) {
            return Bank.money(bank.anyAccount(account), "Balance");
        }
    }

    private static void pay(PaymentsWalk walk, String amount, String description) {
        // The filled form must show the payee's account, the amount, the description and the
        // payee's name, all taken from the code.
        walk.sees("01013500310201", amount, description, "Peter Okello Trading Ltd");
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        // The transfer goes through only after the SMS confirmation step.
        walk.confirmWithSms();
        walk.sees(description);
    }

    @Test
    @Config(shadows = GalleryPictures.class)
    public void aCodeFromTheGalleryFillsTheTransferAndPaysIt() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("qrCodePaymentPage");
        // Balances are taken first, so every later check is relative to them.
        BigDecimal peter = balance("01013500310201");
        BigDecimal joan = balance(PaymentsWalk.ACCOUNT);
        // A blank 400 by 400 bitmap holds no code, so the read error shows; its dialog is closed
        // before the next import.
        importPicture(walk, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), 40);
        walk.sees(walk.activity.getString(R.string.qr_code_read_error));
        Walk.closeDialog();

        importPicture(walk, requestCode("01013500310201", "35000", "Lunch at Cafe Javas"), 41);
        pay(walk, "35000", "Lunch at Cafe Javas");
        // Waits up to 10000 ms until the payee has gained exactly 35000.
        assertTrue(Host.waitUntil(() -> balance("01013500310201").compareTo(peter.add(new BigDecimal("35000"))) == 0, 10000));

        walk.navigate("qrCodePaymentPage");
        importPicture(walk, requestCode("01013500310201", "70000", "Office chairs"), 42);
        pay(walk, "70000", "Office chairs");
        // The two payments add up: 35000 + 70000 = 105000 above the starting balance.
        assertTrue(Host.waitUntil(() -> balance("01013500310201").compareTo(peter.add(new BigDecimal("105000"))) == 0, 10000));
        // Checked once the payee's total has arrived: the payer's balance fell by the same 105000.
        assertEquals(joan.subtract(new BigDecimal("105000")), balance(PaymentsWalk.ACCOUNT));
    }
}
