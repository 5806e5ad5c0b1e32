/*
 * Coordinates an AlbeNia request transaction: it declares the four step fragments and offers load
 * and submit methods that those steps call with a ResponseCallback. Each such method stores the
 * callback in a field and then asks one of four injected presenters for the data; the presenter
 * answers through the view interfaces this class implements, and the matching handler passes the
 * answer to the stored callback if one is set. Each kind of request has one callback slot, so a
 * newer call of that kind takes over delivery from an earlier one. The submit methods read the
 * shared transaction input from the workflow presenter, add call-specific fields, write it back
 * and set cartOperation, which later picks the tabs on the result screen. Terms text is fetched
 * through ContentPresenter and shown in a dialog whose accept button moves the flow forward.
 */
package com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaLimitsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaRequestInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaLimitsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaRequestPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaLimitsView;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaRequestView;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import app.callbacks.content.ContentView;
import app.payload.EmailOperationObject;
import results.TransferResult;
import app.filter.PageRouter;
import app.session2.SessionHolder;
import app.terms.TermsDialogFragment;
import confirmation.TransactionConfirmation;
import utils.StringUtils;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Drives the AlbeNia request flow, and relays presenter results to whichever callback or listener
 * the step fragments last registered.
 */
public class AlbeNiaRequestManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, UserPhoneNumberView,
        AlbeNiaRequestView, AlbeNiaLimitsView, ContentView {

    /**
     * Set to true by submitOperation and submitToCart, and to false by the scheduled, credential
     * and unauthenticated submits; getBottomTabsController reads it to choose between the
     * Operations-only tab set and the full share set.
     */
    private boolean cartOperation;

    public static String TAG = AlbeNiaRequestManagerFragment.class.getSimpleName();
    /**
     * The Class object's identity hash, so it stays the same within one process but is not
     * guaranteed to match across launches; it is sent as the request id of the terms content
     * request.
     */
    private final int requestId = AlbeNiaRequestManagerFragment.class.hashCode();

    /**
     * The presenter binder fills these four fields, and each presenter reports back through the
     * view interface this class implements for it.
     */
    @InjectPresenter
    UserPhoneNumberPresenter userPhoneNumberPresenter;

    @InjectPresenter
    AlbeNiaRequestPresenter albeNiaRequestPresenter;

    @InjectPresenter
    AlbeNiaLimitsPresenter albeNiaLimitsPresenter;

    @InjectPresenter
    ContentPresenter contentPresenter;

    /**
     * Set only by setDraftItemsAndListener and called by notifyGenericItems once both a draft key
     * and a non-empty item list are present.
     */
    ItemsListener itemsListener;
    private List<GenericItem> genericItems;
    private String draftKey;
    private SelectionResultListener accountOpeningContract;
    private ResponseCallback<Object> requestCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneCallback;
    private ResponseCallback<ResponseAlbeNiaLimits> limitsCallback;
    private ResponseCallback<String> contentCallback;
    private ResponseCallback<ResponseGenericItem> genericItemCallback;
    private TermsDialogFragment termsDialog;

    /**
     * Both halves can arrive in either order, and whichever setter runs second triggers delivery.
     * A null or empty draft key, or a null or empty list, means nothing is sent. Each later call
     * made while both are present sends the items again.
     */
    private void notifyGenericItems() {
        if (StringUtils.isNotEmpty(draftKey)) {
            if (genericItems == null || genericItems.isEmpty()) {
                return;
            }
            itemsListener.onItemsReady(draftKey, genericItems);
        }
    }

    private TermsDialogFragment.TermsDialogListener createTermsListener() {
        // Accept calls goToNextFragment. Decline only dismisses the dialog, so the user stays on
        // the current step.
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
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

    private void showTermsDialog(String description, String url) {
        // The dialog is kept in a field so the decline handler can dismiss the one most recently
        // shown.
        termsDialog = TermsDialogFragment.newInstance(getString(R.string.termsAndConditions_title), description, url);
        termsDialog.setListener(createTermsListener());
        termsDialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contacts) {
        // Builds a new input from the contact list alone and sets it as the workflow's transaction
        // input, which the submit methods later read and cast.
        AlbeNiaRequestInput albeNiaRequestInput = new AlbeNiaRequestInput(contacts);
        getTransactionWorkflowPresenter().setTransactionInput(albeNiaRequestInput);
    }

    public void loadAlbeNiaLimits(Integer componentTag, String accountId, String cif, String currencyCode, ResponseCallback<ResponseAlbeNiaLimits> callback) {
        // The callback is stored before the request goes out, so onAlbeNiaLimitsSuccess or
        // onAlbeNiaLimitsFailed can find it when the presenter answers.
        limitsCallback = callback;
        AlbeNiaLimitsInput albeNiaLimitsInput = new AlbeNiaLimitsInput(accountId, cif, currencyCode);
        albeNiaLimitsInput.setComponentTag(componentTag);
        albeNiaLimitsPresenter.getAlbeNiaLimits(albeNiaLimitsInput);
    }

    public void loadPhoneNumber(Integer componentTag, String cif, ResponseCallback<ResponsePhoneNumber> callback) {
        // Only the tag and cif reach the presenter; the answer comes back through
        // onPhoneNumberSuccess or onPhoneNumberFailed to this callback.
        phoneCallback = callback;
        userPhoneNumberPresenter.getPhoneNumber(componentTag, cif);
    }

    public void setDraftItemsAndListener(String draftTitle, ItemsListener listener) {
        // The draft title becomes the key handed to the listener together with the items.
        this.draftKey = draftTitle;
        this.itemsListener = listener;
        notifyGenericItems();
    }

    @Override
    public void onGetAlbeniaParams(ResponseGenericItem response) {
        // Passes the reply to the callback most recently given to loadGenericItems; with no
        // callback the reply is dropped.
        if (genericItemCallback != null) {
            genericItemCallback.onSuccess(response);
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {
        if (genericItemCallback != null) {
            genericItemCallback.onError(message, errorObj);
        }
    }

    public void loadGenericItems(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        genericItemCallback = callback;
        albeNiaRequestPresenter.getAlbeniaParams(componentTag);
    }

    public void submitRequestInput(AlbeNiaRequestInput input) {
        // Every submit method writes its edited input back through here before calling the
        // presenter, so getCustomHeaders and getAuthHeaders, which read the workflow input, match
        // what is sent.
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void setGenericItems(List<GenericItem> items) {
        this.genericItems = items;
        notifyGenericItems();
    }

    public void setCallback(SelectionResultListener callback) {
        this.accountOpeningContract = callback;
    }

    @Override
    public void forwardResult(Object results) {
        // Results pass to the listener most recently given to setCallback; with none registered
        // they are dropped.
        if (accountOpeningContract != null) {
            accountOpeningContract.forwardResult(results);
        }
    }

    @Override
    public int getTransactionType() {
        return 1000060;
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list holds four step classes: AlbeNiaRequestFragment, then step 2, validation and
        // step 4, in that order.
        ArrayList<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(AlbeNiaRequestFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public String getTransactionName() {
        return "albeNiaRequest";
    }

    /**
     * The loading indicator shown here is hidden in onContentLoaded or onContentError.
     */
    public void requestTermsContent() {
        showLoading();
        ContentInput contentInput = new ContentInput(requestId, null, null, "TERMSANDCONDITIONS", "MOBILOANTERMS", null, "MOBILOANTERMS");
        contentPresenter.loadContent(contentInput);
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback transactionCallback) {
        // A cart submit: the input gets only the component tag before addToCart, and cartOperation
        // = true limits the result screen to the Operations tab.
        this.requestCallback = transactionCallback;
        cartOperation = true;
        // The cast needs the workflow input to be an AlbeNiaRequestInput, as set by
        // showContactDetails or submitRequestInput.
        AlbeNiaRequestInput input = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        submitRequestInput(input);
        albeNiaRequestPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date executionDate, ResponseCallback transactionCallback) {
        // A scheduled submit copies the operation id from the confirmation and sets the execution
        // date as the store-and-forward date before addToStoreAndForward.
        this.requestCallback = transactionCallback;
        cartOperation = false;
        AlbeNiaRequestInput input = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setOperationId(confirmation.getOperationId());
        input.setStoreAndForwardDate(executionDate);
        submitRequestInput(input);
        albeNiaRequestPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback callback) {
        this.requestCallback = callback;
        cartOperation = true;
        AlbeNiaRequestInput input = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The selected account id is stored as the edit cart id, and editCart sends the input
        // under it.
        input.setEditCartId(getSelectedAccountId());
        submitRequestInput(input);
        albeNiaRequestPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialsType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback transactionCallback) {
        // A credential submit adds the credential type, token value and favourite id from the
        // confirmation, then uses the credential endpoint of the presenter.
        this.requestCallback = transactionCallback;
        cartOperation = false;
        AlbeNiaRequestInput input = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialsType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(confirmation.getFavoriteId());
        submitRequestInput(input);
        albeNiaRequestPresenter.makeAlbeNiaRequestWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback transactionCallback) {
        // Same as the credential path but without credential type or token; only the favourite id
        // is added before makeAlbeNiaRequestWithoutCredentials.
        this.requestCallback = transactionCallback;
        cartOperation = false;
        AlbeNiaRequestInput input = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(confirmation.getFavoriteId());
        submitRequestInput(input);
        albeNiaRequestPresenter.makeAlbeNiaRequestWithoutCredentials(input);
    }

    @Override
    public void hideLoading() {
        // Does nothing while loadingView is null.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // Worked case: for a cart operation the list is [Operations], and the PDF type, email
        // type, operation id and email object stay null. Otherwise the operation id comes from the
        // workflow's transaction result and four tabs are added: Operations, SharePDF, ShareEmail
        // and ShareSystem.
        ArrayList<Integer> tabList = new ArrayList<>();
        ApplicationPage applicationPage = PageRouter.getPageByTag("albeniaRequestPage");

        // The page gets a PageData whose five fields are all null before it is passed to the
        // controller.
        applicationPage.setPageData(new PageData(null, null, null, null, null));
        String operationId = null;

        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        EmailOperationObject emailOperationObject = null;

        if (cartOperation) {
            tabList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // This needs a transaction result in the workflow presenter, which exists only after a
            // successful non-cart submit.
            operationId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, operationId);
            tabList.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(applicationPage, tabList, pdfType, emailType, operationId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Headers are built from the current workflow input, so they reflect whatever the last
        // submit method wrote back.
        AlbeNiaRequestInput albeNiaRequestInput = (AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput();
        return albeNiaRequestPresenter.getTransfersHashMap(albeNiaRequestInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Authentication headers come from the same shared workflow input, cast to
        // AlbeNiaRequestInput.
        return albeNiaRequestPresenter.buildHashMapForTransactionAuthentication((AlbeNiaRequestInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void onAlbeNiaLimitsFailed(String message, ErrorObj errorObj) {
        if (limitsCallback != null) {
            limitsCallback.onError(message, errorObj);
        }
    }

    @Override
    public void onAlbeNiaLimitsSuccess(ResponseAlbeNiaLimits responseAlbeNiaLimits) {
        if (limitsCallback != null) {
            limitsCallback.onSuccess(responseAlbeNiaLimits);
        }
    }

    @Override
    public void onAlbeNiaRequestFailed(String message, ErrorObj errorObj) {
        // Failures of any submit path arrive here and go to whichever callback the latest submit
        // stored.
        if (requestCallback != null) {
            requestCallback.onError(message, errorObj);
        }
    }

    @Override
    public void onAlbeNiaRequestSuccess(ResponseAlbeNiaRequest response) {
        // The favourite draft id is added to the session selection only when the result exists and
        // the id is non-null and non-empty.
        if (response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }

        TransferResult r = new TransferResult(response);

        // The result screen is shown first, and then the stored callback gets the same
        // TransferResult.
        showOperationResult(r);

        if (requestCallback != null) {
            requestCallback.onSuccess(r);
        }
    }

    @Override
    public void onPhoneNumberFailed(String message, ErrorObj errorObj) {
        if (phoneCallback != null) {
            phoneCallback.onError(message, errorObj);
        }
    }

    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber responsePhoneNumber) {
        if (phoneCallback != null) {
            phoneCallback.onSuccess(responsePhoneNumber);
        }
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        // The loading indicator is hidden whether or not the content has a result.
        hideLoading();
        // A missing result shows the generic server error instead of the terms dialog.
        if (responseContent.getResult() == null) {
            String serverError = getResources().getString(R.string.error_generic_server_error_message);
            showErrorDialog(serverError);
        } else {
            showTermsDialog(responseContent.getResult().getDescription(), responseContent.getResult().getLink());
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onContentError(String message, ErrorObj errorObj) {
        hideLoading();
        // With no contentCallback registered, the error appears as a generic server error dialog
        // and is not passed on.
        if (contentCallback == null) {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        } else {
            contentCallback.onError(message, errorObj);
        }
    }

    /**
     * Receives the draft key given to setDraftItemsAndListener together with a non-empty item
     * list.
     */
    public interface ItemsListener {
        void onItemsReady(String draftKey, List<GenericItem> items);

    }

}
