/*
 * Runs the mobile-money payment workflow as four child step fragments sharing one
 * MobileMoneyPaymentInput held by the transaction workflow presenter. Steps call the request
 * methods with a ResponseCallback. The fragment stores that callback in a per-request field and
 * starts the matching presenter, and the view methods later pass the response or error to the
 * stored callback, or drop it when none is stored. Submit methods read the shared input, add
 * details, write it back and hand it to MobileMoneyPaymentPresenter. The shared input must be set
 * before any submit, header or bottom-tab method runs, since each of these casts it.
 */
package com.obledor.android.dfcumobile.Private.payments.MobileMoney;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CalculateFeesInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.MobileMoneyPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;
import com.obledor.android.dfcumobile.customNetwork.presenters.CalculateFeesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyBenefNamePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyPaymentTypesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorGetRequirementPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CalculateFeesView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyBenefNameView;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentTypesView;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.session2.SessionHolder;
import results.TransferResult;
import confirmation.TransactionConfirmation;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import checktransactions.MobileMoneyStepOneFragment;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MobileMoneyPaymentManagerFragment extends BaseTransactionManagerFragment implements
        SelectionResultListener, ExchangesValueView, MobileMoneyPaymentTypesView, UserPhoneNumberView,
        MobileMoneyPaymentView, MobileMoneyBenefNameView, JaldeNorGetRequirementView, CalculateFeesView {

    /**
     * Chooses the bottom tabs. It is set true by submitOperation and submitToCart, and false by
     * the scheduled, credential and no-authentication submits. It starts false.
     */
    private boolean toCart;

    /**
     * This is the identity hash of the Class object, so it is constant within one running process
     * but may differ between launches. It is also sent as the component tag of the JaldeNor
     * request.
     */
    public static final int fragmentId = MobileMoneyPaymentManagerFragment.class.hashCode();

    /**
     * The seven presenter fields are filled by the binder's bind methods, which is why they are
     * package-private and not final. Each stays null until the library binds it.
     */
    @InjectPresenter
    MobileMoneyPaymentTypesPresenter paymentTypesPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;
    @InjectPresenter
    UserPhoneNumberPresenter userPhoneNumberPresenter;
    @InjectPresenter
    MobileMoneyPaymentPresenter mobileMoneyPaymentPresenter;
    @InjectPresenter
    MobileMoneyBenefNamePresenter benefNamePresenter;
    @InjectPresenter
    JaldeNorGetRequirementPresenter jaldeNorGetRequirementPresenter;
    @InjectPresenter
    CalculateFeesPresenter calculateFeesPresenter;

    /**
     * Receives forwardResult calls. It may stay null, in which case results are discarded.
     */
    private SelectionResultListener resultListener;
    /**
     * Each callback field holds only the most recent caller of its request method. A second
     * request made before the first one answers overwrites the field, so both responses reach the
     * second caller.
     */
    private ResponseCallback<ResponseMobileMoneyPaymentTypes> paymentTypesCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneNumberCallback;

    private ResponseCallback<ResponseMobileMoneyBenefName> benefNameCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponseJaldeNorGetRequirement> jaldeNorCallback;
    private ResponseCallback<ResponseCalculateFees> calculateFeesCallback;

    /**
     * Shared by all five submit paths. The payment presenter's success method hands it a
     * TransferResult.
     */
    private ResponseCallback<Object> operationCallback;

    /**
     * The callback is stored before the request starts so the view method can find it. This method
     * and requestPhoneNumber show the loading view; the other request methods do not.
     */
    public void requestPaymentTypes(Integer componentTag, ResponseCallback<ResponseMobileMoneyPaymentTypes> callback) {
        this.paymentTypesCallback = callback;
        showLoading();
        paymentTypesPresenter.getMobileMoneyPaymentTypes(componentTag);
    }

    public void requestPhoneNumber(Integer componentTag, String productCode, ResponseCallback<ResponsePhoneNumber> callback){
        this.phoneNumberCallback = callback;
        showLoading();
        userPhoneNumberPresenter.getPhoneNumber(componentTag, productCode);
    }

    /**
     * The amount travels as a String. The caller's component tag is set on the input so it goes
     * out with the request.
     */
    public void requestExchangeValue(Integer componentTag, String currencyCode0, String currencyCode1, String amount, ResponseCallback<ResponseExchangesValue> callback){
        this.exchangesValueCallback = callback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(currencyCode0, currencyCode1, amount);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    /**
     * Sends this fragment's getTransactionType code along with the amount, favorite id and
     * currency, so the fee request follows the type this fragment reports.
     */
    public void requestCalculateFees(Integer componentId, BigDecimal amount, String favoriteId, String currencyCode, ResponseCallback<ResponseCalculateFees> callback) {
        this.calculateFeesCallback = callback;
        CalculateFeesInput calculateFeesInput = new CalculateFeesInput(amount, favoriteId, getTransactionType(), currencyCode);
        calculateFeesInput.setComponentTag(componentId);

        calculateFeesPresenter.getCalculateFees(calculateFeesInput);
    }

    public void requestBeneficiaryName(Integer componentId, String favoriteId, ResponseCallback<ResponseMobileMoneyBenefName> callback){
        this.benefNameCallback = callback;
        benefNamePresenter.getMobileMoneyBenefName(componentId, favoriteId);
    }

    /**
     * Writes the input back to the workflow presenter. Every later getTransactionInput read, in
     * headers, bottom tabs and submits, sees this object.
     */
    public void submitPaymentInput(MobileMoneyPaymentInput mobileMoneyPaymentInput) {
        getTransactionWorkflowPresenter().setTransactionInput(mobileMoneyPaymentInput);
    }

    /**
     * Replaces the whole shared input with a new one built only from the contact details. Fields
     * set on the previous input are not carried over.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {
        MobileMoneyPaymentInput mobileMoneyPaymentInput = new MobileMoneyPaymentInput(contactDetails);
        getTransactionWorkflowPresenter().setTransactionInput(mobileMoneyPaymentInput);
    }

    /**
     * Unlike the other request methods it takes no component tag and passes fragmentId instead.
     */
    public void requestJaldeNorRequirement(ResponseCallback<ResponseJaldeNorGetRequirement> callback) {
        this.jaldeNorCallback = callback;
        jaldeNorGetRequirementPresenter.makeJaldeNorGetRequirementCall(fragmentId);
    }

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Passes the result on only when a listener was set; otherwise the result is discarded.
     */
    @Override
    public void forwardResult(Object result) {
        if (resultListener != null) {
            resultListener.forwardResult(result);
        }
    }

    /**
     * Step order is MobileMoneyStepOneFragment, then TransactionStep2Fragment,
     * TransactionValidationFragment and TransactionStep4Fragment. A new list is built on each
     * call.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(MobileMoneyStepOneFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    /**
     * Needs the shared input to be a MobileMoneyPaymentInput, and on the non-cart path also a
     * transaction result with an id. With toCart true only the Operations tab is added and the PDF
     * type, email type and payment id stay null. Otherwise four tabs are added and the PDF and
     * email documents refer to the transaction id.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> bottomTabsTypes = new ArrayList<>();
        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String paymentId = null;
        EmailOperationObject emailOperationObject = null;

        String customerAccountNumber = transferInput.getCustomerAccountNumber();
        // Puts the customer account number as data on the mobileMoneyPage page object from
        // PageRouter before the controller is built with that page.
        ApplicationPage appPage = PageRouter.getPageByTag("mobileMoneyPage");
        appPage.setPageData(new PageData(null, null, customerAccountNumber, null, null));

        if (toCart) {
            bottomTabsTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            paymentId = getTransactionWorkflowPresenter().getTransactionResult().getTransactionId();
            emailOperationObject = new EmailOperationObject(null, paymentId);

            bottomTabsTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        }
        return BottomTabsController.newInstanceWithDocuments(appPage, bottomTabsTypes, pdfType,
                emailType, paymentId, null, null, emailOperationObject, null, null);
    }

    /**
     * The payment presenter builds the headers from the current shared input, so they reflect
     * whatever the last submit wrote back.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return mobileMoneyPaymentPresenter.getTransfersHashMap(transferInput);
    }

    /**
     * Authentication headers come from the same shared input, built by a separate presenter
     * method.
     */
    @Override
    public HashMap<String, String> getAuthHeaders() {
        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return mobileMoneyPaymentPresenter.buildHashMapForTransactionAuthentication(transferInput);
    }

    /**
     * A fixed type code, which requestCalculateFees also sends in the fee request.
     */
    @Override
    public int getTransactionType()  {return 1000026;}


    /**
     * Cart-add path. Only the component tag is set before the input is written back and handed to
     * addToCart.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback callback) {
        operationCallback = callback;
        toCart = true;

        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        submitPaymentInput(transferInput);

        mobileMoneyPaymentPresenter.addToCart(transferInput);
    }

    /**
     * Scheduled path. Copies the operation id from the confirmation and stores the scheduled date
     * on the input. toCart false gives the four-tab result.
     */
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date scheduledDate, ResponseCallback callback) {
        operationCallback = callback;
        toCart = false;

        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        transferInput.setOperationId(confirmation.getOperationId());
        transferInput.setStoreAndForwardDate(scheduledDate);
        submitPaymentInput(transferInput);

        mobileMoneyPaymentPresenter.addToStoreAndForward(transferInput);
    }

    /**
     * Cart-edit path. Uses getSelectedAccountId as the edit-cart id and sets toCart true, so only
     * the Operations tab appears afterwards.
     */
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback callback) {
        operationCallback = callback;
        toCart = true;

        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        transferInput.setEditCartId(getSelectedAccountId());
        submitPaymentInput(transferInput);

        mobileMoneyPaymentPresenter.editCart(transferInput);
    }

    /**
     * Credential path. Stores the credential type, the transaction code as the token value and the
     * confirmation's favorite id before calling the presenter.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String transactionCode,
                                          TransactionConfirmation confirmation, ResponseCallback callback) {
        operationCallback = callback;
        toCart = false;

        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        transferInput.setCredentialType(credentialType);
        transferInput.setTokenValue(transactionCode);
        transferInput.setFavoriteId(confirmation.getFavoriteId());
        submitPaymentInput(transferInput);

        mobileMoneyPaymentPresenter.makeMobileMoneyPaymentWithCredentials(transferInput);
    }

    /**
     * Like the credential path, but sets neither credential type nor token before calling the
     * presenter's no-credentials method.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback callback) {
        operationCallback = callback;
        toCart = false;

        MobileMoneyPaymentInput transferInput =
                (MobileMoneyPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        transferInput.setFavoriteId(confirmation.getFavoriteId());
        submitPaymentInput(transferInput);

        mobileMoneyPaymentPresenter.makeMobileMoneyPaymentWithoutCredentials(transferInput);
    }

    /**
     * From here on, each view method forwards to its stored callback. A response arriving while
     * the matching callback field is null is ignored.
     */
    @Override
    public void onCalculateFeesSuccess(ResponseCalculateFees responseObj) {
        if (calculateFeesCallback != null)
            calculateFeesCallback.onSuccess(responseObj);
    }

    @Override
    public void onCalculateFeesFailed(String message, ErrorObj error) {
        if (calculateFeesCallback != null)
            calculateFeesCallback.onFailure(message, error);
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseObj) {
        if (exchangesValueCallback != null)
            exchangesValueCallback.onSuccess(responseObj);
    }

    @Override
    public void onExchangesValueFailed(String message, ErrorObj error) {
        if (exchangesValueCallback != null)
            exchangesValueCallback.onFailure(message, error);
    }

    /**
     * A favourite draft id is appended to the session only when the result and its id are both
     * present and the id is non-empty. The result screen is then shown before operationCallback is
     * told.
     */
    @Override
    public void onMobileMoneyPaymentSuccess(ResponseMobileMoneyPayment responseObj) {

        if(responseObj.getResult() != null && responseObj.getResult().getFavouriteDraftId() != null &&  !responseObj.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(responseObj.getResult().getFavouriteDraftId());
        }

        // The same TransferResult object is both shown and handed to the callback.
        TransferResult transferResult = new TransferResult(responseObj);
        showOperationResult(transferResult);
        if (operationCallback != null)
            operationCallback.onSuccess(transferResult);
    }

    /**
     * On failure no result screen is shown; only operationCallback is told, if set.
     */
    @Override
    public void onMobileMoneyPaymentFailed(String message, ErrorObj error) {
        if (operationCallback != null)
            operationCallback.onFailure(message, error);
    }

    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber responseObj) {
        if (phoneNumberCallback != null)
            phoneNumberCallback.onSuccess(responseObj);
    }

    @Override
    public void onPhoneNumberFailed(String message, ErrorObj error) {
        if (phoneNumberCallback != null)
            phoneNumberCallback.onFailure(message, error);
    }

    @Override
    public void onMobileMoneyBenefNameSuccess(ResponseMobileMoneyBenefName responseObj) {
        if (benefNameCallback != null)
            benefNameCallback.onSuccess(responseObj);
    }

    @Override
    public void onMobileMoneyBenefNameFailed(String message, ErrorObj error) {
        if (benefNameCallback != null)
            benefNameCallback.onFailure(message, error);
    }

    @Override
    public void onMobileMoneyPaymentTypesFailed(String message, ErrorObj error) {
        if (paymentTypesCallback != null)
            paymentTypesCallback.onFailure(message, error);
    }

    @Override
    public void onMobileMoneyPaymentTypesSuccess(ResponseMobileMoneyPaymentTypes responseObj) {
        if (paymentTypesCallback != null)
            paymentTypesCallback.onSuccess(responseObj);
    }

    /**
     * loadingView may be null, so both loading methods check it before use.
     */
    @Override
    public void showLoading() {
        if(loadingView != null)
            loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if(loadingView != null)
            loadingView.hideLoading();
    }

    @Override
    public String getTransactionName() {
        return "airtimePayment";
    }

    /**
     * JaldeNor responses go to jaldeNorCallback, matching the pattern of the other request types.
     */
    @Override
    public void onJaldeNorGetRequirementFailed(String message, ErrorObj error) {
        if (jaldeNorCallback != null)
            jaldeNorCallback.onFailure(message, error);
    }

    @Override
    public void onJaldeNorGetRequirementSuccess(ResponseJaldeNorGetRequirement responseObj) {
        if (jaldeNorCallback != null)
            jaldeNorCallback.onSuccess(responseObj);
    }
}
