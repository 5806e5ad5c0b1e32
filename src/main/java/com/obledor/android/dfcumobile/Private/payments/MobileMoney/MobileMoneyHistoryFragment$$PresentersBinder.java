/*
 * Lists the presenter fields that Moxy injects into the mobile-money history fragment: three of
 * its own, followed by every field its base fragment declares. Each field object has two jobs. It
 * builds a fresh presenter when Moxy asks for one, and it writes the presenter Moxy hands back
 * into the matching package-visible field of the fragment, cast to that field's type.
 */
package com.obledor.android.dfcumobile.Private.payments.MobileMoney;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetCheckStatusTransactionPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetCheckTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MobileMoneyHistoryFragment$$PresentersBinder extends PresenterBinder<MobileMoneyHistoryFragment> {
    @Override
    public List<PresenterField<? super MobileMoneyHistoryFragment>> getPresenterFields() {
        // The initial capacity of 3 covers only this fragment's own fields; the list grows when
        // the base fields are appended.
        List<PresenterField<? super MobileMoneyHistoryFragment>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new CurrentAccountsListPresenterField());
        presenterFields.add(new CheckStatusTransactionPresenterField());
        presenterFields.add(new CheckTransactionPresenterField());
        // The base fragment's fields are added after this fragment's own, so the presenters
        // declared on the parent class are bound too.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }



    public class CurrentAccountsListPresenterField extends PresenterField<MobileMoneyHistoryFragment> {
        public CurrentAccountsListPresenterField() {
            // The first argument is the fragment's field name, used as the tag; the field's type
            // is passed as the presenter class.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        @Override
        public void bind(MobileMoneyHistoryFragment target, MvpPresenter presenter) {
            // The fragment field is assigned directly, so it must stay non-private; the cast
            // assumes Moxy passes back a presenter of the class given in the constructor.
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyHistoryFragment target) {
            // The target is not used; every call constructs a new presenter with its no-argument
            // constructor.
            return new CurrentAccountsListPresenter();
        }
    }

    public class CheckStatusTransactionPresenterField extends PresenterField<MobileMoneyHistoryFragment> {
        public CheckStatusTransactionPresenterField() {
            super("getCheckStatusTransactionPresenter", null, GetCheckStatusTransactionPresenter.class);
        }

        @Override
        public void bind(MobileMoneyHistoryFragment target, MvpPresenter presenter) {
            target.getCheckStatusTransactionPresenter = (GetCheckStatusTransactionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyHistoryFragment target) {
            return new GetCheckStatusTransactionPresenter();
        }
    }

    public class CheckTransactionPresenterField extends PresenterField<MobileMoneyHistoryFragment> {
        public CheckTransactionPresenterField() {
            super("getCheckTransactionPresenter", null, GetCheckTransactionPresenter.class);
        }

        @Override
        public void bind(MobileMoneyHistoryFragment target, MvpPresenter presenter) {
            target.getCheckTransactionPresenter = (GetCheckTransactionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyHistoryFragment target) {
            return new GetCheckTransactionPresenter();
        }
    }
}
