/*
 * Provides PDFDocumentsPresenter's Moxy view state; every getViewState call creates a separate
 * PDFDocumentsView$$State, and the provider keeps no fields.
 */
package com.obledor.android.core.features.presenters.pdf;

import com.obledor.android.core.features.views.pdf.PDFDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PDFDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new PDFDocumentsView$$State();
	}
}
