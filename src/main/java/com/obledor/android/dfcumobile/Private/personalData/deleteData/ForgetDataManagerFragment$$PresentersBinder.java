/*
 * Tells the Moxy MVP library which presenter fields ForgetDataManagerFragment has, how to create
 * each presenter and how to store it in the fragment. getPresenterFields lists the two forget-data
 * presenter slots and then appends the slots declared for BaseTransactionManagerFragment, so the
 * base class's presenters are bound in the same pass. Each inner field class pairs a field name
 * with a presenter class, supplies a factory that builds a new presenter, and has a bind step that
 * casts the presenter and assigns it to the fragment.
 */
package com.obledor.android.dfcumobile.Private.personalData.deleteData;

import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ForgetDataManagerFragment$$PresentersBinder extends PresenterBinder<ForgetDataManagerFragment> {
    public ForgetDataManagerFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super ForgetDataManagerFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(2);
        presenters.add(new SendToWorkflowPresenterField());
        presenters.add(new GetReasonsPresenterField());
        // The base binder's fields come after this class's two. The initial capacity of 2 is only
        // a hint, and the list grows to hold the extra entries.
        presenters.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class SendToWorkflowPresenterField extends PresenterField<ForgetDataManagerFragment> {
        public SendToWorkflowPresenterField() {
            super("sendToWorkflowPresenter", (String) null, SendToWorkflowPresenter.class);
        }

        @Override
        public void bind(ForgetDataManagerFragment target, MvpPresenter presenter) {
            // The direct field write works because the binder shares the fragment's package and
            // the field is not private. The cast relies on Moxy passing the
            // SendToWorkflowPresenter that this slot provides.
            target.sendToWorkflowPresenter = (SendToWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForgetDataManagerFragment target) {
            return new SendToWorkflowPresenter();
        }
    }

    public class GetReasonsPresenterField extends PresenterField<ForgetDataManagerFragment> {
        public GetReasonsPresenterField() {
            super("getReasonsPresenter", (String) null, GetReasonsPresenter.class);
        }

        @Override
        public void bind(ForgetDataManagerFragment target, MvpPresenter presenter) {
            target.getReasonsPresenter = (GetReasonsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForgetDataManagerFragment target) {
            return new GetReasonsPresenter();
        }
    }
}
