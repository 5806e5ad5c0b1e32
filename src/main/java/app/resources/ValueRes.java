package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class ValueRes {
    public static final int filters_width_tablet = R.dimen.filters_width_tablet;
    public static final int five_items = R.dimen.five_items;
    public static final int seven_items = R.dimen.seven_items;
    public static final int three_items = R.dimen.three_items;

    private ValueRes() {
    }
}
