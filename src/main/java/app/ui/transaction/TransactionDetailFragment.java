/*
 * Shows the detail screen for one item passed as the serialized "statement" argument: account,
 * card or credit statements, cart items, operations, cheque books, loan payments, check
 * transactions and authorization holders. A static factory stores the item in the arguments.
 * onCreateView, or onStatementReady when status colours must be fetched first, runs loadArguments,
 * which picks a show method by the item's runtime type. That method fills the header views and
 * builds the details list and lastDetailIndex. notifyDetailsReady turns the list into a single
 * section, and showDetails places a child fragment that renders it. setupBottomMenu adds share or
 * action buttons chosen by which source field is set.
 */
package app.ui.transaction;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItemValues;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizationsDetail;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomMenuDialogFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.CardAccountStatement;
import com.obledor.android.dfcumobile.objects.CheckTransaction;
import com.obledor.android.dfcumobile.objects.CreditAccountStatement;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.loanCalculation.LoanSimulationValues;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.bulk.ui.BulkApprovalListFragment;
import app.dashboard.dialogs.TransactionDetailsFragment;
import app.filter.PageRouter;
import app.model.schedule.ScheduledOrdersDetailOutput;
import app.operations2.OperationAuthorizeDetailOutput;
import app.payload.EmailAttachmentObject;
import app.payload.EmailOperationObject;
import app.payload.PdfAccountDetailsObject;
import app.payload.PdfShareObject;
import app.ui.BlurHelper;
import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;
import app.ui.OperationDetailHolder;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import callbacks.DetailCallback;
import callbacks.DialogListener;
import app.listener.StatementListener;

import text.TextChecks;

import callbacks.ActionCallback;

import broadcast.LocalBroadcastHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionDetailFragment extends BaseFragment implements ImageLoadingListener, StatementListener {

    /**
     * Used as the tag when the loan-simulation share dialog is shown.
     */
    private static final String TAG = TransactionDetailFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = TransactionDetailFragment.class.hashCode();
    /**
     * Static, so every instance shares it. newStatementInstance and newScheduledInstance overwrite
     * it, and the show methods read it when they run, so the latest factory call decides whether
     * amounts get sign colours.
     */
    private static Boolean hideAmountColor = false;
    /**
     * Static like hideAmountColor and written only by newStatementInstance. setupBottomMenu reads
     * it to decide whether operation results get a cancel button and cart items get delete and
     * edit buttons.
     */
    private static Boolean showActions = true;
    /**
     * loadArguments sets whichever source field matches the argument's runtime type.
     * setupBottomMenu tests these fields in its own fixed order to choose the menu.
     */
    private AccountTransaction accountTransaction;
    private CardTransaction cardTransaction;
    private CartTransactionItem cartTransactionItem;
    private ChequeBook chequeBook;
    /**
     * Header views looked up once in onCreateView. Every show method writes to them, so
     * loadArguments must not run before the lookups.
     */
    private ImageView iconView;
    private ImageView backgroundImageView;
    private TextView descriptionView;
    private TextView amountView;
    /**
     * Written only by showPendingOperation, which shows or hides it depending on whether the
     * operation is cancelled.
     */
    private TextView statusView;


    /**
     * Creator, creation-date and effective-date views, filled only by showPendingOperation from
     * the wrapper's detail result.
     */
    private TextView createdByView;
    private TextView createdDateView;
    private TextView updatedDateView;

    private CardAccountStatement cardAccountStatement;
    private Operation operation;
    /**
     * Backs the scheduled-transfer view; its favourite also feeds the single "use" button in
     * setupBottomMenu.
     */
    private OperationDetailHolder operationDetailHolder;

    private CheckTransaction checkTransaction;

    private CreditAccountStatement creditAccountStatement;
    private LoanPayment loanPayment;
    /**
     * Set only when the argument itself is an operations detail result. showPendingOperation uses
     * a local of the same name for the wrapper's result and leaves this field as it is.
     */
    private ResponseOperationDetail.ResponseOperationsDetailResult operationDetailResult;
    private OperationDetail2 operationDetailWrapper;
    private OperationDetail operationDetail;
    /**
     * Source for showTransactionWithAuthorizations. showAuthorizations and getAuthorizations read
     * it without a null check, so it must be set before they run.
     */
    private OperationAuthorizeDetailOutput authorizationsHolder;
    private ResponseLoanSimulation.ResponseLoanSimulationResult loanSimulationResult;
    /**
     * Cached in onCreateView and used by showDetails, so showDetails can only run after the view
     * is created.
     */
    private FragmentManager childFragmentManager;
    private FrameLayout bottomMenuContainer;
    private TextView currencyView;
    private LoanProduct loanProduct;
    /**
     * Looked up by showPendingOperation just before it calls addAuthorizers. addAuthorizers
     * changes their visibility, so the lookups must come first.
     */
    private TextView noAuthorizationsView;
    private LinearLayout previousAuthorizationsLayout;
    /**
     * Closes the detail in landscape instead of finishing the activity. It is set through
     * setNavigator and must be set before any landscape close runs.
     */
    private DialogListener navigator;
    /**
     * Rows of the detail list. Each show method replaces it with a new list and keeps
     * lastDetailIndex equal to its size minus one, or -1 when empty.
     */
    private ArrayList<ObjectDetailValue> details;
    /**
     * Built by notifyDetailsReady with one entry, the index of the last row, next to one empty
     * title. All rows therefore form a single untitled section.
     */
    private ArrayList<Integer> detailSections;
    private ArrayList<String> detailTitles;
    /**
     * Set by several setupBottomMenu branches. showBottomMenu passes it as page data when a page
     * name is present.
     */
    private String accountNumber;

    private int lastDetailIndex;
    /**
     * Set by setupBottomMenu and read by showBottomMenu to decide which tabs appear and in what
     * order.
     */
    private boolean useFavourite = false;
    private boolean sharePdf = false;
    private boolean shareEmail = false;
    private boolean shareSystem = false;
    private boolean showOperations = false;
    private String pageName;
    /**
     * Share settings handed to the bottom tabs. Operation branches send an operation id with
     * OperationEmail and OperationPDF; detail branches send the details list with AttachmentEmail
     * and DetailsPDF.
     */
    private BottomTabsController.EmailType emailActionType = null;
    private BottomTabsController.PdfType pdfActionType = null;
    private String operationId;
    private EmailAttachmentObject attachmentDetails = null;
    private EmailOperationObject operationAttachment = null;
    private PdfAccountDetailsObject detailAttachment = null;
    private PdfShareObject shareAttachment = null;

    /**
     * scrollView is the inflated root, and every later view lookup goes through it. loadingLayout
     * is the details overlay toggled together with the inner loading view.
     */
    private SuperRelativeLayout loadingLayout;
    private ScrollView scrollView;

    /**
     * Fills the header from an operations detail result. The title and the icon both come from
     * FavouriteIcons, keyed by the result's transaction id.
     */
    private void showOperationResult() {
        String title = FavouriteIcons.getTypeTitle(MobileApplicationClass.getInstance().getUiContext(), operationDetailResult.getTransactionId());
        String amount = CurrencyFormatter.formatCurrency(operationDetailResult.getTransactionValue(), operationDetailResult.getTransactionCurrency(), true,true);
        String currency = operationDetailResult.getTransactionCurrency();

        descriptionView.setText(title);
        amountView.setText(amount);
        currencyView.setText(currency);

        iconView.setImageResource(FavouriteIcons.getIconResource(getContext(),null,operationDetailResult.getTransactionId(),false,false));
        // The same icon id is resolved a second time to decode a bitmap, which is blurred for the
        // background.
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), FavouriteIcons.getIconResource(getContext(),null,operationDetailResult.getTransactionId(),false,false));
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);

        // Rows come only from customer-visible contact values with a non-empty label value. For
        // example, five values with two hidden or empty give three rows and lastDetailIndex 2.
        details = new ArrayList<>();
        lastDetailIndex=-1;

        for(ContactDetailValue detailValue : operationDetailResult.getContactDetailValues()) {
            if (detailValue.getCustomerVisible() && detailValue.getLabelValue() != null && !detailValue.getLabelValue().isEmpty()) {
                details.add(new ObjectDetailValue(detailValue.getTransactionLabelDescription(), detailValue.getLabelValue()));
                lastDetailIndex++;
            }
        }
        // notifyDetailsReady also hides the loading overlays, so no separate hide is needed here.
        notifyDetailsReady();
    }

    /**
     * Fills the authorizations block for an authorization holder. With no combinations the whole
     * block is hidden and nothing else changes. Otherwise the grade sets are joined with the
     * localized general_or text. Granted authorizations are then listed, or the no-authorizations
     * text shows instead.
     */
    private void showAuthorizations() {
        OperationAuthorizeDetailOutput holder =  authorizationsHolder;
        List<Combination> typeList = holder.getCombinations();
        LinearLayout operationAuthorizationsView = scrollView.findViewById(R.id.operation_authorization_ll);
        if (typeList == null || typeList.isEmpty()) {
            operationAuthorizationsView.setVisibility(View.GONE);
            return;
        }
        operationAuthorizationsView.setVisibility(View.VISIBLE);
        TextView authorizationsTypeView = scrollView.findViewById(R.id.authorization_types);
        TextView withoutAuthorizationsView = scrollView.findViewById(R.id.text_without_authorizations);
        LinearLayout previousAuthorizations = scrollView.findViewById(R.id.previous_authorizations);
        StringBuilder typeString = new StringBuilder();
        // Every grade set except the last is followed by a space, the general_or text and another
        // space. For example, sets A, B and C give "A <or> B <or> C", where <or> is the localized
        // string.
        for (int i = 0; i < typeList.size(); ++i) {
            if (i == typeList.size() - 1) {
                typeString.append(typeList.get(i).getGradeSet());
            } else {
                typeString.append(String.format("%s %s ", typeList.get(i).getGradeSet(), getString(R.string.general_or)));
            }
        }
        authorizationsTypeView.setText(typeString);
        // Only entries flagged by getAnAuthorization reach this list, so a holder whose
        // authorizations are all unflagged shows the no-authorizations text.
        List<Authorization> authorizations = getAuthorizations();
        if (authorizations != null && authorizations.size() > 0) {
            previousAuthorizations.setVisibility(View.VISIBLE);
            withoutAuthorizationsView.setVisibility(View.GONE);
            addAuthorizations(authorizations);
        } else {
            previousAuthorizations.setVisibility(View.GONE);
            withoutAuthorizationsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isCartCounterEnabled() {
        return super.isCartCounterEnabled();
    }

    /**
     * Opens the favourite's page in place only on the private activity in landscape. In every
     * other case the favourite goes back to the caller as the "use" extra with result code 2, and
     * the activity finishes.
     */
    private void returnFavourite(Favourite favourite) {

        // The single & evaluates both operands, so isPortrait is called even when the class-name
        // test fails.
        if (getActivity().getLocalClassName().equalsIgnoreCase(PrivateActivity.class.getCanonicalName()) & !isPortrait()) {
            openFavouritePage(favourite);
        } else {
            Intent selectIntent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable("use", favourite);
            selectIntent.putExtras(bundle);
            // Result code 2 is what the caller receives with the favourite; the activity then
            // finishes right away.
            getActivity().setResult(2, selectIntent);

            getActivity().finish();
        }
    }

    /**
     * Collects tab ids in a fixed order: operations, PDF, email, system share, use favourite. The
     * order of these flags therefore decides the order of the tabs.
     */
    private void showBottomMenu() {
        ArrayList<Integer> tabList = new ArrayList<>();
        if (showOperations) {
            tabList.add(BottomTabsController.BottomTabType.Operations.getValue());
        }
        if (sharePdf) {
            tabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        }
        if (shareEmail) {
            tabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        }
        if (shareSystem) {
            tabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        if (useFavourite) {
            tabList.add(BottomTabsController.BottomTabType.UseFavourite.getValue());
        }


        // With pageName set, the page comes from PageRouter and carries the current accountNumber
        // as page data. Otherwise a bare page with a single zero entry is built.
        ApplicationPage page;
        if (pageName != null) {
            page = PageRouter.getPageByTag(pageName);
            PageData pageData = new PageData(null, null, accountNumber, null, null);
            page.setPageData(pageData);
        } else {
            page = new ApplicationPage(null, new int[]{0}, null, null, null, null, false);
        }
        // All attachment objects prepared by setupBottomMenu are passed at once; those not set for
        // the current branch stay null.
        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(
                page,
                tabList,
                pdfActionType,
                emailActionType,
                operationId,
                detailAttachment,
                shareAttachment,
                operationAttachment,
                attachmentDetails,
                null
        );

        // replace swaps out whatever is in the bottom menu container, so repeated calls leave
        // exactly one menu there.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController)
                .commit();
    }

    /**
     * Picks the menu from the first set source field: operation, cheque book, wrapper, scheduled
     * holder, account transaction, credit statement, card transaction, card statement, loan
     * payment, operation result, loan simulation, cart item. Operation results and cart items also
     * need showActions. If none is set, as before arguments load, nothing is committed. Check
     * transactions, plain operation details and authorization holders match no branch and get no
     * menu.
     */
    private void setupBottomMenu() {
        if (operation != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.OperationEmail;
            pdfActionType = BottomTabsController.PdfType.OperationPDF;
            operationId = operation.getOperationId();
            accountNumber = operation.getAccountNumber();
            // The email is tied to the operation id alone; no detail rows are attached for
            // operations.
            operationAttachment = new EmailOperationObject(null, operationId);
            showBottomMenu();
        } else if (this.chequeBook != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            // Cheque books share their detail rows without an account number in the PDF. They hold
            // the details list object that is current at this call.
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.cheques_consult_details), details);
            detailAttachment = new PdfAccountDetailsObject(details, null, getString(R.string.cheques_consult_details));

            showBottomMenu();
        } else if (operationDetailWrapper != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.OperationEmail;
            pdfActionType = BottomTabsController.PdfType.OperationPDF;
            // The wrapper's inner operation is read directly for its id and account, so it must be
            // non-null here.
            operationId = operationDetailWrapper.getOperation().getOperationId();
            accountNumber = operationDetailWrapper.getOperation().getAccountNumber();
            operationAttachment = new EmailOperationObject(null, operationId);

            showBottomMenu();
        } else if (operationDetailHolder != null) {
            // Scheduled transfers get a single "use" button instead of share tabs; it hands the
            // holder's favourite to returnFavourite.
            ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();

            ActionCallback favouriteCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    returnFavourite(operationDetailHolder.getFavourite());
                }
            };
            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.general_use),
                            favouriteCallback,
                            R.drawable.bb_favourite
                    )
            );
            // SelectionTabsFragment takes the place of BottomTabsController in the same container,
            // so only one kind of menu is present at a time.
            SelectionTabsFragment menu = SelectionTabsFragment.newInstance(buttons);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, menu)
                    .commit();
        } else if (accountTransaction != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            // The transactional account number labels both the page data and the PDF.
            accountNumber = accountTransaction.getTransactionalAccountNumber();
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.my_accounts_details), details);
            detailAttachment = new PdfAccountDetailsObject(details, accountTransaction.getTransactionalAccountNumber(), getString(R.string.my_accounts_details));
            showBottomMenu();
        } else if (creditAccountStatement != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            accountNumber = creditAccountStatement.getNumber();
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.my_accounts_details), details);
            detailAttachment = new PdfAccountDetailsObject(details, creditAccountStatement.getNumber(), getString(R.string.my_accounts_details));
            showBottomMenu();
        } else if (cardTransaction != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.my_accounts_details), details);
            detailAttachment = new PdfAccountDetailsObject(details, null, getString(R.string.my_accounts_details));
            showBottomMenu();
        } else if (cardAccountStatement != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            accountNumber = cardAccountStatement.getNumber();
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.my_accounts_details), details);
            detailAttachment = new PdfAccountDetailsObject(details, cardAccountStatement.getNumber(), getString(R.string.my_accounts_details));

            showBottomMenu();
        } else if (loanPayment != null) {
            shareSystem = true;
            shareEmail = true;
            sharePdf = true;
            emailActionType = BottomTabsController.EmailType.AttachmentEmail;
            pdfActionType = BottomTabsController.PdfType.DetailsPDF;
            // For loan payments the installment number stands in for the account number in the
            // page data and the PDF.
            accountNumber = loanPayment.getInstallmentNumber();
            attachmentDetails = new EmailAttachmentObject(null, getString(R.string.loans_financial_plan_title), details);
            detailAttachment = new PdfAccountDetailsObject(details, loanPayment.getInstallmentNumber(), getString(R.string.loans_financial_plan_title));

            showBottomMenu();
        } else if (operationDetailResult != null && showActions) {


            // Operation results offer only a cancel-order button, which first asks for
            // confirmation through confirmCancel.
            ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();

            ActionCallback cancelCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    confirmCancel();
                }
            };
            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.standing_orders_cancel_order),
                            cancelCallback,
                            R.drawable.bb_delete
                    )
            );

            SelectionTabsFragment menu = SelectionTabsFragment.newInstance(buttons);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, menu)
                    .commit();
        } else if (loanSimulationResult != null) {
            ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();

            // The share content is built when tapped, not here. The attachments are rebuilt from
            // the details list as it is at that moment. loanProduct is read for the PDF, so it
            // must be set by then.
            ActionCallback shareCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    attachmentDetails = new EmailAttachmentObject(null, getString(R.string.credit_simulation_title), details);
                    detailAttachment = new PdfAccountDetailsObject(details, loanProduct.getProductId(), getString(R.string.credit_simulation_title));
                    ApplicationPage page = new ApplicationPage(null, new int[]{0}, null, null, null, null, false);

                    ArrayList<Integer> tabList = new ArrayList<>();
                    tabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
                    tabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
                    tabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

                    // Shows a share dialog with PDF, email and system tabs on the fragment
                    // manager, under TAG.
                    BottomMenuDialogFragment.newInstance(
                            page,
                            BottomMenuDialogFragment.MenuType.Share.getValue(),
                            BottomTabsController.PdfType.DetailsPDF,
                            BottomTabsController.EmailType.AttachmentEmail,
                            operationId,
                            detailAttachment,
                            null,
                            null,
                            attachmentDetails,
                            tabList,
                            null
                    ).show(getFragmentManager(), TAG);
                }
            };

            // The adjust button leaves the detail: it finishes the activity in portrait, or asks
            // the navigator to close the detail in landscape.
            ActionCallback settingsCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    if (isPortrait()) {
                        getActivity().finish();
                    } else {
                        navigator.closeDetail();
                    }
                }
            };

            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.general_share),
                            shareCallback,
                            R.drawable.bb_share
                    )
            );
            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.bottom_menu_credit_solutions_credit_solutions_adjust),
                            settingsCallback,
                            R.drawable.bb_calculate
                    )
            );

            SelectionTabsFragment menu = SelectionTabsFragment.newInstance(buttons);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, menu)
                    .commit();
        } else if (cartTransactionItem != null && showActions) {

            // Delete and edit do not change the item here. Each one broadcasts a named local
            // action for a receiver registered elsewhere, then closes the detail the same way as
            // the adjust button.
            ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();
            ActionCallback deleteCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    // The broadcast carries no extras, so the receiver must already know which
                    // cart item is open.
                    LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("deleteCartTransactionItem"));
                    if (isPortrait()) {
                        getActivity().finish();
                    } else {
                        navigator.closeDetail();
                    }
                }
            };
            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.general_delete),
                            deleteCallback,
                            R.drawable.bb_delete
                    )
            );

            ActionCallback editCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("editCartTransactionItem"));
                    if (isPortrait()) {
                        getActivity().finish();
                    } else {
                        navigator.closeDetail();
                    }
                }
            };
            buttons.add(
                    new SelectionTabsIconButtonObject(
                            getResources().getString(R.string.general_edit),
                            editCallback,
                            R.drawable.bb_edit
                    )
            );

            SelectionTabsFragment menu = SelectionTabsFragment.newInstance(buttons);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, menu)
                    .commit();
        }
    }


    /**
     * Reads the "statement" argument and stores it in the field matching its runtime type, then
     * calls that type's show method. Nothing happens without arguments or with a null value. The
     * show methods write to header views, so onCreateView's lookups must be done first.
     * onStatementRefresh calls this again, which rebuilds the header and details from the same
     * argument.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            // Every factory stores its item under this same key, so the runtime type alone tells
            // the branches apart.
            Serializable tmp = getArguments().getSerializable("statement");
            if (tmp != null) {
                if (tmp instanceof AccountTransaction) {
                    accountTransaction = (AccountTransaction) tmp;

                    showAccountTransaction();
                } else if (tmp instanceof CardTransaction) {
                    cardTransaction = (CardTransaction) tmp;

                    showCardTransaction();
                } else if (tmp instanceof CartTransactionItem) {
                    cartTransactionItem = (CartTransactionItem) tmp;

                    showCartItem();
                } else if (tmp instanceof CreditAccountStatement) {
                    creditAccountStatement = (CreditAccountStatement) tmp;

                    showCreditStatement();
                } else if (tmp instanceof Operation) {
                    operation = (Operation) tmp;

                    showOperation();
                } else if (tmp instanceof OperationDetail2) {
                    operationDetailWrapper = (OperationDetail2) tmp;

                    showPendingOperation();
                } else if (tmp instanceof OperationDetailHolder) {
                    operationDetailHolder = (OperationDetailHolder) tmp;

                    showScheduledTransfer();
                } else if (tmp instanceof CardAccountStatement) {
                    cardAccountStatement = (CardAccountStatement) tmp;

                    showCardStatement();
                } else if (tmp instanceof ChequeBook) {
                    this.chequeBook = (ChequeBook) tmp;

                    showChequeBook();
                } else if (tmp instanceof LoanPayment) {
                    loanPayment = (LoanPayment) tmp;

                    showLoanPayment();
                } else if (tmp instanceof CheckTransaction) {
                    checkTransaction = (CheckTransaction) tmp;

                    showCheckTransaction();
                } else if (tmp instanceof ResponseOperationDetail.ResponseOperationsDetailResult) {
                    operationDetailResult = (ResponseOperationDetail.ResponseOperationsDetailResult) tmp;

                    showOperationResult();
                } else if (tmp instanceof OperationDetail) {
                    operationDetail = (OperationDetail) tmp;

                    showOperationDetail();
                } else if (tmp instanceof OperationAuthorizeDetailOutput) {
                    authorizationsHolder = (OperationAuthorizeDetailOutput) tmp;

                    showTransactionWithAuthorizations();
                }
            }
        }
    }

    /**
     * Returns a new list of the holder's authorizations flagged by getAnAuthorization, in their
     * original order. The list is empty when none are flagged.
     */
    private List<Authorization> getAuthorizations() {
        List<Authorization> authorizations = new ArrayList<>();

        // Iterates the holder's list directly, so authorizationsHolder and its list must be
        // non-null.
        for (Authorization authorization : authorizationsHolder.getAuthorizations()) {
            if (authorization.getAnAuthorization()) {
                authorizations.add(authorization);
            }
        }

        return authorizations;
    }

    /**
     * Opens the page whose tag matches the favourite's numeric type, passing the favourite as page
     * data. Any type not listed opens nothing.
     */
    private void openFavouritePage(Favourite f) {
        PageData p = new PageData(null, f, null, null, null);

        switch (f.getType()) {
            case 3:
                PageRouter.navigate((BaseActivity) getActivity(), "utilityPaymentsPage", p, false);
                break;
            case 4:
                PageRouter.navigate((BaseActivity) getActivity(), "ownAccountTransferPage", p, false);
                break;
            case 5:
                PageRouter.navigate((BaseActivity) getActivity(), "sameBankTransferPage", p, false);
                break;
            case 6:
                PageRouter.navigate((BaseActivity) getActivity(), "otherBankTransferPage", p, false);
                break;
            case 163:
                PageRouter.navigate((BaseActivity) getActivity(), "configurablePaymentsPage", p, false);
                break;
            case 168:
                PageRouter.navigate((BaseActivity) getActivity(), "utilityTopUpPage", p, false);
                break;
            case 974:
                PageRouter.navigate((BaseActivity) getActivity(), "mobileTopUpPage", p, false);
                break;
            default:
                break;
        }
    }

    /**
     * Only a loan simulation result gets arguments; the account, product, calculation values and
     * frequency text are stored next to it. Any other object leaves the fragment without
     * arguments, and loadArguments then does nothing. This factory leaves hideAmountColor and
     * showActions unchanged.
     */
    public static TransactionDetailFragment newLoanSimulationInstance(Object statement, CustomerProduct account, LoanProduct product, LoanSimulationValues values, String frequency) {
        TransactionDetailFragment instance = new TransactionDetailFragment();
        Bundle args = new Bundle();

        if (statement instanceof ResponseLoanSimulation.ResponseLoanSimulationResult) {
            args.putSerializable("statement", (ResponseLoanSimulation.ResponseLoanSimulationResult) statement);
            args.putSerializable("accountSelected", account);
            args.putSerializable("loanProductSelected", product);
            args.putSerializable("loanCalculationValues", values);
            args.putSerializable("loanCalculationFrequencyDescription", frequency);
            instance.setArguments(args);
        }

        return instance;
    }

    /**
     * Sets the static hideAmountColor and showActions before building the instance, so they also
     * apply to other instances that read them later. Each supported type is stored under
     * "statement". An unsupported object leaves the fragment without arguments.
     */
    public static TransactionDetailFragment newStatementInstance(Object statement, List<ContactDetailValue> details, boolean hideColor, boolean actions) {
        hideAmountColor = hideColor;
        showActions = actions;

        TransactionDetailFragment instance = new TransactionDetailFragment();
        Bundle args = new Bundle();

        if (statement instanceof AccountTransaction) {
            args.putSerializable("statement", (AccountTransaction) statement);
            instance.setArguments(args);
        } else if (statement instanceof CardTransaction) {
            args.putSerializable("statement", (CardTransaction) statement);
            instance.setArguments(args);
        } else if (statement instanceof CartTransactionItem) {
            args.putSerializable("statement", (CartTransactionItem) statement);
            instance.setArguments(args);
        } else if (statement instanceof CreditAccountStatement) {
            args.putSerializable("statement", (CreditAccountStatement) statement);
            instance.setArguments(args);
        } else if (statement instanceof Operation) {
            args.putSerializable("statement", (Operation) statement);
            instance.setArguments(args);
        } else if (statement instanceof OperationDetail2) {
            args.putSerializable("statement", (OperationDetail2) statement);
            instance.setArguments(args);
        } else if (statement instanceof OperationDetailHolder) {
            args.putSerializable("statement", (OperationDetailHolder) statement);
            instance.setArguments(args);
        } else if (statement instanceof Favourite) {
            // The details list is stored only for a Favourite and is cast to Serializable. A list
            // implementation that is not Serializable throws ClassCastException here.
            args.putSerializable("details", (Serializable) details);
            args.putSerializable("statement", (Favourite) statement);
            instance.setArguments(args);
        } else if (statement instanceof ChequeBook) {
            args.putSerializable("statement", (ChequeBook) statement);
            instance.setArguments(args);
        } else if (statement instanceof CardAccountStatement) {
            args.putSerializable("statement", (CardAccountStatement) statement);
            instance.setArguments(args);
        } else if (statement instanceof LoanPayment) {
            args.putSerializable("statement", (LoanPayment) statement);
            instance.setArguments(args);
        } else if (statement instanceof ScheduledOrdersDetailOutput) {
            args.putSerializable("statement", (ScheduledOrdersDetailOutput) statement);
            instance.setArguments(args);
        } else if (statement instanceof OperationDetail) {
            args.putSerializable("statement", (OperationDetail) statement);
            instance.setArguments(args);
        } else if (statement instanceof ResponseOperationDetail.ResponseOperationsDetailResult) {
            args.putSerializable("statement", (ResponseOperationDetail.ResponseOperationsDetailResult) statement);
            instance.setArguments(args);
        } else if (statement instanceof OperationAuthorizeDetailOutput) {
            args.putSerializable("statement", (OperationAuthorizeDetailOutput) statement);
            instance.setArguments(args);
        } else if (statement instanceof CheckTransaction) {
            args.putSerializable("statement", (CheckTransaction) statement);
            instance.setArguments(args);
        }

        return instance;
    }

    /**
     * Accepts only an OperationDetailHolder. It updates hideAmountColor but not showActions, which
     * keeps the value from the last newStatementInstance call.
     */
    public static TransactionDetailFragment newScheduledInstance(Object statement, boolean hideColor, DetailCallback callback) {
        hideAmountColor = hideColor;

        TransactionDetailFragment instance = new TransactionDetailFragment();
        Bundle args = new Bundle();

        if (statement instanceof OperationDetailHolder) {
            args.putSerializable("statement", (OperationDetailHolder) statement);
            instance.setArguments(args);
        }

        return instance;
    }

    /**
     * Fills the header and nine rows from an account transaction. The sign test is textual. A
     * value containing '-' gets the tr_other_income icon and the negative colour. Any other value
     * gets tr_other_outcome and the positive colour. Colours are skipped when hideAmountColor is
     * set.
     */
    private void showAccountTransaction() {
        details = new ArrayList<>();
        lastDetailIndex = -1;
        String description = accountTransaction.getDescription();
        String amount = accountTransaction.getValue();
        String currency = accountTransaction.getCurrency();
        // getValue is read without a null check, so a null value throws here.
        if (!accountTransaction.getValue().contains("-")) {
            iconView.setImageResource(R.drawable.tr_other_outcome);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_outcome);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            }
            amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
        } else {
            iconView.setImageResource(R.drawable.tr_other_income);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_income);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            }
            amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
        }

        descriptionView.setText(description);

        currencyView.setText(currency);

        // The order, document and operation numbers all come from the transaction id. The value
        // date and the effective extract date both come from the value date-time.
        String date = DateHelper.formatParsedDateTime(accountTransaction.getDateTime());
        String orderNumber = accountTransaction.getAccountTransactionId();
        String description1 = accountTransaction.getDescription();
        String amountStr = CurrencyFormatter.formatCurrency(accountTransaction.getValue(), currency, true,true) + " " + currency;
        String balanceStr = CurrencyFormatter.formatCurrency(accountTransaction.getBalance(), currency, true,true) + " " + currency;
        String dateVal = DateHelper.formatParsedDateTime(accountTransaction.getValueDateTime());
        String documentNumber = accountTransaction.getAccountTransactionId();
        String effectiveExtractDate = DateHelper.formatParsedDateTime(accountTransaction.getValueDateTime());
        String operationNumber = accountTransaction.getAccountTransactionId();
        // Every field adds exactly one row, with '-' when empty. The list therefore always has
        // nine rows and lastDetailIndex ends at 8.
        if (date != null && !date.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.general_transactions_movement_date), date));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.general_transactions_movement_date), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (orderNumber != null && !orderNumber.isEmpty()) {
            // Only the order-number row strips leading zeros; the other two rows built from the
            // same id keep them.
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number), TextFormatter.stripLeadingZeros(orderNumber)));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (documentNumber != null && !documentNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_document_number), documentNumber));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_document_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (description1 != null && !description1.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description), description1));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        // amountStr and balanceStr always end in a space and the currency, so they are never empty
        // and their '-' fallbacks never apply.
        if (!amountStr.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount), amountStr));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!balanceStr.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after), balanceStr));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (dateVal != null && !dateVal.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value), dateVal));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (effectiveExtractDate != null && !effectiveExtractDate.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_extract_date), effectiveExtractDate));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_extract_date), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (operationNumber != null && !operationNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_operation_number), operationNumber));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_operation_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }


        notifyDetailsReady();
    }

    /**
     * Wraps the current details in one untitled section ending at lastDetailIndex; nine rows give
     * sections [8] and titles [""]. It also hides the loading overlays. It does not place the list
     * fragment; showDetails does that from these fields.
     */
    private void notifyDetailsReady() {
        detailSections = new ArrayList<>();
        detailTitles = new ArrayList<>();
        detailSections.add(lastDetailIndex);
        detailTitles.add("");
        hideLoading();
    }

    /**
     * Lists each authorizer flagged by getAnAuthorization as an inflated row. The layout is
     * cleared first, so a second call does not duplicate rows. With no flagged authorizer, the
     * layout is hidden and the no-authorizations text shown. It returns early when detached,
     * because the inflater comes from the activity.
     */
    private void addAuthorizers(OperationAuthorizationsDetail operationAuthorizationsDetail) {
        if (this.getActivity() == null) {
            return;
        }
        LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        boolean hasAuthorization = false;
        previousAuthorizationsLayout.removeAllViews();
        for (OperationAuthorizer authorizer : operationAuthorizationsDetail.getAuthorizerList()) {
            if (!authorizer.getAnAuthorization()) {
                continue;
            }
            hasAuthorization = true;
            // Inflating with a null parent ignores the row's root layout params; addView then
            // gives it the container's default params.
            View authorizerView = layoutInflater.inflate(R.layout.line_previous_operation_authorizations, null);
            TextView usernameTextView = authorizerView.findViewById(R.id.username_tv);
            TextView nameTextView = authorizerView.findViewById(R.id.name_tv);
            TextView dateTextView = authorizerView.findViewById(R.id.date_tv);
            TextView authorizationFirstLetter = authorizerView.findViewById(R.id.authorization_first_letter_tv);
            // The profile value fills the round first-letter view as given; no single character is
            // extracted here.
            authorizationFirstLetter.setText(authorizer.getProfileValue());
            usernameTextView.setText(authorizer.getAliasValue());
            nameTextView.setText(authorizer.getName());
            dateTextView.setText(DateHelper.formatIsoToLocal(authorizer.getCreationDate()));

            LinearLayout previousAuthorizations = scrollView.findViewById(R.id.previous_authorizations);
            previousAuthorizations.addView(authorizerView);
        }

        if (!hasAuthorization) {
            previousAuthorizationsLayout.setVisibility(View.GONE);
            noAuthorizationsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same row layout as addAuthorizers, but for Authorization entries already filtered
     * by getAuthorizations. The name column always shows '-', and the block's visibility is left
     * to showAuthorizations.
     */
    private void addAuthorizations(List<Authorization> authorizations) {
        if (this.getActivity() == null) {
            return;
        }
        LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        ((ViewGroup) scrollView.findViewById(R.id.previous_authorizations)).removeAllViews();
        for (Authorization authorization : authorizations) {
            View authorizerView = layoutInflater.inflate(R.layout.line_previous_operation_authorizations, null);
            TextView usernameTextView = authorizerView.findViewById(R.id.username_tv);
            TextView nameTextView = authorizerView.findViewById(R.id.name_tv);
            TextView dateTextView = authorizerView.findViewById(R.id.date_tv);
            TextView authorizationFirstLetter = authorizerView.findViewById(R.id.authorization_first_letter_tv);
            authorizationFirstLetter.setText(authorization.getAuthorizationProfileValue());
            usernameTextView.setText(authorization.getAuthorizationAliasValue());
            nameTextView.setText("-");
            dateTextView.setText(DateHelper.formatIsoToLocal(authorization.getAuthorizationCreationDate()));

            LinearLayout previousAuthorizations = scrollView.findViewById(R.id.previous_authorizations);
            previousAuthorizations.addView(authorizerView);
        }
    }

    /**
     * Fills the header text from a card statement but sets no icon and no amount colour.
     */
    private void showCardStatement() {
        details = new ArrayList<>();
        lastDetailIndex = -1;
        String description = cardAccountStatement.getDescription();
        String amount = cardAccountStatement.getValue();
        String currency = cardAccountStatement.getTransactionCurrency();

        descriptionView.setText(description);
        amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
        currencyView.setText(currency);


        // Each value below adds a row only when non-empty, so the list holds 0 to 10 rows and
        // lastDetailIndex ranges from -1 to 9.
        String date = cardAccountStatement.getDate();
        String number = cardAccountStatement.getNumber();
        String expirationDate = cardAccountStatement.getDocumentNumber();
        String operationNumber = cardAccountStatement.getDescription();
        String amountStr = cardAccountStatement.getEfectiveValue();
        String balanceStr = cardAccountStatement.getFormatedValue();
        String cardPurchased = cardAccountStatement.getFormatedValueAfterTransaction();
        String acceptanceDate = cardAccountStatement.getValueDate();
        String description1 = cardAccountStatement.getExtractDate();
        String documentNumber = cardAccountStatement.getOperationNumber();

        // Date fields here are read as ISO text and converted with formatIsoToLocal; other views
        // use formatParsedDateTime.
        if (date != null && !date.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_number), DateHelper.formatIsoToLocal(date)));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (number != null && !number.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_account_number), number));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (expirationDate != null && !expirationDate.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_experation_date), expirationDate));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (operationNumber != null && !operationNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_number), operationNumber));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (amountStr != null && !amountStr.isEmpty()) {
            // Amount fields are formatted as currency and suffixed with the currency code. The
            // after-transaction value is shown as given, with only the currency appended.
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_account_number), CurrencyFormatter.formatCurrency(amountStr, currency, true,true) + " " + currency));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (balanceStr != null && !balanceStr.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_experation_date), CurrencyFormatter.formatCurrency(balanceStr, currency, true,true) + " " + currency));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (cardPurchased != null && !cardPurchased.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_number), cardPurchased + " " + currency));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (acceptanceDate != null && !acceptanceDate.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_account_number), DateHelper.formatIsoToLocal(acceptanceDate)));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (description1 != null && !description1.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_experation_date), DateHelper.formatIsoToLocal(description1)));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (documentNumber != null && !documentNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.my_accounts_transaction_operation_number),documentNumber));
            lastDetailIndex = lastDetailIndex+1;
        }

        notifyDetailsReady();
    }

    /**
     * Fills the header and three rows from a card transaction, using the same textual sign test as
     * the account view.
     */
    private void showCardTransaction() {
        details = new ArrayList<>();
        lastDetailIndex = -1;
        String description = cardTransaction.getDescription();
        String amount = cardTransaction.getAmount();
        String currency = cardTransaction.getCurrency();

        // getAmount is read without a null check, so a null amount throws here.
        if (!cardTransaction.getAmount().contains("-")) {
            iconView.setImageResource(R.drawable.tr_other_outcome);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_outcome);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            }
            amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
        } else {
            iconView.setImageResource(R.drawable.tr_other_income);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_income);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            }
            // The negative branch puts '-' in front of the formatted amount.
            amountView.setText(String.format("-%s", CurrencyFormatter.formatCurrency(amount, currency, true,true)));
        }
        // Runs after both branches and replaces their colour, so the amount here always shows in
        // text_dark.
        amountView.setTextColor(getActivity().getResources().getColor(R.color.text_dark));
        descriptionView.setText(description);

        currencyView.setText(currency);

        String date = DateHelper.formatParsedDateTime(cardTransaction.getDate());
        String description1 = cardTransaction.getDescription();
        // Three rows are always added: date, description and amount. The amount is never empty
        // because the currency is appended, so lastDetailIndex ends at 2.
        String amount1 = CurrencyFormatter.formatCurrency(cardTransaction.getAmount(), currency, true,true) + " " + currency;
        if (date != null && !date.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.cards_transactions_details_date_of_movement), date));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cards_transactions_details_date_of_movement), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (description1 != null && !description1.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cards_transactions_details_description), description1));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cards_transactions_details_description), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!amount1.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cards_transactions_details_amount), amount1));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cards_transactions_details_amount), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }


        notifyDetailsReady();
    }

    /**
     * The title and icon come from FavouriteIcons, keyed by the cart item's transaction id.
     */
    private void showCartItem() {
        details = new ArrayList<>();
        lastDetailIndex = -1;

        String title = FavouriteIcons.getTypeTitle(MobileApplicationClass.getInstance().getUiContext(), cartTransactionItem.getTransactionId());
        String amount = cartTransactionItem.getTransactionValue().toString();
        String currency = cartTransactionItem.getTransactionCurrency();

        // Icons are resolved against the application's UI context rather than this fragment's
        // context.
        iconView.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getUiContext(),null,cartTransactionItem.getTransactionId(),false,false));
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getUiContext(),null,cartTransactionItem.getTransactionId(),false,false));
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);

        // Rows come from the item's customer-visible values with a non-empty label value.
        for (CartTransactionItemValues detailValue : cartTransactionItem.getValues()) {
            if (detailValue.getCustomerVisible() && detailValue.getLabelValue() != null && !detailValue.getLabelValue().isEmpty()) {
                details.add(new ObjectDetailValue(detailValue.getTransactionLabelDescription(), detailValue.getLabelValue()));
                lastDetailIndex++;
            }
        }

        // signum ignores scale, so 0 and 0.00 both show '-' with no currency. After that test the
        // >= 0 branch only ever sees positive values. For example, -12.50 reaches the last branch
        // and gets '-' in front of its formatted amount.
        if (cartTransactionItem.getTransactionValue().signum() == 0) {
            this.amountView.setText("-");
            this.currencyView.setText("");
            this.amountView.setTextColor(getResources().getColor(R.color.text_dark));
        } else if (cartTransactionItem.getTransactionValue().compareTo(BigDecimal.ZERO) >= 0) {
            if (!hideAmountColor) {
                this.amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            }
            this.amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
            this.currencyView.setText(currency);
        } else {
            if (!hideAmountColor) {
                this.amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            }
            this.amountView.setText(String.format("-%s", CurrencyFormatter.formatCurrency(amount, currency, true,true)));
            this.currencyView.setText(currency);
        }
        this.descriptionView.setText(title);

        notifyDetailsReady();
    }

    /**
     * Shows the state description as the title. Amount and currency are hidden with INVISIBLE,
     * which keeps their space in the layout.
     */
    private void showCheckTransaction() {
        String reference = checkTransaction.getReference();
        String tries = checkTransaction.getTries();
        String formattedAccount = TextFormatter.formatCardNumber(checkTransaction.getAccountNumber());
        String createdDate = DateHelper.formatIsoToLocal(checkTransaction.getCreatedDate());
        String updatedDate = DateHelper.formatIsoToLocal(checkTransaction.getUpdatedDate());

        this.descriptionView.setText(checkTransaction.getIdStateDescription());
        this.amountView.setVisibility(View.INVISIBLE);
        this.currencyView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(FavouriteIcons.getIconResource(getActivity(), null, 1000026, false, false));
        // The icon's drawable is cast to BitmapDrawable for blurring, so the resolved resource
        // must be a bitmap drawable or the cast throws.
        Bitmap originalBitmap = ((BitmapDrawable) iconView.getDrawable()).getBitmap();
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);

        details = new ArrayList<>();
        lastDetailIndex = -1;

        // Five rows are always added, each with '-' when empty, so lastDetailIndex ends at 4.
        if (!TextUtils.isEmpty(reference)) {
            details.add(new ObjectDetailValue(getString(R.string.walletmoney_history_reference), reference));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.walletmoney_history_reference), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(tries)) {
            details.add(new ObjectDetailValue(getString(R.string.walletmoney_history_tries), tries));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.walletmoney_history_tries), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(formattedAccount)) {
            details.add(new ObjectDetailValue(getString(R.string.card_accounts_characteristics_number_account), formattedAccount));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.card_accounts_characteristics_number_account), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(createdDate)) {
            details.add(new ObjectDetailValue(getString(R.string.walletmoney_history_creation_date), createdDate));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.walletmoney_history_creation_date), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(updatedDate)) {
            details.add(new ObjectDetailValue(getString(R.string.walletmoney_history_update_date), updatedDate));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.walletmoney_history_update_date), "-"));
            lastDetailIndex++;
        }

        notifyDetailsReady();
    }

    /**
     * Fills the header and six rows from a cheque book; the amount slot shows the cheque range.
     */
    private void showChequeBook() {

        String startChequeCode = this.chequeBook.getFirstChequeId();
        String endChequeCode = this.chequeBook.getLastChequeId();
        String emissionDate = this.chequeBook.getIssueDate();
        String name = this.chequeBook.getName();
        String validDate = this.chequeBook.getExpirationDate();
        String type;
        try {
            // The type id is matched against ChequebookType constant names. A match shows the enum
            // label. An unknown name throws IllegalArgumentException and a null id throws
            // NullPointerException from valueOf; both fall back to the raw id. For example, "CB10"
            // shows its label and "CB25" shows "CB25".
            ChequebookType chequebookType = ChequebookType.valueOf(this.chequeBook.getChequebookTypeId());
            type = chequebookType.getLabel();
        } catch (IllegalArgumentException | NullPointerException e) {
            type = this.chequeBook.getChequebookTypeId();
        }


        details = new ArrayList<>();
        lastDetailIndex = -1;
        // The cheque-book icon comes from FavouriteIcons for a fixed type id and is decoded again
        // for the blurred background.
        iconView.setImageResource(FavouriteIcons.getIconResource(getContext(), null, 279, false, false));
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), FavouriteIcons.getIconResource(getContext(), null, 279, false, false));
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);
        this.descriptionView.setText(name);
        // The amount slot shows "first - last" in main_color, and the currency is blanked.
        this.amountView.setText(String.format("%s - %s", startChequeCode, endChequeCode));
        this.amountView.setTextColor(getResources().getColor(R.color.main_color));
        this.currencyView.setText("");

        // Six rows, each with '-' when empty, so lastDetailIndex ends at 5.
        if (!TextUtils.isEmpty(startChequeCode)) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_first), startChequeCode));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_first), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(endChequeCode)) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_number_of_leaves), endChequeCode));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_number_of_leaves), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(emissionDate)) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_emision_date), DateHelper.formatParsedDateTime(emissionDate)));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_emision_date), "-"));
            lastDetailIndex++;
        }

        if (!TextUtils.isEmpty(name)) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_name), name));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_name), "-"));
            lastDetailIndex++;
        }
        // The valid date falls back to '-' when formatting yields null; the emission date has no
        // such check.
        if (!TextUtils.isEmpty(validDate)) {
            String formattedValidDate = DateHelper.formatParsedDateTime(validDate);
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_valid_date), formattedValidDate == null ? "-" : formattedValidDate));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_valid_date), "-"));
            lastDetailIndex++;
        }


        if (!TextUtils.isEmpty(type)) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_type), type));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.cheques_consult_type), "-"));
            lastDetailIndex++;
        }


        notifyDetailsReady();
    }

    /**
     * The header text and both images come from the holder's favourite; the rows come from the
     * holder's operation detail values.
     */
    private void showScheduledTransfer() {
        details = new ArrayList<>();
        lastDetailIndex = -1;

        String title = operationDetailHolder.getFavourite().getName();
        String amount = operationDetailHolder.getFavourite().getAmount();
        String currency = operationDetailHolder.getFavourite().getCurrency();

        // setFavouriteImage fills the background directly, so no blur step follows here.
        FavouriteIcons.setFavouriteIcon(iconView, getActivity(), operationDetailHolder.getFavourite(), false, false);
        FavouriteIcons.setFavouriteImage(backgroundImageView, getActivity(), operationDetailHolder.getFavourite(), false, false);



        for (ContactDetailValue detailValue : operationDetailHolder.getOperationDetail().getContactDetailValues()) {
            if (detailValue.getCustomerVisible() && detailValue.getLabelValue() != null && !detailValue.getLabelValue().isEmpty()) {
                details.add(new ObjectDetailValue(detailValue.getTransactionLabelDescription(), detailValue.getLabelValue()));
                lastDetailIndex++;

            }
        }

        // The amount is first compared as text: only exactly "0" gives '-'. Other values are
        // parsed after turning the first comma into a dot, so "1,5" reads as 1.5 and counts as
        // positive. A null amount throws at equals.
        if (amount.equals("0")) {
            this.amountView.setText("-");
            this.currencyView.setText("");
        } else if (!amount.isEmpty() && Double.parseDouble(amount.replaceFirst(",", ".")) > 0) {
            this.amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            this.amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
            this.currencyView.setText(currency);
        } else {
            this.amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            this.amountView.setText("");
            this.currencyView.setText("-");
        }
        this.descriptionView.setText(title);

        notifyDetailsReady();
    }

    /**
     * Fills the header and eleven rows from a credit account statement.
     */
    private void showCreditStatement() {
        details = new ArrayList<>();
        lastDetailIndex = -1;

        String description = creditAccountStatement.getDescription();
        String amount = creditAccountStatement.getValue();
        String currency = creditAccountStatement.getTransactionCurrency();
        // The statement's own positive flag picks the icon, the colour and whether '-' is
        // prefixed, rather than the value text.
        if (creditAccountStatement.getValueIsPositive()) {
            iconView.setImageResource(R.drawable.tr_other_outcome);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_outcome);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            }
            amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
        } else {
            iconView.setImageResource(R.drawable.tr_other_income);
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_income);
            Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
            backgroundImageView.setImageBitmap(blurredBitmap);
            if (!hideAmountColor) {
                amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            }
            amountView.setText(String.format("-%s", CurrencyFormatter.formatCurrency(amount, currency, true,true)));
        }

        descriptionView.setText(description);
        currencyView.setText(currency);


        String date = DateHelper.formatParsedDateTime(creditAccountStatement.getDate());
        String number = creditAccountStatement.getNumber();
        String documentNumber = creditAccountStatement.getDocumentNumber();
        String description1 = creditAccountStatement.getDescription();
        String efectiveValue = CurrencyFormatter.formatCurrency(creditAccountStatement.getEfectiveValue(), currency, true,true) + " " + currency;
        String valueAfter = CurrencyFormatter.formatCurrency(creditAccountStatement.getValue(), currency, true,true) + " " + currency;
        String balance = CurrencyFormatter.formatCurrency(creditAccountStatement.getBalanceAfterTransaction(), currency, true,true) + " " + currency;
        String efectiveValueDate = DateHelper.formatParsedDateTime(creditAccountStatement.getValueDate());
        String efectiveExtractateDate = DateHelper.formatParsedDateTime(creditAccountStatement.getExtractDate());
        // The recipient-lookup flag is shown as the localized yes or no.
        boolean statusCredit = creditAccountStatement.getAllowRecipientLookup();
        String operationNumber = creditAccountStatement.getOperationNumber();

        String creditStatus;
        if (statusCredit) {
            creditStatus = getResources().getString(R.string.general_yes);
        } else {
            creditStatus = getResources().getString(R.string.general_no);
        }


        // Eleven rows are always added, each with '-' when empty, so lastDetailIndex ends at 10.
        if (date != null && !date.isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.general_date), date));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.general_date), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (number != null && !number.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number), number));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (documentNumber != null && !documentNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_document_number), documentNumber));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_document_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (description1 != null && !description1.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description), description1));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!efectiveValue.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount), efectiveValue));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!valueAfter.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_amount), valueAfter));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_amount), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!balance.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after), balance));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (efectiveValueDate != null && !efectiveValueDate.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value), efectiveValueDate));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (efectiveExtractateDate != null && !efectiveExtractateDate.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_extract_date), efectiveExtractateDate));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_efective_extract_date), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (!creditStatus.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_consult_destin), creditStatus));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_consult_destin), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        if (operationNumber != null && !operationNumber.isEmpty()) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_operation_number), operationNumber));
            lastDetailIndex = lastDetailIndex+1;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_operation_number), "-"));
            lastDetailIndex = lastDetailIndex+1;
        }

        notifyDetailsReady();
    }

    /**
     * Sets the toolbar title only in portrait, then fills the header with the payment value and
     * type description.
     */
    private void showLoanPayment() {
        if (isPortrait()) {
            setToolbarTitle(getString(R.string.payments_plan_details_title));
        }


        String title = loanPayment.getPaymentTypeDescription();
        String number = loanPayment.getInstallmentNumber();
        String tin = loanPayment.getPaymentValue();
        // A null currency id becomes an empty string, so formatting and concatenation still get a
        // non-null currency.
        String currency = "";
        if (loanPayment.getCurrencyId() != null) {
            currency = loanPayment.getCurrencyId();
        }
        String taeg = loanPayment.getInterestValue();
        String capital = loanPayment.getDebtValue();
        String date = loanPayment.getPaymentDate();
        String situation = loanPayment.getSituationDescription();
        String situationDate = loanPayment.getSituationDate();


        details = new ArrayList<>();
        lastDetailIndex = -1;
        this.iconView.setImageResource(R.drawable.tr_card_payment_option);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_card_payment_option);
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        this.backgroundImageView.setImageBitmap(blurredBitmap);
        // The amount shows in main_color unless hideAmountColor is set.
        if (!hideAmountColor) {
            this.amountView.setTextColor(getActivity().getResources().getColor(R.color.main_color));
        }
        this.amountView.setText(CurrencyFormatter.formatCurrency(tin, currency, true,true));
        this.descriptionView.setText(title);
        this.currencyView.setText(currency);



        // Six rows, each with '-' when empty, so lastDetailIndex ends at 5.
        if (!TextUtils.isEmpty(number)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_number), number));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_number), "-"));
            lastDetailIndex++;
        }
        // The interest and debt values are formatted as currency amounts with the currency
        // appended.
        if (!TextUtils.isEmpty(taeg)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_interest_rate), CurrencyFormatter.formatCurrency(taeg, currency, true,true) + " " + currency));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_interest_rate), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(capital)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_capital_owed), CurrencyFormatter.formatCurrency(capital, currency, true,true) + " " + currency));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_capital_owed), "-"));
            lastDetailIndex++;
        }


        if (!TextUtils.isEmpty(date)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_maturity_date), DateHelper.formatParsedDateTime(date)));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_maturity_date), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(situation)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_situation), situation));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_situation), "-"));
            lastDetailIndex++;
        }
        if (!TextUtils.isEmpty(situationDate)) {
            details.add(new ObjectDetailValue(getString(R.string.loans_financial_plan_situation_date), DateHelper.formatParsedDateTime(situationDate)));
            lastDetailIndex++;
        } else {
            details.add(new ObjectDetailValue(getResources().getString(R.string.loans_financial_plan_situation_date), "-"));
            lastDetailIndex++;
        }


        notifyDetailsReady();
    }

    /**
     * Fills the header and up to four rows from an operation.
     */
    private void showOperation() {
        details = new ArrayList<>();
        lastDetailIndex = -1;

        String title = operation.getTransactionDescription();
        String amount = operation.getTransactionValue().toString();
        String currency = operation.getTransactionCurrency();

        // Both the icon and the background receive the operation's drawable before the background
        // copy is blurred.
        FavouriteIcons.setOperationDrawable(iconView, getActivity(), operation);
        FavouriteIcons.setOperationDrawable(backgroundImageView, getActivity(), operation);

        // The background's drawable is cast to BitmapDrawable, so setOperationDrawable must set a
        // bitmap drawable.
        Bitmap originalBitmap = ((BitmapDrawable) backgroundImageView.getDrawable()).getBitmap();
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);

        // Same signum tests as the cart item, except that zero leaves the amount colour unchanged.
        if (operation.getTransactionValue().signum() == 0) {
            this.amountView.setText("-");
            this.currencyView.setText("");
        } else if (operation.getTransactionValue().compareTo(BigDecimal.ZERO) >= 0) {
            if (!hideAmountColor) {
                this.amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            }
            this.amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
            this.currencyView.setText(currency);
        } else {
            if (!hideAmountColor) {
                this.amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            }
            this.amountView.setText(String.format("-%s", CurrencyFormatter.formatCurrency(amount, currency,true,true)));
            this.currencyView.setText(currency);
        }
        this.descriptionView.setText(title);

        // Each of these rows is added only when its value is present, so the list holds 0 to 4
        // rows.
        if (operation.getTransactionId() != null && !operation.getTransactionId().toString().isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_number), operation.getTransactionId().toString()));
            lastDetailIndex = lastDetailIndex+1;
        }
        if (operation.getAccountNumber() != null && !operation.getAccountNumber().isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_account_number), TextFormatter.formatCardNumber(operation.getAccountNumber())));
            lastDetailIndex = lastDetailIndex+1;
        }
        if (operation.getExpirationDate() != null && !operation.getExpirationDate().isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_experation_date), DateHelper.formatParsedDateTime(operation.getExpirationDate())));
            lastDetailIndex = lastDetailIndex+1;
        }
        if (operation.getOperationStatusDescription() != null && !operation.getOperationStatusDescription().isEmpty()) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_done_operation_status), operation.getOperationStatusDescription()));
            lastDetailIndex = lastDetailIndex+1;
        }


        notifyDetailsReady();
    }

    /**
     * Fills a pending operation from a wrapper. It builds rows, the status block, the creator and
     * dates, the authorizations block and the amount.
     */
    private void showPendingOperation() {
        details = new ArrayList<>();
        lastDetailIndex = -1;



        String title = operationDetailWrapper.getOperation().getTransactionDescription();
        String amount = operationDetailWrapper.getOperation().getTransactionValue().toString();
        String currency = operationDetailWrapper.getOperation().getTransactionCurrency();

        FavouriteIcons.setOperationDrawable(iconView, getActivity(), operationDetailWrapper.getOperation());
        FavouriteIcons.setOperationImage(backgroundImageView, getActivity(), operationDetailWrapper.getOperation());


        // Rows come from the detail result's customer-visible values with a non-empty label value.
        // The detail result is read here without a null check, although it is checked further
        // down.
        for (ContactDetailValue detailValue : operationDetailWrapper.getDetailResult().getContactDetailValues()) {
            if (detailValue.getCustomerVisible() && detailValue.getLabelValue() != null && !detailValue.getLabelValue().isEmpty()) {
                details.add(new ObjectDetailValue(detailValue.getTransactionLabelDescription(), detailValue.getLabelValue()));
                lastDetailIndex++;
            }
        }
        // With no visible values the contact-values section is hidden; the empty list is still
        // passed on.
        if (lastDetailIndex == -1) {
            scrollView.findViewById(R.id.contact_detail_values_ll).setVisibility(View.GONE);
        }


        // The status block is made visible whether or not a status description exists.
        scrollView.findViewById(R.id.pending_operations_main_status_ll).setVisibility(View.VISIBLE);

        LinearLayout cancelledStatus = scrollView.findViewById(R.id.cancelled_status_ll);
        // Filled only when the operation and its status description exist. A cancelled status
        // hides the plain status text and shows who cancelled and when. Any other status puts the
        // description in statusView.
        if ((this.operationDetailWrapper.getOperation() != null) && (this.operationDetailWrapper.getOperation().getOperationStatusDescription() != null)) {
            if (Operation.OperationStatusType.fromId(operationDetailWrapper.getOperation().getOperationStatusId()) == Operation.OperationStatusType.CancelledStatusType) {

                statusView.setVisibility(View.GONE);
                cancelledStatus.setVisibility(View.VISIBLE);
                TextView cancelledDescription = scrollView.findViewById(R.id.cancelled_status_description);
                cancelledDescription.setText(operationDetailWrapper.getOperation().getOperationStatusDescription());
                Integer statusId = operationDetailWrapper.getOperation().getOperationStatusId();
                // A non-empty generic description for the status id is given to Color.parseColor,
                // so it must be a colour string such as "#RRGGBB". Otherwise the not_executed
                // colour is used.
                if (TextChecks.isNotEmpty(OperationDetail2.getGenericDescription(statusId))) {
                    cancelledDescription.setTextColor(Color.parseColor(OperationDetail2.getGenericDescription(statusId.intValue())));
                } else {
                    cancelledDescription.setTextColor(getResources().getColor(R.color.not_executed));
                }

                TextView cancelledBy = scrollView.findViewById(R.id.cancelled_username);
                // The unapproved alias from the wrapper is shown as the user who cancelled.
                cancelledBy.setText(operationDetailWrapper.getUnapprovedAlias());

                TextView cancelledDate = scrollView.findViewById(R.id.cancelled_created_date);
                cancelledDate.setText(DateHelper.formatLocalDate(operationDetailWrapper.getOperation().getOperationStatusUpdateDate()));
            } else {
                statusView.setVisibility(View.VISIBLE);
                cancelledStatus.setVisibility(View.GONE);
                statusView.setText(operationDetailWrapper.getOperation().getOperationStatusDescription());

            }
            // This colouring also runs for cancelled statuses, while statusView is hidden. The
            // activity check guards the resource lookup on a detached fragment.
            if (this.getActivity() != null) {
                Integer statusId = operationDetailWrapper.getOperation().getOperationStatusId();
                if (TextChecks.isNotEmpty(OperationDetail2.getGenericDescription(statusId))) {
                    statusView.setTextColor(Color.parseColor(OperationDetail2.getGenericDescription(statusId.intValue())));
                } else {
                    statusView.setTextColor(getActivity().getResources().getColor(OperationDetail2.getStatusColor(statusId.intValue())));
                }
            }

        }

        // This local shadows the field of the same name and reads the wrapper's result; the field
        // itself is not changed.
        ResponseOperationDetail.ResponseOperationsDetailResult operationDetailResult = operationDetailWrapper.getDetailResult();
        if (operationDetailResult != null) {
            createdByView.setText(operationDetailResult.getAliasValue());
            createdDateView.setText(DateHelper.formatParsedDateTime(operationDetailResult.getCreationDate()));
            updatedDateView.setText(DateHelper.formatParsedDateTime(operationDetailResult.getTransactionEffectiveDate()));

            LinearLayout operationAuthorizationsView = scrollView.findViewById(R.id.operation_authorization_ll);
            // With no combination group the authorizations block is hidden entirely.
            if (operationDetailResult.getCombinationGroup() == null || operationDetailResult.getCombinationGroup().isEmpty()) {
                operationAuthorizationsView.setVisibility(View.GONE);
            } else {
                operationAuthorizationsView.setVisibility(View.VISIBLE);
                TextView authorizationsTypeView = scrollView.findViewById(R.id.authorization_types);
                noAuthorizationsView = scrollView.findViewById(R.id.text_without_authorizations);
                previousAuthorizationsLayout = scrollView.findViewById(R.id.previous_authorizations);
                // Commas are removed from the combination group, and each semicolon becomes the
                // localized or text with spaces. For example, "A,B;C" becomes "AB <or> C".
                authorizationsTypeView.setText(operationDetailResult.getCombinationGroup().replace(",", "").replace(";", " " + getString(R.string.general_or) + " "));
                // A missing authorization detail or zero total rows counts as no authorizations.
                if (operationDetailResult.getOperationAuthorizationDetails() == null || operationDetailResult.getOperationAuthorizationDetails().getTotalRows() <= 0) {
                    previousAuthorizationsLayout.setVisibility(View.GONE);
                    noAuthorizationsView.setVisibility(View.VISIBLE);
                } else {
                    previousAuthorizationsLayout.setVisibility(View.VISIBLE);
                    noAuthorizationsView.setVisibility(View.GONE);
                    // Must follow the two lookups above, because addAuthorizers works on those
                    // fields.
                    addAuthorizers(operationDetailResult.getOperationAuthorizationDetails());
                }
            }

        }


        // Zero shows '-', no currency and text_dark. A negative value gets '-' in front of the
        // formatted amount.
        if (this.operationDetailWrapper.getOperation().getTransactionValue().signum() == 0) {
            this.amountView.setText("-");
            this.currencyView.setText("");
            this.amountView.setTextColor(getResources().getColor(R.color.text_dark));
        } else if (this.operationDetailWrapper.getOperation().getTransactionValue().compareTo(BigDecimal.ZERO) >= 0) {
            // Unlike the other views, hideAmountColor here swaps the sign colour for dark_gray
            // instead of leaving the colour unchanged.
            int colorId = hideAmountColor ? R.color.dark_gray : R.color.positive_balance;
            this.amountView.setTextColor(getActivity().getResources().getColor(colorId));
            this.amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
            this.currencyView.setText(currency);
        } else {
            int colorId = hideAmountColor ? R.color.dark_gray : R.color.negative_balance;
            this.amountView.setTextColor(getResources().getColor(colorId));
            this.amountView.setText(String.format("-%s", CurrencyFormatter.formatCurrency(amount, currency, true,true)));
            this.currencyView.setText(currency);
        }
        this.descriptionView.setText(title);

        notifyDetailsReady();
    }

    /**
     * Builds rows only and sets no header view. It uses the customer-package ContactDetailValue
     * and needs a non-empty label description, a non-empty value and customer visibility.
     */
    private void showOperationDetail() {
        List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> responseDetailsValue = operationDetail.getContactDetailValues();

        this.details = new ArrayList<>();
        lastDetailIndex = -1;

        // Rows whose label description is empty are dropped here, unlike the contact-value filters
        // of the other views.
        for (com.obledor.android.core.model.network.objects.customer.ContactDetailValue detail : responseDetailsValue) {
            if (!TextUtils.isEmpty(detail.getTransactionLabelDescription()) && !TextUtils.isEmpty(detail.getLabelValue()) && detail.getCustomerVisible()) {
                details.add(new ObjectDetailValue(detail.getTransactionLabelDescription(), detail.getLabelValue()));
                lastDetailIndex++;
            }
        }
        notifyDetailsReady();
    }

    /**
     * The header comes from the operation detail's transaction id. showAuthorizations runs before
     * notifyDetailsReady, so the authorization block is filled before loading is hidden.
     */
    private void showTransactionWithAuthorizations() {
        String title = FavouriteIcons.getTypeTitle(MobileApplicationClass.getInstance().getUiContext(), authorizationsHolder.getOperationDetail().getTransactionId());
        String amount = authorizationsHolder.getOperationDetail().getTransactionValue();
        String currency = authorizationsHolder.getOperationDetail().getTransactionCurrency();

        iconView.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getUiContext(),null,authorizationsHolder.getOperationDetail().getTransactionId(),false,false));
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getUiContext(),null,authorizationsHolder.getOperationDetail().getTransactionId(),false,false));
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);


        // Only exactly "0" shows '-' with no currency; any other string is formatted as given.
        if (amount.equals("0")) {
            this.amountView.setText("-");
            this.currencyView.setText("");
        } else {

            this.amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true,true));
            this.currencyView.setText(currency);
        }
        // The colour is always text_dark here, whatever the sign or hideAmountColor.
        this.amountView.setTextColor(getResources().getColor(R.color.text_dark));
        this.descriptionView.setText(title);

        List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> responseDetailsValue = authorizationsHolder.getOperationDetail().getContactDetailValues();

        this.details = new ArrayList<>();
        lastDetailIndex = -1;

        // Rows use the same filter as showOperationDetail.
        for (com.obledor.android.core.model.network.objects.customer.ContactDetailValue detail : responseDetailsValue) {
            if (!TextUtils.isEmpty(detail.getTransactionLabelDescription()) && !TextUtils.isEmpty(detail.getLabelValue()) && detail.getCustomerVisible()) {
                details.add(new ObjectDetailValue(detail.getTransactionLabelDescription(), detail.getLabelValue()));
                lastDetailIndex++;
            }
        }

        showAuthorizations();
        notifyDetailsReady();
    }

    /**
     * Constant names are the chequebook type ids that showChequeBook looks up with valueOf. Adding
     * a constant makes that id show its label instead of the raw id.
     */
    private enum ChequebookType {
        CB10("Checkbook with 10 checks");

        private String label;

        ChequebookType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Needed before any landscape close: the adjust, delete, edit and cancel actions all call
     * navigator.closeDetail when not in portrait.
     */
    public void setNavigator(DialogListener navigator) {
        this.navigator = navigator;
    }

    /**
     * This is the deferred path for onCreateView: once the status colours are ready, the arguments
     * are loaded, and the bottom menu and the rows that onCreateView and onResume placed empty are
     * placed again.
     */
    @Override
    public void onStatementReady() {
        loadArguments();
        setupBottomMenu();
        showDetails();
    }

    /**
     * Only rebuilds the header and details. The bottom menu and list fragment stay as they are, so
     * new rows appear after the next showDetails call, for example on resume.
     */
    @Override
    public void onStatementRefresh() {
        loadArguments();
    }

    /**
     * Drives two overlays, the inner loading view and the details layout. Both are reached through
     * scrollView, so this is valid only after onCreateView.
     */
    @Override
    public void showLoading() {
        SuperRelativeLayout scrollViewSuperRelativeView = scrollView.findViewById(R.id.loading_view_rl);
        scrollViewSuperRelativeView.showLoading();
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Called by notifyDetailsReady after every show method and by the image-loading callbacks.
        SuperRelativeLayout scrollViewSuperRelativeView = scrollView.findViewById(R.id.loading_view_rl);
        scrollViewSuperRelativeView.hideLoading();
        loadingLayout.hideLoading();
    }

    /**
     * Shows a warning dialog. The cancel button does nothing, and continue calls cancelScheduled.
     */
    public void confirmCancel() {
        Action cancelCallback = new Action() {
            @Override
            public void execute() {

            }
        };

        Action confirmCallback = new Action() {
            @Override
            public void execute() {
                cancelScheduled(true);
            }
        };

        showStaticDialogWithFallback(
                null,
                getResources().getString(R.string.dialog_cancel_transfer_alert),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelCallback),
                new AlertButtonObject(getResources().getString(R.string.general_continue), confirmCallback),
                AlertDialogFragment.AlertType.WARNING.getCode(),
                false
        );
    }

    /**
     * Broadcasts the cancel action for a receiver registered elsewhere. It then finishes the
     * activity in portrait, or closes the detail through the navigator in landscape.
     */
    public void cancelScheduled(boolean confirm) {
        LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("cancelScheduledTransactionItem"));
        if (isPortrait()) {
            getActivity().finish();
        } else {
            navigator.closeDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Fullscreen is cleared every time the view is created.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Inflated without attaching. The returned ScrollView is the root, and all later lookups
        // go through it.
        scrollView = (ScrollView) inflater.inflate(R.layout.generic_transaction_detail_container_fragment, container, false);
        loadingLayout = scrollView.findViewById(R.id.details_layout);

        // Cached here so that showDetails, run from onResume and onStatementReady, has a manager
        // to use.
        childFragmentManager = getChildFragmentManager();
        iconView = scrollView.findViewById(R.id.transaction_detail_description_image);
        backgroundImageView = scrollView.findViewById(R.id.transaction_detail_description_background_image);
        descriptionView = scrollView.findViewById(R.id.transaction_detail_description);
        amountView = scrollView.findViewById(R.id.transaction_detail_amount);
        currencyView = scrollView.findViewById(R.id.transaction_detail_currency);
        bottomMenuContainer = scrollView.findViewById(R.id.bottom_menu_operations_favourites_fl);


        statusView = scrollView.findViewById(R.id.transaction_detail_status);
        createdByView = scrollView.findViewById(R.id.transaction_detail_created_by);
        createdDateView = scrollView.findViewById(R.id.transaction_detail_created_date);
        updatedDateView = scrollView.findViewById(R.id.transaction_detail_updated_date);


        // fetchStatusColorsIfNeeded receives this fragment as its listener. A false result lets
        // arguments load at once; a true one leaves every source field null until
        // onStatementReady.
        if (!((SessionActivity)requireActivity()).fetchStatusColorsIfNeeded(this)) {
            loadArguments();
        }
        // Runs even when loading was deferred; with no source field set it commits nothing.
        setupBottomMenu();

        return scrollView;

    }

    /**
     * Image-loader success: shows the loaded bitmap and a blurred copy as the background, then
     * hides loading.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        iconView.setImageBitmap(loadedImage);
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), loadedImage);
        backgroundImageView.setImageBitmap(blurredBitmap);

        hideLoading();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Every start is matched by a hide in the complete, failed or cancelled callbacks.
        showLoading();
    }

    /**
     * On failure the generic tr_other icon and its blurred copy take the place of the image.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        hideLoading();

        iconView.setImageResource(R.drawable.tr_other);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
        Bitmap blurredBitmap = BlurHelper.blurBitmap(getContext(), originalBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        hideLoading();
    }

    /**
     * Replaces the list fragment on every resume, so it shows the details fields as they are at
     * that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        showDetails();
    }

    /**
     * Commits a replacement of the details container. Bulk operations get a
     * BulkApprovalListFragment; everything else gets a TransactionDetailsFragment built from the
     * section, title and row fields. Before arguments load, those fields can still be null.
     */
    private void showDetails() {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Bulk operations (transaction ids 3023 and 3024) list their related operations instead of the detail values
        boolean isViewingBulkOperation = operationDetailWrapper != null &&
                operationDetailWrapper.getOperation() != null &&
                (operationDetailWrapper.getOperation().getTransactionId() == 3023 || operationDetailWrapper.getOperation().getTransactionId() == 3024) &&
                operationDetailWrapper.getDetailResult() != null &&
                operationDetailWrapper.getDetailResult().getRelatedOperations() != null;

        if (isViewingBulkOperation) {
            List relatedOperationsList = operationDetailWrapper.getDetailResult().getRelatedOperations().getOperationList();
            // The related operations are copied into a new list, and a null list becomes an empty
            // one.
            ArrayList bulkOperationList = relatedOperationsList != null ? new ArrayList<>(relatedOperationsList) : new ArrayList<>();
            fragmentTransaction
                    .replace(R.id.details_fragment_transaction, BulkApprovalListFragment.newInstance(bulkOperationList))
                    .commit();
            return;
        }

        fragmentTransaction
                .replace(R.id.details_fragment_transaction, TransactionDetailsFragment.newInstance(detailSections, detailTitles, details, false))
                .commit();
    }
}
