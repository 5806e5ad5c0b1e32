/*
 * Draws one divider drawable beneath every row of a RecyclerView, the last row included, inset
 * horizontally by the margin dimension on each side. getItemOffsets reserves the drawable's
 * intrinsic height below each row, and onDraw paints into that gap, so both depend on the same
 * drawable height.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

/**
 * Divider under every row of a transactions list, inset by R.dimen.margin on both sides.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int margin;

    public DividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.shape_generic_list_divider);
        this.margin = (int) context.getResources().getDimension(R.dimen.margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only at the bottom; with no drawable the offset is zero, which matches
        // onDraw drawing nothing in that case.
        outRect.set(0, 0, 0, divider != null ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The horizontal extent is the parent's content area shrunk by margin on each side, and is
        // the same for every row.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the row's laid-out bottom plus its bottom margin and current translation,
            // so the line follows rows while they animate; for example bottom 200, margin 4 and
            // translationY 2.6 give top 207.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
