/*
 * Supplies ExportDataManagementPresenter's Moxy view state: every getViewState call constructs a
 * fresh ExportDataManagementView$$State, so separate calls never receive the same instance.
 */
package com.obledor.android.core.features.presenters.exportData;

import com.obledor.android.core.features.views.exportData.ExportDataManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExportDataManagementPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ExportDataManagementView$$State();
	}
}
