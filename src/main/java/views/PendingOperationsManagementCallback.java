package views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.authorization.AuthorizationResponse;
import app.operations.BulkOperationsResult;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import moxy.MvpView;

public interface PendingOperationsManagementCallback extends MvpView {

    void onDeleteError(String arg0, ErrorObj arg1);

    void onDetailError(String arg0, ErrorObj arg1);

    void onCancelError(String arg0, ErrorObj arg1);

    void onSubmitError2(String arg0, ErrorObj arg1);

    void onUpdateError(String arg0, ErrorObj arg1);

    void onLoadError(String arg0, ErrorObj arg1);

    void showLoading();

    void hideLoading();

    void onResponseReceived(ResponseGeneric value);

    void onPageLoaded(GetPendingOperationsOutput value);

    void onResultLoaded(Object value);

    void onReadError(String arg0, ErrorObj arg1);

    void onOptionsLoaded(OperationAuthorizeDetailOutput value);

    void onSummaryLoaded(AuthorizationResponse value);

    void onItemLoaded(BulkOperationsResult value);

    void onDetailLoaded(BulkOperationsResult value);

}
