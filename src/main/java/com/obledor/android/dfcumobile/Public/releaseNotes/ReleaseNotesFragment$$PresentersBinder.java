/*
 * Lets Moxy find and fill the fragment's presenter field. getPresenterFields returns a descriptor
 * that builds a new ReleaseNotesPresenter and assigns it to target.presenter, followed by the
 * descriptors from BaseFragment's binder, so presenters declared on the base class are bound as
 * well.
 */
package com.obledor.android.dfcumobile.Public.releaseNotes;

import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ReleaseNotesFragment$$PresentersBinder extends PresenterBinder<ReleaseNotesFragment> {

    public class ReleaseNotesPresenterField extends PresenterField<ReleaseNotesFragment> {
        public ReleaseNotesPresenterField() {
            super("presenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(ReleaseNotesFragment target, MvpPresenter presenter) {
            // The field is package-private in the fragment, which lets this class in the same
            // package assign it directly.
            target.presenter = (ReleaseNotesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReleaseNotesFragment delegate) {
            return new ReleaseNotesPresenter();
        }
    }


    @Override
    public List<PresenterField<? super ReleaseNotesFragment>> getPresenterFields() {
        List<PresenterField<? super ReleaseNotesFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ReleaseNotesPresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;

    }
}
