/*
 * Gives Moxy the fingerprint authentication presenter's view state, through which its view calls
 * pass.
 */
package com.obledor.android.core.features.presenters.biometric.fingerprint;

import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FingerprintAuthenticationPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Created anew each time it is asked for.
		return new FingerprintAuthenticationView$$State();
	}
}
