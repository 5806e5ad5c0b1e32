/*
 * Drives the multi-step flow for opening a secondary current or saving account, sitting between
 * the step fragments and several presenters. Step fragments call the load methods with a
 * ResponseCallback; the fragment stores that callback in a field and starts the presenter request,
 * and the matching view method later passes the result or error to that stored callback. The
 * account input lives both in a field and in the transaction workflow presenter, and
 * setSavingAccountOpeningInput keeps the two pointing at the same object. Submission goes through
 * submitWithTransactionCode, whose outcome sets operationFailed and so decides which bottom tabs
 * getBottomTabsController offers. Terms and key facts documents are fetched through the content
 * presenter and shown one after the other in a TermsDialogFragment.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening;

import android.os.Bundle;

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
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.SavingAccountOpeningPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView;
import com.obledor.android.dfcumobile.customNetwork.views.SavingAccountProductsView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.PageData;

import results.TransferResult;

import accountopening.AccountOpeningFragment;
import accountopening.AccountOpeningProductsFragment;
import accountopening.SecondaryAccountDetailsFragment;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.terms.TermsDialogFragment;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import app.callbacks.content.ContentGroupView;
import app.callbacks.content.ContentView;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import retrofit2.Response;

public class CurrentAccountOpeningManagerFragment extends BaseTransactionManagerFragment implements SavingAccountOpeningView, SelectionResultListener, ContentView, CurrenciesView, SavingAccountProductsView, ContentGroupView, ExchangesValueView {

    /**
     * Set to false when a submission starts and to true only in onMakeSavingAccountOpeningFailed;
     * getBottomTabsController reads it to choose the tab set.
     */
    private boolean operationFailed;

    public static String TAG = CurrentAccountOpeningManagerFragment.class.getSimpleName();
    // Tag identifying requests made by this fragment
    private final int componentTag = CurrentAccountOpeningManagerFragment.class.hashCode();
    @InjectPresenter
    SavingAccountOpeningPresenter savingAccountOpeningPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    CurrencyPresenter currencyPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;
    /**
     * Holds the document dialog most recently opened, so onDecline can dismiss it;
     * showDocumentDialog replaces it each time.
     */
    private TermsDialogFragment documentDialog;
    /**
     * True while the terms and conditions are the document requested or shown;
     * loadKeyFactsDocument clears it, which is how onAccept tells the two dialogs apart.
     */
    private boolean showingTermsAndConditions;
    /**
     * Starts as "UGX" and changes only through setCurrency.
     */
    private String currency = "UGX";
    /**
     * The input last given to setSavingAccountOpeningInput; getCustomHeaders builds headers from
     * it, and showContactDetails pushes it back into the workflow presenter.
     */
    private SavingAccountOpeningInput savingAccountOpeningInput;
    private SelectionResultListener resultListener;
    /**
     * Read from the page data's "SOURCE_TYPE" entry in onCreate; it only selects the toolbar
     * title.
     */
    private String sourceType;
    /**
     * Each callback field keeps the callback from the latest load call of its kind, so a second
     * call made before the first answer arrives replaces it and only the latest caller is
     * answered.
     */
    private ResponseCallback<ResponseCurrentAccountProducts> currentAccountProductsCallback;
    private ResponseCallback<ResponseSavingAccountProducts> savingAccountProductsCallback;
    private ResponseCallback<ResponseSavingAccountInformation> savingAccountInformationCallback;
    private ResponseCallback<TransferResult> makeSavingAccountOpeningCallback;
    private ResponseCallback<ResponseCurrency> currencyCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponseBranches> branchesCallback;
    private ResponseCallback<ResponseContentGroup> contentGroupCallback;
    /**
     * Filled only through setContentResults; no response handler in this class writes it.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    /**
     * Trace: loadTermsAndConditions(true) sets the flag, and the loaded content opens the terms
     * dialog. Accepting it calls loadKeyFactsDocument, which clears the flag and opens the key
     * facts dialog; accepting that calls goToNextFragment. After loadTermsAndConditions(false),
     * the first accept goes straight to the next fragment.
     */
    private TermsDialogFragment.TermsDialogListener createDocumentDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                // After the terms and conditions, the key facts document is shown next
                if (showingTermsAndConditions) {
                    loadKeyFactsDocument();
                } else {
                    goToNextFragment();
                }
            }

            // Declining only closes the dialog; the flow stays on the current step and the flag
            // keeps its value.
            @Override
            public void onDecline() {
                if (documentDialog != null) {
                    documentDialog.dismiss();
                }
            }
        };
    }

    /**
     * The title follows the flag: the terms title when true, the key facts title otherwise. The
     * content is passed as HTML together with its link.
     */
    private void showDocumentDialog(String content, String link, boolean showingTermsAndConditions) {
        documentDialog = TermsDialogFragment.newInstance(showingTermsAndConditions ? getString(R.string.termsAndConditions_title)
                        : getString(R.string.secondary_account_opening_key_facts_document)
                , content
                , link);

        documentDialog.setListener(createDocumentDialogListener());

        documentDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Document loads carry no caller callback, so a content error is shown straight away as an
     * error dialog after the spinner is hidden.
     */
    @Override
    public void onContentError(String errorToShow, ErrorObj errorObj) {
        hideLoading();
        showErrorDialog(errorToShow);
    }

    /**
     * Hides the spinner started in loadContentGroup, then passes the error to the stored callback
     * if there is one.
     */
    @Override
    public void onContentGroupError(String errorToShow, ErrorObj errorObj) {
        hideLoading();
        if (contentGroupCallback != null) {
            contentGroupCallback.onError(errorToShow, errorObj);
        }
    }

    /**
     * A response without a result is shown as a generic server error; otherwise its HTML value and
     * link open the document dialog for the current flag.
     */
    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        hideLoading();
        if (responseContent.getResult() == null) {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        } else {
            showDocumentDialog(responseContent.getResult().getValueAsHtml(), responseContent.getResult().getLink(), showingTermsAndConditions);
        }
    }

    /**
     * Hides the spinner from loadContentGroup before handing the group to the stored callback.
     */
    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        hideLoading();
        if (contentGroupCallback != null) {
            contentGroupCallback.onSuccess(responseContentGroup);
        }
    }

    /**
     * Does not use the contact details; it only stores the current input field in the workflow
     * presenter again.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> result) {
        this.getTransactionWorkflowPresenter().setTransactionInput(savingAccountOpeningInput);
    }

    /**
     * Stores the callback, then builds the product query from the sort column, direction and
     * currency; the answer comes back through onCurrentAccountProductsSuccess or
     * onCurrentAccountProductsFailed.
     */
    public void loadCurrentAccountProducts(Integer componentTag, ResponseCallback<ResponseCurrentAccountProducts> callback, String sortColumn, int sortDirection, int productCurrency) {
        currentAccountProductsCallback = callback;
        CurrentAccountProductsInput savingAccountProductsInput = new CurrentAccountProductsInput(sortColumn, sortDirection, productCurrency);
        savingAccountProductsInput.setComponentTag(this.componentTag);
        savingAccountOpeningPresenter.getAvailableCurrentProducts(savingAccountProductsInput);
    }

    /**
     * Wraps the tag in a BaseInput whose second argument is null; the answer arrives in
     * onSecondaryAccountOpeningBranchesSuccess or onSecondaryAccountOpeningBranchesFailed.
     */
    public void loadBranches(int componentTag, ResponseCallback<ResponseBranches> callback) {
        branchesCallback = callback;

        BaseInput baseInput = new BaseInput(componentTag, null);
        savingAccountOpeningPresenter.getBranches(baseInput);
    }

    /**
     * The answer is delivered through onCurrenciesSuccess or onCurrenciesFailed to the callback
     * stored here.
     */
    public void loadCurrency(Integer componentTag, ResponseCallback<ResponseCurrency> callback) {
        currencyCallback = callback;
        final CurrencyInput currencyInput = new CurrencyInput("");
        currencyInput.setComponentTag(componentTag);
        currencyPresenter.getCurrency(currencyInput);
    }

    /**
     * The amount is passed to the input as a string, unchanged, along with both currency codes.
     */
    public void loadExchangesValue(Integer componentTag, String fromCurrency, String toCurrency, String amount, ResponseCallback<ResponseExchangesValue> callback) {
        exchangesValueCallback = callback;
        final ExchangesValueInput exchangesValueInput = new ExchangesValueInput(fromCurrency, toCurrency, amount);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    /**
     * Shows the spinner here; both content group handlers hide it. The group requested is
     * "ProductCatalogue".
     */
    public void loadContentGroup(Integer componentTag, ResponseCallback<ResponseContentGroup> callback) {
        contentGroupCallback = callback;
        showLoading();
        final ContentGroupInput contentGroupInput = new ContentGroupInput(this.componentTag, null, null, "ProductCatalogue", "", null, "");
        contentGroupPresenter.loadContentGroup(contentGroupInput);
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    /**
     * Reads the product code, component code and currency from the product that
     * getSelectedSavingProduct returns, so a product should be selected before this is called.
     */
    public void loadSavingAccountInformation(Integer componentTag, ResponseCallback<ResponseSavingAccountInformation> callback) {
        savingAccountInformationCallback = callback;
        final SavingAccountInformationInput savingAccountInformationInput = new SavingAccountInformationInput(getSelectedSavingProduct().getProductCode(), getSelectedSavingProduct().getComponentCode(), getSelectedSavingProduct().getCurrency());
        savingAccountInformationInput.setComponentTag(componentTag);
        savingAccountOpeningPresenter.getSavingAccountInformation(savingAccountInformationInput);
    }

    /**
     * Stores the callback and queries saving products with the given sort and currency; the result
     * comes back through the onSavingAccountProducts handlers.
     */
    public void loadSavingAccountProducts(int componentTag, ResponseCallback<ResponseSavingAccountProducts> callback, String sortColumn, int sortDirection, int productCurrency) {
        savingAccountProductsCallback = callback;
        SavingAccountProductsInput savingAccountProductsInput = new SavingAccountProductsInput(sortColumn, sortDirection, productCurrency);
        savingAccountProductsInput.setComponentTag(this.componentTag);
        savingAccountOpeningPresenter.getSavingAccountProducts(savingAccountProductsInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    /**
     * Resets operationFailed so a retry after a failure starts clean. It takes the input already
     * held by the workflow presenter, which must be a SavingAccountOpeningInput or the cast
     * throws, and adds the tag, credential type, token and favorite id. It stores the input back
     * through setSavingAccountOpeningInput so both header builders see the same object, then sends
     * it.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String type, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        makeSavingAccountOpeningCallback = callback;
        operationFailed = false;
        SavingAccountOpeningInput savingAccountOpeningInput = (SavingAccountOpeningInput) getTransactionWorkflowPresenter().getTransactionInput();
        savingAccountOpeningInput.setComponentTag(componentTag);
        savingAccountOpeningInput.setCredentialType(type);
        savingAccountOpeningInput.setTokenValue(tokenValue);
        savingAccountOpeningInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        setSavingAccountOpeningInput(savingAccountOpeningInput);
        savingAccountOpeningPresenter.makeSavingAccountOpeningWithCredentials(savingAccountOpeningInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date scheduledDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {

    }

    /**
     * Passes a selection result on to the listener set through setResultListener; nothing happens
     * when none is set.
     */
    @Override
    public void forwardResult(Object result) {
        if (resultListener != null) {
            resultListener.forwardResult(result);
        }
    }

    /**
     * Returns the six step fragments of the flow in a fixed order.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragmentsList = new ArrayList<>();

        fragmentsList.add(AccountOpeningProductsFragment.class);
        fragmentsList.add(SecondaryAccountDetailsFragment.class);
        fragmentsList.add(AccountOpeningFragment.class);
        fragmentsList.add(TransactionStep2Fragment.class);
        fragmentsList.add(TransactionValidationFragment.class);
        fragmentsList.add(TransactionStep4Fragment.class);

        return fragmentsList;
    }

    @Override
    public int getTransactionType() {
        return 1000031;
    }

    @Override
    public String getTransactionName() {
        return "savingAccountOpening";
    }

    /**
     * Looks up "currentAccountOpeningPage" on each call and replaces its page data with an
     * all-null PageData. After a failure it offers only the Operations tab and passes null for
     * every document argument. After a success it adds the PDF, email and system share tabs and
     * passes the tracking id from the workflow's transaction result, so that result must be
     * present.
     */
    @Override
    public BottomTabsController getBottomTabsController() {

        ArrayList<Integer> operationTabs = new ArrayList<>();
        final ApplicationPage appPage = PageRouter.getPageByTag("currentAccountOpeningPage");
        appPage.setPageData(new PageData(null, null, null, null, null));
        final BottomTabsController.PdfType pdfType;
        final EmailOperationObject emailOperationObject;
        final String operationTrackingId;
        final BottomTabsController.EmailType emailType;
        if (operationFailed) {
            operationTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            pdfType = null;
            operationTrackingId = null;
            emailType = null;
            emailOperationObject = null;
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            operationTrackingId = getTransactionWorkflowPresenter().getTransactionResult().getOperationTrackingId();
            emailOperationObject = new EmailOperationObject(null, operationTrackingId);
            operationTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            operationTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            operationTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            operationTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(
                appPage,
                operationTabs,
                pdfType,
                emailType,
                operationTrackingId,
                null,
                null,
                emailOperationObject,
                null,
                null);


    }

    /**
     * Runs the base reset first, then hides the cart only when the host activity is a
     * PrivateActivity.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            hideCart();
        }
    }

    @Override
    public void onCurrenciesFailed(String errorToShow, ErrorObj errorObj) {
        if (currencyCallback != null) {
            currencyCallback.onError(errorToShow, errorObj);
        }
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency responseCurrency) {
        if (currencyCallback != null) {
            currencyCallback.onSuccess(responseCurrency);
        }
    }

    @Override
    public void onCurrentAccountProductsFailed(String errorToShow, ErrorObj errorObj) {
        if (currentAccountProductsCallback != null) {
            currentAccountProductsCallback.onError(errorToShow, errorObj);
        }
    }

    @Override
    public void onCurrentAccountProductsSuccess(ResponseCurrentAccountProducts responseCurrentAccountProducts) {
        if (currentAccountProductsCallback != null) {
            currentAccountProductsCallback.onSuccess(responseCurrentAccountProducts);
        }
    }

    @Override
    public void onExchangesValueFailed(String errorToShow, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onError(errorToShow, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(responseExchangesValue);
        }
    }

    /**
     * Marks the failure before notifying the caller, so bottom tabs built afterwards offer only
     * Operations.
     */
    @Override
    public void onMakeSavingAccountOpeningFailed(String errorToShow, ErrorObj errorObj) {
        operationFailed = true;
        if (makeSavingAccountOpeningCallback != null) {
            makeSavingAccountOpeningCallback.onError(errorToShow, errorObj);
        }
    }

    /**
     * Shows the operation result first and then notifies the stored callback; operationFailed
     * keeps the false value set at submission.
     */
    @Override
    public void onMakeSavingAccountOpeningSuccess(TransferResult transferResponse) {
        showOperationResult(transferResponse);
        if (makeSavingAccountOpeningCallback != null) {
            makeSavingAccountOpeningCallback.onSuccess(transferResponse);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fails fast if the fragment is no longer attached
        requireActivity();
    }

    @Override
    public void onSavingAccountInformationFailed(String errorToShow, ErrorObj errorObj) {
        if (savingAccountInformationCallback != null) {
            savingAccountInformationCallback.onError(errorToShow, errorObj);
        }
    }

    @Override
    public void onSavingAccountInformationSuccess(ResponseSavingAccountInformation responseSavingAccountInformation) {
        if (savingAccountInformationCallback != null) {
            savingAccountInformationCallback.onSuccess(responseSavingAccountInformation);
        }
    }

    @Override
    public void onSavingAccountProductsFailed(String errorToShow, ErrorObj errorObj) {
        if (savingAccountProductsCallback != null) {
            savingAccountProductsCallback.onError(errorToShow, errorObj);
        }
    }

    @Override
    public void onSavingAccountProductsSuccess(ResponseSavingAccountProducts responseSavingAccountProducts) {
        if (savingAccountProductsCallback != null) {
            savingAccountProductsCallback.onSuccess(responseSavingAccountProducts);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String errorToShow, ErrorObj errorObj) {
        if (branchesCallback != null) {
            branchesCallback.onError(errorToShow, errorObj);
        }
    }

    /**
     * Passes the parsed body of the Retrofit response, not the response itself, to the stored
     * callback.
     */
    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        if (branchesCallback != null) {
            branchesCallback.onSuccess(response.body());
        }
    }

    /**
     * Builds headers from the field copy of the input, while getAuthHeaders uses the workflow
     * copy; setSavingAccountOpeningInput makes them the same object.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        return savingAccountOpeningPresenter.getTransfersHashMap(savingAccountOpeningInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return savingAccountOpeningPresenter.buildHashMapForTransactionAuthentication((SavingAccountOpeningInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    /**
     * Example: with SOURCE_TYPE "SAVING_ACCOUNT_OPENING" the saving title is set, and a missing or
     * other value leaves the title unchanged. A non-String entry would make the cast throw
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HashMap<String, Object> otherData = getPageData().getOtherData();
        if(otherData != null) {
            sourceType = (String) otherData.get("SOURCE_TYPE");
        }

        if ("CURRENT_ACCOUNT_OPENING".equals(sourceType)) {
            setToolbarTitle(getString(R.string.main_menu_current_account_opening));
        } else if ("SAVING_ACCOUNT_OPENING".equals(sourceType)) {
            setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
        }
    }

    public String getCurrency() {
        return this.currency;
    }

    /**
     * The selected product is held by the presenter, not by this fragment; this method and
     * setSelectedSavingProduct only delegate to it.
     */
    public DFCUProduct getSelectedSavingProduct() {
        return savingAccountOpeningPresenter.getSelectedSavingProduct();
    }

    public void setContentResults(ArrayList<ResponseContent.ResponseContentResult> result) {
        contentResults = result;
    }

    public void setResultListener(SelectionResultListener accountOpeningContract) {
        this.resultListener = accountOpeningContract;
    }

    /**
     * Updates the workflow presenter first and then the field, so both refer to the same input
     * afterwards.
     */
    public void setSavingAccountOpeningInput(SavingAccountOpeningInput savingAccountOpeningInput) {
        this.getTransactionWorkflowPresenter().setTransactionInput(savingAccountOpeningInput);
        this.savingAccountOpeningInput = savingAccountOpeningInput;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSelectedSavingProduct(DFCUProduct dfcuProduct) {
        savingAccountOpeningPresenter.setSelectedSavingProduct(dfcuProduct);
    }

    /**
     * The argument becomes the flag: true means that accepting this dialog leads on to the key
     * facts document. Example: product code "P1", component "C2" and currency "UGX" give the item
     * code "P1C2UGX", which is passed in two argument positions.
     */
    public void loadTermsAndConditions(boolean showKeyFactsDocument) {
        showingTermsAndConditions = showKeyFactsDocument;
        showLoading();
        String itemCode = getSelectedSavingProduct().getProductCode() + getSelectedSavingProduct().getComponentCode() + getSelectedSavingProduct().getCurrency();
        ContentInput opCpntReq = new ContentInput(this.componentTag, null, null, "SecondaryAccountTermsAndConditions", itemCode, null, itemCode);
        contentPresenter.loadContent(opCpntReq);
    }

    /**
     * Clears the flag before the request, so onContentLoaded titles the dialog as key facts and
     * accepting it moves to the next fragment. It uses the same item code as the terms, under the
     * content key "SecondaryAccountKFD".
     */
    public void loadKeyFactsDocument() {
        showLoading();
        showingTermsAndConditions = false;
        String itemCode = getSelectedSavingProduct().getProductCode() + getSelectedSavingProduct().getComponentCode() + getSelectedSavingProduct().getCurrency();
        ContentInput opCpntReq = new ContentInput(this.componentTag, null, null, "SecondaryAccountKFD", itemCode, null, itemCode);
        contentPresenter.loadContent(opCpntReq);
    }
}
