/*
 * Drives the three server calls behind app-confirmed operations and relays their answers to the
 * Moxy view. Both create entry points build a RequestJaldeNorTransaction and go through create,
 * while checking and pending authorisation build their own requests. Every call stores its tag in
 * one shared field, which hideLoadingIfDone reads whenever an answer comes back. The nested model
 * turns each request into a Retrofit call on a new MobileApiInterface service and hands it to
 * executeTask with the matching response class.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorAuthTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView;

import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Operations confirmed in the authenticator app: creates the transaction the customer confirms
 * there (for a new operation or for authorising a pending one), checks whether it was confirmed,
 * and tells the server when a confirmed operation is left pending authorisation.
 */
@InjectViewState
public class JaldeNorPresenter extends BasePresenter<JaldeNorView> {

    /**
     * Shared by every call and read by hideLoadingIfDone when the answer arrives, so when calls
     * overlap, each answer checks the tag of the most recent call.
     */
    private Integer componentTag;

    /**
     * @param transactionType the transaction id of the operation (null when there is none, as for
     *                        the access data recovery)
     * @param transactionCode the code of the operation, e.g. "RecoverAccessData"
     * @param input           the operation's data, shown to the customer in the app (may be null)
     */
    public void callTFCreateTransaction(Integer componentTag, Integer transactionType, String transactionCode, BaseTransactionInput input) {
        // The input is sent as its Gson JSON text. A null input leaves the data slot null instead
        // of becoming the text null that Gson would produce.
        String data = input != null ? NetworkService.gsonConstructor().toJson(input) : null;
        create(componentTag, new RequestJaldeNorTransaction(transactionType, transactionCode, null, null, data));
    }

    /**
     * Creates the transaction that authorises the pending operation operationId.
     */
    public void callTFCreateTransactionForAuth(Integer componentTag, String operationId, String transactionCode) {
        // Only the transaction code and the pending operation id are set; type, app transaction id
        // and data stay null.
        create(componentTag, new RequestJaldeNorTransaction(null, transactionCode, operationId, null, null));
    }

    public void callTFCheckTransaction(Integer componentTag, String jaldeNorTransactionId) {
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Only the fourth argument is filled, with the app transaction id; the other four stay
        // null.
        RequestJaldeNorTransaction request = new RequestJaldeNorTransaction(null, null, null, jaldeNorTransactionId, null);
        new JaldeNorModel().check(componentTag, request, new BaseServiceModel.ModelCallback<ResponseJaldeNorCheckTransaction>() {
            @Override
            public void onTaskSuccess(Call<ResponseJaldeNorCheckTransaction> call, Response<ResponseJaldeNorCheckTransaction> response) {
                hideLoadingIfDone();
                // null is passed on when the response is missing. Otherwise the view gets body(),
                // which Retrofit leaves null for a non-2xx answer.
                getViewState().onJaldeNorCheckTransactionSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                hideLoadingIfDone();
                getViewState().onJaldeNorCheckTransactionFailed(message, errorObj);
            }
        });
    }

    /**
     * Links the confirmed app transaction to the operation that was left pending authorisation.
     * Nothing is shown for the answer.
     */
    public void callTFPendingAuthTransaction(Integer componentTag, String jaldeNorTransactionId, Integer transactionType, Object transactionData) {
        this.componentTag = componentTag;
        // Strings go through unchanged, because Gson would wrap them in quotes: abc stays abc
        // rather than becoming "abc" with escaped quotes. Any other object becomes JSON, and null
        // stays null.
        String data = transactionData == null ? null
                : transactionData instanceof String ? (String) transactionData
                : NetworkService.gsonConstructor().toJson(transactionData);
        RequestJaldeNorTransaction request = new RequestJaldeNorTransaction(transactionType, null, null, jaldeNorTransactionId, data);
        // No showLoading comes before this call, yet both callbacks can still call hideLoading
        // when no task is pending for the stored tag. The view receives no result either way.
        new JaldeNorModel().authorise(componentTag, request, new BaseServiceModel.ModelCallback<ResponseJaldeNorAuthTransaction>() {
            @Override
            public void onTaskSuccess(Call<ResponseJaldeNorAuthTransaction> call, Response<ResponseJaldeNorAuthTransaction> response) {
                hideLoadingIfDone();
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                hideLoadingIfDone();
            }
        });
    }

    /**
     * Shared by both create entry points. It stores the tag and shows loading only when
     * existPendingTasks reports none for that tag. It then forwards the outcome to the view after
     * the loading decision.
     */
    private void create(Integer componentTag, RequestJaldeNorTransaction request) {
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new JaldeNorModel().create(componentTag, request, new BaseServiceModel.ModelCallback<ResponseJaldeNorCreateTransaction>() {
            @Override
            public void onTaskSuccess(Call<ResponseJaldeNorCreateTransaction> call, Response<ResponseJaldeNorCreateTransaction> response) {
                hideLoadingIfDone();
                getViewState().onJaldeNorCreateTransactionSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                hideLoadingIfDone();
                getViewState().onJaldeNorCreateTransactionFailed(message, errorObj);
            }
        });
    }

    /**
     * Uses the field, not a caller's tag, so it reflects whichever call set componentTag last.
     */
    private void hideLoadingIfDone() {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @SuppressWarnings("unchecked")
    private static class JaldeNorModel extends BaseServiceModel {

        /**
         * A new service object is built for every request through createCustomService.
         */
        private static MobileApiInterface api() {
            return NetworkService.createCustomService(null, false, MobileApiInterface.class);
        }

        /**
         * Maps a null tag to 0 for executeTask: tag(null) gives 0 and tag(7) gives 7.
         */
        private static int tag(Integer componentTag) {
            return componentTag != null ? componentTag : 0;
        }

        /**
         * Each of the three methods pairs one endpoint with its response class. The class given to
         * executeTask matches the type of the call it is queued with.
         */
        void create(Integer componentTag, RequestJaldeNorTransaction request, BaseServiceModel.ModelCallback<ResponseJaldeNorCreateTransaction> callback) {
            executeTask(tag(componentTag), api().jaldeNorCreateTransaction(request), callback, ResponseJaldeNorCreateTransaction.class);
        }

        void check(Integer componentTag, RequestJaldeNorTransaction request, BaseServiceModel.ModelCallback<ResponseJaldeNorCheckTransaction> callback) {
            executeTask(tag(componentTag), api().jaldeNorCheckTransaction(request), callback, ResponseJaldeNorCheckTransaction.class);
        }

        void authorise(Integer componentTag, RequestJaldeNorTransaction request, BaseServiceModel.ModelCallback<ResponseJaldeNorAuthTransaction> callback) {
            executeTask(tag(componentTag), api().jaldeNorAuthTransaction(request), callback, ResponseJaldeNorAuthTransaction.class);
        }
    }
}
