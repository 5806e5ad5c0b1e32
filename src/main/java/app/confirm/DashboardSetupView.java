/*
 * Lets its presenter dismiss the dashboard setup or show a confirmation with its setup data.
 */
package app.confirm;

import v2.BaseCallback;
import dashboard.DashboardSetupData;

public interface DashboardSetupView extends BaseCallback {
    void dismiss();

    void showConfirmation(boolean enabled, boolean isEnable, DashboardSetupData setupData);
}
