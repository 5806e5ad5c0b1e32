/*
 * Lets the Moxy library create the four presenters that PasswordRecoveryManagerFragment declares,
 * along with those declared by BaseFragment, and attach them to the fragment. getPresenterFields
 * returns one field descriptor per presenter. For each descriptor, providePresenter builds an
 * instance and bind stores the presenter it is handed in the fragment's package-visible field.
 * Those fragment fields must stay non-private and keep these names and types, or the assignments
 * here will not compile.
 */
package com.obledor.android.dfcumobile.Public.passwordRecovery;

import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorGetRequirementPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

// Binds the @InjectPresenter fields of PasswordRecoveryManagerFragment
public class PasswordRecoveryManagerFragment$$PresentersBinder extends moxy.PresenterBinder<PasswordRecoveryManagerFragment> {
  @Override
  public List<moxy.presenter.PresenterField<? super PasswordRecoveryManagerFragment>> getPresenterFields() {
    // The capacity of 4 covers only this class's own fields; the list grows when the base fields
    // are appended.
    List<moxy.presenter.PresenterField<? super PasswordRecoveryManagerFragment>> presenters = new ArrayList<>(4);

    presenters.add(new RecoveryPresenterField());
    presenters.add(new LoginQuestionsPresenterField());
    presenters.add(new JaldeNorGetRequirementPresenterField());
    presenters.add(new JaldeNorPresenterField());
    // Base-class presenters come from BaseFragment's own binder and are listed after this class's
    // four.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class RecoveryPresenterField extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
    public RecoveryPresenterField() {
      // The first argument is the tag, equal to the field's name; the same pattern repeats in the
      // three classes below.
      super("recoveryPresenter", null, PasswordRecoveryPresenter.class);
    }

    @Override
    public void bind(PasswordRecoveryManagerFragment target, MvpPresenter presenter) {
      // The cast assumes the presenter handed in is of the class given to the constructor above.
      target.recoveryPresenter = (PasswordRecoveryPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
      // Nothing is taken from the fragment, so each presenter is built with its default
      // constructor.
      return new PasswordRecoveryPresenter();
    }
  }

  public class LoginQuestionsPresenterField extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
    public LoginQuestionsPresenterField() {
      super("loginQuestionsPresenter", null, UserLoginQuestionsPresenter.class);
    }

    @Override
    public void bind(PasswordRecoveryManagerFragment target, MvpPresenter presenter) {
      target.loginQuestionsPresenter = (UserLoginQuestionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
      return new UserLoginQuestionsPresenter();
    }
  }

  public class JaldeNorGetRequirementPresenterField extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
    public JaldeNorGetRequirementPresenterField() {
      super("jaldeNorGetRequirementPresenter", null, JaldeNorGetRequirementPresenter.class);
    }

    @Override
    public void bind(PasswordRecoveryManagerFragment target, MvpPresenter presenter) {
      target.jaldeNorGetRequirementPresenter = (JaldeNorGetRequirementPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
      return new JaldeNorGetRequirementPresenter();
    }
  }

  public class JaldeNorPresenterField extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
    public JaldeNorPresenterField() {
      super("jaldeNorPresenter", null, JaldeNorPresenter.class);
    }

    @Override
    public void bind(PasswordRecoveryManagerFragment target, MvpPresenter presenter) {
      target.jaldeNorPresenter = (JaldeNorPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
      return new JaldeNorPresenter();
    }
  }
}
