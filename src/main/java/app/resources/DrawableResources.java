package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class DrawableResources {
    public static final int ic_fingerprint_error = R.drawable.ic_fingerprint_error;
    public static final int ic_fingerprint_success = R.drawable.ic_fingerprint_success;
    public static final int ic_fp_40px = R.drawable.ic_fp_40px;

    private DrawableResources() {
    }
}
