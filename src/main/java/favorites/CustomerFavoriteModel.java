/*
 * Sends delete and update requests for a customer's saved favorite and reports each outcome to the
 * one CustomerFavoriteCallback given at construction. Each public method wraps that callback in a
 * task callback that sends failure and success to the matching delete or update method. It then
 * builds a request object from the input, creates a network service from the caller's headers
 * merged with the input's extra headers, and hands the call to executeTask under the input's
 * component tag. The only state kept between calls is the callback, so deletes and updates need no
 * particular order.
 */
package favorites;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerFavoriteModel extends BaseServiceModel {

    /**
     * Receives every delete and update result. The task callbacks dereference it without a null
     * check when a task completes, so it must not be null.
     */
    private CustomerFavoriteCallback callback;

    /**
     * Failure methods get the exception message and error object as the task reports them. Success
     * methods get the raw Retrofit response.
     */
    public interface CustomerFavoriteCallback {

        void onUpdateFailed(String exceptionMessage, ErrorObj errorObj);

        void onUpdateSuccess(Response<ResponseGeneric> response);

        void onDeleteFailed(String exceptionMessage, ErrorObj errorObj);

        void onDeleteSuccess(Response<ResponseGeneric> response);
    }

    public CustomerFavoriteModel(CustomerFavoriteCallback callback) {
        this.callback = callback;
    }

    public void deleteFavorite(boolean isOperationLayerEnabled, HashMap<String, String> headers, DeleteCustomerFavoriteInput input) {

        // Only the response is passed on when a task succeeds; the Call is dropped.
        BaseServiceModel.ModelCallback<ResponseGeneric> taskCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {

            @Override
            public void onTaskFailed(String exceptionMessage, ErrorObj errorObj) {
                callback.onDeleteFailed(exceptionMessage, errorObj);

            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                callback.onDeleteSuccess(response);
            }
        };


        Call<ResponseGeneric> call;

        // A delete needs only the extended properties and the favorite id; unlike an update, it
        // sends no customer id.
        RequestDeleteCustomerFavorite requestDeleteCustomerFavorite = new RequestDeleteCustomerFavorite(input.getExtendedProperties(),
                input.getFavoriteId());

        // The input's custom extra headers are merged into the caller's headers before the service
        // is created. isOperationLayerEnabled is passed to NetworkService.create unchanged.
        call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isOperationLayerEnabled)
                .deleteCustomerFavorite(requestDeleteCustomerFavorite);

        // The base class runs the call under the input's component tag, with ResponseGeneric as
        // the expected body type. Results come back through taskCallback.
        executeTask(input.getComponentTag(), call, taskCallback, ResponseGeneric.class);
    }

    /**
     * Sends an update for input.getFavouriteId() with its image, name and visibility. Unlike
     * delete, this also reads SessionInformation.getInstance().getCurrentCustomerId() at the time
     * of the call.
     */
    public void updateFavorite(boolean isOperationLayerEnabled, HashMap<String, String> headers, UpdateCustomerFavoriteInput input) {

        BaseServiceModel.ModelCallback<ResponseGeneric> taskCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {

            @Override
            public void onTaskFailed(String exceptionMessage, ErrorObj errorObj) {
                callback.onUpdateFailed(exceptionMessage, errorObj);

            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                callback.onUpdateSuccess(response);
            }
        };

        Call<ResponseGeneric> call;

        // Argument order matters: extended properties, customer id, favorite id, image, name, then
        // visibility.
        RequestUpdateCustomerFavorite requestUpdateCustomerFavorite = new RequestUpdateCustomerFavorite(input.getExtendedProperties(),
                SessionInformation.getInstance().getCurrentCustomerId(), input.getFavouriteId(),
                input.getImage(), input.getName(), input.isVisible());


        call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isOperationLayerEnabled)
                .updateCustomerFavorite(requestUpdateCustomerFavorite);

        executeTask(input.getComponentTag(), call, taskCallback, ResponseGeneric.class);
    }

}
