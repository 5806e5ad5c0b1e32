/*
 * Tells the Moxy framework which presenters to create and inject into
 * JaldeNorSubscriptionManagerFragment. getPresenterFields builds the full list: one PresenterField
 * for each of the fragment's own presenter fields, followed by every field that the
 * BaseTransactionManagerFragment binder reports. That way presenters declared in the parent class
 * are injected too. Each field object pairs a tag and a presenter class with providePresenter,
 * which builds a new instance, and bind, which casts that instance and writes it into the
 * fragment's matching field.
 */
package com.obledor.android.dfcumobile.Private.jaldeNor;

public class JaldeNorSubscriptionManagerFragment$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment> {
    public JaldeNorSubscriptionManagerFragment$$PresentersBinder() {
    }




    @Override
    public java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment>> getPresenterFields() {
        // Capacity 3 matches the fragment's own presenter fields. The parent's entries are
        // appended afterwards, so the list grows past that capacity as needed.
        java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment>> presenters = new java.util.ArrayList<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment>>(3);
        
        // The fragment's own fields are added before the parent's, so the returned list holds
        // these three at indices 0 to 2.
        presenters.add(new com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment$$PresentersBinder.TfRegisterCodePresenterField());
        presenters.add(new com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment$$PresentersBinder.ContentPresenterField());
        presenters.add(new com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment$$PresentersBinder.TfRefreshRegisterCodePresenterField());
        // A new parent binder is created only to read its field list. Those fields are typed for
        // the parent class, and the `? super` bound on this list lets it accept them.
        java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment>> presentersFromParent0 = new com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields();
        for(moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment> field : presentersFromParent0) {
            presenters.add(field);
        }
        return presenters;
    }

    public class TfRegisterCodePresenterField extends moxy.presenter.PresenterField<com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment> {
        public TfRegisterCodePresenterField() {
            // The tag string and the class tie this entry to tfRegisterCodePresenter, so bind
            // below must write the same field that the tag names.
            super("tfRegisterCodePresenter", null, com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRegisterCodePresenter.class);
        }


        @Override
        public void bind(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target, moxy.MvpPresenter presenter) {
            // The fragment declares this field without an access modifier, and this binder sits in
            // the same package, so it can assign the field directly.
            target.tfRegisterCodePresenter = (com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRegisterCodePresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target) {
            // Uses the no-argument constructor and ignores the target, so the presenter receives
            // no fragment state when it is created.
            return new com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRegisterCodePresenter();

        }
    }

    public class ContentPresenterField extends moxy.presenter.PresenterField<com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment> {
        public ContentPresenterField() {
            // Follows the same pattern as the other fields, but for contentPresenter, which the
            // fragment uses to load the terms content.
            super("contentPresenter", null, com.obledor.android.core.features.presenters.contents.ContentPresenter.class);
        }


        @Override
        public void bind(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target, moxy.MvpPresenter presenter) {
            target.contentPresenter = (com.obledor.android.core.features.presenters.contents.ContentPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target) {
            return new com.obledor.android.core.features.presenters.contents.ContentPresenter();

        }
    }

    public class TfRefreshRegisterCodePresenterField extends moxy.presenter.PresenterField<com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment> {
        public TfRefreshRegisterCodePresenterField() {
            super("tfRefreshRegisterCodePresenter", null, com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRefreshRegisterCodePresenter.class);
        }


        @Override
        public void bind(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target, moxy.MvpPresenter presenter) {
            // Writes the presenter that the fragment's refreshRegisterCode method calls into.
            target.tfRefreshRegisterCodePresenter = (com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRefreshRegisterCodePresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment target) {
            return new com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRefreshRegisterCodePresenter();

        }
    }

}
