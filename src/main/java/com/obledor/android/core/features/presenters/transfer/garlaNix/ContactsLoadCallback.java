/*
 * Takes the device contacts loaded after permission is granted. An empty list goes straight to the
 * view as a summary. A non-empty list goes to the presenter, which matches it against the server.
 */
package com.obledor.android.core.features.presenters.transfer.garlaNix;

import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;

import java.util.List;

import zenneno.ContactsCallback;
import zenneno.GarlaNixContactsOutput;

class ContactsLoadCallback implements ContactsCallback {

    final ContactsPermissionCallback permissionCallback;

    ContactsLoadCallback(ContactsPermissionCallback permissionCallback) {
        this.permissionCallback=permissionCallback;
    }

    @Override
    public void onContactsLoaded(List<PhoneContact> contacts) {
        // An empty device list skips the network round trip, and the view gets a summary built
        // from that same empty list.
        if(contacts.size() == 0){
            GarlaNixContactsOutput output = new GarlaNixContactsOutput(contacts);
            permissionCallback.presenter.getViewState().onSummaryLoaded(output);
        }else{
            permissionCallback.presenter.setPhoneContacts(contacts);
            // setPhoneContacts must run first, because buildCrossContactSubscriptionsInput reads
            // the stored list to build the request.
            permissionCallback.presenter.executeCrossContactSubscriptions(permissionCallback.presenter.buildCrossContactSubscriptionsInput(permissionCallback.input));
        }
    }
}
