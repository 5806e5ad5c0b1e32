package com.obledor.android.dfcumobile;

import static com.obledor.android.dfcumobile.FormWalk.shown;
import static com.obledor.android.dfcumobile.FormWalk.shows;
import static com.obledor.android.dfcumobile.FormWalk.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Objects;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.host.Host;
import stubs.server.Bank;

/** A transaction page walked from the login through its form, the credential step and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransactionWalkTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Confirms the tax form and types on the SMS tab the code the phone received, or a wrong one. */
    private static void payTax(View root, boolean rightCode) {
        String before = Host.smsTo("jnamukasa");
        assertTrue(Host.texts(root).toString(), shows(root, "Continue"));
        Screen.touch(shown(root, R.id.generic_trx_btn));
        assertTrue(Host.texts(root).toString(), shows(root, "Confirm", "Peter Okello Trading Ltd"));
        Screen.touch(shown(root, R.id.confirm_btn));
        assertTrue("the SMS tab " + Host.texts(root), shows(root, "SMS"));
        assertTrue("no SMS sent", Host.waitUntil(() -> !Objects.equals(before, Host.smsTo("jnamukasa")), 10000));
        ((CustomEditTextView) shown(root, R.id.operation_validation_sms_cetv)).setText(rightCode ? Host.smsTo("jnamukasa") : "000000");
        Screen.touch(shown(root, R.id.confirm_btn));
    }

    @Test
    public void aTaxIsPaidFromTheChosenAccountWithTheSmsCode() throws Exception {
        Bank bank = Host.server().bank();
        View root = Journey.openPage("uraPaymentPage");
        assertTrue(Host.texts(root).toString(), shows(root, "01013500245101"));
        // a person looks at the page a moment before tapping (the chooser ignores taps within a
        // second of the phone's start, where the host's clock begins)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.touch(shown(root, R.id.product_chooser_ll));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(shows(chooser.getWindow().getDecorView(), "01013500245101", "01023500245103"));
        Screen.touch(text(chooser.getWindow().getDecorView(), "01013500245101"));

        CustomEditTextView prn = (CustomEditTextView) shown(root, R.id.prn_et);
        prn.setText("2260001234567");
        prn.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_GO);
        payTax(root, false);
        assertTrue(Host.waitUntil(() -> ShadowDialog.getLatestDialog() != chooser, 10000));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The code you entered is incorrect."));
        Walk.closeDialog();

        payTax(root, true);
        assertTrue(Host.texts(root).toString(), shows(root, "Success", "Peter Okello Trading Ltd", "1,250,000"));
        assertEquals(new BigDecimal("3600000.00"),
                Bank.money(bank.ownAccount(bank.customerByAlias("jnamukasa"), "01013500245101"), "Balance"));
        // the page opened again for a second tax reference; a cleared reference shows the app's message
        PrivateActivity area = (PrivateActivity) prn.getContext();
        FormWalk.payByReference(area, "uraPaymentPage", R.id.prn_et, "2260009876543", "310000", true);

        // a third from the dollar account, picked first: the account pays the bill's dollars as the confirmation shows them
        String dollars = "01023500245103";
        BigDecimal held = PaymentsWalk.balance(dollars);
        View page = FormWalk.open(area, "uraPaymentPage");
        FormWalk.chooseAccount(page, dollars);
        FormWalk.type(page, R.id.prn_et, "2260005550101", true);
        FormWalk.click(page, R.id.generic_trx_btn);
        FormWalk.waitShown(page, R.id.amount_tv);
        String shown = ((TextView) shown(page, R.id.amount_tv)).getText().toString();
        // the bank's quote for the bill: 310,000 shillings at 3,700 are 83.78 dollars, not a cent more
        assertTrue(shown, shown.contains("83.78"));
        FormWalk.pay(page, dollars, held, shown);
        assertTrue(Host.texts(page).toString(), shows(page, "Success", shown, "USD"));
        assertEquals("Paid", Bank.str(bank.billerCustomer("ura", "PRN", "2260005550101"), "StatusDesc"));
    }
}
