package components;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the carousel: the centred page is shown at full size and opacity, and the
 * pages beside it shrink and fade with their distance from the centre.
 */
public class CarouselTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        // Keeps the centred page above its overlapping neighbours.
        page.setTranslationZ(-distance);
    }
}
