/*
 * Drives a settings screen with two widget sections, favourites and products, each with an on/off
 * switch, a drag-to-reorder list and an add button with a size limit. PreLoginWidgetsPresenter
 * fetches both lists and stores their id order. Its callbacks either rebuild the in-memory lists
 * in the dragged order or trigger another fetch, steered by the reordering, favouritesFetched and
 * productsFetched flags. Turning a switch sends both enabled flags and registers a device access
 * code first when ConfigData reports none. The delete presenter is asked to remove that code once
 * both switches are off and the watch is not enabled. Detail screens open as activities in
 * portrait and otherwise in a shared detail pane, while local broadcasts and WidgetsActionListener
 * callbacks reload or trim the lists; leaving the screen refreshes the system widgets unless a
 * portrait detail activity was just opened.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.AuthenticationType;

import app.callbacks2.BiometricCallbacks;
import biometricviews.AccessCodeDeletionCallbacks;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.utils.KeyStoreHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesDetailActivity;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesDetailContainerFragment;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import app.security.SecureTask;

import ui.widget.AddWidgetDialogFragment;

import dragdrop.DragItemTouchCallback;
import itemtouch.DragStartListener;

import app.util.Logger;
import app.util.SessionKeyType;

import app.listeners.WidgetsActionListener;

import widgets.FavouriteWidgetListAdapter;
import widgets.PreLoginWidgetListAdapter;

import views.PreLoginWidgetsView;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Serves as the view for all three injected presenters: PreLoginWidgetsView receives list and
 * id-storage results, and the access-code callbacks receive registration and deletion outcomes.
 * Through DragStartListener, onStartDrag routes drags from either list's view holders.
 */
public class WidgetsSettingsFragment extends BaseFragment implements PreLoginWidgetsView, View.OnClickListener, DragStartListener, BiometricCallbacks, AccessCodeDeletionCallbacks {

    /**
     * Used only in syncWidgetsEnabledState, to remove the device access code once both widget
     * types are off.
     */
    @InjectPresenter
    DeleteBiometricAccessCodePresenter deleteBiometricAccessCodePresenter;
    private static final String TAG = WidgetsSettingsFragment.class.getSimpleName();
    /**
     * Product ids, as strings, in the order last saved by a drag;
     * onStoredProductsIdWidgetsInDatabaseResult rebuilds productWidgets in this order while
     * reordering is set.
     */
    public ArrayList<String> productIds;
    /**
     * Favourite ids last sent for storage, either the dragged order or the list minus
     * selectedFavourite; the favourites stored-result callback reorders favourites by it while
     * reordering is set.
     */
    public ArrayList<String> favouriteIds;
    /**
     * Set once in onCreateView by initAuthenticationKey and encrypted into every access-code
     * registration.
     */
    private SessionKeyType authenticationKey;
    private View productsDividerTop;

    enum WidgetSection {
        GET_FAVOURITES, GET_PRODUCTS, GENERAL
    }

    /**
     * Static and derived from the class, so every instance of this fragment passes the same id as
     * the first argument of each presenter input.
     */
    private static final Integer fragmentId = WidgetsSettingsFragment.class.hashCode();
    /**
     * Set before a portrait detail activity starts so onPause skips the system widget refresh;
     * onResume clears it again.
     */
    private boolean openedDetail = false;

    private SuperRelativeLayout rootLayout;
    /**
     * Starts true, so the first loadProducts only fetches and does not store ids, even when the
     * static productsAdapter still holds items from an earlier instance.
     */
    private boolean productsFetched = true;
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;
    @InjectPresenter
    RegisterNewBiometricAccessCodePresenter registerNewBiometricAccessCodePresenter;
    /**
     * Static, so the adapters outlive this fragment and are shared by all its instances;
     * setupFavouritesList and setupProductsList replace them on every rebuild, and switching
     * favourites off sets favouritesAdapter to null.
     */
    public static FavouriteWidgetListAdapter favouritesAdapter;
    public static PreLoginWidgetListAdapter productsAdapter;
    /**
     * The three receivers are created and registered at the end of onCreateView and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver favouritesUpdateReceiver;
    private BroadcastReceiver favouritesRemoveReceiver;
    private BroadcastReceiver productsUpdateReceiver;
    /**
     * When true, loadFavourites fetches from the presenter instead of storing the adapter's
     * current order; each fetch resets it to false.
     */
    private boolean favouritesFetched = false;
    /**
     * One flag for both lists: a drag in either list sets it, and the next successful
     * stored-result callback of either list reads and clears it, choosing an in-memory reorder
     * over a refetch.
     */
    private boolean reordering = false;
    private SuperRelativeLayout favouritesListLayout;
    private RecyclerView favouritesList;
    private LinearLayout favouritesAddLayout;
    private SwitchCompat favouritesSwitch;
    private RelativeLayout favouritesFooter;
    private View favouritesDividerTop;
    /**
     * Never null in this class: fetch results replace it only when non-null, and reorders assign a
     * new list.
     */
    private List<Favourite> favourites = new ArrayList<>();
    /**
     * Add-button limits for favourites, 4 in portrait and 5 otherwise; with 4 favourites a
     * portrait tap shows a warning, while a landscape tap still opens the add dialog.
     */
    private int maxPrivateFavourites = 4;
    private int maxPublicFavourites = 5;
    private SwitchCompat productsSwitch;
    private RelativeLayout productsFooter;
    private SuperRelativeLayout productsListLayout;
    private RecyclerView productsList;
    private LinearLayout productsAddLayout;
    /**
     * Never null: null or empty fetch results become a new empty list.
     */
    private List<PreLoginWidgets> productWidgets = new ArrayList<>();
    /**
     * Compared with the count of widgets whose getVisibleInSystemWidget is true, not with the
     * whole list size.
     */
    private int maxVisibleProductWidgets = 3;
    /**
     * Mirror the two switches; the switch listeners write them, and the sync and update methods
     * send them to the presenter.
     */
    private boolean favouritesWidgetsEnabled = false;
    private boolean productsWidgetsEnabled = false;
    private ItemTouchHelper favouritesTouchHelper;
    private ItemTouchHelper productsTouchHelper;
    public Favourite selectedFavourite;


    /**
     * Flips on every onAccessCodeFailed, so the error dialog shows on the first, third, fifth
     * failure and so on. Unchecking a switch there fires its listener, which can start another
     * registration that fails again.
     */
    private boolean showSwitchError = true;
    /**
     * While one of these is true, onAccessCodeFailed leaves that section's switch checked. The
     * products flag stays set until onGetPreLoginWidgetsSuccess, while the favourites flag is set
     * only during updateFavouritesSwitchState.
     */
    private boolean productsToggleInProgress = false;
    private boolean favouritesToggleInProgress = false;

    /**
     * Called from both switch listeners before any registration, so each change sends both current
     * flags rather than only the one that changed.
     */
    private void syncWidgetsEnabledState() {
        preLoginWidgetsPresenter.setWidgetEnabled(new WidgetsEnabledInput(fragmentId, null, favouritesWidgetsEnabled));
        preLoginWidgetsPresenter.setFavouriteEnabled(new WidgetsEnabledInput(fragmentId, null, productsWidgetsEnabled));

        // With every widget type switched off the device access code is no longer needed
        if (!favouritesWidgetsEnabled && !productsWidgetsEnabled && !ConfigData.isWatchEnabled()) {
            // The whole-screen spinner stays up until onConfirmed or onConfirmFailed hides it, or
            // until any other request finishes, because hideSectionLoading always hides the root
            // spinner too.
            showSectionLoading(WidgetSection.GENERAL);
            // Deletes the code for this device id and the DEVICE_AUTHENTICATION type; onConfirmed
            // then clears the registered flag, so the next switch change registers a new code.
            deleteBiometricAccessCodePresenter.deleteAccessCode(new DeleteBiometricAccessCodeInput(fragmentId, null, ConfigData.getDeviceId(), AuthenticationType.DEVICE_AUTHENTICATION.getCode()));
        }
    }

    /**
     * Uses AUTHENTICATION_KEY only when the key store already holds it and a device access code is
     * registered. Otherwise it falls back to DEVICE_AUTHENTICATION_KEY and creates it when absent,
     * so the switch listeners have a key to encrypt.
     */
    private void initAuthenticationKey() {
        if (KeyStoreHelper.getInstance().containsKey(SessionKeyType.AUTHENTICATION_KEY) && ConfigData.isDeviceAuthenticationAccessCodeRegistered())
            this.authenticationKey = SessionKeyType.AUTHENTICATION_KEY;
        else {
            authenticationKey = SessionKeyType.DEVICE_AUTHENTICATION_KEY;
            KeyStoreHelper.getInstance().createKeyIfMissing(authenticationKey);
        }
    }

    /**
     * Rebuilds the favourites RecyclerView from favourites after each successful fetch; every call
     * makes a new adapter, layout manager, divider decoration and drag helper.
     */
    private void setupFavouritesList() {
        if (favourites != null) {
            // The divider after the list is shown only when there is at least one favourite.
            if (favourites.isEmpty()) {
                rootLayout.findViewById(R.id.widget_settings_favourites_end_list_divider).setVisibility(View.GONE);
            } else
                rootLayout.findViewById(R.id.widget_settings_favourites_end_list_divider).setVisibility(View.VISIBLE);
            FavouriteWidgetListAdapter.FavouriteWidgetListener favouriteWidgetListener = new FavouriteWidgetListAdapter.FavouriteWidgetListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Kept in a field because onActionDone and favouritesRemoveReceiver drop this
                    // favourite from the ids they store.
                    selectedFavourite = favourites.get(position);
                    // Portrait opens a separate activity; any other orientation replaces the
                    // shared detail pane instead.
                    if (isPortrait()) {
                        openedDetail = true;
                        Intent intent = new Intent(getActivity(), CustomizeFavouritesDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(CustomizeFavouritesDetailActivity.favouriteExtraKey, favourites.get(position));
                        bundle.putBoolean("isWidget", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // The transaction is committed at once without addToBackStack, so the
                        // detail simply replaces what the pane showed.
                        final FragmentTransaction ft = getFragmentManager().beginTransaction();
                        CustomizeFavouritesDetailContainerFragment fragment = new CustomizeFavouritesDetailContainerFragment();
                        fragment = (CustomizeFavouritesDetailContainerFragment) CustomizeFavouritesDetailContainerFragment.newInstanceWithListener(favourites.get(position), new WidgetsActionListener() {
                            @Override
                            public void onActionDone() {
                                // Stores every id except the selected favourite's, which removes
                                // the selection. With favourites A, B, C and B selected, [A, C] is
                                // stored, and with reordering unset the result callback refetches
                                // the list.
                                favouriteIds = new ArrayList<>();
                                for (Favourite favourite : favourites) {
                                    if (!favourite.getiD().equals(selectedFavourite.getiD()))
                                        favouriteIds.add(favourite.getiD());
                                }
                                StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, favouriteIds);
                                preLoginWidgetsPresenter.storeFavouriteIds(inputX);
                            }

                            // Dismissal leaves both the list and the detail pane as they are.
                            @Override
                            public void onActionDismissed() {

                            }
                        });
                        fragment.setBottomBarVisible(true);
                        // Both detail fragments use the same container and tag, so opening one
                        // replaces the other, and showCampaign later replaces either.
                        ft.replace(R.id.details_general_settings_fl, fragment, "ManageWidgetFragmentTag");
                        ft.commit();
                    }
                }

                @Override
                public void onItemMoved(int from, int to) {
                    // The order is read back from the adapter after the move. Setting reordering
                    // makes the stored-result callback rearrange favourites locally instead of
                    // refetching.
                    favouritesAdapter.setEditEnabled(true);
                    favouriteIds = new ArrayList<>();
                    FavouriteWidgetListAdapter favouriteWidgetListAdapter = (FavouriteWidgetListAdapter) favouritesList.getAdapter();
                    for (int i = 0; i < favouriteWidgetListAdapter.getItemCount(); i++) {
                        favouriteIds.add((favouriteWidgetListAdapter.getItems().get(i)).getiD());
                    }
                    reordering = true;
                    StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, favouriteIds);
                    preLoginWidgetsPresenter.storeFavouriteIds(inputX);

                }
            };
            // The fragment itself is passed in; onStartDrag below routes drags by view-holder type
            // to the helper created here.
            favouritesAdapter = new FavouriteWidgetListAdapter(getContext(), this, favourites, favouriteWidgetListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            favouritesList.setLayoutManager(mLayoutManager);
            favouritesList.addItemDecoration(new dividers.DividerItemDecoration2(getActivity(), R.drawable.shape_generic_list_divider_left_margin));
            favouritesList.setHasFixedSize(false);
            favouritesList.setAdapter(favouritesAdapter);
            favouritesList.setVisibility(View.VISIBLE);

            DragItemTouchCallback favouritesTouchHelperCallback = new DragItemTouchCallback(favouritesAdapter);
            // Kept in a field because onStartDrag starts drags through it.
            favouritesTouchHelper = new ItemTouchHelper(favouritesTouchHelperCallback);
            favouritesTouchHelper.attachToRecyclerView(favouritesList);
            if (favouritesAdapter != null) {
                favouritesAdapter.setSortMode(true);
                favouritesAdapter.notifyDataSetChanged();
            }
        } else
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    /**
     * Same steps as setupFavouritesList, applied to productWidgets and called only after a
     * successful products fetch.
     */
    private void setupProductsList() {
        if (productWidgets != null) {
            if (productWidgets.isEmpty()) {
                rootLayout.findViewById(R.id.widget_settings_products_end_list_divider).setVisibility(View.GONE);
            } else
                rootLayout.findViewById(R.id.widget_settings_products_end_list_divider).setVisibility(View.VISIBLE);
            PreLoginWidgetListAdapter.PreLoginWidgetListener preLoginWidgetListener = new PreLoginWidgetListAdapter.PreLoginWidgetListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PreLoginWidgets selectedWidget = new PreLoginWidgets();

                    for (int i = 0; i < productWidgets.size(); i++) {
                        if (productWidgets.get(i).getId() == position)
                            selectedWidget = productWidgets.get(i);
                    }

                    if (isPortrait()) {
                        openedDetail = true;
                        Intent intent = new Intent(getActivity(), ManageProductWidgetActivity.class);
                        // The chosen PreLoginWidgets object travels to the activity as the
                        // WIDGET_OBJECT extra.
                        intent.putExtra("WIDGET_OBJECT", selectedWidget);
                        startActivity(intent);
                    } else {
                        final FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Fragment fragment = new ManageProductWidgetFragment();
                        fragment = ManageProductWidgetFragment.newInstance(selectedWidget, new WidgetsActionListener() {
                            @Override
                            public void onActionDone() {
                                // Marks a products toggle as in progress, so onAccessCodeFailed
                                // keeps the products switch until the reload completes. It then
                                // reloads the list and puts the campaign back into the detail
                                // pane.
                                productsToggleInProgress = true;
                                loadProducts();
                                showCampaign();
                            }

                            @Override
                            public void onActionDismissed() {

                            }
                        });
                        ft.replace(R.id.details_general_settings_fl, fragment, "ManageWidgetFragmentTag");
                        ft.commit();
                    }
                }

                @Override
                public void onItemMoved(int from, int to) {
                    // Ids are stored as strings, which is why
                    // onStoredProductsIdWidgetsInDatabaseResult matches them against
                    // getId().toString().
                    productsAdapter.setEditEnabled(true);
                    productIds = new ArrayList<>();
                    PreLoginWidgetListAdapter favouriteWidgetListAdapter = (PreLoginWidgetListAdapter) productsList.getAdapter();
                    for (int i = 0; i < favouriteWidgetListAdapter.getItemCount(); i++) {
                        productIds.add((favouriteWidgetListAdapter.getItems().get(i)).getId().toString());
                    }
                    reordering = true;
                    StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, productIds);
                    preLoginWidgetsPresenter.storeWidgetIds(inputX);
                }
            };
            productsAdapter = new PreLoginWidgetListAdapter(getContext(), this, productWidgets, preLoginWidgetListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            productsList.setLayoutManager(mLayoutManager);
            productsList.addItemDecoration(new dividers.DividerItemDecoration2(getActivity(), R.drawable.shape_generic_list_divider_left_margin));
            productsList.setHasFixedSize(false);
            productsList.setAdapter(productsAdapter);
            productsList.setVisibility(View.VISIBLE);

            DragItemTouchCallback productsTouchHelperCallback = new DragItemTouchCallback(productsAdapter);
            productsTouchHelper = new ItemTouchHelper(productsTouchHelperCallback);
            productsTouchHelper.attachToRecyclerView(productsList);
            if (productsAdapter != null) {
                productsAdapter.setSortMode(true);
                productsAdapter.notifyDataSetChanged();
            }
        } else
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    /**
     * Sends the favourites flag again, then shows or collapses the section. The footer is
     * re-anchored below the list when on and below the header when off, so it follows whatever is
     * visible.
     */
    private void updateFavouritesSwitchState() {
        favouritesToggleInProgress = true;
        WidgetsEnabledInput inputX = new WidgetsEnabledInput(fragmentId, null, favouritesWidgetsEnabled);
        preLoginWidgetsPresenter.setWidgetEnabled(inputX);
        if (favouritesWidgetsEnabled) {
            favouritesList.setVisibility(View.VISIBLE);
            favouritesAddLayout.setVisibility(View.VISIBLE);
            favouritesDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgets_settings_favourites_list_rl);
            favouritesFooter.setLayoutParams(params1);
            favouritesListLayout.setVisibility(View.VISIBLE);
        } else {
            favouritesList.setVisibility(View.GONE);
            favouritesAddLayout.setVisibility(View.GONE);
            favouritesDividerTop.setVisibility(View.GONE);
            // Dropping the static adapter makes the next loadFavourites fetch instead of storing
            // an old order.
            favouritesAdapter = null;
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widget_settings_header_favourites_rl);
            favouritesFooter.setLayoutParams(params1);
            favouritesListLayout.setVisibility(View.GONE);
        }
        // Cleared before return, so this flag is true only while this method runs.
        favouritesToggleInProgress = false;


    }

    /**
     * Mirrors updateFavouritesSwitchState, but keeps productsAdapter and leaves
     * productsToggleInProgress set; only onGetPreLoginWidgetsSuccess clears it.
     */
    private void updateProductsSwitchState() {
        productsToggleInProgress = true;
        WidgetsEnabledInput inputX = new WidgetsEnabledInput(fragmentId, null, productsWidgetsEnabled);
        preLoginWidgetsPresenter.setFavouriteEnabled(inputX);
        if (productsWidgetsEnabled) {
            productsList.setVisibility(View.VISIBLE);
            productsAddLayout.setVisibility(View.VISIBLE);
            productsDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgets_settings_products_list_rl);
            productsFooter.setLayoutParams(params1);
            productsListLayout.setVisibility(View.VISIBLE);
        } else {
            productsList.setVisibility(View.GONE);
            productsAddLayout.setVisibility(View.GONE);
            productsDividerTop.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widget_settings_header_products_rl);
            productsFooter.setLayoutParams(params1);
            productsListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, because each control gets its own listener in onCreateView.
     */
    @Override
    public void onClick(View v) {
    }


    private void hideSectionLoading(WidgetSection section) {
        // Hides the spinner of the given section; for GENERAL, control falls into default, which
        // does nothing more.
        switch (section) {
            case GET_PRODUCTS:
                productsListLayout.hideLoadingView();
                break;
            case GET_FAVOURITES:
                favouritesListLayout.hideLoadingView();
                break;
            case GENERAL:
                rootLayout.hideLoadingView();
            default:
                break;
        }
        // Runs for every section, so any finished request also removes the whole-screen spinner,
        // including one shown by syncWidgetsEnabledState.
        if (rootLayout != null)
            rootLayout.hideLoadingView();
    }

    /**
     * Example: with the adapter holding [B, A] and favouritesFetched false, [B, A] is stored. The
     * success callback, with reordering unset, sets favouritesFetched and calls back here, and
     * this time the list is fetched.
     */
    private void loadFavourites() {
        // Persist the current order when the list is already shown, otherwise fetch it again
        if (favouritesAdapter == null || favouritesAdapter.getItemCount() == 0 || favouritesFetched) {
            // Reset so that a later call stores the shown order again, unless a caller sets the
            // flag first.
            favouritesFetched = false;
            BaseInput input = new BaseInput(fragmentId, null);
            preLoginWidgetsPresenter.loadFavourites(input);
            showSectionLoading(WidgetSection.GET_FAVOURITES);
        } else {
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < favouritesAdapter.getItemCount(); i++) {
                ids.add(favouritesAdapter.getItems().get(i).getiD().toString());
            }
            StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, ids);
            preLoginWidgetsPresenter.storeFavouriteIds(inputX);
        }
    }

    private void loadProducts() {
        // Unlike loadFavourites, a fetch always follows. The adapter's order is stored first only
        // when the adapter has items and productsFetched is false, so one call can send two
        // requests.
        if (productsAdapter != null && productsAdapter.getItemCount() != 0 && !productsFetched) {
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < productsAdapter.getItemCount(); i++) {
                ids.add(productsAdapter.getItems().get(i).getId().toString());
            }
            StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, ids);
            preLoginWidgetsPresenter.storeWidgetIds(inputX);
        }
        // If that store succeeds with reordering unset, onStoredProductsIdWidgetsInDatabaseResult
        // sets productsFetched and calls back here, which then only fetches.
        productsFetched = false;
        BaseInput inputX = new BaseInput(fragmentId, null);
        preLoginWidgetsPresenter.loadWidgets(inputX);
        showSectionLoading(WidgetSection.GET_PRODUCTS);
    }

    /**
     * Counterpart of hideSectionLoading, except that only the chosen section's spinner is shown
     * and the root spinner is left alone for the two list sections.
     */
    private void showSectionLoading(WidgetSection section) {
        switch (section) {
            case GET_PRODUCTS:
                productsListLayout.showLoadingView();
                break;
            case GET_FAVOURITES:
                favouritesListLayout.showLoadingView();
                break;
            case GENERAL:
                rootLayout.showLoadingView();
            default:
                break;
        }
    }

    /**
     * Every caller runs it only outside portrait; it replaces whatever detail fragment occupies
     * the shared pane.
     */
    private void showCampaign() {
        CampaignFragment campaignFragment = CampaignFragment.newInstance("SETTINGS", "Widgets", "Widgets");
        getFragmentManager().beginTransaction().replace(R.id.details_general_settings_fl, campaignFragment).commit();
    }

    /**
     * Left empty; spinners are driven per section by showSectionLoading and hideSectionLoading.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * In the reorder case, favourites are rebuilt in favouriteIds order by matching ids:
     * favouriteIds [C, A] over favourites [A, C] gives [C, A], and a favourite whose id is absent
     * is dropped. Otherwise the list is refetched, with the campaign restored outside portrait. On
     * failure only a dialog appears, and reordering keeps its value.
     */
    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean AReturns) {
        hideSectionLoading(WidgetSection.GET_FAVOURITES);
        if (AReturns) {
            if (reordering) {
                List<Favourite> reorderedFavourites = new ArrayList<>();
                // For each stored id the whole list is scanned, so favourites that share an id are
                // all added.
                for (String id : favouriteIds) {
                    for (Favourite favourite : favourites) {
                        if (favourite.getiD().equals(id))
                            reorderedFavourites.add(favourite);
                    }
                }
                favourites = reorderedFavourites;
                reordering = false;
            } else {
                if (!isPortrait())
                    showCampaign();
                // Forces the fetch branch of loadFavourites.
                favouritesFetched = true;
                loadFavourites();
            }
        } else
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    /**
     * Same flow for products, matching ids by their string form; no campaign is shown here.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean AReturns) {
        hideSectionLoading(WidgetSection.GET_PRODUCTS);
        if (AReturns) {
            if (reordering) {
                List<PreLoginWidgets> reorderedProducts = new ArrayList<>();
                for (String id : productIds) {
                    for (PreLoginWidgets product : productWidgets) {
                        if (product.getId().toString().equals(id))
                            reorderedProducts.add(product);
                    }
                }
                productWidgets = reorderedProducts;
                reordering = false;
            } else {
                productsFetched = true;
                loadProducts();
            }
        } else
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> AListOfFavouriteWidgets) {
        hideSectionLoading(WidgetSection.GET_FAVOURITES);
        if (AListOfFavouriteWidgets != null)
            favourites = AListOfFavouriteWidgets;
        setupFavouritesList();
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> AObjects) {
        hideSectionLoading(WidgetSection.GET_PRODUCTS);
        // Null and empty results both become an empty list before the rebuild.
        if (AObjects == null || AObjects.isEmpty())
            productWidgets = new ArrayList<>();
        else
            productWidgets = AObjects;
        setupProductsList();
        // The reload started by a products toggle or update has finished, so onAccessCodeFailed
        // may reset the products switch again.
        if (productsToggleInProgress)
            productsToggleInProgress = false;
    }

    /**
     * The returned ids are not used; only the spinner is hidden.
     */
    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> AWidgetsId) {
        hideSectionLoading(WidgetSection.GET_FAVOURITES);
    }

    /**
     * On success both sections are updated, because either switch may have started the
     * registration, and the flag is then recorded so later switch changes skip registration. An
     * unsuccessful result changes nothing.
     */
    @Override
    public void onAccessCodeRegistered(ResponseRegisterNewBiometricAccessCode registeredCode) {
        if (registeredCode.getResult().getIsSuccess()) {
            updateProductsSwitchState();
            updateFavouritesSwitchState();
            ConfigData.setDeviceAuthenticationAccessCodeRegistered(true);
        }
    }

    /**
     * Deletion confirmed, so the next switch change registers a new access code.
     */
    @Override
    public void onConfirmed(ResponseGenericConfirmation responseGenericConfirmation) {
        hideSectionLoading(WidgetSection.GENERAL);
        ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> ids) {
        hideSectionLoading(WidgetSection.GENERAL);
        showErrorDialog(errorMessage);
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj error) {
        hideSectionLoading(WidgetSection.GET_FAVOURITES);
        showErrorDialog(errorMessage);
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj error) {
        hideSectionLoading(WidgetSection.GET_PRODUCTS);
        showErrorDialog(errorMessage);
    }

    @Override
    public void onConfirmFailed(String errorMessage, ErrorObj error) {
        hideSectionLoading(WidgetSection.GENERAL);
        showErrorDialog(errorMessage);
    }

    @Override
    public void onAccessCodeFailed(String errorMessage, ErrorObj error) {
        if (showSwitchError) {
            showErrorDialog(errorMessage);
            showSwitchError = false;
        } else
            showSwitchError = true;

        // Unchecking a checked switch fires its listener with false, which clears that section's
        // flag and syncs again; a section whose toggle is in progress keeps its switch.
        if (!favouritesToggleInProgress)
            favouritesSwitch.setChecked(false);

        if (!productsToggleInProgress)
            productsSwitch.setChecked(false);
    }

    /**
     * Order matters here. The key is chosen before any listener can use it, and the saved switch
     * states are applied before the listeners are attached, so setChecked starts no sync or
     * registration. The lists load only after every view has been found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater
                .inflate(R.layout.fragment_widgets_settings, container, false);

        initAuthenticationKey();

        // Outside portrait the detail pane starts with the campaign.
        if (!isPortrait())
            showCampaign();

        favouritesList = rootLayout.findViewById(R.id.widget_settings_favourites_account_list_rv);
        favouritesAddLayout = rootLayout.findViewById(R.id.new_widget_favourites_ll);
        favouritesSwitch = rootLayout.findViewById(R.id.widget_settings_favourites_switch);
        favouritesFooter = rootLayout.findViewById(R.id.widget_settings_favourites_footer_rl);
        favouritesListLayout = rootLayout.findViewById(R.id.widgets_settings_favourites_list_rl);
        favouritesDividerTop = rootLayout.findViewById(R.id.new_widget_favourites_divider_top);
        productsList = rootLayout.findViewById(R.id.widget_settings_products_account_list_rv);
        productsAddLayout = rootLayout.findViewById(R.id.new_widget_products_ll);
        productsSwitch = rootLayout.findViewById(R.id.widget_settings_products_switch);
        productsFooter = rootLayout.findViewById(R.id.widget_settings_products_footer_rl);
        productsListLayout = rootLayout.findViewById(R.id.widgets_settings_products_list_rl);
        productsDividerTop = rootLayout.findViewById(R.id.new_widget_products_divider_top);
        // Hides any whole-screen spinner before the sections load.
        hideSectionLoading(WidgetSection.GENERAL);
        // Applies the saved state with the same layout as updateFavouritesSwitchState, but sends
        // nothing to the presenter.
        if (ConfigData.isFavouritesWidgetsEnabled()) {
            favouritesWidgetsEnabled = true;
            favouritesSwitch.setChecked(true);
            favouritesList.setVisibility(View.VISIBLE);
            favouritesAddLayout.setVisibility(View.VISIBLE);
            favouritesDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgets_settings_favourites_list_rl);
            favouritesFooter.setLayoutParams(params1);
            favouritesListLayout.setVisibility(View.VISIBLE);
        } else {
            favouritesWidgetsEnabled = false;
            favouritesSwitch.setChecked(false);
            favouritesList.setVisibility(View.GONE);
            favouritesAddLayout.setVisibility(View.GONE);
            favouritesDividerTop.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widget_settings_header_favourites_rl);
            favouritesFooter.setLayoutParams(params1);
            favouritesListLayout.setVisibility(View.GONE);
        }

        // Same for products, from the saved products flag.
        if (ConfigData.isProductsWidgetsEnabled()) {
            productsWidgetsEnabled = true;
            productsSwitch.setChecked(true);
            productsList.setVisibility(View.VISIBLE);
            productsAddLayout.setVisibility(View.VISIBLE);
            productsDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgets_settings_products_list_rl);
            productsFooter.setLayoutParams(params1);
            productsListLayout.setVisibility(View.VISIBLE);
        } else {
            productsWidgetsEnabled = false;
            productsSwitch.setChecked(false);
            productsList.setVisibility(View.GONE);
            productsAddLayout.setVisibility(View.GONE);
            productsDividerTop.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widget_settings_header_products_rl);
            productsFooter.setLayoutParams(params1);
            productsListLayout.setVisibility(View.GONE);
        }

        // Sets the flag and syncs both flags. When ConfigData reports no registered code, it
        // registers one first and the section layout waits for onAccessCodeRegistered; otherwise
        // the layout is applied at once.
        favouritesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                favouritesWidgetsEnabled = isChecked;
                syncWidgetsEnabledState();
                if (!ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
                    // The code sent is SecureTask.encryptStoredValue of the key chosen in
                    // initAuthenticationKey, together with the device id and the
                    // DEVICE_AUTHENTICATION type.
                    RegisterNewBiometricAccessCodeInput registerInput = new RegisterNewBiometricAccessCodeInput(fragmentId, null, SecureTask.encryptStoredValue(authenticationKey), ConfigData.getDeviceId(), AuthenticationType.DEVICE_AUTHENTICATION);
                    registerNewBiometricAccessCodePresenter.registerAccessCode(registerInput);
                } else {
                    updateFavouritesSwitchState();
                }
            }
        });

        // Same flow as the favourites switch, applying the products layout instead.
        productsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                productsWidgetsEnabled = isChecked;
                syncWidgetsEnabledState();
                if (!ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
                    RegisterNewBiometricAccessCodeInput registerInput = new RegisterNewBiometricAccessCodeInput(fragmentId, null, SecureTask.encryptStoredValue(authenticationKey), ConfigData.getDeviceId(), AuthenticationType.DEVICE_AUTHENTICATION);
                    registerNewBiometricAccessCodePresenter.registerAccessCode(registerInput);
                } else {
                    updateProductsSwitchState();
                }
            }
        });

        favouritesAddLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (favourites.size() >= maxPrivateFavourites && isPortrait()) {
                    showWarningDialog(getResources().getString(R.string.settings_private_favourite_number_warning));
                } else if (favourites.size() >= maxPublicFavourites && !isPortrait()) {
                    showWarningDialog(getResources().getString(R.string.settings_private_favourite_number_warning));
                } else {
                    // The dialog is created with favouriteWidget here and with productWidget in
                    // the products handler, both under the tag addWidgetDialog.
                    AddWidgetDialogFragment addWidgetDialogFragment = AddWidgetDialogFragment.newInstance("favouriteWidget");
                    addWidgetDialogFragment.show(getFragmentManager(), "addWidgetDialog");
                }

            }
        });

        productsAddLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Example: five product widgets with three visible reach maxVisibleProductWidgets
                // and show the warning; with two visible the add dialog opens.
                int visibleWidgetsCount = 0;
                for (int i = 0; i < productWidgets.size(); i++) {
                    if (productWidgets.get(i).getVisibleInSystemWidget())
                        visibleWidgetsCount++;
                }
                if (visibleWidgetsCount >= maxVisibleProductWidgets) {
                    showWarningDialog(getResources().getString(R.string.settings_private_number_warning));
                } else {
                    AddWidgetDialogFragment addWidgetDialogFragment = AddWidgetDialogFragment.newInstance("productWidget");
                    addWidgetDialogFragment.show(getFragmentManager(), "addWidgetDialog");
                }
            }
        });

        // Both results arrive in presenter callbacks, which rebuild the lists.
        loadFavourites();
        loadProducts();

        favouritesUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logWarning("WidgetsSettingsFragment", "onReceive BroadcastReceiver!!!!!");
                // Sets favouritesFetched so loadFavourites refetches instead of storing the shown
                // order.
                favouritesFetched = true;
                loadFavourites();
            }
        };
        favouritesRemoveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logWarning("WidgetsSettingsFragment", "onReceive BroadcastReceiver!!!!!");
                // Stores every favourite id except selectedFavourite's, or all of them when
                // nothing is selected; the stored-result callback then refetches unless reordering
                // is still set.
                ArrayList<String> ids = new ArrayList<>();
                for (Favourite favourite : favourites) {
                    if (selectedFavourite != null) {
                        if (!favourite.getiD().equals(selectedFavourite.getiD()))
                            ids.add(favourite.getiD());
                    } else
                        ids.add(favourite.getiD());
                }
                StoreIdWidgetsInDatabaseInput inputX = new StoreIdWidgetsInDatabaseInput(fragmentId, null, ids);
                preLoginWidgetsPresenter.storeFavouriteIds(inputX);
            }
        };
        productsUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logWarning("WidgetsSettingsFragment", "onReceive BroadcastReceiver!!!!!");
                // With both flags set, the products switch is kept on failure until the fetch
                // returns, and loadProducts skips storing the shown order.
                productsToggleInProgress = true;
                productsFetched = true;
                loadProducts();
            }
        };
        // All three are registered with the activity's LocalBroadcastManager under these action
        // strings, which senders must match exactly.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favouritesUpdateReceiver, new IntentFilter("updateFavouritesWidgetListIntentFilter"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favouritesRemoveReceiver, new IntentFilter("removeFavouritesWidgetIntentFilter"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(productsUpdateReceiver, new IntentFilter("updateProductsWidgetListIntentFilter"));

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getInstance needs the activity as its context, so unregistering runs only while the
        // fragment is still attached.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favouritesUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favouritesRemoveReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(productsUpdateReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen refreshes the system widgets, except when a portrait detail activity
        // was just opened.
        if (!openedDetail)
            SystemWidget.refreshWidgets();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
        // Resets openedDetail so the next pause refreshes the widgets again.
        openedDetail = false;
    }

    @Override
    public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
        // View holders of any other type are ignored.
        if (viewHolder instanceof FavouriteWidgetListAdapter.FavouriteWidgetViewHolder) {
            favouritesTouchHelper.startDrag(viewHolder);
        } else if (viewHolder instanceof PreLoginWidgetListAdapter.PreLoginWidgetViewHolder) {
            productsTouchHelper.startDrag(viewHolder);
        }
    }
}
