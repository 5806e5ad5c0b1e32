package biometricviews;

import app.callbacks2.DeleteBiometricAccessCodeView;

/**
 * Outcome of deleting the device's access code, as DeleteBiometricAccessCodePresenter reports it
 * through its view state.
 */
public interface AccessCodeDeletionCallbacks extends DeleteBiometricAccessCodeView {
}
