package com.obledor.android.dfcumobile.utils.imageCropper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.SessionActivity;

import app.util.LocaleUtils;
import imagecrop.ImageCropperFragment;

/**
 * Hosts ImageCropperFragment for ImagePicker.startCrop. The extras "imagePath" (Uri),
 * "imageWidth", "imageHeight" and "cropAsCircle" are handed to the fragment, which sets the
 * result (the cropped image's URI under "cropResult") and finishes this activity.
 */
public class ImageCropperActivity extends SessionActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        hideToolbar();

        // Also when no fragment was restored: BaseActivity drops saved fragment state.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            Bundle extras = getIntent().getExtras();
            Uri imageUri = null;
            int imageWidth = 0;
            int imageHeight = 0;
            boolean cropAsCircle = false;
            if (extras != null) {
                imageUri = extras.getParcelable("imagePath");
                imageWidth = extras.getInt("imageWidth");
                imageHeight = extras.getInt("imageHeight");
                cropAsCircle = extras.getBoolean("cropAsCircle", false);
            }
            ImageCropperFragment fragment = ImageCropperFragment.newInstance(imageUri, imageWidth, imageHeight, cropAsCircle, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
