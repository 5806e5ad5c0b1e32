/*
 * Hosts the screen for adding a favourite as a widget: on creation it sets the toolbar title and
 * back arrow, then puts a new ManageFavouriteAddWidgetFragment into content_frame, passing itself
 * as the fragment's WidgetsActionListener. When the fragment stores a new widget id it calls
 * broadcastWidgetUpdate, which sends a local broadcast that receivers registered for that action
 * string pick up to refresh their favourites widget lists.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.SessionActivity;

import app.util.Logger;

import app.listeners.WidgetsActionListener;

import broadcast.LocalBroadcastHelper;

public class ManageFavouriteAddWidgetActivity extends SessionActivity implements WidgetsActionListener {
    private static String TAG = ManageFavouriteAddWidgetActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        setToolbarTitle(getResources().getString(R.string.settings_private_widget_add_favourite));
        showNavigationToolbar(true);
        ManageFavouriteAddWidgetFragment favouriteAddWidgetFragment = ManageFavouriteAddWidgetFragment.newInstance(this);
        // replace() rather than add() keeps only one fragment in content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, favouriteAddWidgetFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, android.R.id.custom is consumed with no action, and
        // every other item falls through to the superclass.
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
    public void broadcastWidgetUpdate() {
        Logger.logWarning(TAG, "updateFavouritesWidgetsList || updateFavouritesWidgetListIntentFilter");
        // The action string is the only thing a receiver can match on, so it has to stay identical
        // to the filter the listening side registers.
        Intent intent = new Intent("updateFavouritesWidgetListIntentFilter");
        LocalBroadcastHelper.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onListEmpty() {

    }
}
