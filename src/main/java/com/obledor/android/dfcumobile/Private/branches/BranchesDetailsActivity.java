/*
 * Shows one branch or ATM whose data arrives as intent extras. The header icon is chosen by type,
 * the type and title are always shown, and the address, zip code, city, hours, phone and email
 * rows are hidden when empty. A bottom action bar built from the same extras offers email, call
 * and directions only for the data present. readBranchDetails is the only reader of the extras and
 * is called twice, once by onCreate and once by showActionButtons, each call building a fresh
 * BranchDetails. With no extras, no field is filled and no action bar is added.
 */
package com.obledor.android.dfcumobile.Private.branches;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.CustomBranchAddress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BranchesDetailsActivity extends BaseActivity {

    /**
     * Plain holder for the values read from the intent; any of its Strings is null when its extra
     * was absent.
     */
    private class BranchDetails {
        String type;
        String title;
        CustomBranchAddress address;
        String hours;
        String phone;
        String email;
    }

    /**
     * The same drawable is used for the header background and the round icon. Type "ATM" picks
     * map_atm, and any other value, including "atm" in another case, picks prelogin_branches. The
     * type is the receiver of equals, so it must be set.
     */
    private void applyBranchImage(BranchDetails details) {
        Drawable icon;
        if (details.type.equals("ATM")) {
            icon = getResources().getDrawable(R.drawable.map_atm);
        } else {
            icon = getResources().getDrawable(R.drawable.prelogin_branches);
        }
        findViewById(R.id.header_background_image).setBackground(icon);
        ((CircleImageView) findViewById(R.id.branch_icon_image)).setImageDrawable(icon);
    }

    /**
     * Null and empty both hide the row with GONE, so it takes no space. A value such as a single
     * space counts as present and is shown.
     */
    private void showOptionalField(int viewId, int textViewId, String data) {
        LinearLayout container = findViewById(viewId);
        if (data != null && !data.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            ((TextView) findViewById(textViewId)).setText(data);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private void showActionButtons() {
        ArrayList<Integer> bottomTabsIds = new ArrayList<>();
        BranchDetails details = readBranchDetails();

        // Tabs are added in the order email, call, directions, and that order is kept in the list
        // passed to BottomTabsController.
        if (details != null) {
            if (details.email != null && !details.email.isEmpty()) {
                bottomTabsIds.add(BottomTabsController.BottomTabType.SendEmailTo.getValue());
            }

            if (details.phone != null && !details.phone.isEmpty()) {
                bottomTabsIds.add(BottomTabsController.BottomTabType.Call.getValue());
            }

            // When readBranchDetails returns details it has always built an address object, so the
            // directions tab is added whenever extras exist, even if the coordinates inside it are
            // null.
            if (details.address != null) {
                bottomTabsIds.add(BottomTabsController.BottomTabType.GetDirections.getValue());
            }

            // Email, phone and address are passed even when their tabs were left out. Replace
            // keeps a single action fragment in bottom_menu_actions.
            BottomTabsController mainFragment = BottomTabsController.newBranchInstance(bottomTabsIds, details.email, details.phone, details.address);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottom_menu_actions, mainFragment)
                    .commit();
        }
    }

    private BranchDetails readBranchDetails() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BranchDetails details = new BranchDetails();
            details.type = bundle.getString("branchType");
            details.title = bundle.getString("branchTitle");
            details.hours = bundle.getString("branchHours");
            details.phone = bundle.getString("branchPhone");
            details.email = bundle.getString("branchEmail");
            // The third argument is null; the street, city, zip code and coordinate strings come
            // straight from the extras and each may be null.
            details.address = new CustomBranchAddress(
                    bundle.getString("branchAddress"),
                    bundle.getString("branchCity"),
                    null,
                    bundle.getString("branchZipCode"),
                    bundle.getString("branchLatitude"),
                    bundle.getString("branchLongitude"));

            return details;
        }

        return null;
    }

    @Override
    public void setupToolbarViews() {
        // An exception from any of these lookups is caught. The remaining views are then left as
        // they were, and onCreate goes on instead of failing.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rtl_obledor_gradient));
            }
            // Of all the toolbar containers, only toolbar_container stays visible; the voice,
            // logo, close and feature areas are hidden.
            findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_logo_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            findViewById(R.id.toolbar_close).setVisibility(View.GONE);
        } catch (Exception ex) {
            new StringBuilder().append("Error handling toolbar: ").append(ex.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches_details);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        showNavigationToolbar(false);

        String title = getResources().getString(R.string.branches_details_title);
        setToolbarTitle(title);
        setupToolbarViews();

        BranchDetails details = readBranchDetails();

        if (details != null) {
            applyBranchImage(details);

            ((TextView) findViewById(R.id.branch_type)).setText(details.type);
            ((TextView) findViewById(R.id.branch_title)).setText(details.title);

            // details.address is never null here because readBranchDetails always creates it along
            // with the details.
            showOptionalField(R.id.branch_address, R.id.branch_address_text, details.address.getStreet());
            showOptionalField(R.id.branch_zip_code, R.id.branch_zip_code_text, details.address.getZipCode());
            showOptionalField(R.id.branch_city, R.id.branch_city_text, details.address.getCity());
            showOptionalField(R.id.branch_hours, R.id.branch_hours_text, details.hours);
            showOptionalField(R.id.branch_phone, R.id.branch_phone_text, details.phone);
            showOptionalField(R.id.branch_email, R.id.branch_email_text, details.email);
        }

        // Called outside the null check; it reads the extras again itself and does nothing when
        // there are none.
        showActionButtons();
    }
}
