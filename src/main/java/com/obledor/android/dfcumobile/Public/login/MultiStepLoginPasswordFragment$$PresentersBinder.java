/*
 * Connects the password fragment's two @InjectPresenter fields to Moxy's presenter handling.
 * getPresenterFields gives Moxy one PresenterField per field. For each field, Moxy gets a
 * presenter from providePresenter when it holds none for that field, then passes it to bind. bind
 * writes the presenter straight into the fragment, so those fields cannot be made private without
 * breaking this class.
 */
package com.obledor.android.dfcumobile.Public.login;

import com.obledor.android.core.features.presenters.login.MultiStepLoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MultiStepLoginPasswordFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment> {
    @Override
    public List<PresenterField<? super com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment>> getPresenterFields() {
        // Capacity 2 matches the two entries added below. A new @InjectPresenter field in the
        // fragment needs its own entry here as well.
        List<PresenterField<? super com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment>> presenterFields = new ArrayList<>(2);
        presenterFields.add(new PasswordPresenterField());
        presenterFields.add(new SelectProfilePresenterField());
        return presenterFields;
    }

    public class PasswordPresenterField extends PresenterField<com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment> {
        public PasswordPresenterField() {
            // The string is the name of the fragment field that bind fills. The cast in bind
            // relies on the presenter being of the class passed here.
            super("multiStepLoginPresenter", null, MultiStepLoginPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment target, MvpPresenter presenter) {
            target.multiStepLoginPresenter = (MultiStepLoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment target) {
            // Builds a new presenter on each call and does not read the target.
            return new MultiStepLoginPresenter();
        }
    }

    public class SelectProfilePresenterField extends PresenterField<com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment> {
        public SelectProfilePresenterField() {
            // Same pattern as the field above: the name matches the fragment's
            // selectProfilePresenter field, and the class matches the cast in bind.
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Public.login.MultiStepLoginPasswordFragment target) {
            return new SelectProfilePresenter();
        }
    }
}
