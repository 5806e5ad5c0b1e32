/*
 * Loads currencies through the network layer and reports the outcome to the listener given at
 * construction. fetchCurrencies builds a request from the input's extended properties and
 * currency. It creates the service with the merged headers and the cache flag, then hands the call
 * to executeTask under the input's component tag. The callback passes either the failure message
 * and error object, or the raw response, on to the listener.
 */
package currencies;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.currencies.CurrenciesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currencies.RequestCurrencies;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CurrenciesModel extends BaseServiceActivity {

    private CurrenciesListener listener;

    public interface CurrenciesListener {
        void onCurrenciesLoaded(Response<ResponseCurrencies> response);

        void onCurrenciesFailed(String message, ErrorObj errorObj);
    }

    public CurrenciesModel(CurrenciesListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous callback below uses to reach the listener of its
     * enclosing model.
     */
    static CurrenciesListener getListener(CurrenciesModel model) {
        return model.listener;
    }

    public void fetchCurrencies(boolean cache, HashMap<String,String> extraHeaders ,CurrenciesInput currenciesInput){
        TaskCallback<ResponseCurrencies> callback = new TaskCallback<ResponseCurrencies>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                getListener(CurrenciesModel.this).onCurrenciesFailed(message,errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCurrencies> call, Response<ResponseCurrencies> response) {
                getListener(CurrenciesModel.this).onCurrenciesLoaded(response);
            }
        };

        RequestCurrencies requestCurrencies = new RequestCurrencies(currenciesInput.getExtendedProperties(),currenciesInput.getCurrency());

        // The caller's headers are merged with the input's own custom headers, and the cache flag
        // is passed through to NetworkService.create.
        Call<ResponseCurrencies> call = NetworkService.create(mergeMaps(extraHeaders,currenciesInput.getCustomExtraHeaders()),cache).getCurrencies(requestCurrencies);
        executeTask(currenciesInput.getComponentTag(),call,callback,ResponseCurrencies.class);
    }
}
