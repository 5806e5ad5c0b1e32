package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.host.Host;
import stubs.server.Bank;

/** What a person does on a payment page: types, picks, taps and reads what is shown. */
final class PaymentsWalk {

    static final String ALIAS = "jnamukasa";
    static final String ACCOUNT = "01013500245101";

    final FragmentActivity activity;

    PaymentsWalk(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Logs the seed customer in and opens the page as its drawer item does. */
    static PaymentsWalk open(String pageTag) throws Exception {
        FragmentActivity privateArea = Journey.logIn();
        PaymentsWalk walk = new PaymentsWalk(privateArea);
        walk.navigate(pageTag);
        return walk;
    }

    /** Logs the seed customer in, opens the current account from the products list and the item of its Operations sheet. */
    static PaymentsWalk fromAccountOperations(String account, String item) throws Exception {
        com.obledor.android.dfcumobile.Private.PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "productsListPage");
        Taps.tap(account);
        Screen.shows("Account details", account);
        Taps.tap("Operations");
        // the sheet's list, scrolled as a finger does to the item
        Screen.tap(Screen.scrollTo(item));
        return new PaymentsWalk(privateArea);
    }

    /** Opens another page from the drawer. */
    void navigate(String pageTag) {
        Journey.openFromDrawer((com.obledor.android.dfcumobile.Private.PrivateActivity) activity, pageTag);
    }

    View root() {
        return activity.getWindow().getDecorView();
    }

    /** The shown view with that id (earlier steps stay in the window, hidden). */
    <T extends View> T shown(int id) {
        View[] found = new View[1];
        Host.waitUntil(() -> (found[0] = FormWalk.shown(root(), id)) != null, 20000);
        assertNotNull("nothing shown with id " + activity.getResources().getResourceEntryName(id) + ": " + texts(), found[0]);
        @SuppressWarnings("unchecked")
        T view = (T) found[0];
        return view;
    }

    List<String> texts() {
        List<String> all = new ArrayList<>(Host.texts(root()));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            collectDialogs(fragment, all);
        }
        return all;
    }

    /** The view of the open dialog of that class. */
    View dialog(Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        Host.waitUntil(() -> (found[0] = dialogOf(activity.getSupportFragmentManager().getFragments(), type)) != null
                && found[0].getView() != null, 20000);
        assertNotNull("no " + type.getSimpleName() + " open: " + texts(), found[0]);
        return found[0].getView();
    }

    private static DialogFragment dialogOf(List<Fragment> fragments, Class<? extends DialogFragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
            DialogFragment inner = fragment.isAdded() ? dialogOf(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void collectDialogs(Fragment fragment, List<String> out) {
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
            out.addAll(Host.texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                collectDialogs(child, out);
            }
        }
    }

    /** Waits until every text is shown somewhere on screen (dialogs too). */
    void sees(String... wanted) {
        List<String> expected = java.util.Arrays.asList(wanted);
        boolean shown = Host.waitUntil(() -> texts().containsAll(expected), 20000);
        assertTrue("expected " + expected + " among " + texts(), shown);
    }

    /** Waits until a shown text contains the part. */
    void seesPart(String part) {
        boolean shown = Host.waitUntil(() -> texts().stream().anyMatch(t -> t.contains(part)), 20000);
        assertTrue("expected a text with " + part + " among " + texts(), shown);
    }

    /** The text shown right after the label (a detail row's value), once the label is shown. */
    String after(String label) {
        boolean shown = Host.waitUntil(() -> {
            scrollListsDown(root());
            return texts().contains(label);
        }, 20000);
        assertTrue("expected " + label + " among " + texts(), shown);
        return next(label);
    }

    private String next(String label) {
        List<String> shown = texts();
        int at = shown.indexOf(label);
        return at + 1 < shown.size() ? shown.get(at + 1) : null;
    }

    /** Scrolls the shown lists down, as a person does to read a result's last rows. */
    private static void scrollListsDown(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.scrollBy(0, view.getHeight() / 2 + 1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollListsDown(group.getChildAt(i));
            }
        }
    }

    /** Types the text into the field and leaves it with the keyboard's done key. */
    void type(int fieldId, String text) {
        CustomEditTextView field = shown(fieldId);
        field.getEditTextView().requestFocus();
        field.getEditTextView().setText(text);
        field.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        field.getEditTextView().clearFocus();
        Host.waitUntil(() -> false, 200);
    }

    void tap(int id) {
        Screen.tap(shown(id));
    }

    /** Opens the picker and taps the row with that text, once the picker holds it. */
    void pick(int pickerId, String item) {
        pick((PickerView) shown(pickerId), item);
    }

    void pick(PickerView picker, String item) {
        View[] row = new View[1];
        boolean found = Host.waitUntil(() -> {
            if (picker.selectionPickerFragment == null || picker.selectionPickerFragment.getView() == null) {
                Screen.touch(picker.mainLayout);
                return false;
            }
            row[0] = withText(picker.selectionPickerFragment.getView(), item);
            return row[0] != null;
        }, 20000);
        assertTrue("the picker offers no " + item + ": " + texts(), found);
        Screen.tap(row[0]);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    String fieldText(int fieldId) {
        return ((CustomEditTextView) shown(fieldId)).getText();
    }

    /** Confirms the summary, gives the SMS code the customer's phone received and waits for the result step. */
    void confirmWithSms() {
        String earlier = Host.smsTo(ALIAS);
        tap(R.id.confirm_btn);
        boolean asked = Host.waitUntil(() -> FormWalk.shown(root(), R.id.operation_validation_sms_cetv) != null
                && Host.smsTo(ALIAS) != null && !Host.smsTo(ALIAS).equals(earlier), 20000);
        assertTrue("no SMS code asked: " + texts(), asked);
        type(R.id.operation_validation_sms_cetv, Host.smsTo(ALIAS));
        tap(R.id.confirm_btn);
        sees(activity.getString(R.string.general_success));
    }

    /** A value the biller holds for its customer (a bill's outstanding amount, for example). */
    static BigDecimal bill(String biller, String key, String reference, String field) {
        Bank bank = Host.server().bank();
        synchronized (bank) {
            return Bank.money(bank.billerCustomer(biller, key, reference), field);
        }
    }

    /** The balance the bank holds for the customer's account. */
    static BigDecimal balance(String account) {
        Bank bank = Host.server().bank();
        synchronized (bank) {
            return Bank.money(bank.ownAccount(bank.customerByAlias(ALIAS), account), "Balance");
        }
    }
}
