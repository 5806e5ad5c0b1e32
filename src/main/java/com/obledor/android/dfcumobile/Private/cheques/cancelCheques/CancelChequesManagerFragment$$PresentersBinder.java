/*
 * Tells Moxy about the two presenter fields of CancelChequesManagerFragment, the cancel presenter
 * and the motive presenter, and how to create and assign each. getPresenterFields lists both local
 * entries first, in that order. It then appends the entries from BaseTransactionManagerFragment's
 * binder, so the transaction workflow presenters of the base class are bound as well.
 */
package com.obledor.android.dfcumobile.Private.cheques.cancelCheques;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CancelChequesMotivePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.CancelChequesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CancelChequesManagerFragment$$PresentersBinder extends PresenterBinder<CancelChequesManagerFragment> {

    @Override
    public List<PresenterField<? super CancelChequesManagerFragment>> getPresenterFields() {
        // The capacity covers only the two local entries; the list grows when the base class
        // entries are appended.
        List<PresenterField<? super CancelChequesManagerFragment>> presenterFields = new ArrayList<>(2);

        presenterFields.add(new CancelChequesPresenterField());
        presenterFields.add(new CancelChequesMotivePresenterField());

        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class CancelChequesPresenterField extends PresenterField<CancelChequesManagerFragment> {

        @Override
        public void bind(CancelChequesManagerFragment target, MvpPresenter presenter) {
            // Casts the presenter handed over by Moxy to the concrete type of the fragment's
            // field.
            target.cancelChequesPresenter = (CancelChequesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CancelChequesManagerFragment delegateTarget) {
            // Creates a new CancelChequesPresenter with no arguments; the fragment passed in is
            // not used.
            return new CancelChequesPresenter();
        }

        public CancelChequesPresenterField() {
            // Registers the entry under the name of the field bind fills and the presenter class
            // providePresenter creates; the middle argument is null.
            super("cancelChequesPresenter", null, CancelChequesPresenter.class);
        }
    }

    public class CancelChequesMotivePresenterField extends PresenterField<CancelChequesManagerFragment> {

        @Override
        public void bind(CancelChequesManagerFragment target, MvpPresenter presenter) {
            // Fills the motive presenter field, which requestGenericItem uses.
            target.cancelChequesMotivePresenter = (CancelChequesMotivePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CancelChequesManagerFragment delegateTarget) {
            return new CancelChequesMotivePresenter();
        }

        public CancelChequesMotivePresenterField() {
            // Follows the same pattern as the other entry: the field name, a null middle argument
            // and the presenter class.
            super("cancelChequesMotivePresenter", null, CancelChequesMotivePresenter.class);
        }
    }
}
