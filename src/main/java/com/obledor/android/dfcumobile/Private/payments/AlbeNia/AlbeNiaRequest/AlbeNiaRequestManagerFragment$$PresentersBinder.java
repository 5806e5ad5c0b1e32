/*
 * Tells the Moxy presenter machinery which presenter fields of AlbeNiaRequestManagerFragment to
 * fill and how to create each presenter. Each nested PresenterField pairs a tag and a presenter
 * class with two steps: bind, which casts a presenter and stores it in the matching fragment
 * field, and providePresenter, which builds a new instance when one is requested.
 * getPresenterFields gathers the fragment's four descriptors and then appends those of
 * BaseTransactionManagerFragment, so inherited presenter fields are filled on the same target.
 */
package com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaLimitsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaRequestPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// присоединение к презентерам по аннотации InjectPresenter
public class AlbeNiaRequestManagerFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest.AlbeNiaRequestManagerFragment> {
    public class ContentPresenterField extends PresenterField<AlbeNiaRequestManagerFragment> {
        public ContentPresenterField() {
            // The string is the tag for this presenter and matches the name of the fragment field
            // that bind writes.
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(AlbeNiaRequestManagerFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter handed in was made for this tag, for example by
            // providePresenter below, so it is a ContentPresenter.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaRequestManagerFragment target) {
            // Each call returns a fresh presenter with no constructor arguments, so it gets no
            // data from the target.
            return new ContentPresenter();
        }


    }

    public class AlbeNiaLimitsPresenterField extends PresenterField<AlbeNiaRequestManagerFragment> {
        public AlbeNiaLimitsPresenterField() {
            super("albeNiaLimitsPresenter", null, AlbeNiaLimitsPresenter.class);
        }

        @Override
        public void bind(AlbeNiaRequestManagerFragment target, MvpPresenter presenter) {
            target.albeNiaLimitsPresenter = (AlbeNiaLimitsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaRequestManagerFragment target) {
            return new AlbeNiaLimitsPresenter();
        }


    }

    public class AlbeNiaRequestPresenterField extends PresenterField<AlbeNiaRequestManagerFragment> {
        public AlbeNiaRequestPresenterField() {
            super("albeNiaRequestPresenter", null, AlbeNiaRequestPresenter.class);
        }

        @Override
        public void bind(AlbeNiaRequestManagerFragment target, MvpPresenter presenter) {
            target.albeNiaRequestPresenter = (AlbeNiaRequestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaRequestManagerFragment target) {
            return new AlbeNiaRequestPresenter();
        }


    }

    public class UserPhoneNumberPresenterField extends PresenterField<AlbeNiaRequestManagerFragment> {
        public UserPhoneNumberPresenterField() {
            super("userPhoneNumberPresenter", null, UserPhoneNumberPresenter.class);
        }

        @Override
        public void bind(AlbeNiaRequestManagerFragment target, MvpPresenter presenter) {
            target.userPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaRequestManagerFragment target) {
            return new UserPhoneNumberPresenter();
        }


    }

    @Override
    public List<PresenterField<? super AlbeNiaRequestManagerFragment>> getPresenterFields() {
        // The capacity of 4 covers only this fragment's own fields; the list grows when the
        // parent's fields are added.
        List<PresenterField<? super AlbeNiaRequestManagerFragment>> presenters = new ArrayList<>(4);
        presenters.add(new UserPhoneNumberPresenterField());
        presenters.add(new AlbeNiaLimitsPresenterField());
        presenters.add(new ContentPresenterField());
        presenters.add(new AlbeNiaRequestPresenterField());
        // Parent descriptors come after this class's own, so presenters declared in
        // BaseTransactionManagerFragment are bound to the same fragment instance.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
