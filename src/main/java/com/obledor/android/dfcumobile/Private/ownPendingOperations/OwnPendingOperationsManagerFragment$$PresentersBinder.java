/*
 * Describes to Moxy the one presenter field that OwnPendingOperationsManagerFragment declares: how
 * to create that presenter and how to put it into the fragment. It then appends the fields
 * described for BaseFragment, so the inherited presenters are bound as well.
 */
package com.obledor.android.dfcumobile.Private.ownPendingOperations;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OwnPendingOperationsManagerFragment$$PresentersBinder extends PresenterBinder<OwnPendingOperationsManagerFragment> {

    public class PendingOperationsPresenterField extends PresenterField<OwnPendingOperationsManagerFragment> {
        public PendingOperationsPresenterField() {
            // The first argument is the tag, which matches the fragment's field name; the null
            // second argument and the class are passed to PresenterField unchanged.
            super("pendingOperationsPresenter", null, PendingOperationsManagementPresenter.class);
        }

        @Override
        public void bind(OwnPendingOperationsManagerFragment target, MvpPresenter presenter) {
            // Writing the field directly works because it is package-private and this binder lives
            // in the fragment's package.
            target.pendingOperationsPresenter = (PendingOperationsManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OwnPendingOperationsManagerFragment target) {
            return new PendingOperationsManagementPresenter();
        }
    }


    @Override
    public List<PresenterField<? super OwnPendingOperationsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OwnPendingOperationsManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PendingOperationsPresenterField());
        // This class's own field comes first, then the base class fields. The initial capacity of
        // 1 does not limit the list, which grows to hold them.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
