/*
 * Keeps a content view clear of the soft keyboard by padding its bottom. A global-layout listener
 * on the decor view measures how much of the screen lies below the visible frame and applies that
 * as bottom padding.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

    private View contentView, decorView;
    private int keyboardHeight = 0;

    public SoftKeyboardHelper(Activity activity, View contentView)
    {
        decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout()
        {

            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            // Example: a screen height of 1920 px and a visible bottom of 1200 px give 720 px of
            // padding. A negative difference is stored in keyboardHeight, later subtracted (adding
            // its size back), and clears the padding for now; setPadding also zeroes left, top and
            // right.
            int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            if (heightDiff < 0)
                keyboardHeight = heightDiff;

            if (heightDiff >= 0)
            {
                if (contentView.getPaddingBottom() != heightDiff)
                {
                    contentView.setPadding(0, 0, 0, heightDiff - keyboardHeight);
                }
            }
            else
            {
                if (contentView.getPaddingBottom() != 0)
                {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };
}
