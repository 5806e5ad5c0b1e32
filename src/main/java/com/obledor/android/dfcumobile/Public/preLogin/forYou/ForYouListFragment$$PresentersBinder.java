/*
 * Lets the Moxy library build and inject the presenters of the For You list fragment.
 * getPresenterFields returns one descriptor for the content group presenter, followed by the
 * descriptors that the base fragment's binder declares. Each descriptor builds a fresh presenter
 * and assigns it into the fragment's field.
 */
package com.obledor.android.dfcumobile.Public.preLogin.forYou;

public class ForYouListFragment$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment> {

    @Override
    public java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment>> getPresenterFields() {
        // Capacity 1 covers only this fragment's own field, and the list grows when the base
        // fragment's fields are added.
        java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment>> presenters = new java.util.ArrayList<moxy.presenter.PresenterField<? super com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment>>(1);
        presenters.add(new ForYouListFragment$$PresentersBinder.ContentGroupPresenterField());
        // The base fragment's fields follow this class's own, so the returned list covers both
        // levels of the class hierarchy.
        presenters.addAll(new com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContentGroupPresenterField extends moxy.presenter.PresenterField<com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment> {
        public ContentGroupPresenterField() {
            // The tag matches the fragment's field name, and the class tells Moxy which presenter
            // type this field holds.
            super("contentGroupPresenter", null, com.obledor.android.core.features.presenters.contents.ContentGroupPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment target, moxy.MvpPresenter presenter) {
            // The binder is in the same package and assigns the field directly, so the field must
            // not be private.
            target.contentGroupPresenter = (com.obledor.android.core.features.presenters.contents.ContentGroupPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment target) {
            // Each call builds a new presenter with no arguments, and the target fragment is not
            // used to build it.
            return new com.obledor.android.core.features.presenters.contents.ContentGroupPresenter();
        }
    }
}
