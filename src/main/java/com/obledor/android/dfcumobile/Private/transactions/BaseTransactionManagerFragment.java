/*
 * Abstract fragment base for one transaction flow: it owns four injected presenters and exposes
 * request methods that the step screens call with a ResponseCallback. Each fetch or create method
 * stores the caller's callback in its own field and then asks a presenter to start the request.
 * The presenter later answers through one of the view methods implemented here, and that method
 * forwards the result or error to the stored callback, mostly only when it is non-null. Because
 * one callback is kept per kind of request, a newer request of the same kind takes over the reply.
 * Subclasses supply the transaction type, headers, contact display and the submit variants, and
 * onCreate seeds the workflow presenter from the page data before any screen uses it.
 */
package com.obledor.android.dfcumobile.Private.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.otherPendingOperations.OtherPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.pendingOperations.PendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactionsCart.TransactionsCartManagerFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetDfcuConfigurationsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetDfcuConfigurationsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NonEditableFieldsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.GetDfcuConfigurationsView;
import com.obledor.android.dfcumobile.customNetwork.views.NonEditableFieldsView;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.TransactionManagerFragment;
import app.model2.ErrorType;
import app.transactions3.TransactionAuthenticationResult;
import confirmation.TransactionConfirmation;
import results.TransferResult;
import callbacks.ResponseCallback;
import cancellation.CancelOperationResponse;
import transaction.TransactionContract;
import v2.BaseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public abstract class BaseTransactionManagerFragment extends TransactionManagerFragment implements TransactionContract,
        GetDfcuConfigurationsView, JaldeNorView, NonEditableFieldsView {

    protected boolean accessChecked = false;

    /**
     * Set by the submit methods: true when the last submit went to the cart, which the bottom tabs
     * read to offer only the Operations tab.
     */
    protected boolean isCartOperation;

    /**
     * The access code type of the credential chosen on the validation step, as a string.
     */
    public String authenticationTypeCode;
    /**
     * Id and data of the trust-factor transaction created on the validation step, which the
     * result step sends with the pending-authorization call.
     */
    public String jaldeNorTransactionId;
    public String jaldeNorTransactionData;
    /**
     * True once the pending-authorization call has been made for this transaction.
     */
    public boolean pendingAuthChecked;

    /**
     * One slot per kind of request; a reply is always forwarded to whichever callback the slot
     * holds when it arrives, so calling the same fetch twice before the first answer sends that
     * answer to the second caller.
     */
    private ResponseCallback<CancelOperationResponse> transactionConfigurationCallback;
    private ResponseCallback<List<ContactDetailValue>> contactDetailsCallback;
    private ResponseCallback<TransactionAuthenticationResult> authenticationCallback;
    private ResponseCallback<Object> configurationCallback;
    private ResponseCallback<List<GenericItem>> genericItemsCallback;
    private ResponseCallback<String> sendSmsTokenCallback;
    private ResponseCallback<ArrayList<String>> stringListCallback;
    private ResponseCallback<ResponseGetDfcuConfigurations> dfcuConfigurationsCallback;
    private ResponseCallback<ResponseJaldeNorCreateTransaction> createTransactionCallback;
    private ResponseCallback<ResponseJaldeNorCheckTransaction> checkTransactionCallback;
    private ResponseCallback<ResponseNonEditableFields> nonEditableFieldsCallback;


    public String title;
    public String subtitle;
    public String description;

    /**
     * Filled in by the generated presenter binder. onCreate reads it only after calling
     * super.onCreate, and every fetch method except fetchTransactionConfigurationData dereferences
     * it without a check.
     */
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;

    @InjectPresenter
    GetDfcuConfigurationsPresenter getDfcuConfigurationsPresenter;

    @InjectPresenter
    JaldeNorPresenter jaldeNorPresenter;

    @InjectPresenter
    NonEditableFieldsPresenter nonEditableFieldsPresenter;

    /**
     * Must be set with setOperationHandler before createJaldeNorTransaction reaches its default
     * branch, because that branch reads it without checking.
     */
    private TransactionConfirmation operationHandler;

    /**
     * Optional; showLoading and hideLoading do nothing while it is null.
     */
    protected BaseCallback loadingView;

    public void setLoadingView(BaseCallback loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_transaction_manager, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The session singleton is restored before super.onCreate, so code run during the
        // superclass's creation already sees it; if the bundle has no entry under this key,
        // getParcelable yields null and that null is what gets set.
        if (savedInstanceState != null) {
            SessionInformation sessionInformation = savedInstanceState.getParcelable("sessionInformationObject");
            SessionInformation.setInstance(sessionInformation);
        }

        super.onCreate(savedInstanceState);

        // Favourite, cart item and operation are each applied on their own and only when present,
        // so page data can carry any mix of them.
        PageData data = getPageData();
        if (data != null) {
            if (data.getFavourite() != null) {
                transactionWorkflowPresenter.setFavourite(new FavouriteInput(data.getFavourite()));
            }

            if (data.getCartTransactionItem() != null) {
                transactionWorkflowPresenter.setCartItem(data.getCartTransactionItem());
                // The cart item's id as a string becomes the pending value, which
                // getSelectedAccountId later returns.
                transactionWorkflowPresenter.setPendingValue(data.getCartTransactionItem().getCartTransactionItemId().toString());
            }

            if (data.getOperation() != null) {
                transactionWorkflowPresenter.setOperation(data.getOperation());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only a PrivateActivity host gets its menu icon back; other hosts are left alone.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        super.onDestroy();
    }

    public abstract BottomTabsController getBottomTabsController();

    public abstract HashMap<String, String> getCustomHeaders();

    public abstract HashMap<String, String> getAuthHeaders();

    /**
     * Read by fetchAuthentication, fetchTransactionConfigurationData, fetchConfiguration and the
     * other-pending branch of createJaldeNorTransaction to tell the back end which transaction is
     * being run.
     */
    public abstract int getTransactionType();

    public abstract String getTransactionName();

    public abstract void showContactDetails(List<ContactDetailValue> contactDetails);

    /**
     * The submit variants all report their outcome through the TransferResult callback they
     * receive; the scheduled one adds a date and the transaction-code one an amount and base
     * currency.
     */
    public abstract void submitOperation(Integer callingActivity, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback);

    public abstract void submitScheduledOperation(Integer callingActivity, TransactionConfirmation transactionConfirmation, Date scheduleDate, ResponseCallback<TransferResult> responseCallback);

    public abstract void submitToCart(Integer callingActivity, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback);

    public abstract void submitWithoutAuthentication(Integer callingActivity, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback);

    public abstract void submitWithTransactionCode(Integer callingActivity, String newAmount, String newBaseCurrency, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback);

    public void fetchAuthentication(Integer callingActivity, ResponseCallback<TransactionAuthenticationResult> responseCallback) {
        // Uses the subclass's transaction type and auth headers. The reply arrives in
        // onConfigurationLoaded or onTransactionItemError.
        authenticationCallback = responseCallback;
        TransactionAuthenticationServiceInput transactionAuthenticationServiceInput = new TransactionAuthenticationServiceInput(callingActivity, null, true,
                getTransactionType(), getAuthHeaders());
        transactionWorkflowPresenter.authenticateTransaction(transactionAuthenticationServiceInput);
    }

    /**
     * Answers arrive in onNoDataFound as onSuccess(null) and in onSubmitStarted and
     * onSmsTokenError as errors.
     */
    public void fetchTransactionConfigurationData(Integer callingActivity, ResponseCallback<CancelOperationResponse> responseCallback) {
        transactionConfigurationCallback = responseCallback;
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(callingActivity, null, getTransactionType());
        // This is the only fetch that tolerates a missing presenter; when it is null the callback
        // is stored but no request is made, so nothing is reported to it.
        if (transactionWorkflowPresenter != null)
            transactionWorkflowPresenter.loadTransactionConfiguration(transactionConfigurationInput);
    }

    /**
     * The reply comes through onOperationDetailLoaded, which shows the contacts and passes the
     * same list on, or through onConfigurationError.
     */
    public void fetchContactDetails(Integer callingActivity, String operationId, ResponseCallback<List<ContactDetailValue>> responseCallback) {
        contactDetailsCallback = responseCallback;
        OperationDetailsInput operDetailsInput = new OperationDetailsInput(callingActivity, null, operationId);
        transactionWorkflowPresenter.loadOperationDetails(operDetailsInput);
    }

    /*-------------------------CONFIGURATION------------------------*/

    public void fetchConfiguration(ResponseCallback<Object> responseCallback) {
        configurationCallback = responseCallback;
        // No calling component is passed here, unlike the other fetches; the item comes back
        // through onTransactionItemLoaded and failures through onParameterError.
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(null, null, getTransactionType());
        transactionWorkflowPresenter.selectConfigurationItem(transactionConfigurationInput);
    }

    protected void fetchDfcuConfigurations(Integer callingActivity, Integer branchId, ResponseCallback<ResponseGetDfcuConfigurations> responseCallback) {
        dfcuConfigurationsCallback = responseCallback;
        GetDfcuConfigurationsInput getDfcuConfigurationsInput = new GetDfcuConfigurationsInput(null, "");
        // The calling component is set as a tag on the input rather than passed to its
        // constructor, and the reply is routed through onGetDfcuConfigurationsSuccess or
        // onGetDfcuConfigurationsFailed.
        getDfcuConfigurationsInput.setComponentTag(callingActivity);
        getDfcuConfigurationsPresenter.getDfcuConfigurations(getDfcuConfigurationsInput);
    }

    protected void fetchNonEditableFields(Integer transactionType, ResponseCallback<ResponseNonEditableFields> responseCallback) {
        nonEditableFieldsCallback = responseCallback;
        // Answered by onNonEditableFieldsSuccess or onNonEditableFieldsFailed.
        nonEditableFieldsPresenter.getNonEditableFields(transactionType);
    }


    public void fetchGenericItems(Integer callingActivity, ResponseCallback<List<GenericItem>> responseCallback) {
        genericItemsCallback = responseCallback;
        BaseInput baseInput = new BaseInput(callingActivity, null);
        // The reply arrives in onGenericParameterLoaded, with errors in onOperationDetailError.
        transactionWorkflowPresenter.requestChallenge(baseInput);
    }

    public void fetchApprovers(Integer callingActivity, ResponseCallback<ArrayList<String>> responseCallback) {
        stringListCallback = responseCallback;
        BaseInput baseInput = new BaseInput(callingActivity, null);
        // The resulting string list arrives in onAllowedTypesLoaded and errors in onSubmitError.
        transactionWorkflowPresenter.submitTransaction(baseInput);
    }

    /*-------------------------GENERAL------------------------*/

    public void sendSmsToken(Integer callingActivity, int transactionType, ResponseCallback<String> responseCallback) {
        sendSmsTokenCallback = responseCallback;
        // Takes the transaction type as an argument and sends the subclass's custom headers, not
        // the auth headers; the masked number comes back through onSmsTokenSent and errors through
        // onOperationError.
        SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(callingActivity, null, transactionType, getCustomHeaders());
        transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
    }

    public void checkJaldeNorTransaction(Integer callingActivity,
                                            String jaldeNorTransactionId,
                                            ResponseCallback<ResponseJaldeNorCheckTransaction> responseCallback) {
        checkTransactionCallback = responseCallback;
        // Answered by onJaldeNorCheckTransactionSuccess or onJaldeNorCheckTransactionFailed.
        jaldeNorPresenter.callTFCheckTransaction(callingActivity, jaldeNorTransactionId);
    }

    public void createJaldeNorTransaction(Integer callingActivity, ResponseCallback<ResponseJaldeNorCreateTransaction> responseCallback) {
        createTransactionCallback = responseCallback;
        // The payload depends on the concrete subclass, tested in order: pending operations, cart,
        // other pending operations, and otherwise the default call at the end; each special branch
        // returns so only one request is sent.
        if (this instanceof PendingOperationsManagerFragment) {
            PendingOperationsManagerFragment pendingOperationsManagerFragment = (PendingOperationsManagerFragment) this;
            List<TransactionConfigurationItem> transactionConfigurationItems = SessionInformation.getInstance().getTransactionConfigItems();
            String transactionCode = "";
            // Every configuration item is scanned and the last match wins; for example, items with
            // contact ids A and B and codes X and Y, with the selected operation's transaction id
            // B, send Y, while no match sends the empty string.
            for (TransactionConfigurationItem transactionConfigurationItem : transactionConfigurationItems) {
                if (transactionConfigurationItem.getContactTransactionID().equals(pendingOperationsManagerFragment.getSelectedOperation().getTransactionId())) {
                    transactionCode = transactionConfigurationItem.getTransactionCode();
                }
            }
            jaldeNorPresenter.callTFCreateTransactionForAuth(callingActivity, pendingOperationsManagerFragment.getSelectedOperation().getOperationId(), transactionCode);
            return;
        }

        if (this instanceof TransactionsCartManagerFragment) {
            TransactionsCartManagerFragment transactionsCartManagerFragment = (TransactionsCartManagerFragment) this;
            // The cart branch takes the type and input from the cart fragment and sends the fixed
            // name CheckoutCartTransaction in place of a configured code.
            jaldeNorPresenter.callTFCreateTransaction(callingActivity, transactionsCartManagerFragment.getTransactionType(), "CheckoutCartTransaction", transactionsCartManagerFragment.getCheckoutInput());
            return;
        }

        if (this instanceof OtherPendingOperationsManagerFragment) {
            OtherPendingOperationsManagerFragment otherPendingOperationsManagerFragment = (OtherPendingOperationsManagerFragment) this;
            // This branch uses this fragment's own transaction type with a fixed transaction name
            // and the presenter's base input.
            jaldeNorPresenter.callTFCreateTransaction(callingActivity, getTransactionType(), "ExternalApprovalRequestTransaction", otherPendingOperationsManagerFragment.getTransactionWorkflowPresenter().getBaseInput());

            return;
        }


        // The default branch needs both an operation handler, for the type, and a configuration
        // item on the presenter, for the code.
        jaldeNorPresenter.callTFCreateTransaction(callingActivity, operationHandler.getTransactionType(),
                transactionWorkflowPresenter.getConfigurationItem().getTransactionCode(), transactionWorkflowPresenter.getBaseInput());
    }

        /*-------------------------CALLBACKS------------------------*/

    @Override
    public void onNoDataFound() {
        // Callers of fetchTransactionConfigurationData must accept a null success value, which is
        // what this path delivers.
        if (transactionConfigurationCallback != null) {
            transactionConfigurationCallback.onSuccess(null);
        }
    }

    @Override
    public void onSubmitStarted() {
        if (transactionConfigurationCallback != null) {
            // Reported to the configuration-data callback as an error whose message and error
            // object are both null.
            transactionConfigurationCallback.onError(null, null);
        }
    }

    @Override
    public void onSubmitError(String message, ErrorObj error) {
        if (stringListCallback != null) {
            stringListCallback.onError(message, error);
        }
    }

    @Override
    public void onTransactionItemError(String message, ErrorObj error) {
        if (authenticationCallback != null) {
            authenticationCallback.onError(message, error);
        }
    }

    @Override
    public void onConfigurationError(String message, ErrorObj error) {
        // No null check here, so fetchContactDetails must have been called before the presenter
        // reports this error.
        contactDetailsCallback.onError(message, error);
    }

    @Override
    public void onOperationError(String message, ErrorObj error) {
        if (sendSmsTokenCallback != null) {
            sendSmsTokenCallback.onError(message, error);
        }
    }

    @Override
    public void onSmsTokenError(String message, ErrorObj error) {
        // Also unchecked, so it relies on fetchTransactionConfigurationData having stored a
        // callback first.
        transactionConfigurationCallback.onError(message, error);
    }

    @Override
    public void onParameterError(String message, ErrorObj error) {
        if (configurationCallback != null) {
            configurationCallback.onError(message, error);
        }
    }

    @Override
    public void onOperationDetailError(String message, ErrorObj error) {
        if (genericItemsCallback != null) {
            genericItemsCallback.onError(message, error);
        }
    }

    @Override
    public void onConfigurationLoaded(TransactionAuthenticationResult response) {
        // The requested credentials are stored on the presenter before the caller is notified, so
        // the callback can already rely on them.
        transactionWorkflowPresenter.setCredentials(response.getRequestedCredentials());

        if (authenticationCallback != null) {
            authenticationCallback.onSuccess(response);
        }
    }

    @Override
    public void onAllowedTypesLoaded(ArrayList<String> response) {
        if (stringListCallback != null) {
            stringListCallback.onSuccess(response);
        }
    }

    @Override
    public void onTransactionItemLoaded(TransactionConfigurationItem transactionConfigurationItem) {
        if (configurationCallback != null) {
            configurationCallback.onSuccess(transactionConfigurationItem);
        }
    }

    @Override
    public void onOperationDetailLoaded(ResponseOperationDetail response) {
        // The subclass displays the contacts before the caller's callback gets the same list, and
        // the callback must have been set by fetchContactDetails.
        showContactDetails(response.getResult().getContactDetailValues());
        contactDetailsCallback.onSuccess(response.getResult().getContactDetailValues());
    }

    @Override
    public void onGenericParameterLoaded(ResponseGenericParameter response) {

        if (genericItemsCallback != null) {
            // A reply without a result reaches the callback as null, not as an empty list.
            List<GenericItem> genericItems = null;
            if (response.getResult() != null) {
                genericItems = response.getResult().getGenericItems();
            }
            genericItemsCallback.onSuccess(genericItems);
        }
    }

    public void showOperationResult(TransferResult response) {
        // The result is stored on the presenter even when no handler is set, so
        // isStoreAndForwardAllowed can still judge it.
        transactionWorkflowPresenter.setTransactionData(response);

        if (getOperationHandler() == null) {
            return;
        }

        // Only the message texts are passed on, in the order the response lists them.
        if ((response != null) && response.getMessages() != null && !response.getMessages().isEmpty()) {
            List<String> messageList = new ArrayList<>();
            for (ApiMessages message : response.getMessages()) {
                messageList.add(message.getMessage());
            }
            getOperationHandler().showMessages(messageList);
        }

        if (response != null && response.getError() != null) {
            // A missing status is shown as 0; for example, an error whose status is null leads to
            // showStatus(0).
            getOperationHandler().showStatus(response.getError().getStatus() == null ? 0 : response.getError().getStatus());
        }

        if (getOperationHandler() != null) {
            // A null response still produces a status message call, with null.
            getOperationHandler().showStatusMessage(response != null ? response.getStatusMessage() : null);
        }
    }

    /**
     * Must run before showOperationResult can show anything and before the default branch of
     * createJaldeNorTransaction.
     */
    public void setOperationHandler(TransactionConfirmation operationHandler) {
        this.operationHandler = operationHandler;
    }

    // The step screens hand over their confirmation, move between steps and ask about scheduling
    // under these names as well.

    public void setConfirmation(TransactionConfirmation operationHandler) {
        setOperationHandler(operationHandler);
    }

    public void setTransactionConfirmation(TransactionConfirmation operationHandler) {
        setOperationHandler(operationHandler);
    }

    public void setConfirmationData(TransactionConfirmation operationHandler) {
        setOperationHandler(operationHandler);
    }

    public void setOperation(TransactionConfirmation operationHandler) {
        setOperationHandler(operationHandler);
    }

    public void goToNextStep() {
        goToNextFragment();
    }

    public void showNextStep() {
        goToNextFragment();
    }

    public void nextStep() {
        goToNextFragment();
    }

    public void proceedToNextStep() {
        goToNextFragment();
    }

    public void goToPreviousStep() {
        goToPreviousFragment();
    }

    public void navigateBack() {
        goToPreviousFragment();
    }

    public boolean isSchedulingEnabled() {
        return isScheduleAllowed();
    }

    public boolean isSchedulingAvailable() {
        return isScheduleAllowed();
    }

    @Override
    public void onGetDfcuConfigurationsSuccess(ResponseGetDfcuConfigurations inquiryRatesView) {
        if (dfcuConfigurationsCallback != null) {
            dfcuConfigurationsCallback.onSuccess(inquiryRatesView);
        }
    }

    @Override
    public void onGetDfcuConfigurationsFailed(String message, ErrorObj error) {
        if (dfcuConfigurationsCallback != null) {
            dfcuConfigurationsCallback.onError(message, error);
        }
    }


    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onJaldeNorCreateTransactionSuccess(ResponseJaldeNorCreateTransaction response) {
        if (createTransactionCallback != null) {
            createTransactionCallback.onSuccess(response);
        }
    }

    @Override
    public void onJaldeNorCreateTransactionFailed(String message, ErrorObj error) {
        if (createTransactionCallback != null) {
            createTransactionCallback.onError(message, error);
        }
    }

    @Override
    public void onJaldeNorCheckTransactionSuccess(ResponseJaldeNorCheckTransaction response) {
        if (checkTransactionCallback != null) {
            checkTransactionCallback.onSuccess(response);
        }
    }

    @Override
    public void onJaldeNorCheckTransactionFailed(String message, ErrorObj error) {
        if (checkTransactionCallback != null) {
            checkTransactionCallback.onError(message, error);
        }
    }

    @Override
    public void onNonEditableFieldsSuccess(ResponseNonEditableFields response) {
        if (nonEditableFieldsCallback != null) {
            nonEditableFieldsCallback.onSuccess(response);
        }
    }

    @Override
    public void onNonEditableFieldsFailed(String error, ErrorObj errorObj) {
        if (nonEditableFieldsCallback != null) {
            nonEditableFieldsCallback.onError(error, errorObj);
        }
    }

    @Override
    public void onSmsTokenSent(ResponseSendSmsToken responseSendSmsToken) {
        if (sendSmsTokenCallback != null) {
            // A null response gives the caller a null masked number.
            String maskedNumber = responseSendSmsToken != null ? responseSendSmsToken.getResult().getMaskedMobileNumber() : null;
            sendSmsTokenCallback.onSuccess(maskedNumber);
        }
    }

    /*-------------------------UTILITY------------------------*/


    public FavouriteInput getFavouriteInput() {
        // Holds the favourite that onCreate set when the page data carried one.
        return transactionWorkflowPresenter.getFavourite();
    }

    public String getSelectedAccountId() {
        // Returns the presenter's pending value, which onCreate sets to the cart item's id when
        // the page came from the cart.
        return getTransactionWorkflowPresenter().getPendingValue();
    }

    // Allowed when there is no transaction result yet, or the last result has the store-and-forward status
    public boolean isStoreAndForwardAllowed() {
        // Traced: with no configuration item the answer is false; when the item allows
        // store-and-forward and no result is stored yet it is true; after a result whose error
        // status equals the store-and-forward code it is true; any other stored result gives
        // false.
        if (getTransactionWorkflowPresenter().getConfigurationItem() == null) {
            return false;
        }

        if (getTransactionWorkflowPresenter().getConfigurationItem().getAllowToStoreAndForward() && getTransactionWorkflowPresenter().getTransactionData() == null) {
            return true;
        }

        // The && short-circuits, so the result's error status is read only when the item allows
        // store-and-forward and the result carries an error with a status.
        return getTransactionWorkflowPresenter().getConfigurationItem().getAllowToStoreAndForward()
                && getTransactionWorkflowPresenter().getTransactionData().getError() != null
                && getTransactionWorkflowPresenter().getTransactionData().getError().getStatus() != null
                && ErrorType.STORE_AND_FORWARD.getCode() == getTransactionWorkflowPresenter().getTransactionData().getError().getStatus().intValue();
    }

    public boolean isScheduleAllowed() {
        // False until a configuration item has been loaded on the presenter.
        return getTransactionWorkflowPresenter().getConfigurationItem() != null ? getTransactionWorkflowPresenter().getConfigurationItem().getAllowSchedule() : false;
    }

    public boolean isCartAllowed() {
        // False until a configuration item has been loaded on the presenter.
        return getTransactionWorkflowPresenter().getConfigurationItem() != null ? getTransactionWorkflowPresenter().getConfigurationItem().getAllowToCart() : false;
    }

    public TransactionConfirmation getOperationHandler() {
        // May be null until one of the setters has run.
        return operationHandler;
    }

    public TransactionWorkflowPresenter getTransactionWorkflowPresenter() {
        return transactionWorkflowPresenter;
    }

    // The screens reach the workflow presenter under these names as well.
    public TransactionWorkflowPresenter getTransactionData() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getTransactionModel() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getTransactionContext() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getTransactionHost() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getTransactionHolder() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getFavouriteProvider() {
        return transactionWorkflowPresenter;
    }

    public TransactionWorkflowPresenter getFavouriteController() {
        return transactionWorkflowPresenter;
    }
}
