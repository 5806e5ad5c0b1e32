/*
 * Tells Moxy which presenters to inject into GarlaNixTransferManagerFragment and how to create
 * them. getPresenterFields returns this fragment's own GarlaNixTransferPresenter field first,
 * followed by every field reported by the BaseTransactionManagerFragment binder. The base
 * fragment's presenters are therefore injected as well. The nested field class builds a fresh
 * presenter on request, and bind stores it straight into the fragment.
 */
package com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer;

import com.obledor.android.core.features.presenters.transfer.garlaNix.GarlaNixTransferPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GarlaNixTransferManagerFragment$$PresentersBinder extends PresenterBinder<GarlaNixTransferManagerFragment> {

    @Override
    public List<PresenterField<? super GarlaNixTransferManagerFragment>> getPresenterFields() {
        List<PresenterField<? super GarlaNixTransferManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new GarlaNixTransferPresenterField());
        // The parent binder's fields go after this class's own field, so the list grows beyond its
        // initial capacity of one.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class GarlaNixTransferPresenterField extends PresenterField<GarlaNixTransferManagerFragment> {
        public GarlaNixTransferPresenterField() {
            // Registers the field under the name "garlaNixTransferPresenter" with
            // GarlaNixTransferPresenter as the presenter type.
            super("garlaNixTransferPresenter", null, GarlaNixTransferPresenter.class);
        }

        @Override
        public void bind(GarlaNixTransferManagerFragment target, MvpPresenter presenter) {
            // Assigns the field directly, so garlaNixTransferPresenter must stay accessible
            // from this package.
            target.garlaNixTransferPresenter = (GarlaNixTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GarlaNixTransferManagerFragment delegate) {
            // A new presenter is built each time Moxy asks for one, with no arguments taken from
            // the delegate.
            GarlaNixTransferPresenter presenter = new GarlaNixTransferPresenter();

            return presenter;
        }
    }
}
