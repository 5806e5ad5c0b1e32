/*
 * Drives the letter of guarantee transaction: it supplies the four step screens, fetches the
 * lookup lists those screens need, and submits the finished request in one of several ways. Each
 * load method keeps the caller's callback in its own field and then asks a presenter; the answer
 * comes back through the matching view method, which passes it to that stored callback. The
 * request lives on the workflow presenter as a LetterOfGuaranteeInput, which showContactDetails or
 * submitInput puts there and each submit method reads, fills in and sends. Item selections and
 * events passed to this fragment are relayed to the listeners set through setItemListener and
 * setResultListener.
 */
package com.obledor.android.dfcumobile.Private.letterOfGuarantee;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrencyInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.LetterOfGuaranteeInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LetterOfGuaranteePresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView;

import results.TransferResult;

import app.beneficiary2.LetterOfGuaranteeStepOneFragment;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import confirmation.TransactionConfirmation;

import customerproducts.ProductsView;

import callbacks.SelectionResultListener;
import listeners.IxroTraView2;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LetterOfGuaranteeManagerFragment extends BaseTransactionManagerFragment implements
        LetterOfGuaranteeView, CurrenciesView, SelectionResultListener, ProductsView,
        IxroTraView2 {

    /**
     * submitOperation and submitToCart set this to true, and the scheduled, credential and
     * no-authentication submits set it to false, so it records which kind of submit ran last.
     */
    private boolean cartOperation;


    /**
     * Created and bound by LetterOfGuaranteeManagerFragment$$PresentersBinder; it stays null until
     * Moxy has injected it, so the load and submit methods need the fragment to be set up first.
     */
    @InjectPresenter
    LetterOfGuaranteePresenter letterOfGuaranteePresenter;

    @InjectPresenter
    CurrencyPresenter currencyPresenter;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * Each callback field is a single slot: calling the same load or submit method again replaces
     * the earlier listener, so only the latest caller gets the answer.
     */
    private ResponseCallback<Object> letterOfGuaranteeCallback;
    private ResponseCallback<ResponseCurrency> currencyCallback;
    private ResponseCallback<ResponseGenericItem> guaranteeTypeCallback;
    private ResponseCallback<ResponseGenericItem> deliveryMethodCallback;
    private ResponseCallback<ResponseGenericItem> issuingBankCallback;
    private ResponseCallback<ResponseGenericItem> securityCallback;
    private ResponseCallback<ResponseCustomerProducts> productsCallback;
    /**
     * Unlike productsCallback, this one is never cleared after an answer, so it keeps receiving
     * any later product answer that arrives while productsCallback is null.
     */
    private ResponseCallback<ResponseCustomerProducts> fixedDepositCallback;
    /**
     * Receives forwarded items and the cash cover and fixed deposit picks; forwardItem checks it
     * for null, but setCashCoverAccount and notifySelected call it directly, so it must be set
     * before those are used.
     */
    private SelectionResultListener itemListener;
    private IxroTraView2 resultListener;

    @Override
    public int getTransactionType() {
        return 1000058;
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> value) {
        // Starts a fresh request from the contact details and makes it the workflow's input model,
        // which the submit methods later cast back to LetterOfGuaranteeInput.
        LetterOfGuaranteeInput inputModel = new LetterOfGuaranteeInput(value);
        getTransactionWorkflowPresenter().setInputModel(inputModel);
    }

    public void loadSourceProducts(Integer componentTag, ResponseCallback<ResponseCustomerProducts> listener) {
        // The callback is stored before the request is made, so an answer can never arrive while
        // the listener is still unset.
        fixedDepositCallback = listener;
        List<Integer> targets = new ArrayList<>();
        // The filter list holds the single product code 18; loadTargetProducts sends 1 instead,
        // and both requests go through the same presenter.
        targets.add(18);
        ProductsInput input = new ProductsInput(componentTag, null, targets, null,
                true, null);
        productsPresenter.loadProducts(input);
    }

    public void loadCurrencies(Integer componentTag, ResponseCallback<ResponseCurrency> listener) {
        currencyCallback = listener;
        // The request carries an empty currency code plus the caller's component tag.
        CurrencyInput defaultCurrency = new CurrencyInput("");
        defaultCurrency.setComponentTag(componentTag);
        currencyPresenter.getCurrency(defaultCurrency);
    }

    /**
     * Shares productsPresenter with loadSourceProducts. Both responses come back through
     * onGetProductsSuccess: the one to this call goes to the listener set here, so loadSourceProducts
     * is called only once it has come back, and its answer then goes to loadSourceProducts's.
     */
    public void loadTargetProducts(Integer componentTag, ResponseCallback<ResponseCustomerProducts> listener) {
        productsCallback = listener;
        List<Integer> targets = new ArrayList<>();
        targets.add(1);
        ProductsInput input = new ProductsInput(componentTag, null, targets, null,
                true, null);
        productsPresenter.loadProducts(input);
    }

    public void loadDeliveryMethods(Integer componentTag, ResponseCallback<ResponseGenericItem> listener) {
        deliveryMethodCallback = listener;
        // The four lookup loaders share one pattern: store the callback, then call the presenter
        // with the component tag; the answer arrives in the matching onGetGuarantee...Success
        // method.
        letterOfGuaranteePresenter.getGuaranteeDeliveryMethod(componentTag);
    }

    public void loadIssuingBanks(Integer componentTag, ResponseCallback<ResponseGenericItem> listener) {
        issuingBankCallback = listener;
        letterOfGuaranteePresenter.getGuaranteeIssuingBank(componentTag);
    }

    public void loadSecurityTypes(Integer componentTag, ResponseCallback<ResponseGenericItem> listener) {
        securityCallback = listener;
        letterOfGuaranteePresenter.getGuaranteeSecurity(componentTag);
    }

    public void loadGuaranteeTypes(Integer componentTag, ResponseCallback<ResponseGenericItem> listener) {
        guaranteeTypeCallback = listener;
        letterOfGuaranteePresenter.getGuaranteeType(componentTag);
    }

    public void setResultListener(IxroTraView2 clientView) {
        resultListener = clientView;
    }

    /**
     * Replaces the workflow's input model; every submit method also calls this with the model it
     * has just changed.
     */
    public void submitInput(LetterOfGuaranteeInput input) {
        getTransactionWorkflowPresenter().setInputModel(input);
    }

    public void setItemListener(SelectionResultListener accountOpeningContract) {
        itemListener = accountOpeningContract;
    }

    @Override
    public void forwardItem(Object item) {
        // Items forwarded before a listener is set are dropped.
        if (itemListener != null) {
            itemListener.forwardItem(item);
        }
    }

    @Override
    public void setCashCoverAccount(Object item) {
        itemListener.setCashCoverAccount(item);
    }

    /** The fixed deposit chooser's pick. */
    @Override
    public void notifySelected(Object item) {
        // Passes the pick on to the item listener as its fixed deposit account.
        itemListener.setFixedDepositAccount(item);
    }


    @Override
    public BottomTabsController getBottomTabsController() {
        return null;
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // A new list is built on each call with the four step screens, guarantee form first.
        List<Class<? extends BaseFragment>> steps = new ArrayList<>();
        steps.add(LetterOfGuaranteeStepOneFragment.class);
        steps.add(TransactionStep2Fragment.class);
        steps.add(TransactionValidationFragment.class);
        steps.add(TransactionStep4Fragment.class);
        return steps;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation,
                                ResponseCallback listener) {
        // Stores the callback and flag first, then reads the shared input model, which must have
        // been set as a LetterOfGuaranteeInput by showContactDetails or submitInput; any other
        // type fails the cast, and a null model fails at setComponentTag.
        letterOfGuaranteeCallback = listener;
        cartOperation = true;
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        inputModel.setComponentTag(componentTag);
        // Puts the changed model back on the workflow before the network call, as every submit
        // method does.
        submitInput(inputModel);
        // Answers that reach onLetterOfGuaranteeSuccess or onLetterOfGuaranteeFailed go to the
        // callback stored above.
        letterOfGuaranteePresenter.addToCart(inputModel);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation,
                                         Date date, ResponseCallback listener) {
        letterOfGuaranteeCallback = listener;
        cartOperation = false;
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        inputModel.setComponentTag(componentTag);
        // The scheduled path also copies the operation id from the confirmation and the chosen
        // date; a null transactionConfirmation throws here.
        inputModel.setOperationId(transactionConfirmation.getOperationId());
        inputModel.setStoreAndForwardDate(date);
        submitInput(inputModel);
        letterOfGuaranteePresenter.addToStoreAndForward(inputModel);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation,
                             ResponseCallback listener) {
        letterOfGuaranteeCallback = listener;
        cartOperation = true;
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        inputModel.setComponentTag(componentTag);
        // The edit path uses the base fragment's currently selected account id as the id of the
        // cart entry to edit.
        inputModel.setEditCartId(getSelectedAccountId());
        submitInput(inputModel);
        letterOfGuaranteePresenter.editCart(inputModel);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType,
                                          String tokenValue, TransactionConfirmation transactionConfirmation,
                                          ResponseCallback listener) {
        letterOfGuaranteeCallback = listener;
        cartOperation = false;
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        inputModel.setComponentTag(componentTag);
        // The credential type and token value are copied onto the model unchanged before the
        // authenticated request.
        inputModel.setCredentialType(credentialType);
        inputModel.setTokenValue(tokenValue);
        submitInput(inputModel);
        letterOfGuaranteePresenter.makeLetterOfGuaranteeWithCredentials(inputModel);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation,
                                            ResponseCallback listener) {
        letterOfGuaranteeCallback = listener;
        cartOperation = false;
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        inputModel.setComponentTag(componentTag);
        submitInput(inputModel);
        letterOfGuaranteePresenter.makeLetterOfGuaranteeWithoutCredentials(inputModel);
    }

    @Override
    public String getTransactionName() {
        return "letterOfGuarantee";
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Both header builders read the current input model, so they reflect whatever the submit
        // methods last wrote into it.
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        return letterOfGuaranteePresenter.getTransfersHashMap(inputModel);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        LetterOfGuaranteeInput inputModel = (LetterOfGuaranteeInput) getTransactionWorkflowPresenter().getInputModel();
        return letterOfGuaranteePresenter.buildHashMapForTransactionAuthentication(inputModel);
    }

    @Override
    public void forwardEvent(Object event) {
        // Events are dropped while no result listener is set.
        if (resultListener != null) {
            resultListener.forwardEvent(event);
        }
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency content) {
        // Each success and failure handler passes the answer on only if its callback was set;
        // otherwise the answer is discarded.
        if (currencyCallback != null) {
            currencyCallback.onSuccess(content);
        }
    }

    @Override
    public void onCurrenciesFailed(String error, ErrorObj errorObj) {
        if (currencyCallback != null) {
            currencyCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onGetGuaranteeDeliveryMethodSuccess(ResponseGenericItem content) {
        if (deliveryMethodCallback != null) {
            deliveryMethodCallback.onSuccess(content);
        }
    }

    @Override
    public void onGetGuaranteeIssuingBankSuccess(ResponseGenericItem content) {
        if (issuingBankCallback != null) {
            issuingBankCallback.onSuccess(content);
        }
    }

    @Override
    public void onGetGuaranteeSecuritySuccess(ResponseGenericItem content) {
        if (securityCallback != null) {
            securityCallback.onSuccess(content);
        }
    }

    @Override
    public void onGetGuaranteeTypeSuccess(ResponseGenericItem content) {
        if (guaranteeTypeCallback != null) {
            guaranteeTypeCallback.onSuccess(content);
        }
    }

    @Override
    public void onGenericItemFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts content) {
        // productsCallback gets the answer to loadTargetProducts and is then cleared, so the answer
        // to loadSourceProducts, asked only after that, reaches fixedDepositCallback.
        if (productsCallback != null) {
            productsCallback.onSuccess(content);
            productsCallback = null;
        } else if (fixedDepositCallback != null)
            fixedDepositCallback.onSuccess(content);
    }

    @Override
    public void onGetProductsFailed(String error, ErrorObj errorObj) {

    }


    @Override
    public void onLetterOfGuaranteeFailed(String error, ErrorObj errorObj) {
        if (letterOfGuaranteeCallback != null) {
            letterOfGuaranteeCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onLetterOfGuaranteeSuccess(TransferResult transferResult) {
        // The result is shown first and the stored callback is told afterwards, so the callback
        // runs only after showOperationResult has returned.
        showOperationResult(transferResult);
        if (letterOfGuaranteeCallback != null) {
            letterOfGuaranteeCallback.onSuccess(transferResult);
        }
    }
}
