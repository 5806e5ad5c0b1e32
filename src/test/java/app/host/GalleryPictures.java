package app.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a picture picked in the phone's gallery is read as Android reads it
 * (MediaStore.Images.Media.getBitmap decodes what the content resolver serves for its address).
 * Robolectric's own shadow of that call hands back a blank picture instead; tests that import a
 * picture name this one in their {@code @Config(shadows = ...)}.
 */
@Implements(MediaStore.Images.Media.class)
public class GalleryPictures {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri address) throws IOException {
        try (InputStream in = resolver.openInputStream(address)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
