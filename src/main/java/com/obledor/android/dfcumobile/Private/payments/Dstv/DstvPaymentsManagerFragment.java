/*
 * Runs a bill payment flow on top of BaseTransactionManagerFragment: it lists the step screens,
 * keeps the shared DstvPaymentInput in the transaction workflow presenter, and sends lookups and
 * submissions through five injected presenters. Each lookup request stores the caller's callback
 * in a field and starts a presenter call, and the matching view method later hands the success or
 * failure to that stored callback. Each submit method reads the input back from the workflow, adds
 * the data for its path, writes it back and calls one payment presenter action. Results return
 * through onDstvPaymentSuccess or onDstvPaymentFailed, and the isCartOperation flag set on
 * submission later decides which bottom tabs are offered.
 */
package com.obledor.android.dfcumobile.Private.payments.Dstv;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvCustomerDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvGetProductInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvBusinessUnitPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvCustomerDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvGetProductsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.views.DstvBusinessUnitView;
import com.obledor.android.dfcumobile.customNetwork.views.DstvCustomerDetailsView;
import com.obledor.android.dfcumobile.customNetwork.views.DstvGetProductsView;
import com.obledor.android.dfcumobile.customNetwork.views.DstvPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import app.payments.dstv.DstvPaymentFragment;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import app.filter.PageRouter;
import app.session2.SessionHolder;
import app.payload.EmailOperationObject;

import results.TransferResult;
import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DstvPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener,
        DstvBusinessUnitView, DstvCustomerDetailsView, DstvGetProductsView, ExchangesValueView, DstvPaymentView {

    /**
     * Receives results from forwardResult. It may stay null, and results are then dropped.
     */
    private SelectionResultListener resultListener;
    /**
     * Every submit method sets this field, and all payment paths share it, so only the most recent
     * submission hears the payment outcome.
     */
    private ResponseCallback<Object> responseCallback;
    /**
     * Each lookup callback holds only the latest caller of its request method. A second request
     * made before the first answer arrives replaces it, and both answers then go to the newer
     * callback.
     */
    private ResponseCallback<ResponseDstvBusinessUnit> businessUnitCallback;
    private ResponseCallback<ResponseDstvCustomerDetails> customerDetailsCallback;
    private ResponseCallback<ResponseDstvGetProducts> productsCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback ;

    /**
     * The presenter binder fills these fields by their tags. They stay null until binding runs, so
     * the request and submit methods depend on binding having happened first.
     */
    @InjectPresenter
    DstvBusinessUnitPresenter dstvBusinessUnitPresenter;
    @InjectPresenter
    DstvCustomerDetailsPresenter dstvCustomerDetailsPresenter;
    @InjectPresenter
    DstvGetProductsPresenter dstvGetProductsPresenter;
    @InjectPresenter
    DstvPaymentPresenter dstvPaymentPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValueList) {
        DstvPaymentInput dstvPaymentInput = new DstvPaymentInput(contactDetailValueList);
        getTransactionWorkflowPresenter().setTransactionInput(dstvPaymentInput);
    }

    public void requestBusinessUnit(Integer componentTag, ResponseCallback<ResponseDstvBusinessUnit> businessUnitCallback) {
        this.businessUnitCallback = businessUnitCallback;
        dstvBusinessUnitPresenter.getDstvBusinessUnit(componentTag);
    }

    /**
     * Unlike requestBusinessUnit, which passes the tag straight to its presenter, this request
     * carries the component tag on the input object. requestProducts and requestExchangesValue do
     * the same.
     */
    public void requestCustomerDetails(Integer componentTag, String businnesUnitId, String customerNumber, ResponseCallback<ResponseDstvCustomerDetails> customerDetailsCallback) {
        this.customerDetailsCallback = customerDetailsCallback;
        DstvCustomerDetailsInput dstvCustomerDetailsInput = new DstvCustomerDetailsInput(businnesUnitId, customerNumber);
        dstvCustomerDetailsInput.setComponentTag(componentTag);
        dstvCustomerDetailsPresenter.getDstvCustomerDetails(dstvCustomerDetailsInput);
    }

    /**
     * The business unit id is an Integer here but a String in requestCustomerDetails, so callers
     * holding one form must convert it for the other.
     */
    public void requestProducts(Integer componentTag, Integer businnesUnitId, String customerNumber, ResponseCallback<ResponseDstvGetProducts> productsCallback) {
        this.productsCallback = productsCallback;
        DstvGetProductInput dstvGetProductsPresenterInput = new DstvGetProductInput(businnesUnitId, customerNumber);
        dstvGetProductsPresenterInput.setComponentTag(componentTag);
        dstvGetProductsPresenter.getDstvProducts(dstvGetProductsPresenterInput);
    }
    public void requestExchangesValue(Integer componentTag, String message , String amount, String products , ResponseCallback<ResponseExchangesValue> exchangesValueCallback) {
        this.exchangesValueCallback = exchangesValueCallback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput( message ,  amount,  products);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }
    /**
     * Sets the given input as the workflow's current input again. Each submit method calls it
     * after changing the input it read from the workflow, so the stored input matches the one sent
     * to the presenter.
     */
    public void dispatchPaymentInput(DstvPaymentInput dstvPaymentInput){
        getTransactionWorkflowPresenter().setTransactionInput(dstvPaymentInput);
    }

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Passes any result to the registered listener, or does nothing when no listener is set.
     */
    @Override
    public void forwardResult(Object result) {
        if (resultListener != null)
            resultListener.forwardResult(result);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Returns the same four screen classes in a fixed order on every call; the base class
        // receives them in this order.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(DstvPaymentFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback rc) {
        responseCallback = rc;
        isCartOperation = true;
        // The cast assumes the workflow input was set by showContactDetails or
        // dispatchPaymentInput. Any other input type throws ClassCastException, and a null input
        // makes the next line throw NullPointerException.
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        dstvPaymentInput.setComponentTag(componentTag);
        dispatchPaymentInput(dstvPaymentInput);
        dstvPaymentPresenter.addToCart(dstvPaymentInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date executionDate, ResponseCallback rc) {
        responseCallback = rc;
        isCartOperation = false;
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        dstvPaymentInput.setComponentTag(componentTag);
        dstvPaymentInput.setOperationId(confirmation.getOperationId());
        dstvPaymentInput.setStoreAndForwardDate(executionDate);
        dispatchPaymentInput(dstvPaymentInput);
        dstvPaymentPresenter.addToStoreAndForward(dstvPaymentInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback rc) {
        responseCallback = rc;
        isCartOperation = true;
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        dstvPaymentInput.setComponentTag(componentTag);
        dstvPaymentInput.setEditCartId(getSelectedAccountId());
        dispatchPaymentInput(dstvPaymentInput);
        dstvPaymentPresenter.editCart(dstvPaymentInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback rc) {
        responseCallback = rc;
        isCartOperation = false;
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        dstvPaymentInput.setComponentTag(componentTag);
        dstvPaymentInput.setCredentialType(credentialType);
        dstvPaymentInput.setTokenValue(tokenValue);
        dispatchPaymentInput(dstvPaymentInput);
        dstvPaymentPresenter.makeDstvPaymentWitCredentials(dstvPaymentInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback rc) {
        responseCallback = rc;
        isCartOperation = false;
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        dstvPaymentInput.setComponentTag(componentTag);
        dispatchPaymentInput(dstvPaymentInput);
        dstvPaymentPresenter.makeDstvPaymentWithoutCredentials(dstvPaymentInput);
    }

    @Override
    public void hideLoading() {
        if (loadingView != null)
            loadingView.hideLoading();
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> bottomTabsTypes = new ArrayList<>();
        // Reads the customer account number from the current input and puts it in the third slot
        // of the page's PageData; the other four slots stay null.
        String ACodeOrCardOrAccountNo = ((DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput()).getCustomerAccountNumber();
        ApplicationPage applicationPage = PageRouter.getPageByTag("dstvPaymentPage");
        applicationPage.setPageData(new PageData(null, null, ACodeOrCardOrAccountNo, null, null));

        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String id = null;
        EmailOperationObject emailOpObj = null;

        // Cart operations get only the Operations tab and pass null PDF type, email type and id.
        // Every other operation reads the transaction id from the workflow result, which must
        // already be set, uses it for the PDF and email options, and offers four tabs.
        if (isCartOperation) {
            bottomTabsTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            id = getTransactionWorkflowPresenter().getTransactionResult().getTransactionId();
            emailOpObj = new EmailOperationObject(null, id);
            bottomTabsTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            bottomTabsTypes.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(applicationPage, bottomTabsTypes, pdfType, emailType, id, null, null, emailOpObj, null, null);

    }

    @Override
    public int getTransactionType() {
        return 1000004;
    }

    @Override
    public String getTransactionName() {
        return "dstvPayment";
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return dstvPaymentPresenter.getTransfersHashMap(dstvPaymentInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        DstvPaymentInput dstvPaymentInput = (DstvPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return dstvPaymentPresenter.buildHashMapForTransactionAuthentication(dstvPaymentInput);
    }

    @Override
    public void onDstvBusinessUnitFailed(String errorCode, ErrorObj error) {
        if (businessUnitCallback != null)
            businessUnitCallback.onFailure(errorCode, error);
    }

    @Override
    public void onDstvBusinessUnitSuccess(ResponseDstvBusinessUnit businessUnit) {
        if (businessUnitCallback != null)
            businessUnitCallback.onSuccess(businessUnit);
    }

    @Override
    public void onDstvCustomerDetailsFailed(String errorCode, ErrorObj error) {
        if (customerDetailsCallback != null)
            customerDetailsCallback.onFailure(errorCode, error);
    }

    @Override
    public void onDstvCustomerDetailsSuccess(ResponseDstvCustomerDetails customerDetails) {
        if (customerDetailsCallback != null)
            customerDetailsCallback.onSuccess(customerDetails);
    }

    @Override
    public void onDstvGetProductsFailed(String errorCode, ErrorObj error) {
        if (productsCallback != null)
            productsCallback.onFailure(errorCode, error);
    }

    @Override
    public void onDstvGetProductsSuccess(ResponseDstvGetProducts getProducts) {
        if (productsCallback != null)
            productsCallback.onSuccess(getProducts);
    }

    @Override
    public void onDstvPaymentFailed(String errorCode, ErrorObj error) {
        // Failures go to the same responseCallback as successes. Unlike the success path, nothing
        // is shown on screen here.
        if (responseCallback != null)
            responseCallback.onFailure(errorCode, error);
    }

    @Override
    public void onDstvPaymentSuccess(ResponseDstvPayment dstvPayment) {
        // A favourite draft id is added to the session only when the result exists and the id is
        // non-null and non-empty; a null result or an empty id skips it. dstvPayment itself is
        // dereferenced first, so it must not be null.
        if(dstvPayment.getResult() != null && dstvPayment.getResult().getFavouriteDraftId()!= null && !dstvPayment.getResult().getFavouriteDraftId().isEmpty())
            SessionHolder.getInstance().appendSelectedId(dstvPayment.getResult().getFavouriteDraftId());
        // The response is wrapped once, and the same TransferResult goes both to the result screen
        // and to the callback. The screen is updated even when no callback is set.
        TransferResult transferResult = new TransferResult(dstvPayment);
        showOperationResult(transferResult);
        if (responseCallback != null) {
            responseCallback.onSuccess(transferResult);
        }
    }
    @Override
    public void onExchangesValueFailed(String errorCode, ErrorObj error) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue exchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(exchangesValue);
        }
    }
    @Override
    public void showLoading() {
        if (loadingView != null)
            loadingView.showLoading();
    }
}
