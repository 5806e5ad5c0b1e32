/*
 * Tells the Moxy presenter machinery how to create the consents presenter and inject it into the
 * fragment's consentsPresenter field. The fragment's own field comes first, followed by all fields
 * from BaseFragment's binder, so inherited presenters are bound as well.
 */
package com.obledor.android.dfcumobile.Private.consentsManagement;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConsentsManagerFragment$$PresentersBinder extends PresenterBinder<ConsentsManagerFragment> {

    @Override
    public List<PresenterField<? super ConsentsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ConsentsManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ConsentsPresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class ConsentsPresenterField extends PresenterField<ConsentsManagerFragment> {
        public ConsentsPresenterField() {
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override
        public void bind(ConsentsManagerFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below, which always returns a ConsentsPresenter.
            target.consentsPresenter = (ConsentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConsentsManagerFragment target) {
            // Builds a new presenter each time Moxy asks for one.
            return new ConsentsPresenter();
        }
    }
}
