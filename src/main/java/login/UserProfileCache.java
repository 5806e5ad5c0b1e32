/*
 * Sends the select-profile request after login and records the outcome in two static fields shared
 * by the whole process and guarded by the class lock. Both public request methods go through send,
 * which stores the requested profile on the instance and in selectedProfile, builds a
 * RequestSelectProfile from its ids and executes the call. When the answer has a body,
 * onTaskSuccess copies that profile into currentProfile. Either outcome goes to whichever of the
 * two listeners the constructor set. Selecting null clears both static fields.
 */
package login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Selects the profile (contract) the user works with after login, and keeps the selected profile
 * for the rest of the process: getSelectedProfile is the one asked for, getCurrent the one the
 * server accepted.
 */
public class UserProfileCache extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseSelectProfile> {

    /** Answers to requestSelectProfile. */
    public interface SelectProfileCallback {
        void onSelectProfileResponse(Response<ResponseSelectProfile> response);

        void onError(String description, ErrorObj error);

        void onLogoutResponse(Response<ResponseLogout> response);

        void onLogoutError(String description, ErrorObj error);
    }

    /** Answers to selectProfile. */
    public interface UserProfileListener {
        /**
         * Called on every completed call, including one whose body is null, and such a call leaves
         * currentProfile unchanged.
         */
        void onProfileSelected(Response<ResponseSelectProfile> response);

        /**
         * Empty by default, so a failure is dropped unless the listener overrides this method.
         */
        default void onProfileSelectionFailed(String description, ErrorObj error) {
        }
    }

    /** The select-profile server call. */
    public interface SelectProfileService {
        @POST("private/customer/selectProfile")
        Call<ResponseSelectProfile> selectProfile(@Body RequestSelectProfile request);
    }

    /** Body of the select-profile call: the extended properties and the profile's ids. */
    public static class RequestSelectProfile extends RequestObject {

        @SerializedName("CustomerDataId")
        private String customerDataId;
        @SerializedName("CustomerId")
        private Integer customerId;

        /**
         * A null profile leaves both ids null, and the body then carries only the extended
         * properties.
         */
        public RequestSelectProfile(List<ExtendedPropertie> extendedProperties, UserProfile profile) {
            super(extendedProperties);
            if (profile != null) {
                this.customerDataId = profile.getCustomerDataId();
                this.customerId = profile.getCustomerId();
            }
        }

        public String getCustomerDataId() {
            return customerDataId;
        }

        public Integer getCustomerId() {
            return customerId;
        }
    }

    /**
     * Static, so every instance sees the same selection. Reads and writes hold the
     * UserProfileCache class lock.
     */
    private static UserProfile selectedProfile;
    /**
     * Set only by onTaskSuccess when the response has a body, or cleared to null by
     * setSelectedProfile(null).
     */
    private static UserProfile currentProfile;

    private SelectProfileCallback selectProfileCallback;
    private UserProfileListener userProfileListener;
    /**
     * Holds the profile of this instance's latest send. If a second send starts before the first
     * call returns, the first success records the second profile.
     */
    private UserProfile requestedProfile;

    public UserProfileCache(SelectProfileCallback callback) {
        this.selectProfileCallback = callback;
    }

    public UserProfileCache(UserProfileListener listener) {
        this.userProfileListener = listener;
    }

    /** The profile the server last accepted, or null before any selection. */
    public static synchronized UserProfile getCurrent() {
        return currentProfile;
    }

    /** The profile last asked for, kept while it is among the user's profiles. */
    public static synchronized UserProfile getSelectedProfile() {
        return selectedProfile;
    }

    public static synchronized void setSelectedProfile(UserProfile profile) {
        selectedProfile = profile;
        // Dropping the selection also drops the accepted profile. A new non-null selection leaves
        // the old currentProfile in place until the server accepts the new one.
        if (profile == null) {
            currentProfile = null;
        }
    }

    /** Selects the input's profile and answers the SelectProfileCallback. */
    public void requestSelectProfile(boolean isRefresh, HashMap<String, String> extraHeaders, SelectProfileInput input) {
        // Follows the same path as selectProfile. Which listener hears the answer depends only on
        // the constructor used.
        send(isRefresh, extraHeaders, input);
    }

    /** Selects the input's profile and answers the UserProfileListener. */
    public void selectProfile(boolean isRefresh, HashMap<String, String> extraHeaders, SelectProfileInput input) {
        send(isRefresh, extraHeaders, input);
    }

    private void send(boolean isRefresh, HashMap<String, String> extraHeaders, SelectProfileInput input) {
        // input must be non-null. Its profile may be null, and a null profile clears both static
        // fields in the next step.
        requestedProfile = input.getUserProfile();
        // selectedProfile changes before the call is sent, so it holds the requested profile even
        // if the call then fails.
        setSelectedProfile(requestedProfile);
        RequestSelectProfile request = new RequestSelectProfile(input.getExtendedProperties(), requestedProfile);
        Call<ResponseSelectProfile> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, SelectProfileService.class)
                .selectProfile(request);
        // This instance is the callback, so the outcome returns to onTaskSuccess or onTaskFailed
        // below.
        executeTask(input.getComponentTag(), call, this, ResponseSelectProfile.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSelectProfile> call, Response<ResponseSelectProfile> response) {
        // A response without a body, such as a non-2xx status in Retrofit, still reaches the
        // listeners but does not mark the profile as accepted.
        if (response != null && response.body() != null) {
            // Uses the same lock as the static synchronized accessors.
            synchronized (UserProfileCache.class) {
                currentProfile = requestedProfile;
            }
        }
        // Each constructor sets only one of the two listener fields, so at most one of these
        // blocks runs.
        if (selectProfileCallback != null) {
            selectProfileCallback.onSelectProfileResponse(response);
        }
        if (userProfileListener != null) {
            userProfileListener.onProfileSelected(response);
        }
    }

    /**
     * currentProfile keeps its previous value on failure, while selectedProfile already holds the
     * requested profile.
     */
    @Override
    public void onTaskFailed(String description, ErrorObj error) {
        if (selectProfileCallback != null) {
            selectProfileCallback.onError(description, error);
        }
        if (userProfileListener != null) {
            userProfileListener.onProfileSelectionFailed(description, error);
        }
    }
}
