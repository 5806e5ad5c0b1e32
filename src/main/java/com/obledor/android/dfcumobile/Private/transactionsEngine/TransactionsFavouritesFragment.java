/*
 * Fragment that lists the customer's favourites so one can be picked. When its view is created, it
 * either asks FavoritesPresenter for favourites or, if a list is already held, shows that list at
 * once. The presenter's result arrives in onCustomerFavoritesReceived or
 * onCustomerFavoritesFailed. The received list goes through populateList, which drops favourites
 * marked hidden in options, keeps only filterType, and binds a FavouritesAdapter. Tapping an item
 * forwards it to the FavouriteSelectionListener and dismisses through the DismissDialogListener.
 * Create the fragment with newInstance so both listeners are set, because the close and select
 * paths call them without null checks.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.obledor.android.dfcumobile.objects.CustomerOptions;

import app.adapters.FavouritesAdapter;

import listeners.DismissDialogListener;
import callbacks.DetailCallback;

import app.favourites.FavouritesListener;

import listeners.FavouriteSelectionListener;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class TransactionsFavouritesFragment extends BaseFragment implements FavouritesListener, DetailCallback {

    private static final String TAG = TransactionsFavouritesFragment.class.getSimpleName();
    /**
     * Sent inside the BaseInput of the favourites request.
     */
    private static final Integer CLASS_HASH = TransactionsFavouritesFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView recyclerView;

    private DismissDialogListener navigator;
    private FavouriteSelectionListener listener;

    /**
     * Null means nothing is loaded yet, and onCreateView fetches from the network only in that
     * case.
     */
    public ArrayList<Favourite> favourites;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    /**
     * Optional: when set, its selected favourites with visible false are removed from the list.
     */
    public CustomerOptions options;

    /**
     * Favourite type to show; 0 shows all types.
     */
    public int filterType = 0;


    /**
     * Runs three steps in order: hide, then filter by type, then bind. An empty or null list skips
     * the hide step and ends in the empty state below.
     */
    private void populateList() {

        if (this.favourites == null) favourites = new ArrayList<>();
        if (!this.favourites.isEmpty()) {
            if (options != null)
                favourites = excludeHidden(favourites, options.getSelectedFavorits());

            // If hiding removed every favourite, the empty view is shown and no adapter is set.
            if (favourites == null || favourites.isEmpty()) {
                rootLayout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.edit_favorite_no_favorites));
                return;
            }
        }

        // For example, filterType 2 applied to types [1, 2, 2] keeps the two favourites of type 2.
        if (filterType != 0) {
            ArrayList<Favourite> tmp = new ArrayList<>();
            for (Favourite favourite : favourites) {
                if (favourite.getType() == filterType){
                    tmp.add(favourite);
                }
            }
            favourites = tmp;
        }

        // If no available favourites, show empty state.
        if(favourites.isEmpty()) {
            showEmptyState();
            return;
        }

        // Passes this fragment as the listener, so taps come back to onFavouriteSelected. The cast
        // requires the host activity to be a BaseActivity.
        FavouritesAdapter customeOptionsAdapter = new FavouritesAdapter((BaseActivity) getActivity(), R.layout.adapter_transactions_favourites, favourites, this);
        recyclerView.setAdapter(customeOptionsAdapter);
    }

    /**
     * Keeps each item in all unless selectedn has an entry with an equal ID and visible false. For
     * example, all = A, B, C with selectedn = A visible, B hidden gives A, C. Order and duplicates
     * are kept, and IDs in all must be non-null for equals.
     */
    private ArrayList<Favourite> excludeHidden(ArrayList<Favourite> all, ArrayList<Favourite> selectedn) {
        ArrayList<Favourite> out = new ArrayList<>();
        for (Favourite a : all) {
            boolean toAdd = true;
            for (Favourite s : selectedn) {
                if (a.getiD().equals(s.getiD()) && !s.getVisible()) {
                    toAdd = false;
                    break;
                }
            }

            if (toAdd)
                out.add(a);
        }
        return out;
    }


    /**
     * A type of 0 disables the type filter.
     */
    public static TransactionsFavouritesFragment newInstance(FavouriteSelectionListener callback, DismissDialogListener navigator, int type) {
        TransactionsFavouritesFragment frag = new TransactionsFavouritesFragment();
        frag.listener = callback;
        frag.navigator = navigator;
        frag.filterType = type;
        return frag;
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps favourites and both listeners across activity recreation,
        // so the next onCreateView repopulates without refetching.
        this.setRetainInstance(true);

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_favourites, container, false);

        // List setup
        recyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.favourites_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addDecoration(new app.dashboard.dialogs.DividerItemDecoration(getActivity()));

        // Close
        ImageView closeButton = rootLayout.findViewById(R.id.favourites_close_iv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.dismiss();
            }
        });

        // Network
        if (this.favourites == null) {
            BaseInput input = new BaseInput(CLASS_HASH, null);
            // The result comes back through onCustomerFavoritesReceived or
            // onCustomerFavoritesFailed.
            favoritesPresenter.loadFavorites(input);
        } else {
            populateList();
        }

        return rootLayout;
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {
        listener.onFavouriteSelected(favourite);
        // Dismisses only after the selection has been handed on.
        navigator.dismiss();
    }

    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites responseCustomerFavorites) {

        favourites = new ArrayList<>();
        // If getItems returns null, populateList swaps in an empty list and the empty state shows.
        favourites = responseCustomerFavorites.getResult().getItems();
        populateList();
    }

    @Override
    public void onCustomerFavoritesFailed(String errorMessage, ErrorObj error) {
        // When there's an error, show the empty state.
        showEmptyState();
    }

    /**
     * Only reveals the empty view and sets its text, and leaves the recycler view as it is.
     */
    private void showEmptyState() {
        rootLayout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((TextView) rootLayout.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.edit_favorite_no_favorites));
    }

    @Override
    public void onFavouriteDetail(Favourite favourite) {

    }
}
