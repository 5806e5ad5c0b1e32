/*
 * Tells Moxy how to create and attach the single DefineSecurityQuestionsPresenter that
 * ChangeSecurityQuestionsManagerFragment declares. It then appends the base transaction manager's
 * presenter fields, so the inherited presenters are bound on the same fragment. The field object
 * names its target field, and providePresenter builds a fresh presenter. bind casts the instance
 * Moxy returns and stores it in the fragment's package-private field.
 */
package com.obledor.android.dfcumobile.Private.settings.securityQuestions;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeSecurityQuestionsManagerFragment$$PresentersBinder extends PresenterBinder<ChangeSecurityQuestionsManagerFragment> {
    @Override
    public List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new DefineSecurityQuestionsPresenterField());
        // Without this line, the inherited presenter fields would not be part of this binder's
        // list.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class DefineSecurityQuestionsPresenterField extends PresenterField<ChangeSecurityQuestionsManagerFragment> {
        public DefineSecurityQuestionsPresenterField() {
            // The name "presenter" must match the fragment field that bind assigns.
            super("presenter", null, DefineSecurityQuestionsPresenter.class);
        }

        @Override
        public void bind(ChangeSecurityQuestionsManagerFragment target, MvpPresenter presenter) {
            target.presenter = (DefineSecurityQuestionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeSecurityQuestionsManagerFragment target) {
            return new DefineSecurityQuestionsPresenter();
        }
    }
}
