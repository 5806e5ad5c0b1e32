/*
 * Supplies the Moxy presenter fields for CustomizeAccountsFragment, so the framework can create
 * its presenters and inject them. getPresenterFields returns one field object for each presenter
 * the fragment declares, followed by the fields from BaseFragment's binder, so presenters declared
 * in the base class are bound as well. Each field object carries the fragment member's name and
 * presenter class. providePresenter builds a fresh presenter, and bind assigns it straight into
 * the fragment's package-private field.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeAccounts;

import com.obledor.android.core.features.presenters.miteDor.MiteDorPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class CustomizeAccountsFragment$$PresentersBinder extends PresenterBinder<CustomizeAccountsFragment> {

    @Override
    public List<PresenterField<? super CustomizeAccountsFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields; the list grows when the
        // base-class fields are appended.
        List<PresenterField<? super CustomizeAccountsFragment>> presenters = new ArrayList<>(2);
        presenters.add(new CurrentAccountsPresenterField());
        presenters.add(new MiteDorPresenterField());

        // Appended after this class's own fields; without this, presenters declared in
        // BaseFragment would never be created or assigned.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    @SuppressWarnings("ALL")
    public class CurrentAccountsPresenterField extends PresenterField<CustomizeAccountsFragment> {
        public CurrentAccountsPresenterField() {
            // The tag is the exact name of the fragment field that bind writes.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            // The cast assumes the framework passes the presenter made by providePresenter; any
            // other type throws ClassCastException.
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new CurrentAccountsListPresenter();
        }
    }

    @SuppressWarnings("ALL")
    public class MiteDorPresenterField extends PresenterField<CustomizeAccountsFragment> {
        public MiteDorPresenterField() {
            super("miteDorPresenter", null, MiteDorPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            // Same pattern as the accounts field, targeting the personalization presenter.
            target.miteDorPresenter = (MiteDorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new MiteDorPresenter();
        }
    }
}
