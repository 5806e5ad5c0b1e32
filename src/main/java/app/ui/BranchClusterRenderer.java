/*
 * Draws branch cluster markers for a map, writing each cluster's item count in white at the centre
 * of a pin bitmap. The constructor decodes one base bitmap per size tier and sets up the text
 * paint before any icon is requested. getClusterIcon picks a tier by count, draws the number on a
 * mutable copy and caches the resulting descriptor by count, so later clusters of the same size
 * reuse it.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.maps.cluster.ClusterItem;
import app.maps.cluster.ClusterRenderer;
import app.maps.cluster.ClusterStyle;

import com.dfcu.android.dfcumobile.R;

import java.util.List;

public class BranchClusterRenderer implements ClusterRenderer {
    /**
     * One base image per size tier, indexed in step with clusterThresholds; all five entries are
     * the same drawable, so the tier picked does not change the base image.
     */
    private static final int[] clusterIconIds = {
            R.drawable.map_branch_pin,
            R.drawable.map_branch_pin,
            R.drawable.map_branch_pin,
            R.drawable.map_branch_pin,
            R.drawable.map_branch_pin
    };
    /**
     * Exclusive upper bound of each tier; the last bound, Integer.MAX_VALUE, stops the selection
     * loop before it runs past the array.
     */
    private static final int[] clusterThresholds = {
            5, 15, 35, 50, Integer.MAX_VALUE,
    };

    /**
     * Keyed by item count, holding descriptors for up to 128 distinct counts before the least
     * recently used ones are evicted.
     */
    private androidx.collection.LruCache<Integer, BitmapDescriptor> iconCache = new androidx.collection.LruCache<>(128);
    private Bitmap[] icons = new Bitmap[clusterIconIds.length];

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect textBounds = new Rect();

    /**
     * A centred anchor puts the middle of the icon on the cluster's map position.
     */
    private ClusterStyle clusterStyle = new ClusterStyle().anchor(0.5f, 0.5f);

    public BranchClusterRenderer(Resources res) {
        for (int i = 0; i < clusterIconIds.length; i++)
            icons[i] = BitmapFactory.decodeResource(res, clusterIconIds[i]);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(res.getDimension(R.dimen.branches_cluster_text_size));
    }

    @Override
    public ClusterStyle getClusterIcon(List<ClusterItem> items) {
        int totalItems = items.size();

        BitmapDescriptor cachedDescriptor = iconCache.get(totalItems);
        if (cachedDescriptor != null) return clusterStyle.icon(cachedDescriptor);

        int index = 0;
        Bitmap bitmap;
        // Takes the current tier's image, then advances while the count reaches that tier's bound.
        // With 20 items: icons[0], 20 >= 5; icons[1], 20 >= 15; icons[2], 20 < 35, so icons[2] is
        // used.
        do {
            bitmap = icons[index];
        } while (totalItems >= clusterThresholds[index++]);

        // copy mutable bitmap of source
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        String text = String.valueOf(totalItems);

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = bitmap.getWidth() / 2.0f;
        // Centres the text vertically: textBounds.top is negative, the distance above the
        // baseline. For a 40 px icon with text 10 px high and top -10, y = (40 - 10) / 2 + 10 =
        // 25.
        float y = (bitmap.getHeight() - textBounds.height()) / 2.0f - textBounds.top;

        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, x, y, textPaint);

        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        // Cached only after drawing, so the first cluster of a given size pays for decoding the
        // copy and drawing the text.
        iconCache.put(totalItems, icon);

        return clusterStyle.icon(icon);
    }
}
