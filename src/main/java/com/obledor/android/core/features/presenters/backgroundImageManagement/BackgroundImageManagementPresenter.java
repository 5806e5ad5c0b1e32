/*
 * Drives loading of background image info and setting of its path. Each request stores the
 * caller's component tag, builds a new BackgroundImageInteractor with this presenter as its
 * callback, shows loading only when that component has no pending service tasks, and starts the
 * interactor. The interactor answers through onResult or onError, which repeat the pending-task
 * check before hiding loading and then forward the outcome to the view.
 */
package com.obledor.android.core.features.presenters.backgroundImageManagement;

import backgroundimage.BackgroundImageManagementView;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;

import moxy.InjectViewState;

import backgroundimage.BackgroundImageInteractor;

/**
 * Presenter component
 */
@InjectViewState
public class BackgroundImageManagementPresenter extends BasePresenter<BackgroundImageManagementView> implements BackgroundImageInteractor.Callback {

    private Integer componentTag;
    private BackgroundImageInteractor interactor;

    /**
     * Loads the background image info
     *
     * @param input - an input
     */
    public void loadBackgroundImage(BaseInput input) {
        // A null input is answered at once with a false result, and no interactor is created.
        if (input == null) {
            getViewState().onSetBackgroundImagePathResult(false);
            return;
        }
        // Kept so that the callbacks check pending tasks for the same component that made the
        // request.
        componentTag = input.getComponentTag();
        interactor = new BackgroundImageInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.load();
    }

    /**
     * Sets the background image path
     *
     * @param input - an input
     */
    public void setBackgroundImagePath(BackgroundImageSetPathInput input) {
        componentTag = input.getComponentTag();
        interactor = new BackgroundImageInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.setPath(input);
    }

    @Override
    public void onResult(Boolean isOk) {
        // Loading is hidden only when the component has no pending tasks left, so the indicator
        // stays up while other work for it is still running.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetBackgroundImagePathResult(isOk);
    }

    @Override
    public void onError(String errorMessage) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // An error reaches the view as its message through the get-path result, not as a false
        // set-path result.
        getViewState().onGetBackgroundImagePathResult(errorMessage);
    }
}
