/*
 * Keeps a static registry of app pages, each tying a string goto tag to a fragment class,
 * transaction ids, a title resource and optional preset page data. The registry is built lazily by
 * getPages, which also overwrites titles with server menu descriptions once the session has menus.
 * Access checks combine the page's ids with the session's available ids and transaction
 * configurations, plus the session's menu entries. navigate either forwards the tag and page data
 * to PrivateActivity, or, inside PrivateActivity, creates the fragment by reflection, merges page
 * data and passes it to showFragment, which swaps the content frame.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cards.CardDetailsContainerFragment;
import app.products.ProductsContainerFragment;
import app.products2.ProductChooserContainerFragment;
import app.transactions.cart.TransactionsCartStep2Fragment;
import app.transactions.cart.TransactionsCartStep4Fragment;
import app.model2.ActivityCategory;
import app.ui.SessionState;

import app.accounts.MenuEntry;
import menu.MenuLink;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.Faqs.FaqFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.alerts.AlertsManagerFragment;
import com.obledor.android.dfcumobile.Private.branches.BranchesFragment;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.dfcumobile.Private.cheques.IssuedChequesFragment;
import com.obledor.android.dfcumobile.Private.cheques.cancelCheques.CancelChequesManagerFragment;
import com.obledor.android.dfcumobile.Private.cheques.requestCheques.RequestChequesManagerFragment;
import com.obledor.android.dfcumobile.Private.contacts.ContactsFragment;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentPhone;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentTablet;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.favourites.DashboardFavouritesFragment;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions.DashboardLatestTransactionsFragmentPhone;
import com.obledor.android.dfcumobile.Private.exchange.ExchangeCalculatorFragment;
import com.obledor.android.dfcumobile.Private.exchange.ExchangeRatesFragment;
import com.obledor.android.dfcumobile.Private.velmeTor.VelmeTorFragment;
import com.obledor.android.dfcumobile.Private.ixroTra.IxroTraManagerFragment;
import com.obledor.android.dfcumobile.Private.letterOfGuarantee.LetterOfGuaranteeManagerFragment;
import com.obledor.android.dfcumobile.Private.loanAccounts.LoanAccountsPaymentPlanFragment;
import com.obledor.android.dfcumobile.Private.messages.MessagesFragment;
import com.obledor.android.dfcumobile.Private.otherPendingOperations.OtherPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Airtime.AirtimePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Cardless.CardlessManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Databundle.DatabundlePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Dstv.DstvPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaPayOff.AlbeNiaPayOffManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest.AlbeNiaRequestManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.MobileMoney.MobileMoneyHistoryFragment;
import com.obledor.android.dfcumobile.Private.payments.MobileMoney.MobileMoneyPaymentManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Nssf.NssfPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Nwsc.NwscPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Payway.PaywayManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.SchoolPay.SchoolPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Uedcl.UedclPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Umeme.UmemePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.Ura.UraPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.LansaVan.LansaVanPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.pendingOperations.PendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.personalData.consentsManagement.ConsentsManagementPersonalManagerFragment;
import com.obledor.android.dfcumobile.Private.personalData.deleteData.ForgetDataManagerFragment;
import com.obledor.android.dfcumobile.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.dfcumobile.Private.products.CustomerProductsListFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.customizeAccountOpening.CustomizeAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening.FixedDepositOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.CurrentAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.SavingAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening.BelteDorAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.biometrics.BiometricSettingsManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.changeAccessCode.ChangeAccessCodeManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.customizeAccounts.CustomizeAccountsFragment;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesFragment;
import com.obledor.android.dfcumobile.Private.settings.customizePictures.CustomizePicturesFragment;
import com.obledor.android.dfcumobile.Private.settings.emailSms.EmailSmsManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.securityQuestions.ChangeSecurityQuestionsManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;
import com.obledor.android.dfcumobile.Private.settings.widgets.WidgetsSettingsFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactionsCart.TransactionsCartManagerFragment;
import com.obledor.android.dfcumobile.Private.transactionsHistory.TransactionsHistoryFragment;
import com.obledor.android.dfcumobile.Private.transfers.domesticTransfer.DomesticBankTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.transfers.internationalTransfer.InternationalBankTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.transfers.otherBankTransfer.OtherBankTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.transfers.ownAccountTransfer.OwnAccountTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.transfers.sameBankTransfer.SameBankTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.transfers.scheduledOrders.ScheduledOrdersFragment;
import com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer.GarlaNixTransferManagerFragment;
import com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment;
import com.obledor.android.dfcumobile.Private.quickActions.QuickActionsFragment;
import com.obledor.android.dfcumobile.Public.SettingsFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingIntroFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingPersonalDataContactFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingCredentialsFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingOTPValidationFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingConsentsFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingContractsFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingAllSetFragment;
import com.obledor.android.dfcumobile.Public.releaseNotes.ReleaseNotesFragment;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;
import com.nostra13.universalimageloader.utils.L;

import qrcode2.QrCodeReaderFragment;
import qrcode.QrCodeRequestFragment;
import accounts.CurrentAccountFragment;
import elretra.ElreTraFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every member is static and every lookup goes through the shared pages list, so callers use the
 * class without creating an instance.
 */
public class PageRouter {

    /**
     * Log tag passed to L.e by navigate for its two error messages.
     */
    private static final String TAG = "c";
    /**
     * Stays null until getPages first calls initPages, and setPages can replace it outright. Its
     * order matters because lookups by tag, class or transaction id return the first match.
     */
    private static ArrayList<ApplicationPage> pages = null;
    /**
     * Set to true only by applyMenuTitles after a full pass over the pages, so getPages applies
     * the server menu titles once rather than on every lookup.
     */
    private static boolean menuTitlesApplied = false;

    // Replaces page titles with the descriptions of matching menu entries from the session
    private static void applyMenuTitles() {
        // A null or empty menu list returns before the flag is set, so getPages calls this again
        // on later lookups until menus arrive.
        ArrayList<MobileMenu> menus = SessionInformation.getInstance().getMobileMenus();
        if (menus == null) {
            return;
        }
        if (menus.isEmpty()) {
            return;
        }
        // Each page is compared with every top-level menu and with the direct sub menus of each
        // one, one level deep. A later match overwrites an earlier one, so the last matching menu
        // wins. For example, a page tagged "uraPaymentPage" and a sub menu with url
        // "uraPaymentPage" and description "Tax" leave that page titled "Tax".
        Iterator it = pages.iterator();
        while (true) {
            if (it.hasNext()) {
                ApplicationPage applicationPage = (ApplicationPage) it.next();
                Iterator it2 = menus.iterator();
                while (it2.hasNext()) {
                    MobileMenu mobileMenu = (MobileMenu) it2.next();
                    // A null or empty description is skipped, so the page keeps its resource title
                    // rather than getting a blank one.
                    if (applicationPage.getGotoTag().equals(mobileMenu.getUrl()) && mobileMenu.getDescription() != null && !mobileMenu.getDescription().isEmpty()) {
                        applicationPage.setTitle(mobileMenu.getDescription());
                    }
                    if (mobileMenu.getSubMenus() != null) {
                        Iterator it3 = mobileMenu.getSubMenus().iterator();
                        while (it3.hasNext()) {
                            MobileMenu mobileMenu2 = (MobileMenu) it3.next();
                            if (applicationPage.getGotoTag().equals(mobileMenu2.getUrl()) && mobileMenu2.getDescription() != null && !mobileMenu2.getDescription().isEmpty()) {
                                applicationPage.setTitle(mobileMenu2.getDescription());
                            }
                        }
                    }
                }
            } else {
                // The flag is set only when the outer iterator runs out, after every page has been
                // compared with every menu.
                menuTitlesApplied = true;
                return;
            }
        }
    }

    // Classes without a registered page are always accessible
    public static boolean isClassAccessible(Class cls) {
        // Several pages can share one class; AlertsManagerFragment is registered five times with
        // ids 2083, 512, 2084, 2085 and 2086. The class is accessible if any id of any of those
        // pages is enabled. If, say, only 512 is enabled, the answer is true; if none is, z
        // records that a page was found and the answer is false.
        Iterator it = getPages().iterator();
        boolean z = false;
        while (it.hasNext()) {
            ApplicationPage applicationPage = (ApplicationPage) it.next();
            if (applicationPage.getClassObj().equals(cls)) {
                // A page registered with id 0 returns true at once, because isTransactionEnabled
                // treats 0 as needing no permission.
                for (int transactionId : applicationPage.getTransactionIds()) {
                    if (isTransactionEnabled(transactionId)) {
                        return true;
                    }
                }
                z = true;
            }
        }
        return !z;
    }

    /**
     * Unlike isClassAccessible, a tag that matches no page returns false. Each page with the tag
     * is tried, and any enabled id grants access. For example, "pendingOperationsBulkPage" lists
     * 3023 and 3024, so either one being enabled is enough.
     */
    public static boolean isGotoTagAccessible(String str) {
        for (ApplicationPage applicationPage : getPages()) {
            if (applicationPage.getGotoTag().equals(str)) {
                for (int i2 : applicationPage.getTransactionIds()) {
                    if (isTransactionEnabled(i2)) {
                        return true;
                    }
                }
                continue;
            }
        }
        return false;
    }

    public static boolean isGotoTagEnabled(String str) {
        // Both conditions must hold. The permission check comes first, so hasMenuEntry is not
        // reached for a tag the session may not use.
        return isGotoTagAccessible(str) && hasMenuEntry(str);
    }

    /**
     * Searches the session's menu entries for the tag and returns false when the entry list is
     * null.
     */
    public static boolean hasMenuEntry(String str) {
        ArrayList<MenuEntry> entries = SessionState.getInstance().getEntries();
        if (entries != null) {
            Iterator<MenuEntry> it = entries.iterator();
            while (it.hasNext()) {
                MenuEntry next = it.next();
                // An entry that has a links list is matched only through its links, and its own
                // goto tag is ignored. Only an entry without links is compared by its own tag.
                if (next.getLinks() != null) {
                    Iterator<MenuLink> it2 = next.getLinks().iterator();
                    while (it2.hasNext()) {
                        if (it2.next().getGotoTag().equals(str)) {
                            return true;
                        }
                    }
                    continue;
                } else if (next.getGotoTag().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Transaction id 0 means the page needs no transaction permission
    private static boolean isTransactionEnabled(int i2) {
        if (i2 == 0) {
            return true;
        }
        // A nonzero id needs three things: it must be in the available id list, the configuration
        // list must be present, and the configuration item for that id must report enable. For
        // example, id 6 in the available list but configured with enable false gives false. An
        // available id with no configuration item also gives false.
        ArrayList<Integer> availableIds = SessionInformation.getInstance().getAvailableTransactionIds();
        if (availableIds == null) {
            return false;
        }
        if (!availableIds.contains(Integer.valueOf(i2))) {
            return false;
        }
        ArrayList<TransactionConfigurationItem> configurations = SessionInformation.getInstance().getTransactionConfigurations();
        if (configurations == null) {
            return false;
        }
        Iterator<TransactionConfigurationItem> it = configurations.iterator();
        while (it.hasNext()) {
            TransactionConfigurationItem next = it.next();
            // The ids are compared with equals on boxed Integers, so large ids such as 1000027
            // match by value rather than by reference.
            if (next.getContactTransactionID().equals(Integer.valueOf(i2))) {
                // The first configuration item with the id decides the result, and any later item
                // with the same id is never read.
                return next.getEnable();
            }
        }
        return false;
    }

    private static void initPages() {
        // Each call builds a new list. The add order below is the lookup priority, because every
        // search returns the first match. navigate reads each page's isNeedAccount before creating
        // its fragment.
        pages = new ArrayList<>();
        pages.add(new ApplicationPage("productsListPage", new int[]{0}, CustomerProductsListFragment.class, Integer.valueOf(R.string.product_list_title), null, true));
        pages.add(new ApplicationPage("pendingOperationsListPage", new int[]{0}, PendingOperationsManagerFragment.class, Integer.valueOf(R.string.dashboard_pending_operations), null, true));
        pages.add(new ApplicationPage("myPendingOperationsPage", new int[]{2070}, OwnPendingOperationsManagerFragment.class, Integer.valueOf(R.string.main_menu_overview_my_pending_operations), null, true));
        pages.add(new ApplicationPage("externalPendingOperations", new int[]{1000082}, OtherPendingOperationsManagerFragment.class, Integer.valueOf(R.string.main_menu_external_pending_operations), null, true));
        // The dashboard class is chosen by device type when the list is built.
        // removeDashboardFragments only removes the phone dashboard class.
        if (CoreApplicationClass.isPhone()) {
            pages.add(new ApplicationPage("dashboardPage", new int[]{0}, DashboardFragmentPhone.class, Integer.valueOf(R.string.main_menu_homepage), null, false));
        } else {
            pages.add(new ApplicationPage("dashboardPage", new int[]{0}, DashboardFragmentTablet.class, Integer.valueOf(R.string.main_menu_homepage), null, false));
        }
        pages.add(new ApplicationPage("messagesPage", new int[]{0}, MessagesFragment.class, Integer.valueOf(R.string.messages_title), null, false));
        pages.add(new ApplicationPage("scheduledOrdersPage", new int[]{0}, ScheduledOrdersFragment.class, Integer.valueOf(R.string.main_menu_overview_standing_orders), null, true));
        pages.add(new ApplicationPage("otherBankTransferPage", new int[]{6}, OtherBankTransferManagerFragment.class, Integer.valueOf(R.string.transfers_interbank_account_title), null, true));
        pages.add(new ApplicationPage("ownAccountTransferPage", new int[]{4}, OwnAccountTransferManagerFragment.class, Integer.valueOf(R.string.transfers_own_account_title), null, true));
        // Shares id 1000027 with the two albenia pages below, so disabling it hides all three.
        pages.add(new ApplicationPage("sameBankTransferPage", new int[]{1000027}, SameBankTransferManagerFragment.class, Integer.valueOf(R.string.transfers_same_bank_acccount_title), null, true));
        pages.add(new ApplicationPage("garlaNixTransferPage", new int[]{3002}, GarlaNixTransferManagerFragment.class, Integer.valueOf(R.string.garlaNix_screenTitle), null, true));
        pages.add(new ApplicationPage("qrCodeRequestPaymentPage", new int[]{0}, QrCodeRequestFragment.class, Integer.valueOf(R.string.main_menu_payments_request_qr_payment), null, true));
        // The QR payment page presets otherData with qrCodeType set to sameBankTransfer.
        // mergePageData keeps that value unless the caller's page data supplies the same key.
        HashMap hashMap = new HashMap();
        hashMap.put("qrCodeType", "sameBankTransfer");
        pages.add(new ApplicationPage("qrCodePaymentPage", new int[]{0}, QrCodeReaderFragment.class, Integer.valueOf(R.string.main_menu_payments_qr_payment), new PageData(null, null, null, null, hashMap), true));
        pages.add(new ApplicationPage("velmeTorPage", new int[]{0}, VelmeTorFragment.class, Integer.valueOf(R.string.integrated_position_integrated_position), null, true));
        pages.add(new ApplicationPage("transactionsHistoryPage", new int[]{0}, TransactionsHistoryFragment.class, Integer.valueOf(R.string.transaction_history_title), null, false));
        pages.add(new ApplicationPage("issuedChequesPage", new int[]{44}, IssuedChequesFragment.class, Integer.valueOf(R.string.cheques_consult_title), null, true));
        pages.add(new ApplicationPage("exchangeRatesPage", new int[]{0}, ExchangeRatesFragment.class, Integer.valueOf(R.string.exchanges_consult_title), null, false));
        pages.add(new ApplicationPage("cancelChequesPage", new int[]{1000039}, CancelChequesManagerFragment.class, Integer.valueOf(R.string.main_menu_cheques_cancel_cheques), null, true));
        pages.add(new ApplicationPage("currencyConverterPage", new int[]{0}, ExchangeCalculatorFragment.class, Integer.valueOf(R.string.exchanges_simulator_title), null, false));
        pages.add(new ApplicationPage("customizePicturesPage", new int[]{0}, CustomizePicturesFragment.class, Integer.valueOf(R.string.personalization_profile_photo_title), null, false));
        pages.add(new ApplicationPage("customizeAccountsPage", new int[]{0}, CustomizeAccountsFragment.class, Integer.valueOf(R.string.personalization_account_custom_title), null, true));
        pages.add(new ApplicationPage("customizeFavouritesPage", new int[]{0}, CustomizeFavouritesFragment.class, Integer.valueOf(R.string.edit_favorite_list_title), null, true));
        pages.add(new ApplicationPage("biometricSettingsPage", new int[]{0}, BiometricSettingsManagerFragment.class, Integer.valueOf(R.string.mainMenuSettings_biometricAuthentication), null, false));
        pages.add(new ApplicationPage("quickActionsPage", new int[]{0}, QuickActionsFragment.class, Integer.valueOf(R.string.main_menu_settings_quick_actions), null, false));
        pages.add(new ApplicationPage("contactsPage", new int[]{0}, ContactsFragment.class, Integer.valueOf(R.string.contacts_contacts), null, false));
        pages.add(new ApplicationPage("branchesPage", new int[]{0}, BranchesFragment.class, Integer.valueOf(R.string.branches_branches), null, false));
        pages.add(new ApplicationPage("loanPaymentsPlanPage", new int[]{1000005}, LoanAccountsPaymentPlanFragment.class, Integer.valueOf(R.string.main_menu_loans_payments_plan), null, true));
        pages.add(new ApplicationPage("widgetsPage", new int[]{0}, WidgetsSettingsFragment.class, Integer.valueOf(R.string.widgets_settings), null, true));
        pages.add(new ApplicationPage("garlaNixSettingsPage", new int[]{3001}, GarlaNixSettingsManagerFragment.class, Integer.valueOf(R.string.garlaNix_screenTitle), null, true));
        // The five notification pages share AlertsManagerFragment and differ only by
        // ALERT_SOURCE_TYPE and their ids. getPageByClass for that class returns the business page
        // because it is registered first.
        HashMap hashMap2 = new HashMap();
        hashMap2.put("ALERT_SOURCE_TYPE", ActivityCategory.Business);
        pages.add(new ApplicationPage("businessNotificationsPage", new int[]{2083}, AlertsManagerFragment.class, Integer.valueOf(R.string.main_menu_notifications_business), new PageData(null, null, null, null, hashMap2), true));
        HashMap hashMap3 = new HashMap();
        hashMap3.put("ALERT_SOURCE_TYPE", ActivityCategory.Account);
        pages.add(new ApplicationPage("accountNotificationsPage", new int[]{512}, AlertsManagerFragment.class, Integer.valueOf(R.string.main_menu_notifications_accounts), new PageData(null, null, null, null, hashMap3), true));
        HashMap hashMap4 = new HashMap();
        hashMap4.put("ALERT_SOURCE_TYPE", ActivityCategory.Transactions);
        pages.add(new ApplicationPage("transactionNotificationsPage", new int[]{2084}, AlertsManagerFragment.class, Integer.valueOf(R.string.main_menu_notifications_transactions), new PageData(null, null, null, null, hashMap4), true));
        HashMap hashMap5 = new HashMap();
        hashMap5.put("ALERT_SOURCE_TYPE", ActivityCategory.Security);
        pages.add(new ApplicationPage("securityNotificationsPage", new int[]{2085}, AlertsManagerFragment.class, Integer.valueOf(R.string.main_menu_notifications_security), new PageData(null, null, null, null, hashMap5), false));
        HashMap hashMap6 = new HashMap();
        hashMap6.put("ALERT_SOURCE_TYPE", ActivityCategory.Generic);
        pages.add(new ApplicationPage("genericNotificationsPage", new int[]{2086}, AlertsManagerFragment.class, Integer.valueOf(R.string.main_menu_notifications_generic), new PageData(null, null, null, null, hashMap6), true));
        pages.add(new ApplicationPage("changeAccessCodePage", new int[]{2064}, ChangeAccessCodeManagerFragment.class, Integer.valueOf(R.string.main_menu_settings_change_password), null, false));
        pages.add(new ApplicationPage("securityQuestionsPage", new int[]{2066}, ChangeSecurityQuestionsManagerFragment.class, Integer.valueOf(R.string.main_menu_settings_change_security_questions), null, false));
        pages.add(new ApplicationPage("requestChequesPage", new int[]{1000030}, RequestChequesManagerFragment.class, Integer.valueOf(R.string.main_menu_cheques_request_cheques), null, true));
        // The loan, current account and saving account pages come in pairs that share one fragment
        // class. Each pair differs only by CONTAINER_TYPE, either ACCOUNTS_DETAILS or
        // ACCOUNTS_TRANSACTIONS.
        HashMap hashMap7 = new HashMap();
        hashMap7.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        pages.add(new ApplicationPage("loanDetailsPage", new int[]{0}, ProductsContainerFragment.class, Integer.valueOf(R.string.loans_details_title), new PageData(null, null, null, null, hashMap7), true));
        HashMap hashMap8 = new HashMap();
        hashMap8.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        pages.add(new ApplicationPage("loanAccountTransactionsPage", new int[]{0}, ProductsContainerFragment.class, Integer.valueOf(R.string.loans_details_title), new PageData(null, null, null, null, hashMap8), true));
        HashMap hashMap9 = new HashMap();
        hashMap9.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        pages.add(new ApplicationPage("currentAccountDetailsPage", new int[]{0}, CurrentAccountFragment.class, Integer.valueOf(R.string.my_accounts_details), new PageData(null, null, null, null, hashMap9), true));
        HashMap hashMap10 = new HashMap();
        hashMap10.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        pages.add(new ApplicationPage("currentAccountTransactionsPage", new int[]{0}, CurrentAccountFragment.class, Integer.valueOf(R.string.my_accounts_details), new PageData(null, null, null, null, hashMap10), true));
        HashMap hashMap11 = new HashMap();
        hashMap11.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        pages.add(new ApplicationPage("savingAccountDetailsPage", new int[]{0}, ProductChooserContainerFragment.class, Integer.valueOf(R.string.savings_savings_details_title), new PageData(null, null, null, null, hashMap11), true));
        HashMap hashMap12 = new HashMap();
        hashMap12.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        pages.add(new ApplicationPage("savingAccountTransactionsPage", new int[]{0}, ProductChooserContainerFragment.class, Integer.valueOf(R.string.savings_savings_details_title), new PageData(null, null, null, null, hashMap12), true));
        // The three arrays are parallel and read at the same index. Adding a card page means
        // adding an entry at the same position in each one. For example, i = 1 registers
        // debitCardDetailsPage with PRODUCT_TYPE 3, PAGE_TAG debitCardDetailsPage and the debit
        // title.
        String[] cardPages = {"creditCardDetailsPage", "debitCardDetailsPage", "prepaidCardDetailsPage"};
        int[] cardTypes = {2, 3, 19};
        int[] cardTitles = {R.string.cards_credit_details_title, R.string.cards_debit_details_title, R.string.cards_prepaid_details_title};
        for (int i = 0; i < cardPages.length; i++) {
            HashMap cardData = new HashMap();
            cardData.put("PRODUCT_TYPE", cardTypes[i]);
            cardData.put("PAGE_TAG", cardPages[i]);
            pages.add(new ApplicationPage(cardPages[i], new int[]{0}, CardDetailsContainerFragment.class, Integer.valueOf(cardTitles[i]), new PageData(null, null, null, null, cardData), true));
        }
        // Only the cart entry page is gated by id 10. The step 2 and step 4 pages use id 0 and
        // pass every permission check.
        pages.add(new ApplicationPage("transactionCartPage", new int[]{10}, TransactionsCartManagerFragment.class, Integer.valueOf(R.string.transactionCart_title), null, true));
        pages.add(new ApplicationPage("transactionCartStep2Page", new int[]{0}, TransactionsCartStep2Fragment.class, Integer.valueOf(R.string.transactionCart_title), null, true));
        pages.add(new ApplicationPage("transactionCartStep4Page", new int[]{0}, TransactionsCartStep4Fragment.class, Integer.valueOf(R.string.transactionCart_title), null, true));
        pages.add(new ApplicationPage("releaseNotesPage", new int[]{0}, ReleaseNotesFragment.class, Integer.valueOf(R.string.main_menu_release_notes), null, false));
        pages.add(new ApplicationPage("manageConsentsPage", new int[]{0}, ConsentsManagementPersonalManagerFragment.class, Integer.valueOf(R.string.manageConsents_title), null, false));
        pages.add(new ApplicationPage("exportDataPage", new int[]{2096}, ExportDataManagerFragment.class, Integer.valueOf(R.string.exportData_title), null, false));
        pages.add(new ApplicationPage("forgetDataPage", new int[]{3004}, ForgetDataManagerFragment.class, Integer.valueOf(R.string.forgetData_title), null, false));
        // The bulk page lists two ids, so the access checks grant it when either id is enabled.
        pages.add(new ApplicationPage("pendingOperationsBulkPage", new int[]{3023, 3024}, BulkOperationManagerFragment.class, Integer.valueOf(R.string.main_menu_pending_operations), null, true));
        pages.add(new ApplicationPage("aboutPage", new int[]{0}, SettingsFragment.class, Integer.valueOf(R.string.main_menu_information_about), null, false));
        // The enrolment steps, named by the ClientId of the server's product steps
        pages.add(new ApplicationPage("onBoardingIntroPage", new int[]{0}, OnBoardingIntroFragment.class, Integer.valueOf(R.string.onBoarding_title), null, false));
        pages.add(new ApplicationPage("onBoardingContactPage", new int[]{0}, OnBoardingPersonalDataContactFragment.class, Integer.valueOf(R.string.onBoarding_title), null, false));
        pages.add(new ApplicationPage("onBoardingCredentialsPage", new int[]{0}, OnBoardingCredentialsFragment.class, Integer.valueOf(R.string.onBoarding_loginDetailsTitle), null, false));
        pages.add(new ApplicationPage("onBoardingOtpPage", new int[]{0}, OnBoardingOTPValidationFragment.class, Integer.valueOf(R.string.onBoarding_title), null, false));
        pages.add(new ApplicationPage("onBoardingConsentsPage", new int[]{0}, OnBoardingConsentsFragment.class, Integer.valueOf(R.string.onBoarding_title), null, false));
        pages.add(new ApplicationPage("onBoardingContractsPage", new int[]{0}, OnBoardingContractsFragment.class, Integer.valueOf(R.string.onBoarding_title), null, false));
        pages.add(new ApplicationPage("onBoardingAllSetPage", new int[]{0}, OnBoardingAllSetFragment.class, Integer.valueOf(R.string.onBoarding_conclusionTitle), null, false));
        pages.add(new ApplicationPage("faqsPage", new int[]{0}, FaqFragment.class, Integer.valueOf(R.string.faq_menu), null, false));
        pages.add(new ApplicationPage("nssfPaymentPage", new int[]{1000018}, NssfPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_nssf_payments), null, true));
        pages.add(new ApplicationPage("paywayPaymentPage", new int[]{1000019}, PaywayManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_payway_payments), null, true));
        pages.add(new ApplicationPage("uraPaymentPage", new int[]{1000023}, UraPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_ura_payments), null, true));
        pages.add(new ApplicationPage("schoolPaymentPage", new int[]{1000020}, SchoolPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_school_payments), null, true));
        pages.add(new ApplicationPage("lansaVanPaymentPage", new int[]{1000024}, LansaVanPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_lansavan_payments), null, true));
        pages.add(new ApplicationPage("umemePaymentPage", new int[]{1000022}, UmemePaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_umeme_payments), null, true));
        pages.add(new ApplicationPage("uedclPaymentPage", new int[]{1000021}, UedclPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_uedcl_payments), null, true));
        pages.add(new ApplicationPage("airtimePaymentPage", new int[]{1000028}, AirtimePaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_airtime_payments), null, true));
        pages.add(new ApplicationPage("domesticTransferPage", new int[]{1000034}, DomesticBankTransferManagerFragment.class, Integer.valueOf(R.string.general_national_transfer), null, true));
        pages.add(new ApplicationPage("internationalTransfersPage", new int[]{1000033}, InternationalBankTransferManagerFragment.class, Integer.valueOf(R.string.main_menu_transfers_international_transfer), null, true));
        pages.add(new ApplicationPage("walletTransactionStatusPage", new int[]{0}, MobileMoneyHistoryFragment.class, Integer.valueOf(R.string.main_menu_payments_walletmoney_history), null, true));
        pages.add(new ApplicationPage("mobileMoneyPage", new int[]{1000026}, MobileMoneyPaymentManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_walletmoney_payments), null, true));
        pages.add(new ApplicationPage("nwscPaymentPage", new int[]{1000001}, NwscPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_nwsc_payments), null, true));
        pages.add(new ApplicationPage("databundlePaymentPage", new int[]{1000025}, DatabundlePaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_databundles_payments), null, true));
        pages.add(new ApplicationPage("dstvPaymentPage", new int[]{1000004}, DstvPaymentsManagerFragment.class, Integer.valueOf(R.string.main_menu_payments_dstv_payments), null, true));
        pages.add(new ApplicationPage("TFSubscriptionPage", new int[]{0}, JaldeNorSubscriptionManagerFragment.class, Integer.valueOf(R.string.jaldenor_subscription_title), null, false));
        pages.add(new ApplicationPage("albeniaRequestPage", new int[]{1000027}, AlbeNiaRequestManagerFragment.class, Integer.valueOf(R.string.main_menu_albenia_request), null, true));
        pages.add(new ApplicationPage("albeniaPayOffPage", new int[]{1000027}, AlbeNiaPayOffManagerFragment.class, Integer.valueOf(R.string.main_menu_albenia_pay_off), null, true));
        // The saving and current account opening pages share id 1000031, so that one permission
        // gates both. Their preset page data differ only by SOURCE_TYPE.
        HashMap hashMap13 = new HashMap();
        hashMap13.put("SOURCE_TYPE", "SAVING_ACCOUNT_OPENING");
        pages.add(new ApplicationPage("savingAccountOpeningPage", new int[]{1000031}, SavingAccountOpeningManagerFragment.class, Integer.valueOf(R.string.main_menu_saving_account_opening), new PageData(null, null, null, null, hashMap13), true));
        HashMap hashMap14 = new HashMap();
        hashMap14.put("SOURCE_TYPE", "CURRENT_ACCOUNT_OPENING");
        pages.add(new ApplicationPage("currentAccountOpeningPage", new int[]{1000031}, CurrentAccountOpeningManagerFragment.class, Integer.valueOf(R.string.main_menu_current_account_opening), new PageData(null, null, null, null, hashMap14), true));
        pages.add(new ApplicationPage("fixedDepositAccountOpeningPage", new int[]{1000013}, FixedDepositOpeningManagerFragment.class, Integer.valueOf(R.string.main_menu_fixed_deposit_account_opening), null, true));
        pages.add(new ApplicationPage("belteDorAccountOpeningPage", new int[]{1000070}, BelteDorAccountOpeningManagerFragment.class, Integer.valueOf(R.string.main_menu_smart_plan_account_opening), null, true));
        pages.add(new ApplicationPage("customizeAccountOpeningPage", new int[]{1000071}, CustomizeAccountOpeningManagerFragment.class, Integer.valueOf(R.string.main_menu_customize_account_opening), null, true));
        pages.add(new ApplicationPage("savingsSubscriptionPage", new int[]{248}, com.obledor.android.dfcumobile.Private.savingConstitution.SavingConstitutionManagerFragment.class, Integer.valueOf(R.string.savings_constitution_details_short_title), null, true));
        pages.add(new ApplicationPage("cardlessPaymentPage", new int[]{1000073}, CardlessManagerFragment.class, Integer.valueOf(R.string.main_menu_cardless), null, true));
        pages.add(new ApplicationPage("ixroTraPage", new int[]{1000009}, IxroTraManagerFragment.class, Integer.valueOf(R.string.main_menu_letter_of_credit), null, true));
        pages.add(new ApplicationPage("letterOfGuaranteePage", new int[]{1000058}, LetterOfGuaranteeManagerFragment.class, Integer.valueOf(R.string.letter_of_guarantee), null, true));
        pages.add(new ApplicationPage("subscribeNotificationsPage", new int[]{1000044}, EmailSmsManagerFragment.class, Integer.valueOf(R.string.title_subscribe_notification), null, true));
    }

    /**
     * Every public lookup goes through here, so the registry is built on first use from any of
     * them.
     */
    private static ArrayList<ApplicationPage> getPages() {
        if (pages == null) {
            initPages();
        }
        // The title pass runs only when the session's menu list is non-null. It is retried on each
        // call until applyMenuTitles finds a non-empty list and sets the flag.
        if (pages != null && !menuTitlesApplied && SessionInformation.getInstance().getMobileMenus() != null) {
            applyMenuTitles();
        }
        return pages;
    }

    /**
     * Returns the clone() of the first page whose class equals the argument, not the registry
     * entry itself, or null when no page uses that class.
     */
    public static ApplicationPage getPageByClass(Class cls) {
        Iterator it = getPages().iterator();
        while (it.hasNext()) {
            ApplicationPage applicationPage = (ApplicationPage) it.next();
            if (applicationPage.getClassObj().equals(cls)) {
                return applicationPage.clone();
            }
        }
        return null;
    }

    /**
     * The registry is still built before a null tag returns null. Matching is an exact,
     * case-sensitive equals on the goto tag.
     */
    public static ApplicationPage getPageByTag(String str) {
        ArrayList<ApplicationPage> pages = getPages();
        if (str == null) {
            return null;
        }
        Iterator it = pages.iterator();
        while (it.hasNext()) {
            ApplicationPage applicationPage = (ApplicationPage) it.next();
            if (applicationPage.getGotoTag().equals(str)) {
                return applicationPage.clone();
            }
        }
        return null;
    }

    // Instantiates the fragment through its no-argument constructor; messages use their factory method
    private static BaseFragment createFragment(Class cls) {
        // Takes the first declared constructor whose parameter list is empty, private ones
        // included, which is why setAccessible(true) is called before invoking it.
        Constructor[] declaredConstructors = cls.getDeclaredConstructors();
        int length = declaredConstructors.length;
        BaseFragment baseFragment = null;
        Constructor constructor = null;
        for (int i2 = 0; i2 < length; i2++) {
            constructor = declaredConstructors[i2];
            if (constructor.getGenericParameterTypes().length == 0) {
                break;
            }
        }
        if (constructor != null) {
            constructor.setAccessible(true);
            try {
                // One instance is built only to test its class. MessagesFragment is then obtained
                // through its create factory, and any other class gets a second instance from the
                // same constructor.
                Object newInstance = constructor.newInstance();
                baseFragment = newInstance.getClass().equals(MessagesFragment.class) ? MessagesFragment.create() : (BaseFragment) constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                // Reflection failures are printed and leave the result null. navigate treats a
                // null fragment as a failed lookup and shows the dashboard instead.
                e.printStackTrace();
            }
        }
        return baseFragment;
    }

    /**
     * Returns the first page in registry order whose ids contain the value. 1000027 maps to
     * sameBankTransferPage, not the albenia pages; 1000031 maps to savingAccountOpeningPage; 0
     * maps to productsListPage.
     */
    public static String getGotoTagForTransaction(int i2) {
        for (ApplicationPage applicationPage : getPages()) {
            for (int i3 : applicationPage.getTransactionIds()) {
                // A page that lists several ids matches on any of them, and the id is compared as
                // a plain int.
                if (i3 == i2) {
                    return applicationPage.getGotoTag();
                }
            }
        }
        return null;
    }

    /**
     * A null class does nothing. Otherwise the bundle becomes the intent's extras, and each
     * integer in the list is added to the intent flags. Adding flags ORs them in, so their order
     * does not matter and a duplicate has no effect.
     */
    public static void startActivityForClass(Activity activity, Class cls, Bundle bundle, ArrayList<Integer> arrayList) {
        if (cls != null) {
            Intent intent = new Intent(activity, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    intent.addFlags(arrayList.get(i2).intValue());
                }
            }
            activity.startActivity(intent);
        }
    }

    private static void startPrivateActivity(BaseActivity baseActivity, String str, PageData pageData) {
        // The tag travels as the "gotoAction" extra and the page data as the "pageData" extra, and
        // a fixed flag is added before starting the activity.
        Intent intent = new Intent(baseActivity, PrivateActivity.class);
        intent.putExtra("gotoAction", str);
        intent.putExtra("pageData", pageData);
        intent.addFlags(67108864);
        baseActivity.startActivity(intent);
    }

    // Values from the second page data take precedence over the first
    private static PageData mergePageData(PageData pageData, PageData pageData2) {
        // When either argument is null the other object is returned as it is, not copied.
        if (pageData2 == null) {
            return pageData;
        }
        if (pageData == null) {
            return pageData2;
        }
        PageData pageData3 = new PageData(null, null, null, null, null);
        // Favourite, selected product number and selected product each come from the second page
        // data when it is non-null, and from the first otherwise.
        pageData3.setFavourite(pageData2.getFavourite() != null ? pageData2.getFavourite() : pageData.getFavourite());
        pageData3.setSelectedProductNumber(pageData2.getSelectedProductNumber() != null ? pageData2.getSelectedProductNumber() : pageData.getSelectedProductNumber());
        pageData3.setSelectedProduct(pageData2.getSelectedProduct() != null ? pageData2.getSelectedProduct() : pageData.getSelectedProduct());
        // The first map is copied and the second laid over it, so a key present in both takes the
        // second value, and the registry's preset map is left unchanged. For example, a preset of
        // {CONTAINER_TYPE: ACCOUNTS_DETAILS} merged with a caller map of {CONTAINER_TYPE:
        // ACCOUNTS_TRANSACTIONS, X: 1} gives {CONTAINER_TYPE: ACCOUNTS_TRANSACTIONS, X: 1}.
        if (pageData2.getOtherData() != null) {
            HashMap hashMap = new HashMap(pageData.getOtherData());
            hashMap.putAll(pageData2.getOtherData());
            pageData3.setOtherData(hashMap);
        } else {
            // With no caller map, the result shares the first page data's otherData map object
            // rather than a copy.
            pageData3.setOtherData(pageData.getOtherData());
        }
        return pageData3;
    }

    /**
     * Returns false only for a null activity or a null or empty tag. Every other path returns
     * true, including the dashboard fallback. The boolean z is passed to showFragment as a request
     * to force the replacement.
     */
    public static boolean navigate(BaseActivity baseActivity, String str, PageData pageData, boolean z) {
        if (baseActivity == null) {
            L.e(TAG, "Received baseActivity is null. It shouldn't be. Investigate why.");
            return false;
        } else if (str == null) {
            return false;
        } else {
            if (str.equals("")) {
                return false;
            }
            // Outside PrivateActivity the tag is not looked up here. It is sent with the page data
            // in a new PrivateActivity intent, so an unknown tag is not detected at this point.
            if (!(baseActivity instanceof PrivateActivity)) {
                startPrivateActivity(baseActivity, str, pageData);
                return true;
            }
            // The dashboard is shown when the requested page is unknown or can't be created
            BaseFragment fragment = null;
            BaseFragment pageFragment = null;
            // In a single pass over the registry, the page with the requested tag gets its
            // fragment created. The dashboard page's fragment is also created on every call, ready
            // as the fallback. Transaction ids are not consulted here; only isNeedAccount gates
            // creation.
            Iterator it = getPages().iterator();
            PageData pageData2 = null;
            boolean z2 = false;
            while (it.hasNext()) {
                ApplicationPage applicationPage = (ApplicationPage) it.next();
                if (applicationPage.getGotoTag().equals(str)) {
                    // A page that needs accounts while the session has none gets no fragment, so
                    // z2 stays false and the dashboard is shown instead.
                    if (!applicationPage.isNeedAccount() || SessionInformation.getInstance().hasAccounts()) {
                        pageFragment = createFragment(applicationPage.getClassObj());
                    }
                    if (pageFragment != null) {
                        z2 = true;
                        // The registry preset is merged with the caller's page data, with the
                        // caller's values winning. On the fallback path pageData2 stays null, so
                        // the dashboard receives null page data.
                        pageData2 = mergePageData(applicationPage.getPageData(), pageData);
                    } else {
                        z2 = false;
                    }
                }
                if (applicationPage.getGotoTag().equals("dashboardPage")) {
                    fragment = createFragment(applicationPage.getClassObj());
                }
            }
            if (!z2) {
                L.e(TAG, "Action not defined in the available application workflows. Please define it.");
            } else {
                fragment = pageFragment;
            }
            showFragment(baseActivity, fragment, pageData2, z);
            return true;
        }
    }

    private static void removeDashboardFragments(FragmentManager fragmentManager) {
        // Each matching fragment is removed in its own commit. This covers the phone dashboard,
        // its latest transactions and favourites widgets, and ElreTraFragment, so any of them left
        // in the manager are dropped before showFragment replaces the content frame.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if ((fragment instanceof DashboardLatestTransactionsFragmentPhone) || (fragment instanceof ElreTraFragment) || (fragment instanceof DashboardFragmentPhone) || (fragment instanceof DashboardFavouritesFragment)) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
    }

    public static void reloadPages() {
        // The old list is emptied in place before initPages assigns a new one, so code holding the
        // old reference sees it empty. menuTitlesApplied is left as it was.
        pages.clear();
        initPages();
    }

    public static void setPages(ArrayList<ApplicationPage> arrayList) {
        // The supplied list becomes the registry unchanged. getPages rebuilds only when pages is
        // null, and applies menu titles to this list if the flag is still false.
        pages = arrayList;
    }

    public static void showFragment(BaseActivity baseActivity, Fragment fragment, PageData pageData, boolean z) {
        String str = null;
        // A null activity or fragment does nothing. Otherwise prepareForNavigation runs before the
        // current content is inspected.
        if (baseActivity != null && fragment != null) {
            baseActivity.prepareForNavigation();
            // The current content is compared with the new fragment by canonical class name.
            Fragment currentFragment = baseActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (currentFragment != null) {
                str = currentFragment.getClass().getCanonicalName();
            }
            String canonicalName = fragment.getClass().getCanonicalName();
            // Some current fragments force the replacement even when the same page is requested
            if (currentFragment != null) {
                if (currentFragment instanceof BaseTransactionManagerFragment) {
                    // The OR keeps a true z caller request, so a replaceable transaction manager
                    // can only force a replacement, never cancel one. An AlertsManagerFragment on
                    // screen always forces it.
                    z |= ((BaseTransactionManagerFragment) currentFragment).isReplaceable();
                } else if (currentFragment instanceof AlertsManagerFragment) {
                    z = true;
                }
            }
            // The fragment is replaced when forced, when the frame is empty, or when the class
            // differs. It is also replaced when the class is the same and both argument bundles
            // are non-null and equal. For example, with TransactionsHistoryFragment showing and
            // the same class requested with z false and null arguments, nothing happens.
            if (z || (currentFragment == null || !str.equals(canonicalName) || (str.equals(canonicalName) && fragment.getArguments() != null && currentFragment.getArguments() != null && fragment.getArguments().equals(currentFragment.getArguments())))) {
                // A BaseFragment is prepared for display and then given the page data. For any
                // other fragment the activity's page data is reset instead, and the passed page
                // data is not used.
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.prepareForDisplay();
                    baseFragment.setPageData(pageData);
                } else {
                    baseActivity.resetPageData();
                }
                // The replace transaction is begun first, then the dashboard removals are
                // committed separately and run by executePendingTransactions before the replace is
                // committed.
                FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
                removeDashboardFragments(baseActivity.getSupportFragmentManager());
                baseActivity.getSupportFragmentManager().executePendingTransactions();
                transaction.replace(R.id.content_frame, fragment);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, in which case the change can be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
