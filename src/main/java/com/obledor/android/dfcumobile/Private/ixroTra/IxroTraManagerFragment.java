/*
 * Drives a multi-step transaction whose screens are the four fragments listed in
 * getFragmentClasses, acting as the view for three presenters. Child screens ask for option lists
 * through the request methods. Each request stores its callback in a dedicated field and calls a
 * presenter, and the matching view callback later forwards the response to whoever asked last. On
 * submission, a submit method takes the workflow's current IxroTraInput, adds mode-specific data,
 * resubmits it and calls the presenter. It records in inCart whether the outcome is a cart entry,
 * which then decides the bottom tabs offered after the result.
 */
package com.obledor.android.dfcumobile.Private.ixroTra;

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
import com.obledor.android.dfcumobile.customNetwork.inputs.IxroTraInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.IxroTraPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.IxroTraView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.LetterOfCreditView2;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import ixrotra.IxroTraFragment;

import app.filter.PageRouter;

import customerproducts.ProductsView;

import app.payload.EmailOperationObject;

import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import results.TransferResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class IxroTraManagerFragment extends BaseTransactionManagerFragment implements IxroTraView, CurrenciesView, ProductsView, LetterOfCreditView2 {

    /**
     * Set to true by submitOperation and submitToCart and to false by the other three submit
     * methods; only getBottomTabsController reads it.
     */
    private boolean inCart;
    public static String TAG = IxroTraManagerFragment.class.getSimpleName();

    private final int requestCode = IxroTraManagerFragment.class.hashCode();

    /**
     * Assigned by the generated presenters binder, which writes these package-visible fields
     * directly once Moxy binds the fragment.
     */
    @InjectPresenter
    CurrencyPresenter currencyPresenter;
    @InjectPresenter
    IxroTraPresenter ixroTraPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * One callback slot per request kind. A new request of a kind overwrites its slot, so if
     * requests of the same kind overlap, any later response of that kind goes to the most recent
     * callback.
     */
    private ResponseCallback<Object> submitCallback;
    private ResponseCallback<ResponseCurrency> currenciesCallback;
    private ResponseCallback<ResponseGenericItem> conveyedByCallback;
    private ResponseCallback<ResponseGenericItem> draftByCallback;
    private ResponseCallback<ResponseGenericItem> goodToBeSentByCallback;
    private ResponseCallback<ResponseGenericItem> daysFromCallback;
    private ResponseCallback<ResponseGenericItem> insuranceCallback;
    private ResponseCallback<ResponseGenericItem> confirmationCallback;
    private ResponseCallback<ResponseCustomerProducts> productsCallback;
    private ResponseCallback<ResponseGenericItem> creditSecurityCallback;
    /**
     * Receiver for onResultReceived, set through setResultListener; while it is null, results are
     * dropped.
     */
    private LetterOfCreditView2 resultListener;

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Wraps the contact details in a new IxroTraInput and submits it to the workflow
        // presenter.
        getTransactionWorkflowPresenter().submit(new IxroTraInput(contactDetailValues));
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency responseCurrency) {
        // Nothing happens when no requestCurrencies call has stored a callback yet.
        if (currenciesCallback != null) {
            currenciesCallback.onSuccess(responseCurrency);
        }
    }

    @Override
    public void onCurrenciesFailed(String message, ErrorObj error) {
        if (currenciesCallback != null) {
            currenciesCallback.onFailure(message, error);
        }
    }

    /**
     * The request methods share one pattern: store the caller's callback, then call the presenter,
     * passing componentTag through unchanged. The reply later arrives on the matching
     * onGet...Success method.
     */
    public void requestAvailableAtDraftItems(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        draftByCallback = responseCallback;
        ixroTraPresenter.getAvailableAtDraftBy(componentTag);
    }

    public void requestConfirmationItems(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        confirmationCallback = responseCallback;
        ixroTraPresenter.getConfirmation(componentTag);
    }

    public void requestConveyedByItems(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        conveyedByCallback = responseCallback;
        ixroTraPresenter.getConveyedBy(componentTag);
    }

    public void requestSecurityItems(Integer componentTag, ResponseCallback<ResponseGenericItem> creditSecurityCallback) {
        this.creditSecurityCallback = creditSecurityCallback;
        ixroTraPresenter.getCreditSecurity(componentTag);
    }

    /**
     * Unlike the other requests, this one goes to CurrencyPresenter and carries the tag inside a
     * CurrencyInput instead of as a plain argument.
     */
    public void requestCurrencies(Integer componentTag, ResponseCallback<ResponseCurrency> responseCallback) {
        currenciesCallback = responseCallback;
        CurrencyInput input = new CurrencyInput("");
        input.setComponentTag(componentTag);
        currencyPresenter.getCurrency(input);
    }

    public void requestDaysFromItems(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        daysFromCallback = responseCallback;
        ixroTraPresenter.getDaysFrom(componentTag);
    }


    public void requestGoodToBeSentItems(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        goodToBeSentByCallback = responseCallback;
        ixroTraPresenter.getGoodToBeSentBy(componentTag);
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj error) {
    }

    @Override
    public void onGetAvailableAtDraftBySuccess(ResponseGenericItem responseGenericItem) {
        if (draftByCallback != null) {
            draftByCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetConfirmationSuccess(ResponseGenericItem responseGenericItem) {
        if (confirmationCallback != null) {
            confirmationCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetConveyedBySuccess(ResponseGenericItem responseGenericItem) {
        if (conveyedByCallback != null) {
            conveyedByCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetCreditSecuritySuccess(ResponseGenericItem responseGenericItem) {
        if (creditSecurityCallback != null) {
            creditSecurityCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetDaysFromSuccess(ResponseGenericItem responseGenericItem) {
        if (daysFromCallback != null) {
            daysFromCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetGoodToBeSentBySuccess(ResponseGenericItem responseGenericItem) {
        if (goodToBeSentByCallback != null) {
            goodToBeSentByCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGetInsuranceSuccess(ResponseGenericItem responseGenericItem) {
        if (insuranceCallback != null) {
            insuranceCallback.onSuccess(responseGenericItem);
        }
    }

    public void requestCustomerProducts(Integer componentTag, ResponseCallback<ResponseCustomerProducts> responseCallback,
                                     boolean showOnlyCurrentAccount) {
        productsCallback = responseCallback;

        List<Integer> productTypes = new ArrayList<>();
        ProductsInput input;
        // When true, the input carries a product-type list holding the single code 1; otherwise
        // null goes in that position. The fifth constructor argument is true in both cases.
        if (showOnlyCurrentAccount) {
            productTypes.add(1);
            input = new ProductsInput(componentTag, null, productTypes, null, true, null);
        } else {
            input = new ProductsInput(componentTag, null, null, null, true, null);
        }

        productsPresenter.loadProducts(input);
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        if (productsCallback != null) {
            productsCallback.onSuccess(responseCustomerProducts);
        }
    }

    public void setResultListener(LetterOfCreditView2 responseCallback) {
        resultListener = responseCallback;
    }

    /**
     * The submit methods call this before the presenter operation, so the workflow holds the input
     * with the values just set before the network call starts. getCustomHeaders and getAuthHeaders
     * later read it back from there.
     */
    public void sendInput(IxroTraInput transfersInputObj) {
        getTransactionWorkflowPresenter().submit(transfersInputObj);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Listed in the flow's step order: IxroTraFragment first, then step 2, validation and step
        // 4.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(IxroTraFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    /**
     * All submit methods follow the same pattern. They store the callback and set inCart, then
     * cast the workflow input to IxroTraInput. Any other input type throws
     * ClassCastException. They tag the input, resubmit it to the workflow and call the presenter
     * operation.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transferConfirmation, ResponseCallback responseCallback) {
        // Cart entry: only the tag is added before addToCart, and inCart true later limits the
        // bottom bar to the Operations tab.
        submitCallback = responseCallback;
        inCart = true;
        IxroTraInput transfersInputObj = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        transfersInputObj.setComponentTag(componentTag);
        sendInput(transfersInputObj);
        ixroTraPresenter.addToCart(transfersInputObj);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transferConfirmation, Date scheduledDate, ResponseCallback responseCallback) {
        // Scheduled entry: copies the confirmation's operation id and the chosen date into the
        // input before store-and-forward. inCart false makes the result screen offer sharing for
        // the returned operation.
        submitCallback = responseCallback;
        inCart = false;
        IxroTraInput transfersInputObj = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        transfersInputObj.setComponentTag(componentTag);
        transfersInputObj.setOperationId(transferConfirmation.getOperationId());
        transfersInputObj.setStoreAndForwardDate(scheduledDate);
        sendInput(transfersInputObj);
        ixroTraPresenter.addToStoreAndForward(transfersInputObj);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transferConfirmation, ResponseCallback responseCallback) {
        submitCallback = responseCallback;
        inCart = true;
        IxroTraInput transfersInputObj = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        transfersInputObj.setComponentTag(componentTag);
        // The edit-cart id comes from getSelectedAccountId, inherited from the base manager.
        transfersInputObj.setEditCartId(getSelectedAccountId());
        sendInput(transfersInputObj);
        ixroTraPresenter.editCart(transfersInputObj);
    }

    /**
     * Differs from submitWithoutAuthentication only in also copying sccType and scc into the input
     * and calling the presenter's credentials variant.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String sccType, String scc, TransactionConfirmation transferConfirmation, ResponseCallback responseCallback) {
        submitCallback = responseCallback;
        inCart = false;
        IxroTraInput transfersInputObj = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        transfersInputObj.setComponentTag(componentTag);
        transfersInputObj.setCredentialType(sccType);
        transfersInputObj.setTokenValue(scc);
        transfersInputObj.setFavoriteId(transferConfirmation.getFavoriteId());
        sendInput(transfersInputObj);
        ixroTraPresenter.makeIxroTraWithCredentials(transfersInputObj);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transferConfirmation, ResponseCallback responseCallback) {
        submitCallback = responseCallback;
        inCart = false;
        IxroTraInput transfersInputObj = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        transfersInputObj.setComponentTag(componentTag);
        transfersInputObj.setFavoriteId(transferConfirmation.getFavoriteId());
        sendInput(transfersInputObj);
        ixroTraPresenter.makeIxroTraWithoutCredentials(transfersInputObj);
    }

    @Override
    public int getTransactionType() {
        return 1000009;
    }

    @Override
    public String getTransactionName() {
        return "albeNiaRequest";
    }

    @Override
    public void showLoading() {
        // loadingView comes from the base class and is checked for null, so both methods do
        // nothing while it is unset.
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
        // Example: after submitOperation, inCart is true and the list holds only Operations, with
        // no PDF, email or operation id. After submitWithTransactionCode, the list holds
        // Operations, SharePDF, ShareEmail and ShareSystem, all tied to the returned operation id.
        List<Integer> bottomTabList = new ArrayList<>();

        ApplicationPage operation = PageRouter.getPageByTag("albeniaRequestPage");
        operation.setPageData(new PageData(null, null, null, null, null));


        BottomTabsController.EmailType selectedEmail = null;
        EmailOperationObject emailInfo = null;
        BottomTabsController.PdfType selectedPdf = null;
        String operationId = null;

        // Outside the cart, the operation the server made becomes the PDF and email operation id.
        if (inCart) {
            bottomTabList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            selectedPdf = BottomTabsController.PdfType.OperationPDF;
            selectedEmail = BottomTabsController.EmailType.OperationEmail;
            // This branch needs the workflow to already hold a transaction result, since
            // getOperationId is called on it directly.
            operationId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            emailInfo = new EmailOperationObject(null, operationId);
            bottomTabList.add(BottomTabsController.BottomTabType.Operations.getValue());
            bottomTabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            bottomTabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            bottomTabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        // The remaining document arguments are always null; only the page, tab list, PDF and email
        // types, operation id and email info vary with inCart.
        return BottomTabsController.newInstanceWithDocuments(operation, bottomTabList, selectedPdf, selectedEmail, operationId, null, null, emailInfo, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Both header builders cast the workflow input to IxroTraInput, so they assume the
        // workflow still holds the input this fragment submitted. The presenter turns that input
        // into the header map.
        IxroTraInput input = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        return ixroTraPresenter.getTransfersHashMap(input);
    }


    @Override
    public HashMap<String, String> getAuthHeaders() {
        IxroTraInput request = (IxroTraInput) getTransactionWorkflowPresenter().getInput();
        return ixroTraPresenter.buildHashMapForTransactionAuthentication(request);
    }


    @Override
    public void onIxroTraSuccess(TransferResult transfersConfirmation) {
        // showOperationResult runs even when no submit callback is stored; the callback, if any,
        // is told afterwards.
        showOperationResult(transfersConfirmation);
        if (submitCallback != null) {
            submitCallback.onSuccess(transfersConfirmation);
        }
    }

    @Override
    public void onIxroTraFailed(String message, ErrorObj errorObj) {
        // On failure no result is shown; only the stored submit callback hears about it.
        if (submitCallback != null) {
            submitCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onResultReceived(Object o) {
        // Forwards to the listener set through setResultListener; without one, the result is
        // dropped.
        if (resultListener != null) {
            resultListener.onResultReceived(o);
        }
    }
}
