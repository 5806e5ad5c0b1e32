/*
 * Sends pending-operation requests (authorization, listing, counting, bulk management,
 * cancellation and authorization details) and reports each outcome to a listener. Each public
 * method builds a request object from its input and gets a service from NetworkService.create,
 * using the caller's headers merged with the input's custom extra headers. It then passes the
 * call, the input's component tag and the response class to executeTask from BaseServiceModel. A
 * per-call ModelCallback forwards failure or success to one listener field. Each constructor fills
 * exactly one listener field, so an instance has a listener only for the method that matches the
 * listener it was built with.
 */
package app.operation;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class OperationInteractor extends BaseServiceModel {

    /**
     * Receives the outcome of manageBulk: the Retrofit Response on success, or the message and
     * ErrorObj that the base model passed to onTaskFailed.
     */
    public interface ManageBulkListener {

        void onManageBulkSuccess(Response<ResponseGeneric> response);

        void onManageBulkError(String errorMessage, ErrorObj errorObj);

    }

    /**
     * Receives the outcome of getOperationsCount, with the count response on success.
     */
    public interface OperationsCountListener {

        void onOperationsCountSuccess(Response<ResponseGetOperationsCount> response);

        void onOperationsCountError(String errorMessage, ErrorObj errorObj);

    }

    /**
     * Receives the outcome of cancelOperation; its error callback is always given null for the
     * ErrorObj, so only the message is available.
     */
    public interface CancelOperationListener {

        void onCancelOperationSuccess(Response<ResponseGeneric> response);

        void onCancelOperationError(String errorMessage, ErrorObj errorObj);

    }

    /**
     * Receives the outcome of getOperationAuthorizeDetails; both the message and the ErrorObj are
     * passed through on failure.
     */
    public interface OperationDetailListener {
        void onOperationDetailSuccess(Response<ResponseOperationAuthorizeDetail> response);

        void onOperationDetailError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of executeAuthorization.
     */
    public interface ExecuteAuthorizationListener {
        void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response);

        void onExecuteAuthorizationError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of getOperations, with the page of operations on success.
     */
    public interface GetOperationsListener {
        void onGetOperationsSuccess(Response<ResponseGetOperations> response);

        void onGetOperationsError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of manageBulkWithListener; as with cancellation, its error callback
     * always receives null for the ErrorObj.
     */
    public interface ManageBulkResultListener {
        void onManageBulkResultSuccess(Response<ResponseGeneric> response);

        void onManageBulkResultError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Only one of these seven fields is non-null per instance, namely the one whose type matched
     * the constructor argument; the rest stay null for the object's lifetime.
     */
    private ManageBulkListener manageBulkListener;
    private OperationsCountListener operationsCountListener;
    private CancelOperationListener cancelListener;
    private OperationDetailListener operationDetailListener;
    private ExecuteAuthorizationListener executeAuthorizationListener;
    private GetOperationsListener getOperationsListener;
    private ManageBulkResultListener bulkResultListener;

    /**
     * Each constructor below sets one listener field and nothing else, so the caller picks which
     * request method can report back by choosing the constructor.
     */
    public OperationInteractor(ManageBulkListener listener) {
        this.manageBulkListener = listener;
    }

    public OperationInteractor(OperationsCountListener listener) {
        this.operationsCountListener = listener;
    }

    public OperationInteractor(CancelOperationListener listener) {
        this.cancelListener = listener;
    }

    public OperationInteractor(OperationDetailListener listener) {
        this.operationDetailListener = listener;
    }

    public OperationInteractor(ExecuteAuthorizationListener listener) {
        this.executeAuthorizationListener = listener;
    }

    public OperationInteractor(GetOperationsListener listener) {
        this.getOperationsListener = listener;
    }

    public OperationInteractor(ManageBulkResultListener listener) {
        this.bulkResultListener = listener;
    }

    /**
     * Needs the instance to have been built with an ExecuteAuthorizationListener, because both
     * callback branches report only to that field.
     */
    public void executeAuthorization(boolean useDefaultClient, HashMap<String,String> requestHeaders, OperationInput operationInput) {
        BaseServiceModel.ModelCallback<ResponseExecuteAuthorization> executeAuthorizationCallback = new BaseServiceModel.ModelCallback<ResponseExecuteAuthorization>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                executeAuthorizationListener.onExecuteAuthorizationError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseExecuteAuthorization> call, Response<ResponseExecuteAuthorization> response) {
                executeAuthorizationListener.onExecuteAuthorizationSuccess(response);
            }
        };

        // Only the extended properties and the operation id go into the body; cancelOperation and
        // getOperationAuthorizeDetails build the same request type from their inputs.
        RequestWithOperationId request = new RequestWithOperationId(operationInput.getExtendedProperties(), operationInput.getOperationId());

        // The caller's map and the input's custom extra headers are combined by mergeHeaders
        // before the service is created, and useDefaultClient is forwarded unchanged to choose the
        // client.
        Call<ResponseExecuteAuthorization> call = NetworkService.create(mergeHeaders(requestHeaders,operationInput.getCustomExtraHeaders()), useDefaultClient).executeAuthorization(request);
        // The component tag from the input and the response class go to executeTask along with the
        // call and callback.
        executeTask(operationInput.getComponentTag(), call, executeAuthorizationCallback, ResponseExecuteAuthorization.class);
    }

    /**
     * Needs a GetOperationsListener instance; success delivers the whole Response, including
     * status and body, without inspecting it.
     */
    public void getOperations(boolean useDefaultClient,HashMap<String,String> requestHeaders, GetOperationsInput getOperationsInput) {
        BaseServiceModel.ModelCallback<ResponseGetOperations> getOperationsCallback = new BaseServiceModel.ModelCallback<ResponseGetOperations>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                getOperationsListener.onGetOperationsError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetOperations> call, Response<ResponseGetOperations> response) {
                getOperationsListener.onGetOperationsSuccess(response);
            }
        };

        RequestGetOperations request;

       // Eighteen values are passed positionally, from extended properties through the filters,
       // date range, paging, ordering and extended-property pair; the argument order must match
       // the RequestGetOperations constructor. getOperationsCount builds the identical request, so
       // a new filter must be added in both places.
       request = new RequestGetOperations(getOperationsInput.getExtendedProperties(), getOperationsInput.getCustomerId(), getOperationsInput.getChannelIds(), getOperationsInput.getTransactionIds(),
             getOperationsInput.getAccountFilters(), getOperationsInput.getStatusIds(), getOperationsInput.getMinTransactionValue(), getOperationsInput.getMaxTransactionValue(),
             getOperationsInput.getExternalId(), getOperationsInput.getOwnOperation(), getOperationsInput.getBeginDate(), getOperationsInput.getEndDate(), getOperationsInput.getPageSize(),
             getOperationsInput.getPageNumber(), getOperationsInput.getOrderBy(), getOperationsInput.getOrderDescending(), getOperationsInput.getExtendedPropertyId(), getOperationsInput.getExtendedPropertyValue());


        // Uses the getPendingOperations endpoint; the count variant uses getPendingOperationsCount
        // with the same body.
        Call<ResponseGetOperations> call = NetworkService.create(mergeHeaders(requestHeaders,getOperationsInput.getCustomExtraHeaders()), useDefaultClient).getPendingOperations(request);

        executeTask(getOperationsInput.getComponentTag(), call, getOperationsCallback, ResponseGetOperations.class);

    }

    /**
     * Needs a ManageBulkListener instance; the ErrorObj from a failure is forwarded unchanged.
     */
    public void manageBulk(boolean useDefaultClient,HashMap<String,String> requestHeaders, ManageBulkInput manageBulkInput) {
        BaseServiceModel.ModelCallback<ResponseGeneric> manageBulkCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                manageBulkListener.onManageBulkError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                manageBulkListener.onManageBulkSuccess(response);
            }
        };

        // Only the extended properties and the input's collection form the body;
        // manageBulkWithListener sends the same body to a different endpoint.
        RequestManageBulk request = new RequestManageBulk(manageBulkInput.getExtendedProperties(), manageBulkInput.getCollection());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(requestHeaders,manageBulkInput.getCustomExtraHeaders()), useDefaultClient).manageBulk(request);

        executeTask(manageBulkInput.getComponentTag(), call, manageBulkCallback, ResponseGeneric.class);
    }

    /**
     * Needs a CancelOperationListener instance; the body carries the extended properties and the
     * operation id.
     */
    public void cancelOperation(boolean useDefaultClient,HashMap<String,String> requestHeaders, CancelOperationInput cancelOperationInput) {
        BaseServiceModel.ModelCallback<ResponseGeneric> cancelCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage,ErrorObj errorObj) {
                // The ErrorObj received here is replaced by null, so listeners get only the
                // message text.
                cancelListener.onCancelOperationError(errorMessage, null);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                cancelListener.onCancelOperationSuccess(response);
            }
        };

        RequestWithOperationId request = new RequestWithOperationId(cancelOperationInput.getExtendedProperties(), cancelOperationInput.getOperationId());

        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(requestHeaders,cancelOperationInput.getCustomExtraHeaders()), useDefaultClient).cancelOperation(request);
        executeTask(cancelOperationInput.getComponentTag(), call, cancelCallback, ResponseGeneric.class);
    }

    /**
     * Needs an OperationDetailListener instance; it fetches authorization details for one
     * operation id with the same body shape as cancellation.
     */
    public void getOperationAuthorizeDetails(boolean useDefaultClient,HashMap<String,String> requestHeaders,OperationAuthorizeDetailsInput operationAuthorizeDetailsInput) {
        BaseServiceModel.ModelCallback<ResponseOperationAuthorizeDetail> detailCallback = new BaseServiceModel.ModelCallback<ResponseOperationAuthorizeDetail>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                operationDetailListener.onOperationDetailError(errorMessage,errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationAuthorizeDetail> call, Response<ResponseOperationAuthorizeDetail> response) {
                operationDetailListener.onOperationDetailSuccess(response);
            }
        };

        RequestWithOperationId request = new RequestWithOperationId(operationAuthorizeDetailsInput.getExtendedProperties(), operationAuthorizeDetailsInput.getOperationId());

        // The getOperationAuthorizeDetail endpoint returns ResponseOperationAuthorizeDetail, and
        // that class is passed to executeTask to match.
        Call<ResponseOperationAuthorizeDetail> call = NetworkService.create(mergeHeaders(requestHeaders, operationAuthorizeDetailsInput.getCustomExtraHeaders()), useDefaultClient).getOperationAuthorizeDetail(request);
        executeTask(operationAuthorizeDetailsInput.getComponentTag(), call, detailCallback, ResponseOperationAuthorizeDetail.class);
    }

    /**
     * Takes the same GetOperationsInput as getOperations and sends an identical filter body, but
     * calls the count endpoint and reports to an OperationsCountListener.
     */
    public void getOperationsCount(boolean useDefaultClient, HashMap<String, String> requestHeaders, GetOperationsInput getOperationsInput) {
        BaseServiceModel.ModelCallback<ResponseGetOperationsCount> countCallback = new BaseServiceModel.ModelCallback<ResponseGetOperationsCount>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                operationsCountListener.onOperationsCountError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetOperationsCount> call, Response<ResponseGetOperationsCount> response) {
                operationsCountListener.onOperationsCountSuccess(response);
            }
        };

        RequestGetOperations request;

        request = new RequestGetOperations(getOperationsInput.getExtendedProperties(), getOperationsInput.getCustomerId(), getOperationsInput.getChannelIds(), getOperationsInput.getTransactionIds(),
                getOperationsInput.getAccountFilters(), getOperationsInput.getStatusIds(), getOperationsInput.getMinTransactionValue(), getOperationsInput.getMaxTransactionValue(),
                getOperationsInput.getExternalId(), getOperationsInput.getOwnOperation(), getOperationsInput.getBeginDate(), getOperationsInput.getEndDate(), getOperationsInput.getPageSize(),
                getOperationsInput.getPageNumber(), getOperationsInput.getOrderBy(), getOperationsInput.getOrderDescending(), getOperationsInput.getExtendedPropertyId(), getOperationsInput.getExtendedPropertyValue());

        Call<ResponseGetOperationsCount> call = NetworkService.create(mergeHeaders(requestHeaders,getOperationsInput.getCustomExtraHeaders()), useDefaultClient).getPendingOperationsCount(request);
        executeTask(getOperationsInput.getComponentTag(), call, countCallback, ResponseGetOperationsCount.class);
    }

    /**
     * Sends the same bulk body as manageBulk, but to the manageBulkResult endpoint, and reports to
     * a ManageBulkResultListener, so the instance must have been built with that listener.
     */
    public void manageBulkWithListener(boolean useDefaultClient, HashMap<String, String> requestHeaders, ManageBulkInput manageBulkInput) {
        BaseServiceModel.ModelCallback<ResponseGeneric> manageBulkResultCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // As in cancelOperation, the ErrorObj is dropped and null is passed, so callers of
                // this variant see only the message.
                bulkResultListener.onManageBulkResultError(errorMessage, null);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                bulkResultListener.onManageBulkResultSuccess(response);
            }
        };
        RequestManageBulk request = new RequestManageBulk(manageBulkInput.getExtendedProperties(), manageBulkInput.getCollection());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(requestHeaders,manageBulkInput.getCustomExtraHeaders()), useDefaultClient).manageBulkResult(request);

        executeTask(manageBulkInput.getComponentTag(), call, manageBulkResultCallback, ResponseGeneric.class);
    }

}
