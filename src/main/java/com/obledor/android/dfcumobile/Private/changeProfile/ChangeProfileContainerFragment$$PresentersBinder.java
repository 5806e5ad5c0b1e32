/*
 * Moxy presenter binder for ChangeProfileContainerFragment. It describes the one presenter field
 * the fragment declares, how to create its SelectProfilePresenter and how to assign it. It then
 * chains the fields declared by BaseFragment, so both class levels get their presenters.
 */
package com.obledor.android.dfcumobile.Private.changeProfile;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class ChangeProfileContainerFragment$$PresentersBinder extends PresenterBinder<ChangeProfileContainerFragment> {
    @Override
    public List<PresenterField<? super ChangeProfileContainerFragment>> getPresenterFields() {
        List<PresenterField<? super ChangeProfileContainerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new SelectProfilePresenterField());
        // This class's own field comes before the base class fields; the list grows past its
        // initial capacity of one when they are added.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class SelectProfilePresenterField extends PresenterField<ChangeProfileContainerFragment> {
        public SelectProfilePresenterField() {
            // The tag is the name of the annotated field; the second argument is passed as null.
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(ChangeProfileContainerFragment target, MvpPresenter presenter) {
            // Writes straight to the field, so selectProfilePresenter in the fragment must not be
            // private.
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeProfileContainerFragment delegated) {
            // Builds a presenter with no arguments; the fragment passed in is not used.
            return new SelectProfilePresenter();
        }
    }

}
