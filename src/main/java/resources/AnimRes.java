package resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class AnimRes {
    public static final int floatlabel_slide_from_bottom = R.anim.floatlabel_slide_from_bottom;
    public static final int floatlabel_slide_to_bottom = R.anim.floatlabel_slide_to_bottom;

    private AnimRes() {
    }
}
