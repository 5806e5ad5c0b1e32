/*
 * Tells Moxy how to create and attach the two presenters that EmailSmsManagerFragment declares
 * with @InjectPresenter. getPresenterFields returns one field object for each presenter and then
 * appends the base transaction manager's fields, so the inherited presenters are bound on the same
 * fragment. Each field object names its target field and builds a fresh presenter in
 * providePresenter. bind casts the instance Moxy hands back and stores it directly in the
 * fragment's package-private field, which is why those fields cannot be private.
 */
package com.obledor.android.dfcumobile.Private.settings.emailSms;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.EmailSubscriptionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EmailSmsManagerFragment$$PresentersBinder extends PresenterBinder<EmailSmsManagerFragment> {
    @Override
    public List<PresenterField<? super EmailSmsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super EmailSmsManagerFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ContentPresenterField());
        presenters.add(new EmailSubscriptionPresenterField());
        // Appending the base binder's list lets one binder cover the whole class hierarchy, with
        // this class's own fields listed first.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContentPresenterField extends PresenterField<EmailSmsManagerFragment> {
        public ContentPresenterField() {
            // The first argument has to match the fragment field that bind assigns, here
            // contentPresenter.
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(EmailSmsManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EmailSmsManagerFragment target) {
            return new ContentPresenter();
        }
    }

    public class EmailSubscriptionPresenterField extends PresenterField<EmailSmsManagerFragment> {
        public EmailSubscriptionPresenterField() {
            // Registered under the name "presenter", matching the field that bind writes below.
            super("presenter", null, EmailSubscriptionPresenter.class);
        }

        @Override
        public void bind(EmailSmsManagerFragment target, MvpPresenter presenter) {
            target.presenter = (EmailSubscriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EmailSmsManagerFragment target) {
            return new EmailSubscriptionPresenter();
        }
    }
}
