/*
 * Lists the presenter fields that Moxy uses to inject presenters into
 * OwnAccountTransferManagerFragment. getPresenterFields returns a field for the transfer
 * presenter, then one for the exchange-value presenter, then all fields from the base transaction
 * manager binder. Each field builds a new presenter on request and writes the instance it is
 * handed into the matching package-visible fragment field.
 */
package com.obledor.android.dfcumobile.Private.transfers.ownAccountTransfer;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.DfcuTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OwnAccountTransferManagerFragment$$PresentersBinder extends PresenterBinder<OwnAccountTransferManagerFragment> {
    @Override
    public List<PresenterField<? super OwnAccountTransferManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OwnAccountTransferManagerFragment>> presenterFields = new ArrayList(2);
        presenterFields.add(new DfcuTransferPresenterBinder());
        presenterFields.add(new ExchangesValuePresenterBinder());
        // Without the appended base fields, the presenters declared in
        // BaseTransactionManagerFragment would stay unset on this fragment.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class DfcuTransferPresenterBinder extends PresenterField<OwnAccountTransferManagerFragment> {
        public DfcuTransferPresenterBinder() {
            // The tag string matches the fragment field that bind assigns; the second argument is
            // null.
            super("dfcuTransferPresenter", null, DfcuTransferPresenter.class);
        }

        @Override
        public void bind(OwnAccountTransferManagerFragment fragment, MvpPresenter presenter) {
            // The cast relies on Moxy passing a DfcuTransferPresenter for this field, which is the
            // type providePresenter creates.
            fragment.dfcuTransferPresenter = (DfcuTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OwnAccountTransferManagerFragment fragment) {
            return new DfcuTransferPresenter();
        }
    }

    public class ExchangesValuePresenterBinder extends PresenterField<OwnAccountTransferManagerFragment> {
        public ExchangesValuePresenterBinder() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(OwnAccountTransferManagerFragment fragment, MvpPresenter presenter) {
            // Each binder writes only its own field, so the two presenters are bound independently
            // of each other.
            fragment.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OwnAccountTransferManagerFragment fragment) {
            return new ExchangesValuePresenter();
        }
    }

}
