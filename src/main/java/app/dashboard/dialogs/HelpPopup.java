/*
 * Shows a small text popup placed just above an anchor view. The constructors inflate a layout
 * that must contain a TextView with id text, make that text scrollable and optionally set it.
 * showAnchoredTo then configures the PopupWindow, measures the content and picks a position that
 * keeps the popup within the display width.
 */
package app.dashboard.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.easing.R;

public class HelpPopup {

    private Context context;
    private WindowManager windowManager;

    private Drawable background = null;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView textView;
    private PopupListener listener;

    /**
     * Uses the default help_popup layout with empty text.
     */
    public HelpPopup(Context context) {
        this(context, "", com.dfcu.android.dfcumobile.R.layout.help_popup);

    }

    public HelpPopup(Context context, String title) {
        this(context);
        setText(title);
    }


    public HelpPopup(Context context, String title, int contentLayoutResourceId) {
        this.context = context;
        popupWindow = new PopupWindow(context);

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            setContentView(inflater.inflate(contentLayoutResourceId, null));
        }
        textView = contentView.findViewById(R.id.text);
        // Scrolling lets long text move within the height cap that showAnchoredTo applies.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setSelected(true);
    }

    /**
     * Throws IllegalStateException when no content view has been set. Otherwise it applies the
     * optional background and makes the popup wrap its content, take focus and close on outside
     * touches.
     */
    private void configurePopup() {

        if (contentView == null) {
            throw new IllegalStateException("view undefined");
        }
        if (listener != null) {
            listener.onShow();
            listener.onHide();
        }

        if (background != null) {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * Replacing the view does not look textView up again, so setText keeps writing to the view
     * found by the constructor.
     */
    public void setContentView(View root) {
        contentView = root;
        popupWindow.setContentView(contentView);
    }

    public void setText(String title) {
        textView.setText(title);

    }

    /**
     * A negative vertical offset equal to the measured height places the popup above the anchor.
     * Horizontally, with a display 1080 wide and a popup 400 wide: an anchor at left 800
     * overflows, since 800 plus 400 exceeds 1080, so x becomes 680; an anchor at left 300 and
     * width 100 is centred, giving 350 minus 200, or 150; an anchor at left 100 fails the
     * half-width test and keeps x at 100.
     */
    public void showAnchoredTo(View anchor) {
        configurePopup();
        int[] anchorLocation = {0, 0};
        anchor.getLocationOnScreen(anchorLocation);
        Rect anchorRect = new Rect(
                anchorLocation[0], anchorLocation[1],
                anchorLocation[0] + anchor.getWidth(), anchorLocation[1] + anchor.getHeight());

        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        int offsetY = -contentView.getMeasuredHeight();
        int helpPopupRightStartX = anchorRect.left + contentView.getMeasuredWidth();
        int displayRightEdge = windowManager.getDefaultDisplay().getWidth();
        int displayLowerEdge = windowManager.getDefaultDisplay().getHeight();
        int posX = anchorRect.left;
        int posY = anchorRect.top + offsetY;
        if (helpPopupRightStartX > displayRightEdge) {
            posX = displayRightEdge - contentView.getMeasuredWidth();
        } else if ((anchorRect.left - contentView.getMeasuredWidth() / 2) >= 0) {
            posX = anchorRect.centerX() - contentView.getMeasuredWidth() / 2;
        }
        // Caps the text height at the anchor's top minus its height; for example, a top of 500 and
        // a height of 60 allow 440.
        int dropheight = anchorRect.top - anchorRect.height();
        textView.setMaxHeight(dropheight);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, posX, posY);

    }

    /**
     * Callbacks that configurePopup invokes, one after the other, each time the popup is
     * configured, whenever a listener is present.
     */
    public interface PopupListener {
        public void onShow();

        public void onHide();
    }

}
