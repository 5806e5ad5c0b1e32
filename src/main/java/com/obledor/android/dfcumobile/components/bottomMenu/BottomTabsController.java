/*
 * Builds a bottom bar of icon tabs from integer tab codes passed in fragment arguments and binds
 * each tab to an action. onCreateView copies the arguments into fields, and setupBottomTabs turns
 * the codes into button objects hosted by a SelectionTabsFragment. The Operations, Share and
 * favourites tabs open a BottomMenuDialogFragment carrying the page and document data; for
 * Operations, openOperationPage first picks a build method by the page's goto tag to fill
 * operationItems. The Call, email and directions tabs start system intents, and the add-favourite
 * tab sends a named favourite to InsertFavoritePresenter, whose outcome arrives through the
 * InsertFavoriteView callbacks.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditText;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomMenuDialogFragment.MenuType;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.CustomBranchAddress;
import com.obledor.android.dfcumobile.objects.OperationItem;

import app.dashboard.dialogs.LoadingDialogFragment;
import app.filter.PageRouter;
import app.payload.EmailAttachmentObject;
import app.payload.EmailOperationObject;
import app.payload.InsertFavouriteObject;
import app.payload.PdfAccountDetailsObject;
import app.payload.PdfAccountTransactionObject;
import customedit.CustomEditTextDialog;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;
import favouritesmanagement.InsertFavoriteView;
import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Create this fragment through newInstanceWithDocuments, newInstance or newBranchInstance.
 * setupBottomTabs iterates bottomTabTypes, and only readArguments fills that list, which it runs
 * only when arguments are present.
 */
public class BottomTabsController extends BaseFragment implements InsertFavoriteView {

    /**
     * Used as the fragment-manager tag when showOperationsDialog shows the menu dialog.
     */
    public static final String TAG = BottomTabsController.class.getSimpleName();
    /**
     * Identity hash of the class object, computed once. It is the same for every instance within
     * one process run but is not guaranteed to match across runs. It goes as the first argument of
     * each InsertFavouriteInput this class builds.
     */
    private static final Integer CLASS_HASH = BottomTabsController.class.hashCode();

    /**
     * Bundle keys written by the factory methods and read back by readArguments. Renaming a key in
     * one place but not the other leaves that field null without any error.
     */
    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String LIST_BOTTOM_BUTTON_TYPES_TAG = "LIST_BOTTOM_BUTTON_TYPES_TAG";
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String INSERT_FAVOURITE_OBJECT_TAG = "INSERT_FAVOURITE_OBJECT_TAG";
    private static final String NUMBER_TO_CALL_TEXT_TAG = "NUMBER_TO_CALL_TEXT_TAG";
    private static final String EMAIL_TO_TEXT_TAG = "EMAIL_TO_TEXT_TAG";
    private static final String ADDRESS_MAP_TAG = "ADDRESS_MAP_TAG";

    /**
     * Page the bar sits on; its goto tag selects the operations list. Only the document factories
     * set it.
     */
    private ApplicationPage page;
    /**
     * Tab codes converted to BottomTabType, kept in argument order; setupBottomTabs walks this
     * order to lay out the tabs.
     */
    private ArrayList<BottomTabType> bottomTabTypes;
    private PdfType pdfType;
    private EmailType emailType;
    private String operationId;
    private PdfAccountDetailsObject pdfDetails;
    private PdfAccountTransactionObject pdfTransaction;
    private EmailOperationObject emailOperation;
    private EmailAttachmentObject emailAttachment;
    private InsertFavouriteObject insertFavouriteData;
    private String emailAddress;
    private String phoneNumber;
    private CustomBranchAddress branchAddress;
    /**
     * Last menu dialog created; it is replaced on every tap of a menu tab.
     */
    private BottomMenuDialogFragment operationsDialog;
    /**
     * Destinations for the Operations menu. It starts empty, and each build method swaps in a new
     * list. A page whose goto tag matches no case opens the menu with whatever was built last, or
     * with nothing.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<OperationItem>();
    /**
     * Share codes (2, 3 or 4) collected while the tabs are built. It is a field so that the single
     * Share tab's callback sees every code, including ones added after the tab object was created.
     */
    private ArrayList<Integer> shareTypeIds = new ArrayList<>();
    /**
     * Created and assigned by the generated Moxy binder, which writes this field directly.
     */
    @InjectPresenter
    InsertFavoritePresenter insertFavoritePresenter;


    /**
     * Created in onCreateView; showLoading and hideLoading show and dismiss it.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Packs every page and document input into the arguments Bundle. The tab list is copied into
     * an ArrayList because putSerializable needs a Serializable type. A null list stays null,
     * which readArguments turns into an empty tab list and so a bar with no tabs. Any other null
     * input is stored as null, and its field stays null after reading.
     */
    public static BottomTabsController newInstanceWithDocuments(ApplicationPage page, List<Integer> listTabTypes, PdfType pdfType, EmailType emailType,
                                                                String operationId, PdfAccountDetailsObject pdfDetails, PdfAccountTransactionObject pdfTransaction,
                                                                EmailOperationObject emailOperation, EmailAttachmentObject emailAttachment, InsertFavouriteObject insertFavourite) {
        BottomTabsController bottomButtons = new BottomTabsController();
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_PAGE_TAG, page);
        args.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, listTabTypes != null ? new ArrayList<>(listTabTypes) : null);
        args.putSerializable(PDF_TYPE_TAG, pdfType);
        args.putSerializable(EMAIL_TYPE_TAG, emailType);

        args.putString(OPERATION_ID_TAG, operationId);
        args.putSerializable(PDF_DETAILS_OBJECT_TAG, pdfDetails);
        args.putSerializable(PDF_TRANSACTION_OBJECT_TAG, pdfTransaction);
        args.putSerializable(EMAIL_OPERATION_OBJECT_TAG, emailOperation);
        args.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, emailAttachment);

        //Insert Favourite
        args.putSerializable(INSERT_FAVOURITE_OBJECT_TAG, insertFavourite);

        bottomButtons.setArguments(args);

        return bottomButtons;
    }

    /**
     * Branch variant: stores only the tab codes and the contact data read by sendEmail, callNumber
     * and openDirections. No page or document data is stored.
     */
    public static BottomTabsController newBranchInstance(ArrayList<Integer> listTabTypes, String emailAddress, String phoneNumber, CustomBranchAddress address) {
        BottomTabsController bottomButtons = new BottomTabsController();
        Bundle args = new Bundle();
        args.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, listTabTypes);
        args.putString(EMAIL_TO_TEXT_TAG, emailAddress);
        args.putString(NUMBER_TO_CALL_TEXT_TAG, phoneNumber);
        args.putSerializable(ADDRESS_MAP_TAG, address);
        bottomButtons.setArguments(args);

        return bottomButtons;
    }

    /**
     * Tab codes as they appear in the integer argument list; getValue returns the code and
     * fromValue parses it back.
     */
    public enum BottomTabType {
        Unspecified(0),
        Operations(1),
        SharePDF(2),
        ShareEmail(3),
        ShareSystem(4),
        AddFavourite(5),
        UseFavourite(6),
        Call(7),
        SendEmailTo(8),
        GetDirections(9),;

        private int value;

        BottomTabType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the ten constants. Any code outside 0 to 9, for example 42, yields
         * Unspecified, for which setupBottomTabs adds no tab.
         */
        public static BottomTabType fromValue(int value) {
            for (BottomTabType tabType : BottomTabType.values()) {
                if (tabType.value == value) {
                    return tabType;
                }
            }
            return Unspecified;
        }
    }

    /**
     * Same tabs as BottomTabType, by name: getValue() is the int that goes into the tab list.
     */
    public enum Tab {
        /**
         * Each constant wraps the BottomTabType of the same name, so Tab.Call.getValue() returns 7
         * and TabType.Call.getId() returns the same 7.
         */
        Operations(BottomTabType.Operations), SharePDF(BottomTabType.SharePDF), ShareEmail(BottomTabType.ShareEmail),
        ShareSystem(BottomTabType.ShareSystem), AddFavourite(BottomTabType.AddFavourite), UseFavourite(BottomTabType.UseFavourite),
        Call(BottomTabType.Call), SendEmailTo(BottomTabType.SendEmailTo), GetDirections(BottomTabType.GetDirections);
        private final BottomTabType tabType;
        Tab(BottomTabType tabType) { this.tabType = tabType; }
        public int getValue() { return tabType.getValue(); }
    }

    /**
     * Same tabs as BottomTabType, by name: getId() is the int that goes into the tab list.
     */
    public enum TabType {
        Operations(BottomTabType.Operations), SharePDF(BottomTabType.SharePDF), ShareEmail(BottomTabType.ShareEmail),
        ShareSystem(BottomTabType.ShareSystem), AddFavourite(BottomTabType.AddFavourite), UseFavourite(BottomTabType.UseFavourite),
        Call(BottomTabType.Call), SendEmailTo(BottomTabType.SendEmailTo), GetDirections(BottomTabType.GetDirections);
        private final BottomTabType tabType;
        TabType(BottomTabType tabType) { this.tabType = tabType; }
        public int getId() { return tabType.getValue(); }
    }

    /**
     * The menus the bar opens: the dialog menus (Operations, Share, Favourite, the same constants
     * as BottomMenuDialogFragment.MenuType) and the documents the Share menu produces (the
     * PdfType constants).
     */
    public static final class MenuType {
        public static final BottomMenuDialogFragment.MenuType Operations = BottomMenuDialogFragment.MenuType.Operations;
        public static final BottomMenuDialogFragment.MenuType Share = BottomMenuDialogFragment.MenuType.Share;
        public static final BottomMenuDialogFragment.MenuType Favourite = BottomMenuDialogFragment.MenuType.Favourite;
        public static final PdfType DetailsPDF = PdfType.DetailsPDF;
        public static final PdfType TransactionsPDF = PdfType.TransactionsPDF;
        public static final PdfType OperationPDF = PdfType.OperationPDF;

        /**
         * Holds constants only; the private constructor prevents instances.
         */
        private MenuType() {
        }
    }

    /**
     * Same as newInstanceWithDocuments.
     */
    public static BottomTabsController newInstance(ApplicationPage page, List<Integer> listTabTypes, PdfType pdfType, EmailType emailType,
                                                   String operationId, PdfAccountDetailsObject pdfDetails, PdfAccountTransactionObject pdfTransaction,
                                                   EmailOperationObject emailOperation, EmailAttachmentObject emailAttachment, InsertFavouriteObject insertFavourite) {
        return newInstanceWithDocuments(page, listTabTypes, pdfType, emailType, operationId, pdfDetails, pdfTransaction,
                emailOperation, emailAttachment, insertFavourite);
    }

    /**
     * A further mirror of BottomTabType alongside Tab and TabType; getId returns the wrapped code,
     * for example SharePDF gives 2.
     */
    public enum ButtonType {
        Operations(BottomTabType.Operations), SharePDF(BottomTabType.SharePDF), ShareEmail(BottomTabType.ShareEmail),
        ShareSystem(BottomTabType.ShareSystem), AddFavourite(BottomTabType.AddFavourite), UseFavourite(BottomTabType.UseFavourite),
        Call(BottomTabType.Call), SendEmailTo(BottomTabType.SendEmailTo), GetDirections(BottomTabType.GetDirections);
        private final BottomTabType tabType;
        ButtonType(BottomTabType tabType) { this.tabType = tabType; }
        public int getId() { return tabType.getValue(); }
    }

    /**
     * Which PDF the share menu works with. It is stored in the arguments and passed unchanged to
     * BottomMenuDialogFragment.newInstance.
     */
    public enum PdfType {
        Unspecified(0),
        DetailsPDF(1),
        TransactionsPDF(2),
        OperationPDF(3),
        ;

        private int value;

        PdfType(int value) {
            this.value = value;
        }

    }

    /**
     * Which email variant the share menu works with; like PdfType, it only passes through to the
     * dialog.
     */
    public enum EmailType {
        Unspecified(0),
        AttachmentEmail(1),
        OperationEmail(2),
        ;

        private int value;

        EmailType(int value) {
            this.value = value;
        }

    }

    /**
     * Android recreates fragments through the public no-argument constructor, so any input must
     * travel through setArguments rather than constructor parameters.
     */
    public BottomTabsController() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_tabs_controller, container, false);
        // The dialog is obtained here so that showLoading and hideLoading have an instance once
        // the presenter starts working.
        loadingDialog = LoadingDialogFragment.getInstance();
        Bundle args = getArguments();
        if (args != null) {
            // readArguments must run before setupBottomTabs. The loop reads bottomTabTypes, and
            // the tab callbacks read page, the document objects and the contact fields.
            readArguments(args);
        }

        setupBottomTabs();
        return rootView;
    }

    private void setupBottomTabs() {
        ArrayList<SelectionTabsIconButtonObject> buttonObjects = new ArrayList<>();
        // added and addedFavourite ensure at most one Share tab and one favourites tab, however
        // many matching codes arrive.
        boolean added = false;
        boolean addedFavourite = false;
        for (BottomTabType type : bottomTabTypes) {
            if (type == BottomTabType.Operations) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Rebuilds operationItems for the current page first, so the dialog
                        // created on the next line receives the fresh list; page and its goto tag
                        // must be non-null.
                        openOperationPage(page.getGotoTag());
                        // Inside this class, the simple name MenuType resolves to the nested
                        // holder class. Its Operations constant is BottomMenuDialogFragment's, and
                        // getValue comes from that enum. No share codes are passed.
                        showOperationsDialog(MenuType.Operations.getValue(), null);
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.bottom_menu_available_operations), action
                        , R.drawable.bb_shortcuts);
                buttonObjects.add(buttonOptions);
            }
            // Example: codes [2, 4] give one Share tab with shareTypeIds [2, 4]; codes [3] give
            // one Share tab with [3].
            if (type == BottomTabType.SharePDF || type == BottomTabType.ShareEmail || type == BottomTabType.ShareSystem) {
                shareTypeIds.add(type.getValue());
                // All share types are grouped under a single tab
                if (!added) {
                    ActionCallback action = new ActionCallback() {
                        @Override
                        public void onAction() {
                            // Passes the shared list itself, so the dialog sees every share code
                            // gathered in the loop.
                            showOperationsDialog(MenuType.Share.getValue(), shareTypeIds);
                        }
                    };

                    SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.general_share), action
                            , R.drawable.bb_share);
                    buttonObjects.add(buttonOptions);
                    added = true;
                }
            }

            // AddFavourite and UseFavourite share addedFavourite, so only the first of them in the
            // list gets a tab. [5, 6] yields the Add tab, and [6, 5] yields the favourites menu
            // tab.
            if (type == BottomTabType.AddFavourite & !addedFavourite) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        showAddFavouriteDialog();
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.general_add), action
                        , R.drawable.bb_favourite);
                buttonObjects.add(buttonOptions);
                addedFavourite = true;
            }

            if (type == BottomTabType.UseFavourite & !addedFavourite) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Opens the favourites menu with no share codes. operationItems is
                        // whatever is current: empty unless the Operations tab ran first.
                        showOperationsDialog(MenuType.Favourite.getValue(), null);
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.bottom_menu_favorites_operations), action
                        , R.drawable.bb_favourite);
                buttonObjects.add(buttonOptions);
                addedFavourite = true;
            }

            // Call, SendEmailTo and GetDirections have no duplicate check, so repeating one of
            // these codes adds its tab again.
            if (type == BottomTabType.Call) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        callNumber();
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.branches_call), action
                        , R.drawable.bb_call);
                buttonObjects.add(buttonOptions);
            }
            if (type == BottomTabType.SendEmailTo) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        sendEmail();
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.branches_email), action
                        , R.drawable.bb_email);
                buttonObjects.add(buttonOptions);
            }
            if (type == BottomTabType.GetDirections) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        openDirections();
                    }
                };

                SelectionTabsIconButtonObject buttonOptions = new SelectionTabsIconButtonObject(getResources().getString(R.string.branches_directions), action
                        , R.drawable.bb_directions);
                buttonObjects.add(buttonOptions);
            }
        }

        // Tabs appear in the order built above; each group sits at the position of the first code
        // that produced it.
        SelectionTabsFragment selectionTabsFragment = SelectionTabsFragment.newInstance(buttonObjects);

        // replace swaps out any tabs fragment already in the frame. commit schedules the
        // transaction rather than running it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_bottom_tabs, selectionTabsFragment).commit();
    }

    /**
     * Builds a new dialog on every call with all page and document data, the menu constant's int
     * value, the share codes (null except for Share) and the current operationItems. It then shows
     * the dialog on the parent fragment manager under TAG.
     */
    private void showOperationsDialog(Integer menuType, ArrayList<Integer> shareTypeIds) {
        operationsDialog = BottomMenuDialogFragment.newInstance(page, menuType, pdfType, emailType,
                operationId, pdfDetails, pdfTransaction, emailOperation, emailAttachment, shareTypeIds, operationItems);
        if (!operationsDialog.isVisible()) {
            operationsDialog.show(getFragmentManager(), TAG);
        }
    }

    private void sendEmail() {
        // Does nothing when no address was supplied or it is empty.
        if (emailAddress != null && !emailAddress.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            // The address goes as a one-element EXTRA_EMAIL array, and the chooser lets the user
            // pick the mail app.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }
    }

    /**
     * Each build method below follows one pattern. It replaces operationItems with a fresh list
     * and adds an OperationItem (icon, label, goto tag) only for each tag PageRouter reports
     * enabled. Disabled pages therefore never appear, and the list order is the order of the
     * checks. This one is selected for creditCardChangePaymentOptionPage.
     */
    private void buildPaymentOptionOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("creditCardChangePaymentOptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_pay, R.string.main_menu_cards_change_payment_option, "creditCardChangePaymentOptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for configurablePaymentsPage.
     */
    private void buildSpecialServicesOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("configurablePaymentsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_special_services_payment,
                    "configurablePaymentsPage"));
        }
        if (PageRouter.isGotoTagEnabled("loanDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.loans_details_title, "loanDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for creditCardChangeCreditLimitPage; that page is itself the first entry.
     */
    private void buildCreditLimitOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("creditCardChangeCreditLimitPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_limit, R.string.main_menu_cards_change_credit_limit, "creditCardChangeCreditLimitPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for creditCardTransactionsPage and creditCardDetailsPage. With every tag enabled,
     * it yields five entries ending with the homepage.
     */
    private void buildCardOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("cardCancelationPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_cancel, R.string.main_menu_cards_cancel_card, "cardCancelationPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardPaymentPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_pay, R.string.bottom_menu_operations_payment_card, "creditCardPaymentPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardChangePaymentOptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_payment_option, R.string.main_menu_cards_change_payment_option, "creditCardChangePaymentOptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardChangeCreditLimitPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_limit, R.string.main_menu_cards_change_credit_limit, "creditCardChangeCreditLimitPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for creditCardPaymentPage.
     */
    private void buildCreditCardPaymentOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("creditCardPaymentPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_pay, R.string.bottom_menu_operations_payment_card, "creditCardPaymentPage"));
        }
        if (PageRouter.isGotoTagEnabled("creditCardDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for the security-questions, card-cancellation, access-code and forget-data pages.
     * If dashboardPage is disabled, the menu is empty.
     */
    private void buildHomeOnlyOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for loanAccountTransactionsPage and loanDetailsPage.
     */
    private void buildLoanOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("loanSimulationPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_loans_loan_calculation, "loanSimulationPage"));
        }
        if (PageRouter.isGotoTagEnabled("loanPaymentsPlanPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_loan_payment_plan, R.string.main_menu_loans_payments_plan, "loanPaymentsPlanPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for loanPaymentsPlanPage.
     */
    private void buildLoanDetailsOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("loanSimulationPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_loan_calculation, R.string.main_menu_loans_loan_calculation, "loanSimulationPage"));
        }
        if (PageRouter.isGotoTagEnabled("loanDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.loans_details_title, "loanDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for mobileTopUpPage.
     */
    private void buildMobileTopUpOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("mobileTopUpPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_phone_topup, R.string.bottom_menu_operations_phone_recharge, "mobileTopUpPage"));
        }

        if (PageRouter.isGotoTagEnabled("currentAccountDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for currentAccountTransactionsPage and currentAccountDetailsPage, and the longest
     * list, with up to twelve entries. Export data comes after the homepage here.
     */
    private void buildTransferOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("ownAccountTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_transfer_own_accounts, R.string.main_menu_transfers_my_accounts, "ownAccountTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("sameBankTransferPage")) {
            operationItems.add(new OperationItem(R.mipmap.ic_launcher, R.string.main_menu_transfers_same_bank, "sameBankTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("otherBankTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_transfer_other_bank, R.string.main_menu_transfers_other_banks, "otherBankTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("garlaNixTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_social_banking, R.string.garlaNix_screenTitle, "garlaNixTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("utilityPaymentsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_services_payment, "utilityPaymentsPage"));
        }
        if (PageRouter.isGotoTagEnabled("configurablePaymentsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_special_services_payment,
                    "configurablePaymentsPage"));
        }
        if (PageRouter.isGotoTagEnabled("utilityTopUpPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility_topup, R.string.payments_recharges_title, "utilityTopUpPage"));
        }
        if (PageRouter.isGotoTagEnabled("mobileTopUpPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_phone_topup, R.string.main_menu_payments_mobile_monthly_subscription, "mobileTopUpPage"));
        }
        if (PageRouter.isGotoTagEnabled("requestChequesPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_cheques_request, R.string.bottom_menu_operations_cheque_requisition, "requestChequesPage"));
        }
        if (PageRouter.isGotoTagEnabled("savingsSubscriptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_term_deposit_apply, R.string.savings_constitution_details_short_title, "savingsSubscriptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
        if (PageRouter.isGotoTagEnabled("exportDataPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_export_data, R.string.exportData_title, "exportDataPage"));
        }
    }

    /**
     * Selected for all five transfer pages (own account, domestic, same bank, other bank and
     * garlaNixTransferPage); it yields up to seven entries.
     */
    private void buildAccountTransferOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("ownAccountTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_transfer_own_accounts, R.string.main_menu_transfers_my_accounts, "ownAccountTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("sameBankTransferPage")) {
            operationItems.add(new OperationItem(R.mipmap.ic_launcher, R.string.main_menu_transfers_same_bank, "sameBankTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("otherBankTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_transfer_other_bank, R.string.main_menu_transfers_other_banks, "otherBankTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("garlaNixTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_social_banking, R.string.garlaNix_screenTitle, "garlaNixTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("currentAccountDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
        if (PageRouter.isGotoTagEnabled("exportDataPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_export_data, R.string.exportData_title, "exportDataPage"));
        }
    }

    /**
     * Selected for pendingOperationsListPage.
     */
    private void buildPendingListOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("pendingOperationsListPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_pending, R.string.pending_operations_title, "pendingOperationsListPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for pendingOperationsBulkPage. It uses the same label as the list variant but the
     * bulk goto tag.
     */
    private void buildPendingBulkOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("pendingOperationsBulkPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_pending, R.string.pending_operations_title, "pendingOperationsBulkPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for exportDataPage.
     */
    private void buildMessagesOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("messagesPage")) {
            operationItems.add(new OperationItem(R.drawable.message_list_unread, R.string.messages_title, "messagesPage"));
        }
        if (PageRouter.isGotoTagEnabled("exportDataPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_export_data, R.string.exportData_title, "exportDataPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for debitCardDetailsPage, prepaidCardDetailsPage and no other page.
     */
    private void buildCardCancelOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("cardCancelationPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_card_cancel, R.string.main_menu_cards_cancel_card, "cardCancelationPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for requestChequesPage.
     */
    private void buildChequeOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("requestChequesPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_cheques_request, R.string.bottom_menu_operations_cheque_requisition, "requestChequesPage"));
        }
        if (PageRouter.isGotoTagEnabled("issuedChequesPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_cheques_issued, R.string.main_menu_cheques_issued_cheques, "issuedChequesPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Used for savingAccountTransactionsPage and savingAccountDetailsPage.
     */
    private void buildSavingsOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("savingsSubscriptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_term_deposit_apply,
                    R.string.bottom_menu_operations_saving_constitution, "savingsSubscriptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for savingsSubscriptionPage. It differs from buildSavingsOperations by its first
     * label and the extra savings-details entry.
     */
    private void buildSavingsDetailsOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("savingsSubscriptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_term_deposit_apply,
                    R.string.savings_constitution_details_short_title, "savingsSubscriptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("savingAccountDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_term_deposit_details, R.string.savings_savings_details_title, "savingAccountDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for transactionCartPage.
     */
    private void buildCartOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("transactionCartPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_cart, R.string.transactionCart_title, "transactionCartPage"));
        }
        if (PageRouter.isGotoTagEnabled("ownAccountTransferPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_transfer_own_accounts, R.string.main_menu_transfers_my_accounts, "ownAccountTransferPage"));
        }
        if (PageRouter.isGotoTagEnabled("currentAccountTransactionsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details,
                    R.string.bottom_menu_operations_checking_account_transaction, "currentAccountTransactionsPage"));
        }
        if (PageRouter.isGotoTagEnabled("savingsSubscriptionPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_term_deposit_apply, R.string.savings_constitution_details_short_title,
                    "savingsSubscriptionPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for utilityPaymentsPage.
     */
    private void buildUtilityOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("utilityPaymentsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_services_payment, "utilityPaymentsPage"));
        }
        if (PageRouter.isGotoTagEnabled("currentAccountDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Selected for utilityTopUpPage.
     */
    private void buildTopUpOperations() {
        operationItems = new ArrayList<OperationItem>();
        if (PageRouter.isGotoTagEnabled("utilityTopUpPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_payment_utility_topup, R.string.payments_recharges_title, "utilityTopUpPage"));
        }
        if (PageRouter.isGotoTagEnabled("currentAccountDetailsPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));
        }
        if (PageRouter.isGotoTagEnabled("dashboardPage")) {
            operationItems.add(new OperationItem(R.drawable.tr_other_home, R.string.main_menu_homepage, "dashboardPage"));
        }
    }

    /**
     * Asks for a favourite name and, once the dialog confirms it, builds the insert request from
     * insertFavouriteData plus the typed name. insertFavouriteData is set only when the document
     * factory received a non-null favourite object, so this tab depends on one.
     */
    private void showAddFavouriteDialog() {
        CustomEditTextDialog.TextConfirmListener listener = new CustomEditTextDialog.TextConfirmListener() {
            @Override
            public void onTextConfirmed(String text) {
                // Argument order: CLASS_HASH, a null, then the operation id, account number, own
                // account, the typed text as the favourite's name, and the destination.
                InsertFavouriteInput insertFavouriteInput = new InsertFavouriteInput(CLASS_HASH, null,
                        insertFavouriteData.getOperationId(), insertFavouriteData.getNumberAccount(),
                        insertFavouriteData.getOwnAccount(), text, insertFavouriteData.getDestin());
                insertFavoritePresenter.insertFavorite(insertFavouriteInput);
            }
        };

        CustomEditTextDialog dialog = CustomEditTextDialog.newInstance(CustomEditText.InputType.anyString,
                getResources().getString(R.string.general_favorite),
                getResources().getString(R.string.edit_favorite_add_name)
                , getResources().getString(R.string.error_invalid_option), null, listener);

        // The favourite name must not be empty
        ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(rule);
        // The single rule is wrapped in a GenericValidator that the dialog applies to its input.
        dialog.setValidator(new GenericValidator(rules));
        dialog.show(getFragmentManager(), CustomEditTextDialog.TAG);
    }

    // Fills the operations offered in the menu for the given page
    private void openOperationPage(String gotoTag) {
        // Several tags share a builder; for example, all five transfer pages use
        // buildAccountTransferOperations. A tag with no case leaves operationItems unchanged. The
        // tag must be non-null, since a String switch dereferences it.
        switch (gotoTag) {
            case "ownAccountTransferPage":
                buildAccountTransferOperations();
                break;
            case "mobileTopUpPage":
                buildMobileTopUpOperations();
                break;
            case "creditCardPaymentPage":
                buildCreditCardPaymentOperations();
                break;
            case "domesticTransferPage":
                buildAccountTransferOperations();
                break;
            case "sameBankTransferPage":
                buildAccountTransferOperations();
                break;
            case "creditCardTransactionsPage":
            case "creditCardDetailsPage":
                buildCardOperations();
                break;
            case "debitCardDetailsPage":
                buildCardCancelOperations();
                break;
            case "creditCardChangePaymentOptionPage":
                buildPaymentOptionOperations();
                break;
            case "currentAccountTransactionsPage":
            case "currentAccountDetailsPage":
                buildTransferOperations();
                break;
            case "prepaidCardDetailsPage":
                buildCardCancelOperations();
                break;
            case "creditCardChangeCreditLimitPage":
                buildCreditLimitOperations();
                break;
            case "garlaNixTransferPage":
                buildAccountTransferOperations();
                break;
            case "otherBankTransferPage":
                buildAccountTransferOperations();
                break;
            case "configurablePaymentsPage":
                buildSpecialServicesOperations();
                break;
            case "loanAccountTransactionsPage":
            case "loanDetailsPage":
                buildLoanOperations();
                break;
            case "loanPaymentsPlanPage":
                buildLoanDetailsOperations();
                break;
            case "exportDataPage":
                buildMessagesOperations();
                break;
            case "pendingOperationsListPage":
                buildPendingListOperations();
                break;
            case "pendingOperationsBulkPage":
                buildPendingBulkOperations();
                break;
            case "securityQuestionsPage":
            case "cardCancelationPage":
            case "changeAccessCodePage":
            case "forgetDataPage":
                buildHomeOnlyOperations();
                break;
            case "requestChequesPage":
                buildChequeOperations();
                break;
            case "utilityPaymentsPage":
                buildUtilityOperations();
                break;
            case "savingsSubscriptionPage":
                buildSavingsDetailsOperations();
                break;
            case "savingAccountTransactionsPage":
            case "savingAccountDetailsPage":
                buildSavingsOperations();
                break;
            case "utilityTopUpPage":
                buildTopUpOperations();
                break;
            case "transactionCartPage":
                buildCartOperations();
                break;
        }
    }

    private void readArguments(Bundle args) {
        // Read unconditionally, so page is null for branch instances.
        page = (ApplicationPage) args.getSerializable(CURRENT_PAGE_TAG);
        bottomTabTypes = new ArrayList<>();
        // This local list shadows the field; the field, reset just above, receives the converted
        // codes. Example: [1, 42] becomes [Operations, Unspecified], and only the Operations tab
        // is drawn.
        ArrayList<Integer> bottomTabTypes = (ArrayList<Integer>) args.getSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG);
        if (bottomTabTypes != null) {
            for (Integer item : bottomTabTypes) {
                this.bottomTabTypes.add(BottomTabType.fromValue(item));
            }
        }

        // Each optional value is copied only when its key holds a non-null value, so absent keys
        // leave the field at its default null.
        if (args.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType = (PdfType) args.getSerializable(PDF_TYPE_TAG);
        }

        if (args.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType = (EmailType) args.getSerializable(EMAIL_TYPE_TAG);
        }

        if (args.getString(OPERATION_ID_TAG) != null) {
            operationId = args.getString(OPERATION_ID_TAG);
        }

        if (args.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            pdfDetails = (PdfAccountDetailsObject) args.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }

        if (args.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            pdfTransaction = (PdfAccountTransactionObject) args.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }

        if (args.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            emailOperation = (EmailOperationObject) args.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }

        if (args.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            emailAttachment = (EmailAttachmentObject) args.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }

        if (args.getSerializable(INSERT_FAVOURITE_OBJECT_TAG) != null) {
            // Later read by showAddFavouriteDialog; branch instances never set it.
            insertFavouriteData = (InsertFavouriteObject) args.getSerializable(INSERT_FAVOURITE_OBJECT_TAG);
        }

        if (args.getString(EMAIL_TO_TEXT_TAG) != null) {
            emailAddress = args.getString(EMAIL_TO_TEXT_TAG);
        }
        if (args.getString(NUMBER_TO_CALL_TEXT_TAG) != null) {
            phoneNumber = args.getString(NUMBER_TO_CALL_TEXT_TAG);
        }

        if (args.getSerializable(ADDRESS_MAP_TAG) != null) {
            // branchAddress feeds openDirections, just as emailAddress and phoneNumber above feed
            // sendEmail and callNumber.
            branchAddress = (CustomBranchAddress) args.getSerializable(ADDRESS_MAP_TAG);
        }
    }

    private void openDirections() {
        // Nothing happens when no address argument was given.
        if (branchAddress != null) {
            String latitude = branchAddress.getLatitude();
            String longitude = branchAddress.getLongitude();

            // %s inserts the coordinate strings as they are: latitude "0.31" and longitude "32.58"
            // give geo:0,0?q=0.31,32.58, which asks a map app to search for that point.
            @SuppressLint("DefaultLocale") Uri gmmIntentUri = Uri.parse(String.format("geo:0,0?q=%s,%s", latitude, longitude));

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            // The chooser lets the user pick which installed app handles the URI.
            startActivity(Intent.createChooser(mapIntent, "Get directions"));

        }
    }

    @SuppressLint("MissingPermission")
    private void callNumber() {
        // Skips when no number was supplied or it is empty.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is checked before starting it.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));

            if (PermissionHelper.arePermissionsGranted(Manifest.permission.CALL_PHONE)) {
                getContext().startActivity(intent);
            } else {
                // Only requests the permission; the call is placed on a later tap, once the check
                // above passes.
                insertFavoritePresenter.getValidatePermissions().addPermission(Manifest.permission.CALL_PHONE).request();
            }
        }
    }

    @Override
    public void onInsertFailed(String s, ErrorObj errorObj) {
        // Shows the failure message in an error dialog.
        showErrorDialog(s);
    }

    @Override
    public void onInsertSuccess(ResponseGeneric response) {
        // A response that arrives here can still carry a false result. That case is reported with
        // the generic add-favourite error rather than a server message.
        if (response.getResult()) {
            // Runs only when the result is true, before the success message, for the favourites
            // path.
            NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
            showSuccessDialog(getResources().getString(R.string.edit_favorite_add_success));
        } else {
            showErrorDialog(getResources().getString(R.string.error_favorites_add));
        }
    }

    @Override
    public void showLoading() {
        // Needs an attached activity, since getActivity supplies the fragment manager.
        loadingDialog.show(getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
