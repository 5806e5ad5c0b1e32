/*
 * Output wrapping a single credential type; with no getter, the value is visible only through
 * toString.
 */
package app.biometric.output;

import app.model.output.BaseOutput;
import app.model2.AuthenticationType;

public class DefaultBiometricLoginOutput  extends BaseOutput {

    private AuthenticationType credentialType;

    public DefaultBiometricLoginOutput(AuthenticationType credentialType) {
        this.credentialType = credentialType;
    }

    @Override
    public String toString() {
        return "DefaultBiometricLoginOutput{" +
                "credentialType=" + credentialType +
                '}';
    }
}
