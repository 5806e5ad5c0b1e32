/*
 * Wires the fragment's three presenters into it through Moxy. Each nested field class names its
 * presenter type and field, creates a new presenter in providePresenter and assigns it into the
 * fragment in bind by casting. getPresenterFields lists these three fields first, then appends
 * every field reported by the parent fragment's binder, so the base class presenters are injected
 * too.
 */
package com.obledor.android.dfcumobile.Private.payments.Nssf;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NssfPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NssfTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NssfPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<NssfPaymentsManagerFragment> {

    @Override
    public List<PresenterField<? super NssfPaymentsManagerFragment>> getPresenterFields() {
        // The initial capacity of 3 covers only this class's fields; the list grows when the
        // parent's fields are appended.
        List<PresenterField<? super NssfPaymentsManagerFragment>> list =
                new ArrayList<>(3);

        list.add(new NssfPaymentsManagerFragment$$PresentersBinder.ExchangesValuePresenterField());
        list.add(new NssfPaymentsManagerFragment$$PresentersBinder.NssfTransactionPresenterField());
        list.add(new NssfPaymentsManagerFragment$$PresentersBinder.NssfPaymentPresenterField());

        // A new parent binder is built on each call, and its fields are added after this class's
        // three.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }


    /**
     * Describes the exchangesValuePresenter field: its name, a null second argument and the
     * presenter class.
     */
    public class ExchangesValuePresenterField extends PresenterField<NssfPaymentsManagerFragment> {

        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(NssfPaymentsManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy hands back the instance that providePresenter created, which
            // is always an ExchangesValuePresenter.
            target.exchangesValuePresenter = ((ExchangesValuePresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(NssfPaymentsManagerFragment target) {
            // Returns a new presenter with no arguments, so the target fragment is not used to
            // configure it.
            return new ExchangesValuePresenter();
        }
    }


    public class NssfPaymentPresenterField extends PresenterField<NssfPaymentsManagerFragment> {

        public NssfPaymentPresenterField() {
            super("nssfPaymentPresenter", null, NssfPaymentPresenter.class);
        }

        @Override
        public void bind(NssfPaymentsManagerFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-visible field, which is why the fragment
            // must not make it private.
            target.nssfPaymentPresenter = ((NssfPaymentPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(NssfPaymentsManagerFragment target) {
            // As with the other fields, each call creates a fresh presenter.
            return new NssfPaymentPresenter();
        }
    }

    public class NssfTransactionPresenterField extends PresenterField<NssfPaymentsManagerFragment> {

        public NssfTransactionPresenterField() {
            super("nssfTransactionPresenter", null, NssfTransactionPresenter.class);
        }

        @Override
        public void bind(NssfPaymentsManagerFragment target, MvpPresenter presenter) {
            // The cast matches the type passed to the constructor above, so a mismatch would fail
            // here at bind time.
            target.nssfTransactionPresenter = ((NssfTransactionPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(NssfPaymentsManagerFragment target) {
            return new NssfTransactionPresenter();
        }
    }

}
