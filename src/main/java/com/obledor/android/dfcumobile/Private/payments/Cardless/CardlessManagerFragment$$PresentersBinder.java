/*
 * Tells Moxy which presenters CardlessManagerFragment needs and how to fill them in. Each nested
 * field class names a presenter class and tag, creates a new presenter in providePresenter and
 * writes it into the matching fragment field in bind. getPresenterFields returns the fragment's
 * own two fields first, followed by the fields the base transaction manager's binder reports.
 */
package com.obledor.android.dfcumobile.Private.payments.Cardless;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CardlessPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserBlackListDestailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CardlessManagerFragment$$PresentersBinder extends PresenterBinder<CardlessManagerFragment> {

    @Override
    public List<PresenterField<? super CardlessManagerFragment>> getPresenterFields() {
        // Capacity covers only this fragment's two fields; the list grows when the base fields are
        // appended below.
        List<PresenterField<? super CardlessManagerFragment>> list = new ArrayList<>(2);

        list.add(new CardlessPresenterField());
        list.add(new UserBlackListDetailsPresenterField());

        // Appending the base binder's fields keeps presenters declared in
        // BaseTransactionManagerFragment injected for this subclass too.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CardlessPresenterField extends PresenterField<CardlessManagerFragment> {

        public CardlessPresenterField() {
            super("cardlessPresenter", null, CardlessPresenter.class);
        }

        @Override
        public void bind(CardlessManagerFragment target, MvpPresenter presenter) {
            // The fragment field is assigned directly, so it must stay non-private and in this
            // package.
            target.cardlessPresenter = (CardlessPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CardlessManagerFragment target) {
            return new CardlessPresenter();
        }
    }

    public class UserBlackListDetailsPresenterField extends PresenterField<CardlessManagerFragment> {

        public UserBlackListDetailsPresenterField() {
            super("UserBlackListDetailsPresenter", null, UserBlackListDestailsPresenter.class);
        }

        @Override
        public void bind(CardlessManagerFragment target, MvpPresenter presenter) {
            // Same direct assignment as above; the target field name keeps its capital U and must
            // match exactly.
            target.UserBlackListDetailsPresenter = (UserBlackListDestailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CardlessManagerFragment target) {
            return new UserBlackListDestailsPresenter();
        }
    }

}
