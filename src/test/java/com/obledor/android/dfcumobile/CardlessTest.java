/*
 * Tests cardless withdrawals. Each makes a voucher paid from the main account for a beneficiary's
 * phone, and the stub bank's newest voucher is checked against the form. withdraw fills the form
 * and can first try a badly formatted phone, which must bring up both the field error and the
 * dialog. It then pays with the correct phone and reads back the last voucher recorded for
 * jnamukasa.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Cardless withdrawals: a voucher and its secret code for a beneficiary's phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardlessTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Fills the form; a phone in another format first shows the app's message if given. */
    private static void withdraw(PrivateActivity area, String badPhone, String phone, String name, String amount) {
        // The balance is read before the page opens, so FormWalk.pay can check the debit of the
        // given amount.
        BigDecimal before = FormWalk.balance();
        View root = FormWalk.open(area, "cardlessPaymentPage");
        FormWalk.chooseAccount(root, FormWalk.ACCOUNT);
        FormWalk.type(root, R.id.cardless_beneficiary_name_et, name, false);
        FormWalk.type(root, R.id.cardless_description_et, "Cash for " + name, false);
        FormWalk.type(root, R.id.cardless_amount_et, amount, false);
        // With a null badPhone, the form is submitted only once, with the correct number.
        if (badPhone != null) {
            FormWalk.type(root, R.id.cardless_beneficiary_phone_et, badPhone, false);
            FormWalk.click(root, R.id.generic_trx_btn);
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Enter a valid phone number"));
            FormWalk.assertDialog("Some fields are missing or incorrect.");
        }
        FormWalk.type(root, R.id.cardless_beneficiary_phone_et, phone, false);
        FormWalk.click(root, R.id.generic_trx_btn);
        FormWalk.pay(root, before, amount);
        JsonArray vouchers = Bank.array(FormWalk.bank().customerByAlias("jnamukasa"), "CardlessVouchers");
        // The last entry in the array is taken as the voucher this withdrawal just made.
        JsonObject voucher = vouchers.get(vouchers.size() - 1).getAsJsonObject();
        assertEquals(phone, Bank.str(voucher, "BeneficiaryPhoneNumber"));
        // the operation's reference shows under its own label, beside the voucher's code
        assertTrue(FormWalk.detailsShow(root, Bank.str(voucher, "VoucherReference"), Bank.str(voucher, "SecretCode"), "Transaction reference"));
    }

    @Test
    public void vouchersAreMadeForTheBeneficiarysPhone() throws Exception {
        PrivateActivity area = Journey.logIn();
        // 0772999888, without the 256 prefix, must be refused; 256772999888 is then accepted.
        withdraw(area, "0772999888", "256772999888", "Peter Okello", "50000");
        withdraw(area, null, "256701555444", "Grace Nakato", "120000");
    }
}
