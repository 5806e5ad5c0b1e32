/*
 * Callbacks a transaction flow sends to its view: SMS token sending, loading of configuration,
 * generic parameters, operation detail and transaction items, submit progress, and the allowed
 * types. Most loads pair a success method with an error method that takes a title and an ErrorObj.
 * onNoDataFound, onOperationError and onAllowedTypesLoaded have no partner. Error reports always
 * come as a title string plus an ErrorObj, so a view can show them in one way.
 */
package transaction;

import app.transactions3.TransactionAuthenticationResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;

import java.util.ArrayList;

import v2.BaseCallback;

public interface TransactionContract extends BaseCallback {
    void onSmsTokenSent(ResponseSendSmsToken smsToken);

    void onSmsTokenError(String errorTitle, ErrorObj errorObj);

    /**
     * Receives the configuration already turned into a TransactionAuthenticationResult, not the
     * raw response.
     */
    void onConfigurationLoaded(TransactionAuthenticationResult authenticationResult);

    void onNoDataFound();

    /**
     * Failures of this load come through onParameterError, not a method named after it.
     */
    void onGenericParameterLoaded(ResponseGenericParameter responseGenericParameter);

    void onConfigurationError(String errorTitle, ErrorObj errorObj);

    void onOperationError(String errorTitle, ErrorObj errorObj);

    void onOperationDetailLoaded(ResponseOperationDetail responseOperationDetail);

    void onOperationDetailError(String errorTitle, ErrorObj errorObj);

    void onParameterError(String errorTitle, ErrorObj errorObj);

    void onTransactionItemLoaded(TransactionConfigurationItem item);

    void onTransactionItemError(String errorTitle, ErrorObj errorObj);

    /**
     * Reports only that submission began; failure comes through onSubmitError, and no success
     * callback is declared here.
     */
    void onSubmitStarted();

    void onSubmitError(String errorTitle, ErrorObj errorObj);

    void onAllowedTypesLoaded(ArrayList<String> allowedTypes);
}
