package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.policy.DecorView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

import app.host.Host;

/** What a person sees and touches across the app's windows (the activity's and its dialogs'), topmost first. */
final class Screen {

    private Screen() {
    }

    static List<View> windows() {
        List<View> views = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        java.util.Collections.reverse(views);
        return views;
    }

    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            for (String text : Host.texts(window)) {
                texts.add(plain(text));
            }
        }
        return texts;
    }

    /** The text as read: spaces of any kind as plain ones, none at the ends. */
    private static String plain(String text) {
        return text.replaceAll("\\p{Cf}", "").replaceAll("[\\p{Z}\\s]+", " ").trim();
    }

    /** Waits until every text is shown, failing with what is shown. */
    static void shows(String... texts) {
        List<String> expected = Arrays.asList(texts);
        assertTrue("expected " + expected + ", shown " + texts(), Host.waitUntil(() -> texts().containsAll(expected), 20000));
    }

    /** Waits until a shown text holds the part (a line that reads more around it). */
    static void showsPart(String part) {
        assertTrue("expected " + part + ", shown " + texts(),
                Host.waitUntil(() -> texts().stream().anyMatch(text -> text.contains(part)), 20000));
    }

    /** The shown text view whose text is the text (topmost window first), or null. */
    static TextView withText(String text) {
        for (View window : windows()) {
            TextView found = withText(window, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TextView withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(plain(((TextView) view).getText().toString()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the shown lists, as a finger does, until the text is on screen; the view showing it. */
    static TextView scrollTo(String text) {
        Host.waitUntil(() -> withText(text) != null, 10000);
        for (View window : windows()) {
            for (androidx.recyclerview.widget.RecyclerView list : lists(window, new ArrayList<>())) {
                for (int i = 0; withText(text) == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    Host.waitUntil(() -> withText(text) != null, 200);
                }
            }
        }
        assertTrue("no " + text + " in " + texts(), withText(text) != null);
        return withText(text);
    }

    private static List<androidx.recyclerview.widget.RecyclerView> lists(View view, List<androidx.recyclerview.widget.RecyclerView> found) {
        if (view.isShown() && view instanceof androidx.recyclerview.widget.RecyclerView) {
            found.add((androidx.recyclerview.widget.RecyclerView) view);
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The shown view with the id (topmost window first), or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T byId(int id) {
        for (View window : windows()) {
            List<View> found = new ArrayList<>();
            collect(window, id, found);
            if (!found.isEmpty()) {
                return (T) found.get(0);
            }
        }
        return null;
    }

    /** Every shown view with the id, in the topmost window that has one, in layout order. */
    static List<View> allById(int id) {
        for (View window : windows()) {
            List<View> found = new ArrayList<>();
            collect(window, id, found);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return new ArrayList<>();
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /**
     * A finger's tap on the view, as a phone makes it: once the view is shown with a size and enabled, scrolled
     * into view, down and up at its centre sent to the root of its window, the topmost there. Waits while another
     * view or window takes the touch there (a loading view drawn over it); fails saying why when the touch can't
     * reach the view (a window over it, such as an alert: what it shows).
     */
    static void touch(View view) {
        String[] why = new String[1];
        boolean reached = Host.waitUntil(() -> (why[0] = press(view)) == null, 20000);
        assertTrue(why[0], reached);
    }

    /** Puts a finger on the view's centre and lifts it if the view (or a view holding it) takes the touch; else why not. */
    private static String press(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.isEnabled()) {
            return name(view) + " is not shown with a size and enabled: " + view.getWidth() + "x" + view.getHeight()
                    + (view.isShown() ? "" : ", hidden") + (view.isEnabled() ? "" : ", disabled");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        // its centre as drawn in the window (a page shrunk aside by the open drawer is drawn smaller)
        int[] at = {view.getWidth() / 2, view.getHeight() / 2};
        view.transformFromViewToWindowSpace(at);
        float x = at[0];
        float y = at[1];
        String where = " at (" + x + ", " + y + ") of a window of " + window.getWidth() + "x" + window.getHeight();
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            return name(view) + " is off its window" + where;
        }
        View over = over(window, x, y);
        if (over != null) {
            return "a window showing " + Host.texts(over) + " takes the touch meant for " + name(view) + where;
        }
        long down = SystemClock.uptimeMillis();
        boolean taken = window.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y));
        View taker = window;
        for (Object target; taker instanceof ViewGroup && (target = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = ReflectionHelpers.getField(target, "child");
        }
        // the view took it, or a clickable view or a list holding it (a list takes its rows' taps)
        boolean holds = taker == view;
        for (View in = view; in != null && !holds; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            holds = in == taker && (in.isClickable() || in instanceof RecyclerView || in instanceof AdapterView);
        }
        if (!taken || !holds) {
            window.dispatchTouchEvent(event(down, MotionEvent.ACTION_CANCEL, x, y));
            return (taken ? name(taker) + " takes the touch meant for " : "nothing takes the touch on ") + name(view) + where;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /**
     * The window over the view's that a finger at (x, y) of it lands on, or null: as a phone's input, the topmost
     * shown and touchable window holding the point on screen, or taking every touch (a dialog, unless it lets
     * touches outside it through). A finished activity's window has left the phone's screen.
     */
    private static View over(View window, float x, float y) {
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        for (View top : windows()) {
            if (top == window) {
                return null;
            }
            int flags = ((WindowManager.LayoutParams) top.getLayoutParams()).flags;
            int[] at = new int[2];
            top.getLocationOnScreen(at);
            boolean holds = origin[0] + x >= at[0] && origin[1] + y >= at[1]
                    && origin[0] + x < at[0] + top.getWidth() && origin[1] + y < at[1] + top.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            Object owner = top instanceof DecorView ? ((Window) ReflectionHelpers.getField(top, "mWindow")).getContext() : null;
            boolean finished = owner instanceof Activity && ((Activity) owner).isFinishing();
            if (top.isShown() && !finished && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (holds || modal)) {
                return top;
            }
        }
        return null;
    }

    private static MotionEvent event(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        try {
            name += " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view without an id of the resources
        }
        return name + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** A finger's swipe from the view's centre leftwards over a third of its width (a row swiped aside). */
    static void swipeLeft(View view) {
        assertTrue(name(view) + " is not shown", Host.waitUntil(() -> view.isShown() && view.getWidth() > 0, 20000));
        View window = view.getRootView();
        int[] at = {view.getWidth() / 2, view.getHeight() / 2};
        view.transformFromViewToWindowSpace(at);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, at[0], at[1]));
        for (int step = 1; step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, at[0] - step * view.getWidth() / 15f, at[1]));
        }
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, at[0] - view.getWidth() / 3f, at[1]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text where a finger would. */
    static void tap(String text) {
        assertTrue("no " + text + " in " + texts(), Host.waitUntil(() -> withText(text) != null, 20000));
        tap(withText(text));
    }

    static void tap(View view) {
        touch(view);
        Host.waitUntil(() -> false, 300);
    }

    /** Opens a picker as a finger does: a tap on its clickable part. */
    static void open(View picker) {
        View target = clickable(picker);
        assertTrue("nothing to tap in " + picker, target != null);
        tap(target);
    }

    private static View clickable(View view) {
        if (view.isClickable() && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the choice of a picker: opens it and taps the choice in its list. */
    static void pick(int pickerId, String choice) {
        open(byId(pickerId));
        tap(choice);
    }
}
