/*
 * Shows the saving products that the parent manager fragment loads and, once one is picked, hands
 * it to the manager and moves the flow to the screen at position 2. onCreate reads the parent into
 * managerFragment, and every later step relies on it. onCreateView builds the views, starts the
 * load and registers a local broadcast receiver. The load callback does one of three things: it
 * opens a product named in the page data, fills the adapter, or shows the empty-state layout. A
 * broadcast on OPEN_SUBSCRIBE_ACTION opens whatever product the adapter reports as selected.
 */
package com.obledor.android.dfcumobile.Private.savingConstitution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import broadcast.LocalBroadcastHelper;

import decoration.ListDividerDecoration;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.ResponseCallback;

import java.util.List;

import savings.ui.SavingProductAdapter;

public class RallaTixListFragment extends BaseFragment {

    /**
     * Request id taken from the Class object's hash code and passed with every image load from
     * this screen.
     */
    private static final Integer REQUEST_ID = RallaTixListFragment.class.hashCode();

    /**
     * Broadcast action the receiver registered in onCreateView listens for; on receipt it opens
     * the product the adapter has marked selected.
     */
    public static String OPEN_SUBSCRIBE_ACTION = "openSubscribeIntentFilter";
    private View errorLayout;
    private SuperRecyclerView recyclerView;
    private SuperRelativeLayout rootLayout;
    private SavingProductAdapter adapter;
    private SavingConstitutionManagerFragment managerFragment;
    private List<SavingProduct> products;
    private BroadcastReceiver updateReceiver;
    /**
     * Component name read from the page data in onCreate; when set, a loaded product with the same
     * component, ignoring case, is opened instead of the list being shown.
     */
    private String savingProductComponent;

    /**
     * Puts the list back on screen before each request, so a retry from the error dialog replaces
     * any empty-state layout left by an earlier response.
     */
    private void loadRallaTix() {
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        managerFragment.loadRallaTixImage(REQUEST_ID, new ResponseCallback<ResponseRallaTixImage>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                Action okAction = new Action() {
                    @Override
                    public void execute() {
                        // Retry repeats the whole load, including the visibility reset at its
                        // start.
                        loadRallaTix();
                    }
                };

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                // Error dialog with a retry button and a button that navigates to the dashboard
                // page; its message is the one passed to onError.
                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), okAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseRallaTixImage result) {
                if (result != null && result.getResult() != null) {
                    // A non-null result must carry a non-null product list, since the list is
                    // checked with isEmpty.
                    if (!result.getResult().getProducts().isEmpty()) {
                        products = result.getResult().getProducts();
                        // A product component passed with the page data opens that product directly
                        boolean opened = false;
                        if (!TextUtils.isEmpty(savingProductComponent)) {
                            for (int i = 0; i < products.size(); i++) {
                                // Example: a savingProductComponent of "abc" matches a product
                                // whose component is "ABC"; that product is selected and no
                                // adapter is built.
                                if (products.get(i).getComponent().equalsIgnoreCase(savingProductComponent)) {
                                    selectSavingProduct(products.get(i));
                                    opened = true;
                                }
                            }
                        }
                        if (!opened) {
                            createAdapter();
                        }
                    } else {
                        // An empty product list here and a missing result below end the same way:
                        // the progress stops, the list hides and the no-products warning fills the
                        // error layout.
                        recyclerView.hideProgress();
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    }
                } else {
                    recyclerView.hideProgress();
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                }
            }
        });
    }

    /**
     * isAdded skips the selection when the response or broadcast arrives after the fragment has
     * been detached.
     */
    private void selectSavingProduct(SavingProduct product) {
        if (product != null && isAdded()) {
            managerFragment.selectSavingProduct(product);
            // Index 2 in the manager's fragment list; the product is stored on the manager's
            // presenter first, where getSavingProduct reads it.
            managerFragment.pushFragment(2);
        }
    }

    private void createAdapter() {
        // An adapter that already holds items is reused, so a later load keeps the earlier list; a
        // missing or empty adapter is rebuilt from products.
        if (adapter == null || adapter.getItemCount() == 0) {
            adapter = new SavingProductAdapter(this, (BaseActivity) getActivity(), R.layout.adapter_create_new_saving_products_list, products);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() == null) {
            return;
        }
        // The menu icon is shown only when the host is a PrivateActivity; other hosts get just the
        // base toolbar reset.
        if (getActivity() instanceof PrivateActivity) ((PrivateActivity) getActivity()).showMenuIcon();
    }

    public SavingConstitutionManagerFragment getManagerFragment() {
        return managerFragment;
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be the manager fragment: any other parent makes the cast throw, and a
        // null parent leaves managerFragment null.
        managerFragment = (SavingConstitutionManagerFragment) (getParentFragment());
        if (managerFragment != null) {
            // Registers this fragment as the manager's loading view; its showLoading and
            // hideLoading toggle the root layout's loading overlay.
            managerFragment.setLoadingView(this);
            PageData pageData = managerFragment.getPageData();
            if (pageData != null && pageData.getOtherData() != null) {
                savingProductComponent = (String) pageData.getOtherData().get("savingProductComponent");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_create_new_saving_list_screen, container, false);

        errorLayout = rootLayout.findViewById(R.id.error_ll);

        recyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.saving_products);
        if (getActivity() != null) {
            // The layout manager and the dividers need a context, so they are added only while an
            // activity is attached.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        }

        // The request goes out only after errorLayout and recyclerView are assigned, because its
        // callback changes both.
        loadRallaTix();
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Opens the product the adapter reports as selected; selectSavingProduct ignores a
                // null product.
                selectSavingProduct(adapter.getSelectedProduct());
            }
        };

        // Registered in onCreateView and unregistered in onDestroyView.
        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter(OPEN_SUBSCRIBE_ACTION));
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && updateReceiver != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            // Cleared so that onDestroy does not unregister the same receiver a second time.
            updateReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onDestroyView left the receiver in place, for example when no
        // activity was attached at that point.
        if (getActivity() != null && updateReceiver != null) LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is read from the manager each time the screen resumes.
        setToolbarTitle(managerFragment.getPageTitle());
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }
}
