/*
 * Declares the callbacks that report the outcome of operation requests. Each success method
 * receives one typed result model, and each error method receives a message together with an
 * ErrorObj. It extends BaseCallback, so an implementer must also provide whatever that interface
 * declares.
 */
package app.callbacks.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.authorization.AuthorizationResponse;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import app.operations.BulkOperationsResult;
import app.operationcount.OperationsCountModel;

import v2.BaseCallback;

/**
 * The methods come in pairs, with a loaded method for the success case and an error method for the
 * failure case, and none of them returns a value.
 */
public interface OperationCallbacks extends BaseCallback {
    void onPageLoaded(GetPendingOperationsOutput output);

    void onLoadError(String message, ErrorObj errorObj);

    void onResultLoaded(OperationsCountModel model);

    void onSummaryLoaded(AuthorizationResponse response);

    void onManageBulkError(String message, ErrorObj errorObj);

    void onOptionsLoaded(OperationAuthorizeDetailOutput output);

    void onResponseReceived(ResponseGeneric response);

    void onUpdateError(String message, ErrorObj errorObj);

    void onItemLoaded(BulkOperationsResult result);

    void onDetailLoaded(BulkOperationsResult result);

    void onReadError(String message, ErrorObj errorObj);

    void onDetailError(String message, ErrorObj errorObj);

    void onCancelError(String message, ErrorObj errorObj);

    void onDeleteError(String message, ErrorObj errorObj);
}
