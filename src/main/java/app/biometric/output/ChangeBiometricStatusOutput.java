/*
 * Output describing a change of biometric status: whether the credential is active, an associated
 * token, and the credential type.
 */
package app.biometric.output;

import app.model.output.BaseOutput;
import app.model2.AuthenticationType;

public class ChangeBiometricStatusOutput extends BaseOutput {
    /**
     * All three fields are set only in the constructor and exposed through getters alone.
     */
    private boolean isActive;
    private String token;
    private AuthenticationType credentialType;

    public ChangeBiometricStatusOutput(boolean isActive, String token, AuthenticationType credentialType) {
        this.isActive = isActive;
        this.token = token;
        this.credentialType = credentialType;
    }

    public AuthenticationType getCredentialType() {
        return credentialType;
    }

    public String getToken() {
        return token;
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public String toString() {
        return "ChangeBiometricStatusOutput{" +
                "isActive=" + isActive +
                ", token='" + token + '\'' +
                ", credentialType=" + credentialType +
                '}';
    }
}
