package app.settings.language;

import callbacks.BaseCallback;

public interface SettingsView extends BaseCallback {
    /**
     * Carries no result or error data; implementors only learn that applying finished.
     */
    void onSettingsApplied();
}
