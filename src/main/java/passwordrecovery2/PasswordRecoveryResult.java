/*
 * Wraps a password recovery response as a TransferResult and reduces it to one success flag.
 */
package passwordrecovery2;

import results.TransferResult;

import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;

public class PasswordRecoveryResult extends TransferResult {

    private Boolean result;


    public PasswordRecoveryResult(ResponsePasswordRecovery response) {
        super(response);
        // A missing result object counts as failure (FALSE); otherwise the flag takes the value of
        // isOk.
        result = response.getResult() != null ? response.getResult().isOk() : Boolean.FALSE;
    }

    public Boolean getResult(){
        return result;
    }
}
