/*
 * Runs a multi-step transfer flow as a manager fragment and relays GarlaNixTransferPresenter
 * results to callbacks that child screens register. getFragmentClasses chooses the child screens
 * from the subscription status and any permission still pending. The permission listener and
 * onErrorWithDetails switch between the permission screen and the contact-to-confirmation path.
 * Each submit method copies its arguments into the workflow's GarlaNixTransferInput, stores that
 * input back, then calls one presenter submit method. isCartOperation later decides which bottom
 * tabs are shown, and each presenter callback goes only to the most recently registered
 * ResponseCallback of its kind.
 */
package com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.garlaNix.GarlaNixManageSubscriptionPresenter;
import com.obledor.android.core.features.presenters.transfer.garlaNix.GarlaNixTransferPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.garlaNix.GarlaNixPhoneContactInput;
import com.obledor.android.core.model.input.transfers.garlaNix.GarlaNixTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.prideNix.GarlaNixPrideNix;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionConfirmationFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.garlanix.GarlaNixListener;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import app.contacts.addcontact.ContactsListFragment;
import app.contacts.addcontact.GarlaNixTransferFragment;
import app.payload.EmailOperationObject;
import permission.ui.PermissionSettingsFragment;
import pridenix.PrideNixOutput;
import confirmation.TransactionConfirmation;
import results.TransferResult;
import contactlist.GarlaNixTransferView;
import zenneno.GarlaNixContactsOutput;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class GarlaNixTransferManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, GarlaNixTransferView {

    @InjectPresenter
    GarlaNixTransferPresenter garlaNixTransferPresenter;

    /**
     * Class hash code shared by every instance; used as the tag for requests this fragment starts
     * itself, while loadPhoneContacts uses the caller's tag.
     */
    public static int transferRequestTag = GarlaNixTransferManagerFragment.class.hashCode();

    private String phoneNumber;
    private PhoneContact selectedContact;
    private Dialog contactDialog;

    /**
     * Set by loadPhoneContacts and answered by onSummaryLoaded or onCancelError; a newer request
     * replaces it, so only the latest caller hears back.
     */
    private ResponseCallback<List<PhoneContact>> phoneContactsCallback;
    /**
     * Set by every submit method and answered by onResultLoaded or onUpdateError.
     */
    private ResponseCallback<Object> genericCallback;
    /**
     * Set by requestPrideNix and answered by onPageLoaded or onGetPrideNixError.
     */
    private ResponseCallback<List<GarlaNixPrideNix>> prideNixCallback;

    private SelectionResultListener callbackListener;
    /**
     * Null means no permission is pending; otherwise it holds the permission string that
     * getFragmentClasses passes to the permission screen.
     */
    private String necessaryPermission = null;

    /**
     * Each call builds a new listener that captures this fragment, so dialog events feed the
     * phone-contact and PrideNix requests below.
     */
    public GarlaNixListener createDialogCallback() {

        return new GarlaNixListener() {
            @Override
            public void showDialogMessage(Dialog dialog, String number, String countryCode, boolean scanned) {
                // The dialog is kept so onRecordsLoaded can dismiss it and onDeleteError can
                // restore its controls.
                contactDialog = dialog;
                submitPhoneContact(number, countryCode, scanned);
            }

            @Override
            public void onPrideNixLoaded(ResponseCallback<List<GarlaNixPrideNix>> responseCallback) {
                requestPrideNix(responseCallback);
            }
        };
    }

    private void requestPrideNix(ResponseCallback<List<GarlaNixPrideNix>> internationalCodeCallback) {
        this.prideNixCallback = internationalCodeCallback;
        BaseInput baseInput = new BaseInput(GarlaNixTransferManagerFragment.transferRequestTag, null);
        garlaNixTransferPresenter.loadPrideNix(baseInput);
    }

    private void submitPhoneContact(String number, String phoneCode, boolean scanned) {
        GarlaNixPhoneContactInput contactInput = new GarlaNixPhoneContactInput(GarlaNixTransferManagerFragment.transferRequestTag, null, null, number, phoneCode, scanned);
        garlaNixTransferPresenter.addPhoneContactWithPermission(contactInput);
    }

    @Override
    public void onRecordsLoaded(GarlaNixContactsOutput out) {
        // Dismisses the dialog and clears the reference before moving on, so a later result does
        // not dismiss it a second time.
        if (contactDialog != null) {
            contactDialog.dismiss();
            contactDialog = null;
        }
        // The first contact in the returned list becomes the selection, and the flow then advances
        // to the next child screen.
        selectedContact = out.getPhoneContacts().get(0);
        goToNextFragment();
    }

    @Override
    public void onGetPrideNixError(String message, ErrorObj error) {
        if (prideNixCallback != null) {
            prideNixCallback.onError(message, error);
        }
    }

    @Override
    public void onCancelError(String message, ErrorObj error) {
        if (phoneContactsCallback != null) {
            phoneContactsCallback.onError(message, error);
        }
    }

    @Override
    public void onDeleteError(String message, ErrorObj error) {
        // Shows a fixed not-active message and ignores the message argument. It then stops the
        // dialog's loading state and re-enables its continue button so the user can try again. It
        // relies on contactDialog having been set by showDialogMessage.
        showErrorDialog(getString(R.string.garlaNix_phoneNumberNotActiveMessage));
        SuperRelativeLayout dialogLayout = contactDialog.findViewById(R.id.add_contact_dialog_main);
        Button button = contactDialog.findViewById(R.id.add_contact_continue_bt);
        dialogLayout.hideLoading();
        button.setEnabled(true);
    }

    @Override
    public void onUpdateError(String message, ErrorObj error) {
        if (genericCallback != null) {
            genericCallback.onError(message, error);
        }
    }

    @Override
    public void onSummaryLoaded(GarlaNixContactsOutput out) {
        // A null output is ignored, so the callback then gets neither success nor error.
        if (phoneContactsCallback != null && out != null) {
            phoneContactsCallback.onSuccess(out.getPhoneContacts());
        }
    }

    public void loadPhoneContacts(Integer componentTag, ResponseCallback<List<PhoneContact>> contactCallback) {
        this.phoneContactsCallback = contactCallback;
        BaseInput baseInput = new BaseInput(componentTag, null);
        garlaNixTransferPresenter.loadContacts(baseInput);
    }

    /**
     * Returns the presenter's cached list without starting a request.
     */
    public List<PhoneContact> getPhoneContacts() {
        return garlaNixTransferPresenter.getCachedContacts();
    }

    @Override
    public void onPageLoaded(PrideNixOutput out) {
        if (prideNixCallback != null) {
            prideNixCallback.onSuccess(out.getPrideNix());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is null once the fragment is detached, so the toolbar is restored only while
        // an activity is still attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showNavigationToolbar(true);
        }
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        // Each submit path stores the input back through submitTransfer before the presenter call,
        // so header builders and getBottomTabsController read the updated tag and fields.
        genericCallback = responseCallback;
        // Marked as a cart operation, so getBottomTabsController will offer only the Operations
        // tab.
        isCartOperation = true;
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        submitTransfer(transferInput);
        garlaNixTransferPresenter.submitCartTransfer(transferInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date scheduledDate, ResponseCallback responseCallback) {
        genericCallback = responseCallback;
        isCartOperation = false;
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // The scheduled path takes the operation id from the confirmation and stores the chosen
        // date on the input.
        transferInput.setOperationId(confirmation.getOperationId());
        transferInput.setStoreAndForwardDate(scheduledDate);
        submitTransfer(transferInput);
        garlaNixTransferPresenter.submitStoreAndForwardTransfer(transferInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        genericCallback = responseCallback;
        isCartOperation = true;
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // The edit cart id is taken from getSelectedAccountId.
        transferInput.setEditCartId(getSelectedAccountId());
        submitTransfer(transferInput);
        garlaNixTransferPresenter.submitCartEditTransfer(transferInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        genericCallback = responseCallback;
        isCartOperation = false;
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        submitTransfer(transferInput);
        garlaNixTransferPresenter.submitTransferWithFavorite(transferInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String transactionCode, String otpTypeSelected, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        genericCallback = responseCallback;
        isCartOperation = false;
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // The credential type is set from transactionCode and the token value from
        // otpTypeSelected.
        transferInput.setCredentialType(transactionCode);
        transferInput.setTokenValue(otpTypeSelected);
        submitTransfer(transferInput);
        garlaNixTransferPresenter.submitTransfer(transferInput);
    }

    @Override
    public void onResultLoaded(TransferResult out) {
        // The result is shown before the submitting caller's callback is told of success.
        showOperationResult(out);
        if (genericCallback != null) {
            genericCallback.onSuccess(out);
        }
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> values) {
        // Replaces the whole transaction input with one built from the contact values, dropping
        // any fields set earlier.
        GarlaNixTransferInput baseInput = new GarlaNixTransferInput(values);
        getTransactionWorkflowPresenter().setTransactionInput(baseInput);
    }

    public void submitTransfer(GarlaNixTransferInput transferInput) {
        getTransactionWorkflowPresenter().setTransactionInput(transferInput);
    }

    @Override
    public int getTransactionType() {
        return 3002;
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> components = new ArrayList<>();
        // Assumes the workflow input is a GarlaNixTransferInput; any other type throws
        // ClassCastException here.
        String fromAccount = ((GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getSourceAccount();
        ApplicationPage shadowPage = PageRouter.getPageByTag("garlaNixTransferPage");
        // Passes the source account to the page looked up by tag, as the third PageData argument.
        shadowPage.setPageData(new PageData(null, null, fromAccount, null, null));

        BottomTabsController.PdfType pdfOperationType = null;
        BottomTabsController.EmailType emailType = null;
        String operationTransactionID = null;

        EmailOperationObject operationObject = null;

        // Cart operations have no completed transaction yet, so sharing tabs are only offered otherwise
        if (isCartOperation) {
            components.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            // For a non-cart result, the transaction id comes from the workflow result. It feeds
            // the PDF and email options and the email object, and the tabs are added in the order
            // Operations, SharePDF, ShareEmail, ShareSystem.
            pdfOperationType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            operationTransactionID = getTransactionWorkflowPresenter().getTransactionResult().getValue();
            operationObject = new EmailOperationObject(null, operationTransactionID);

            components.add(BottomTabsController.BottomTabType.Operations.getValue());
            components.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            components.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            components.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(shadowPage, components, pdfOperationType, emailType, operationTransactionID, null, null,
                operationObject, null, null);
    }

    private PermissionSettingsFragment.PermissionGrantListener createPermissionListener() {

        // Runs when the user returns from the permission screen.
        return permission -> {
            boolean isPermissionGranted = PermissionHelper.arePermissionsGranted(permission);
            // Rebuild the flow only when the permission state actually changed
            if ((necessaryPermission != null && isPermissionGranted) || (necessaryPermission == null && !isPermissionGranted)) {
                necessaryPermission = isPermissionGranted ? null : permission;
                // The old children are cleared before the list is rebuilt; getFragmentClasses is
                // called for its side effect of setting the permission page data.
                clearFragments();
                getFragmentClasses();
                showFirstFragment();
            }
            // Repeated outside the branch so the field tracks the latest permission even when no
            // rebuild happens.
            necessaryPermission = isPermissionGranted ? null : permission;
        };
    }

    private PermissionSettingsFragment.PageRefreshListener createNavigationListener() {
        // On refresh, the add-contact button is shown again with a new dialog listener.
        return () -> showAddContactButton(createDialogCallback());
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Both header methods let the presenter build the parameters from the current workflow
        // input, so they reflect whatever the last submit stored.
        GarlaNixTransferInput contactInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        return garlaNixTransferPresenter.buildTransferContactParams(contactInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        GarlaNixTransferInput transferInput = (GarlaNixTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        return garlaNixTransferPresenter.buildBasicTransferParams(transferInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();
        // The settings screen comes first whenever the subscription is not ALREADY_ACTIVATED.
        if (GarlaNixManageSubscriptionPresenter.getSubscriptionStatus() != GarlaNixManageSubscriptionPresenter.SubscriptionStatus.ALREADY_ACTIVATED) {
            classes.add(GarlaNixSettingsManagerFragment.class);
        }
        // Example: with an activated subscription and no pending permission, the five
        // contact-to-confirmation screens are returned. With a subscription that is not activated
        // and a pending permission, the settings and permission screens are returned.
        if (necessaryPermission != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("NecessaryPermission", necessaryPermission);
            // The permission screen reads these two keys from the page data set here.
            data.put("pageTitle", getPageTitle());
            setPageData(new PageData(data));
            classes.add(PermissionSettingsFragment.class);
        } else {
            classes.add(ContactsListFragment.class);
            classes.add(GarlaNixTransferFragment.class);
            classes.add(TransactionStep2Fragment.class);
            classes.add(TransactionValidationFragment.class);
            classes.add(TransactionConfirmationFragment.class);
        }
        return classes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneContact getSelectedContact() {
        return selectedContact;
    }

    public void setSelectedContact(PhoneContact phoneContact) {
        this.selectedContact = phoneContact;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the SessionInformation singleton as a Parcelable under a fixed key next to the
        // base fragment's state.
        outState.putParcelable("sessionInformationObject", SessionInformation.getInstance());
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Listeners are attached each time a permission screen attaches, so a rebuilt permission
        // screen is wired again; other child types are left alone.
        if (childFragment instanceof PermissionSettingsFragment) {
            PermissionSettingsFragment settingsFragment = (PermissionSettingsFragment) childFragment;
            settingsFragment.setGrantListener(createPermissionListener());
            settingsFragment.setRefreshListener(createNavigationListener());
        }
    }

    public void setCallbackListener(SelectionResultListener listener) {
        this.callbackListener = listener;
    }

    @Override
    public void forwardResult(Object result) {
        // Results are passed to the registered listener and dropped when none is set.
        if (callbackListener != null) {
            callbackListener.forwardResult(result);
        }
    }

    @Override
    public String getTransactionName() {
        return "interbankTransfer";
    }

    @Override
    public void onErrorWithDetails(String message, ErrorObj error, List<String> details) {
        // The first detail entry is taken as the missing permission. Keeping it in
        // necessaryPermission makes later rebuilds choose the permission path until the listener
        // sees it granted.
        necessaryPermission = details.get(0);
        showPermissionFragment(necessaryPermission);
    }
}
