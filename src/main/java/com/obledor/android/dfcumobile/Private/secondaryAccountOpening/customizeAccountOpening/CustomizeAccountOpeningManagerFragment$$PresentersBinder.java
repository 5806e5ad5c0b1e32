/*
 * Tells the Moxy library which presenter fields the account-opening manager fragment holds and how
 * to fill them. The returned list puts this fragment's own presenter field first and then appends
 * the fields listed by the base transaction manager's binder, so presenters declared in both the
 * subclass and its parent get bound.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.customizeAccountOpening;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomizeAccountOpeningPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeAccountOpeningManagerFragment$$PresentersBinder extends PresenterBinder<CustomizeAccountOpeningManagerFragment> {
    @SuppressWarnings("unchecked")
    @Override
    public List<PresenterField<? super CustomizeAccountOpeningManagerFragment>> getPresenterFields() {
        List<PresenterField<? super CustomizeAccountOpeningManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new CustomizePresenterField());
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class CustomizePresenterField extends PresenterField<CustomizeAccountOpeningManagerFragment> {
        public CustomizePresenterField() {
            super("customizeAccountOpeningPresenter", null, CustomizeAccountOpeningPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountOpeningManagerFragment target, MvpPresenter presenter) {
            // The cast is unchecked; it holds because Moxy passes back the instance that
            // providePresenter created for this field.
            target.customizeAccountOpeningPresenter = (CustomizeAccountOpeningPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountOpeningManagerFragment delegated) {
            // A new presenter is built with no input from the fragment, so nothing from the
            // fragment's state reaches it here.
            return new CustomizeAccountOpeningPresenter();
        }
    }
}
