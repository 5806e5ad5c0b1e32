package styles;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class PickerViewStyleable {
    public static final int[] PickerView = R.styleable.PickerView;

    private PickerViewStyleable() {
    }
}
