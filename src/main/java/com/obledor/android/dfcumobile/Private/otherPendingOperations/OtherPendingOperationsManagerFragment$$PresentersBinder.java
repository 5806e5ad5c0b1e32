/*
 * Wires three presenters into OtherPendingOperationsManagerFragment. Each field descriptor creates
 * its presenter in providePresenter and assigns it to the matching fragment field in bind.
 * getPresenterFields lists these three and then appends every field reported by
 * BaseTransactionManagerFragment's binder, so the superclass presenters are bound on the same
 * fragment as well.
 */
package com.obledor.android.dfcumobile.Private.otherPendingOperations;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ChangeExternalApprovalStatusPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExternalApprovalPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExternalCancelRequestsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OtherPendingOperationsManagerFragment$$PresentersBinder extends PresenterBinder<OtherPendingOperationsManagerFragment> {
    @Override
    public List<PresenterField<? super OtherPendingOperationsManagerFragment>> getPresenterFields() {
        // The initial capacity of 3 covers only this class's own fields; the list grows when the
        // inherited fields are appended.
        List<PresenterField<? super OtherPendingOperationsManagerFragment>> presenters = new ArrayList<PresenterField<? super OtherPendingOperationsManagerFragment>>(3);
        presenters.add(new ExternalApprovalPresenterField());
        presenters.add(new ChangeExternalApprovalStatusPresenterField());
        presenters.add(new ExternalCancelRequestsPresenterField());
        // Appended after the subclass fields. The inherited descriptors accept any
        // BaseTransactionManagerFragment, which this fragment is, so they fit this list's element
        // type.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ExternalApprovalPresenterField extends PresenterField<OtherPendingOperationsManagerFragment> {
        public ExternalApprovalPresenterField() {
            // The tag equals the name of the target field; the other two descriptors follow the
            // same pattern.
            super("externalApprovalPresenter", null, ExternalApprovalPresenter.class);
        }

        @Override
        public void bind(OtherPendingOperationsManagerFragment target, MvpPresenter presenter) {
            // Direct writes like this one need each target field to be visible from this package.
            target.externalApprovalPresenter = (ExternalApprovalPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OtherPendingOperationsManagerFragment target) {
            return new ExternalApprovalPresenter();
        }
    }

    public class ChangeExternalApprovalStatusPresenterField extends PresenterField<OtherPendingOperationsManagerFragment> {
        public ChangeExternalApprovalStatusPresenterField() {
            super("changeExternalApprovalStatusPresenter", null, ChangeExternalApprovalStatusPresenter.class);
        }

        @Override
        public void bind(OtherPendingOperationsManagerFragment target, MvpPresenter presenter) {
            target.changeExternalApprovalStatusPresenter = (ChangeExternalApprovalStatusPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OtherPendingOperationsManagerFragment target) {
            // A new presenter is created each time one is requested for this tag.
            return new ChangeExternalApprovalStatusPresenter();
        }
    }

    public class ExternalCancelRequestsPresenterField extends PresenterField<OtherPendingOperationsManagerFragment> {
        public ExternalCancelRequestsPresenterField() {
            super("externalCancelRequestsPresenter", null, ExternalCancelRequestsPresenter.class);
        }

        @Override
        public void bind(OtherPendingOperationsManagerFragment target, MvpPresenter presenter) {
            target.externalCancelRequestsPresenter = (ExternalCancelRequestsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OtherPendingOperationsManagerFragment target) {
            // Like the other two descriptors, this one builds the presenter with its no-argument
            // constructor.
            return new ExternalCancelRequestsPresenter();
        }
    }

}
