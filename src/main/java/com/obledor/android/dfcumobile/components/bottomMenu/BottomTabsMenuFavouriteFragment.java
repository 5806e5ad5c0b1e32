/*
 * Shows the customer's favourite operations as a list in a bottom menu tab. The listener given to
 * newInstance travels through the fragment arguments, is read back in onCreate, and is then handed
 * to each adapter built in populateFavourites. When no favourites are held yet, onCreateView
 * inflates the layout and asks the injected FavoritesPresenter to load them. The presenter's
 * callbacks then fill the list, show an empty-state message, or toggle the loading indicator on
 * the root layout.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.favourites.FavouritesListener;
import app.ui.adapters.FavouritesAdapter;

import listeners.FavouriteActionListener;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class BottomTabsMenuFavouriteFragment extends BaseFragment implements FavouritesListener {

    /**
     * Identifies requests from this class; it is passed as the first BaseInput argument when
     * favourites are loaded.
     */
    private static final Integer classHash = BottomTabsMenuFavouriteFragment.class.hashCode();

    private View emptyView;
    private SuperRecyclerView recyclerView;

    /**
     * Stays null until a response with a result arrives; once it is non-null, onCreateView reuses
     * it instead of requesting again.
     */
    private ArrayList<Favourite> favourites;
    private FavouriteActionListener favouritesInterface;

    @InjectPresenter FavoritesPresenter favoritesPresenter;

    private SuperRelativeLayout rootLayout;

    public static BottomTabsMenuFavouriteFragment newInstance(FavouriteActionListener mFavouritesInterface) {
        BottomTabsMenuFavouriteFragment bottomTabsMenuFavouriteFragment = new BottomTabsMenuFavouriteFragment();
        Bundle args = new Bundle();
        // The listener has to be Serializable to go through the arguments Bundle; onCreate reads
        // it back under the same key.
        args.putSerializable("FAVOURITES_INTERFACE_TAG", mFavouritesInterface);
        bottomTabsMenuFavouriteFragment.setArguments(args);
        return bottomTabsMenuFavouriteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            favouritesInterface = (FavouriteActionListener) getArguments().getSerializable("FAVOURITES_INTERFACE_TAG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);
        // The loading indicator starts hidden and is then switched by showLoading and hideLoading.
        rootLayout.hideLoading();

        recyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity()));
        emptyView = rootLayout.findViewById(R.id.empty_view);
        // Kept hidden until showEmptyState decides there is nothing to list.
        emptyView.setVisibility(View.GONE);

        // When the view is recreated after favourites were received, the stored list is shown
        // without a new request.
        if (favourites == null) {
            BaseInput baseInput = new BaseInput(classHash, null);
            favoritesPresenter.loadFavorites(baseInput);
        } else {
            populateFavourites();
        }

        return rootLayout;
    }

    private void populateFavourites() {
        // A null list and an empty list both lead to the empty-state message rather than an empty
        // adapter.
        if (favourites != null && !favourites.isEmpty()) {
            FavouritesAdapter favouritesAdapter = new FavouritesAdapter((BaseActivity) getActivity(), R.layout.adapter_menu_operations, favourites, favouritesInterface);
            recyclerView.setAdapter(favouritesAdapter);
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyViewText = (TextView) rootLayout.findViewById(R.id.empty_view_text);
        emptyViewText.setText(getResources().getString(R.string.edit_favorite_no_favorites));
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites responseCustomerFavorites) {
        // A response without a result leaves favourites as it was, so a first such response ends
        // in the empty state.
        if (responseCustomerFavorites.getResult() != null) {
            favourites = responseCustomerFavorites.getResult().getItems();
        }
        populateFavourites();
    }

    @Override
    public void onCustomerFavoritesFailed(String s, ErrorObj errorObj) {
        showEmptyState();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }
}
