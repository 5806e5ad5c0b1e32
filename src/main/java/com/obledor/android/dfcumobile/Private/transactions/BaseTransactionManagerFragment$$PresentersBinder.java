/*
 * Moxy presenter binder for BaseTransactionManagerFragment: it lists the four presenter fields the
 * fragment injects, says how each presenter is built and how it is stored back into the fragment.
 * getPresenterFields returns one PresenterField per injected presenter, followed by the fields
 * reported by the parent BaseFragment binder. Through these field objects the library calls
 * providePresenter to obtain an instance and then bind to assign it. Each providePresenter here
 * builds its presenter with a no-argument constructor and ignores the fragment passed in.
 */
package com.obledor.android.dfcumobile.Private.transactions;

import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetDfcuConfigurationsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NonEditableFieldsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BaseTransactionManagerFragment$$PresentersBinder extends PresenterBinder<BaseTransactionManagerFragment> {
    @Override
    public List<PresenterField<? super BaseTransactionManagerFragment>> getPresenterFields() {
        // A raw List lets field objects typed on this fragment and on its parent sit in one list,
        // and the capacity of 4 covers this class's own fields before the parent's are appended.
        List list = new ArrayList<>(4);
        list.add(new TransactionWorkflowPresenterField());
        list.add(new GetDfcuConfigurationsPresenterField());
        list.add(new JaldeNorPresenterField());
        list.add(new NonEditableFieldsPresenterField());
        // Appending the parent binder's fields makes the base class's presenters injected as well,
        // after the four declared here.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class TransactionWorkflowPresenterField extends PresenterField<BaseTransactionManagerFragment> {
        public TransactionWorkflowPresenterField() {
            // The first argument is the same string as the name of the fragment field that bind
            // assigns.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            // bind can write the fragment's package-private field directly because this binder
            // lives in the same package, and the cast relies on the library handing back the
            // presenter this field's providePresenter created.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment delegateTarget) {
            // A new presenter is created on each call and nothing from the fragment is passed to
            // it.
            return new TransactionWorkflowPresenter();
        }
    }

    public class GetDfcuConfigurationsPresenterField extends PresenterField<BaseTransactionManagerFragment> {
        public GetDfcuConfigurationsPresenterField() {
            super("getDfcuConfigurationsPresenter", null, GetDfcuConfigurationsPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            target.getDfcuConfigurationsPresenter = (GetDfcuConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment delegateTarget) {
            // Same pattern as the workflow field: a fresh, argument-free presenter assigned to
            // getDfcuConfigurationsPresenter.
            return new GetDfcuConfigurationsPresenter();
        }
    }

    public class JaldeNorPresenterField extends PresenterField<BaseTransactionManagerFragment> {
        public JaldeNorPresenterField() {
            super("jaldeNorPresenter", null, JaldeNorPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            target.jaldeNorPresenter = (JaldeNorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment delegateTarget) {
            // Same pattern, creating the presenter later reached through jaldeNorPresenter.
            return new JaldeNorPresenter();
        }
    }

    public class NonEditableFieldsPresenterField extends PresenterField<BaseTransactionManagerFragment> {
        public NonEditableFieldsPresenterField() {
            super("nonEditableFieldsPresenter", null, NonEditableFieldsPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            target.nonEditableFieldsPresenter = (NonEditableFieldsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment delegateTarget) {
            return new NonEditableFieldsPresenter();
        }
    }
}
