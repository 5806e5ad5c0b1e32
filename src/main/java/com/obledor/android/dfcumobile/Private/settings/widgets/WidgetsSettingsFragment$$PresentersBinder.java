/*
 * Tells the MVP library how to build and attach the three presenters that WidgetsSettingsFragment
 * declares with @InjectPresenter. getPresenterFields lists one PresenterField per presenter and
 * then appends BaseFragment's fields, so the inherited presenters are handled for the same
 * fragment. For each field, providePresenter creates a new instance and bind writes the instance
 * it is given into the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class WidgetsSettingsFragment$$PresentersBinder extends PresenterBinder<WidgetsSettingsFragment> {

    @Override
    public List<PresenterField<? super WidgetsSettingsFragment>> getPresenterFields() {
        // The capacity covers only the three local fields; the list grows when BaseFragment's
        // fields are added.
        List<PresenterField<? super WidgetsSettingsFragment>> presenters = new ArrayList<>(3);
        presenters.add(new PreLoginWidgetsField());
        presenters.add(new RegisterBiometricField());
        presenters.add(new DeleteBiometricField());
        // Superclass fields come after the local ones and are bound to this same fragment
        // instance.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class PreLoginWidgetsField extends PresenterField<WidgetsSettingsFragment> {
        public PreLoginWidgetsField() {
            // The tag is the same string as the name of the field that bind assigns; the second
            // argument is passed as null.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            // Assigns the package-private field directly, which works because this binder is
            // declared in the fragment's own package.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment target) {
            // Takes no constructor arguments, and the target fragment is not read.
            return new PreLoginWidgetsPresenter();
        }
    }

    public class RegisterBiometricField extends PresenterField<WidgetsSettingsFragment> {
        public RegisterBiometricField() {
            super("registerNewBiometricAccessCodePresenter", null, RegisterNewBiometricAccessCodePresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            target.registerNewBiometricAccessCodePresenter = (RegisterNewBiometricAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment target) {
            return new RegisterNewBiometricAccessCodePresenter();
        }
    }

    public class DeleteBiometricField extends PresenterField<WidgetsSettingsFragment> {
        public DeleteBiometricField() {
            super("deleteBiometricAccessCodePresenter", null, DeleteBiometricAccessCodePresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            target.deleteBiometricAccessCodePresenter = (DeleteBiometricAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment target) {
            return new DeleteBiometricAccessCodePresenter();
        }
    }
}
