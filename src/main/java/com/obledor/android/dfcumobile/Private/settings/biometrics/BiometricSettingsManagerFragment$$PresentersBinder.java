/*
 * Supplies Moxy with the presenter fields of BiometricSettingsManagerFragment. The fragment's own
 * entry comes first, followed by every entry that BaseFragment's binder returns. The nested field
 * class creates a fresh BiometricSettingsManagerPresenter and assigns it into the fragment.
 */
package com.obledor.android.dfcumobile.Private.settings.biometrics;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BiometricSettingsManagerFragment$$PresentersBinder extends PresenterBinder<BiometricSettingsManagerFragment> {
    @Override
    public List<PresenterField<? super BiometricSettingsManagerFragment>> getPresenterFields() {
        // The initial capacity of 1 covers only this class's entry; addAll grows the list for the
        // inherited fields.
        List<PresenterField<? super BiometricSettingsManagerFragment>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }


    public class PresenterFieldBinder extends PresenterField<BiometricSettingsManagerFragment> {
        public PresenterFieldBinder() {
            super("biometricSettingsManagerPresenter", null, BiometricSettingsManagerPresenter.class);
        }


        @Override
        public void bind(BiometricSettingsManagerFragment target, MvpPresenter presenter) {
            // The fragment's field is package-private, which is what lets this binder in the same
            // package assign it directly.
            target.biometricSettingsManagerPresenter = (BiometricSettingsManagerPresenter)presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsManagerFragment target) {
            // Each call builds a new presenter; whether one is reused across recreation is left to
            // Moxy.
            return new BiometricSettingsManagerPresenter();
        }
    }
}
