package app.ui;

import android.view.View;

/**
 * Guards buttons against double taps: the view is disabled for a short moment and enabled again
 * afterwards, so a quick second tap does not start the same action twice.
 */
public final class ClickThrottle {

    /** How long a view stays disabled after a click. */
    public static final long DEFAULT_DELAY_MS = 1000L;

    private ClickThrottle() {
    }

    public static void disableClickTemporarily(final View view) {
        disableClickTemporarily(view, DEFAULT_DELAY_MS);
    }

    public static void disableClickTemporarily(final View view, long delayMs) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, delayMs);
    }
}
