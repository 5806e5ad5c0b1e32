/*
 * Tells the Moxy presenter machinery which presenters BiometricSettingsDetailsFragment holds, how
 * to create each one and how to store it in the fragment's field. getPresenterFields returns one
 * PresenterField per presenter, followed by the fields of the base fragment's binder. Moxy then
 * uses each field's providePresenter to build the presenter and its bind to assign it.
 */
package com.obledor.android.dfcumobile.Private.settings.biometrics;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

public class BiometricSettingsDetailsFragment$$PresentersBinder extends moxy.PresenterBinder<BiometricSettingsDetailsFragment> {
  @Override
  public List<moxy.presenter.PresenterField<? super BiometricSettingsDetailsFragment>> getPresenterFields() {
    // Capacity three covers the fragment's own fields; the list grows as needed when the base
    // fragment's fields are appended.
    List<moxy.presenter.PresenterField<? super BiometricSettingsDetailsFragment>> presenters = new ArrayList<>(3);
    presenters.add(new ContentPresenterField());
    presenters.add(new BiometricPresenterField());
    presenters.add(new FingerprintPresenterField());
    // Appended after the fragment's own fields, so presenters declared on BaseFragment are also
    // created and bound for this fragment.
    presenters.addAll(new com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class ContentPresenterField extends moxy.presenter.PresenterField<BiometricSettingsDetailsFragment> {
    public ContentPresenterField() {
      // Each field passes its tag and presenter class to the superclass. bind casts the
      // MvpPresenter it receives to the concrete type before assigning the fragment field, and
      // providePresenter builds a new instance with no arguments.
      super("contentPresenter", null, ContentPresenter.class);
    }

    @Override
    public void bind(BiometricSettingsDetailsFragment target, moxy.MvpPresenter presenter) {
      target.contentPresenter = (ContentPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment delegate) {
      return new ContentPresenter();
    }
  }

  public class BiometricPresenterField extends moxy.presenter.PresenterField<BiometricSettingsDetailsFragment> {
    public BiometricPresenterField() {
      super("biometricSettingsDetailsPresenter", null, BiometricSettingsDetailsPresenter.class);
    }

    @Override
    public void bind(BiometricSettingsDetailsFragment target, moxy.MvpPresenter presenter) {
      target.biometricSettingsDetailsPresenter = (BiometricSettingsDetailsPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment delegate) {
      return new BiometricSettingsDetailsPresenter();
    }
  }

  public class FingerprintPresenterField extends moxy.presenter.PresenterField<BiometricSettingsDetailsFragment> {
    public FingerprintPresenterField() {
      super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);
    }

    @Override
    public void bind(BiometricSettingsDetailsFragment target, moxy.MvpPresenter presenter) {
      target.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment delegate) {
      return new FingerprintAuthenticationPresenter();
    }
  }
}
