package biometricviews;

import app.callbacks2.ConfirmationCallbacks;

/**
 * Outcome of the confirmation a settings screen asks for before it saves its changes, as
 * DeleteBiometricAccessCodePresenter reports it through its view state.
 */
public interface ConfirmationQRCallbacks extends ConfirmationCallbacks {
}
