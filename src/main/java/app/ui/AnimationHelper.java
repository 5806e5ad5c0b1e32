package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Attention animations for views.
 */
public final class AnimationHelper {

    public static final long TADA_DURATION_MS = 1000;

    private AnimationHelper() {
    }

    /**
     * "Tada": the view shrinks a little, then grows while wobbling left and right, and settles back
     * to its normal size and angle. A null view is ignored.
     */
    public static void playTada(View view) {
        if (view == null) {
            return;
        }
        float[] scale = {1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f};
        float[] rotation = {0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(view, View.ROTATION, rotation));
        set.setDuration(TADA_DURATION_MS);
        set.start();
    }
}
