package resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class ColorRes {
    public static final int blue_loading = R.color.blue_loading;
    public static final int error = R.color.error;
    public static final int main_background = R.color.main_background;
    public static final int main_color = R.color.main_color;
    public static final int success = R.color.success;
    public static final int text_light = R.color.text_light;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
