/*
 * Requests the generic cards list through NetworkService and reports the result to a callback
 * supplied by the caller. fetchCards wraps the input's extended properties in a RequestEmpty and
 * builds the call from the caller's headers merged with the input's custom extra headers. It hands
 * the call to executeTask under the input's component tag, with a TaskCallback that forwards to
 * onError or onSuccess. CardsListener lets an implementer receive the same outcome through
 * onCardsLoaded and onCardsFailed.
 */
package cards;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CardsModel extends BaseServiceActivity {

    /**
     * Receives every outcome of fetchCards; it is set only in the constructor.
     */
    private CardsCallback callback;

    public CardsModel(CardsCallback callback) {
        this.callback = callback;
    }

    public void fetchCards(boolean cache, HashMap<String, String> headers, BaseInput input) {
        // Adapts the base class's task callback to CardsCallback: failures pass the message and
        // error object through, and successes pass the whole retrofit Response rather than just
        // its body.
        BaseServiceActivity.TaskCallback<ResponseGenericCards> callBack = new TaskCallback<ResponseGenericCards>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj e) {
                callback.onError(errorMessage, e);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> response) {
                callback.onSuccess(response);
            }
        };

        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // NetworkService.create is called on each fetch with the merged headers and the cache
        // flag, so both can differ from one call to the next.
        Call<ResponseGenericCards> call = NetworkService.create(mergeMaps(headers, input.getCustomExtraHeaders()), cache).getGenericCards(request);

        executeTask(input.getComponentTag(), call, callBack, ResponseGenericCards.class);
    }

    public interface CardsCallback {

        void onSuccess(Response<ResponseGenericCards> response);

        void onError(String errorMessage, ErrorObj e);
    }

    /**
     * The same result under the names the cards presenters use; a CardsListener is passed to the
     * constructor as its CardsCallback.
     */
    public interface CardsListener extends CardsCallback {

        void onCardsLoaded(Response<ResponseGenericCards> response);

        void onCardsFailed(String message, ErrorObj error);

        @Override
        default void onSuccess(Response<ResponseGenericCards> response) {
            onCardsLoaded(response);
        }

        @Override
        default void onError(String errorMessage, ErrorObj e) {
            onCardsFailed(errorMessage, e);
        }
    }
}
