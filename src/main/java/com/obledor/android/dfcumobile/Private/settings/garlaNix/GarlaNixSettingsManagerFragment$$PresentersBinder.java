/*
 * Tells Moxy how to fill the presenter fields of GarlaNixSettingsManagerFragment. Moxy reads the
 * entries from getPresenterFields, creates each presenter through providePresenter and stores it
 * in the fragment through bind.
 */
package com.obledor.android.dfcumobile.Private.settings.garlaNix;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.garlaNix.GarlaNixManageSubscriptionPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Tells Moxy which presenter fields to fill on GarlaNixSettingsManagerFragment.
 */
public class GarlaNixSettingsManagerFragment$$PresentersBinder extends PresenterBinder<GarlaNixSettingsManagerFragment> {
  @Override
  public List<PresenterField<? super GarlaNixSettingsManagerFragment>> getPresenterFields() {
    // The capacity of three covers this class's own fields; the list grows when the base
    // fragment's entries are appended.
    List<PresenterField<? super GarlaNixSettingsManagerFragment>> presenters = new ArrayList<PresenterField<? super GarlaNixSettingsManagerFragment>>(3);
    presenters.add(new ManageSubscriptionPresenterField());
    presenters.add(new ProductsPresenterField());
    presenters.add(new ContentPresenterField());
    // Appends the entries declared for BaseFragment, so inherited presenters are bound too.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  /**
   * Presenter field class for presenter 'manageSubscriptionPresenter' type 'GarlaNixManageSubscriptionPresenter'
   */
  public class ManageSubscriptionPresenterField extends PresenterField<GarlaNixSettingsManagerFragment> {
    public ManageSubscriptionPresenterField() {
      // The first argument is the name of the fragment field this entry fills.
      super("manageSubscriptionPresenter", null, GarlaNixManageSubscriptionPresenter.class);
    }

    @Override
    public void bind(GarlaNixSettingsManagerFragment target, MvpPresenter presenter) {
      // Assigns the fragment's field directly from another class, so that field must not be
      // private.
      target.manageSubscriptionPresenter = (GarlaNixManageSubscriptionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(GarlaNixSettingsManagerFragment target) {
      // Builds a new presenter with its no-argument constructor whenever Moxy asks for one.
      return new GarlaNixManageSubscriptionPresenter();
    }
  }

  /**
   * Presenter field class for presenter 'productsPresenter' type 'ProductsPresenter'
   */
  public class ProductsPresenterField extends PresenterField<GarlaNixSettingsManagerFragment> {
    public ProductsPresenterField() {
      super("productsPresenter", null, ProductsPresenter.class);
    }

    @Override
    public void bind(GarlaNixSettingsManagerFragment target, MvpPresenter presenter) {
      target.productsPresenter = (ProductsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(GarlaNixSettingsManagerFragment target) {
      return new ProductsPresenter();
    }
  }

  /**
   * Presenter field class for presenter 'contentPresenter' type 'ContentPresenter'
   */
  public class ContentPresenterField extends PresenterField<GarlaNixSettingsManagerFragment> {
    public ContentPresenterField() {
      super("contentPresenter", null, ContentPresenter.class);
    }

    @Override
    public void bind(GarlaNixSettingsManagerFragment target, MvpPresenter presenter) {
      target.contentPresenter = (ContentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(GarlaNixSettingsManagerFragment target) {
      return new ContentPresenter();
    }
  }
}
