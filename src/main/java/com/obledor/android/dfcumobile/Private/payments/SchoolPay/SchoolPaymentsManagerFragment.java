/*
 * Runs the school-payment transaction: it supplies the step fragments, the submission modes and
 * the result-screen tabs to the base transaction manager. Each submit method reads the workflow's
 * current SchoolPostPaymentInput, sets the fields for its mode, writes the input back and calls
 * one presenter method. The matching presenter view callback then hands the reply to the
 * ResponseCallback saved for that request. Each request kind keeps a single pending callback, and
 * isAddingFavorite records the last submit mode so that getBottomTabsController can choose the
 * tabs.
 */
package com.obledor.android.dfcumobile.Private.payments.SchoolPay;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SchoolPostPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ValidateSchoolStudentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.SchoolPostPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ValidateSchoolStudentPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.SchoolPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.ValidateSchoolStudentView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.payments.school.SchoolPaymentFragment;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import results.TransferResult;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SchoolPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, SchoolPaymentView, ValidateSchoolStudentView, ExchangesValueView {

    /**
     * Set to true by submitOperation and submitToCart and to false by the other three submit
     * methods. It is false until the first submit call.
     */
    private boolean isAddingFavorite;

    /**
     * Receives forwardResult calls. It stays null until setCallback is called.
     */
    private SelectionResultListener callback;
    /**
     * Only the latest caller of each request kind is kept, so a second request sent before the
     * first reply replaces the earlier callback, and that reply goes to the newer caller.
     */
    private ResponseCallback<Object> submitCallback;
    private ResponseCallback<ResponseValidateSchoolStudent> validateCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesCallback;

    @InjectPresenter
    SchoolPostPaymentPresenter schoolPaymentPresenter;

    @InjectPresenter
    ValidateSchoolStudentPresenter validateSchoolStudentPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @Override
    public int getTransactionType() {
        return 1000020;
    }

    @Override
    public String getTransactionName() {
        return "schoolPayPayment";
    }

    @Override
    public void forwardResult(Object result) {
        if(callback != null) callback.forwardResult(result);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // A new list is built on every call, so a caller that changes it does not affect later
        // calls.
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();
        classes.add(SchoolPaymentFragment.class);
        classes.add(TransactionStep2Fragment.class);
        classes.add(TransactionValidationFragment.class);
        classes.add(TransactionStep4Fragment.class);
        return classes;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        // The callback is stored before the presenter is called, so onSchoolPostPayment* can reach
        // it when the reply arrives.
        this.submitCallback = callback;
        // Marks the result as cart-bound, so the bottom tabs offer only Operations.
        isAddingFavorite = true;
        // This cast assumes the workflow input is a SchoolPostPaymentInput, as showContactDetails
        // sets it. Any other type throws ClassCastException.
        SchoolPostPaymentInput input = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(componentTag);
        // The updated input is written back to the workflow before dispatch, so getCustomHeaders
        // and getAuthHeaders read the same object the presenter receives.
        submitPaymentInput(input);
        this.schoolPaymentPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date operationDate, ResponseCallback callback) {
        this.submitCallback = callback;
        isAddingFavorite = false;
        SchoolPostPaymentInput input = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(componentTag);
        // A scheduled payment carries the confirmation's operation id and the chosen execution
        // date.
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(operationDate);
        submitPaymentInput(input);
        this.schoolPaymentPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.submitCallback = callback;
        isAddingFavorite = true;
        SchoolPostPaymentInput input = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(componentTag);
        // The cart entry being edited is taken from getSelectedAccountId.
        input.setEditCartId(getSelectedAccountId());
        submitPaymentInput(input);
        this.schoolPaymentPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.submitCallback = callback;
        isAddingFavorite = false;
        SchoolPostPaymentInput input = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(componentTag);
        // The credential type and token come from the caller, and the favorite id comes from the
        // confirmation.
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitPaymentInput(input);
        this.schoolPaymentPresenter.makeSchoolPostPaymentWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.submitCallback = callback;
        isAddingFavorite = false;
        SchoolPostPaymentInput input = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(componentTag);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitPaymentInput(input);
        this.schoolPaymentPresenter.makeSchoolPostPaymentWithoutCredentials(input);
    }

    @Override
    public void showLoading() {
        if(loadingView != null) loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if(loadingView != null) loadingView.hideLoading();
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> options = new ArrayList<>();
        // The payer's account number is placed in the page data, which lets the linked school
        // payment page open with it.
        String customerAccountNumber = ((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput()).getCustomerAccountNumber();
        ApplicationPage page = PageRouter.getPageByTag("schoolPaymentPage");
        PageData pageData = new PageData(null, null, customerAccountNumber, null,null);
        page.setPageData(pageData);

        // Cart operations only offer the operations tab; executed operations can also be shared
        if(isAddingFavorite) {
            options.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            BottomTabsController.EmailType emailType = BottomTabsController.EmailType.OperationEmail;
            BottomTabsController.PdfType pdfType = BottomTabsController.PdfType.OperationPDF;
            EmailOperationObject emailObject = null;
            String operationId = null;

            // This branch reads the workflow's operation result, so it expects an executed
            // operation to have been recorded.
            operationId = getTransactionWorkflowPresenter().getOperationResult().getTransactionId();
            emailObject = new EmailOperationObject(null, operationId);
            options.add(BottomTabsController.BottomTabType.Operations.getValue());
            options.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            options.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            options.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
            return BottomTabsController.newInstanceWithDocuments(page, options, pdfType, emailType, operationId, null, null, emailObject, null,null);
        }
        return BottomTabsController.newInstanceWithDocuments(page, options, null, null, null, null, null,null, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        SchoolPostPaymentInput headerInput = ((SchoolPostPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
        // Headers are built by the presenter from the current workflow input, so they reflect the
        // latest submitted values.
        return schoolPaymentPresenter.getTransfersHashMap(headerInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return schoolPaymentPresenter.buildHashMapForTransactionAuthentication((SchoolPostPaymentInput)getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {
        // Starts a new input from the contact list and replaces any earlier one. Every later
        // submit method casts this object back.
        getTransactionWorkflowPresenter().setTransactionInput(new SchoolPostPaymentInput(list));
    }

    public void requestExchangesValue(Integer tag, String currency, String amount, String expression, ResponseCallback<ResponseExchangesValue> callback) {
        // The reply comes back through onExchangesValue*. The tag identifies which component made
        // the request.
        this.exchangesCallback = callback;
        ExchangesValueInput input = new ExchangesValueInput(currency, amount, expression);
        input.setComponentTag(tag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void requestValidateSchoolStudent(Integer tag, String customerAccountNumber, ResponseCallback<ResponseValidateSchoolStudent> callback) {
        // The reply comes back through onValidateSchoolStudent*, carrying the given tag.
        this.validateCallback = callback;
        ValidateSchoolStudentInput input = new ValidateSchoolStudentInput(customerAccountNumber);
        input.setComponentTag(tag);
        validateSchoolStudentPresenter.getValidateSchoolStudent(input);
    }

    public void setCallback(SelectionResultListener callback) {
        this.callback = callback;
    }

    public void submitPaymentInput(SchoolPostPaymentInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public void onSchoolPostPaymentSuccess(ResponseSchoolPostPayment responseSchoolPostPayment) {
        // A draft id that is null, or a null result, or an empty id, is skipped. Only a non-empty
        // favourite draft id is added to the session's selected ids.
        if(responseSchoolPostPayment.getResult() != null && responseSchoolPostPayment.getResult().getFavouriteDraftId() != null && !responseSchoolPostPayment.getResult().getFavouriteDraftId().isEmpty()){
            SessionHolder.getInstance().appendSelectedId(responseSchoolPostPayment.getResult().getFavouriteDraftId());
        }

        TransferResult result = new TransferResult(responseSchoolPostPayment);
        // The result screen is shown before the caller is notified, even when no callback is set.
        showOperationResult(result);
        if(submitCallback != null)
            submitCallback.onSuccess(result);
    }

    @Override
    public void onSchoolPostPaymentFailed(String s, ErrorObj errorObj) {
        // Failures do not show a result screen. They are passed to the caller only when a callback
        // is set.
        if(submitCallback != null)
            submitCallback.onFailure(s, errorObj);
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        // Without a stored callback the response is dropped.
        if(exchangesCallback != null)
            exchangesCallback.onSuccess(responseExchangesValue);
    }

    @Override
    public void onExchangesValueFailed(String s, ErrorObj errorObj) {
        if(exchangesCallback != null)
            exchangesCallback.onFailure(s, errorObj);
    }

    @Override
    public void onValidateSchoolStudentSuccess(ResponseValidateSchoolStudent responseValidateSchoolStudent) {
        // Without a stored callback the validation response is dropped.
        if(validateCallback != null)
            validateCallback.onSuccess(responseValidateSchoolStudent);
    }

    @Override
    public void onValidateSchoolStudentFailed(String s, ErrorObj errorObj) {
        if(validateCallback != null)
            validateCallback.onFailure(s, errorObj);
    }

}
