/*
 * Copies a text or button style object onto a view. A null object hides the view and stops there;
 * otherwise the text is set and each style value is applied only when non-null, so the layout's
 * own styling stays for anything left unset. Colors and appearances use the Marshmallow-and-later
 * APIs when available, and the Context-based or ContextCompat forms on older versions.
 */
package alert;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class AlertViewBinder {

    /**
     * sets style to a target text view
     */
    static void bindText(ZensaTiaTextObject alertTextObject, TextView targetTextView, Context context) {
        if (alertTextObject == null) {
            targetTextView.setVisibility(View.GONE);
            return;
        } else {
            targetTextView.setText(alertTextObject.getTextContent());
        }

        // API 23 added setTextAppearance(int) and Resources.getColor with a Theme, which is passed
        // as null here; the else branch uses the older equivalents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (alertTextObject.getTextAppearanceStyle() != null) {
                // The appearance is applied before the explicit color, font, size and other values
                // below, so those values override what the style sets.
                targetTextView.setTextAppearance(alertTextObject.getTextAppearanceStyle());
            }

            if (alertTextObject.getTextColor() != null) {
                // textColor is a color resource id that is resolved to a color here, not a packed
                // ARGB value.
                targetTextView.setTextColor(context.getResources().getColor(alertTextObject.getTextColor(), null));
            }
        } else {
            if (alertTextObject.getTextAppearanceStyle() != null) {
                targetTextView.setTextAppearance(context, alertTextObject.getTextAppearanceStyle());
            }

            if (alertTextObject.getTextColor() != null) {
                targetTextView.setTextColor(ContextCompat.getColor(context, alertTextObject.getTextColor()));
            }
        }

        if (alertTextObject.getTextFont() != null) {
            targetTextView.setTypeface(alertTextObject.getTextFont());
        }

        if (alertTextObject.getTextMaxLines() != null) {
            targetTextView.setMaxLines(alertTextObject.getTextMaxLines());
        }

        // setTypeface(null, style) runs after any font set above, so when both are given the style
        // is applied to the default family and replaces that font.
        if (alertTextObject.getTextStyle() != null) {
            targetTextView.setTypeface(null, alertTextObject.getTextStyle());
        }

        if (alertTextObject.getTextSize() != null) {
            // The size is read in density-independent pixels, so a value of 16 gives 16dp on any
            // screen density.
            targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, alertTextObject.getTextSize());
        }

        if (alertTextObject.getGravity() != null) {
            targetTextView.setGravity(alertTextObject.getGravity());
        }
    }

    /**
     * sets style to a specific button
     */
    static void bindButton(AlertButtonObject buttonObject, Button targetButton, Context context) {

        // A null button object hides the button, which is how an alert shows one button or none.
        if (buttonObject != null) {
            targetButton.setText(buttonObject.getTextContent());
        } else {
            targetButton.setVisibility(View.GONE);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (buttonObject.getTextAppearanceStyle() != null) {
                targetButton.setTextAppearance(buttonObject.getTextAppearanceStyle());
            }

            if (buttonObject.getTextColor() != null) {
                targetButton.setTextColor(context.getResources().getColor(buttonObject.getTextColor(), null));
            }

            if (buttonObject.getButtonBackgroundColor() != null) {
                targetButton.setBackgroundColor(context.getResources().getColor(buttonObject.getButtonBackgroundColor(), null));
            }
        } else {
            if (buttonObject.getTextAppearanceStyle() != null) {
                targetButton.setTextAppearance(context, buttonObject.getTextAppearanceStyle());
            }

            if (buttonObject.getTextColor() != null) {
                targetButton.setTextColor(ContextCompat.getColor(context, buttonObject.getTextColor()));
            }

            if (buttonObject.getButtonBackgroundColor() != null) {
                targetButton.setBackgroundColor(ContextCompat.getColor(context, buttonObject.getButtonBackgroundColor()));
            }
        }

        if (buttonObject.getTextFont() != null) {
            targetButton.setTypeface(buttonObject.getTextFont());
        }

        if (buttonObject.getTextMaxLines() != null) {
            targetButton.setMaxLines(buttonObject.getTextMaxLines());
        }

        if (buttonObject.getTextStyle() != null) {
            targetButton.setTypeface(null, buttonObject.getTextStyle());
        }

        if (buttonObject.getTextSize() != null) {
            targetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonObject.getTextSize());
        }

        // A drawable resource set here replaces any background color applied above, because both
        // calls set the button background.
        if (buttonObject.getButtonLayoutDrawable() != null) {
            targetButton.setBackgroundResource(buttonObject.getButtonLayoutDrawable());
        }
    }
}
