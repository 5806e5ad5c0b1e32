/*
 * Hosts the fragment that edits a favourite and sends the edited favourite back to the screen that
 * opened it. The favourite comes in under the "favourite" extra and is passed to the fragment
 * together with this activity as its DetailCallback. Both callback methods end with result code 1,
 * the updated Favourite under "result", and finish. The close button finishes without setting a
 * result.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.SessionActivity;

import callbacks.DetailCallback;

public class CustomizeFavouritesEditActivity extends SessionActivity implements DetailCallback {

    private View toolbarCloseView;
    private boolean resultSet = false;

    @Override
    public void onEditFinished(Favourite updated) {
        // Both callbacks share one path, so the caller always gets the same result code and extra.
        onFavouriteEdited(updated);
    }

    @Override
    public void onFavouriteEdited(Favourite updated) {
        resultSet = true;
        Intent result = new Intent();
        result.putExtra("result", updated);
        // Result code 1 is the value the detail fragment checks in onActivityResult for request
        // code 645.
        setResult(1, result);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        hideToolbar();
        toolbarCloseView = findViewById(R.id.toolbar_container_close);
        toolbarCloseView.setVisibility(View.VISIBLE);
        toolbarCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here sets no result, so the caller gets no edited favourite to show.
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        Favourite favourite = null;
        // Without extras the fragment is created with a null favourite.
        if (bundle != null)
            favourite = (Favourite) getIntent().getExtras().getSerializable("favourite");

        // The fragment is added only when none was restored (BaseActivity drops saved fragment
        // state), so a restored one is not stacked twice.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            CustomizeFavouritesEditFragment fragment = CustomizeFavouritesEditFragment.newInstance(favourite, this);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar views and the title are set again on every resume.
        setupToolbarViews();
        setToolbarTitle(getString(R.string.edit_favorite_title));
    }
}
