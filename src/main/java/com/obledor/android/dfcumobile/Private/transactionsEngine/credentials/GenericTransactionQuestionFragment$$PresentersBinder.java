/*
 * Moxy binder that registers the two presenter fields of GenericTransactionQuestionFragment, the
 * question-fetch presenter and then the answer-validation presenter, before the fields reported by
 * the BaseFragment binder. Each field object creates its presenter with no arguments and assigns
 * the presenter it receives into the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine.credentials;

import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetSecurityQuestionPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ValidateSecurityQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class GenericTransactionQuestionFragment$$PresentersBinder extends PresenterBinder<GenericTransactionQuestionFragment> {
  @Override
  public List<PresenterField<? super GenericTransactionQuestionFragment>> getPresenterFields() {
    // A capacity of 2 covers the fragment's own fields, and the base fields added below grow the
    // list.
    List<PresenterField<? super GenericTransactionQuestionFragment>> presenters = new ArrayList<>(2);

    presenters.add(new GetSecurityQuestionPresenterField());
    presenters.add(new ValidateSecurityQuestionPresenterField());
    // Base-class fields follow this fragment's two fields.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

    return presenters;
  }

  /**
   * @see GenericTransactionQuestionFragment#getSecurityQuestionPresenter
   */
  public class GetSecurityQuestionPresenterField extends PresenterField<GenericTransactionQuestionFragment> {
    public GetSecurityQuestionPresenterField() {
      super("getSecurityQuestionPresenter", null, GetSecurityQuestionPresenter.class);
    }

    @Override
    public void bind(GenericTransactionQuestionFragment target, MvpPresenter presenter) {
      // Unchecked cast, so the presenter given must be a GetSecurityQuestionPresenter.
      target.getSecurityQuestionPresenter = (GetSecurityQuestionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(GenericTransactionQuestionFragment target) {
      // Returns a fresh instance on each call, and the target is not used.
      return new GetSecurityQuestionPresenter();
    }
  }

  /**
   * @see GenericTransactionQuestionFragment#validateSecurityQuestionPresenter
   */
  public class ValidateSecurityQuestionPresenterField extends PresenterField<GenericTransactionQuestionFragment> {
    public ValidateSecurityQuestionPresenterField() {
      super("validateSecurityQuestionPresenter", null, ValidateSecurityQuestionPresenter.class);
    }

    @Override
    public void bind(GenericTransactionQuestionFragment target, MvpPresenter presenter) {
      // Unchecked cast, so the presenter given must be a ValidateSecurityQuestionPresenter.
      target.validateSecurityQuestionPresenter = (ValidateSecurityQuestionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(GenericTransactionQuestionFragment target) {
      // Returns a fresh instance on each call, and the target is not used.
      return new ValidateSecurityQuestionPresenter();
    }
  }
}
