/*
 * Declares which presenters the Moxy framework must create and inject into
 * SameBankTransferManagerFragment. Each inner field type names the fragment field it fills and the
 * presenter class it needs, builds that presenter with its no-argument constructor, and assigns it
 * back to the field. getPresenterFields returns these three slots first and then every slot of the
 * base transaction manager's binder, so presenters declared in the superclass are injected as
 * well.
 */
package com.obledor.android.dfcumobile.Private.transfers.sameBankTransfer;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.DfcuTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MinimumAccountPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SameBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<SameBankTransferManagerFragment> {

    @Override
    public List<PresenterField<? super SameBankTransferManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only the local slots; addAll below grows the list for the
        // superclass slots.
        List<PresenterField<? super SameBankTransferManagerFragment>> list = new ArrayList<>(3);
        list.add(new DfcuTransferPresenterField());
        list.add(new ExchangesValuePresenterField());
        list.add(new MinimumAccountPresenterField());
        // A new base binder is created on each call, and its slots are appended after the local
        // ones.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class DfcuTransferPresenterField extends PresenterField<SameBankTransferManagerFragment> {
        public DfcuTransferPresenterField() {
            // The first argument, "dfcuTransferPresenter", is the name of the fragment field this
            // slot fills.
            super("dfcuTransferPresenter", null, DfcuTransferPresenter.class);
        }

        @Override
        public void bind(SameBankTransferManagerFragment target, MvpPresenter presenter) {
            // The raw presenter is cast without a check, so a presenter of any other class makes
            // bind throw ClassCastException.
            target.dfcuTransferPresenter = (DfcuTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SameBankTransferManagerFragment delegated) {
            // The fragment argument is ignored, and each call returns a fresh presenter.
            return new DfcuTransferPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<SameBankTransferManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(SameBankTransferManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SameBankTransferManagerFragment delegated) {
            return new ExchangesValuePresenter();
        }
    }

    public class MinimumAccountPresenterField extends PresenterField<SameBankTransferManagerFragment> {
        public MinimumAccountPresenterField() {
            super("minimumAccountPresenter", null, MinimumAccountPresenter.class);
        }

        @Override
        public void bind(SameBankTransferManagerFragment target, MvpPresenter presenter) {
            target.minimumAccountPresenter = (MinimumAccountPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SameBankTransferManagerFragment delegated) {
            return new MinimumAccountPresenter();
        }
    }

}
