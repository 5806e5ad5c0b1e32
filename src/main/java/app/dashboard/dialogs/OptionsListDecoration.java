package app.dashboard.dialogs;

import android.content.Context;

import com.dfcu.android.dfcumobile.R;

import dividers.DividerItemDecoration2;

/**
 * Separates the options of the login options dialog with an inset divider line.
 */
public class OptionsListDecoration extends DividerItemDecoration2 {

    public OptionsListDecoration(Context context) {
        super(context, R.drawable.shape_generic_list_divider_margin);
    }
}
