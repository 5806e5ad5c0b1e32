/*
 * Supplies Moxy with the presenter fields to inject into BelneNexStep1Fragment. The fragment's own
 * field comes first: it creates a CustomerImageManagementPresenter and assigns it to
 * customerImageManagementPresenter. The fields reported by the base fragment's binder follow it.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BelneNexStep1Fragment$$PresentersBinder extends PresenterBinder<BelneNexStep1Fragment> {
    @Override
    public List<PresenterField<? super BelneNexStep1Fragment>> getPresenterFields() {
        List<PresenterField<? super BelneNexStep1Fragment>> list = new ArrayList<>(1);

        list.add(new CustomerImagePresenterField());
        // The base binder's fields are appended after the fragment's own, so presenters declared
        // on BaseFragment are bound as well.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return list;
    }

    public class CustomerImagePresenterField extends PresenterField<BelneNexStep1Fragment> {
        public CustomerImagePresenterField() {
            // The name string matches the fragment field that bind assigns below.
            super("customerImageManagementPresenter", null, CustomerImageManagementPresenter.class);
        }

        @Override
        public void bind(BelneNexStep1Fragment BelneNexStep1Fragment, MvpPresenter presenter) {
            // Writes straight into the field, which works because the field is package-private and
            // this binder is in the same package.
            BelneNexStep1Fragment.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelneNexStep1Fragment BelneNexStep1Fragment) {
            // Builds a new presenter with no constructor arguments and uses no data from the
            // fragment.
            return new CustomerImageManagementPresenter();
        }
    }
}
