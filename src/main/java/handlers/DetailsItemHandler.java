/*
 * Supplies the sticky header for a product's detail rows, which is a thin divider. Every position
 * returns the same header id, the product type, so all rows share one section. Binding hides the
 * divider when there are no details.
 */
package handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;
import java.util.List;

import ui.stickyheader.StickyHeaderAdapter;

/**
 * Header of a product's detail list: every row belongs to one section, keyed by the product type,
 * whose header is a thin divider drawn above the first row.
 */
public class DetailsItemHandler implements StickyHeaderAdapter<DetailsItemHandler.HeaderViewHolder> {

    private static final int DIVIDER_HEIGHT_DP = 1;

    private final int productType;
    private final List<ObjectDetailValue> detailValues;

    public DetailsItemHandler(int productType, List<ObjectDetailValue> detailValues) {
        this.productType = productType;
        // A null list becomes an empty one, so getDetailCount returns 0 and the header binds as
        // GONE instead of failing.
        this.detailValues = detailValues != null ? detailValues : new ArrayList<ObjectDetailValue>();
    }

    public int getProductType() {
        return productType;
    }

    public int getDetailCount() {
        return detailValues.size();
    }

    /** All rows share the product type's section. */
    @Override
    public long getHeaderId(int position) {
        // Because the id does not depend on position, no second section ever starts within the
        // list.
        return productType;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View divider = new View(parent.getContext());
        // Converts the dp height to pixels. At density 2.625 this gives round(2.625) = 3 px. The
        // max keeps it at 1 px when the density is below 0.5, where the rounding would give 0.
        int height = Math.max(1, Math.round(DIVIDER_HEIGHT_DP * parent.getResources().getDisplayMetrics().density));
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // ARGB black with alpha 0x1F, 31 of 255, which is about 12% opaque.
        divider.setBackgroundColor(0x1F000000);
        return new HeaderViewHolder(divider);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int position) {
        // Visibility depends only on whether the list is empty, not on the position being bound.
        viewHolder.itemView.setVisibility(detailValues.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
