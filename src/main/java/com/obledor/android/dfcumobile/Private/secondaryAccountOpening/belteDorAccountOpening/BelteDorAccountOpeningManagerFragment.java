/*
 * Coordinates a multi-step account-opening flow, whose steps are the fragment classes listed in
 * getFragmentClasses. Callers start each request through a load method that passes a
 * ResponseCallback; the method stores it in a per-request field and asks a presenter for data. The
 * matching view callback, onXSuccess or onXFailed, later forwards the result to the callback that
 * was stored most recently. Terms and key facts documents are fetched through contentPresenter and
 * shown in a TermsDialogFragment, and showingTerms decides which title is used and what accepting
 * the dialog does. submitWithTransactionCode reads the input held by the workflow presenter, adds
 * the credentials and sends it.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening;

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
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.BelteDorAccountOpeningPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.BelteDorAccountOpeningView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.PageData;

import app.callbacks.content.ContentGroupView;
import app.callbacks.content.ContentView;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.beltedor.BelteDorDetailsFragment;
import app.beltedor.BelteDorOpeningStepFragment;
import app.terms.TermsDialogFragment;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import confirmation.TransactionConfirmation;
import results.TransferResult;

import callbacks.SelectionResultListener;
import callbacks.DelegateListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import retrofit2.Response;

public class BelteDorAccountOpeningManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, BelteDorAccountOpeningView, CurrenciesView, ContentGroupView, ContentView, DelegateListener {

    /**
     * Chooses the bottom tab set in getBottomTabsController; submitWithTransactionCode resets it
     * to false.
     */
    private boolean readOnly;

    public static String TAG = BelteDorAccountOpeningManagerFragment.class.getSimpleName();
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    CurrencyPresenter currencyPresenter;
    @InjectPresenter
    BelteDorAccountOpeningPresenter belteDorAccountOpeningPresenter;
    /**
     * Class hashCode, so every instance shares the same tag; only the two document requests use
     * it, while the other load methods take their tag from the caller.
     */
    private final int componentTag = BelteDorAccountOpeningManagerFragment.class.hashCode();
    /**
     * Starts as "UGX" and changes only through setCurrencyCode; this class reads it only in
     * getCurrencyCode.
     */
    private String currencyCode = "UGX";
    /**
     * Each callback field holds only the latest callback for its request kind, so if a second load
     * starts before the first response arrives, that response reaches the newer callback.
     */
    private ResponseCallback<ResponseBranches> branchesCallback;
    private ResponseCallback<ResponseCurrency> currenciesCallback;
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;
    private ResponseCallback<ResponseContentGroup> contentGroupCallback;
    private ResponseCallback<ResponseBelteDorAccountInformation> belteDorInformationCallback;
    private ResponseCallback<ResponseGenericItem> periodsCallback;
    private ResponseCallback<ResponseBelteDorProducts> productsCallback;
    private SelectionResultListener accountOpeningContract;
    private ResponseCallback<TransferResult> transactionCallback;
    private BelteDorAccountOpeningInput accountOpeningInput;
    /**
     * Set by loadTermsAndConditions and cleared by loadKeyFactsDocument; onContentLoaded reads it
     * to pick the dialog title and onAccept reads it to decide whether to load another document.
     */
    private boolean showingTerms;
    private DelegateListener delegateListener;
    private TermsDialogFragment termsDialog;

    private TermsDialogFragment.TermsDialogListener createTermsDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {

            // With showingTerms false, accepting skips the document request and calls
            // goToNextFragment at once.
            @Override
            public void onAccept() {
                // After the terms, the key facts document is shown before moving on
                if (showingTerms)
                    loadKeyFactsDocument();
                else
                    goToNextFragment();
            }

            @Override
            public void onDecline() {
                // Declining only dismisses the dialog; the flow stays on the current step.
                if (termsDialog != null)
                    termsDialog.dismiss();
            }

        };
    }

    /**
     * Replaces termsDialog with a new dialog each time, so onDecline dismisses the one shown most
     * recently; isTerms chooses between the terms title and the key facts title.
     */
    private void showDocumentDialog(String valueAsHtml, String link, boolean isTerms) {
        termsDialog = TermsDialogFragment.newInstance(isTerms ? getString(R.string.termsAndConditions_title) : getString(R.string.secondary_account_opening_key_facts_document),
                valueAsHtml, link);
        termsDialog.setListener(createTermsDialogListener());
        termsDialog.show(getFragmentManager(), TAG);
    }

    /**
     * showingTerms is cleared before the request so that onContentLoaded gives the result the key
     * facts title, and accepting that dialog moves to the next fragment.
     */
    private void loadKeyFactsDocument() {
        showLoading();
        showingTerms = false;
        // Concatenates three product properties with no separator; for example, product code "P1",
        // component code "C2" and currency "USD" give "P1C2USD". This needs a selected product to
        // have been set.
        String key = getSelectedProduct().getProductCode() + getSelectedProduct().getComponentCode() + getSelectedProduct().getCurrency();
        // Only the content identifier differs from the terms request; the same key is passed in
        // two argument positions.
        ContentInput contentInput = new ContentInput(componentTag, null, null, "SecondaryAccountKFD", key, null, key);
        contentPresenter.loadContent(contentInput);
    }

    @Override
    public void onContentGroupError(String error, ErrorObj errorObj) {
        if (contentGroupCallback != null)
            contentGroupCallback.onFailure(error, errorObj);
    }

    public void loadBranches(Integer componentTag, ResponseCallback<ResponseBranches> callback) {
        branchesCallback = callback;
        // Carries only the caller's component tag; the branch list is not filtered by product.
        BaseInput input = new BaseInput(componentTag, null);
        belteDorAccountOpeningPresenter.getBranches(input);
    }

    public void loadCurrencies(Integer componentTag, ResponseCallback<ResponseCurrency> callback) {
        currenciesCallback = callback;
        // The currency input is built from an empty string, and the tag is set afterwards rather
        // than through the constructor.
        CurrencyInput input = new CurrencyInput("");
        input.setComponentTag(componentTag);
        currencyPresenter.getCurrency(input);
    }

    public void loadPeriods(Integer componentTag, ResponseCallback<ResponseGenericItem> callback){
        periodsCallback = callback;
        RequestGenericItem item = null;
        // Picks the period list code from the selected product's currency: "UGX" gives
        // PeriodUGXBelteDor and "USD" gives PeriodUSDBelteDor. For any other currency item stays
        // null and is still passed on. This needs setSelectedProduct to have been called first.
        if(belteDorAccountOpeningPresenter.getSelectedBelteDorProduct().getCurrency().equals("UGX"))
            item = new RequestGenericItem(null, "PeriodUGXBelteDor");
        else if(belteDorAccountOpeningPresenter.getSelectedBelteDorProduct().getCurrency().equals("USD"))
            item = new RequestGenericItem(null, "PeriodUSDBelteDor");

        belteDorAccountOpeningPresenter.getPeriods(componentTag, item);
    }

    public void loadProductCatalogue(Integer componentTag, ResponseCallback<ResponseContentGroup> callback) {
        contentGroupCallback = callback;
        showLoading();
        // Requests the "ProductCatalogue" group with empty strings for both key arguments;
        // showLoading is called before the request.
        ContentGroupInput input = new ContentGroupInput(componentTag, null, null, "ProductCatalogue", "", null, "");
        contentGroupPresenter.loadContentGroup(input);
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The selected product is kept in the presenter rather than in a fragment field, so this
     * getter and setSelectedProduct both go through belteDorAccountOpeningPresenter.
     */
    public DFCUProduct getSelectedProduct() {
        return belteDorAccountOpeningPresenter.getSelectedBelteDorProduct();
    }

    @Override
    public void onOriginAccountSelected(Object item) {
        // Selections reach the contract only if setAccountOpeningContract was called; otherwise
        // they are dropped.
        if (accountOpeningContract != null)
            accountOpeningContract.onOriginAccountSelected(item);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Builds a new list on each call, holding the six step fragments in a fixed order.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(BelteDorProductsFragment.class);
        list.add(BelteDorDetailsFragment.class);
        list.add(BelteDorOpeningStepFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    public void loadBelteDorAccountInformation(Integer componentTag, ResponseCallback<ResponseBelteDorAccountInformation> callback) {
        belteDorInformationCallback = callback;
        // Built from the same three product properties that form the document key.
        BelteDorAccountInformationInput input = new BelteDorAccountInformationInput(getSelectedProduct().getProductCode(), getSelectedProduct().getComponentCode(),
                getSelectedProduct().getCurrency());
        input.setComponentTag(componentTag);
        belteDorAccountOpeningPresenter.getBelteDorAccountInformation(input);
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The instanceof check also rules out a null activity; the cart is hidden only inside
        // PrivateActivity.
        if (getActivity() != null && getActivity() instanceof PrivateActivity)
            hideCart();
    }

    public void loadBelteDorProducts(Integer componentTag, ResponseCallback<ResponseBelteDorProducts> callback, String currency, int tab, int branch) {
        productsCallback = callback;
        // Currency, tab and branch are passed to the input unchanged.
        BelteDorAccountProductsInput input = new BelteDorAccountProductsInput(currency, tab, branch);
        input.setComponentTag(componentTag);
        belteDorAccountOpeningPresenter.getBelteDorAccountProducts(input);
    }

    //region ---- Setters ----
    public void setDelegateListener(DelegateListener delegateListener) {
        this.delegateListener = delegateListener;
    }

    public void setContentResults(ArrayList<ResponseContent.ResponseContentResult> contentResults) {
        this.contentResults = contentResults;
    }

    public void setAccountOpeningContract(SelectionResultListener contract) {
        accountOpeningContract = contract;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setSelectedProduct(DFCUProduct selectedBelteDorProduct) {
        belteDorAccountOpeningPresenter.setSelectedBelteDorProduct(selectedBelteDorProduct);
    }

    /**
     * The workflow presenter holds the input that submitWithTransactionCode later reads back and
     * casts, so it must be a BelteDorAccountOpeningInput.
     */
    public void setAccountOpeningInput(BelteDorAccountOpeningInput accountOpeningInput) {
        // The workflow presenter is updated before the local field, so both refer to the same
        // input object.
        getTransactionWorkflowPresenter().setTransactionInput(accountOpeningInput);
        this.accountOpeningInput = accountOpeningInput;
    }
    //endregion


    public void loadTermsAndConditions(boolean isTerms) {
        // isTerms is kept in showingTerms for onContentLoaded and onAccept. With false, the terms
        // content is still requested but is shown under the key facts title, and accepting it
        // moves straight on.
        showingTerms = isTerms;
        showLoading();
        String key = getSelectedProduct().getProductCode() + getSelectedProduct().getComponentCode() + getSelectedProduct().getCurrency();
        ContentInput contentInput = new ContentInput(componentTag, null, null, "SecondaryAccountTermsAndConditions", key, null, key);
        contentPresenter.loadContent(contentInput);
    }

    @Override
    public int getTransactionType() {
        return 1000070;
    }

    @Override
    public String getTransactionName() {
        return "belteDorAccountOpening";
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Neither extra headers nor auth headers are supplied for this transaction.
        return null;
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return null;
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> availableBottomTabs = new ArrayList<>();
        // The page is looked up by tag and must exist, since setPageData is called on it directly;
        // a new empty PageData replaces its data on every call.
        ApplicationPage page = PageRouter.getPageByTag("belteDorAccountOpeningPage");
        PageData pageData = new PageData(null, null, null, null, null);
        page.setPageData(pageData);

        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String emailDocumentId = null;
        EmailOperationObject emailOperationObject = null;

        // When read-only, only the Operations tab is offered and all PDF and email arguments stay
        // null. Otherwise four tabs are offered, with email and PDF set up from the transaction
        // details.
        if (readOnly)
            availableBottomTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // Needs the workflow presenter to already hold transaction details, because the value
            // is read without a null check.
            emailDocumentId = getTransactionWorkflowPresenter().getTransactionDetails().getValue();
            emailOperationObject = new EmailOperationObject(null, emailDocumentId);

            availableBottomTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            availableBottomTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            availableBottomTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            availableBottomTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }


        // Arguments not used by this flow are passed as null.
        return BottomTabsController.newInstanceWithDocuments(page, availableBottomTabs, pdfType, emailType,
                emailDocumentId, null, null, emailOperationObject, null,
                null);
    }

    //region ---- Confirm Transaction ----

    @Override
    public void submitWithTransactionCode(Integer componentTag, String tokenCode, String appKey, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        // The callback is stored before the request so that onMakeBelteDorAccountOpening results
        // reach it.
        transactionCallback = callback;
        readOnly = false;
        // The cast relies on setAccountOpeningInput having stored a BelteDorAccountOpeningInput
        // earlier. tokenCode goes into the credential type and appKey into the token value.
        BelteDorAccountOpeningInput input = (BelteDorAccountOpeningInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(tokenCode);
        input.setTokenValue(appKey);
        // Stores the updated object again so that the workflow presenter and the local field stay
        // in step.
        setAccountOpeningInput(input);
        belteDorAccountOpeningPresenter.makeBelteDorAccountOpeningWithCredentials(input);
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date scheduleDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {

    }
    //endregion

    //region ---- Callbacks ----
    @Override
    public void onCurrenciesFailed(String error, ErrorObj errorObj) {
        // Each view callback below does nothing when its matching load method has not stored a
        // callback yet.
        if (currenciesCallback != null)
            currenciesCallback.onFailure(error, errorObj);
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency responseCurrency) {
        if (currenciesCallback != null)
            currenciesCallback.onSuccess(responseCurrency);
    }

    @Override
    public void onMakeBelteDorAccountOpeningFailed(String error, ErrorObj errorObj) {
        if (transactionCallback != null)
            transactionCallback.onFailure(error, errorObj);
    }

    @Override
    public void onMakeBelteDorAccountOpeningSuccess(TransferResult transferResult) {
        if (transactionCallback != null)
            transactionCallback.onSuccess(transferResult);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String error, ErrorObj errorObj) {
        if (branchesCallback != null)
            branchesCallback.onFailure(error, errorObj);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> responseBranchesResponse) {
        // Passes only the Retrofit body, which Retrofit leaves null for unsuccessful HTTP
        // responses.
        if (branchesCallback != null)
            branchesCallback.onSuccess(responseBranchesResponse.body());
    }

    @Override
    public void onBelteDorAccountInformationFailed(String error, ErrorObj errorObj) {
        if (belteDorInformationCallback != null)
            belteDorInformationCallback.onFailure(error, errorObj);
    }

    @Override
    public void onBelteDorAccountInformationSuccess(ResponseBelteDorAccountInformation responseBelteDorAccountInformation) {
        if (belteDorInformationCallback != null)
            belteDorInformationCallback.onSuccess(responseBelteDorAccountInformation);
    }

    @Override
    public void onBelteDorAccountPeriodPlansFailed(String error, ErrorObj errorObj) {
        if (periodsCallback != null)
            periodsCallback.onFailure(error, errorObj);
    }

    @Override
    public void onBelteDorAccountPeriodPlansSuccess(ResponseGenericItem responseGenericItem) {
        if (periodsCallback != null)
            periodsCallback.onSuccess(responseGenericItem);
    }

    @Override
    public void onBelteDorAccountProductsFailed(String error, ErrorObj errorObj) {
        if (productsCallback != null)
            productsCallback.onFailure(error, errorObj);
    }

    @Override
    public void onBelteDorAccountProductsSuccess(ResponseBelteDorProducts responseBelteDorProducts) {
        if (productsCallback != null)
            productsCallback.onSuccess(responseBelteDorProducts);
    }

    @Override
    public void onContentError(String error, ErrorObj errorObj) {
        // Any content error shows the same generic server message, whatever text arrived, and
        // showingTerms is left as it was.
        hideLoading();
        showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        hideLoading();
        // A response with no result gets the generic error and opens no dialog.
        if(responseContent.getResult() == null) {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
            return;
        }
        // showingTerms, set before the request, chooses the dialog title and what accepting it
        // does.
        showDocumentDialog(responseContent.getResult().getValueAsHtml(), responseContent.getResult().getLink(), showingTerms);
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        if (contentGroupCallback != null)
            contentGroupCallback.onSuccess(responseContentGroup);
    }

    //endregion

    @Override
    public void onCreditAccountSelected(Object item) {
        // There is no null check, so setDelegateListener must be called before any credit account
        // is selected.
        delegateListener.onCreditAccountSelected(item);
    }
}
