/*
 * Copies the optional styling of a SelectionTabsIconButtonObject onto an inflated Button, one
 * attribute at a time. Any attribute the object leaves null is skipped, so the button keeps its
 * layout's value for it. The fragment calls bindButton once per button while filling its tab row,
 * passing the context it captured when attached. A null object hides the button instead of styling
 * it. The icon is placed last, in the compound drawable slot chosen by the object's icon position
 * code.
 */
package android.obledor.com.uicomponents.selectionTabsView;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/**
 * Class that binds a {@link SelectionTabsIconButtonObject} to a {@link Button}
 */
public class SelectionTabsButtonBinder {


    /**
     * Bind a {@link SelectionTabsIconButtonObject} to a {@link Button}.
     * Setting the values of the {@link SelectionTabsIconButtonObject} into the {@link Button} components.
     *
     * @param selectionTabsIconButtonObject {@link SelectionTabsIconButtonObject} object that will supply the data to our Button.
     * @param buttonLayout                  {@link Button} that will be binded
     * @param mainContext                   {@link Context} necessary to get the resources of the button.
     */
    public static void bindButton(SelectionTabsIconButtonObject selectionTabsIconButtonObject, Button buttonLayout, Context mainContext) {
        // A null object makes the button GONE and returns before the icon switch, which
        // dereferences the object.
        if (selectionTabsIconButtonObject != null) {
            buttonLayout.setText(selectionTabsIconButtonObject.getTextContent());
            // From API 23 the theme-free Button and Resources overloads are used; older levels use
            // the Context-taking setTextAppearance and ContextCompat to resolve color resource
            // ids.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (selectionTabsIconButtonObject.getTextAppearanceStyle() != null) {
                    buttonLayout.setTextAppearance(selectionTabsIconButtonObject.getTextAppearanceStyle());
                }

                if (selectionTabsIconButtonObject.getTextColor() != null) {
                    // The stored value is a color resource id, resolved here to an ARGB int with
                    // no theme applied.
                    buttonLayout.setTextColor(mainContext.getResources().getColor(selectionTabsIconButtonObject.getTextColor(), null));
                }

                if (selectionTabsIconButtonObject.getButtonBackgroundColor() != null) {
                    buttonLayout.setBackgroundColor(mainContext.getResources().getColor(selectionTabsIconButtonObject.getButtonBackgroundColor(), null));
                }
            } else {
                if (selectionTabsIconButtonObject.getTextAppearanceStyle() != null) {
                    buttonLayout.setTextAppearance(mainContext, selectionTabsIconButtonObject.getTextAppearanceStyle());
                }

                if (selectionTabsIconButtonObject.getTextColor() != null) {
                    buttonLayout.setTextColor(ContextCompat.getColor(mainContext, selectionTabsIconButtonObject.getTextColor()));
                }

                if (selectionTabsIconButtonObject.getButtonBackgroundColor() != null) {
                    buttonLayout.setBackgroundColor(ContextCompat.getColor(mainContext, selectionTabsIconButtonObject.getButtonBackgroundColor()));
                }
            }

            if (selectionTabsIconButtonObject.getTypeface() != null) {
                buttonLayout.setTypeface(selectionTabsIconButtonObject.getTypeface());
            }
            if (selectionTabsIconButtonObject.getTextMaxLines() != null) {
                buttonLayout.setMaxLines(selectionTabsIconButtonObject.getTextMaxLines());
            }
            // Runs after setTypeface and passes a null typeface, so when both are set this call
            // decides the typeface the button ends up with.
            if (selectionTabsIconButtonObject.getTextStyle() != null) {
                buttonLayout.setTypeface(null, selectionTabsIconButtonObject.getTextStyle());
            }
            // The size is in dp: a value of 14 on a density 2.0 screen gives 28 pixels, and the
            // user's font scale does not change it.
            if (selectionTabsIconButtonObject.getTextSize() != null) {
                buttonLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectionTabsIconButtonObject.getTextSize());
            }
            // Applied after the background color, so a layout drawable, when present, replaces
            // that color as the button's background.
            if (selectionTabsIconButtonObject.getButtonLayoutDrawable() != null) {
                buttonLayout.setBackgroundResource(selectionTabsIconButtonObject.getButtonLayoutDrawable());
            }

        } else {
            buttonLayout.setVisibility(View.GONE);
            return;
        }
        // An unknown code resolves to top through fromValue. The relative setter fills start, top,
        // end and bottom in that order, so LEFT and RIGHT land on start and end and swap sides in
        // right-to-left layouts.
        switch (SelectionTabsFragment.IconPosition.fromValue(selectionTabsIconButtonObject.getIconPosition())) {
            case ICON_POSITION_LEFT:
                // Zero in the other three slots clears any drawable they held, so only one icon
                // shows.
                buttonLayout.setCompoundDrawablesRelativeWithIntrinsicBounds(selectionTabsIconButtonObject.getIconDrawable(), 0, 0, 0);
                break;
            case ICON_POSITION_TOP:
                buttonLayout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, selectionTabsIconButtonObject.getIconDrawable(), 0, 0);
                break;
            case ICON_POSITION_RIGHT:
                buttonLayout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selectionTabsIconButtonObject.getIconDrawable(), 0);
                break;
            case ICON_POSITION_BOTTOM:
                buttonLayout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, selectionTabsIconButtonObject.getIconDrawable());
                break;
        }
    }
}
