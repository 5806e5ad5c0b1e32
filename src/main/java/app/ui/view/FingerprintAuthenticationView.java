/*
 * Callback that shows messages, progress and button state, on top of BaseCallback.
 */
package app.ui.view;

import v2.BaseCallback;

public interface FingerprintAuthenticationView extends BaseCallback {

    void showMessage(CharSequence msg);

    void setProgressVisible(boolean visible);

    void hideProgress();

    void setButtonEnabled(boolean enabled);
}
