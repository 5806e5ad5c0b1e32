/*
 * Callback that adds one argument-less notification, setConfigurationsResult, to the methods
 * inherited from BaseCallback.
 */
package app.settings.language;

import v2.BaseCallback;

public interface ConfigurationsView extends BaseCallback {
    void setConfigurationsResult();
}
