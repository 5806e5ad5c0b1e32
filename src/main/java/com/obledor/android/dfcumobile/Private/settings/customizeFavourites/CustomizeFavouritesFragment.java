/*
 * Shows the customer's saved favourites and lets each one be used, edited or deleted. Every resume
 * clears the current adapter and asks FavoritesPresenter for the list. A successful load stores
 * the items and builds an adapter chosen by screen orientation: in portrait, a plain list where a
 * tap opens a detail activity; in landscape, an actions adapter that calls back into this
 * fragment. A delete goes through a confirmation dialog to FavoritesManagementPresenter, and after
 * a delete or an edit the cached list response is dropped and the list is reloaded. Using a
 * favourite routes to a transfer or payment page chosen by its numeric type.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.favourites.FavouritesListener;
import app.favourites2.FavouriteEditDialog;
import app.favourites3.FavouriteActionsAdapter;
import app.favourites3.FavouriteListAdapter;
import app.ui.RecyclerTapListener;

import callbacks.DetailCallback;
import listeners.FavouriteActionListener;

import app.dashboard.dialogs.DividerItemDecoration;

import management.FavoritesManagementView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

/**
 * Serves as the target for load results, delete results, and the use, edit and delete callbacks
 * from the landscape adapter and the edit dialog.
 */
public class CustomizeFavouritesFragment extends BaseFragment implements FavouritesListener, FavoritesManagementView, DetailCallback, FavouriteActionListener {
    private static final String TAG = CustomizeFavouritesFragment.class.getSimpleName();
    /**
     * The class hash code is computed once and sent as the identifier in every request this
     * fragment builds, for both loads and deletes.
     */
    private static final Integer requestId = CustomizeFavouritesFragment.class.hashCode();
    /**
     * Assigned through the generated presenters binder, which writes this field directly.
     */
    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;
    /**
     * Replaced on every load result. It is the list given to the adapter, and tap positions index
     * into it.
     */
    public ArrayList<Favourite> favourites;
    private SuperRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SuperRelativeLayout rootLayout;
    /**
     * Set on a failed load and cleared on a successful one. It decides whether a tap on the root
     * layout retries the load.
     */
    private boolean hasError = false;
    /**
     * Stored before the confirmation dialog opens so that the confirm action deletes this
     * favourite. A second confirmation shown before the first is answered replaces it.
     */
    private Favourite selectedFavourite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root must be a SuperRelativeLayout because showLoading and hideLoading use its
        // loading view.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourites, container, false);
        recyclerView = rootLayout.findViewById(R.id.favourites_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
        // The adapter is null until the first successful load. The cast relies on the adapter
        // having been built under the same isPortrait check.
        if (adapter != null) {
            if (isPortrait()) {
                ((FavouriteListAdapter) adapter).clear();
            } else {
                ((FavouriteActionsAdapter) adapter).clearFavourites();
            }
        }
        loadFavourites();
    }

    private void refreshFavourites() {
        // Dropping the cached response for this endpoint makes the next load return the changed
        // list rather than the one from before the edit or delete.
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
        if (isPortrait()) {
            ((FavouriteListAdapter) adapter).clear();
        } else {
            ((FavouriteActionsAdapter) adapter).clearFavourites();
        }
        loadFavourites();
    }

    private void setUpAdapter() {
        // The portrait adapter gets no listener, because taps are handled by itemClickAdapter. The
        // landscape adapter gets this fragment for its action callbacks.
        if (isPortrait()) {
            adapter = new FavouriteListAdapter((BaseActivity) getActivity(), R.layout.adapter_customize_favourites_listview, favourites, rootLayout);
        } else {
            if (!isPortrait()) {
                // Shows the column titles and divider, which the empty-result and failure paths
                // hide.
                rootLayout.findViewById(R.id.favourites_titles).setVisibility(View.VISIBLE);
                rootLayout.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
            }
            adapter = new FavouriteActionsAdapter((BaseActivity) getActivity(), R.layout.adapter_customize_favourites_listview, favourites, rootLayout, this);
        }
        // This runs after every successful load, so a fresh adapter replaces the old one each
        // time.
        recyclerView.setAdapter(adapter);
        // Removing the listener before adding it keeps exactly one registration across repeated
        // loads.
        recyclerView.removeOnItemTouchListener(itemClickAdapter);
        recyclerView.addOnItemTouchListener(itemClickAdapter);
    }

    RecyclerTapListener itemClickAdapter = new RecyclerTapListener(getActivity(), new RecyclerTapListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only portrait reacts to row taps, because landscape rows carry their own actions.
            if (isPortrait()) {
                Intent intent = new Intent(getActivity(), CustomizeFavouritesDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable(CustomizeFavouritesDetailActivity.favouriteExtraKey, favourites.get(position));
                intent.putExtras(b);
                // The result comes back in onActivityResult under this same request code.
                startActivityForResult(intent, 465);
            }
        }
    });

    private void loadFavourites() {
        BaseInput input = new BaseInput(requestId, null);
        favoritesPresenter.loadFavorites(input);
    }

    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites response) {
        hasError = false;
        recyclerView.setVisibility(View.VISIBLE);
        // A null response, result or item list, or an empty list, all lead to the empty warning
        // instead of building an adapter.
        if (response != null && response.getResult() != null && response.getResult().getItems() != null && !response.getResult().getItems().isEmpty()) {
            favourites = response.getResult().getItems();
            setUpAdapter();
        } else {
            favourites = new ArrayList<>();
            // The column titles and divider exist only in the landscape layout, so they are hidden
            // there when there is nothing to show.
            if (!isPortrait()) {
                rootLayout.findViewById(R.id.favourites_titles).setVisibility(View.GONE);
                rootLayout.findViewById(R.id.divider_view).setVisibility(View.GONE);
            }
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.error_dashboard_no_favorites));
        }
    }

    @Override
    public void onUseFavourite(Favourite favourite) {
        openFavouritePage(favourite);
    }

    @Override
    public void onFavouriteClick(Favourite favourite) {

    }

    @Override
    public void onEditFavourite(Favourite favourite) {
        if (!isPortrait()) {
            // In portrait this callback does nothing.
            FavouriteEditDialog.newInstance(favourite, this).show(getFragmentManager(), "favouriteDialog");
        }
    }

    @Override
    public void onDeleteFavourite(Favourite favourite) {
        this.showDeleteConfirmation(favourite);
    }

    @Override
    public void onFavouriteEdited(Favourite favourite) {
        // The edit dialog calls this after a change, so the list is reloaded to show the new
        // values.
        showSuccessDialog(this.getResources().getString(R.string.edit_favorite_edit_success));
        this.refreshFavourites();
    }

    public void showDeleteConfirmation(Favourite favourite) {
        selectedFavourite = favourite;
        Action confirmAction = new Action() {
            @Override
            public void execute() {
                // This reads selectedFavourite when the button is pressed, not the favourite that
                // was passed in.
                DeleteCustomerFavoriteInput input = new DeleteCustomerFavoriteInput(requestId, null, selectedFavourite.getiD());
                favoritesManagementPresenter.deleteFavorite(input);
            }
        };
        Action cancelAction = new Action() {
            @Override
            public void execute() {

            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.edit_favorite_delete), getResources().getString(R.string.edit_favorite_delete_question),
                new AlertButtonObject(getResources().getString(R.string.general_yesDelete), confirmAction),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelAction),
                AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    @Override
    public void onCustomerFavoritesFailed(String message, ErrorObj errorObj) {
        hasError = true;
        // The landscape header is hidden so it does not sit above the error view.
        if (!isPortrait()) {
            rootLayout.findViewById(R.id.favourites_titles).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.divider_view).setVisibility(View.GONE);
        }
        showErrorEmptyView(rootLayout, getResources().getString(R.string.error_generic_server_error_message));
        // The listener stays attached after a later success, but the hasError check turns those
        // taps into no-ops.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    loadFavourites();
                    // Hides the error view at once, while the retried response is still pending.
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    private void openFavouritePage(Favourite favourite) {
        // The favourite is the only value put into the page data, so every target page starts from
        // it.
        PageData pageData = new PageData(null, favourite, null, null, null);
        // A type that matches no case does nothing, so the tap has no visible effect.
        switch (favourite.getType()) {
            //transfer between own accounts or within the same bank
            case 1000027:
                // One type code covers two pages, and the favourite's own-account flag decides
                // between them. For example, type 1000027 with the flag true opens
                // ownAccountTransferPage.
                if (favourite.getOwnAccount()) {
                    PageRouter.navigate((BaseActivity) getActivity(), "ownAccountTransferPage", pageData, false);
                } else {
                    PageRouter.navigate((BaseActivity) getActivity(), "sameBankTransferPage", pageData, false);
                }
                break;
            //domestic wire transfer
            case 1000034:
                PageRouter.navigate((BaseActivity) getActivity(), "domesticTransferPage", pageData, false);
                break;
            //transfer to other bank
            case 6:
                PageRouter.navigate((BaseActivity) getActivity(), "otherBankTransferPage", pageData, false);
                break;
            case 1000033:
                PageRouter.navigate((BaseActivity) getActivity(), "internationalTransfersPage", pageData, false);
                break;

            //payments
            case 3:
                PageRouter.navigate((BaseActivity) getActivity(), "utilityPaymentsPage", pageData, false);
                break;
            case 974:
                PageRouter.navigate((BaseActivity) getActivity(), "mobileTopUpPage", pageData, false);
                break;
            case 168:
                PageRouter.navigate((BaseActivity) getActivity(), "utilityTopUpPage", pageData, false);
                break;
            case 163:
                PageRouter.navigate((BaseActivity) getActivity(), "configurablePaymentsPage", pageData, false);
                break;
            case 1000004:
                PageRouter.navigate((BaseActivity) getActivity(), "dstvPaymentPage", pageData, false);
                break;
            case 1000001:
                PageRouter.navigate((BaseActivity) getActivity(), "nwscPaymentPage", pageData, false);
                break;
            case 1000028:
                PageRouter.navigate((BaseActivity) getActivity(), "airtimePaymentPage", pageData, false);
                break;
            case 1000025:
                PageRouter.navigate((BaseActivity) getActivity(), "databundlePaymentPage", pageData, false);
                break;
            case 1000020:
                PageRouter.navigate((BaseActivity) getActivity(), "schoolPaymentPage", pageData, false);
                break;
            case 1000019:
                PageRouter.navigate((BaseActivity) getActivity(), "paywayPaymentPage", pageData, false);
                break;
            case 1000021:
                PageRouter.navigate((BaseActivity) getActivity(), "uedclPaymentPage", pageData, false);
                break;
            case 1000022:
                PageRouter.navigate((BaseActivity) getActivity(), "umemePaymentPage", pageData, false);
                break;
            case 1000026:
                PageRouter.navigate((BaseActivity) getActivity(), "mobileMoneyPage", pageData, false);
                break;
        }
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
    }

    @Override
    public void hideLoading() {
        // The loading view lives in rootLayout, so this works only after onCreateView has run.
        rootLayout.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void onUpdateSuccess(ResponseGeneric response) {

    }


    @Override
    public void onUpdateFailed(String message, ErrorObj errorObj) {

    }


    @Override
    public void onDeleteSuccess(ResponseGeneric response) {
        this.showSuccessDialog(this.getResources().getString(R.string.edit_favorite_delete_success));
        // Reloading, after the cache has been dropped, removes the deleted item from the list.
        this.refreshFavourites();
    }

    @Override
    public void onDeleteFailed(String message, ErrorObj errorObj) {
        // The presenter's message is shown as it is, with no fallback text.
        showErrorDialog(message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored here.
        if (requestCode == 465) {
            // 3: favourite was deleted, 2: favourite should be used
            if (resultCode == 3) {
                this.showSuccessDialog(this.getResources().getString(R.string.edit_favorite_delete_success));
            } else if (resultCode == 2) {
                // Reuses the routing from onUseFavourite, taking the favourite from the "use"
                // extra that the detail activity returns.
                this.openFavouritePage((Favourite) data.getExtras().getSerializable("use"));
            }
        }
    }

}
