/*
 * Lists the customer's favourites that are not yet widgets and lets the user tap one and add it.
 * On resume it starts two independent loads: the customer's favourites, and the widget ids already
 * stored. Each success callback sets its flag, and refreshAvailableFavourites builds the list only
 * once both flags are set, so the loads may finish in either order. Adding appends the selected id
 * to storedWidgetIds and asks the presenter to save the whole list. The save result then either
 * rolls the id back or removes the favourite from the list, notifies the activity and refreshes
 * the system widgets.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favourites.FavouritesListener;

import app.ui.RecyclerTapListener;

import views.PreLoginWidgetsView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import app.listeners.WidgetsActionListener;

import decoration.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import widgets.SelectableFavouriteAdapter;

public class ManageFavouriteAddWidgetFragment extends BaseFragment implements PreLoginWidgetsView, FavouritesListener {

    private static final String TAG = ManageFavouriteAddWidgetFragment.class.getSimpleName();
    /**
     * The class object's hash code, fixed for the running process, tags every request this
     * fragment sends.
     */
    private static final Integer REQUEST_ID = ManageFavouriteAddWidgetFragment.class.hashCode();
    private SuperRelativeLayout rootLayout;
    private TextView descriptionView;
    private SuperRecyclerView favouritesList;
    private View addOptionBar;
    /**
     * The favourites whose id is not among storedWidgetIds; the tap listener indexes into it, so
     * it must be the same list the current adapter shows.
     */
    public ArrayList<Favourite> availableFavourites;
    public ArrayList<Favourite> favourites;
    public ArrayList<String> storedWidgetIds;
    private RecyclerView.Adapter adapter;
    private Favourite selectedFavourite;
    private WidgetsActionListener callback;
    /**
     * The number of stored ids at which adding is refused: 4 in portrait and 5 in landscape.
     */
    private static int MAX_FAVOURITES_IF_TRUE = 4;
    private static int MAX_FAVOURITES_IF_FALSE = 5;
    /**
     * hasError is set only by a favourites failure and gates the tap-to-retry handlers; the other
     * two flags record which of the two loads has succeeded.
     */
    private boolean hasError = false;
    private boolean hasFavourites = false;
    private boolean hasWidgetIds = false;

    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    RecyclerTapListener itemClickHelper = new RecyclerTapListener(getActivity(), new RecyclerTapListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position maps directly to availableFavourites, so the selection stays
            // correct only while the adapter was built from that list.
            selectedFavourite = availableFavourites.get(position);
        }
    });

    public static ManageFavouriteAddWidgetFragment newInstance(WidgetsActionListener callback) {
        ManageFavouriteAddWidgetFragment fragment = new ManageFavouriteAddWidgetFragment();
        // The callback is kept in a plain field rather than in the arguments bundle, so only
        // instances made through this factory have one.
        fragment.callback = callback;
        return fragment;
    }

    private void refreshAvailableFavourites() {
        availableFavourites = new ArrayList<>();
        // Nothing is built until both the favourites and the stored ids have arrived; whichever
        // callback comes second produces the list.
        if (hasFavourites && hasWidgetIds) {
            if (favourites != null && !favourites.isEmpty()) {
                if (storedWidgetIds != null && !storedWidgetIds.isEmpty()) {
                    for (Favourite favourite : favourites) {
                        // Example: favourites with ids A, B and C and stored ids [B] leave A and C
                        // available.
                        Boolean match = false;
                        for (String storedId : storedWidgetIds) {
                            if (favourite.getiD().equals(storedId)) {
                                match = true;
                            }
                        }
                        if (!match) {
                            availableFavourites.add(favourite);
                        }
                    }
                } else {
                    // With no stored ids, every favourite is available.
                    availableFavourites = favourites;
                }

                adapter = new SelectableFavouriteAdapter((BaseActivity) getActivity(), R.layout.adapter_widgets_favourites_listview, availableFavourites, rootLayout);
                favouritesList.setAdapter(adapter);
                // Removing the listener first keeps repeated refreshes from registering it more
                // than once.
                favouritesList.removeOnItemTouchListener(itemClickHelper);
                favouritesList.addOnItemTouchListener(itemClickHelper);

            } else {
                // The favourites list is empty, so the description is hidden and an empty-state
                // warning is shown instead.
                descriptionView.setVisibility(View.GONE);
                showEmptyViewWarning(rootLayout, getResources().getString(R.string.error_no_data_to_display));
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry happens only after a failed favourites load; here it reloads
                        // both sources and hides the empty view.
                        if (hasError) {
                            loadFavourites();
                            loadPreLoginWidgets();
                            rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_add_favourites_widget, container, false);
        // The loading overlay starts hidden, and the presenters' showLoading and hideLoading calls
        // toggle it while requests run.
        rootLayout.hideLoading();

        descriptionView = (TextView) rootLayout.findViewById(R.id.favourite_add_description_tv);
        favouritesList = (SuperRecyclerView) rootLayout.findViewById(R.id.favourites_list);
        favouritesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesList.addItemDecoration(new ListDividerDecoration(getActivity()));
        addOptionBar = rootLayout.findViewById(R.id.bottom_bar_add_option_ll);
        addOptionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add bar does nothing until a row has been tapped.
                if (selectedFavourite != null) {
                    addFavouriteWidget();
                }
            }
        });

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        resetToolbar();

        // Clearing the old rows before both loads restart stops a stale list from showing while
        // new data arrives on each return to the foreground.
        if (adapter != null) {
            ((SelectableFavouriteAdapter) adapter).clear();
        }

        descriptionView.setVisibility(View.VISIBLE);

        loadFavourites();
        loadPreLoginWidgets();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    private void loadFavourites() {
        BaseInput request = new BaseInput(REQUEST_ID, null);
        favoritesPresenter.loadFavorites(request);
    }

    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites responseCustomerFavorites) {
        hasError = false;
        // The flag is set even when the result has no items, but in that case
        // refreshAvailableFavourites is skipped and the empty warning shows directly.
        hasFavourites = true;
        favouritesList.setVisibility(View.VISIBLE);
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null && responseCustomerFavorites.getResult().getItems() != null && !responseCustomerFavorites.getResult().getItems().isEmpty()) {
            favourites = responseCustomerFavorites.getResult().getItems();
            refreshAvailableFavourites();
        } else {
            favourites = new ArrayList<>();
            descriptionView.setVisibility(View.GONE);
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.error_no_data_to_display));
        }
    }

    @Override
    public void onCustomerFavoritesFailed(String s, ErrorObj errorObj) {
        // Retrying from this handler reloads only the favourites, because the stored ids come from
        // a separate callback.
        hasError = true;
        descriptionView.setVisibility(View.GONE);
        showErrorEmptyView(rootLayout, s);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    loadFavourites();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites) {

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean aBoolean) {
        // Fails on a null result
        aBoolean.toString();
        // A false result undoes the id that addFavouriteWidget appended before saving, so
        // storedWidgetIds again matches what was stored.
        if (!aBoolean) {
            storedWidgetIds.remove(selectedFavourite.getiD());
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
            return;
        }
        // On success, the list is rebuilt without the added favourite and a new adapter is set, so
        // the rows and the tap positions stay aligned.
        ArrayList<Favourite> newA = new ArrayList<>();
        for (Favourite favourite : availableFavourites) {
            if (!favourite.getiD().equals(selectedFavourite.getiD())) {
                newA.add(favourite);
            }
        }
        availableFavourites = newA;
        adapter = new SelectableFavouriteAdapter((BaseActivity) getActivity(), R.layout.adapter_widgets_favourites_listview, availableFavourites, rootLayout);
        favouritesList.setAdapter(adapter);
        favouritesList.removeOnItemTouchListener(itemClickHelper);
        favouritesList.addOnItemTouchListener(itemClickHelper);

        if (callback != null) {
            // The host activity broadcasts the change; selection is then cleared so the add bar is
            // inactive until the next tap.
            callback.broadcastWidgetUpdate();
        }
        selectedFavourite = null;

        // onListEmpty fires once the last available favourite has been made a widget.
        if (availableFavourites.size() == 0 && callback != null) {
            callback.onListEmpty();
        }

        SystemWidget.refreshWidgets();
    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean aBoolean) {

    }

    @Override
    public void onGetPreLoginWidgetsFailed(String s, ErrorObj errorObj) {

    }

    private void loadPreLoginWidgets() {
        BaseInput input = new BaseInput(REQUEST_ID, null);
        preLoginWidgetsPresenter.loadFavouriteIds(input);
    }

    private void addFavouriteWidget() {
        // Adding requires the stored ids to have loaded, because the whole list is saved, not just
        // the new id.
        if (hasWidgetIds) {
            if (storedWidgetIds == null) {
                storedWidgetIds = new ArrayList<>();
            }
            // Example: with 4 stored ids, portrait shows the limit warning, while landscape still
            // allows a fifth; with 5 ids both orientations warn.
            if (storedWidgetIds.size() >= MAX_FAVOURITES_IF_TRUE && isPortrait()) {
                showWarningDialog(getResources().getString(R.string.settings_private_favourite_number_warning));
            } else if (storedWidgetIds.size() >= MAX_FAVOURITES_IF_FALSE && !isPortrait()){
                showWarningDialog(getResources().getString(R.string.settings_private_favourite_number_warning));
            } else {
                // The id is appended before saving; onStoredFavouritesIdWidgetsInDatabaseResult
                // removes it again if the save reports false.
                storedWidgetIds.add(selectedFavourite.getiD());
                StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(REQUEST_ID, null, storedWidgetIds);
                preLoginWidgetsPresenter.storeFavouriteIds(input);
            }
        } else {
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> availableWidgets) {

    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids) {
        // Records the stored ids and tries the refresh, which proceeds only if the favourites have
        // already arrived.
        hasWidgetIds = true;
        storedWidgetIds = ids;
        refreshAvailableFavourites();
    }

    @Override
    public void onMandatoryPermissionsFailed(String s, ErrorObj errorObj, List<String> list) {
        // The loading overlay is hidden before the error is shown, so the screen does not stay
        // blocked.
        hideLoading();
        showErrorDialog(s);
    }
}
