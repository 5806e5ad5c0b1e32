/*
 * Builds quick-action entries from page codes. createDefaultQuickActions supplies a fixed set of
 * ten codes. buildQuickActions maps each code through createQuickActionForPage, which picks an
 * icon and title resource, and createQuickAction wraps them in a MenuEntry inside a QuickAction.
 */
package app.ui;

import android.content.Context;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import app.accounts.MenuEntry;

public class QuickActionFactory {

    /**
     * The order here is the order of the returned actions.
     */
    public static ArrayList<QuickAction> createDefaultQuickActions(Context context) {
        ArrayList<String> pages = new ArrayList<>();
        pages.add("ownAccountTransferPage");
        pages.add("sameBankTransferPage");
        pages.add("otherBankTransferPage");
        pages.add("garlaNixTransferPage");
        pages.add("utilityPaymentsPage");
        pages.add("configurablePaymentsPage");
        pages.add("utilityTopUpPage");
        pages.add("mobileTopUpPage");
        pages.add("qrCodePaymentPage");
        pages.add("qrCodeRequestPaymentPage");
        return buildQuickActions(pages, context);
    }

    /**
     * Produces one action per code in the same order. Duplicate codes produce duplicate actions,
     * and unknown codes get the generic entry.
     */
    public static ArrayList<QuickAction> buildQuickActions(ArrayList<String> pages, Context context) {
        ArrayList<QuickAction> actions = new ArrayList<>();
        for (String page : pages) {
            actions.add(createQuickActionForPage(page, context));
        }
        return actions;
    }

    /**
     * With a null context the title text stays null, and only the title resource id reaches the
     * QuickAction.
     */
    private static QuickAction createQuickAction(int iconRes, int titleRes, String actionCode, Context context) {
        MenuEntry model;

        if (context != null) {
            model = new MenuEntry(iconRes, context.getResources().getString(titleRes), actionCode, null);
        } else {
            model = new MenuEntry(iconRes, null, actionCode, null);
        }

        // The title passed here is the one the MenuEntry holds, so it is null whenever context was
        // null.
        return new QuickAction(titleRes, model.getTitle(), false, model);
    }

    /**
     * Both utility and configurable payments use the same icon but different titles. Any unlisted
     * code still keeps its code, with the generic "other" icon and options title. A null code
     * throws NullPointerException from the string switch.
     */
    public static QuickAction createQuickActionForPage(String actionCode, Context context) {
        switch (actionCode) {
            case "ownAccountTransferPage":
                return createQuickAction(R.drawable.tr_transfer_own_accounts, R.string.transfers_own_account_title, actionCode, context);
            case "sameBankTransferPage":
                return createQuickAction(R.drawable.tr_transfer_same_bank, R.string.transfers_same_bank_acccount_title, actionCode, context);
            case "otherBankTransferPage":
                return createQuickAction(R.drawable.tr_transfer_other_bank, R.string.transfers_interbank_account_title, actionCode, context);
            case "garlaNixTransferPage":
                return createQuickAction(R.drawable.tr_social_banking, R.string.garlaNix_screenTitle, actionCode, context);
            case "utilityPaymentsPage":
                return createQuickAction(R.drawable.tr_payment_configurable, R.string.payments_services_payment_title, actionCode, context);
            case "configurablePaymentsPage":
                return createQuickAction(R.drawable.tr_payment_configurable, R.string.payments_special_services_payment_title, actionCode, context);
            case "utilityTopUpPage":
                return createQuickAction(R.drawable.tr_payment_utility_topup, R.string.payments_recharges_title, actionCode, context);
            case "mobileTopUpPage":
                return createQuickAction(R.drawable.tr_payment_phone_topup, R.string.main_menu_payments_mobile_monthly_subscription, actionCode, context);
            case "qrCodePaymentPage":
                return createQuickAction(R.drawable.tr_transfer_qrcode, R.string.main_menu_payments_qr_payment, actionCode, context);
            case "qrCodeRequestPaymentPage":
                return createQuickAction(R.drawable.tr_transfer_qrcode_request, R.string.main_menu_payments_request_qr_payment, actionCode, context);
        }

        return createQuickAction(R.drawable.tr_other, R.string.quick_actions_options, actionCode, context);
    }
}
