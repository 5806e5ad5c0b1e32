/*
 * Sends a request to add a new customer favorite and passes its outcome to an
 * InsertFavoriteCallback. The class itself implements the task callback. insertFavorite hands this
 * to executeTask, and the two overrides pass failure and success on to the stored callback.
 */
package favorites;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class InsertFavoriteModel extends BaseServiceModel implements BaseServiceModel.ModelCallback<ResponseGeneric> {

    private static final String TAG = CustomerFavoriteModel.class.getSimpleName();
    private InsertFavoriteCallback callback;

    public interface InsertFavoriteCallback {

        void onInsertFailed(String exceptionMessage, ErrorObj errorObj);

        void onInsertSuccess(Response<ResponseGeneric> response);
    }

    public InsertFavoriteModel(InsertFavoriteCallback callback) {
        this.callback = callback;
    }

    /**
     * The request is built from the input's account, ownership, name and destination fields, plus
     * SessionInformation.getInstance().getCurrentCustomerId() read when this method runs.
     */
    public void insertFavorite(boolean isOperationLayerEnabled, HashMap<String, String> headers, InsertFavouriteInput input) {

        // The constructor takes seven values in a fixed order, with the operation id between the
        // customer id and the account number.
        RequestInsertCustomerFavorite insertFavorite = new RequestInsertCustomerFavorite(input.getExtendedProperties(),
                SessionInformation.getInstance().getCurrentCustomerId(), input.getOperationId(),
                input.getNumberAccount(), input.getOwnAccount(), input.getName(), input.getDestin());

        // The service for this one call is built from the caller's headers merged with the input's
        // custom extra headers.
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isOperationLayerEnabled).insertCustomerFavorite(insertFavorite);

        // Because this is passed, every insert made through one instance reports to the same
        // callback. Overlapping inserts can be told apart only by their responses.
        executeTask(input.getComponentTag(), call, this, ResponseGeneric.class);

    }

    /**
     * Passes the failure message and error object on unchanged.
     */
    @Override
    public void onTaskFailed(String exceptionMessage, ErrorObj errorObj) {
        callback.onInsertFailed(exceptionMessage, errorObj);
    }

    /**
     * Only the response reaches the caller; the Call is dropped.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        callback.onInsertSuccess(response);
    }
}
