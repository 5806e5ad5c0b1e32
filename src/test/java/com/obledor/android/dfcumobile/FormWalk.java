package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Objects;

import org.robolectric.shadows.ShadowDialog;

import app.host.Documents;
import app.host.Host;
import stubs.server.Bank;

/** What a person does on a transaction page: open it from the drawer, fill it in, confirm with the SMS code. */
final class FormWalk {

    static final String ACCOUNT = "01013500245101";

    private FormWalk() {
    }

    /** Opens the page as its drawer item does; the window's root. */
    static View open(PrivateActivity privateArea, String pageTag) {
        Journey.openFromDrawer(privateArea, pageTag);
        return privateArea.getWindow().getDecorView();
    }

    /** The view with that id that is on screen (the steps before stay in the window, hidden). */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String... texts) {
        return Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList(texts)), 10000);
    }

    /** Whether the confirmation's or result's details list shows the texts, scrolled through as a person reads it. */
    static boolean detailsShow(View root, String... texts) {
        View shown = shown(root, R.id.details_key_value_lv);
        RecyclerView list = shown instanceof SuperRecyclerView ? ((SuperRecyclerView) shown).getRecyclerView() : (RecyclerView) shown;
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.waitUntil(() -> false, 100);
            seen.addAll(Host.texts(list));
        }
        return seen.containsAll(Arrays.asList(texts));
    }

    static void waitShown(View root, int id) {
        assertTrue(Host.texts(root).toString(), Host.waitUntil(() -> shown(root, id) != null, 10000));
    }

    static void click(View root, int id) {
        waitShown(root, id);
        Screen.touch(shown(root, id));
    }

    /** The latest dialog's window, once one other than the given is showing. */
    static View dialog(Dialog other) {
        assertTrue("no dialog", Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != other && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Asserts the app's message shows in a dialog, and closes it as a person does. */
    static void assertDialog(String message) {
        View dialog = dialog(null);
        assertTrue(Host.texts(dialog).toString(), shows(dialog, message));
        Walk.closeDialog();
    }

    /** Picks the account in the page's account chooser. */
    static void chooseAccount(View root, String number) {
        assertTrue(Host.texts(root).toString(), shows(root, ACCOUNT));
        // a person looks at the page a moment before tapping (the chooser ignores taps within a
        // second of the phone's start, where the host's clock begins)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choose(root, number);
    }

    /** Taps the account chooser within the view and the account in the list it opens, which lists none of the absent. */
    static void choose(View within, String number, String... absent) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(within, R.id.product_chooser_ll);
        View chooser = dialog(before);
        assertTrue(shows(chooser, number));
        assertTrue(Host.texts(chooser).toString(), java.util.Collections.disjoint(Host.texts(chooser), Arrays.asList(absent)));
        Screen.touch(text(chooser, number));
    }

    /** Taps the field, types into it, and presses the keyboard's action key if asked. */
    static void type(View root, int id, String value, boolean go) {
        waitShown(root, id);
        CustomEditTextView field = (CustomEditTextView) shown(root, id);
        field.getEditTextView().requestFocus();
        field.setText(value);
        if (go) {
            field.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_GO);
        }
    }

    /** Opens the picker and taps the item. */
    static void pick(View root, int pickerId, String item) {
        Dialog before = ShadowDialog.getLatestDialog();
        waitShown(root, pickerId);
        Screen.touch(shown(shown(root, pickerId), R.id.picker_main_layout));
        View picker = dialog(before);
        assertTrue(Host.texts(picker).toString(), shows(picker, item));
        Screen.touch(text(picker, item));
    }

    /** Opens the date picker and sets the date (a day the seed names, as it stands today), as a person turns its wheels. */
    static void pickDate(View root, int pickerId, String seedDay) {
        java.time.LocalDate day = Host.seedDay(seedDay);
        Dialog before = ShadowDialog.getLatestDialog();
        waitShown(root, pickerId);
        Screen.touch(shown(shown(root, pickerId), R.id.picker_main_layout));
        View picker = dialog(before);
        waitShown(picker, R.id.date_picker_view);
        ((DatePicker) shown(picker, R.id.date_picker_view)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker, R.id.picker_date_button_ok);
    }

    /** Taps the upload button and picks the file of that name in the phone's documents app. */
    static void attach(View root, int buttonId, String name) {
        click(root, buttonId);
        Activity activity = (Activity) shown(root, buttonId).getContext();
        Intent asked = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Documents.file(name)));
    }

    /** Confirms the operation and types on the SMS tab the code the phone received. */
    static void confirmWithSms(View root) {
        String before = Host.smsTo("jnamukasa");
        assertTrue(Host.texts(root).toString(), shows(root, "Confirm"));
        click(root, R.id.confirm_btn);
        assertTrue("the SMS tab " + Host.texts(root), shows(root, "SMS"));
        assertTrue("no SMS sent", Host.waitUntil(() -> !Objects.equals(before, Host.smsTo("jnamukasa")), 10000));
        ((CustomEditTextView) shown(root, R.id.operation_validation_sms_cetv)).setText(Host.smsTo("jnamukasa"));
        click(root, R.id.confirm_btn);
    }

    static Bank bank() {
        return Host.server().bank();
    }

    static BigDecimal balance() {
        return Bank.money(bank().ownAccount(bank().customerByAlias("jnamukasa"), ACCOUNT), "Balance");
    }

    /** Opens the page, picks the account and looks the reference up. */
    static View lookUp(PrivateActivity area, String page, int field, String reference) {
        View root = open(area, page);
        chooseAccount(root, ACCOUNT);
        type(root, field, reference, true);
        waitShown(root, R.id.generic_trx_btn);
        return root;
    }

    /** Confirms with the SMS code and checks the result and that the balance fell by the amount. */
    static void pay(View root, BigDecimal before, String amount) {
        pay(root, ACCOUNT, before, amount);
    }

    /** The same, for the account picked. */
    static void pay(View root, String account, BigDecimal before, String amount) {
        confirmWithSms(root);
        assertTrue(Host.texts(root).toString(), shows(root, "Success"));
        assertEquals(before.subtract(new BigDecimal(amount)), PaymentsWalk.balance(account));
    }

    /** Pays the reference's bill; a cleared reference first shows the app's message if asked. */
    static void payByReference(PrivateActivity area, String page, int field, String reference, String amount, boolean clearFirst) {
        BigDecimal before = balance();
        View root = lookUp(area, page, field, reference);
        if (clearFirst) {
            type(root, field, "", true);
            assertTrue(Host.texts(root).toString(), shows(root, "Enter a valid account or reference number"));
            type(root, field, reference, true);
        }
        click(root, R.id.generic_trx_btn);
        pay(root, before, amount);
    }
}
