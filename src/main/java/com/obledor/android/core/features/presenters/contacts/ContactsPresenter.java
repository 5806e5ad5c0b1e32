/*
 * Builds a content-group request from the caller's input and fetches it through ContentModel, with
 * this presenter as the callback. Loading is shown before the fetch and hidden in either callback,
 * each time only when no task of the same component tag is pending; the callback then passes the
 * response body or the error to the view.
 */
package com.obledor.android.core.features.presenters.contacts;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import contacts.ContactsView;
import content.ContentModel;
import moxy.InjectViewState;
import retrofit2.Response;

/**
 * Loads the bank's contact channels (phone, e-mail, web...), published as the content group of
 * the "CONTACTS" module, and hands them to ContactsView.
 */
@InjectViewState
public class ContactsPresenter extends BasePresenter<ContactsView> implements ContentModel.ContentGroupCallback {

    public static final String CONTACTS_MODULE = "CONTACTS";

    /**
     * Set by getContacts and read by both callbacks; a later call replaces it.
     */
    private Integer componentTag;

    public void getContacts(BaseInput input) {
        // A null input gives a null tag and null extended properties.
        componentTag = input != null ? input.getComponentTag() : null;
        ContentGroupInput contentGroupInput = new ContentGroupInput(componentTag,
                input != null ? input.getExtendedProperties() : null, null, CONTACTS_MODULE, null, null, null);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ContentModel(this).fetchContentGroup(false, null, contentGroupInput);
    }

    @Override
    public void onGroupLoaded(Response<ResponseContentGroup> response) {
        // Another request still pending under this tag keeps the loading indicator up.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body.
        getViewState().onGetContactsSuccess(response != null ? response.body() : null);
    }

    @Override
    public void onGroupFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetContactsFailed(msg, error);
    }
}
