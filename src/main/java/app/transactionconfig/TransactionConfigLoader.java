/*
 * Fetches the transaction configuration list over the network and turns it into an authentication
 * type code for one transaction. fetchConfiguration stores the transaction ID, builds a callback,
 * creates the call with merged headers and hands it to executeTask. On success the callback
 * reports the resolved authentication code first and then the response; on failure it passes the
 * error on. The transactionId field links the request to the later resolution, so resolution uses
 * whatever ID the latest fetch stored.
 */
package app.transactionconfig;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionConfigLoader extends BaseServiceModel {

    private TransactionConfigListener listener;
    private boolean isFetching = false;
    private BaseServiceModel.ModelCallback<ResponseAllTransactionConfiguration> configurationCallback;
    /**
     * Written by fetchConfiguration and compared with each item's contact transaction ID when the
     * response is resolved.
     */
    private int transactionId;

    public interface TransactionConfigListener {
        void onResponseReceived(Response<ResponseAllTransactionConfiguration> response);
        void onError(String errorMessage, ErrorObj errorObj);

        /**
         * Called when the authentication type has been resolved from the server response.
         *
         * @param authTypeCode the integer code of the {@link AuthenticationType} resolved
         */
        void onAuthenticationTypeResolved(int authTypeCode);
    }

    public TransactionConfigLoader(TransactionConfigListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the authentication type based on the server response and transaction ID.
     *
     * @param response the server transaction configuration response
     * @return the resolved {@link AuthenticationType} code
     */
    private int findAuthenticationType(ResponseAllTransactionConfiguration response) {
        // Stays UNKNOWN when the response is null, when no item matches the ID, or when the
        // matching items have an unsupported credential type or no enabled access code type.
        AuthenticationType authenticationType = AuthenticationType.UNKNOWN_AUTHENTICATION_TYPE;
        if(response != null) {
            List<TransactionConfigurationItem> responseList = response.getResult().getItems();

            // Scans in list order and stops at the first matching item that reaches a decision. A
            // matching Positions or SMS item whose access code type is disabled does not break, so
            // a later item with the same ID can still decide.
            for (TransactionConfigurationItem responseObject : responseList) {
                if (transactionId == responseObject.getContactTransactionID()) {
                    // An "Ok" credential, in any letter case, means no authentication is needed,
                    // whatever the credential type.
                    if (responseObject.getCredential().equalsIgnoreCase("Ok")) {
                        authenticationType = AuthenticationType.NOT_REQUIRED_AUTHENTICATION;
                        break;
                    } else if (responseObject.getCredentialType().equals("PositionsAndSMS")) {
                        // PositionsAndSMS is mapped from the two access code flags. Both enabled
                        // gives SMS token and matrix card, matrix only gives matrix card, and SMS
                        // only gives SMS. The third test can pass only with matrix off and SMS on.
                        // Neither enabled stops the scan with UNKNOWN.
                        if (ConfigData.getAccessCodeTypeMatriz() && ConfigData.getAccessCodeTypeSms()) {
                            authenticationType = AuthenticationType.SMS_TOKEN_AND_MATRIX_CARD;
                            break;
                        } else if (ConfigData.getAccessCodeTypeMatriz() && !ConfigData.getAccessCodeTypeSms()) {
                            authenticationType = AuthenticationType.MATRIX_CARD;
                            break;
                        } else if (ConfigData.getAccessCodeTypeMatriz() || ConfigData.getAccessCodeTypeSms()) {
                            authenticationType = AuthenticationType.SMS;
                            break;
                        } else {
                            // no supported access code type configured
                            break;
                        }
                    } else if (responseObject.getCredentialType().equals("Positions") && ConfigData.getAccessCodeTypeMatriz()) {
                        authenticationType = AuthenticationType.MATRIX_CARD;
                        break;
                    } else if (responseObject.getCredentialType().equals("SMS") && ConfigData.getAccessCodeTypeSms()) {
                        authenticationType = AuthenticationType.SMS;
                        break;
                    } else if (!responseObject.getCredentialType().equals("Positions")
                            && !responseObject.getCredentialType().equals("SMS")) {
                        // unsupported credential type
                        break;
                    }
                }
            }
        }

        // Returns the enum's integer code, which matches the int parameter of
        // onAuthenticationTypeResolved.
        return authenticationType.getCode();
    }

    public void fetchConfiguration(boolean showLoader, HashMap<String, String> headers, TransactionConfigurationInput input) {
        isFetching = false;
        // Stored before the call is made so that the success callback can match items against it.
        transactionId = input.getTransactionId();
        configurationCallback = new BaseServiceModel.ModelCallback<ResponseAllTransactionConfiguration>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // On failure no authentication type is resolved; the listener gets only the error.
                listener.onError(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call, Response<ResponseAllTransactionConfiguration> response) {
                // Resolve authentication type internally and notify caller
                listener.onAuthenticationTypeResolved(findAuthenticationType(response.body()));
                // Called after the authentication code, so a listener handling the response
                // already has the code.
                listener.onResponseReceived(response);
            }
        };

        // The input's extended properties become the request body.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // The input's custom extra headers are merged with the caller's headers, and showLoader
        // goes to the network service factory.
        Call<ResponseAllTransactionConfiguration> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), showLoader)
                .getTransactionConfigurations(requestEmpty);

        // The input's component tag, the call, the callback and the response class are handed
        // together to executeTask.
        executeTask(input.getComponentTag(), call, configurationCallback, ResponseAllTransactionConfiguration.class);
    }
}
