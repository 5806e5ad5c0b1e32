/*
 * Shows the account linked to an active subscription and lets the user change that account, switch
 * name sharing or deactivate. Every request goes through the parent
 * GarlaNixSettingsManagerFragment. onCreate asks the parent to load customer products, and the
 * response picks the product bound into the layout. A share toggle change is written into the
 * parent, which resends the activation with a ChangeCallback attached so that a failed update can
 * flip the toggle back.
 */
package com.obledor.android.dfcumobile.Private.settings.garlaNix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import callbacks.ResponseCallback;

import java.util.List;

public class GarlaNixProductFragment extends BaseFragment {

    private GarlaNixSettingsManagerFragment settingsFragment;
    private CustomerProduct selectedProduct;
    private SwitchCompat shareNameToggle;
    private Button deactivateButton;
    private RelativeLayout contentLayout;
    private ChangeCallback changeCallback;
    private ResponseCustomerProducts customerProducts;

    /**
     * Keeps the whole response for the account picker. It then picks the visible product whose
     * display number equals the account stored in the session. A null session account never
     * matches, because equals returns false for null. If nothing matches, a product already
     * selected stays selected; otherwise the first product is used, visible or not. For example,
     * with visible products A and B and B's number stored, B is shown.
     */
    private ResponseCallback<ResponseCustomerProducts> createProductsCallback() {
        return new ResponseCallback<ResponseCustomerProducts>() {
            @Override
            public void onSuccess(ResponseCustomerProducts responseCustomerProducts) {
                String previousSelectedAccount = settingsFragment.getSelectedAccount();
                customerProducts = responseCustomerProducts;
                List<CustomerProduct> customerProductList = responseCustomerProducts.getResult().getListCustomerProducts();
                if (customerProductList != null && !customerProductList.isEmpty()) {
                    for (CustomerProduct customerProduct : customerProductList) {
                        if (customerProduct.getVisible() && customerProduct.getDisplayNumber().equals(previousSelectedAccount)) {
                            selectedProduct = customerProduct;
                            break;
                        }
                    }

                    selectedProduct = selectedProduct == null ? customerProductList.get(0) : selectedProduct;
                }

                // This runs even for a null or empty list, where bindProductView's null guard
                // leaves the view as it is.
                bindProductView();
            }

            @Override
            public void onError(String s, ErrorObj errorObj) {

            }
        };
    }

    private void requestProducts() {
        if (settingsFragment != null) {
            settingsFragment.loadCustomerProducts(createProductsCallback());
        }
    }

    /**
     * Each change stores the new choice in the parent, which also marks the pending update as
     * SHARE_OPTION. It registers changeCallback so a failure can undo the toggle, then resends the
     * activation with the current account.
     */
    private void bindToggleListener() {
        shareNameToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsFragment.setShareOptionEnabled(isChecked);
                settingsFragment.setUpdateListener(changeCallback);
                settingsFragment.updateAccount(settingsFragment.getSelectedAccount());
            }
        });
    }

    private void bindListeners() {
        bindToggleListener();
        deactivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsFragment.showDeactivateConfirmation();
            }
        });
    }

    private void bindProductView() {
        if (selectedProduct == null) {
            return;
        }

        TextView productName = contentLayout.findViewById(R.id.product_name);
        productName.setText(selectedProduct.getName());
        TextView productNumber = contentLayout.findViewById(R.id.product_number);
        productNumber.setText(selectedProduct.getDisplayNumber());

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        int visibility = selectedProduct.getDefault() ? View.VISIBLE : View.INVISIBLE;
        contentLayout.findViewById(R.id.main_account_icon).setVisibility(visibility);

        contentLayout.findViewById(R.id.select_receiver_account_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsFragment.openAccountPicker(customerProducts);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a GarlaNixSettingsManagerFragment, or this cast throws.
        settingsFragment = (GarlaNixSettingsManagerFragment) getParentFragment();
        requestProducts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_social_banking_update_deactivate, container, false);
        shareNameToggle = contentLayout.findViewById(R.id.shareName_toggle_csb);
        // The saved state is set before bindListeners attaches the listener, so filling it in
        // sends no update.
        shareNameToggle.setChecked(settingsFragment.isShareOptionEnabled());
        deactivateButton = contentLayout.findViewById(R.id.deactivate_bt);

        // The parent calls this when a share option update fails. It clears the parent's listener,
        // flips the stored value back, and detaches the toggle listener while resetting the toggle
        // so the revert sends no new request. It then reattaches the listener.
        changeCallback = new ChangeCallback() {
            @Override
            public void onChanged() {
                settingsFragment.setUpdateListener(null);
                settingsFragment.setShareOptionEnabled(!settingsFragment.isShareOptionOn());
                shareNameToggle.setOnCheckedChangeListener(null);
                shareNameToggle.setChecked(settingsFragment.isShareOptionOn());
                bindToggleListener();
            }
        };

        bindListeners();
        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(settingsFragment.getPageTitle());

        // The host activity must be a PrivateActivity, or the cast on the next line throws.
        if (getActivity() != null) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
    }

    /**
     * Lets the parent report a failed share option update so the toggle can be reverted.
     */
    protected interface ChangeCallback {
        void onChanged();

    }
}
