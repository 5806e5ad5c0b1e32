/*
 * Dashboard widget that loads the customer's favourites, shows the visible ones in a horizontal
 * list and opens operation details for a tapped favourite. onCreateView builds the views and
 * starts the first load; the favourites presenter then calls onCustomerFavoritesReceived or
 * onCustomerFavoritesFailed, which hide the loading view and either fill the list or show an error
 * that reloads on tap. A detail request stores the chosen favourite in selectedFavourite before
 * calling the operation detail presenter, because onOperationDetailReceived reads it back to build
 * the details holder. In portrait the details open as an activity whose result can trigger a
 * reload or navigation to the page matching the favourite's type.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.adapters.FavouritesAdapter;
import app.favourites.FavouritesListener;
import app.filter.PageRouter;
import app.ui.OperationDetailHolder;
import app.ui.transaction.TransactionDetailsDialog;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.DetailCallback;

import contracts.OperationDetailContract;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class DashboardFavouritesFragment extends BaseFragment implements DetailCallback, FavouritesListener, OperationDetailContract {

    private static final String TAG = DashboardFavouritesFragment.class.getSimpleName();
    /**
     * Derived from the class hash, so every instance sends the same id in both the favourites and
     * the operation detail inputs.
     */
    private final static Integer requestId = DashboardFavouritesFragment.class.hashCode();
    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;
    private LinearLayout headerRoot, headerContainer;
    private RecyclerView favouritesList;
    /**
     * Set in requestOperationDetail and read in onOperationDetailReceived; the detail response
     * itself does not say which favourite it belongs to.
     */
    private Favourite selectedFavourite;
    /**
     * Replaced wholesale by each successful response; starts empty so showFavourites can test
     * isEmpty before any load.
     */
    private ArrayList<Favourite> favourites = new ArrayList<>();
    private SuperRelativeLayout contentView;
    /**
     * True from a failed load until the next success; the retry click listener checks it at click
     * time, so taps after a success do nothing.
     */
    private boolean loadFailed = false;

    public DashboardFavouritesFragment() {
    }

    public static DashboardFavouritesFragment newInstance() {
        return new DashboardFavouritesFragment();
    }

    @Override
    public void onDetailRequested(Favourite favourite) {
        requestOperationDetail(favourite);
    }

    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites responseCustomerFavorites) {
        // Cleared before anything else so a retry listener left from an earlier failure stops
        // reloading.
        loadFailed = false;
        resetStatus();


        // A null response, result or item list only hides the loading view and leaves the previous
        // list and adapter in place.
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null && responseCustomerFavorites.getResult().getItems() != null) {
            favourites = responseCustomerFavorites.getResult().getItems();
            showFavourites();
        }

    }

    @Override
    public void onCustomerFavoritesFailed(String s, ErrorObj errorObj) {
        loadFailed = true;
        resetStatus();
        // The error view is shown inside contentView, and the listener below turns the whole
        // content area into a retry target.
        showErrorEmptyView(contentView, getResources().getString(R.string.error_generic_server_error_message));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadFailed) {
                    loadFavourites();
                    // loadFavourites has already shown the loading view; hiding the empty view
                    // keeps it from covering the loading view.
                    contentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void resetStatus() {
        contentView.hideLoadingView();
    }

    @Override
    public void onDetailError(String message, ErrorObj e) {
        showErrorDialog(message);
    }

    public void showLoadingStatus() {
        contentView.showLoadingView();
    }

    @Override
    public void onOperationDetailReceived(ResponseOperationDetail responseOperationDetail) {

        // Pairs the favourite stored at request time with the returned result; the middle argument
        // is always false here.
        OperationDetailHolder operationDetailHolder = new OperationDetailHolder(selectedFavourite, false, responseOperationDetail.getResult());
        // Only the portrait path uses request code 465 and so reaches onActivityResult; the
        // landscape dialog sends nothing back to this fragment.
        if (isPortrait()) {
            Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
            intent.putExtra("objectDetails", operationDetailHolder);
            startActivityForResult(intent, 465);
        } else {
            TransactionDetailsDialog.newForSimulationItem(operationDetailHolder).show(getChildFragmentManager(), TAG);
        }
    }

    @Override
    public void onFavouriteChanged(Favourite favourite) {
        // Any change to a single favourite triggers a full reload rather than an in-place update
        // of the list.
        loadFavourites();
    }

    private void requestOperationDetail(Favourite operation) {
        this.selectedFavourite = operation;
        // Only the favourite's operation id identifies the operation; the second input argument is
        // always null.
        OperationDetailsInput operationDetailInputsInput = new OperationDetailsInput(requestId, null, operation.getOperationId());
        operationDetailPresenter.loadOperationDetail(operationDetailInputsInput);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 465: details screen opened from this widget; 1 = reload favourites, 2 = reuse the returned favourite
        if (requestCode == 465) {
            switch (resultCode) {
                case 1:
                    loadFavourites();
                    break;
                case 2:
                    // Result 2 expects the returned intent to carry a Serializable Favourite under
                    // the key "use", which then picks the target page by its type.
                    Favourite favourite = (Favourite) data.getExtras().getSerializable("use");
                    navigateToFavouritePage(favourite);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadFavourites() {
        // The request is sent before the loading view is shown; both result callbacks hide it
        // again through resetStatus.
        BaseInput baseInput = new BaseInput(requestId, null);
        favoritesPresenter.loadFavorites(baseInput);
        showLoadingStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a LinearLayout for this cast, and contentView must be assigned
        // before loadFavourites, because the callbacks use it.
        headerRoot = (LinearLayout) inflater.inflate(R.layout.fragment_dashboard_favourites, container, false);

        headerContainer = headerRoot.findViewById(R.id.favourites_header_container);
        contentView = headerRoot.findViewById(R.id.content_view_srl);


        final View showMoreFavouriteTv = headerRoot.findViewById(R.id.favourites_show_more_tv);
        showMoreFavouriteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomizePage();
            }
        });

        // The list lives inside contentView and scrolls horizontally; it gets an adapter only once
        // favourites arrive.
        favouritesList = contentView.findViewById(R.id.dashboard_favourites_lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        favouritesList.setLayoutManager(layoutManager);
        loadFavourites();
        if(!isPortrait()) {
            // In landscape the header container's margins become 10 left, 0 top, 10 right and 5
            // bottom, in pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 5);
            headerContainer.setLayoutParams(layoutParams);
        }
        return headerRoot;
    }

    /**
     * Filters favourites by getVisible and binds a new adapter; for example, three items flagged
     * visible, hidden, visible give an adapter of two, while an empty list or all hidden items
     * show one of two different warnings and leave the adapter untouched.
     */
    public void showFavourites() {

        ArrayList<Favourite> visibleFavourites = new ArrayList<>();

        if(favourites.isEmpty())
        {
            showEmptyViewWarning(contentView, getResources().getString(R.string.error_dashboard_no_favorites));
            return;
        }

        boolean noVisibleFavourites = true;
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).getVisible())
            {
                visibleFavourites.add(favourites.get(i));
                noVisibleFavourites = false;
            }
        }

        if(noVisibleFavourites)
        {
            showEmptyViewWarning(contentView, getResources().getString(R.string.error_dashboard_no_favorites_visible));
            return;
        }

        // A new adapter is created on each call, with this fragment passed in as its listener, so
        // the earlier one is dropped.
        FavouritesAdapter favouritesAdapter = new FavouritesAdapter((BaseActivity) getActivity(), visibleFavourites, this);
        favouritesList.setAdapter(favouritesAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void openCustomizePage() {
        // Opens the customise page with no page data; the trailing false matches every other
        // PageRouter call in this class.
        PageRouter.navigate((BaseActivity) getActivity(), "customizeFavouritesPage", null, false);
    }

    private void navigateToFavouritePage(Favourite favourite) {
        // The favourite goes in the second PageData slot so the target page can prefill from it.
        PageData pageData = new PageData(null, favourite, null, null, null);

        // Each known type code maps to exactly one page name; a type matching no branch leaves the
        // user on the dashboard.
        int type = favourite.getType();
        if (type == 168) {
            PageRouter.navigate((BaseActivity) getActivity(), "utilityTopUpPage", pageData, false);
        } else if (type == 6) {
            PageRouter.navigate((BaseActivity) getActivity(), "otherBankTransferPage", pageData, false);
        } else if (type == 974) {
            PageRouter.navigate((BaseActivity) getActivity(), "mobileTopUpPage", pageData, false);
        } else if (type == 163) {
            PageRouter.navigate((BaseActivity) getActivity(), "configurablePaymentsPage", pageData, false);
        } else if (type == 1000019) {
            PageRouter.navigate((BaseActivity) getActivity(), "paywayPaymentPage", pageData, false);
        } else if (type == 1000020) {
            PageRouter.navigate((BaseActivity) getActivity(), "schoolPaymentPage", pageData, false);
        } else if (type == 1000001) {
            PageRouter.navigate((BaseActivity) getActivity(), "nwscPaymentPage", pageData, false);
        } else if (type == 1000021) {
            PageRouter.navigate((BaseActivity) getActivity(), "uedclPaymentPage", pageData, false);
        } else if (type == 3) {
            PageRouter.navigate((BaseActivity) getActivity(), "utilityPaymentsPage", pageData, false);
        } else if (type == 1000022) {
            PageRouter.navigate((BaseActivity) getActivity(), "umemePaymentPage", pageData, false);
        } else if (type == 1000004) {
            PageRouter.navigate((BaseActivity) getActivity(), "dstvPaymentPage", pageData, false);
        }else if (type == 1000034) {
            PageRouter.navigate((BaseActivity) getActivity(), "domesticTransferPage", pageData, false);
        } else if (type == 1000033) {
            PageRouter.navigate((BaseActivity) getActivity(), "internationalTransfersPage", pageData, false);
        }
        else if (type == 1000026) {
            PageRouter.navigate((BaseActivity) getActivity(), "mobileMoneyPage", pageData, false);
        }
        else if (type == 1000027) {
            // The only branch that reads a second property: getOwnAccount chooses between the
            // own-account and same-bank transfer pages.
            if(favourite.getOwnAccount())
                PageRouter.navigate((BaseActivity) getActivity(), "ownAccountTransferPage", pageData, false);
            else
                PageRouter.navigate((BaseActivity) getActivity(), "sameBankTransferPage", pageData, false);
        }else if (type == 1000028) {
            PageRouter.navigate((BaseActivity) getActivity(),"airtimePaymentPage",pageData,false);
        } else if (type == 1000025) {
            PageRouter.navigate((BaseActivity) getActivity(),"databundlePaymentPage", pageData, false);
        }
    }
}
