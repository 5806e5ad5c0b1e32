/*
 * Sends transaction-security requests: fetching a challenge, checking whether a transaction id is
 * configured, sending an SMS token and requesting transaction authentication. Each method builds
 * its request from an input, merges the caller's headers with the input's custom extra headers,
 * and runs the call through executeTask. The callback forwards the result to the listener that the
 * chosen constructor set. requestTransactionConfiguration stores the wanted id in transactionId
 * before the call, and its success callback checks the returned configuration items against that
 * field.
 */
package app.transaction;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendSmsToken;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionInteractor extends BaseServiceModel {

    /**
     * These are set by the three constructors in groups (challenge with SMS token, authentication
     * alone, configuration alone); the ones a constructor does not take stay null.
     */
    private ChallengeListener challengeListener;
    private TransactionConfigurationListener configurationListener;
    private SmsTokenListener smsTokenListener;
    private TransactionAuthenticationListener authenticationListener;

    /**
     * This is written by requestTransactionConfiguration and read later by containsTransactionId
     * when the response arrives. A second configuration request on the same instance replaces it,
     * so any reply checked afterwards is compared with the newer id.
     */
    private int transactionId;

    /**
     * These hold the most recently created callback for each request type and are replaced on
     * every call; requestChallenge keeps its callback in a local variable instead.
     */
    private BaseServiceModel.ModelCallback<ResponseAllTransactionConfiguration> configurationCallback;
    private BaseServiceModel.ModelCallback<ResponseSendSmsToken> smsTokenCallback;
    private BaseServiceModel.ModelCallback<ResponseTransactionAuthenticationService> authenticationCallback;

    /**
     * Returns false if the response, its result or its item list is null, and otherwise returns
     * true at the first item whose contact transaction id equals transactionId. For example, with
     * item ids 5 and 12, a stored id of 12 gives true and 7 gives false.
     */
    private boolean containsTransactionId(ResponseAllTransactionConfiguration response) {

        if (response != null && response.getResult() != null && response.getResult().getItems() != null) {
            for (TransactionConfigurationItem transactionConfigurationItem : response.getResult().getItems()) {
                if (transactionConfigurationItem.getContactTransactionID() == transactionId)
                    return true;
            }
        }
        return false;

    }

    /**
     * This static lookup returns the first item whose contact transaction id equals the argument,
     * or null if none match or the list is empty. It iterates the list directly, so it expects a
     * non-null list.
     */
    public static TransactionConfigurationItem findTransactionConfigurationItem(int transactionId, List<TransactionConfigurationItem> items) {
        for (TransactionConfigurationItem item : items) {
            if (transactionId == item.getContactTransactionID()) {

                return item;
            }
        }

        return null;
    }

    /**
     * A successful call is split into two outcomes depending on whether the stored transaction id
     * appears among the returned items, and no response data reaches the listener.
     */
    public interface TransactionConfigurationListener {
        void onTransactionConfigured();

        void onTransactionNotConfigured();

        void onConfigurationError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of requestTransactionAuthentication, with the full Retrofit Response on
     * success.
     */
    public interface TransactionAuthenticationListener {
        void onAuthenticationSuccess(Response<ResponseTransactionAuthenticationService> response);

        void onAuthenticationError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of requestChallenge.
     */
    public interface ChallengeListener {
        void onChallengeSuccess(Response<ResponseChallenge> response);

        void onChallengeError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Receives the outcome of requestSmsToken.
     */
    public interface SmsTokenListener {
        void onSmsTokenSuccess(Response<ResponseSendSmsToken> response);

        void onSmsTokenError(String errorMessage, ErrorObj errorObj);
    }

    /**
     * An instance built this way has listeners only for requestChallenge and requestSmsToken.
     */
    public TransactionInteractor(ChallengeListener challengeListener, SmsTokenListener smsTokenListener) {
        this.challengeListener = challengeListener;
        this.smsTokenListener = smsTokenListener;
    }

    public TransactionInteractor(TransactionAuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    public TransactionInteractor(TransactionConfigurationListener configurationListener) {
        this.configurationListener = configurationListener;
    }


    /**
     * Needs an instance built with a ChallengeListener; only the input's extended properties,
     * extra headers and component tag are read.
     */
    public void requestChallenge(final boolean useDefaultClient, HashMap<String, String> requestHeaders, final BaseInput input) {
        BaseServiceModel.ModelCallback<ResponseChallenge> callback = new BaseServiceModel.ModelCallback<ResponseChallenge>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                challengeListener.onChallengeError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> response) {
                challengeListener.onChallengeSuccess(response);
            }
        };

        // The second argument is null, and the authentication data carries only the MATRIX_CARD
        // type code with every other field null, so every challenge request asks for that type.
        RequestChallenge request = new RequestChallenge(input.getExtendedProperties(), null, new AuthenticationData(null, null,
                AuthenticationType.MATRIX_CARD.getCode(), null, null, null));

        Call<ResponseChallenge> call = NetworkService.create(mergeHeaders(requestHeaders, input.getCustomExtraHeaders()), useDefaultClient).getChallenge(request);
        executeTask(input.getComponentTag(), call, callback, ResponseChallenge.class);
    }

    public void requestTransactionConfiguration(boolean useDefaultClient, HashMap<String, String> requestHeaders, TransactionConfigurationInput input) {
        // This must be stored before the call is issued, because the success callback reads the
        // field rather than the input.
        transactionId = input.getTransactionId();
        configurationCallback = new BaseServiceModel.ModelCallback<ResponseAllTransactionConfiguration>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                configurationListener.onConfigurationError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call, Response<ResponseAllTransactionConfiguration> response) {
                // A null body, result or item list counts as not configured, so
                // onTransactionNotConfigured is called rather than failing.
                if (containsTransactionId(response.body()))
                    configurationListener.onTransactionConfigured();
                else
                    configurationListener.onTransactionNotConfigured();
            }
        };

        // The body holds only the extended properties; the full configuration list is fetched and
        // searched on the client for the single id.
        RequestEmpty emptyRequest = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseAllTransactionConfiguration> call = NetworkService.create(mergeHeaders(requestHeaders, input.getCustomExtraHeaders()), useDefaultClient)
                .getTransactionConfigurations(emptyRequest);

        executeTask(input.getComponentTag(), call, configurationCallback, ResponseAllTransactionConfiguration.class);
    }

    public void requestSmsToken(boolean useDefaultClient, HashMap<String, String> requestHeaders, SendSmsTokenInput input) {
        smsTokenCallback = new BaseServiceModel.ModelCallback<ResponseSendSmsToken>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                smsTokenListener.onSmsTokenError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSendSmsToken> call, Response<ResponseSendSmsToken> response) {
                smsTokenListener.onSmsTokenSuccess(response);
            }
        };

        // The numeric transaction id is sent as a string together with the input's token map.
        RequestSendSmsToken request = new RequestSendSmsToken(input.getExtendedProperties(), String.valueOf(input.getTransactionId()), input.getHashMapForSmsToken());

        Call<ResponseSendSmsToken> call = NetworkService.create(mergeHeaders(requestHeaders, input.getCustomExtraHeaders()), useDefaultClient).sendSmsToken(request);

        executeTask(input.getComponentTag(), call, smsTokenCallback, ResponseSendSmsToken.class);
    }

    public void requestTransactionAuthentication(boolean useDefaultClient, HashMap<String, String> requestHeaders, TransactionAuthenticationServiceInput input) {
        authenticationCallback = new BaseServiceModel.ModelCallback<ResponseTransactionAuthenticationService>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                authenticationListener.onAuthenticationError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseTransactionAuthenticationService> call, Response<ResponseTransactionAuthenticationService> response) {
                authenticationListener.onAuthenticationSuccess(response);
            }
        };

        // The transaction-level flag, the id converted to a string and the input's authentication
        // map form the body, after the extended properties.
        RequestTransactionAuthenticationService request = new RequestTransactionAuthenticationService(input.getExtendedProperties(), input.isTransactionLevel(),
                String.valueOf(input.getTransactionId()), input.getHashMapForTransactionAuthentication());

        Call<ResponseTransactionAuthenticationService> call = NetworkService.create(mergeHeaders(requestHeaders, input.getCustomExtraHeaders()), useDefaultClient).getTransactionAuthentication(request);

        executeTask(input.getComponentTag(), call, authenticationCallback, ResponseTransactionAuthenticationService.class);
    }
}
