/*
 * Sends the four consent requests, two to public endpoints and two to private ones, and routes
 * each outcome to the callback type that matches it. Every request method builds the Service
 * through service(), which merges the caller's and the input's headers. It then turns the input
 * into a JSON body with InputRequestBody and runs the call through executeTask with an anonymous
 * TaskCallback. Each callback field is filled by only one of the four constructors. An instance
 * built for one request therefore leaves the other three outcomes unreported.
 */
package interactors;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reads and updates the consents: the login consents (getConsents/manageConsents, before the
 * session is complete) and the logged-in user's consents (getUserConsents/manageUserConsents).
 * Each instance answers the one callback it was built with.
 */
public class ConsentsInteractor extends BaseServiceActivity {

    /**
     * It has the same two method signatures as UserGetConsentsCallback. The separate type is what
     * lets a constructor overload choose between the public and the private reading path.
     */
    public interface GetConsentsCallback {
        void onGetConsentsResponse(Response<ResponseConsents> response);

        void onGetConsentsError(String errorMessage, ErrorObj errorObj);
    }

    public interface ManageConsentsCallback {
        void onManageConsentsResponse(Response<ResponseGeneric> response);

        void onManageConsentsError(String errorMessage, ErrorObj errorObj);
    }

    public interface UserGetConsentsCallback {
        void onGetConsentsResponse(Response<ResponseConsents> response);

        void onGetConsentsError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Private counterpart of ManageConsentsCallback, with identical methods, kept apart so that
     * only manageUserConsents reports to it.
     */
    public interface UserManageConsentsCallback {
        void onManageConsentsResponse(Response<ResponseGeneric> response);

        void onManageConsentsError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Paths starting with public/ serve getConsents and manageConsents, and paths starting with
     * private/ serve the user variants. All four take the input's JSON as the POST body.
     */
    public interface Service {
        @POST("public/consents/consents")
        Call<ResponseConsents> getConsents(@Body JsonObject request);

        @POST("public/consents/manageConsents")
        Call<ResponseGeneric> manageConsents(@Body JsonObject request);

        @POST("private/consents/userConsents")
        Call<ResponseConsents> getUserConsents(@Body JsonObject request);

        @POST("private/consents/manageUserConsents")
        Call<ResponseGeneric> manageUserConsents(@Body JsonObject request);
    }

    /**
     * At most one of these four fields is non-null per instance, and the constructor used decides
     * which one.
     */
    private GetConsentsCallback getConsentsCallback;
    private ManageConsentsCallback manageConsentsCallback;
    private UserGetConsentsCallback userGetConsentsCallback;
    private UserManageConsentsCallback userManageConsentsCallback;

    /**
     * Passing an object that implements more than one of the four callback interfaces makes this
     * overload ambiguous in Java. A cast to the wanted interface picks the constructor.
     */
    public ConsentsInteractor(GetConsentsCallback callback) {
        this.getConsentsCallback = callback;
    }

    public ConsentsInteractor(ManageConsentsCallback callback) {
        this.manageConsentsCallback = callback;
    }

    public ConsentsInteractor(UserGetConsentsCallback callback) {
        this.userGetConsentsCallback = callback;
    }

    public ConsentsInteractor(UserManageConsentsCallback callback) {
        this.userManageConsentsCallback = callback;
    }

    /**
     * Merges extraHeaders with the input's own headers through mergeMaps and builds the Retrofit
     * Service with the refresh flag. Each request method builds a new one per call.
     */
    private Service service(boolean isRefresh, HashMap<String, String> extraHeaders, HashMap<String, String> inputHeaders) {
        return NetworkService.createCustomService(mergeMaps(extraHeaders, inputHeaders), isRefresh, Service.class);
    }

    /**
     * The input must not be null, since its headers and component tag are read. The body leaves
     * out ComponentTag and CustomExtraHeaders.
     */
    public void getConsents(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        Call<ResponseConsents> call = service(isRefresh, extraHeaders, input.getCustomExtraHeaders())
                .getConsents(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseConsents>() {
            @Override
            public void onTaskSuccess(Call<ResponseConsents> call, Response<ResponseConsents> response) {
                // For example, an instance built with a ManageConsentsCallback that calls
                // getConsents still sends the request, but both branches find getConsentsCallback
                // null, and nothing is reported.
                if (getConsentsCallback != null) {
                    getConsentsCallback.onGetConsentsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (getConsentsCallback != null) {
                    getConsentsCallback.onGetConsentsError(message, errorObj);
                }
            }
        }, ResponseConsents.class);
    }

    /**
     * Takes a ManageConsentsInput, which InputRequestBody.of accepts as a BaseInput, so that
     * input's own fields also go into the body.
     */
    public void manageConsents(boolean isRefresh, HashMap<String, String> extraHeaders, ManageConsentsInput input) {
        Call<ResponseGeneric> call = service(isRefresh, extraHeaders, input.getCustomExtraHeaders())
                .manageConsents(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (manageConsentsCallback != null) {
                    manageConsentsCallback.onManageConsentsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                // Message and ErrorObj are passed on unchanged.
                if (manageConsentsCallback != null) {
                    manageConsentsCallback.onManageConsentsError(message, errorObj);
                }
            }
        }, ResponseGeneric.class);
    }

    /**
     * Same steps as getConsents, but on the private endpoint and reporting to
     * userGetConsentsCallback.
     */
    public void getUserConsents(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        Call<ResponseConsents> call = service(isRefresh, extraHeaders, input.getCustomExtraHeaders())
                .getUserConsents(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseConsents>() {
            @Override
            public void onTaskSuccess(Call<ResponseConsents> call, Response<ResponseConsents> response) {
                if (userGetConsentsCallback != null) {
                    userGetConsentsCallback.onGetConsentsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (userGetConsentsCallback != null) {
                    userGetConsentsCallback.onGetConsentsError(message, errorObj);
                }
            }
        }, ResponseConsents.class);
    }

    /**
     * Private counterpart of manageConsents. Only an instance built with a
     * UserManageConsentsCallback receives its outcome.
     */
    public void manageUserConsents(boolean isRefresh, HashMap<String, String> extraHeaders, ManageConsentsInput input) {
        Call<ResponseGeneric> call = service(isRefresh, extraHeaders, input.getCustomExtraHeaders())
                .manageUserConsents(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (userManageConsentsCallback != null) {
                    userManageConsentsCallback.onManageConsentsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (userManageConsentsCallback != null) {
                    // The failure is reported to the user-manage callback alone. The other three
                    // callbacks never see this call's result.
                    userManageConsentsCallback.onManageConsentsError(message, errorObj);
                }
            }
        }, ResponseGeneric.class);
    }
}
