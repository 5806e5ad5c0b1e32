/*
 * Lets Moxy fill the two presenter fields of RegistrationSecurityQuestionsFragment that carry
 * @InjectPresenter, and also those of BaseFragment. getPresenterFields gives Moxy one
 * PresenterField per presenter. For each one, Moxy gets an instance through providePresenter and
 * writes it into the fragment through bind.
 */
package com.obledor.android.dfcumobile.Public.registration;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class RegistrationSecurityQuestionsFragment$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.dfcumobile.Public.registration.RegistrationSecurityQuestionsFragment> {
    @Override
    public List<PresenterField<? super RegistrationSecurityQuestionsFragment>> getPresenterFields() {
        // Capacity 2 is only a starting size. The list grows when BaseFragment's fields are added,
        // so the fragment's inherited presenters are bound as well.
        List<PresenterField<? super RegistrationSecurityQuestionsFragment>> presenters =
                new ArrayList<>(2);
        presenters.add(new SecurityQuestionsPresenterField());
        presenters.add(new SelectProfilePresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class SecurityQuestionsPresenterField extends PresenterField<RegistrationSecurityQuestionsFragment> {
        public SecurityQuestionsPresenterField() {
            // The tag is the fragment's field name and the second argument is null. The class
            // tells Moxy which presenter type this field holds.
            super("securityQuestionsNoCredentialsPresenter", null, SecurityQuestionsNoCredentialsPresenter.class);
        }

        @Override
        public void bind(RegistrationSecurityQuestionsFragment target, MvpPresenter presenter) {
            // Writes directly into the fragment's field, so that field cannot be private. The cast
            // throws if Moxy passes a presenter of another type.
            target.securityQuestionsNoCredentialsPresenter = (SecurityQuestionsNoCredentialsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationSecurityQuestionsFragment target) {
            // Builds a new presenter with no arguments each time it is called.
            return new SecurityQuestionsNoCredentialsPresenter();
        }
    }

    public class SelectProfilePresenterField extends PresenterField<RegistrationSecurityQuestionsFragment> {
        public SelectProfilePresenterField() {
            // Same pattern as the field above, keyed to the selectProfilePresenter field.
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(RegistrationSecurityQuestionsFragment target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationSecurityQuestionsFragment target) {
            return new SelectProfilePresenter();
        }
    }

}
