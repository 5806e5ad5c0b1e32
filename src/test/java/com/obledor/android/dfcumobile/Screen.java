package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** Taps the shown text where a finger would: the nearest clickable view holding it. */
    static void tap(String text) {
        assertTrue("no " + text + " in " + texts(), Host.waitUntil(() -> withText(text) != null, 20000));
        tap(withText(text));
    }

    static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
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
