/*
 * Tells Moxy how to create and inject the presenter of ConsentsManagementPersonalManagerFragment.
 * The nested field descriptor builds a new UserConsentsPresenter and stores it in the fragment's
 * userConsentsPresenter field. getPresenterFields returns it followed by the fields of
 * BaseFragment's binder.
 */
package com.obledor.android.dfcumobile.Private.personalData.consentsManagement;

import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConsentsManagementPersonalManagerFragment$$PresentersBinder extends PresenterBinder<ConsentsManagementPersonalManagerFragment> {

	public class UserConsentsPresenterField extends PresenterField<ConsentsManagementPersonalManagerFragment> {
		public UserConsentsPresenterField() {
			super("userConsentsPresenter", null, UserConsentsPresenter.class);
		}

		@Override
		public void bind(ConsentsManagementPersonalManagerFragment target, MvpPresenter presenter) {
			target.userConsentsPresenter = (UserConsentsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ConsentsManagementPersonalManagerFragment target) {
			return new UserConsentsPresenter();
		}
	}

	@Override
	public List<PresenterField<? super ConsentsManagementPersonalManagerFragment>> getPresenterFields() {

		List<PresenterField<? super ConsentsManagementPersonalManagerFragment>> list = new ArrayList<>(1);
		list.add(new UserConsentsPresenterField());
		// The parent binder's fields come after this class's own, so presenters declared on
		// BaseFragment are also created and bound.
		list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
		return list;
	}

}
