/*
 * Draws a divider drawable under each visible RecyclerView row, spanning the list width minus an
 * optional margin on each side.
 */
package app.dashboard.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;

    /**
     * Whether the divider is inset by R.dimen.margin on both sides; false draws it edge to edge.
     */
    private boolean inset = true;

    public DividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.shape_generic_list_divider);
        this.context = context;
    }

    public DividerItemDecoration(Context context, boolean inset) {
        this(context);
        this.inset = inset;
    }

    /**
     * Drawn over the rows without reserving item offsets, so each divider overlaps the space below
     * its row rather than pushing the next row down. The divider starts at the child's bottom plus
     * its bottom margin and is as tall as the drawable's intrinsic height.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Re-read on each draw. For example, a width of 1080 with a margin of 16 spans 16 to 1064;
        // with inset off it spans 0 to 1080.
        int margin = inset ? (int) context.getResources().getDimension(R.dimen.margin) : 0;
        int left = margin;
        int right = parent.getWidth() - margin;

        int childCount = parent.getChildCount();
        // Every attached child is visited, including the last, so the last row also gets a
        // divider.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
