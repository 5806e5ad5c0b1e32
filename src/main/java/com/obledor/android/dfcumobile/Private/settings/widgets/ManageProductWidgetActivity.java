/*
 * Hosts ManageProductWidgetFragment in two modes chosen from the launching intent. When extras are
 * present it reads a serialized PreLoginWidgets under "WIDGET_OBJECT", hides the navigation arrow
 * and shows the edit title. Otherwise it passes null and shows the add-product title with the
 * arrow. The activity also acts as the fragment's WidgetsActionListener and announces product
 * widget changes through a local broadcast.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.dfcumobile.SessionActivity;

import app.util.Logger;

import app.listeners.WidgetsActionListener;

import broadcast.LocalBroadcastHelper;

public class ManageProductWidgetActivity extends SessionActivity implements WidgetsActionListener {
    private static String TAG = ManageProductWidgetActivity.class.getSimpleName();
    private PreLoginWidgets widgetObject;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Any extras at all select edit mode; if the "WIDGET_OBJECT" key is absent, widgetObject
        // is still null but the edit title and hidden arrow are used.
        if (getIntent() != null && getIntent().getExtras() != null) {
            widgetObject = (PreLoginWidgets) getIntent().getExtras().getSerializable("WIDGET_OBJECT");
            showNavigationToolbar(false);
            setToolbarTitle(getResources().getString(R.string.settings_private_widget_pre_login_edit));
        } else {
            widgetObject = null;
            showNavigationToolbar(true);
            setToolbarTitle(getResources().getString(R.string.settings_private_widget_add_product));
        }

        // The widget object, possibly null, and this activity as listener are handed to the
        // fragment, which decides between editing and adding from them.
        ManageProductWidgetFragment productWidgetFragment = ManageProductWidgetFragment.newInstance(widgetObject, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, productWidgetFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, android.R.id.custom is consumed with no action, and
        // other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case android.R.id.custom:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of delegating to the superclass handling.
        finish();
    }

    @Override
    public void broadcastWidgetUpdate() {
        Logger.logWarning(TAG, "updateProductsWidgetList || updateProductsWidgetListIntentFilter");
        // Receivers must register exactly this action string to refresh their product widget
        // lists.
        Intent intent = new Intent("updateProductsWidgetListIntentFilter");
        LocalBroadcastHelper.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onListEmpty() {
    }
}
