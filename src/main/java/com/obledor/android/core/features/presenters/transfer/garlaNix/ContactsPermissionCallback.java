/*
 * Links the contacts permission check to contact loading. A grant starts ContactsLoader with a
 * ContactsLoadCallback, which reads this object's presenter and input. A refusal sends the view an
 * error that carries the permission message and the names of the rejected permissions.
 */
package com.obledor.android.core.features.presenters.transfer.garlaNix;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.permissions.PermissionHelper;

import app.util.ContactsLoader;

import java.util.List;

class ContactsPermissionCallback implements PermissionHelper.PermissionCallback {

    /**
     * Kept so the load callback can build the subscription request with this input's component
     * tag, properties and headers.
     */
    final BaseInput  input;
    final GarlaNixTransferPresenter presenter;

    ContactsPermissionCallback(GarlaNixTransferPresenter presenter, BaseInput input) {
        this.presenter=presenter;
        this.input = input;
    }

    @Override
    public void onPermissionsGranted() {
        ContactsLoadCallback contactsLoadCallback = new ContactsLoadCallback(this);
        // The loader reports through the callback, so the presenter is reached only after the
        // contacts have been read.
        new ContactsLoader().execute(contactsLoadCallback);
    }

    @Override
    public void onPermissionsRejected(String permissionMessage, List<String> rejectedPermissions) {
        ErrorObj error = new ErrorObj("13",
                null,permissionMessage, null, false);
        presenter.getViewState().onErrorWithDetails(permissionMessage,error, rejectedPermissions);
    }
}
