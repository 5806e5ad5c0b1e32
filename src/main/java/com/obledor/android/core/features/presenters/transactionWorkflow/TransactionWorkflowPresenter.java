/*
 * Holds the state of one transaction workflow and runs its server steps for a Moxy view. The state
 * is the configuration item, the requested credentials, the input, the result, the favourite, the
 * cart item, the operation and a pending string. Each request method rejects a null input with an
 * invalid-input error and records the input's component tag. It then builds an interactor or
 * parameter model with this presenter as listener, shows loading unless a task with that tag is
 * pending, and starts the call. The callbacks hide loading under the same check and forward to the
 * view; onAuthenticationSuccess also stores the requested credentials. The alias accessors at the
 * end read and write the same fields as the plain getters and setters.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import results.TransferResult;

import app.operations3.OperationHistoryInteractor;

import app.parameter.GenericParameterModel;

import app.transaction.TransactionInteractor;

import app.transactions3.TransactionAuthenticationResult;

import transaction.TransactionContract;

@InjectViewState
public class TransactionWorkflowPresenter
        extends BasePresenter<TransactionContract> implements
        GenericParameterModel.ParameterStatusListener,
        TransactionInteractor.TransactionConfigurationListener,
        TransactionInteractor.TransactionAuthenticationListener,
        TransactionInteractor.ChallengeListener,
        TransactionInteractor.SmsTokenListener,
        OperationHistoryInteractor.DetailListener {

    /**
     * Rebuilt on each request and given only the listeners that step needs, as the casts below
     * show.
     */
    private TransactionInteractor interactor;
    /**
     * Created on the first loadOperationDetails call and reused after that.
     */
    private OperationHistoryInteractor sessionInteractor;

    //data
    private TransactionConfigurationItem configurationItem;
    /**
     * Filled by setCredentials or by a successful authentication whose body and result are
     * present.
     */
    private List<TransactionCredential> credentials;
    private BaseTransactionInput baseInput;
    private TransferResult transactionData;
    private FavouriteInput favourite;
    private CartTransactionItem cartItem;
    private Operation operation;
    /**
     * Starts as an empty string, so the pending getters never return null unless null is set.
     */
    private String pendingValue = "";
    /**
     * Tag of the most recent request. Every callback compares pending tasks against it, whichever
     * request it answers.
     */
    private Integer componentTag;

    public void setConfigurationItem(TransactionConfigurationItem transactionConfigurationItem) {
        this.configurationItem = transactionConfigurationItem;
    }

    @Override
    public void onDetailSuccess(Response<ResponseOperationDetail> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed to the view as null; otherwise the body is passed, possibly
        // null.
        if (response != null) {
            getViewState().onOperationDetailLoaded(response.body());
        } else {
            getViewState().onOperationDetailLoaded(null);
        }
    }

    public void setFavourite(FavouriteInput favouriteInput) {
        this.favourite = favouriteInput;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setCredentials(List<TransactionCredential> credentials) {
        this.credentials = credentials;
    }

    public void setBaseInput(BaseTransactionInput baseTransactionInput) {
        this.baseInput = baseTransactionInput;
    }

    public void setTransactionData(TransferResult transactionData) {
        this.transactionData = transactionData;
    }

    /**
     * Fetches the transaction configuration. A null input is reported through the view's
     * onSmsTokenError. The outcome comes back through onTransactionConfigured (shown as
     * onNoDataFound), onTransactionNotConfigured (shown as onSubmitStarted) or
     * onConfigurationError.
     */
    public void loadTransactionConfiguration(TransactionConfigurationInput transactionConfigurationInput) {
        if (transactionConfigurationInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onSmsTokenError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = transactionConfigurationInput.getComponentTag();
        // the cast selects the configuration listener constructor
        interactor = new TransactionInteractor((TransactionInteractor.TransactionConfigurationListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.requestTransactionConfiguration(true, null, transactionConfigurationInput);
    }

    /**
     * Credentials change only when the body and its result exist; otherwise the previous list is
     * kept. The view always gets a TransactionAuthenticationResult wrapping the body, even a null
     * one.
     */
    @Override
    public void onAuthenticationSuccess(Response<ResponseTransactionAuthenticationService> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.body() != null && response.body().getResult() != null) {
            credentials = response.body().getResult().getRequestedCredentials();
        }
        getViewState().onConfigurationLoaded(new TransactionAuthenticationResult(response.body()));
    }

    /**
     * A configured transaction is reported to the view as onNoDataFound.
     */
    @Override
    public void onTransactionConfigured() {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onNoDataFound();
    }

    /**
     * Operation-detail failures go to the view's onConfigurationError, not to this presenter's own
     * onConfigurationError.
     */
    @Override
    public void onDetailError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onConfigurationError(message, error);
    }

    /**
     * SMS token failures reach the view as onOperationError.
     */
    @Override
    public void onSmsTokenError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOperationError(message, error);
    }

    /**
     * Loading is hidden before the body check, so even the early return leaves the loading state
     * settled. A null response sends a null list to the view.
     */
    @Override
    public void onChallengeSuccess(Response<ResponseChallenge> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ArrayList<String> array = null;
        if (response != null) {
            // a response without body is not forwarded to the view
            if (response.body() == null) {
                return;
            }
            // The result string is split on "-", for example "X-Y" becomes a list of "X" and "Y".
            // The list is a mutable ArrayList copy.
            array = new ArrayList<>(Arrays.asList(response.body().getResult().getResult().split("-")));
        }
        getViewState().onAllowedTypesLoaded(array);
    }

    /**
     * Parameter status failures from requestChallenge reach the view as onOperationDetailError.
     */
    @Override
    public void onStatusFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOperationDetailError(message, error);
    }

    public String getPendingValue() {
        return pendingValue;
    }

    @Override
    public void onSmsTokenSuccess(Response<ResponseSendSmsToken> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives null to the view; otherwise the body is passed on.
        if (response != null) {
            getViewState().onSmsTokenSent(response.body());
        } else {
            getViewState().onSmsTokenSent(null);
        }
    }

    public CartTransactionItem getCartItem() {
        return cartItem;
    }

    /**
     * Hides loading when no task with the same tag is pending, then routes to onParameterError.
     * selectConfigurationItem also calls it directly.
     */
    @Override
    public void onConfigurationError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onParameterError(message, error);
    }

    public TransactionConfigurationItem getConfigurationItem() {
        return configurationItem;
    }

    public FavouriteInput getFavourite() {
        return favourite;
    }


    /**
     * Starts a challenge request through a new interactor, answered by onChallengeSuccess or
     * onChallengeError. A null input, like a challenge failure, reaches the view as onSubmitError.
     */
    public void submitTransaction(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onSubmitError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = baseInput.getComponentTag();
        interactor = new TransactionInteractor(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.requestChallenge(false, null, baseInput);
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * Authentication failures reach the view as onTransactionItemError.
     */
    @Override
    public void onAuthenticationError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTransactionItemError(message, error);
    }


    /**
     * A null input is reported through the view's onConfigurationError. Unlike the other requests,
     * the interactor is reused instead of rebuilt; answers arrive in onDetailSuccess or
     * onDetailError.
     */
    public void loadOperationDetails(OperationDetailsInput operationDetailsInput) {
        if (operationDetailsInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onConfigurationError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = operationDetailsInput.getComponentTag();
        if (sessionInteractor == null) {
            sessionInteractor = new OperationHistoryInteractor(this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        sessionInteractor.getOperationDetail(true, null, operationDetailsInput);
    }

    /**
     * A null input is reported through onOperationError. Answers arrive in onAuthenticationSuccess
     * or onAuthenticationError.
     */
    public void authenticateTransaction(TransactionAuthenticationServiceInput transactionAuthenticationServiceInput) {
        if (transactionAuthenticationServiceInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onOperationError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = transactionAuthenticationServiceInput.getComponentTag();
        // the cast selects the authentication listener constructor
        interactor = new TransactionInteractor((TransactionInteractor.TransactionAuthenticationListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.requestTransactionAuthentication(false, null, transactionAuthenticationServiceInput);
    }

    public List<TransactionCredential> getCredentials() {
        return credentials;
    }

    /**
     * Makes no network call: it looks the transaction id up in the configuration items cached in
     * SessionInformation. A null cache gives an error with code "8" and the generic server text.
     * If no item matches, nothing is stored and the view hears nothing.
     */
    public void selectConfigurationItem(TransactionConfigurationInput transactionConfigurationInput) {
        if (transactionConfigurationInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onParameterError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        ArrayList<TransactionConfigurationItem> items = SessionInformation.getInstance().getTransactionConfigItems();
        if (items == null) {
            ErrorObj error = new ErrorObj("8", null,
                        CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
            // Routed through this presenter's onConfigurationError, so the view gets
            // onParameterError after the same loading check as a network failure. The message
            // comes from the error object built above.
            onConfigurationError(error.getMessage(), error);
        } else {
            TransactionConfigurationItem item = TransactionInteractor.findTransactionConfigurationItem(transactionConfigurationInput.getTransactionId(), items);
            if (item != null) {
                // Stores the found item and notifies the view through applyConfigurationItem.
                applyConfigurationItem(item);
            }
        }
    }

    @Override
    public void onStatusSuccess(Response<ResponseGenericParameter> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The parameter body is passed to the view unchanged.
        getViewState().onGenericParameterLoaded(response.body());
    }

    public BaseTransactionInput getBaseInput() {
        return baseInput;
    }

    /**
     * A transaction without configuration is reported to the view as onSubmitStarted.
     */
    @Override
    public void onTransactionNotConfigured() {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSubmitStarted();
    }

    public TransferResult getTransactionData() {
        return transactionData;
    }

    /**
     * Challenge failures reach the view as onSubmitError.
     */
    @Override
    public void onChallengeError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSubmitError(message, error);
    }

    /**
     * Loads generic parameter status through a new GenericParameterModel rather than the
     * transaction interactor. Answers arrive in onStatusSuccess or onStatusFailed. A null input is
     * reported through onOperationDetailError.
     */
    public void requestChallenge(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onOperationDetailError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = baseInput.getComponentTag();
        GenericParameterModel parameterModel = new GenericParameterModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        parameterModel.loadStatus(true, null, baseInput);
    }

    /**
     * Stores the item before the view is notified, so getConfigurationItem already returns it
     * inside onTransactionItemLoaded. It can also be called directly with an item the caller
     * already has.
     */
    public void applyConfigurationItem(TransactionConfigurationItem item) {
        setConfigurationItem(item);
        getViewState().onTransactionItemLoaded(item);
    }

    /**
     * A null input is reported through onOperationError. Answers arrive in onSmsTokenSuccess or
     * onSmsTokenError.
     */
    public void sendSmsToken(SendSmsTokenInput sendSmsTokenInput) {
        if (sendSmsTokenInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onOperationError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = sendSmsTokenInput.getComponentTag();
        interactor = new TransactionInteractor(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.requestSmsToken(false, null, sendSmsTokenInput);
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    public void setCartItem(CartTransactionItem cartItem) {
        this.cartItem = cartItem;
    }

    /*
     * The screens read and write the same workflow state under several names. Each name below is
     * the same stored value as the accessor it calls.
     */

    // the transaction input (baseInput)
    public BaseTransactionInput getTransactionInput() {
        return baseInput;
    }

    public BaseTransactionInput getInput() {
        return baseInput;
    }

    public BaseTransactionInput getTransferInput() {
        return baseInput;
    }

    public BaseTransactionInput getInputModel() {
        return baseInput;
    }

    public BaseTransactionInput getObjectInput() {
        return baseInput;
    }

    public BaseTransactionInput getOperationInput() {
        return baseInput;
    }

    public BaseTransactionInput getManageBulkInput() {
        return baseInput;
    }

    public void setTransactionInput(BaseTransactionInput input) {
        setBaseInput(input);
    }

    public void setInput(BaseTransactionInput input) {
        setBaseInput(input);
    }

    public void setInputModel(BaseTransactionInput input) {
        setBaseInput(input);
    }

    public void setObjectInput(BaseTransactionInput input) {
        setBaseInput(input);
    }

    public void setOperationInput(BaseTransactionInput input) {
        setBaseInput(input);
    }

    /**
     * Like submit and sendDataToWorkflow below, this only stores the input through setBaseInput.
     * It sends no request and notifies no view.
     */
    public void executeTransfer(BaseTransactionInput input) {
        setBaseInput(input);
    }

    /**
     * Only stores the input; submitTransaction is the method that starts a server call.
     */
    public void submit(BaseTransactionInput input) {
        setBaseInput(input);
    }

    /**
     * Only stores the input through setBaseInput.
     */
    public void sendDataToWorkflow(BaseTransactionInput input) {
        setBaseInput(input);
    }

    // the result of the last submit (transactionData)
    public TransferResult getTransactionResult() {
        return transactionData;
    }

    public TransferResult getOperationResult() {
        return transactionData;
    }

    public TransferResult getValidationResult() {
        return transactionData;
    }

    public TransferResult getTransactionDetails() {
        return transactionData;
    }

    public TransferResult getOperationDetails() {
        return transactionData;
    }

    public TransferResult getTransactionOutput() {
        return transactionData;
    }

    public TransferResult getOutput() {
        return transactionData;
    }

    public TransferResult getResponse() {
        return transactionData;
    }

    public TransferResult getTransactionConfirmation() {
        return transactionData;
    }

    /**
     * Same effect as setTransactionData; every result getter above then returns this value.
     */
    public void setTransactionResult(TransferResult transactionData) {
        setTransactionData(transactionData);
    }

    // the favourite (or pending transaction) that prefills the form
    public FavouriteInput getFavouriteInput() {
        return favourite;
    }

    public FavouriteInput getSelectedFavourite() {
        return favourite;
    }

    public FavouriteInput getPendingTransaction() {
        return favourite;
    }

    /**
     * Same effect as setFavourite; getFavourite, getSelectedFavourite and getPendingTransaction
     * then return this value.
     */
    public void setFavouriteInput(FavouriteInput favouriteInput) {
        setFavourite(favouriteInput);
    }

    // the cart item being edited
    public CartTransactionItem getCartTransactionItem() {
        // Same value as getCartItem, set only through setCartItem.
        return cartItem;
    }

    // the operation being repeated or handled
    public Operation getOperationToRepeat() {
        return operation;
    }

    /**
     * Same value as getOperation, set only through setOperation.
     */
    public Operation getCurrentOperation() {
        return operation;
    }

    public Operation getSelectedOperation() {
        return operation;
    }

    // the credentials the authentication asked for
    public List<TransactionCredential> getAuthenticationMethods() {
        // Same list as getCredentials, including the list stored from an authentication response.
        return credentials;
    }

    // the pending value
    public String getPendingInput() {
        return pendingValue;
    }

    public String getPendingData() {
        return pendingValue;
    }

    /**
     * Returns the stored pending string unchanged, the same value as getPendingValue.
     */
    public String getNegotiatedRates() {
        return pendingValue;
    }

    /**
     * Returns the same stored pending string as getPendingValue.
     */
    public String getNegotiatedRateData() {
        return pendingValue;
    }
}
