/*
 * Supplies the Moxy binding for the bulk operation fragment's presenters. It lists this fragment's
 * own pending-operations presenter field first, then appends every field from the base transaction
 * fragment's binder so inherited presenters are bound too. Each field creates a new
 * PendingOperationsManagementPresenter and writes it into the fragment's field.
 */
package com.obledor.android.dfcumobile.Private.bulkOperation;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BulkOperationManagerFragment$$PresentersBinder extends PresenterBinder<BulkOperationManagerFragment> {
    @Override
    public List<PresenterField<? super BulkOperationManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base binder's fields
        // are appended below.
        List<PresenterField<? super BulkOperationManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterPendingOperationsField());
        // Without this line the presenters declared in BaseTransactionManagerFragment would never
        // be created or assigned for this subclass.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
public class PresenterPendingOperationsField extends PresenterField<BulkOperationManagerFragment> {
    public PresenterPendingOperationsField() {
        // The tag matches the name of the fragment field that bind writes, and the class is the
        // presenter type that providePresenter returns.
        super("presenterPendingOperations", null, PendingOperationsManagementPresenter.class);
    }

    @Override
    public void bind(BulkOperationManagerFragment target, MvpPresenter presenter)
    {
        // The cast relies on the presenter passed in coming from providePresenter below, which
        // always creates this type.
        target.presenterPendingOperations = (PendingOperationsManagementPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BulkOperationManagerFragment delegated)
    {
        return new PendingOperationsManagementPresenter();
    }
}
}
