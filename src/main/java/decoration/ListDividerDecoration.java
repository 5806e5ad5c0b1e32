package decoration;

import android.content.Context;

import com.dfcu.android.dfcumobile.R;

import dividers.DividerItemDecoration2;

/**
 * The standard list divider: a full-width line between rows, none after the last row.
 */
public class ListDividerDecoration extends DividerItemDecoration2 {

    public ListDividerDecoration(Context context) {
        super(context, R.drawable.shape_generic_list_divider);
    }
}
