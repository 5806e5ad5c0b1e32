/*
 * Output holding a map from authentication type to its Record. toString labels the class
 * BiometricSettingsItemMapOutput.
 */
package app.biometric.output;

import app.model.output.BaseOutput;
import app.model2.AuthenticationType;
import app.model3.Record;

import java.util.HashMap;

public class BiometricSettingsOutput extends BaseOutput {

    /**
     * The constructor stores the reference it is given and the getter returns that same map, so
     * later changes are seen by every holder.
     */
    private HashMap<AuthenticationType, Record> biometricSettingsItemMap;

    public BiometricSettingsOutput(HashMap<AuthenticationType, Record> biometricSettingsItemMap) {
        this.biometricSettingsItemMap = biometricSettingsItemMap;
    }

    public HashMap<AuthenticationType, Record> getBiometricSettingsItemMap() {
        return biometricSettingsItemMap;
    }

    @Override
    public String toString() {
        return "BiometricSettingsItemMapOutput{" +
                "biometricSettingsItemMap=" + biometricSettingsItemMap +
                '}';
    }
}
