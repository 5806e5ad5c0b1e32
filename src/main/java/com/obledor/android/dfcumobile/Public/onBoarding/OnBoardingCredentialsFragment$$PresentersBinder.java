/*
 * Registers with Moxy the one presenter the credentials onboarding fragment declares, the alias
 * availability presenter, followed by every presenter field of the base fragment binder. The inner
 * field class builds a new presenter in providePresenter. In bind it stores the presenter Moxy
 * supplies in the fragment's aliasAvailablePresenter field, which the fragment uses to check
 * usernames.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.onBoarding.AliasAvailablePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingCredentialsFragment$$PresentersBinder extends PresenterBinder<OnBoardingCredentialsFragment> {
    @Override
    public List<PresenterField<? super OnBoardingCredentialsFragment>> getPresenterFields() {
        List<PresenterField<? super OnBoardingCredentialsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new AliasAvailablePresenterField());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class AliasAvailablePresenterField extends PresenterField<OnBoardingCredentialsFragment> {
        public AliasAvailablePresenterField() {
            super("aliasAvailablePresenter", null, AliasAvailablePresenter.class);
        }

        @Override
        public void bind(@NonNull OnBoardingCredentialsFragment target, @NonNull MvpPresenter presenter) {
            // This assignment is how the fragment's aliasAvailablePresenter gets its value; the
            // fragment has no code that sets it itself.
            target.aliasAvailablePresenter = (AliasAvailablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull OnBoardingCredentialsFragment target) {
            return new AliasAvailablePresenter();
        }
    }
}
