/*
 * Runs bulk handling of pending operations as a multi-step flow whose steps, from index 0 to 3,
 * are the tabs, the approve list, credential validation and the processing list, as
 * getFragmentClasses lists them. Each request method stores the caller's ResponseCallback in a
 * field and then calls the presenter. The OperationCallbacks methods forward each result to the
 * field that matches its kind, and drop it while that field is null. selectedOperation records
 * whether a single operation's detail was opened, and it switches the transaction type, headers,
 * bottom tabs, last step and back handling. setOperations derives operationIds, which every bulk
 * request sends.
 */
package com.obledor.android.dfcumobile.Private.bulkOperation;

import android.content.Intent;
import android.text.TextUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.authorization.AuthorizationResponse;
import app.bulk.ui.BulkApproveListFragment;
import app.bulk.ui.BulkOperationDetailsFragment;
import app.bulk.ui.BulkProcessingListFragment;
import app.bulk.ui.BulkTabsFragment;
import app.callbacks.operation.OperationCallbacks;
import app.filter.PageRouter;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionValidationFragment;
import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;

import results.TransferResult;

import callbacks.ResponseCallback;

import cancellation.CancelOperationResponse;

import app.operations.BulkOperationsResult;
import app.operationcount.OperationsCountModel;

import confirmation.TransactionConfirmation;

import app.operations.bulk.OperationsBulkAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

public class BulkOperationManagerFragment extends BaseTransactionManagerFragment implements OperationCallbacks {

    /**
     * The binder's field assigns this presenter, and every request in this class goes through it.
     */
    @InjectPresenter
    PendingOperationsManagementPresenter presenterPendingOperations;

    /**
     * Each callback field holds only the caller of the latest request of its kind, and a newer
     * request of that kind overwrites it.
     */
    private ResponseCallback<BulkOperationsResult> bulkCallback;
    private ResponseCallback<CancelOperationResponse> cancelCallback;
    private ResponseCallback<TransferResult> operationInputCallback;
    private ResponseCallback<TransferResult> manageCallback;
    private ResponseCallback<OperationAuthorizeDetailOutput> detailCallback;
    private ResponseCallback<GetPendingOperationsOutput> pendingOperationsCallback;
    private ResponseCallback<OperationsCountModel> operationsCallback;

    /**
     * Null means bulk mode. openOperationDetail sets it for a single operation, and
     * fetchPendingOperations clears it again.
     */
    private SelectedOperation selectedOperation = null;
    /**
     * operations and operationIds are kept in step only through setOperations. Until that is
     * called, operationIds is null and the bulk inputs carry null.
     */
    private List<Operation> operations;
    /**
     * openOperationDetail saves this index into page data, and restoreSelectedTab reads it back.
     */
    private int selectedTab = 0;
    private List<UUID> operationIds;
    private OperationsBulkAdapter.OperationClickListener operationClickListener;

    /**
     * Each call builds a new list, so a caller may change it freely.
     */
    public List<Integer> getPendingStatusIds(){
        List<Integer> statuses = new ArrayList<>();
        statuses.add(Operation.OperationStatusType.PendingStatusType.id());
        return statuses;
    }

    /**
     * These three statuses are the filter that fetchOperations sends.
     */
    public List<Integer> getFinishedStatusIds(){
        List<Integer> statuses = new ArrayList<>();
        statuses.add(Operation.OperationStatusType.ExpiredStatusType.id());
        statuses.add(Operation.OperationStatusType.CancelledStatusType.id());
        statuses.add(Operation.OperationStatusType.PendingNotExecuted.id());
        return statuses;
    }

    /**
     * A null operations list throws NullPointerException here. An id that is not in UUID form
     * makes UUID.fromString throw IllegalArgumentException, which leaves only the ids parsed
     * before it.
     */
    private void updateOperationIds(){
        operationIds = new ArrayList<>();

        for(Operation op : operations){
            operationIds.add(UUID.fromString(op.getOperationId()));
        }
    }

    public void setOperations(List<Operation> operations) {
        // The list is stored as given, so changing it later does not refresh operationIds until
        // setOperations is called again.
        this.operations = operations;
        updateOperationIds();
    }

    public List<Operation> getOperations() {
        return operations;
    }

    /**
     * The list step on screen registers itself here for operation clicks; null clears it.
     */
    public void setOperationClickListener(OperationsBulkAdapter.OperationClickListener operationClickListener) {
        this.operationClickListener = operationClickListener;
    }

    /**
     * Opens the approve list (page 1) for the operations last given to setOperations.
     */
    public void approveSelectedOperations() {
        // The approve step and the credential step read the confirmation of what is approved.
        setOperationHandler(TransactionConfirmation.create(getTransactionType(), getString(R.string.bulkOperation_approveTitle),
                new ArrayList<>(), getString(R.string.bulkOperation_approveTitle), 0));
        // Index 1 in getFragmentClasses is BulkApproveListFragment. getTransactionType gives the
        // fixed default here unless a single operation is selected.
        pushFragment(1);
    }

    /**
     * Requests the count of operations in the finished statuses for this transaction. The result
     * arrives through onResultLoaded, and an error through onReadError.
     */
    public void fetchOperations(Integer transactionId, ResponseCallback<OperationsCountModel> callback){
        GetOperationsInput input = new GetOperationsInput(transactionId, null,
                false, null,1, null,null,
                getFinishedStatusIds());

        // The callback is stored before the request is sent, so a response that comes back at once
        // still finds it.
        this.operationsCallback = callback;
        presenterPendingOperations.loadOperationsCount(input);
    }

    /**
     * On success this opens the details activity, and on error it offers retry or back. Its
     * callback lives in detailCallback, so a later requestAuthorizeDetails call replaces it.
     */
    public void loadAuthorizeDetails(OperationAuthorizeDetailsInput input){
        detailCallback = new ResponseCallback<OperationAuthorizeDetailOutput>() {
            @Override
            public void onError(String e, ErrorObj errorObj) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        // Retry calls this method again, which builds a new callback and sends the
                        // request once more.
                        loadAuthorizeDetails(input);
                    }
                };

                Action cancelAction = new Action() {
                    @Override
                    public void execute() {
                        // nothing to do
                    }
                };

                showStaticDialogWithFallback(null, e, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_back), cancelAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(OperationAuthorizeDetailOutput operationDetailOutput) {
                Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
                // putExtra accepts the output only because its type is Serializable or Parcelable.
                intent.putExtra("objectDetails", operationDetailOutput);
                intent.putExtra("hasBottomBar", false);
                startActivity(intent);
            }
        };

        // A success arrives through onOptionsLoaded and an error through onDeleteError, and both
        // read detailCallback.
        presenterPendingOperations.loadAuthorizeDetails(input);
    }


    public void fetchPendingOperations(GetOperationsInput input, ResponseCallback<GetPendingOperationsOutput> callback){
        // Clearing the selection puts the tabs, headers and back handling back into bulk mode
        // before the list loads. Results come through onPageLoaded and onDetailError.
        selectedOperation = null;
        this.pendingOperationsCallback = callback;
        presenterPendingOperations.loadOperations(input);
    }

    public void manageBulkOperations(Integer transactionId, ResponseCallback<BulkOperationsResult> callback){
        bulkCallback = callback;

        // Sends the ids captured by the last setOperations call. The result comes back through
        // onItemLoaded or onLoadError.
        ManageBulkInput input = new ManageBulkInput(transactionId, null,
                operationIds);
        presenterPendingOperations.authorizeBulk(input);
    }

    /**
     * Opens one operation's detail in four steps: save the tab, fetch the configuration, load the
     * authorize details, then add the detail fragment over the current page. selectedOperation is
     * set first, so getTransactionType already returns the operation's transaction id while these
     * requests run.
     */
    public void openOperationDetail(Integer transactionId, Operation operation){
        selectedOperation = new SelectedOperation(operation);

        HashMap<String, Object> data = new HashMap<>();
        data.put("selectedTab", selectedTab);
        // This replaces the whole page data with the tab index alone, and restoreSelectedTab later
        // reads it back under the key selectedTab.
        setPageData(new PageData(data));

        fetchConfiguration(new ResponseCallback<Object>() {
            @Override
            public void onError(String e, ErrorObj errorObj) {
                showErrorDialog(e);
            }

            @Override
            public void onSuccess(Object page) {
                if(page == null){ // user doesn't have access to operation page.
                    Action board = new Action() {
                        @Override
                        public void execute() {
                            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                        }
                    };

                    showStaticDialog(null,getResources().getString(R.string.error_no_access_to_page),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), board),
                            AlertDialogFragment.AlertType.ERROR.getCode(), true);
                    return;
                }

                // The request uses the transactionId passed in, not the operation's own
                // transaction id, together with the operation's id.
                OperationAuthorizeDetailsInput input = new OperationAuthorizeDetailsInput(transactionId, null,operation.getOperationId());
                // requestAuthorizeDetails overwrites detailCallback, so onOptionsLoaded routes the
                // result here and not to any callback that loadAuthorizeDetails set earlier.
                requestAuthorizeDetails(input, new ResponseCallback<OperationAuthorizeDetailOutput>() {

                    @Override
                    public void onError(String e, ErrorObj errorObj) {
                        Action retryAction = new Action() {
                            @Override
                            public void execute() {
                                // Retry reruns the whole method, including the configuration fetch
                                // and a new SelectedOperation.
                                openOperationDetail(transactionId, operation);
                            }
                        };

                        Action backToBoard = new Action() {
                            @Override
                            public void execute() {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };

                        showStaticDialogWithFallback(null, e, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), backToBoard),AlertDialogFragment.AlertType.ERROR.getCode(), true);

                    }

                    @Override
                    public void onSuccess(OperationAuthorizeDetailOutput operationDetailOutput) {

                        // The confirmation uses the operation's own transaction id, its formatted
                        // amount and currency, only the visible detail values from
                        // buildDetailValues, its description and its icon.
                        TransactionConfirmation result = TransactionConfirmation.create(operation.getTransactionId(),
                                CurrencyFormatter.formatCurrency(String.valueOf(operation.getTransactionValue()), operation.getTransactionCurrency(), true, true),
                                operation.getTransactionCurrency(),
                                buildDetailValues(operationDetailOutput.getOperationDetail()),
                                operation.getTransactionDescription(), FavouriteIcons.getIconResource(getActivity(), null ,operation.getTransactionId(), false, false));

                        // The submitter built in addOperationInputStep reads the operation id back
                        // from the confirmation it receives.
                        result.setOperationId(operation.getOperationId());

                        // getCustomHeaders reads this stored detail to build the contact-label
                        // headers.
                        selectedOperation.setOperationDetail(operationDetailOutput.getOperationDetail());
                        setOperationHandler(result);

                        // Records the page for back navigation; the detail is added over the hidden
                        // tabs page, which going back shows again.
                        pageIndices.add(1);

                        BulkOperationDetailsFragment operationDetailsFragment = BulkOperationDetailsFragment.newInstance(operation, operationDetailOutput);
                        fragments.add(operationDetailsFragment);
                        // After the add to the list, size() - 2 is the fragment that was on top
                        // before this detail.
                        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
                        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, operationDetailsFragment).commit();
                    }
                });
            }
        });
    }

    @Override
    public void onItemLoaded(BulkOperationsResult object) {
        // Bulk authorize results go to the caller of manageBulkOperations, and they are dropped
        // when nothing is waiting.
        if(bulkCallback != null){
            bulkCallback.onSuccess(object);
        }
    }

    @Override
    public void onLoadError(String e, ErrorObj errorObj) {
        if(bulkCallback != null){
            bulkCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onResponseReceived(ResponseGeneric responseGeneric) {
        if(cancelCallback != null){
            // A successful cancel reaches the caller with null, so callers get no response object.
            cancelCallback.onSuccess(null);
        }
    }

    @Override
    public void onResultLoaded(OperationsCountModel operationsCountModel) {
        if(operationsCallback != null){
            operationsCallback.onSuccess(operationsCountModel);
        }
    }

    @Override
    public void onReadError(String readError, ErrorObj error) {
        if(operationsCallback != null){
            operationsCallback.onError(readError, error);
        }
    }

    @Override
    public void onOptionsLoaded(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        if(detailCallback != null){
            detailCallback.onSuccess(operationAuthorizeDetailOutput);
        }
    }

    @Override
    public void onSummaryLoaded(AuthorizationResponse response) {
        // The result is shown only when a submitOperation caller is waiting, and it is shown
        // before that caller is told.
        if(operationInputCallback != null){
            showOperationResult(response);
            operationInputCallback.onSuccess(response);
        }
    }

    @Override
    public void onDetailLoaded(BulkOperationsResult response) {
        // The result is shown even when no submit caller is waiting, which differs from
        // onSummaryLoaded.
        showOperationResult(response);
        if(manageCallback != null){
            manageCallback.onSuccess(response);
        }
    }

    @Override
    public void onCancelError(String e, ErrorObj errorObj) {
        // This error goes to the submitOperation caller, not to the cancel caller.
        if(operationInputCallback != null){
            operationInputCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onManageBulkError(String e, ErrorObj errorObj) {
        if(manageCallback != null){
            manageCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onUpdateError(String e, ErrorObj errorObj) {
        // Cancel failures arrive here, not in onCancelError.
        if(cancelCallback != null){
            cancelCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onDeleteError(String e, ErrorObj errorObj) {
        // Authorize-detail errors arrive here and go to whichever callback last set
        // detailCallback.
        if(detailCallback != null){
            detailCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onDetailError(String e, ErrorObj errorObj) {
        // Errors from loading the pending list go to the fetchPendingOperations caller.
        if(pendingOperationsCallback != null){
            pendingOperationsCallback.onError(e, errorObj);
        }
    }

    @Override
    public void onPageLoaded(GetPendingOperationsOutput getPendingOperationsOutput) {
        if(pendingOperationsCallback != null){
            pendingOperationsCallback.onSuccess(getPendingOperationsOutput);
        }
    }

    @Override
    public void submitWithTransactionCode(Integer type, String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        this.manageCallback = callback;
        // The confirmation is stored before the request is sent, so the steps that read it see
        // this bulk action.
        setOperationHandler(transactionConfirmation);

        // Only the credential type, the token and the ids from the last setOperations call are
        // filled in. The result comes back through onDetailLoaded, and an error through
        // onManageBulkError.
        ManageBulkInput input = new ManageBulkInput(type, null, null, credentialType, tokenValue, null, null, null, null, null,
                operationIds);
        // The workflow holds the request sent, which the headers and the result step read.
        getTransactionWorkflowPresenter().setInput(input);
        this.presenterPendingOperations.manageBulkWithToken(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer type, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        this.manageCallback = callback;

        // Unlike submitWithTransactionCode, the credential slots stay null and the request goes to
        // manageBulk instead of manageBulkWithToken.
        ManageBulkInput input = new ManageBulkInput(type, null, null, null, null, null, null, null, null, null,
                operationIds);
        getTransactionWorkflowPresenter().setInput(input);
        this.presenterPendingOperations.manageBulk(input);
    }


    @Override
    public void showContactDetails(List<com.obledor.android.core.model.network.objects.generic.ContactDetailValue> values){
    }

    /**
     * Authorizes a single operation. The result arrives through onSummaryLoaded, and an error
     * through onCancelError.
     */
    public void submitOperation(OperationInput input, ResponseCallback<TransferResult> callback) {
        this.operationInputCallback = callback;
        // The workflow holds the input sent, which the result step's bottom tabs read.
        getTransactionWorkflowPresenter().setOperationInput(input);
        // token-based authorization only when both credential type and token are present
        if (input.getCredentialType() != null && input.getTokenValue() != null) {
            presenterPendingOperations.fetchOperationWithToken(input);
        } else {
            // For example, a credential type with a null token still takes this branch.
            presenterPendingOperations.fetchOperation(input);
        }
    }

    /**
     * Pushes the validation step, index 2 in getFragmentClasses, by hand and wires its submitter
     * to submitOperation.
     */
    public void addOperationInputStep(ResponseCallback<TransferResult> callback){
        this.hideKeyboard();
        pageIndices.add(2);

        try {

            // Class.newInstance needs a public no-argument constructor, and the cast requires the
            // class at index 2 to be a TransactionValidationFragment.
            TransactionValidationFragment nextFragment = (TransactionValidationFragment) fragmentClasses.get(2).newInstance();
            nextFragment.setTransactionCallback(callback);
            nextFragment.setSubmitter(new TransactionValidationFragment.TokenSubmitter() {
                @Override
                public void submit(Integer transactionId, String credentialType, String value, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> submitCallback) {
                    OperationInput inputData = new OperationInput(transactionId,null, credentialType, value,null,null,
                            null, null, transactionConfirmation.getOperationId(),Integer.valueOf(transactionConfirmation.getTransactionId()), false);
                    // The outer callback is passed on, not the submitCallback argument, so results
                    // reach the caller of addOperationInputStep.
                    submitOperation(inputData, callback);
                }

            });

            nextFragment.setPageData(this.getPageData());

            fragments.add(nextFragment);

        } catch (java.lang.InstantiationException e) {
            // After an InstantiationException the method still goes on to the hide and add below.
            e.printStackTrace();
        }catch (Exception e){
            // Any other exception, including a failed cast, returns before the fragment
            // transactions.
            return;
        }

        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        // The new step is added on top of the previous one, which stays hidden rather than
        // removed.
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * The result is 0 unless the page data holds a selectedTab value. For example, page data of
     * {selectedTab: 2} gives 2, and no page data gives 0. A stored value that is not an Integer
     * throws ClassCastException.
     */
    public int restoreSelectedTab(){
        selectedTab = 0;

        if(getPageData() != null && getPageData().getOtherData() != null && getPageData().getOtherData().get("selectedTab") != null){
            selectedTab = (Integer)getPageData().getOtherData().get("selectedTab");
        }
        return selectedTab;
    }

    /**
     * An entry is kept only when its label and value are both non-empty and it is
     * customer-visible. For example, a label with an empty value is skipped.
     */
    public ArrayList<Object> buildDetailValues(OperationDetail detail){
        ArrayList<Object> items = new ArrayList<>();

        for(ContactDetailValue param : detail.getContactDetailValues()){
            if(!TextUtils.isEmpty(param.getTransactionLabelDescription()) && !TextUtils.isEmpty(param.getLabelValue()) && param.getCustomerVisible()){
                items.add(new ObjectDetailValue(param.getTransactionLabelDescription(), param.getLabelValue()));
            }
        }
        return items;
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // The operation id comes from the input that submitOperation stored in the workflow.
        String operationId = getTransactionWorkflowPresenter().getOperationInput().getOperationId();
        ArrayList<Integer> tabsList = new ArrayList<>();
        tabsList.add(BottomTabsController.BottomTabType.Operations.getValue());
        // In bulk mode there are four tabs: operations plus the PDF, email and system share tabs.
        // With a single operation selected, only the operations tab is left.
        if(selectedOperation == null) {
            tabsList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabsList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabsList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        ApplicationPage applicationPage = PageRouter.getPageByTag("pendingOperationsBulkPage");

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);


        return BottomTabsController
                .newInstanceWithDocuments(applicationPage, tabsList, BottomTabsController.PdfType.OperationPDF,
                        BottomTabsController.EmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null);

    }

    /**
     * The Yes button builds a cancel request for the operation, and No only closes the dialog. The
     * result comes back through onResponseReceived, and an error through onUpdateError.
     */
    public void confirmCancelOperation(Integer transactionId, final Operation operation, ResponseCallback<CancelOperationResponse> callback){
        this.cancelCallback = callback;
        Action performAction = new Action() {
            @Override
            public void execute() {
                CancelOperationInput opInput = new CancelOperationInput(transactionId, null, operation.getOperationId());
                // cancelOperation stores the same callback again, so the callback is still in
                // place even if another cancel request replaced it while the dialog was open.
                cancelOperation(opInput, callback);
            }
        };

        Action noAction = new Action() {
            @Override
            public void execute() {
                // nothing to do
            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.storeAndForward_cancelTransaction),getResources().getString(R.string.pendingOperations_cancelTransaction),
                new AlertButtonObject(getResources().getString(R.string.general_yesCancel), performAction), new AlertButtonObject(getResources().getString(R.string.general_no), noAction), AlertDialogFragment.AlertType.OTHER.getCode()
                , false);
    }

    /**
     * This replaces any callback that loadAuthorizeDetails set, so the next authorize-detail
     * result comes here.
     */
    public void requestAuthorizeDetails(OperationAuthorizeDetailsInput input, ResponseCallback<OperationAuthorizeDetailOutput> callback){
        this.detailCallback = callback;
        presenterPendingOperations.loadAuthorizeDetails(input);
    }

    @Override
    public void submitOperation(Integer transactionId, TransactionConfirmation result, ResponseCallback<TransferResult> callback) {}

    private void cancelOperation(CancelOperationInput input, ResponseCallback<CancelOperationResponse> callback){
        this.cancelCallback = callback;
        presenterPendingOperations.cancelOperation(input);
    }

    @Override
    public void submitScheduledOperation(Integer transactionId, TransactionConfirmation result, Date initializationDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void showLastFragment() {
        // The last step is swapped on every call, so the list length stays the same. A selected
        // operation ends on TransactionStep4Fragment, and bulk mode ends on
        // BulkProcessingListFragment.
        fragmentClasses.remove(fragmentClasses.size() - 1);
        if (selectedOperation != null) {
            fragmentClasses.add(TransactionStep4Fragment.class);
        }else{
            fragmentClasses.add(BulkProcessingListFragment.class);
        }
        super.showLastFragment();
    }

    // handles back navigation inside the flow; returns true when consumed
    @Override
    public boolean isCartCounterEnabled() {
        // With a detail open, back returns to the first step. Otherwise, a top index above 0 that
        // is not the last step goes back one step. For example, with four steps, index 1 steps
        // back, while index 3 is left to the base class.
        int index = pageIndices.get(pageIndices.size() - 1);
        if(selectedOperation != null){
            showFirstFragment();
            return true;
        }
        if(index > 0 && index != fragmentClasses.size() - 1){
            goToPreviousFragment();
            return true;
        }

        return super.isCartCounterEnabled();
    }

    @Override
    public void submitToCart(Integer transactionId, TransactionConfirmation result, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public int getTransactionType() {
        if(selectedOperation != null && selectedOperation.operation != null) {
            return selectedOperation.operation.getTransactionId();
        }
        // With no selected operation, the fixed code 3023 is used.
        return 3023;
    }

    @Override
    public String getTransactionName() {
        return "pendingOperationAuthorization";
    }

    @Override
    public HashMap<String, String> getAuthHeaders(){
        // Reads the bulk input stored by setInput in the submit methods. The cast throws
        // ClassCastException if the workflow holds any other type.
        return presenterPendingOperations.createEmptyBulkParams((ManageBulkInput)getTransactionWorkflowPresenter().getManageBulkInput());
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        if(selectedOperation != null){
            // The contact-label headers need the detail that openOperationDetail stores once the
            // authorize details load, and it is null before then.
            return presenterPendingOperations.buildContactLabels(getTransactionType(), selectedOperation.operationDetail, null);
        }
        return presenterPendingOperations.createEmptyBulkHeaders((ManageBulkInput)getTransactionWorkflowPresenter().getManageBulkInput());
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // This order fixes the indices that pushFragment(1), fragmentClasses.get(2) and
        // pageIndices rely on, and showLastFragment swaps the last entry.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(BulkTabsFragment.class);
        fragmentClasses.add(BulkApproveListFragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(BulkProcessingListFragment.class);
        return fragmentClasses;
    }

    /**
     * Holds the operation opened by openOperationDetail and, once its authorize details load, that
     * operation's detail.
     */
    static class SelectedOperation {
        private Operation operation;
        private OperationDetail operationDetail;

        public SelectedOperation(Operation operation) {
            this.operation = operation;
        }

        public void setOperationDetail(OperationDetail operationDetail) {
            this.operationDetail = operationDetail;
        }
    }
}
