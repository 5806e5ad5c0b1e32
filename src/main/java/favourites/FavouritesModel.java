/*
 * Fetches a customer's favourites over the network and reports the outcome to the
 * FavouritesCallback given at construction. loadFavourites builds an empty-body request from the
 * input's extended properties and merges the caller's headers with the input's extra headers. It
 * then creates the call through NetworkService, passing the refresh flag, and hands it to the
 * inherited executeTask under the input's component tag. The anonymous TaskCallback sends failures
 * to showError and successes to showFavourites.
 */
package favourites;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FavouritesModel extends BaseServiceActivity {

    private FavouritesCallback view;

    public FavouritesModel(FavouritesCallback view) {this.view = view;}


    public void loadFavourites(boolean refresh, HashMap<String, String> customRequestHeaders, BaseInput properties){
        TaskCallback<ResponseCustomerFavorites> callback = new TaskCallback<ResponseCustomerFavorites>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                view.showError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCustomerFavorites> call, Response<ResponseCustomerFavorites> response) {
                view.showFavourites(response);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(properties.getExtendedProperties());
        HashMap<String, String> headers = mergeMaps(customRequestHeaders, properties.getCustomExtraHeaders());
        Call<ResponseCustomerFavorites> call = NetworkService.create(headers, refresh).getCustomerFavorites(requestEmpty);

        executeTask(properties.getComponentTag(), call, callback, ResponseCustomerFavorites.class);

    }


    /**
     * Implemented by the caller, which receives either the raw response or the tag and error of a
     * failed request.
     */
    public interface FavouritesCallback {

        void showFavourites(Response<ResponseCustomerFavorites> response);
        void showError(String tag, ErrorObj error);

    }

}
