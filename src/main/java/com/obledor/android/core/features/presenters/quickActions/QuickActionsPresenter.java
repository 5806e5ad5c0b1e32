/*
 * Builds the quick-action screen from two asynchronous sources: the stored quick actions from
 * QuickActionsStorage and the customer's favourites from FavouritesModel. loadQuickActions starts
 * both loads, and each callback sets its own loaded flag. refreshView draws only when both flags
 * are true, so whichever callback finishes second triggers the display. Favourites plus
 * caller-supplied extra actions form displayedActions. Stored actions whose id matches nothing in
 * displayedActions are dropped from the stored list before both lists are shown. toggleQuickAction
 * adds an action to the stored list or removes one, and saves the list through the storage.
 */
package com.obledor.android.core.features.presenters.quickActions;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.google.gson.Gson;

import java.util.ArrayList;

import favourites.FavouritesModel;

import moxy.InjectViewState;

import app.quickactions.QuickActionsView;

import quickactionsstorage.QuickActionsStorage;

import retrofit2.Response;

/**
 * This class manages the quick actions according to a subscribed view.
 */
@InjectViewState
public class QuickActionsPresenter extends BasePresenter<QuickActionsView> implements QuickActionsStorage.StorageListener, FavouritesModel.FavouritesCallback {

    /**
     * Static, so every presenter instance shares it. It is assigned by onStoredQuickActionsLoaded,
     * and refreshView and the add and remove methods edit that same list in place.
     */
    private static ArrayList<QuickAction> storedQuickActions;
    private final String tag = QuickActionsPresenter.class.getSimpleName();
    private QuickActionsStorage quickActionsStorage;
    private ArrayList<QuickAction> extraActions = null;
    private FavouritesModel favouritesLoader;
    private boolean storedActionsLoaded = false;
    private boolean favouritesLoaded = false;
    /**
     * Checked by onStoredQuickActionsLoaded before it calls refreshView; loadQuickActions sets it
     * to true again.
     */
    private boolean refreshOnStoredLoad = true;
    /**
     * Favourites converted to quick actions, followed by the extra actions. Each mergeFavourites
     * call rebuilds it.
     */
    private ArrayList<QuickAction> displayedActions;

    /**
     * Starts both loads back to back without waiting. The order in which their callbacks arrive
     * does not matter, because refreshView waits for both flags.
     */
    public void loadQuickActions(Integer componentTag, ArrayList<QuickAction> extraActions) {
        refreshOnStoredLoad = true;
        this.extraActions = extraActions;

        quickActionsStorage = new QuickActionsStorage(this);
        favouritesLoader = new FavouritesModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        quickActionsStorage.loadStoredQuickActions();
        BaseInput input = new BaseInput(componentTag, null);
        favouritesLoader.loadFavourites(true, null, input);

    }

    /**
     * Add an action to the list of quick actions.
     * Return a boolean value informing the result plus a message with the corresponding callback method.
     */
    private void addQuickAction(QuickAction quickAction) {
        quickActionsStorage = new QuickActionsStorage(this);
        try {
            // The Gson call only checks that the action can be serialised and discards the output.
            // A failure reports false with a message and stops.
            Gson gson = new Gson();
            gson.toJson(quickAction);
        }
        catch (Exception ex) {
            getViewState().onActionFailed(false, "The QuickAction object must be serializable.");
            return;
        }

        // With no stored list yet, a new list holding only this action is created; this branch
        // calls neither saveQuickActions nor the view.
        if (storedQuickActions == null) {
            storedQuickActions = new ArrayList<>();
            storedQuickActions.add(quickAction);
        } else {
            boolean success = false;
            String message = "The maximum number of quick actions is: 4";
            // The cap is four. With four entries already stored, the action is not added and the
            // view gets false with the limit message. Otherwise the list is saved and true is
            // reported through the same onActionFailed callback.
            if (storedQuickActions.size() < 4) {
                storedQuickActions.add(quickAction);
                quickActionsStorage.saveQuickActions(storedQuickActions);
                success = true;
                message = "Quick action add.";
            }

            getViewState().onActionFailed(success, message);
        }
    }

    /**
     * Each favourite becomes a QuickAction whose id is its parsed string id and whose state starts
     * false, and extra actions are appended after them. A non-numeric favourite id makes
     * Integer.parseInt throw NumberFormatException. favouritesLoaded is set even for a null list,
     * so refreshView can proceed once stored actions are loaded.
     */
    private void mergeFavourites(ArrayList<Favourite> favourites) {
        displayedActions = new ArrayList<>();
        if (favourites != null)
        {
            for (Favourite fav : favourites) {
                QuickAction action = new QuickAction(Integer.parseInt(fav.getiD()), fav.getName(), false, fav);
                displayedActions.add(action);
            }
        }
        if (extraActions != null) {
            for (QuickAction quickAction : extraActions) {
                displayedActions.add(quickAction);
            }
        }
        favouritesLoaded = true;

        refreshView();
    }

    /**
     * Remove an action to the list of quick actions.
     * Return a boolean value informing the result plus a message with the corresponding callback method.
     */
    private void removeQuickAction(QuickAction quickAction) {
        quickActionsStorage = new QuickActionsStorage(this);
        try {
            Gson gson = new Gson();
            gson.toJson(quickAction);
        }
        catch (Exception ex) {
            getViewState().onActionFailed(false, "The QuickAction object must be serializable.");
            return;
        }

        // An empty or null stored list reports false without touching storage.
        if (storedQuickActions == null || storedQuickActions.size() == 0) {
            getViewState().onActionFailed(false, "The are no quick actions stored or initialized to be removed. You must use getQuickActions(Context context, String customerNumber) before you can remove Quick Actions.");
        } else {
            boolean found = false;
            QuickAction quickActionToRemove = null;
            // Matches by quick action id rather than by object identity. It stops at the first
            // match, so only one entry with that id is removed.
            for (QuickAction action : storedQuickActions) {
                if (action.getQuickActionId().equals(quickAction.getQuickActionId())) {
                    found = true;
                    quickActionToRemove = action;
                    break;
                }
            }

            if (found) {
                storedQuickActions.remove(quickActionToRemove);
                // The shortened list is saved before the view is told.
                quickActionsStorage.saveQuickActions(storedQuickActions);
                getViewState().onActionFailed(true, "Quick action removed.");
            } else {
                getViewState().onActionFailed(false, "Quick action not found. Nothing was removed.");
            }
        }
    }

    /**
     * Refreshes the view so only the favourites loaded and the quick actions are shown together.
     */
    private void refreshView() {
        // Stored actions to drop are collected here and removed after the loop, because removing
        // from storedQuickActions while iterating over it would throw
        // ConcurrentModificationException.
        ArrayList<QuickAction> quickActionsMergeRemains = new ArrayList<>();
        if (favouritesLoaded && storedActionsLoaded) {
            if (displayedActions != null && storedQuickActions != null) {
                // Example: with stored ids 1 and 9 and displayed ids 1, 2 and 3, displayed action
                // 1 is marked true and 9 is removed from the stored list. Actions 2 and 3 keep
                // their state.
                for (QuickAction action : storedQuickActions) {
                    boolean removeAction = true;
                    for (QuickAction realQuickAction : displayedActions) {
                        if (action.getQuickActionId().equals(realQuickAction.getQuickActionId())) {
                            removeAction = false;
                            realQuickAction.setQuickActionState(true);
                        }
                    }
                    if (removeAction) {
                        quickActionsMergeRemains.add(action);
                    }
                }
            }

            if (quickActionsMergeRemains.size() > 0) {
                for (QuickAction actionToRemove : quickActionsMergeRemains) {
                    storedQuickActions.remove(actionToRemove);
                }
            }

            getViewState().showQuickActions(displayedActions);
            getViewState().showFavouriteActions(storedQuickActions);
        }
    }

    @Override
    public void onStoredQuickActionsLoaded(ArrayList<QuickAction> storedQuickActions) {
        // Assigning the static field replaces the list that any other instance held.
        QuickActionsPresenter.storedQuickActions = storedQuickActions;
        storedActionsLoaded = true;

        if (refreshOnStoredLoad)
            refreshView();
    }

    @Override
    public void showError(String message, ErrorObj error) {
        // A failed favourites load is treated as an empty favourites list, so stored and extra
        // actions can still be shown.
        mergeFavourites(null);
    }

    @Override
    public void onProgressChanged(boolean showProgress) {
        // Forwards the progress flag to the view with an empty message.
        getViewState().onActionUpdated(showProgress, "");
    }

    /**
     * The action's current state picks the operation: true adds it to the stored list, and false
     * removes the stored entry with the same id.
     */
    public void toggleQuickAction(QuickAction action){
        if (action.getQuickActionState())
            addQuickAction(action);
        else
            removeQuickAction(action);
    }

    @Override
    public void showFavourites(Response<ResponseCustomerFavorites> favourites) {
        // A null response, body or result merges no favourites but still marks favourites as
        // loaded, so refreshView is not blocked.
        if (favourites != null && favourites.body() != null && favourites.body().getResult() != null)
            mergeFavourites(favourites.body().getResult().getItems());
        else
            mergeFavourites(null);
    }
}
