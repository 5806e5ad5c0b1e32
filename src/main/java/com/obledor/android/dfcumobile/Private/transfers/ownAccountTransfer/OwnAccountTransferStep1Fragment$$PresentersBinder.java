/*
 * Tells Moxy how to supply and attach the fragment's CustomProductPresenter: the field list holds
 * one entry for customProductPresenter followed by every entry from BaseFragment's binder, and
 * that entry creates a new presenter and assigns it to the fragment.
 */
package com.obledor.android.dfcumobile.Private.transfers.ownAccountTransfer;

import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OwnAccountTransferStep1Fragment$$PresentersBinder extends PresenterBinder<OwnAccountTransferStep1Fragment> {

    @Override
    public List<PresenterField<? super OwnAccountTransferStep1Fragment>> getPresenterFields() {
        List list = new ArrayList(1);
        list.add(new CustomProductPresenterField());
        // The base fragment's fields are appended after this one, so inherited presenters are
        // bound as well as this fragment's own.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CustomProductPresenterField extends PresenterField<OwnAccountTransferStep1Fragment> {
        public CustomProductPresenterField() {
            super("customProductPresenter", null, CustomProductPresenter.class);
        }

        public void bind(OwnAccountTransferStep1Fragment target, MvpPresenter presenter) {
            // The cast cannot fail for presenters from providePresenter below, which only ever
            // creates a CustomProductPresenter.
            target.customProductPresenter = (CustomProductPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(OwnAccountTransferStep1Fragment target) {
            return new CustomProductPresenter();
        }
    }
}
