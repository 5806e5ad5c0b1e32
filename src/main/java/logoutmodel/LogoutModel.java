/*
 * Posts a logout request built from the input and passes the result to the listener given at
 * construction. The body comes from InputRequestBody.of. The service is created from the caller's
 * and the input's extra headers with isRefresh set to false. An anonymous TaskCallback forwards
 * success or failure to the listener.
 */
package logoutmodel;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ends the session on the server.
 */
public class LogoutModel extends BaseServiceActivity {

    public interface LogoutListener {
        void onLogoutSuccess(Response<ResponseLogout> response);

        void onLogoutError(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/login/logout")
        Call<ResponseLogout> logout(@Body JsonObject request);
    }

    private LogoutListener logoutListener;

    public LogoutModel(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /**
     * input must be non-null, because its headers and component tag are read.
     */
    public void logout(HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseLogout> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), false, Service.class)
                .logout(body);
        // A null component tag is sent as 0.
        executeTask(input.getComponentTag() != null ? input.getComponentTag() : 0, call, new TaskCallback<ResponseLogout>() {
            @Override
            public void onTaskSuccess(Call<ResponseLogout> call, Response<ResponseLogout> response) {
                // With a null listener, the result is dropped without notice.
                if (logoutListener != null) {
                    logoutListener.onLogoutSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (logoutListener != null) {
                    logoutListener.onLogoutError(message, error);
                }
            }
        }, ResponseLogout.class);
    }
}
