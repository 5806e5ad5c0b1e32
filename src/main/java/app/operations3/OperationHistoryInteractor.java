/*
 * Wraps three operation-service calls (operation detail, filtered history list and status) in one
 * pattern. Each builds a callback that forwards success or failure to its listener, builds the
 * request body from the input, and creates the service with the merged headers and the showLoader
 * flag. The call then goes to executeTask under the input's component tag. On success the listener
 * gets the whole Retrofit Response, so checking the body and the HTTP status is left to the
 * listener.
 */
package app.operations3;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs detail, history and status requests. Each constructor sets only one listener and leaves the
 * other two null. An instance must therefore only issue the request that matches the listener it
 * was built with, or that request's callback dereferences a null listener.
 */
public class OperationHistoryInteractor extends BaseServiceModel {

    /**
     * Holds the last callback built for each request kind. Each request method overwrites its own
     * field just before passing it to executeTask.
     */
    private BaseServiceModel.ModelCallback<ResponseOperationsList> historyCallback;
    private BaseServiceModel.ModelCallback<ResponseOperationStatusIn> statusCallback;
    private BaseServiceModel.ModelCallback<ResponseOperationDetail> detailCallback;
    private HistoricListener historicListener;
    private StatusListener statusListener;
    private DetailListener detailListener;

    /**
     * An instance built this way may only call getOperationsHistory.
     */
    public OperationHistoryInteractor(HistoricListener historicListener) {
        this.historicListener = historicListener;
    }

    /**
     * An instance built this way may only call getOperationStatus.
     */
    public OperationHistoryInteractor(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * An instance built this way may only call getOperationDetail.
     */
    public OperationHistoryInteractor(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Sends the input's extended properties and operation id; the outcome reaches detailListener.
     */
    public void getOperationDetail(boolean showLoader, HashMap<String, String> headers, OperationDetailsInput input) {
        // Each call replaces the stored callback with a new one that is handed to executeTask.
        detailCallback = new BaseServiceModel.ModelCallback<ResponseOperationDetail>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // The message and ErrorObj are passed on exactly as received, and no generic error
                // is built here.
                detailListener.onDetailError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationDetail> call, Response<ResponseOperationDetail> response) {
                // The Response is forwarded as is, and an empty body is not screened here.
                detailListener.onDetailSuccess(response);
            }
        };

        final RequestOperationDetail requestOperationDetail = new RequestOperationDetail(input.getExtendedProperties(),
                input.getOperationId());

        // mergeHeaders combines the caller's headers with the input's custom extra headers before
        // the service is created.
        Call<ResponseOperationDetail> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), showLoader)
                .getOperationDetail(requestOperationDetail);

        // Building the Retrofit Call above sends nothing; the request runs only from executeTask.
        executeTask(input.getComponentTag(), call, detailCallback, ResponseOperationDetail.class);
    }

    /**
     * Requests one page of history filtered by status, date range, amount range, account and one
     * extended-property id and value pair taken from the input.
     */
    public void getOperationsHistory(boolean showLoader, HashMap<String, String> headers, OperationHistoricFilterInput input) {
        historyCallback = new BaseServiceModel.ModelCallback<ResponseOperationsList>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // Failures are passed through unchanged, as in the detail request.
                historicListener.onHistoricError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationsList> call, Response<ResponseOperationsList> response) {
                // The full Response goes to the listener, which must check for a null body itself.
                historicListener.onHistoricSuccess(response);
            }
        };

        // Filter fields are passed positionally. Keep their order aligned with the
        // RequestOperationsList constructor whenever a field is added or moved, since neighbouring
        // values such as the two dates or the two amounts can be swapped without notice.
        final RequestOperationsList requestOperationsList = new RequestOperationsList(input.getExtendedProperties(),
                input.getStatus(), input.getInitialDate(), input.getFinalDate(),
                input.getPage(), input.getPageSize(), input.getInitialAmount(), input.getFinalAmount(),
                input.getAccountNumber(), input.isNoLogin(), input.getExtendedPropertyId(), input.getExtendedPropertyValue());

        Call<ResponseOperationsList> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), showLoader)
                .getOperationsList(requestOperationsList);

        executeTask(input.getComponentTag(), call, historyCallback, ResponseOperationsList.class);
    }

    /**
     * Takes a plain BaseInput because only its extended properties, custom extra headers and
     * component tag are used.
     */
    public void getOperationStatus(boolean showLoader, HashMap<String, String> headers, final BaseInput input) {

        statusCallback = new BaseServiceModel.ModelCallback<ResponseOperationStatusIn>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // Fails with a null listener if this instance was not built with a StatusListener.
                statusListener.onStatusError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationStatusIn> call, Response<ResponseOperationStatusIn> response) {
                // The Response is forwarded without checking its body.
                statusListener.onStatusSuccess(response);
            }
        };

        // The status request carries nothing beyond the input's extended properties, so an empty
        // request wraps them.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseOperationStatusIn> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), showLoader)
                .getOperationStatus(requestEmpty);

        executeTask(input.getComponentTag(), call, statusCallback, ResponseOperationStatusIn.class);
    }

    /**
     * Receives the results of getOperationDetail: the whole Response on success, or the message
     * and ErrorObj on failure.
     */
    public interface DetailListener {
        void onDetailSuccess(Response<ResponseOperationDetail> response);

        void onDetailError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the results of getOperationsHistory in the same form as DetailListener.
     */
    public interface HistoricListener {
        void onHistoricSuccess(Response<ResponseOperationsList> response);

        void onHistoricError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the results of getOperationStatus in the same form as DetailListener.
     */
    public interface StatusListener {
        void onStatusSuccess(Response<ResponseOperationStatusIn> response);

        void onStatusError(String errorMessage, ErrorObj errorObj);
    }
}
