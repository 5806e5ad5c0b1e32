package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class LayoutResources {
    public static final int fingerprint_dialog_container = R.layout.fingerprint_dialog_container;

    private LayoutResources() {
    }
}
