/*
 * Tells the Moxy presenter machinery how to create the cheque-request presenter and inject it into
 * the fragment's requestChequesPresenter field. getPresenterFields lists this fragment's own field
 * first. It then appends every field reported by the base transaction fragment's binder, so
 * presenters declared higher in the hierarchy are bound as well. For each field, providePresenter
 * builds the instance and bind assigns it to the target.
 */
package com.obledor.android.dfcumobile.Private.cheques.requestCheques;

import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RequestChequesManagerFragment$$PresentersBinder extends PresenterBinder<RequestChequesManagerFragment> {

    @Override
    public List<PresenterField<? super RequestChequesManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; addAll grows the list to hold the base
        // binder's fields.
        List<PresenterField<? super RequestChequesManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new RequestChequesPresenterField());
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class RequestChequesPresenterField extends PresenterField<RequestChequesManagerFragment> {
        public RequestChequesPresenterField() {
            super("requestChequesPresenter", null, RequestChequesPresenter.class);
        }

        @Override
        public void bind(RequestChequesManagerFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter below, which
            // always builds a RequestChequesPresenter.
            target.requestChequesPresenter = (RequestChequesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RequestChequesManagerFragment target) {
            return new RequestChequesPresenter();
        }
    }
}
