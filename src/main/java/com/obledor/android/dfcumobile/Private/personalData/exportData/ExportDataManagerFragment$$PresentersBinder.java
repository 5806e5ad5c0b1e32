/*
 * Lets the Moxy MVP library create the ExportDataManagementPresenter for ExportDataManagerFragment
 * and store it in the fragment's exportDataManagementPresenter field. getPresenterFields returns
 * that one slot first and then the slots of BaseTransactionManagerFragment, so the base class's
 * presenters are bound in the same pass.
 */
package com.obledor.android.dfcumobile.Private.personalData.exportData;

import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ExportDataManagerFragment$$PresentersBinder extends PresenterBinder<ExportDataManagerFragment> {
    public ExportDataManagerFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super ExportDataManagerFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new ExportDataManagerFragment$$PresentersBinder.ExportDataManagementPresenterField());
        presenters.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class ExportDataManagementPresenterField extends PresenterField<ExportDataManagerFragment> {
        public ExportDataManagementPresenterField() {
            super("exportDataManagementPresenter", (String) null, ExportDataManagementPresenter.class);
        }

        @Override
        public void bind(ExportDataManagerFragment target, MvpPresenter presenter) {
            // Writes the package-visible field directly. The cast relies on Moxy passing the
            // presenter this slot provides, which is a new instance from providePresenter.
            target.exportDataManagementPresenter = (ExportDataManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExportDataManagerFragment target) {
            return new ExportDataManagementPresenter();
        }
    }
}
