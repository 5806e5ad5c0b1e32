/*
 * Tells the Moxy MVP library which presenters the scheduled-orders fragment holds, how to create
 * each one and how to store it on the fragment. getPresenterFields returns three field descriptors
 * for this fragment, followed by the descriptors from BaseFragment's binder. Each descriptor gives
 * a tag equal to the field it fills. Its providePresenter builds a fresh presenter with no
 * arguments, and its bind casts that presenter and writes it into the fragment's package-visible
 * field.
 */
package com.obledor.android.dfcumobile.Private.transfers.scheduledOrders;

import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.presenters.scheduled.ScheduledOrdersPresenter;
import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ScheduledOrdersFragment$$PresentersBinder extends PresenterBinder<ScheduledOrdersFragment> {

    @Override
    public List<PresenterField<? super ScheduledOrdersFragment>> getPresenterFields() {
        // The capacity of 3 covers only this fragment's own fields; the list grows when the base
        // fields are appended.
        List<PresenterField<? super ScheduledOrdersFragment>> presenters = new ArrayList<>(3);

        presenters.add(new ScheduledOrdersPresenterField());
        presenters.add(new TransfersPeriodicitiesPresenterField());
        presenters.add(new OperationDetailPresenterField());
        // The base fragment's presenter fields come after this fragment's own three, so each
        // target field is covered by exactly one of these descriptors.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ScheduledOrdersPresenterField extends PresenterField<ScheduledOrdersFragment> {

        public ScheduledOrdersPresenterField() {
            super("scheduledOrdersPresenter", null, ScheduledOrdersPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, MvpPresenter presenter) {
            // The cast holds only because providePresenter below returns a
            // ScheduledOrdersPresenter for this same tag.
            target.scheduledOrdersPresenter = (ScheduledOrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledOrdersFragment delegateTarget) {
            return new ScheduledOrdersPresenter();
        }
    }

    public class TransfersPeriodicitiesPresenterField extends PresenterField<ScheduledOrdersFragment> {

        public TransfersPeriodicitiesPresenterField() {
            super("transfersPeriodicitiesPresenter", null, TransfersPeriodicitiesPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, MvpPresenter presenter) {
            // The cast matches the TransfersPeriodicitiesPresenter that providePresenter returns
            // for this tag.
            target.transfersPeriodicitiesPresenter = (TransfersPeriodicitiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledOrdersFragment delegateTarget) {
            return new TransfersPeriodicitiesPresenter();
        }
    }

    public class OperationDetailPresenterField extends PresenterField<ScheduledOrdersFragment> {

        public OperationDetailPresenterField() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, MvpPresenter presenter) {
            // The cast matches the OperationDetailPresenter that providePresenter returns for this
            // tag.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledOrdersFragment delegateTarget) {
            return new OperationDetailPresenter();
        }
    }
}
