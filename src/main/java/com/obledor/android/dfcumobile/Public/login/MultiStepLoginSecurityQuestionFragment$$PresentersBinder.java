/*
 * Connects the security question fragment's two @InjectPresenter fields to Moxy.
 * getPresenterFields lists one PresenterField for the answer-validation presenter and one for the
 * question-loading presenter. When Moxy holds no presenter for a field, it calls providePresenter
 * to create one. It then calls bind, which assigns the presenter directly to the fragment's
 * package-private field. The fragment's @InjectPresenter fields and this list must stay in step.
 */
package com.obledor.android.dfcumobile.Public.login;

import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.login.ValidateSecurityQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MultiStepLoginSecurityQuestionFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment> {
    @Override
    public List<PresenterField<? super com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment>> getPresenterFields() {
        // Sized for the two entries below. Each presenter field added to the fragment needs its
        // own entry here.
        List<PresenterField<? super com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment>> presenterFields = new ArrayList<>(2);
        presenterFields.add(new ValidateSecurityQuestionPresenterField());
        presenterFields.add(new UserLoginQuestionsPresenterField());
        return presenterFields;
    }

    public class ValidateSecurityQuestionPresenterField extends PresenterField<com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment> {
        public ValidateSecurityQuestionPresenterField() {
            // The name is the fragment field that bind writes. bind's cast depends on the
            // presenter matching the class given here.
            super("validateSecurityQuestionPresenter", null, ValidateSecurityQuestionPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment target, MvpPresenter presenter) {
            target.validateSecurityQuestionPresenter = (ValidateSecurityQuestionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment target) {
            // Creates a new presenter on each call and ignores the target.
            return new ValidateSecurityQuestionPresenter();
        }
    }

    public class UserLoginQuestionsPresenterField extends PresenterField<com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment> {
        public UserLoginQuestionsPresenterField() {
            // Name and class correspond to the fragment's userLoginQuestionsPresenter field and
            // the cast in bind below.
            super("userLoginQuestionsPresenter", null, UserLoginQuestionsPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment target, MvpPresenter presenter) {
            target.userLoginQuestionsPresenter = (UserLoginQuestionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Public.login.MultiStepLoginSecurityQuestionFragment target) {
            return new UserLoginQuestionsPresenter();
        }
    }
}
