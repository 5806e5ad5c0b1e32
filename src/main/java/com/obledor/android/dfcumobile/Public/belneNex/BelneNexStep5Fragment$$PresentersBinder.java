/*
 * Tells Moxy which presenters BelneNexStep5Fragment needs. It lists one field that creates a
 * CustomerImageManagementPresenter and stores it in the fragment's
 * customerImageManagementPresenter. It then adds every field that BaseFragment's binder reports,
 * so presenters declared in the base class are bound too.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BelneNexStep5Fragment$$PresentersBinder extends PresenterBinder<BelneNexStep5Fragment> {

    @Override
    public List<PresenterField<? super BelneNexStep5Fragment>> getPresenterFields() {
        // Capacity 1 is only a starting size, and addAll grows the list to hold the base fields.
        List list = new ArrayList(1);
        list.add(new CustomerImageManagementPresenterField());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CustomerImageManagementPresenterField extends PresenterField<BelneNexStep5Fragment> {

        public CustomerImageManagementPresenterField() {
            super("customerImageManagementPresenter", null, CustomerImageManagementPresenter.class);
        }

        @Override
        public void bind(BelneNexStep5Fragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes back the presenter that providePresenter created for
            // this field.
            target.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelneNexStep5Fragment target) {
            return new CustomerImageManagementPresenter();
        }
    }
}
