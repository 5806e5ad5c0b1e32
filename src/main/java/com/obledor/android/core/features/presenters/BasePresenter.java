package com.obledor.android.core.features.presenters;

import com.obledor.android.core.model.permissions.ValidatePermissions;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Base of the app's Moxy presenters: the view state comes from getViewState(), and each presenter
 * keeps one ValidatePermissions for the permissions its actions need.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    private ValidatePermissions validatePermissions;

    public ValidatePermissions getValidatePermissions() {
        if (validatePermissions == null) {
            validatePermissions = new ValidatePermissions();
        }
        return validatePermissions;
    }
}
