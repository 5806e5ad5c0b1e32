/*
 * Provides Moxy with the view state of the presenter that registers a new biometric access code.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RegisterNewBiometricAccessCodePresenter$$ViewStateProvider extends ViewStateProvider {

	/**
	 * The returned state passes recorded view calls on to attached views.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new RegisterNewBiometricAccessCodeView$$State();
	}
}
