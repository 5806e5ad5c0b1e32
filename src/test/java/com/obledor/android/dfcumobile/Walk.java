package com.obledor.android.dfcumobile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import app.host.Host;

/** What a person does on a screen where steps stay behind the one shown: type, tap what is shown, read. */
final class Walk {

    private Walk() {
    }

    /** The view with this id that is on screen (hidden steps keep theirs), waiting for it. */
    static View shown(Activity activity, int id) {
        View[] found = new View[1];
        Host.waitUntil(() -> (found[0] = FormWalk.shown(activity.getWindow().getDecorView(), id)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id) + " in "
                    + Host.texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    static void tap(Activity activity, int id) {
        Screen.touch(shown(activity, id));
    }

    static void type(Activity activity, int id, String text) {
        ((CustomEditTextView) shown(activity, id)).setText(text);
    }

    /** True once the screen shows all these texts. */
    static boolean shows(Activity activity, String... texts) {
        List<String> expected = java.util.Arrays.asList(texts);
        return Host.waitUntil(() -> texts(activity).containsAll(expected), 20000);
    }

    /** True once a dialog on screen shows this text. */
    static boolean dialogShows(String text) {
        return Host.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains(text);
        }, 10000);
    }

    /** Closes the dialog on screen as a person does: taps its first button, or the alert itself where it has none (a tap closes it). */
    static void closeDialog() {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View button = firstButton(dialog);
        Screen.tap(button != null ? button : dialog.findViewById(com.dfcu.android.dfcumobile.R.id.message_tv));
    }

    private static View firstButton(View view) {
        if (view instanceof android.widget.Button && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen, trimmed (a text made from HTML ends with line breaks). */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            texts.add(text.trim());
        }
        return texts;
    }
}
