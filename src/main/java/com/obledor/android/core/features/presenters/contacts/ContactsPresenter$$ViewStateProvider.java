/*
 * Provides the Moxy view state for ContactsPresenter; getViewState takes no input and always
 * returns a newly built ContactsView$$State, never a reused object.
 */
package com.obledor.android.core.features.presenters.contacts;

import com.obledor.android.core.features.views.contacts.ContactsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContactsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactsView$$State();
    }
}
