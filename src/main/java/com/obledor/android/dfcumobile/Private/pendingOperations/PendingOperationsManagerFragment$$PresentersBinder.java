/*
 * Tells Moxy how to create and inject the presenter of PendingOperationsManagerFragment. The
 * nested field descriptor builds a new PendingOperationsManagementPresenter and assigns it to the
 * fragment's presenterPendingOperations field. getPresenterFields returns that descriptor followed
 * by those of BaseTransactionManagerFragment, so inherited presenters are bound too.
 */
package com.obledor.android.dfcumobile.Private.pendingOperations;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PendingOperationsManagerFragment$$PresentersBinder extends PresenterBinder<PendingOperationsManagerFragment> {

	/**
	 * Describes the one presenter field declared on this fragment; the tag string passed to super
	 * is the same text as the target field's name.
	 */
	public class PendingOperationsPresenterField extends PresenterField<PendingOperationsManagerFragment> {
		public PendingOperationsPresenterField() {
			super("presenterPendingOperations", null, PendingOperationsManagementPresenter.class);
		}

		@Override
		public void bind(PendingOperationsManagerFragment target, MvpPresenter presenter) {
			target.presenterPendingOperations = (PendingOperationsManagementPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(PendingOperationsManagerFragment target) {
			return new PendingOperationsManagementPresenter();
		}
	}

	@Override
	public List<PresenterField<? super PendingOperationsManagerFragment>> getPresenterFields() {
		List<PresenterField<? super PendingOperationsManagerFragment>> list = new ArrayList<>(1);
		list.add(new PendingOperationsPresenterField());
		// The parent binder's fields are appended after this class's own. The list starts with
		// capacity one and grows as they are added.
		list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
		return list;
	}

}
