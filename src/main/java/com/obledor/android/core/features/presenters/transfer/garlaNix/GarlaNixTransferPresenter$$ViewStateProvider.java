/*
 * Supplies Moxy with the view state of GarlaNixTransferPresenter, through which commands for the
 * GarlaNix transfer view are recorded.
 */
package com.obledor.android.core.features.presenters.transfer.garlaNix;

import com.obledor.android.core.features.views.transfer.garlaNix.GarlaNixTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GarlaNixTransferPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GarlaNixTransferView$$State();
	}
}
