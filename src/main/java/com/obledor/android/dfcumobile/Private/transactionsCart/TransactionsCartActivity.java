/*
 * Hosts the transaction cart screen in a session-bound activity. The base context is rebuilt with
 * the app's locale configuration, the generic layout is set, and the cart fragment goes into its
 * content frame. The toolbar's home button closes the activity.
 */
package com.obledor.android.dfcumobile.Private.transactionsCart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.SessionActivity;

import app.transactions.cart.TransactionCartFragment;
import app.util.LocaleUtils;

public class TransactionsCartActivity extends SessionActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so every resource the activity and its fragment
        // resolve later already uses the locale configuration returned by LocaleUtils.
        Configuration configuration = LocaleUtils.getLocaleConfiguration();
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        showNavigationToolbar(false);

        // The fragment is added only when none was restored (BaseActivity drops saved fragment
        // state); replacing a restored one would reset the cart screen.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {

            TransactionCartFragment transactionsCartFragment = TransactionCartFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, transactionsCartFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home (up) ends this activity instead of navigating to a parent screen; any other item
        // falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
