/*
 * Turns a transaction authentication response into a BaseOutput, copying its error, status and
 * headers, and keeps the execution flag and just the credentials marked as requested.
 */
package app.transactions3;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;

import java.util.ArrayList;

public class TransactionAuthenticationResult extends BaseOutput {
    private boolean allowExecution;
    private ArrayList<TransactionCredential> requestedCredentials;

    public TransactionAuthenticationResult(ResponseTransactionAuthenticationService response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, allowExecution stays false and requestedCredentials stays null, so
        // getRequestedCredentials can return null.
        if (response.getResult() != null) {
            ResponseTransactionAuthenticationService.ResponseTransactionAuthenticationServiceResult result = response.getResult();
            this.allowExecution = result.isAllowExecution();
            this.requestedCredentials = new ArrayList<>();
            // If three credentials arrive and only the second is requested, the list holds one
            // element.
            for (TransactionCredential credential : result.getRequestedCredentials()) {
                if (credential.isRequested()) {
                    this.requestedCredentials.add(credential);
                }
            }
        }
    }

    public ArrayList<TransactionCredential> getRequestedCredentials() {
        return this.requestedCredentials;
    }

    public boolean isAllowExecution() {
        return this.allowExecution;
    }
}
