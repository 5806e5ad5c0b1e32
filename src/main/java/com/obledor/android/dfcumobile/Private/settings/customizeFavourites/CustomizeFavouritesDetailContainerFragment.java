/*
 * Shows one saved favourite: a header with its icon, background image, name and amount, and a list
 * of detail rows fetched through OperationDetailPresenter. The favourite has to be set through a
 * factory before the view is built. onCreateView then either rebuilds the list from values it
 * already holds or requests the operation detail, and the presenter answers through
 * onOperationDetailLoaded or onDetailError. From the bottom menu the user can delete the favourite
 * through FavoritesManagementPresenter, edit it in CustomizeFavouritesEditActivity, or use it, and
 * each of these ends in an activity result. A separate bottom bar instead removes the favourite
 * from the widget.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.ui.FavouriteIcons;
import app.ui.adapters.AccountDetailsAdapter;
import app.util.CurrencyFormatter;
import app.util.Logger;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import callbacks.DialogListener;
import listeners.FavouriteListener;

import app.dashboard.dialogs.DividerItemDecoration;

import management.FavoritesManagementView;

import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.Iterator;

import moxy.presenter.InjectPresenter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import contracts.OperationDetailContract;

public class CustomizeFavouritesDetailContainerFragment extends BaseFragment implements OperationDetailContract, FavoritesManagementView {

    private static final String TAG = CustomizeFavouritesDetailContainerFragment.class.getSimpleName();

    /**
     * Passed as the first argument of both request inputs built here, OperationDetailsInput and
     * DeleteCustomerFavoriteInput.
     */
    private static final Integer classHashCode = CustomizeFavouritesDetailContainerFragment.class.hashCode();

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    private TextView descriptionView;
    private ImageView backgroundImage;
    private TextView amountView;
    private TextView currencyView;
    private SuperRecyclerView detailsList;
    private View bottomBarRemoveOption;
    private RelativeLayout bottomBarLayout;
    private SuperRelativeLayout rootLayout;
    private ImageView descriptionImage;
    private View emptyView;
    /**
     * Set to true by onDetailError and back to false by onOperationDetailLoaded; the retry tap on
     * the empty view only acts while it is true.
     */
    private boolean hasError = false;

    private DialogListener callback;
    /**
     * Stays null until the first successful load. After a load it holds only the customer-visible
     * entries, and onCreateView rebuilds the list from it without a new request.
     */
    private ArrayList<ContactDetailValue> contactDetailValues;
    /**
     * Chooses the mode: when true, onCreateView shows the remove bar and onResume skips the bottom
     * menu.
     */
    private boolean bottomBarVisible = false;

    private Favourite favourite;
    /**
     * Holds the favourite given to confirmDeleteFavourite, because the confirm action runs later
     * and reads its id from here.
     */
    private Favourite selectedFavourite;

    /**
     * Set only by newInstanceWithListener. It is called from the landscape branch of the remove
     * dialog.
     */
    private FavouriteListener listener;

    public CustomizeFavouritesDetailContainerFragment() {
    }

    /**
     * The favourite is stored in a field and not in fragment arguments, so it must be given before
     * the fragment is attached.
     */
    public static Fragment newInstance(Favourite favourite) {
        CustomizeFavouritesDetailContainerFragment fragment = new CustomizeFavouritesDetailContainerFragment();
        fragment.favourite = favourite;
        return fragment;
    }


    public static Fragment newInstanceWithListener(Favourite favourite, FavouriteListener favouriteListener) {
        CustomizeFavouritesDetailContainerFragment fragment = new CustomizeFavouritesDetailContainerFragment();
        fragment.listener = favouriteListener;
        fragment.favourite = favourite;
        return fragment;
    }


    /**
     * Request code 645 is the one used by the edit tab in showBottomMenu. Result code 1 with a
     * Favourite under "result" is what CustomizeFavouritesEditActivity returns. Only the icon, the
     * background and the name are refreshed here; the amount text keeps its old value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 645 && resultCode == 1 && intent != null) {
            showSuccessDialog(getResources().getString(R.string.edit_favorite_edit_success));
            Favourite f = (Favourite) intent.getExtras().get("result");
            setFavourite(f);
            FavouriteIcons.setFavouriteIcon(descriptionImage, getActivity(), f, false, false);
            FavouriteIcons.setFavouriteImage(backgroundImage, getActivity(), f, false, false);
            descriptionView.setText(f.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager attaches the returned root
        // itself.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourites_detail_container, container, false);
        rootLayout.hideLoading();
        emptyView = rootLayout.findViewById(R.id.empty_view);
        bottomBarLayout = rootLayout.findViewById(R.id.bottom_bar_layout_rl);
        bottomBarRemoveOption = rootLayout.findViewById(R.id.bottom_bar_remove_option_ll);
        // The bar is made visible only when setBottomBarVisible(true) came first; otherwise it
        // keeps the visibility set in the layout.
        if(bottomBarVisible== true) bottomBarLayout.setVisibility(View.VISIBLE);
        bottomBarRemoveOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveDialog();
            }
        });
        descriptionImage = rootLayout.findViewById(R.id.transaction_detail_description_image);
        backgroundImage = rootLayout.findViewById(R.id.transaction_detail_description_background_image);
        descriptionView = rootLayout.findViewById(R.id.transaction_detail_description);
        amountView = rootLayout.findViewById(R.id.transaction_detail_amount);
        currencyView = rootLayout.findViewById(R.id.transaction_detail_currency);
        detailsList = rootLayout.findViewById(R.id.favourite_details_list);
        detailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailsList.addItemDecoration(new DividerItemDecoration(getActivity()));
        FavouriteIcons.setFavouriteIcon(descriptionImage, getActivity(), favourite, false, false);
        FavouriteIcons.setFavouriteImage(backgroundImage, getActivity(), favourite, false, false);

        // Values kept from an earlier load are reused so that a recreated view does not fetch them
        // again.
        if (contactDetailValues != null) {
            AccountDetailsAdapter mAdapter;

            // In landscape the adapter gets an extra false argument; in portrait it uses the
            // two-argument constructor.
            if (!isPortrait()) {
                mAdapter = new AccountDetailsAdapter(getActivity(), buildDetailItems(), false);
            } else {
                mAdapter = new AccountDetailsAdapter(getActivity(), buildDetailItems());
            }
            detailsList.setAdapter(mAdapter);
        } else {
            loadOperationDetail();
        }

        String description = favourite.getName();
        String amount = favourite.getAmount();
        String currency = favourite.getCurrency();

        // The first comma becomes a dot before parsing, so "12,50" reads as 12.5 and is shown
        // formatted with the positive colour and the currency code. A null or empty amount, or a
        // value such as "-5,00" (-5.0), shows no amount in the negative colour and "-" in place of
        // the currency. A NaN also takes this branch, because the negated >= test is true for it.
        if (amount == null || amount.isEmpty() || !(Double.parseDouble(amount.replaceFirst(",", ".")) >= 0.00)) {
            amountView.setTextColor(getResources().getColor(R.color.negative_balance));
            amountView.setText("");
            currencyView.setText("-");
        } else {
            amountView.setTextColor(getActivity().getResources().getColor(R.color.positive_balance));
            amountView.setText(CurrencyFormatter.formatCurrency(amount, currency, true, true));
            currencyView.setText(currency);
        }
        descriptionView.setText(description);

        return rootLayout;
    }

    /**
     * With no favourite, the fragment goes back and sends no request. Otherwise the answer arrives
     * through onOperationDetailLoaded or onDetailError.
     */
    private void loadOperationDetail() {
        if (favourite == null) {
            getActivity().onBackPressed();
            return;
        }
        String operationId = favourite.getOperationId();
        OperationDetailsInput i = new OperationDetailsInput(classHashCode, null, operationId);
        operationDetailPresenter.loadOperationDetail(i);
    }

    /**
     * Requires contactDetailValues to be non-null. An empty string is always the first item, ahead
     * of the detail rows.
     */
    private ArrayList<Object> buildDetailItems() {
        ArrayList<Object> items = new ArrayList<>();
        String description = "";
        items.add(description);

        for (ContactDetailValue contactDetailValue : contactDetailValues) {
            String key = contactDetailValue.getTransactionLabelDescription();
            String value = contactDetailValue.getLabelValue();
            char firstChar;
            // The first letter of a label is capitalised unless it is a digit: "account number"
            // becomes "Account number", while "1st payer" stays as it is.
            if (key != null && !key.isEmpty() && ((firstChar = key.charAt(0)) < '0' || firstChar > '9'))
                key = key.substring(0, 1).toUpperCase() + key.substring(1);
            // A row is dropped when its value is null or empty. A null label with a non-empty
            // value is still kept.
            if (value != null && !value.isEmpty())
                items.add(new ObjectDetailValue(key, value));
        }
        return items;
    }

    @Override
    public void onDetailError(String label, ErrorObj errorObj) {
        hasError = true;
        showErrorEmptyView(rootLayout, label);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasError) {
                    loadOperationDetail();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    /**
     * A null response is ignored. A null result, or a result with no detail values, removes the
     * cached operationDetail response, so that the next request does not return the same empty
     * data.
     */
    @Override
    public void onOperationDetailLoaded(ResponseOperationDetail responseOperationDetail) {
        hasError = false;
        if (responseOperationDetail != null) {
            ResponseOperationDetail.ResponseOperationsDetailResult result = responseOperationDetail.getResult();
            if (result != null) {
                contactDetailValues = result.getContactDetailValues();
                if (contactDetailValues != null && !contactDetailValues.isEmpty()) {
                    // Entries whose getCustomerVisible() is false are removed in place, so the
                    // list kept in contactDetailValues is filtered as well.
                    Iterator iter = contactDetailValues.iterator();
                    while (iter.hasNext()) {
                        ContactDetailValue x = (ContactDetailValue) iter.next();
                        if (!x.getCustomerVisible()) iter.remove();
                    }
                    // This looks the list up again by its id in the current root, instead of using
                    // the field, and sets a new layout manager on it.
                    SuperRecyclerView detailsList = rootLayout.findViewById(R.id.favourite_details_list);
                    detailsList.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The list is made visible explicitly before its adapter is set.
                    detailsList.setVisibility(View.VISIBLE);
                    AccountDetailsAdapter mAdapter;

                    if (!isPortrait()) {
                        mAdapter = new AccountDetailsAdapter(getActivity(), buildDetailItems(), false);
                    } else {
                        mAdapter = new AccountDetailsAdapter(getActivity(), buildDetailItems());
                    }
                    detailsList.setAdapter(mAdapter);
                } else {
                    NetworkService.cleanResponseFromCache("private/operations/operationDetail");
                }
            } else {
                NetworkService.cleanResponseFromCache("private/operations/operationDetail");
            }
        }
    }

    @Override
    public void onOtherError(String label, ErrorObj errorObj) {

    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    public void setFavourite(Favourite f) {
        this.favourite = f;
    }

    /**
     * Clears the cached customerFavorits response so that the favourites list is loaded again. It
     * then finishes the host activity with result code 3 and "result" set to "delete".
     */
    @Override
    public void onFavouriteDeleted(ResponseGeneric response) {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
        Intent result = new Intent();
        result.putExtra("result", "delete");
        getActivity().setResult(3, result);
        getActivity().finish();
    }

    @Override
    public void onDeleteError(String label, ErrorObj errorObj) {
        showErrorDialog(label);
    }

    /**
     * Only has an effect when called before onCreateView and onResume, which are the only places
     * that read the flag.
     */
    public void setBottomBarVisible(Boolean flag) {
        this.bottomBarVisible = flag;
    }

    /**
     * Nothing is deleted until the user confirms. The "yes, delete" action sends the id of
     * selectedFavourite, and the outcome comes back through onFavouriteDeleted or onDeleteError;
     * cancelling does nothing.
     */
    public void confirmDeleteFavourite(final Favourite favourite) {
        selectedFavourite = favourite;
        Action confirmDeleteAction = new Action() {
            @Override
            public void execute() {
                DeleteCustomerFavoriteInput i = new DeleteCustomerFavoriteInput(classHashCode,
                        null, selectedFavourite.getiD());
                favoritesManagementPresenter.deleteFavorite(i);
            }
        };
        Action cancelAction = new Action() {
            @Override
            public void execute() {

            }
        };

        AlertButtonObject confirmButton = new AlertButtonObject(getResources()
                .getString(R.string.general_yesDelete), confirmDeleteAction);
        AlertButtonObject cancelButton = new AlertButtonObject(getResources()
                .getString(R.string.general_cancel), cancelAction);

        // The confirm button comes first here, unlike in showRemoveDialog, which passes cancel
        // first.
        showStaticDialogWithFallback(getResources().getString(R.string.edit_favorite_delete), getResources()
                        .getString(R.string.edit_favorite_delete_question), confirmButton, cancelButton,
                AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    /**
     * Confirming in portrait sends the local broadcast "removeFavouritesWidgetIntentFilter" and
     * closes the activity. In landscape it calls listener.onRemoveFavourite instead, which depends
     * on the fragment having been made with newInstanceWithListener.
     */
    private void showRemoveDialog() {
        String messageActivity = getResources().getString(R.string.dialog_widget_confirm_delete);
        //cancel action
        Action cancelAction = new Action() {
            @Override
            public void execute() {
                //empty
            }
        };

        //confirm action
        Action confirmAction = new Action() {
            @Override
            public void execute() {
                if (isPortrait()) {
                    Logger.logWarning(TAG, "removeFavouriteWidgetList" + " || " + "removeFavouritesWidgetIntentFilter");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("removeFavouritesWidgetIntentFilter"));
                    getActivity().finish();
                } else {
                    listener.onRemoveFavourite();
                }
            }
        };
        AlertButtonObject cancelButton = new AlertButtonObject(getResources()
                .getString(R.string.general_cancel), cancelAction);
        AlertButtonObject confirmButton = new AlertButtonObject(getResources()
                .getString(R.string.general_delete), confirmAction);
        showStaticDialogWithFallback(null, messageActivity, cancelButton, confirmButton,
                AlertDialogFragment.AlertType.WARNING.getCode(), false);
    }

    /**
     * Builds three tabs (delete, edit, use) and places them in the bottom menu container. Because
     * it runs on every onResume, using replace swaps in a fresh menu instead of stacking another
     * one. With a null favourite nothing is shown.
     */
    private void showBottomMenu() {
        if (favourite != null) {
            ArrayList<SelectionTabsIconButtonObject> mMenuItems = new ArrayList<SelectionTabsIconButtonObject>();
            ActionCallback actionDelete = new ActionCallback() {
                @Override
                public void onAction() {
                    confirmDeleteFavourite(favourite);
                }
            };

            ActionCallback actionEdit = new ActionCallback() {
                @Override
                public void onAction() {
                    // Editing only opens in portrait; in landscape the tab does nothing.
                    if (isPortrait()) {
                        Intent intent = new Intent(getActivity(), CustomizeFavouritesEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("favourite", favourite);
                        intent.putExtras(bundle);
                        // The result comes back to onActivityResult under request code 645.
                        startActivityForResult(intent, 645);
                    }
                }
            };
            ActionCallback actionUse = new ActionCallback() {
                @Override
                public void onAction() {
                    // Returns the favourite to the host's caller under "use" with result code 2,
                    // then closes the host.
                    Bundle extras = new Bundle();
                    extras.putSerializable("use", favourite);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    getActivity().setResult(2, intent);
                    getActivity().finish();
                }
            };
            mMenuItems.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.general_delete), actionDelete, Integer.valueOf(R.drawable.bb_delete)));
            mMenuItems.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.general_edit), actionEdit, Integer.valueOf(R.drawable.bb_edit)));
            mMenuItems.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.general_use), actionUse, Integer.valueOf(R.drawable.bb_favourite)));

            Fragment bottomMenuFragment = SelectionTabsFragment.newInstance(mMenuItems);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, bottomMenuFragment)
                    .commit();
        }
    }

    @Override
    public void onFavouriteWidgetRefresh(ResponseGeneric response) {
        SystemWidget.refreshWidgets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In portrait, with no remove bar requested, the bottom menu is rebuilt on each resume.
        if (isPortrait() && !this.bottomBarVisible) showBottomMenu();
    }
}
