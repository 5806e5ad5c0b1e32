/*
 * Callbacks for managing biometric settings: show an approval, a cancel result or an empty state,
 * plus separate approve, reject and cancel failures, each with a message and an error object.
 */
package app.callbacks2;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.biometric.output.BiometricSettingsOutput;
import app.biometric.output.DefaultBiometricLoginOutput;
import v2.BaseCallback;

public interface BiometricSettingsManagerView extends BaseCallback {
    void showApproval(BiometricSettingsOutput response);

    void showCancelResult(DefaultBiometricLoginOutput response);

    void showEmptyState();

    void onApproveFailed(String message, ErrorObj error);

    void onRejectFailed(String message, ErrorObj error);

    void onCancelFailed(String message, ErrorObj error);
}
