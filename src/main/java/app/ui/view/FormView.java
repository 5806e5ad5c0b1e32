package app.ui.view;

import callback.BaseCallback;

public interface FormView extends BaseCallback {

    void showMessage(CharSequence msg);

    void setProgressVisible(boolean visible);

    void hideProgress();

    void setButtonEnabled(boolean enabled);
}
