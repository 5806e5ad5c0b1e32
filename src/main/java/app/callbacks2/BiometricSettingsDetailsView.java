/*
 * Callbacks for biometric settings details: a pending authentication type, details from a
 * status-change output, a failed delete, and a loaded list of operations.
 */
package app.callbacks2;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.biometric.output.ChangeBiometricStatusOutput;
import v2.BaseCallback;
import app.model2.AuthenticationType;

import java.util.List;

public interface BiometricSettingsDetailsView extends BaseCallback {
    void showPendingOperation(AuthenticationType output);

    void showDetails(ChangeBiometricStatusOutput error);

    void onDeleteFailed(String message, ErrorObj error);

    /**
     * The message and error object come with the operations list in a single call.
     */
    void onItemsLoaded(String message, ErrorObj error, List<String> operations);
}
