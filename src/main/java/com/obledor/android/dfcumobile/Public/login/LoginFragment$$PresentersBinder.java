/*
 * Tells the Moxy presenter library which presenters LoginFragment holds and how to fill them.
 * getPresenterFields returns one PresenterField for each of the fragment's five presenters,
 * followed by the fields that BaseFragment's binder reports. Each field builds its presenter in
 * providePresenter and writes the instance into the matching fragment field in bind. The fragment
 * declares those fields without an access modifier, so this same-package class can assign them
 * directly.
 */
package com.obledor.android.dfcumobile.Public.login;

import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.login.CheckUserSecurityQuestionStatusPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginFragment$$PresentersBinder extends PresenterBinder<LoginFragment> {

    @Override
    public List<PresenterField<? super LoginFragment>> getPresenterFields() {
        // The capacity of 5 matches the fragment's own presenter fields. The list grows past it
        // when the base fragment's fields are appended below.
        List<PresenterField<? super LoginFragment>> presenters = new ArrayList<>(5);

        presenters.add(new LoginPresenterField());
        presenters.add(new FingerprintPresenterField());
        presenters.add(new ContentGroupPresenterField());
        presenters.add(new CheckSecurityQuestionPresenterField());
        presenters.add(new SelectProfilePresenterField());
        // The base fragment's fields come after the fragment's own, so the list also covers
        // presenters declared in the superclass. A new base binder is created on every call.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * The string passed to super matches the fragment field that bind fills, the second argument
     * is null, and the third is the presenter class.
     */
    public class LoginPresenterField extends PresenterField<LoginFragment> {
        public LoginPresenterField() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginFragment loginFragment, MvpPresenter loginPresenter) {
            loginFragment.loginPresenter = (LoginPresenter) loginPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegateAdapter) {
            return new LoginPresenter();
        }
    }

    /**
     * Follows the same pattern as LoginPresenterField, filling fingerprintAuthenticationPresenter.
     */
    public class FingerprintPresenterField extends PresenterField<LoginFragment> {
        public FingerprintPresenterField() {
            super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);
        }

        @Override
        public void bind(LoginFragment loginFragment, MvpPresenter loginPresenter) {
            loginFragment.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter) loginPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegateAdapter) {
            return new FingerprintAuthenticationPresenter();
        }
    }

    public class ContentGroupPresenterField extends PresenterField<LoginFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(LoginFragment loginFragment, MvpPresenter loginPresenter) {
            loginFragment.contentGroupPresenter = (ContentGroupPresenter) loginPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegateAdapter) {
            return new ContentGroupPresenter();
        }
    }

    public class CheckSecurityQuestionPresenterField extends PresenterField<LoginFragment> {
        public CheckSecurityQuestionPresenterField() {
            super("checkUserSecurityQuestionStatusPresenter", null, CheckUserSecurityQuestionStatusPresenter.class);
        }

        @Override
        public void bind(LoginFragment loginFragment, MvpPresenter loginPresenter) {
            loginFragment.checkUserSecurityQuestionStatusPresenter = (CheckUserSecurityQuestionStatusPresenter) loginPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegateAdapter) {
            return new CheckUserSecurityQuestionStatusPresenter();
        }
    }

    /**
     * Follows the same pattern as the other fields, filling selectProfilePresenter, which the
     * fragment uses to pick the session profile after login.
     */
    public class SelectProfilePresenterField extends PresenterField<LoginFragment> {
        public SelectProfilePresenterField() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(LoginFragment loginFragment, MvpPresenter loginPresenter) {
            loginFragment.selectProfilePresenter = (SelectProfilePresenter) loginPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegateAdapter) {
            return new SelectProfilePresenter();
        }
    }
}
