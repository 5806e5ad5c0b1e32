/*
 * Drives the multi-step flow for opening a secondary saving or current account and relays every
 * request between its step fragments and five injected presenters. Each request method stores the
 * caller's callback in the field for that request kind, builds an input and hands it to a
 * presenter. The matching view method later passes the result or error to that stored callback, so
 * a later request of the same kind replaces the earlier callback. Terms and key-facts content
 * opens in a dialog whose accept chains terms, then key facts, then the next step. Final
 * submission adds credentials to the input held by the transaction holder and sends it through the
 * saving-account-opening presenter.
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

import accountopening.AccountOpeningFragment;
import accountopening.AccountOpeningProductsFragment;
import accountopening.SecondaryAccountDetailsFragment;

import app.callbacks.content.ContentGroupView;
import app.callbacks.content.ContentView;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.terms.TermsDialogFragment;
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

import retrofit2.Response;

public class SavingAccountOpeningManagerFragment extends BaseTransactionManagerFragment implements SavingAccountOpeningView,
        SelectionResultListener, ContentView, CurrenciesView, SavingAccountProductsView, ContentGroupView, ExchangesValueView {

    /**
     * Selects between the two tab sets in getBottomTabsController; it starts false, and
     * submitWithTransactionCode sets it to false again before each submission.
     */
    private boolean hideShareTabs;

    /**
     * Used as the fragment-manager tag when the terms or key-facts dialog is shown.
     */
    public static String logTag = SavingAccountOpeningManagerFragment.class.getSimpleName();
    /**
     * Derived from the class object's hash, so every instance of this fragment uses the same
     * value; some requests tag their input with this value rather than with the caller's tag.
     */
    private final int componentTag = SavingAccountOpeningManagerFragment.class.hashCode();
    /**
     * Starts as "UGX" and changes only through setCurrencyCode.
     */
    private String currencyCode = "UGX";
    /**
     * Holds the last input given to setSavingAccountInput; getCustomHeaders reads it, and
     * showContactDetails puts it back into the transaction holder.
     */
    private SavingAccountOpeningInput savingAccountInput;
    /**
     * Holds the dialog most recently opened by showInfoDialog, so the decline handler can dismiss
     * it.
     */
    private TermsDialogFragment infoDialog;
    /**
     * Read from page data in onCreate; it stays null when the page data or its "SOURCE_TYPE" entry
     * is missing.
     */
    private String sourceType;
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;
    /**
     * Receives results that forwardResult relays; nothing is relayed while this is null.
     */
    private SelectionResultListener resultListener;
    /**
     * True while the terms dialog is the one showing, false for the key-facts document; it decides
     * the dialog title and where accepting leads.
     */
    private boolean termsMode;

    /**
     * These presenter fields are package-visible so that the presenter binder in this package can
     * assign them.
     */
    @InjectPresenter
    SavingAccountOpeningPresenter savingAccountOpeningPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    CurrencyPresenter currencyPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    /**
     * Each field keeps one pending callback per request kind; the matching success and failure
     * methods below read it, and do nothing while it is null.
     */
    private ResponseCallback<ResponseBranches> branchesCallback;
    private ResponseCallback<ResponseCurrentAccountProducts> currentAccountProductsCallback;
    private ResponseCallback<ResponseSavingAccountProducts> savingAccountProductsCallback;
    private ResponseCallback<ResponseSavingAccountInformation> savingInformationCallback;
    private ResponseCallback<ResponseContentGroup> contentGroupCallback;
    private ResponseCallback<ResponseCurrency> currenciesCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<TransferResult> makeOpeningCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Other data may be absent, in which case sourceType stays null; a non-String value under
        // "SOURCE_TYPE" would make the cast throw.
        HashMap<String, Object> pageData = getPageData().getOtherData();
        if (pageData != null) {
            sourceType = (String) pageData.get("SOURCE_TYPE");
        }

        // Calling equals on the constant also handles a null sourceType; for any value other than
        // the two checked here, no toolbar title is set in this method.
        if ("CURRENT_ACCOUNT_OPENING".equals(sourceType)) {
            setToolbarTitle(getString(R.string.main_menu_current_account_opening));
        } else if ("SAVING_ACCOUNT_OPENING".equals(sourceType)) {
            setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Returns six step classes in a fixed order: three account-opening steps, followed by
        // three transaction steps from the transactions packages.
        ArrayList<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(AccountOpeningProductsFragment.class);
        fragments.add(SecondaryAccountDetailsFragment.class);
        fragments.add(AccountOpeningFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    /**
     * The input carries the search text and paging values, and it is tagged with this fragment's
     * componentTag field, not with the parameter of the same name; onSavingAccountProductsSuccess
     * or onSavingAccountProductsFailed delivers the answer.
     */
    public void requestSavingAccountProducts(int componentTag, ResponseCallback<ResponseSavingAccountProducts> callback, String search, int pageNumber, int pageSize) {
        this.savingAccountProductsCallback = callback;
        SavingAccountProductsInput savingAccountProductsInput = new SavingAccountProductsInput(search, pageNumber, pageSize);
        savingAccountProductsInput.setComponentTag(this.componentTag);
        savingAccountOpeningPresenter.getSavingAccountProducts(savingAccountProductsInput);
    }

    /**
     * The selected product is kept in the presenter rather than the fragment, and the methods that
     * build content keys or information requests read it from there.
     */
    public DFCUProduct getSelectedProduct() {
        return savingAccountOpeningPresenter.getSelectedSavingProduct();
    }

    public void setSelectedProduct(DFCUProduct product) {
        savingAccountOpeningPresenter.setSelectedSavingProduct(product);
    }

    /**
     * Needs a selected product, because the product code, component code and currency of
     * getSelectedProduct() are read with no null check; unlike the product listing, the input
     * carries the caller's tag.
     */
    public void requestSavingAccountInformation(Integer componentTag, ResponseCallback<ResponseSavingAccountInformation> responseCallback) {
        savingInformationCallback = responseCallback;
        SavingAccountInformationInput accountInformationInput = new SavingAccountInformationInput(getSelectedProduct().getProductCode(), getSelectedProduct().getComponentCode(),
                getSelectedProduct().getCurrency());
        accountInformationInput.setComponentTag(componentTag);
        savingAccountOpeningPresenter.getSavingAccountInformation(accountInformationInput);
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    public void setContentResults(ArrayList<ResponseContent.ResponseContentResult> contentResults) {
        this.contentResults = contentResults;
    }

    /**
     * showLoading here is paired with hideLoading in onContentGroupLoaded and onContentGroupError;
     * the request asks for the "ProductCatalogue" group and is tagged with this fragment's
     * componentTag.
     */
    public void requestContentGroup(Integer componentTag, ResponseCallback<ResponseContentGroup> callback) {
        contentGroupCallback = callback;
        showLoading();
        ContentGroupInput contentGroupInput = new ContentGroupInput(this.componentTag, null, null, "ProductCatalogue", "", null, "");
        contentGroupPresenter.loadContentGroup(contentGroupInput);
    }

    /**
     * The amount travels as a String inside the input, alongside both currency codes, and the
     * input is tagged with the caller's componentTag.
     */
    public void requestExchangesValue(Integer componentTag, String currencyOne, String currencyTwo, String amount, ResponseCallback<ResponseExchangesValue> callback) {
        this.exchangesValueCallback = callback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(currencyOne, currencyTwo, amount);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    /**
     * The answer comes back through onCurrenciesSuccess or onCurrenciesFailed to the callback
     * stored here.
     */
    public void requestCurrencies(Integer componentTag, ResponseCallback<ResponseCurrency> callback) {
        this.currenciesCallback = callback;
        CurrencyInput input = new CurrencyInput("");
        input.setComponentTag(componentTag);
        currencyPresenter.getCurrency(input);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Current-account products also go through the saving-account-opening presenter, tagged with
     * this fragment's componentTag field; onCurrentAccountProductsSuccess or
     * onCurrentAccountProductsFailed returns the result.
     */
    public void requestCurrentAccountProducts(Integer componentTag, ResponseCallback<ResponseCurrentAccountProducts> callback, String searchString, int pageNo, int pageSize) {
        this.currentAccountProductsCallback = callback;
        CurrentAccountProductsInput input = new CurrentAccountProductsInput(searchString, pageNo, pageSize);
        input.setComponentTag(this.componentTag);
        savingAccountOpeningPresenter.getAvailableCurrentProducts(input);
    }

    /**
     * Branches use a plain BaseInput with the caller's tag; the reply arrives as a Retrofit
     * Response and is unwrapped in onSecondaryAccountOpeningBranchesSuccess.
     */
    public void requestBranches(int componentTag, ResponseCallback<ResponseBranches> callback) {
        this.branchesCallback = callback;
        BaseInput input = new BaseInput(componentTag, null);
        savingAccountOpeningPresenter.getBranches(input);
    }

    /**
     * The content key joins product code, component code and currency; for example, "SA", "01" and
     * "UGX" give "SA01UGX". The loading started here is hidden in onContentLoaded or
     * onContentError, and the termsMode argument decides what accepting the dialog does.
     */
    public void requestTermsAndConditions(boolean termsMode) {
        this.termsMode = termsMode;
        showLoading();
        String transactionType = getSelectedProduct().getProductCode() + getSelectedProduct().getComponentCode() + getSelectedProduct().getCurrency();
        ContentInput contentInput = new ContentInput(componentTag, null, null, "SecondaryAccountTermsAndConditions", transactionType, null, transactionType);
        contentPresenter.loadContent(contentInput);
    }

    /**
     * Resetting termsMode to false makes the dialog use the key-facts title and makes accepting it
     * move to the next step; the content key is built as in requestTermsAndConditions.
     */
    public void requestKeyFactsDocument() {
        showLoading();
        termsMode = false;
        String transactionType = getSelectedProduct().getProductCode() + getSelectedProduct().getComponentCode() + getSelectedProduct().getCurrency();
        ContentInput contentInput = new ContentInput(componentTag, null, null, "SecondaryAccountKFD", transactionType, null, transactionType);
        contentPresenter.loadContent(contentInput);
    }

    /**
     * The title follows the termsMode argument; the link from the content result is passed to the
     * dialog unchanged.
     */
    private void showInfoDialog(String htmlString, String createOnlineAccountLink, boolean termsMode) {
        String title = termsMode ? getString(R.string.termsAndConditions_title) : getString(R.string.secondary_account_opening_key_facts_document);
        infoDialog = TermsDialogFragment.newInstance(title, htmlString, createOnlineAccountLink);
        infoDialog.setListener(createDialogListener());
        infoDialog.show(getFragmentManager(), logTag);
    }

    /**
     * The listener reads the termsMode field when a button is pressed, not when the listener is
     * created, so a mode change in between takes effect.
     */
    private TermsDialogFragment.TermsDialogListener createDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onDecline() {
                // Declining only closes the dialog; termsMode and the selected product stay as
                // they were, so the user can ask again.
                if (infoDialog != null)
                    infoDialog.dismiss();
            }

            @Override
            public void onAccept() {
                // After the terms and conditions, the key facts document is shown before moving on
                if (termsMode) {
                    // This call sets termsMode to false before the next dialog opens, so accepting
                    // the key-facts dialog leads to goToNextFragment.
                    requestKeyFactsDocument();
                } else {
                    goToNextFragment();
                }
            }
        };
    }

    /**
     * Stores the input both in the transaction holder and in the field, because getAuthHeaders and
     * submitWithTransactionCode read the holder while getCustomHeaders and showContactDetails read
     * the field.
     */
    public void setSavingAccountInput(SavingAccountOpeningInput savingAccountInput) {
        getTransactionHolder().setInput(savingAccountInput);
        this.savingAccountInput = savingAccountInput;
    }

    public void setResultListener(SelectionResultListener listener) {
        this.resultListener = listener;
    }


    /**
     * Hides the loading started by requestContentGroup before passing the group to the stored
     * callback.
     */
    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        hideLoading();
        if (contentGroupCallback != null) {
            contentGroupCallback.onSuccess(responseContentGroup);
        }
    }

    /**
     * The error reaches the caller only if a group callback was stored; the loading indicator is
     * hidden either way.
     */
    @Override
    public void onContentGroupError(String tag, ErrorObj e) {
        hideLoading();
        if (contentGroupCallback != null) {
            contentGroupCallback.onFailure(tag, e);
        }
    }

    /**
     * A response with no result shows a generic server error; otherwise its HTML value and link
     * open the dialog, titled according to the current termsMode.
     */
    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        hideLoading();
        if (responseContent.getResult() == null) {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        } else {
            showInfoDialog(responseContent.getResult().getValueAsHtml(), responseContent.getResult().getLink(), termsMode);
        }
    }

    @Override
    public void onContentError(String tag, ErrorObj e) {
        // The error dialog receives the tag string as its message, and no dialog listener is
        // involved, so the flow stays on the current step.
        hideLoading();
        showErrorDialog(tag);
    }

    @Override
    public void onCurrentAccountProductsSuccess(ResponseCurrentAccountProducts responseCurrentAccountProducts) {
        if (currentAccountProductsCallback != null) {
            currentAccountProductsCallback.onSuccess(responseCurrentAccountProducts);
        }
    }

    @Override
    public void onCurrentAccountProductsFailed(String tag, ErrorObj errorObj) {
        if (currentAccountProductsCallback != null) {
            currentAccountProductsCallback.onFailure(tag, errorObj);
        }
    }

    /**
     * response.body() is forwarded as is, so the callback may receive null if Retrofit has no
     * parsed body.
     */
    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        if (branchesCallback != null) {
            branchesCallback.onSuccess(response.body());
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String tag, ErrorObj errorObj) {
        if (branchesCallback != null) {
            branchesCallback.onFailure(tag, errorObj);
        }
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date scheduleTime, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    /**
     * The cart is hidden only when the host activity is a PrivateActivity; other hosts keep
     * whatever the base reset left.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if((getActivity() != null) && (getActivity() instanceof PrivateActivity))
            hideCart();
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency responseCurrency) {
        if (currenciesCallback != null) {
            currenciesCallback.onSuccess(responseCurrency);
        }
    }

    @Override
    public void onCurrenciesFailed(String tag, ErrorObj errorObj) {
        if (currenciesCallback != null) {
            currenciesCallback.onFailure(tag, errorObj);
        }
    }

    @Override
    public void onSavingAccountProductsSuccess(ResponseSavingAccountProducts responseSavingAccountProducts) {
        if (savingAccountProductsCallback != null) {
            savingAccountProductsCallback.onSuccess(responseSavingAccountProducts);
        }
    }

    @Override
    public void onSavingAccountProductsFailed(String tag, ErrorObj errorObj) {
        if (savingAccountProductsCallback != null) {
            savingAccountProductsCallback.onFailure(tag, errorObj);
        }
    }

    @Override
    public void onSavingAccountInformationSuccess(ResponseSavingAccountInformation responseSavingAccountInformation) {
        if (savingInformationCallback != null) {
            savingInformationCallback.onSuccess(responseSavingAccountInformation);
        }
    }

    @Override
    public void onSavingAccountInformationFailed(String tag, ErrorObj errorObj) {
        if (savingInformationCallback != null) {
            savingInformationCallback.onFailure(tag, errorObj);
        }
    }

    /**
     * Relays the result to the registered listener, if any; the result is dropped when none is
     * set.
     */
    @Override
    public void forwardResult(Object result) {
        if (resultListener != null) {
            resultListener.forwardResult(result);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(responseExchangesValue);
        }
    }

    @Override
    public void onExchangesValueFailed(String tag, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(tag, errorObj);
        }
    }

    /**
     * Reuses the input already in the transaction holder, so setSavingAccountInput must have run
     * earlier or the cast fails. The input gains the tag, credential type, token and favorite id,
     * and is then stored again in both places before the presenter submits it.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag ,String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation,
                                           ResponseCallback<TransferResult> callback) {
        this.makeOpeningCallback = callback;
        // Keeping this false makes the bottom tabs include the PDF, email and system share tabs
        // after the result.
        hideShareTabs = false;
        SavingAccountOpeningInput input = (SavingAccountOpeningInput) getTransactionHolder().getInput();

        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());

        setSavingAccountInput(input);
        savingAccountOpeningPresenter.makeSavingAccountOpeningWithCredentials(input);
    }

    /**
     * The contact list is not used; the stored input is put back into the transaction holder.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        getTransactionHolder().setInput(savingAccountInput);
    }

    @Override
    public void onMakeSavingAccountOpeningSuccess(TransferResult transferResult) {
        // The result is shown before the caller's callback runs, so the callback sees the result
        // screen already set up.
        showOperationResult(transferResult);
        if (makeOpeningCallback != null) {
            makeOpeningCallback.onSuccess(transferResult);
        }
    }

    @Override
    public void onMakeSavingAccountOpeningFailed(String tag, ErrorObj errorObj) {
        if (makeOpeningCallback != null) {
            makeOpeningCallback.onFailure(tag, errorObj);
        }
    }

    /**
     * Both branches include the Operations tab. The share branch adds the PDF, email and system
     * tabs and reads the operation id from the transaction result, which must already be in the
     * holder.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        ApplicationPage page = PageRouter.getPageByTag("savingAccountOpeningPage");
        // The routed page is given a fresh PageData with every value null before the controller is
        // built.
        page.setPageData(new PageData(null, null, null, null, null));
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String pdfOperationId = null;
        EmailOperationObject emailOperationObject = null;
        if (hideShareTabs) {
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            pdfOperationId = getTransactionHolder().getTransactionResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, pdfOperationId);

            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, pdfOperationId, null, null, emailOperationObject, null, null);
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
     * Custom headers are built from the field set by setSavingAccountInput, while the auth headers
     * below are built from the input in the transaction holder; both are built by the presenter.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        return savingAccountOpeningPresenter.getTransfersHashMap(savingAccountInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return savingAccountOpeningPresenter.buildHashMapForTransactionAuthentication((SavingAccountOpeningInput) getTransactionHolder().getInput());
    }
}
