/*
 * Hosts the multi-step subscription settings flow and backs its child fragments.
 * getFragmentClasses reads the subscription status and chooses the step fragments. The children
 * call public methods here to load products, change the account or share option, open the account
 * picker, view terms or deactivate. Requests go to three Moxy-injected presenters, whose view
 * callbacks turn results into dialogs. updateType records whether the last change was an account
 * or a share option, which decides the message, and after a change the flow is rebuilt.
 */
package com.obledor.android.dfcumobile.Private.settings.garlaNix;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.garlaNix.GarlaNixManageSubscriptionPresenter;
import com.obledor.android.core.features.presenters.garlaNix.GarlaNixManageSubscriptionPresenter.SubscriptionStatus;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.garlaNix.GarlaNixManageSubscriptionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixSubscriptionData;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.settings.biometrics.BiometricSettingsDetailsFragment;
import com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer.GarlaNixTransferManagerFragment;
import com.obledor.android.dfcumobile.objects.PageData;

import app.model4.GarlaNixActivationResponse;
import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;
import callbacks.ResponseCallback;
import app.callbacks.content.ContentView;
import customerproducts.ProductsView;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.filter.TransactionManagerFragment;
import app.garlanix.ui.ActivateOnOtherProfileFragment;
import app.garlanix.ui.ActivationStepOneFragment;
import app.garlanix.ui.CantActivateFragment;
import app.garlanix.ui.SelectAccountFragment;
import app.garlanix.ui.ShareNameFragment;
import app.callback3.GarlaNixManageSubscriptionView;
import app.terms.TermsDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class GarlaNixSettingsManagerFragment extends TransactionManagerFragment implements ContentView, ProductsView, GarlaNixManageSubscriptionView {

    public static String TAG = BiometricSettingsDetailsFragment.class.getSimpleName();
    /**
     * Key under which openAccountPicker stores the product response in the page data for the next
     * step.
     */
    public static String RESPONSE_ACCOUNTS_KEY = "responseAccounts";
    /**
     * Derived from the class, so every instance uses the same value. It goes into each content,
     * product and subscription input built here.
     */
    private final int requestId = GarlaNixSettingsManagerFragment.class.hashCode();
    /**
     * Reloaded from the presenter whenever getFragmentClasses runs.
     */
    private SubscriptionStatus subscriptionState;
    /**
     * Starts from the presenter's stored authorization at each rebuild. The share toggle changes
     * it, and each activation request sends it.
     */
    private boolean shareOptionEnabled;
    /**
     * Null until setShareOptionEnabled or updateAccount sets it; it picks the success or error
     * message after an update.
     */
    private UpdateType updateType;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    GarlaNixManageSubscriptionPresenter manageSubscriptionPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.getInstance();
    private ResponseCallback<String> contentCallback;
    /**
     * Remembers the last requested content so the retry action can reload it; NO_CONTENT makes
     * showContentError do nothing.
     */
    private ContentCode contentType = ContentCode.NO_CONTENT;
    private TermsDialogFragment termsDialog;
    /**
     * Set by the product fragment before a share option update so that a failure can revert its
     * toggle.
     */
    private GarlaNixProductFragment.ChangeCallback updateListener;
    /**
     * Only the most recently registered callback receives product results.
     */
    private ResponseCallback<ResponseCustomerProducts> productsCallback;

    /**
     * Recomputes status and share option, then lists the step fragments in order. For example,
     * ALREADY_ACTIVATED gives the product view and then SelectAccountFragment, so goToNextFragment
     * in openAccountPicker lands on the picker. The three CANT_ACTIVATE statuses,
     * INSUFFICIENT_DATA and MODULE_DISABLED each give only CantActivateFragment. A status the
     * switch does not name yields an empty list.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        subscriptionState = GarlaNixManageSubscriptionPresenter.getSubscriptionStatus();
        shareOptionEnabled = manageSubscriptionPresenter.isSensibleDataAuthorized();

        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        switch (subscriptionState) {
            case NEEDS_ACTIVATION:
                fragmentClasses.add(ActivationStepOneFragment.class);
                fragmentClasses.add(ShareNameFragment.class);
                fragmentClasses.add(SelectAccountFragment.class);
                break;
            case CANT_ACTIVATE_IS_ADHERENT:
            case CANT_ACTIVATE_IS_CORPORATE:
            case CANT_ACTIVATE_WITHOUT_NUMBER:
            case INSUFFICIENT_DATA:
            case MODULE_DISABLED:
                fragmentClasses.add(CantActivateFragment.class);
                break;
            case ALREADY_ACTIVATED:
                fragmentClasses.add(GarlaNixProductFragment.class);
                fragmentClasses.add(SelectAccountFragment.class);
                break;
            case IS_ACTIVE_OTHER_PROFILE:
                fragmentClasses.add(ActivateOnOtherProfileFragment.class);
                fragmentClasses.add(ShareNameFragment.class);
                fragmentClasses.add(SelectAccountFragment.class);
                break;
        }

        return fragmentClasses;
    }

    /**
     * The content code string is passed twice: after the section code and again as the last
     * argument.
     */
    private void requestContent(ContentSection section, ContentCode contentCode) {
        ContentInput contentInput = new ContentInput(requestId, null, null,
                ContentSection.getCode(section), ContentCode.getCode(contentCode),
                null, ContentCode.getCode(contentCode));

        contentPresenter.loadContent(contentInput);
    }

    public void activateTerms() {
        // Recorded before the request so a failed load can be retried with the same content.
        contentType = ContentCode.ACTIVATE_TERMS;
        requestContent(ContentSection.TERMS_AND_CONDITIONS, contentType);
    }

    private TermsDialogFragment.TermsDialogListener createTermsDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                // Accepting moves the flow to its next step; declining only closes the dialog.
                goToNextFragment();
            }

            @Override
            public void onDecline() {
                if (termsDialog != null) {
                    termsDialog.dismiss();
                }
            }
        };
    }

    /**
     * Sent with each activation request; true for every status except NEEDS_ACTIVATION.
     */
    private boolean isNotNeedingActivation() {
        return subscriptionState != SubscriptionStatus.NEEDS_ACTIVATION;
    }

    /**
     * Sends an activation request with the given account, the activation flag and the current
     * share option. Past the first step the update is recorded as an account change. At the first
     * step the type set earlier is kept, so a toggle on the product view, which is the first step
     * when activated, reports as SHARE_OPTION.
     */
    public void updateAccount(String selectedAccount) {
        if (!isAtFirstFragment()) {
            updateType = UpdateType.ACCOUNT;
        }

        GarlaNixManageSubscriptionInput garlaNixManageSubscriptionInput = new GarlaNixManageSubscriptionInput(requestId, null, null
                , selectedAccount, isNotNeedingActivation(), shareOptionEnabled);
        manageSubscriptionPresenter.activateSubscription(garlaNixManageSubscriptionInput);
    }

    public void deactivate() {
        // A deactivation request carries only the request id.
        GarlaNixManageSubscriptionInput garlaNixManageSubscriptionInput = new GarlaNixManageSubscriptionInput(requestId, null, null);
        manageSubscriptionPresenter.deactivateSubscription(garlaNixManageSubscriptionInput);
    }

    @Override
    public void onGarlaNixDeactivationSuccess(GarlaNixActivationResponse garlaNixActivationResponse) {
        // The flow is rebuilt before the success dialog is shown.
        refreshAfterChange();
        showSuccessDialog(getString(R.string.garlaNix_deactivateSuccessMessage));
    }

    @Override
    public void onGarlaNixDeactivationFailed(String errorMessage, ErrorObj errorObject) {
        showErrorDialog(getString(R.string.garlaNix_deactivateErrorMessage));
    }

    /**
     * Drops the child steps and reruns this fragment's onCreate with its original arguments.
     */
    private void refreshAfterChange() {
        clearFragments();
        onCreate(getArguments());
    }

    private boolean isSubscriptionUsable(SubscriptionStatus subscriptionStatus) {
        // NEEDS_ACTIVATION and IS_ACTIVE_OTHER_PROFILE are unusable; every other status counts as
        // usable, including those that cannot activate.
        return !(subscriptionStatus == SubscriptionStatus.NEEDS_ACTIVATION || subscriptionStatus == SubscriptionStatus.IS_ACTIVE_OTHER_PROFILE);
    }

    @Override
    public void onGarlaNixActivationSuccess(GarlaNixActivationResponse garlaNixActivationResponse) {
        // Captured first because the rebuild below may reload subscriptionState.
        SubscriptionStatus previousStatus = subscriptionState;

        if (!isAtFirstFragment()) {
            refreshAfterChange();
        }

        // A previously usable status means this was an update, so the message follows updateType.
        // Otherwise it was a first activation: the activation message is shown, and a hosting
        // transfer flow is moved forward.
        if (isSubscriptionUsable(previousStatus)) {
            showUpdateSuccess();
        } else {
            showSuccessDialog(getString(R.string.garlaNix_activateSuccessMessage));

            if (getParentFragment() instanceof GarlaNixTransferManagerFragment) {
                ((GarlaNixTransferManagerFragment) getParentFragment()).goToNextFragment();
            }
        }
    }

    @Override
    public void onGarlaNixActivationFailed(String errorMessage, ErrorObj errorObject) {
        // Checks the current status, since nothing is rebuilt on failure.
        if (isCurrentlyUsable()) {
            showUpdateError();
        } else {
            showErrorDialog(getString(R.string.garlaNix_activateErrorMessage));
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show(getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    public SubscriptionStatus getSubscriptionState() {
        return subscriptionState;
    }

    /**
     * Returns the same field as isShareOptionEnabled.
     */
    public boolean isShareOptionOn() {
        return shareOptionEnabled;
    }

    /**
     * Any share option change also marks the pending update as SHARE_OPTION, including the revert
     * done by the product fragment's ChangeCallback.
     */
    public void setShareOptionEnabled(boolean shareOptionEnabled) {
        this.updateType = UpdateType.SHARE_OPTION;
        this.shareOptionEnabled = shareOptionEnabled;
    }

    /**
     * Shows a retry dialog for a failed content load. Try again reissues the request matching
     * contentType, and go back closes any open terms dialog. The loading dialog is hidden before
     * the alert appears.
     */
    private void showContentError() {
        if (contentType != ContentCode.NO_CONTENT) {
            Action tryAgainAction = new Action() {
                @Override
                public void execute() {
                    switch (contentType) {
                        case ACTIVATE_TERMS:
                            activateTerms();
                            break;
                        default:
                            break;
                    }
                }
            };

            Action goBackAction = new Action() {
                @Override
                public void execute() {
                    if (termsDialog != null) {
                        termsDialog.dismiss();
                    }
                }
            };

            hideLoading();

            showStaticDialogWithFallback(getResources().getString(R.string.general_alert), getResources().getString(R.string.umbraco_errorLoadingContent),
                    new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), tryAgainAction),
                    new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction)
                    , AlertDialogFragment.AlertType.OTHER.getCode(), false);
        }
    }

    private void showTermsDialog(String description, String link) {
        termsDialog = TermsDialogFragment.newInstance(getString(R.string.termsAndConditions_title), description, link);
        termsDialog.setListener(createTermsDialogListener());
        termsDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Puts the product response into page data under RESPONSE_ACCOUNTS_KEY before advancing, so
     * the next step, the account picker in the activated flow, can read it.
     */
    public void openAccountPicker(ResponseCustomerProducts customerProducts) {
        HashMap<String, Object> pageDataMap = new HashMap<>();
        pageDataMap.put(RESPONSE_ACCOUNTS_KEY, customerProducts);
        PageData pageData = new PageData(pageDataMap);
        setPageData(pageData);
        goToNextFragment();
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        // A response without a result shows a generic server error and skips the code lookup.
        if (responseContent.getResult() == null) {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
            return;
        }

        // fromCode maps any unknown id to NO_CONTENT, so all content other than the activation
        // terms goes as a description to contentCallback, when one is set.
        switch (ContentCode.fromCode(responseContent.getResult().getContentId())) {
            case ACTIVATE_TERMS:
                showTermsDialog(responseContent.getResult().getDescription(), responseContent.getResult().getLink());
                break;
            default:
                if (contentCallback != null) {
                    contentCallback.onSuccess(responseContent.getResult().getDescription());
                }
                break;
        }
    }

    @Override
    public void onContentError(String error, ErrorObj errorObj) {
        showContentError();

        if (contentCallback != null) {
            contentCallback.onError(error, errorObj);
        }
    }

    /**
     * For a failed share option change it also calls updateListener, which reverts the toggle to
     * the stored value.
     */
    private void showUpdateError() {
        String message = "";
        switch (updateType) {
            case ACCOUNT:
                message = getString(R.string.garlaNix_changeAccountErrorMessage);
                break;
            case SHARE_OPTION:
                message = getString(R.string.garlaNix_shareNameUpdatedErrorMessage);

                if (updateListener != null) {
                    updateListener.onChanged();
                }
                break;
        }

        if (!message.isEmpty()) {
            showErrorDialog(message);
        }
    }

    private void showUpdateSuccess() {
        String message = "";
        switch (updateType) {
            case ACCOUNT:
                message = getString(R.string.garlaNix_accountUpdatedSuccessMessage);
                break;
            case SHARE_OPTION:
                message = getString(R.string.garlaNix_shareNameUpdatedSuccessMessage);
                break;
        }

        if (!message.isEmpty()) {
            showSuccessDialog(message);
        }
    }

    public void setUpdateListener(GarlaNixProductFragment.ChangeCallback listener) {
        this.updateListener = listener;
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        if (productsCallback != null) {
            productsCallback.onSuccess(responseCustomerProducts);
        }
    }

    @Override
    public void onGetProductsFailed(String error, ErrorObj errorObj) {
        if (productsCallback != null) {
            productsCallback.onError(error, errorObj);
        }
    }

    public boolean isShareOptionEnabled() {
        return shareOptionEnabled;
    }

    /**
     * Registers the callback that onGetProductsSuccess and onGetProductsFailed forward to,
     * replacing any earlier one. It then asks for products filtered by one product type code and
     * one flag value.
     */
    public void loadCustomerProducts(ResponseCallback<ResponseCustomerProducts> responseCallback) {
        this.productsCallback = responseCallback;
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);

        ArrayList<Integer> flagsValueList = new ArrayList<>();
        flagsValueList.add(1);

        ProductsInput productsInput = new ProductsInput(requestId, null, productTypes, flagsValueList, true, null);
        productsPresenter.loadProducts(productsInput);
    }

    /**
     * Reads the account of the first subscription entry in the session; returns null when there is
     * no data or no entry.
     */
    public String getSelectedAccount() {
        GarlaNixSubscriptionData garlaNixSubscriptionData = SessionInformation.getInstance().getSubscriptionData();
        return garlaNixSubscriptionData == null || garlaNixSubscriptionData.getValues() == null || garlaNixSubscriptionData.getValues().isEmpty() ?
                null : garlaNixSubscriptionData.getValues().get(0).getAccount();
    }

    public boolean isCurrentlyUsable() {
        return isSubscriptionUsable(subscriptionState);
    }

    /**
     * Builds a cancelable confirmation alert whose confirm button calls deactivate; the cancel
     * action itself does nothing.
     */
    public void showDeactivateConfirmation() {
        Action yesAction = new Action() {
            @Override
            public void execute() {
                deactivate();
            }
        };

        Action goBackAction = new Action() {
            @Override
            public void execute() {

            }
        };

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getCode());
        alertDialogFragment.titleText = new ZensaTiaTextObject(getResources().getString(R.string.general_deactivateThisFeature));
        alertDialogFragment.titleText.setTextAppearanceStyle(R.style.BoldDarkGray14Text);
        alertDialogFragment.messageText = new ZensaTiaTextObject(getResources().getString(R.string.garlaNix_deactivateMessage));
        alertDialogFragment.messageText.setTextAppearanceStyle(R.style.NormalDarkGray14Text);
        alertDialogFragment.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.general_deactivateConfirmation), yesAction);
        alertDialogFragment.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_cancel), goBackAction);
        alertDialogFragment.cancelable = true;
        alertDialogFragment.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    enum ContentSection {
        TERMS_AND_CONDITIONS("TERMSANDCONDITIONS"),
        SETTINGS("SETTINGS");

        private String code;

        ContentSection(String code) {
            this.code = code;
        }

        static String getCode(ContentSection section) {
            return section.code;
        }
    }

    enum ContentCode {
        ACTIVATE_TERMS("SOCIALTERMS"),
        NO_CONTENT("NO_CONTENT");

        private String code;

        ContentCode(String code) {
            this.code = code;
        }

        static String getCode(ContentCode section) {
            return section.code;
        }

        /**
         * Scans all constants for a matching code; an unknown or null code returns NO_CONTENT,
         * since equals never matches null.
         */
        static ContentCode fromCode(String code) {
            for (ContentCode contentCode : ContentCode.values()) {
                if (contentCode.code.equals(code)) {
                    return contentCode;
                }
            }

            return NO_CONTENT;
        }
    }

    /**
     * Tells showUpdateSuccess and showUpdateError which message fits the last change.
     */
    enum UpdateType {
        ACCOUNT,
        SHARE_OPTION
    }
}
