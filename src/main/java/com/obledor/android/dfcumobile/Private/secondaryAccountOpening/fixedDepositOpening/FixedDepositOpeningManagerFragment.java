/*
 * Runs the fixed deposit opening flow and acts as the view for the currency, fixed deposit,
 * content group and content presenters. Each request method stores its caller's callback and
 * starts a presenter call; the matching success or failure method forwards the answer to that
 * callback if one is set. Payment plan and month lookups share one failure callback, so their
 * answers are counted and any failure is delivered only once both have come back. Terms, then key
 * facts, are loaded as content and shown in a dialog whose accept path leads to the next step.
 * Submitting with a transaction code saves the input and sends it, and the outcome decides the
 * bottom tabs.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening;

import callbacks.SelectionResultListener;
import callbacks.DelegateListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrencyInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositProductsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.FixedDepositOpeningPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.FixedDepositOpeningView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import app.callbacks.content.ContentGroupView;
import app.callbacks.content.ContentView;

import app.filter.PageRouter;

import app.fixeddeposit.FixedDepositDetailsFragment;
import app.fixeddeposit.FixedDepositOpeningFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import app.payload.EmailOperationObject;

import retrofit2.Response;

import app.terms.TermsDialogFragment;

import results.TransferResult;

import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

public class FixedDepositOpeningManagerFragment extends BaseTransactionManagerFragment implements FixedDepositOpeningView, SelectionResultListener, CurrenciesView,
        ContentGroupView, ContentView, DelegateListener {

    /**
     * Cleared at each coded submit and set when opening fails. getBottomTabsController reads it to
     * choose between the full tab set and the Operations tab alone.
     */
    private boolean operationFailed;

    public static String TAG = FixedDepositOpeningManagerFragment.class.getSimpleName();

    /**
     * This is the class hash code, so it is the same for every instance. Both document requests
     * use it as their component tag.
     */
    private final int contentRequestKey = FixedDepositOpeningManagerFragment.class.hashCode();
    /**
     * Each callback field holds the callback from the latest request of its kind. A second request
     * made before the first is answered replaces it, so the answer reaches the newer caller.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback;
    private ResponseCallback<ResponseGenericItem> paymentPlansCallback;
    private ResponseCallback<ResponseGenericItem> monthsCallback;
    /**
     * Payment plan and month lookups sent and not yet answered, whether each has loaded, and the
     * last failure, which names neither table.
     */
    private int genericItemsAwaited;
    private boolean paymentPlansLoaded;
    private boolean monthsLoaded;
    private boolean genericItemFailed;
    private String genericItemError;
    private ErrorObj genericItemErrorObj;
    private ResponseCallback<ResponseFixedDepositProducts> productsCallback;
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;
    private ResponseCallback<ResponseContentGroup> contentGroupCallback;
    private ResponseCallback<ResponseFixedDepositInformation> informationCallback;
    private ResponseCallback<ResponseBranches> branchesCallback;
    /**
     * Set only by saveDepositInput, next to the workflow presenter's copy of the same input.
     */
    private FixedDepositOpeningInput fixedDepositInput;
    private ResponseCallback<TransferResult> makeDepositCallback;
    /**
     * Changed only through setCurrencyCode. requestFixedDepositProducts takes its currency as a
     * parameter and does not read this field.
     */
    private String currencyCode = "UGX";
    private TermsDialogFragment keyFactsDialog;
    /**
     * Chooses the dialog title and what accepting does. requestTermsAndConditions sets it and
     * requestKeyFactsDocument clears it.
     */
    private boolean termsAndConditionsRequested;

    private DelegateListener resultDelegate;

    private SelectionResultListener resultHandler;
    /**
     * These fields stay package-visible so the presenters binder can assign them. They are null
     * until Moxy binds, so the request methods must run after binding.
     */
    @InjectPresenter
    CurrencyPresenter currencyPresenter;

    @InjectPresenter
    FixedDepositOpeningPresenter fixedDepositOpeningPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Builds a new list on every call: the three fixed deposit screens first, then the three
        // shared transaction steps.
        final List<Class<? extends BaseFragment>> result = new ArrayList<>();
        result.add(FixedDepositProductsFragment.class);
        result.add(FixedDepositDetailsFragment.class);
        result.add(FixedDepositOpeningFragment.class);
        result.add(TransactionStep2Fragment.class);
        result.add(TransactionValidationFragment.class);
        result.add(TransactionStep4Fragment.class);
        return result;
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return null;
    }

    @Override
    public void onGenericItemFailed(String errorCode, ErrorObj error) {
        // The failure does not say which lookup failed. It is stored and then counted as an
        // answer, like a success.
        genericItemFailed = true;
        genericItemError = errorCode;
        genericItemErrorObj = error;
        onGenericItemAnswered();
    }

    /**
     * A failure is held until no lookup is outstanding, then passed once to each lookup that has
     * not loaded, so one failure does not send both lookups again.
     */
    private void onGenericItemAnswered() {
        genericItemsAwaited--;
        // Example: both lookups are requested, so the count is 2. Months fails: the count drops to
        // 1, the flag is set, and the method returns. Payment plans then succeed: plansLoaded
        // becomes true, the count reaches 0, and only the months callback receives the stored
        // failure.
        if (genericItemsAwaited > 0 || !genericItemFailed) {
            return;
        }
        // Clearing the flag before dispatching means a later round of lookups starts without the
        // old failure.
        genericItemFailed = false;
        if (paymentPlansCallback != null && !paymentPlansLoaded) {
            paymentPlansCallback.onFailure(genericItemError, genericItemErrorObj);
        }
        if (monthsCallback != null && !monthsLoaded) {
            monthsCallback.onFailure(genericItemError, genericItemErrorObj);
        }
    }


    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The cart is hidden only when the host is a PrivateActivity. Otherwise the base toolbar
        // reset is all that runs.
        if(getActivity() != null && getActivity() instanceof PrivateActivity){
            hideCart();
        }
    }

    @Override
    public int getTransactionType() {
        return 1000013;
    }

    @Override
    public String getTransactionName() {
        return "fixedDepositOpening";
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation operation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation operation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String transactionCode, TransactionConfirmation operation, ResponseCallback<TransferResult> callback) {
        // The callback and the failure flag are reset first, so the result screen reflects this
        // attempt only.
        makeDepositCallback = callback;
        operationFailed = false;
        // The workflow input must already be a FixedDepositOpeningInput, filled in by the earlier
        // steps. The cast fails otherwise.
        FixedDepositOpeningInput input = (FixedDepositOpeningInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        input.setTokenValue(transactionCode);
        // Saving before the call leaves the workflow presenter and fixedDepositInput holding the
        // input that now carries the credentials.
        saveDepositInput(input);
        fixedDepositOpeningPresenter.makeFixedDepositOpeningWithCredentials(input);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation operation, Date operationDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation operation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contacts) {

    }

    public void setResultDelegate(DelegateListener handler) {
        resultDelegate = handler;
    }

    public void setResultHandler(SelectionResultListener handler) {
        resultHandler = handler;
    }

    @Override
    public void onDelegateEvent(Object baseInput) {
        if (resultDelegate != null) {
            resultDelegate.onDelegateEvent(baseInput);
        }
    }

    @Override
    public void onAccountOpeningEvent(Object baseInput) {
        if (resultHandler != null) {
            resultHandler.onAccountOpeningEvent(baseInput);
        }
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void saveDepositInput(FixedDepositOpeningInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
        fixedDepositInput = input;
    }

    public DFCUProduct getSelectedProduct() {
        // The selection lives in the fixed deposit presenter, not in this fragment.
        // getCurrentProduct returns the same object.
        return fixedDepositOpeningPresenter.getSelectedProduct();
    }

    public void setSelectedProduct(DFCUProduct product) {
        fixedDepositOpeningPresenter.setSelectedProduct(product);
    }

    public DFCUProduct getCurrentProduct() {
        return fixedDepositOpeningPresenter.getSelectedProduct();
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    public void setContentResults(ArrayList<ResponseContent.ResponseContentResult> contentResults) {
        this.contentResults = contentResults;
    }

    public void requestCurrency(Integer tag, ResponseCallback<ResponseCurrency> callback) {
        currencyCallback = callback;
        CurrencyInput currencyInput = new CurrencyInput("");
        currencyInput.setComponentTag(tag);
        currencyPresenter.getCurrency(currencyInput);
    }

    public void requestPaymentPlans(Integer tag, ResponseCallback<ResponseGenericItem> callback) {
        // The product is marked not loaded and the count is raised before the call, so the
        // decrement in onGenericItemAnswered balances it. Calling twice before an answer counts
        // twice.
        paymentPlansCallback = callback;
        paymentPlansLoaded = false;
        genericItemsAwaited++;
        fixedDepositOpeningPresenter.getPaymentPlans(tag);
    }
    public void requestMonths(Integer tag, ResponseCallback<ResponseGenericItem> callback) {
        monthsCallback = callback;
        monthsLoaded = false;
        genericItemsAwaited++;
        fixedDepositOpeningPresenter.getMonths(tag);
    }

    public void requestFixedDepositProducts(Integer tag, ResponseCallback<ResponseFixedDepositProducts> callback, String currencyCode, int paymentPlanCode, int months) {
        productsCallback = callback;
        // The product list is filtered by the currency, plan code and month count given here.
        FixedDepositProductsInput productsInput = new FixedDepositProductsInput(currencyCode, paymentPlanCode, months);
        productsInput.setComponentTag(tag);
        fixedDepositOpeningPresenter.getFixedDepositProducts(productsInput);
    }

    public void requestBranches(Integer tag, ResponseCallback<ResponseBranches> callback) {
        branchesCallback = callback;

        BaseInput baseInput = new BaseInput(tag, null);

        fixedDepositOpeningPresenter.getBranches(baseInput);
    }

    public void requestContentGroup(Integer tag, ResponseCallback<ResponseContentGroup> callback) {
        contentGroupCallback = callback;
        showLoading();
        // The catalogue group is loaded after the loading indicator is shown. The answer goes only
        // to contentGroupCallback.
        ContentGroupInput langCodeInput = new ContentGroupInput(tag, null, null, "ProductCatalogue", "", null, "");

        contentGroupPresenter.loadContentGroup(langCodeInput);
    }

    public void requestFixedDepositInformation(Integer tag, ResponseCallback<ResponseFixedDepositInformation> callback) {
        informationCallback = callback;
        // A product must already be selected, because its product code, component code and
        // currency are all read from it.
        FixedDepositInformationInput informationInput = new FixedDepositInformationInput(getCurrentProduct().getProductCode(), getSelectedProduct().getComponentCode(), getSelectedProduct().getCurrency());
        informationInput.setComponentTag(tag);
        fixedDepositOpeningPresenter.getFixedDepositInformation(informationInput);
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency response) {
        if (currencyCallback != null) {
            currencyCallback.onSuccess(response);
        }
    }

    @Override
    public void onCurrenciesFailed(String errorCode, ErrorObj error) {

        if (currencyCallback != null) {
            currencyCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String errorCode, ErrorObj error) {
        if (branchesCallback != null) {
            branchesCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        if (branchesCallback != null) {
            // Only the Retrofit response body is forwarded, not the status or headers.
            branchesCallback.onSuccess(response.body());
        }
    }

    @Override
    public void onContentLoaded(ResponseContent content) {
        hideLoading();
        if (content.getResult() != null) {
            showDocumentDialog(content.getResult().getValueAsHtml(), content.getResult().getLink(), termsAndConditionsRequested);
        } else {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup response) {
        if (contentGroupCallback != null) {
            contentGroupCallback.onSuccess(response);
        }
    }

    @Override
    public void onContentGroupError(String errorCode, ErrorObj error) {
        if (contentGroupCallback != null) {
            contentGroupCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onContentError(String errorCode, ErrorObj error) {
        // Content requests have no callback, so the error is shown here directly after loading is
        // hidden.
        hideLoading();
        showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onFixedDepositInformationSuccess(ResponseFixedDepositInformation response) {
        if (informationCallback != null) {
            informationCallback.onSuccess(response);
        }
    }

    @Override
    public void onFixedDepositInformationFailed(String errorCode, ErrorObj error) {
        if (informationCallback != null) {
            informationCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onFixedDepositProductsSuccess(ResponseFixedDepositProducts response) {
        if (productsCallback != null) {
            productsCallback.onSuccess(response);
        }
    }

    @Override
    public void onFixedDepositProductsFailed(String errorCode, ErrorObj error) {
        if (productsCallback != null) {
            productsCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onGetPaymentPlansSuccess(ResponseGenericItem response) {
        // The flag is set before the count drops, so a failure round that ends here skips this
        // lookup.
        paymentPlansLoaded = true;
        if (paymentPlansCallback != null) {
            paymentPlansCallback.onSuccess(response);
        }
        onGenericItemAnswered();
    }

    @Override
    public void onGetMonthsSuccess(ResponseGenericItem response) {
        monthsLoaded = true;
        if (monthsCallback != null) {
            monthsCallback.onSuccess(response);
        }
        onGenericItemAnswered();
    }

    @Override
    public void onMakeFixedDepositOpeningSuccess(TransferResult response) {


        // The result is shown before the step callback runs.
        showOperationResult(response);

        if (makeDepositCallback != null) {
            makeDepositCallback.onSuccess(response);
        }
    }

    @Override
    public void onMakeFixedDepositOpeningFailed(String errorCode, ErrorObj error) {
        // With this flag set, the bottom tabs offer only Operations and no PDF or email sharing.
        operationFailed = true;
        if (makeDepositCallback != null) {
            makeDepositCallback.onFailure(errorCode, error);
        }
    }

    private void showDocumentDialog(String content, String url, boolean isTermsAndConditions) {
        keyFactsDialog = TermsDialogFragment.newInstance(isTermsAndConditions ?
                getString(R.string.termsAndConditions_title)
                : getString(R.string.secondary_account_opening_key_facts_document), content, url);

        // The reference is kept so that declining can dismiss this dialog.
        keyFactsDialog.setListener(createKeyFactsListener());

        keyFactsDialog.show(getFragmentManager(), TAG);
    }

    private TermsDialogFragment.TermsDialogListener createKeyFactsListener(){
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                // After the terms are accepted the key facts document is shown next
                if (termsAndConditionsRequested) {
                    requestKeyFactsDocument();
                } else {
                    // Here the key facts were accepted: the submit button is re-enabled and the
                    // flow moves on.
                    setTopFragmentLoadingHidden();
                    goToNextStep();
                }
            }

            @Override
            public void onDecline() {
                // Declining re-enables submit and dismisses the dialog, leaving the user on the
                // opening form.
                if (keyFactsDialog != null) {
                    setTopFragmentLoadingHidden();
                    keyFactsDialog.dismiss();
                }
            }
        };
    }

    public void requestTermsAndConditions(boolean isTermsAndConditions) {
        termsAndConditionsRequested = isTermsAndConditions;
        showLoading();
        // The key joins product code, component code and currency with no separator. For example,
        // "P1", "C2" and "USD" give "P1C2USD". The same key goes in two argument positions.
        String key = getCurrentProduct().getProductCode() + getCurrentProduct().getComponentCode() + getCurrentProduct().getCurrency();
        ContentInput contentInput = new ContentInput(contentRequestKey, null, null, "SecondaryAccountTermsAndConditions", key, null, key
        );
        contentPresenter.loadContent(contentInput);
    }

    private void requestKeyFactsDocument() {
        showLoading();
        // Clearing the flag before loading gives the key facts title, and makes its accept advance
        // instead of loading again. The chain is: terms, accept, key facts, accept, next step.
        termsAndConditionsRequested = false;
        String key = getCurrentProduct().getProductCode() + getCurrentProduct().getComponentCode() + getCurrentProduct().getCurrency();
        ContentInput contentInput = new ContentInput(contentRequestKey, null, null, "SecondaryAccountKFD", key, null, key);
        contentPresenter.loadContent(contentInput);
    }

    private void setTopFragmentLoadingHidden() {
        // The last entry of the base class's fragments list is the top step. Only a
        // FixedDepositOpeningFragment gets its submit button re-enabled.
        BaseFragment fragment = fragments.get(fragments.size() - 1);
        if(fragment instanceof FixedDepositOpeningFragment) {
            ((FixedDepositOpeningFragment)fragment).setSubmitEnabled(true);
        }
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabList = new ArrayList<>();
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String pdfOperationId = null;
        EmailOperationObject emailOperationObject = null;
        final ApplicationPage applicationPage = PageRouter.getPageByTag("fixedDepositAccountOpeningPage");
        // The page is looked up by tag and given all-null page data before it is handed to the
        // controller.
        applicationPage.setPageData(new PageData(null, null ,null, null ,null));
        if (operationFailed) {
            tabList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // This relies on the workflow output from the successful opening. Its operation id
            // names both the PDF and the email document.
            pdfOperationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
            emailOperationObject = new EmailOperationObject(null, pdfOperationId);
            tabList.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }



        // On success the four tabs share one operation id. On failure, the PDF, email and id
        // arguments stay null.
        return BottomTabsController.newInstanceWithDocuments(applicationPage, tabList, pdfType, emailType,
                pdfOperationId, null, null, emailOperationObject, null, null);
    }
}
