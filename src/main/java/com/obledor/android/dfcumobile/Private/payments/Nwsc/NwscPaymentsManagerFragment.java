/*
 * Runs a payment transaction through the base transaction manager: it names the four step
 * fragments, keeps a NwscPaymentInput in the workflow presenter and passes requests to four
 * presenters. Step fragments call the request methods with a ResponseCallback. Each callback is
 * stored in a field, and the matching view callback later forwards the presenter's answer to it.
 * The submit methods read the stored input and stamp it with the component tag and data for their
 * mode. They write it back, call one presenter action and set isOperationDayTime, which
 * getBottomTabsController later reads to choose the result tabs.
 */
package com.obledor.android.dfcumobile.Private.payments.Nwsc;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscCustomerDetailInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscCustomerDetailPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscSupplyAreasPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.NwscCustomerDetailView;
import com.obledor.android.dfcumobile.customNetwork.views.NwscPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.NwscSupplyAreasView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import app.payload.EmailOperationObject;
import app.payments.nwsc.NwscPaymentFragment;
import app.filter.PageRouter;
import results.TransferResult;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NwscPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, NwscCustomerDetailView, NwscSupplyAreasView, NwscPaymentView, ExchangesValueView {

    /**
     * Set to true by submitOperation and submitToCart and to false by the scheduled, credential
     * and no-credential submits; getBottomTabsController uses it to decide whether share tabs are
     * shown.
     */
    private boolean isOperationDayTime;

    /**
     * Receives whatever onResultReceived gets; while null, results are dropped silently.
     */
    private SelectionResultListener callback;
    /**
     * Each callback field holds only the latest request of its kind, so a second request made
     * before the first answers takes over both answers.
     */
    private ResponseCallback<Object> paymentCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponseNwscCustomerDetail> customerDetailCallback;
    private ResponseCallback<ResponseNwscSupplyAreas> supplyAreasCallback;

    /**
     * Set by the presenters binder, not here; until then it is null and the request and submit
     * methods would throw NullPointerException.
     */
    @InjectPresenter
    NwscCustomerDetailPresenter nwscCustomerDetailPresenter;
    @InjectPresenter
    NwscSupplyAreasPresenter nwscSupplyAreasPresenter;
    @InjectPresenter
    NwscPaymentPresenter nwscPaymentPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @Override
    public int getTransactionType() {
        return 1000001;
    }

    @Override
    public String getTransactionName() {
        return "nwscPayment";
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValue) {
        // The workflow input is started from contact details alone; later steps fill it in through
        // setPaymentInput.
        NwscPaymentInput paymentInput = new NwscPaymentInput(contactDetailValue);
        getTransactionWorkflowPresenter().setTransactionInput(paymentInput);
    }

    public void requestExchangeRate(Integer componentTag, String currencyId, String currentcy, String amount, ResponseCallback<ResponseExchangesValue> callback) {
        // onExchangesValueSuccess or onExchangesValueFailed later reads this field to deliver the
        // answer.
        exchangesValueCallback = callback;
        ExchangesValueInput input = new ExchangesValueInput(currencyId, currentcy, amount);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void requestCustomerDetails(Integer componentTag, String customerNumber, String dateUtcOffset, ResponseCallback<ResponseNwscCustomerDetail> callback) {
        customerDetailCallback = callback;
        // The first constructor argument is left null; only the customer number and the UTC offset
        // string are passed on.
        NwscCustomerDetailInput input = new NwscCustomerDetailInput(null, customerNumber, dateUtcOffset);
        input.setComponentTag(componentTag);
        nwscCustomerDetailPresenter.getNwscCustomerDetails(input);
    }

    public void requestSupplyAreas(Integer componentTag, ResponseCallback<ResponseNwscSupplyAreas> callback) {
        supplyAreasCallback = callback;
        // Supply areas take no input object, only the component tag.
        nwscSupplyAreasPresenter.getNwscSupplyAreas(componentTag);
    }

    public void setPaymentInput(NwscPaymentInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void setCallback(SelectionResultListener accountOpeningCallback) {
        callback = accountOpeningCallback;
    }

    @Override
    public void onResultReceived(Object data) {
        // The null check lets results arrive before setCallback without failing.
        if (callback != null) {
            callback.onResultReceived(data);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The step fragments are listed in step order: the payment form, step 2, validation and
        // then step 4.
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(NwscPaymentFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        isOperationDayTime = true;
        // The cast assumes the workflow input is a NwscPaymentInput, as set by showContactDetails
        // or setPaymentInput; any other type throws ClassCastException.
        NwscPaymentInput input = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The input is written back before the presenter call, so later reads such as
        // getCustomHeaders and getAuthHeaders see the same updated object.
        setPaymentInput(input);
        nwscPaymentPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date scheduledDate, ResponseCallback callback) {
        paymentCallback = callback;
        isOperationDayTime = false;
        NwscPaymentInput input = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // A scheduled payment carries the operation id from the confirmation and the chosen date;
        // the flag set to false above makes the result screen offer PDF and email sharing.
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(scheduledDate);
        setPaymentInput(input);
        nwscPaymentPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        isOperationDayTime = true;
        NwscPaymentInput input = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The cart entry being edited is taken from the base manager's getSelectedAccountId.
        input.setEditCartId(getSelectedAccountId());
        setPaymentInput(input);
        nwscPaymentPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialTypeCode, String value, TransactionConfirmation confirmation, ResponseCallback callback) {
        paymentCallback = callback;
        isOperationDayTime = false;
        NwscPaymentInput input = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The credential type code and the value the user entered travel in the input to the
        // credentialed payment call.
        input.setCredentialType(credentialTypeCode);
        input.setTokenValue(value);
        setPaymentInput(input);
        nwscPaymentPresenter.makeNwscPaymentWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        isOperationDayTime = false;
        NwscPaymentInput input = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        setPaymentInput(input);
        // Same input stamping as the other submits, but with no credential or schedule fields
        // added.
        nwscPaymentPresenter.makeNwscPaymentWithoutCredentials(input);
    }

    @Override
    public void showLoading() {
        // loadingView comes from the base class and may be null, so loading calls before it exists
        // are ignored.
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
    public BottomTabsController getBottomTabsController() {

        ArrayList<Integer> fragmentTags = new ArrayList<>();

        // Only the customer account number from the input goes into the page data, in the third
        // PageData slot.
        NwscPaymentInput paymentInput = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        String customerId = paymentInput.getCustomerAccountNumber();

        // The page object is fetched by tag and changed in place with the new page data.
        ApplicationPage page = PageRouter.getPageByTag("nwscPaymentPage");
        page.setPageData(new PageData(null, null, customerId, null, null));


        String pdfId = null;
        EmailOperationObject emailOperationObject = null;
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;


        // On the true path only the Operations tab is added. Otherwise four tabs (Operations,
        // SharePDF, ShareEmail, ShareSystem) are added, with PDF and email types keyed on the
        // result's operation id.
        if (isOperationDayTime) {
            fragmentTags.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            // This needs a transaction result to exist already; the same operation id serves both
            // the PDF and the email object.
            pdfId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, pdfId);

            fragmentTags.add(BottomTabsController.BottomTabType.Operations.getValue());
            fragmentTags.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            fragmentTags.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            fragmentTags.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        // On the true path, pdfType, emailType, pdfId and emailOperationObject all stay null, so
        // the controller only gets the page and the single tab.
        return BottomTabsController.newInstanceWithDocuments(
                page,
                fragmentTags,
                pdfType,
                emailType,
                pdfId,
                null,
                null,
                emailOperationObject,
                null,
                null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        NwscPaymentInput paymentInput = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Headers are built from the current workflow input, so they reflect whatever the last
        // submit wrote back.
        return nwscPaymentPresenter.getTransfersHashMap(paymentInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        NwscPaymentInput paymentInput = (NwscPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return nwscPaymentPresenter.buildHashMapForTransactionAuthentication(paymentInput);
    }

    @Override
    public void onExchangesValueFailed(String error, ErrorObj errorObj) {
        // The field is read once into a local so that the null check and the call use the same
        // callback.
        ResponseCallback<ResponseExchangesValue> callback = exchangesValueCallback;
        if (callback != null) {
            callback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue data) {
        ResponseCallback<ResponseExchangesValue> callback = exchangesValueCallback;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNwscCustomerDetailFailed(String error, ErrorObj errorObj) {
        ResponseCallback<ResponseNwscCustomerDetail> callback = customerDetailCallback;
        if (callback != null) {
            callback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onNwscCustomerDetailSuccess(ResponseNwscCustomerDetail data) {
        ResponseCallback<ResponseNwscCustomerDetail> callback = customerDetailCallback;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNwscPaymentFailed(String error, ErrorObj errorObj) {
        ResponseCallback<Object> callback = paymentCallback;
        if (callback != null) {
            callback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onNwscPaymentSuccess(ResponseNwscPayment data) {
        // The favourite draft id is added to the session's selected ids only when the result
        // exists and the id is neither null nor empty.
        if (data.getResult() != null && data.getResult().getFavouriteDraftId()!=null && !data.getResult().getFavouriteDraftId().isEmpty()){
            SessionHolder.getInstance().appendSelectedId(data.getResult().getFavouriteDraftId());
        }
        // The result screen is shown before the callback runs, and the callback receives the
        // TransferResult wrapper rather than the raw response.
        TransferResult transferResult = new TransferResult(data);
        showOperationResult(transferResult);
        ResponseCallback<Object> callback = paymentCallback;
        if (callback != null) {
            callback.onSuccess(transferResult);
        }
    }

    @Override
    public void onNwscSupplyAreasFailed(String error, ErrorObj errorObj) {
        ResponseCallback<ResponseNwscSupplyAreas> callback = supplyAreasCallback;
        if (callback != null) {
            callback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onNwscSupplyAreasSuccess(ResponseNwscSupplyAreas data) {
        // If no supply-area request set a callback, the response is ignored.
        ResponseCallback<ResponseNwscSupplyAreas> callback = supplyAreasCallback;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }


}
