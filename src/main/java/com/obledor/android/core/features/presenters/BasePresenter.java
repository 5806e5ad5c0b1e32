package com.obledor.android.core.features.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Base of the app's Moxy presenters. The view state is shared through getViewState(); the loader
 * of a view is hidden only once no task of its component is pending.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * @return true when no request of the given component tag is still running
     */
    protected boolean isTaskFinished(Integer componentTag) {
        return !BaseServiceActivity.existPendingTasks(componentTag);
    }
}
