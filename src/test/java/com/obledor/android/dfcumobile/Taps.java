package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.host.Host;

/** What a person sees and taps on the accounts pages, across the app's windows (topmost first). */
final class Taps {

    private Taps() {
    }

    /** The shown view (topmost window first) with the id, or whose text is the text, or null. */
    static View find(Object idOrText) {
        for (View window : Screen.windows()) {
            View found = find(window, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, Object idOrText) {
        if (!view.isShown()) {
            return null;
        }
        // a view drawn without size is none a finger can find
        if ((idOrText.equals(view.getId()) || view instanceof TextView && idOrText.toString().contentEquals(((TextView) view).getText()))
                && view.getWidth() > 0 && view.getHeight() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text or view id where a finger would. */
    static void tap(Object idOrText) {
        assertTrue("no " + idOrText + " in " + Screen.texts(), Host.waitUntil(() -> find(idOrText) != null, 20000));
        Screen.tap(find(idOrText));
    }

    /**
     * Scrolls a list down from its top as a finger does until every text has passed by (the list
     * stays where the last one showed), failing otherwise.
     */
    static void scrollShows(int listId, String... texts) {
        assertTrue("no list in " + Screen.texts(), Host.waitUntil(() -> find(listId) != null, 20000));
        RecyclerView list = ((SuperRecyclerView) find(listId)).getRecyclerView();
        List<String> expected = Arrays.asList(texts);
        List<String> seen = new ArrayList<>();
        Host.waitUntil(() -> {
            seen.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && !seen.containsAll(expected); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                seen.addAll(Screen.texts());
            }
            return seen.containsAll(expected);
        }, 20000);
        assertTrue("expected " + expected + ", passed by " + new LinkedHashSet<>(seen), seen.containsAll(expected));
    }

    /** What passes by while a list is scrolled from its top to its end. */
    static List<String> listed(int listId) {
        RecyclerView list = ((SuperRecyclerView) find(listId)).getRecyclerView();
        List<String> seen = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(Screen.texts());
        }
        return seen;
    }

    /** Picks a product in the page's chooser (which ignores taps within a second of the last). */
    static void choose(String product) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(R.id.product_chooser_ll);
        tap(product);
    }

    /** Sets the day of a date picker of the topmost window in its calendar (a day the seed names, as it stands today) and confirms it. */
    static void pickDate(int pickerId, String seedDay) {
        java.time.LocalDate day = Host.seedDay(seedDay);
        // the picker's tap area
        Screen.touch(Screen.windows().get(0).findViewById(pickerId).findViewById(R.id.picker_main_layout));
        assertTrue("no calendar", Host.waitUntil(() -> find(R.id.date_picker_view) != null, 5000));
        ((DatePicker) find(R.id.date_picker_view)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(R.id.picker_date_button_ok);
    }
}
