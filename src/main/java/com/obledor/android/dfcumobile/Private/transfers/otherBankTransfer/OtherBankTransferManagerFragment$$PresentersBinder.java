/*
 * Supplies the presenter field list that Moxy uses to inject presenters into
 * OtherBankTransferManagerFragment. getPresenterFields returns the field for
 * otherBankTransferPresenter first, followed by every field the base transaction manager binder
 * reports, so the fragment receives its own presenter and the inherited ones. Each field creates a
 * fresh OtherBankTransferPresenter when asked and writes the presenter it is handed into the
 * fragment's package-visible field.
 */
package com.obledor.android.dfcumobile.Private.transfers.otherBankTransfer;

import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OtherBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<OtherBankTransferManagerFragment> {
    @Override
    public List<PresenterField<? super OtherBankTransferManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OtherBankTransferManagerFragment>> presenterFields = new ArrayList(1);
        presenterFields.add(new OtherBankTransferPresenterBinder());
        // Base-class fields are appended after this class's field; without this line the
        // presenters declared in BaseTransactionManagerFragment would stay unset on this fragment.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class OtherBankTransferPresenterBinder extends PresenterField<OtherBankTransferManagerFragment> {
        public OtherBankTransferPresenterBinder() {
            // The tag string matches the fragment field name that bind assigns; the second
            // argument is passed as null.
            super("otherBankTransferPresenter", null, OtherBankTransferPresenter.class);
        }

        @Override
        public void bind(OtherBankTransferManagerFragment fragment, MvpPresenter presenter) {
            // The cast relies on Moxy handing back an OtherBankTransferPresenter for this field,
            // which is the type providePresenter creates.
            fragment.otherBankTransferPresenter = (OtherBankTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OtherBankTransferManagerFragment fragment) {
            return new OtherBankTransferPresenter();
        }
    }

}
