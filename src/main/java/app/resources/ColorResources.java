package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class ColorResources {
    public static final int dialog_cancel_text_color = R.color.dialog_cancel_text_color;
    public static final int error = R.color.error;
    public static final int hint = R.color.hint;
    public static final int success = R.color.success;

    private ColorResources() {
    }
}
