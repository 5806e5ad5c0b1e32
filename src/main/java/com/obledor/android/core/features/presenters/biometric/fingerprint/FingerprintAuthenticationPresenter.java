package com.obledor.android.core.features.presenters.biometric.fingerprint;

import com.obledor.android.core.features.presenters.BasePresenter;

import app.ui.view.FingerprintAuthenticationView;

import moxy.InjectViewState;

import app.biometric.common.FingerprintHelpCode;
import app.biometric.common.FingerprintListener;
import fingerprint.FingerprintUtils;

/**
 * Presenter that forwards fingerprint events to a FingerprintAuthenticationView. It keeps no state
 * of its own.
 */
@InjectViewState
public class FingerprintAuthenticationPresenter extends BasePresenter<FingerprintAuthenticationView> implements FingerprintListener {


    /**
     * The progress view is hidden whatever the final status is, so it is cleared on success and
     * failure alike.
     */
    @Override
    public void onFingerprintProcessEnded(int fingerprintStatus) {
        getViewState().hideProgress();
    }

    /**
     * Checks that a fingerprint can be read on this device (reader present and a fingerprint
     * enrolled). The view gets the outcome through setProgressVisible: true when it can, false
     * when the user first has to set one up in the device settings.
     */
    public void authenticate() {
        getViewState().setProgressVisible(FingerprintUtils.isFingerprintAvailable());
    }

    public void updateProgressVisibility() {
        getViewState().setProgressVisible(FingerprintUtils.isProgressVisible());
    }

    public void updateButtonState() {
        getViewState().setButtonEnabled(FingerprintUtils.isButtonEnabled());
    }

    /**
     * Only the message text reaches the view. The help code, fatal flag and scan counts are
     * ignored.
     */
    @Override
    public void onHelp(FingerprintHelpCode helpCode, boolean isFatal, CharSequence errString, int scanned, int remaining) {
        getViewState().showMessage(errString);
    }
}
