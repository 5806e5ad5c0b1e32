/*
 * Callbacks a quick-actions screen implements to show favourite and available actions and to
 * report whether an action update succeeded or failed.
 */
package app.quickactions;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import v2.BaseCallback;

public interface QuickActionsView extends BaseCallback {
    void showFavouriteActions(ArrayList<QuickAction> favouriteActions);

    void onActionUpdated(boolean isSuccess, String message);

    void showQuickActions(ArrayList<QuickAction> quickActions);

    void onActionFailed(boolean isSuccess, String message);
}
