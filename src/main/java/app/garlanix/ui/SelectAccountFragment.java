/*
 * Lets the user pick a UGX account from the customer's products and hands its display number to
 * the parent settings fragment. onCreateView finds the list and calls loadProducts. That either
 * reuses the products response the parent already holds or asks the parent to fetch it through a
 * callback. Both paths end in populateProducts, which filters, sorts and binds the list and seeds
 * the selection. selectedNumber is shared state: populateProducts seeds it, the adapter's
 * selection listener overwrites it and the finish button submits it.
 */
package app.garlanix.ui;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import listeners.ProductSelectionListener;
import callbacks.ResponseCallback;
import ui.products.GroupedProductsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAccountFragment extends BaseFragment implements GroupedProductsAdapter.ProductListListener
{
    private GarlaNixSettingsManagerFragment settingsFragment;
    private SuperRelativeLayout loadingLayout;
    private SuperRecyclerView accountsList;

    /**
     * Display number of the chosen account; it stays null until populateProducts or a row tap sets
     * it.
     */
    private String selectedNumber;
    /**
     * Set by loadProducts from isCurrentlyUsable. When true, the products come from the parent's
     * page data and the finish button reads as save.
     */
    private boolean dataLoaded = false;

    private ResponseCallback<ResponseCustomerProducts> createProductsCallback()
    {
        return new ResponseCallback<ResponseCustomerProducts>()
        {
            @Override
            public void onError(String message, ErrorObj error)
            {
                // On failure only the loading view is hidden, and the list stays unbound.
                hideLoading();
            }

            @Override
            public void onResponse(ResponseCustomerProducts response)
            {
                hideLoading();
                populateProducts(response);
            }
        };
    }

    private ProductSelectionListener createNumberCallback()
    {
        return new ProductSelectionListener()
        {
            @Override
            public void onProductSelected(String accountNumber)
            {
                // Each row selection replaces the number that the finish button will submit.
                selectedNumber = accountNumber;
            }
        };
    }

    private void loadProducts()
    {
        if (settingsFragment != null)
        {
            // The parent's isCurrentlyUsable decides whether its page data already holds the
            // products response.
            dataLoaded = settingsFragment.isCurrentlyUsable();

            if (!dataLoaded)
            {
                // Asynchronous path: the callback hides the loading view and populates the list
                // once the response arrives.
                settingsFragment.loadCustomerProducts(createProductsCallback());
            }
            else
            {
                // Products were already loaded by the parent fragment
                hideLoading();
                selectedNumber = settingsFragment.getSelectedAccount();
                // Reads the cached response under RESPONSE_ACCOUNTS_KEY; the cast assumes the
                // entry is a ResponseCustomerProducts.
                ResponseCustomerProducts responseCustomerProducts = (ResponseCustomerProducts)settingsFragment
                        .getPageData().getOtherData().get(GarlaNixSettingsManagerFragment.RESPONSE_ACCOUNTS_KEY);
                populateProducts(responseCustomerProducts);
            }
        }
    }

    /**
     * Does nothing until onCreateView has assigned the recycler view; loadProducts is called after
     * that assignment, so the cached path can bind at once.
     */
    private void populateProducts(ResponseCustomerProducts accountsResponse)
    {
        if (accountsList != null)
        {
            // Re-reads the parent's selected account, so that value replaces any earlier local
            // choice.
            selectedNumber = settingsFragment.getSelectedAccount();
            accountsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            ArrayList<CustomerProduct> validAccounts = new ArrayList<>();
            // This local list shadows the accountsList field, which is why the view is reached as
            // this.accountsList below.
            List<CustomerProduct> accountsList = accountsResponse.getResult().getListCustomerProducts();

            CustomerProduct productToSelect = null;

            if (accountsList != null && !accountsList.isEmpty())
            {
                for (CustomerProduct customerProduct : accountsList)
                {
                    // Only visible products whose currency is exactly "UGX" are offered; equals is
                    // case-sensitive, and a null currency would throw.
                    if(customerProduct.getVisible() && customerProduct.getCurrency().equals("UGX"))
                    {
                        // Get the product that corresponds to the one the user already chose
                        // (if he picked one) or get the default product
                        boolean shouldSelect = selectedNumber == null
                                ? customerProduct.getDefault()
                                : customerProduct.getDisplayNumber().equals(selectedNumber);

                        // If several products match, the last in response order wins; e.g. two
                        // default accounts leave the second one selected.
                        if (shouldSelect)
                        {
                            productToSelect = customerProduct;
                        }

                        validAccounts.add(customerProduct);
                    }
                }

                // Sorting uses CustomerProduct's natural ordering and runs before the index
                // lookup, so position refers to the sorted list.
                Collections.sort(validAccounts);
            }

            int position = 0;

            if (productToSelect != null)
            {
                // indexOf finds the same object after sorting; e.g. a default account first in the
                // response but third after sorting gives position 2.
                position = validAccounts.indexOf(productToSelect);
            }

            if (!validAccounts.isEmpty())
            {
                // With no match, position stays 0 and the top sorted account becomes the
                // selection; e.g. a stored number no longer offered falls back to the first row.
                selectedNumber = validAccounts.get(position).getDisplayNumber();
            }

            if (validAccounts.isEmpty())
            {
                loadingLayout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }
            else
            {
                loadingLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);

                // The adapter gets this fragment as its list listener, a fresh selection callback
                // that writes into selectedNumber, and the preselected position.
                GroupedProductsAdapter productsAdapter = new GroupedProductsAdapter((BaseActivity)getActivity(),
                        R.layout.adapter_products, validAccounts, this, createNumberCallback(),
                        true, position, false);

                this.accountsList.setAdapter(productsAdapter);

                final int finalPosition = position;

                // Scrolls so the preselected row is brought on screen.
                this.accountsList.getRecyclerView().smoothScrollToPosition(finalPosition);
            }
        }
    }

    @Override
    public void onSectionSelected(int pageIndex)
    {
        // Only section 0 triggers a scroll, which goes back to the top of the list.
        if (pageIndex == 0)
        {
            accountsList.getRecyclerView().scrollToPosition(pageIndex);
        }
    }

    @Override
    public void hideLoading()
    {
        if(loadingLayout != null)
        {
            loadingLayout.hideLoadingView();
        }
    }

    @Override
    public void onSectionRemoved(int index)
    {
        // When a section is removed, the list jumps to the given index.
        accountsList.getRecyclerView().scrollToPosition(index);
    }

    @Override
    public void showLoading()
    {
        if(loadingLayout != null)
        {
            loadingLayout.showLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settingsFragment = (GarlaNixSettingsManagerFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        loadingLayout = (SuperRelativeLayout)inflater.inflate(R.layout.fragment_social_banking_select_account, container, false);
        accountsList = loadingLayout.findViewById(R.id.accounts_list_srv);

        Button finishButton = loadingLayout.findViewById(R.id.finish_bt);

        finishButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (settingsFragment != null)
                {
                    // Submits whatever selectedNumber holds at tap time, which can still be null
                    // if no accounts were bound.
                    settingsFragment.updateAccount(selectedNumber);
                }
            }
        });

        loadProducts();

        // Checked after loadProducts because that call is what sets dataLoaded.
        if (dataLoaded)
        {
            finishButton.setText(getString(R.string.general_save));
        }

        return loadingLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setToolbarTitle(getString(R.string.garlaNix_selectReceiveAccountTitle));

        if(getActivity() != null)
        {
            ((PrivateActivity)getActivity()).showBackArrow();
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            // Replaces the toolbar navigation handler so the back arrow steps the parent flow back
            // one fragment.
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (settingsFragment != null)
                    {
                        settingsFragment.goToPreviousFragment();
                    }
                }
            });
        }

        hideCart();
    }
}
