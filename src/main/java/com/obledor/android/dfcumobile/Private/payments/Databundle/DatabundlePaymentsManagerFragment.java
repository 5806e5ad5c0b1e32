/*
 * Drives the data bundle payment flow on top of the base transaction manager: it declares the
 * workflow's screen classes, keeps one DataBundlePaymentInput in the workflow presenter, and sends
 * it through one of five submit routes to the payment presenter. Helper lookups (networks, phone
 * validation, phone number, exchange value, bundle periods and details) each store a
 * ResponseCallback in a field before calling their presenter. The presenter then calls back
 * through the view interfaces, and those methods forward to the stored callback. The isToCart flag
 * set by each submit later decides which bottom tabs are offered.
 */
package com.obledor.android.dfcumobile.Private.payments.Databundle;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionResultFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleByPeriodsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleInfoInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePeriodsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimeNetworkPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DataBundlePeriodsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DatabundlePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.AirtimeNetworksView;
import com.obledor.android.dfcumobile.customNetwork.views.DataBundlePeriodsView;
import com.obledor.android.dfcumobile.customNetwork.views.DatabundlePaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import payments.databundle.DataBundlePaymentFragment;

import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import results.TransferResult;
import app.session2.SessionHolder;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implementing the five view interfaces lets each injected presenter report results directly to
 * this fragment.
 */
public class DatabundlePaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener,
        AirtimeNetworksView,
        ExchangesValueView,
        UserPhoneNumberView,
        DataBundlePeriodsView,
        DatabundlePaymentView {

    /**
     * Set by every submit route and read only by getBottomTabsController: it is true after
     * submitOperation and submitToCart, and false after the scheduled, credential and
     * unauthenticated routes.
     */
    private boolean isToCart;
    private SelectionResultListener resultListener;
    /**
     * Holds the callback of the most recent submit; payment success and failure both report to it,
     * so a second submit before the answer redirects the result.
     */
    private ResponseCallback<Object> responseCallback;
    /**
     * The network and validation callbacks are cleared once answered, unlike the other callback
     * fields, which stay set and receive every later response of their kind.
     */
    private ResponseCallback<ResponseGenericItem> genericItemCallback;
    private ResponseCallback<ResponseGenericItem> validationCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneNumberCallback;
    private ResponseCallback<ResponseDataBundleByPeriods> dataBundleByPeriodsCallback;
    private ResponseCallback<ResponseDataBundleInfo> dataBundleInfoCallback;
    private ResponseCallback<ResponseDataBundlePeriods> dataBundlePeriodsCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    @InjectPresenter
    AirtimeNetworkPresenter networkPresenter;
    @InjectPresenter
    UserPhoneNumberPresenter userPhoneNumberPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;
    @InjectPresenter
    DataBundlePeriodsPresenter dataBundlePeriodsPresenter;

    @Override
    public int getTransactionType() {
        return 1000025;
    }

    @Override
    public String getTransactionName() {
        return "dataBundlePayment";
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // A new list is built on each call, holding the payment form, step 2, validation and
        // result screen classes in that order.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(DataBundlePaymentFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionResultFragment.class);
        return fragmentClasses;
    }

    /**
     * Adds the payment to the cart: it sets isToCart so only the operations tab is offered
     * afterwards.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        isToCart = true;
        // The cast requires the workflow input to be a DataBundlePaymentInput, as set by
        // showContactDetails or an earlier submit. Any other type throws ClassCastException, and a
        // null input fails at setComponentTag.
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The same input object is stored back in the workflow presenter before the request.
        // Header builders such as getCustomHeaders read it from there.
        submitPaymentInput(input);
        this.databundlePaymentPresenter.addToCart(input);
    }

    /**
     * Schedules the payment: the confirmation's operation id and the chosen date go on the input
     * before addToStoreAndForward.
     */
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date scheduledDate, ResponseCallback callback) {
        responseCallback = callback;
        isToCart = false;
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(scheduledDate);
        submitPaymentInput(input);
        this.databundlePaymentPresenter.addToStoreAndForward(input);
    }

    /**
     * Edits an existing cart entry, whose id is taken from getSelectedAccountId before the
     * editCart call.
     */
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        isToCart = true;
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setEditCartId(getSelectedAccountId());
        submitPaymentInput(input);
        this.databundlePaymentPresenter.editCart(input);
    }

    /**
     * Executes with credentials: the credential type and code are set as token fields, along with
     * the confirmation's favourite id.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String transactionCode, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        isToCart = false;
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        input.setTokenValue(transactionCode);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitPaymentInput(input);
        this.databundlePaymentPresenter.makeDataBundlePaymentWithCredentials(input);
    }

    /**
     * Executes without credentials, carrying only the component tag and favourite id over from the
     * confirmation.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        isToCart = false;
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitPaymentInput(input);
        this.databundlePaymentPresenter.makeDataBundlePaymentWithoutCredentials(input);
    }

    /**
     * Builds the bottom tabs for the result screen. For a cart item the list is just [Operations]
     * and every document argument stays null. For an executed payment it is [Operations, SharePDF,
     * ShareEmail, ShareSystem], with PDF and email types tied to the result's transaction type id.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> topTabMenuTypes = new ArrayList<>();

        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The input's customer account number is passed as the page's phone number.
        String phoneNumber = input.getCustomerAccountNumber();

        // The page is looked up by tag; if no page had that tag, setPageData would throw
        // NullPointerException.
        ApplicationPage page = PageRouter.getPageByTag("databundlePaymentPage");
        page.setPageData(new PageData(null, null, phoneNumber, null, null));

        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String transactionTypeId = null;
        EmailOperationObject emailOperationObject = null;
        // Items added to the cart only get the operations tab; executed ones can also be shared
        if (isToCart) {
            topTabMenuTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // Only the executed branch reads the transaction result, so a cart submission works
            // even when no result exists.
            transactionTypeId = getTransactionWorkflowPresenter().getTransactionResult().getTransactionTypeId();
            emailOperationObject = new EmailOperationObject(null, transactionTypeId);
            topTabMenuTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
            topTabMenuTypes.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            topTabMenuTypes.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            topTabMenuTypes.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(page, topTabMenuTypes, pdfType, emailType, transactionTypeId, null, null, emailOperationObject, null, null);
    }

    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber response) {
        // The null check drops a response that arrives when no phone number lookup has stored a
        // callback.
        if (phoneNumberCallback != null) {
            phoneNumberCallback.onSuccess(response);
        }
    }

    @Override
    public void onPhoneNumberFailed(String service, ErrorObj error) {
        if (phoneNumberCallback != null) {
            phoneNumberCallback.onFailure(service, error);
        }
    }

    // Both generic item lookups share the network presenter; route the response by its table name
    @Override
    public void onGenericItemSuccess(ResponseGenericItem response) {
        // Only the first generic item's table name is checked. An empty item list would throw
        // IndexOutOfBoundsException, and a table name matching neither lookup is silently dropped.
        if (response.getResult().getGenericItems().get(0).getTableName().equals("AirTimeDataBundleNetwork")) {
            if (genericItemCallback != null) {
                // The field is cleared before the callback runs, so a callback that starts a new
                // network lookup keeps its freshly stored callback.
                ResponseCallback<ResponseGenericItem> callback = genericItemCallback;
                genericItemCallback = null;
                callback.onSuccess(response);
            }
        } else if (response.getResult().getGenericItems().get(0).getTableName().equals("ValidationPhoneNumberDataBundle")) {
            if (validationCallback != null) {
                ResponseCallback<ResponseGenericItem> callback = validationCallback;
                validationCallback = null;
                callback.onSuccess(response);
            }
        }
    }

    @Override
    public void onGenericItemFailed(String service, ErrorObj error) {
        // A failure carries no table name to route by. Callbacks are cleared once answered, so a
        // failure goes to the network callback while a network lookup is still pending, and
        // otherwise to phone validation.
        if (genericItemCallback != null) {
            // This branch order means that while a network lookup is pending, a validation failure
            // is delivered to the network callback.
            ResponseCallback<ResponseGenericItem> callback = genericItemCallback;
            genericItemCallback = null;
            callback.onFailure(service, error);
        } else if (validationCallback != null) {
            ResponseCallback<ResponseGenericItem> callback = validationCallback;
            validationCallback = null;
            callback.onFailure(service, error);
        }
    }

    @Override
    public void showLoading() {
        // loadingView can be null, so both loading methods skip it rather than throw.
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
    public void onExchangesValueSuccess(ResponseExchangesValue response) {
        // This callback is not cleared, so every later exchange response goes to the last caller
        // of loadExchangesValue.
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(response);
        }
    }

    @Override
    public void onExchangesValueFailed(String service, ErrorObj error) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(service, error);
        }
    }

    @Override
    public void onDataBundleByPeriodsSuccess(ResponseDataBundleByPeriods response) {
        if (dataBundleByPeriodsCallback != null) {
            dataBundleByPeriodsCallback.onSuccess(response);
        }
    }

    @Override
    public void onDataBundleByPeriodsFailed(String service, ErrorObj error) {
        if (dataBundleByPeriodsCallback != null) {
            dataBundleByPeriodsCallback.onFailure(service, error);
        }
    }

    @Override
    public void onDataBundleInfoSuccess(ResponseDataBundleInfo response) {
        if (dataBundleInfoCallback != null) {
            dataBundleInfoCallback.onSuccess(response);
        }
    }

    @Override
    public void onDataBundleInfoFailed(String service, ErrorObj error) {
        if (dataBundleInfoCallback != null) {
            dataBundleInfoCallback.onFailure(service, error);
        }
    }

    @Override
    public void onDataBundlePeriodsSuccess(ResponseDataBundlePeriods response) {
        if (dataBundlePeriodsCallback != null) {
            dataBundlePeriodsCallback.onSuccess(response);
        }
    }

    @Override
    public void onDataBundlePeriodsFailed(String service, ErrorObj error) {
        if (dataBundlePeriodsCallback != null) {
            dataBundlePeriodsCallback.onFailure(service, error);
        }
    }

    @Override
    public void accountCreationResult(Object response) {
        // Forwards the selection result to the listener registered with setResultListener, or
        // drops it when none is set.
        if (resultListener != null) {
            resultListener.accountCreationResult(response);
        }
    }

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Requests the network list through the shared generic-item call. Calling this again before
     * the answer replaces the callback, so only the newer caller hears back.
     */
    public void loadAirtimeNetworks(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        genericItemCallback = callback;
        networkPresenter.getGenericItem(componentTag, "AirTimeDataBundleNetwork");
    }

    /**
     * Uses the same presenter and call as loadAirtimeNetworks but a different table name, which
     * onGenericItemSuccess uses to route the answer.
     */
    public void validatePhoneNumber(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        validationCallback = callback;
        networkPresenter.getGenericItem(componentTag, "ValidationPhoneNumberDataBundle");
    }

    /**
     * The amount is passed as a string, unchanged, into the exchange input along with both
     * currency codes.
     */
    public void loadExchangesValue(Integer componentTag, String fromCurrency, String toCurrency, String fromAmount, ResponseCallback<ResponseExchangesValue> callback) {
        exchangesValueCallback = callback;
        ExchangesValueInput input = new ExchangesValueInput(fromCurrency, toCurrency, fromAmount);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void loadDataBundleByPeriods(Integer componentTag, String customerPhoneNumber, int periodIndex, ResponseCallback<ResponseDataBundleByPeriods> callback) {
        dataBundleByPeriodsCallback = callback;
        // The first constructor argument is always null here; the same holds for the bundle-info
        // and periods inputs below.
        DataBundleByPeriodsInput input = new DataBundleByPeriodsInput(null, customerPhoneNumber, periodIndex);
        input.setComponentTag(componentTag);
        dataBundlePeriodsPresenter.getDataBundleByPeriods(input);
    }

    public void loadDataBundleInfo(Integer componentTag, int dataBundleId, String customerPhoneNumber, ResponseCallback<ResponseDataBundleInfo> callback) {
        dataBundleInfoCallback = callback;
        DataBundleInfoInput input = new DataBundleInfoInput(null, dataBundleId, customerPhoneNumber);
        input.setComponentTag(componentTag);
        dataBundlePeriodsPresenter.getDataBundleInfo(input);
    }

    public void loadDataBundlePeriods(Integer componentTag, String customerPhoneNumber, ResponseCallback<ResponseDataBundlePeriods> callback) {
        dataBundlePeriodsCallback = callback;
        DataBundlePeriodsInput input = new DataBundlePeriodsInput(null, customerPhoneNumber);
        input.setComponentTag(componentTag);
        dataBundlePeriodsPresenter.getDataBundlePeriods(input);
    }


    /**
     * The phone number and tag go straight to the presenter; no input object is built.
     */
    public void loadPhoneNumber(Integer componentTag, String phoneNumber, ResponseCallback<ResponsePhoneNumber> callback) {
        phoneNumberCallback = callback;
        userPhoneNumberPresenter.getPhoneNumber(componentTag, phoneNumber);
    }

    /**
     * Replaces the workflow input with a new one built from the contact details, which is what the
     * submit routes later cast and fill.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValue) {
        DataBundlePaymentInput p = new DataBundlePaymentInput(contactDetailValue);
        getTransactionWorkflowPresenter().setTransactionInput(p);
    }

    /**
     * Injected by the binder like the presenters declared above, despite being declared further
     * down.
     */
    @InjectPresenter
    DatabundlePaymentPresenter databundlePaymentPresenter;

    @Override
    public void onDataBundlePaymentSuccess(ResponseDataBundlePayment response) {
        // The favourite draft id is appended to the session's selected ids only when the result
        // exists and the id is non-null and non-empty.
        if (response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }
        // The result is shown before the submit callback runs, and that callback gets the same
        // TransferResult object.
        TransferResult result = new TransferResult(response);
        showOperationResult(result);
        if (responseCallback != null) {
            responseCallback.onSuccess(result);
        }
    }

    @Override
    public void onDataBundlePaymentFailed(String service, ErrorObj error) {
        // A failure shows no operation result; the submit callback alone handles it.
        if (responseCallback != null) {
            responseCallback.onFailure(service, error);
        }
    }

    public void submitPaymentInput(DataBundlePaymentInput input) {
        this.getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Headers are built from whatever input the workflow holds at the time of the call, so
        // they reflect the latest submit.
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return databundlePaymentPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        DataBundlePaymentInput input = (DataBundlePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Authentication headers come from the payment presenter using that same input.
        return databundlePaymentPresenter.buildHashMapForTransactionAuthentication(input);
    }

}
