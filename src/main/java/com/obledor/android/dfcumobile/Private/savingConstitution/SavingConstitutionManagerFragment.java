/*
 * Runs the term deposit creation flow. It supplies the ordered list of screens, forwards requests
 * from the child screens to SavingConstitutionPresenter, and routes the presenter's results back
 * through callbacks that the children pass in. Each load or submit method stores its callback in a
 * field before calling the presenter, and the matching success or failure view method later calls
 * that field, so only the latest callback of each kind is notified. The workflow presenter's
 * transaction input is treated as a NewTermDepositInput throughout and must be set before the
 * submit, header and bottom-tab methods run. Contract and object events are relayed to listeners
 * that children register through the two setters.
 */
package com.obledor.android.dfcumobile.Private.savingConstitution;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.savings.NewTermDepositFragment;
import app.savings.SavingDetailsFragment;
import savingconstitution.SavingConstitutionView;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import callback.ObjectCallback;

import confirmation.TransactionConfirmation;
import results.TransferResult;
import app.savings.SavingCreationResponse;

import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SavingConstitutionManagerFragment extends BaseTransactionManagerFragment implements SavingConstitutionView, SelectionResultListener, ObjectCallback {

    @InjectPresenter
    SavingConstitutionPresenter savingConstitutionPresenter;

    /**
     * Each holds the callback of the latest request of its kind. A new request replaces the
     * previous one, and a null field makes the matching result a no-op.
     */
    private ResponseCallback<ResponseRallaTixImage> imageCallback;
    private ResponseCallback<ResponseCustomerInterestRates> ratesCallback;
    private ResponseCallback<TransferResult> termDepositCallback;
    /**
     * Targets of onContractReceived and onObjectReceived; an event is dropped while its listener
     * is unset.
     */
    private SelectionResultListener genericListener;
    private ObjectCallback confirmationListener;

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {
        // Starts a new input from the contact details, replacing whatever input the workflow held
        // before.
        NewTermDepositInput termDepositInput = new NewTermDepositInput(contactDetails);
        getTransactionWorkflowPresenter().setTransactionInput(termDepositInput);
    }

    @Override
    public void onCreateSavingFailed(String message, ErrorObj errorObj) {
        if (termDepositCallback != null) {
            termDepositCallback.onError(message, errorObj);
        }
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj errorObj) {
        if (ratesCallback != null) {
            ratesCallback.onError(message, errorObj);
        }
    }

    @Override
    public int getTransactionType() {
        return 248;
    }

    @Override
    public String getTransactionName() {
        return "savingAccountConstitution";
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // RallaTixListFragment calls pushFragment(2) once a product is chosen. In this order
        // position 2 is NewTermDepositFragment, so inserting or reordering entries changes which
        // screen it opens.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(RallaTixListFragment.class);
        fragmentClasses.add(SavingDetailsFragment.class);
        fragmentClasses.add(NewTermDepositFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // Needs a transaction confirmation to be present and the input to be a
        // NewTermDepositInput, so it only works once a submission has produced a confirmation.
        String operationID = getTransactionWorkflowPresenter().getTransactionConfirmation().getReferenceId();
        String fromAccountNumber = ((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput()).getCurrentAccountNumber();

        // Configuring the custom tabs
        ArrayList<Integer> customTabs = new ArrayList<>();
        // Tab codes are added in this order: operations, PDF share, email share, then system
        // share.
        customTabs.add(BottomTabsController.BottomTabType.Operations.getValue());

        customTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());

        customTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        customTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        // The page receives PageData carrying the source account number as its third argument.
        ApplicationPage intentPage = PageRouter.getPageByTag("savingsSubscriptionPage");
        intentPage.setPageData(new PageData(null, null, fromAccountNumber, null, null));

        // The same reference id serves as the operation id for the PDF document and is placed
        // inside the email object.
        return BottomTabsController.newInstanceWithDocuments(
                intentPage,
                customTabs,
                BottomTabsController.PdfType.OperationPDF,
                BottomTabsController.EmailType.OperationEmail,
                operationID,
                null,
                null, new EmailOperationObject(null, operationID), null, null);
    }

    @Override
    public void onGetRallaTixFailed(String message, ErrorObj errorObj) {
        if (imageCallback != null) {
            imageCallback.onError(message, errorObj);
        }
    }

    @Override
    public void onGetRallaTixSuccess(ResponseRallaTixImage result) {
        if (imageCallback != null) imageCallback.onSuccess(result);
    }

    /**
     * Stores the callback before starting the request, so onGetInterestRatesSuccess or
     * onGetInterestRatesFailed reaches the caller that asked last.
     */
    public void loadInterestRates(int idRequest, String termDepositProductId, String amount, ResponseCallback<ResponseCustomerInterestRates> ratesCallback) {
        this.ratesCallback = ratesCallback;

        InterestRatesInput interestInput = new InterestRatesInput(idRequest, null, termDepositProductId, amount);
        savingConstitutionPresenter.loadInterestRates(interestInput);
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates res) {
        if (ratesCallback != null) ratesCallback.onSuccess(res);
    }

    /**
     * Same pattern as loadInterestRates: the callback is stored first, then the presenter loads
     * the product images and reports back through onGetRallaTixSuccess or onGetRallaTixFailed.
     */
    public void loadRallaTixImage(int requestId, ResponseCallback<ResponseRallaTixImage> imageCallback) {
        this.imageCallback = imageCallback;

        BaseInput baseInput = new BaseInput(requestId, null);
        this.savingConstitutionPresenter.loadSavingProductImage(baseInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String transactionCode, String credential, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        // The outcome arrives through onCreateSavingSuccess or onCreateSavingFailed, which call
        // this stored callback.
        this.termDepositCallback = callback;
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionConfirmation.getFavoriteId());

        // The transaction code is stored as the credential type and the credential itself as the
        // token value, then the input is confirmed.
        getTransactionWorkflowPresenter().getTransactionInput().setCredentialType(transactionCode);
        getTransactionWorkflowPresenter().getTransactionInput().setTokenValue(credential);

        savingConstitutionPresenter.confirmNewTermDeposit((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        // Same as the transaction-code path, except that no credential type or token value is set.
        this.termDepositCallback = callback;
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionConfirmation.getFavoriteId());
        savingConstitutionPresenter.confirmNewTermDeposit((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date date, ResponseCallback<TransferResult> callback) {
        // Scheduled submissions call createNewTermDeposit instead of confirmNewTermDeposit. They
        // carry the operation id from the confirmation and the store-and-forward date.
        this.termDepositCallback = callback;
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setOperationId(confirmation.getOperationId());
        getTransactionWorkflowPresenter().getTransactionInput().setStoreAndForwardDate(date);

        savingConstitutionPresenter.createNewTermDeposit((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    public SavingProduct getSavingProduct() {
        // The selected product is kept in the presenter, not in this fragment; selectSavingProduct
        // below writes it.
        return savingConstitutionPresenter.getSavingProduct();
    }

    public void selectSavingProduct(SavingProduct product) {
        savingConstitutionPresenter.setSavingProduct(product);
    }

    @Override
    public boolean isCartAllowed() {
        // Reports to the base transaction flow that this flow offers no cart option.
        return false;
    }

    public void submitTermDeposit(NewTermDepositInput termData) {
        // Replaces the workflow's input outright, so anything set on the previous input survives
        // only if termData carries it.
        getTransactionWorkflowPresenter().setTransactionInput(termData);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // The input's length must be non-null, since toString is called on it before the presenter
        // builds the fields from product id, amount, currency, length and interest rate.
        NewTermDepositInput termDeposit = (NewTermDepositInput) (getTransactionWorkflowPresenter().getTransactionInput());
        return savingConstitutionPresenter.buildRequestFields(
                termDeposit.getTermDepositProductId(),
                termDeposit.getAmount(),
                termDeposit.getCurrency(),
                termDeposit.getLenght().toString(),
                termDeposit.getInterestRate());
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // The presenter builds these parameters from the whole current input rather than from
        // selected fields.
        return savingConstitutionPresenter.buildTermDepositParams((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void onCreateSavingSuccess(SavingCreationResponse savingCreationResponse) {
        // The result is saved on the workflow presenter before the callback runs, so code reacting
        // to the callback can already read it.
        getTransactionWorkflowPresenter().setTransactionResult(savingCreationResponse);
        if (termDepositCallback != null) {
            termDepositCallback.onSuccess(savingCreationResponse);
        }
    }

    public void setConfirmationListener(ObjectCallback listener) {
        this.confirmationListener = listener;
    }

    public void setGenericListener(SelectionResultListener listener) {
        this.genericListener = listener;
    }

    @Override
    public void onContractReceived(Object obj) {
        if (genericListener != null) {
            genericListener.onContractReceived(obj);
        }
    }

    @Override
    public void onObjectReceived(Object obj) {
        if (confirmationListener != null) {
            confirmationListener.onObjectReceived(obj);
        }
    }
}
