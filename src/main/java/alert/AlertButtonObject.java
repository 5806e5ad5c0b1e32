/*
 * Serializable description of one alert button: its label, the Action run on click, and optional
 * style values that AlertViewBinder applies to a Button. Only the label and the Action are given,
 * through the constructor. The style fields have no setters here and start null, and the binder
 * skips every null style value, so the layout's own look stays.
 */
package alert;

import android.graphics.Typeface;

import java.io.Serializable;

public class AlertButtonObject implements Serializable {

    //main content
    private String textContent;

    //style attributes
    private Integer buttonBackgroundColor;
    /**
     * These are boxed Integers so that null can mean "not set"; the colors and drawables hold
     * resource ids that the binder resolves through the Context.
     */
    private Integer textStyle;
    private Integer textSize;
    private Integer textMaxLines;
    private Typeface textFont;
    private Integer textColor;
    private Integer buttonLayoutDrawable;
    private Integer textAppearanceStyle;

    //click action and other controls
    private Action clickListener;
    private boolean buttonTextAllCaps = false;


    public AlertButtonObject(String textContent, Action clickListener) {
        this.textContent = textContent;
        this.clickListener = clickListener;
    }

    /**
     * AlertDialogFragment calls onClick on this Action and then dismisses the dialog, so the
     * Action must be non-null whenever the button is given to an alert.
     */
    public Action getClickListener() {
        return clickListener;
    }

    public Integer getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public Integer getButtonLayoutDrawable() {
        return buttonLayoutDrawable;
    }

    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    public Integer getTextMaxLines() {
        return textMaxLines;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    @Override
    public String toString() {
        return "AlertButtonObject{" +
                "textContent='" + getTextContent() + '\'' +
                ", textColor=" + getTextColor() +
                ", textSize=" + getTextSize() +
                ", textStyle=" + getTextStyle() +
                ", textMaxLines=" + getTextMaxLines() +
                ", textFont=" + getTextFont() +
                ", textAppearanceStyle=" + getTextAppearanceStyle() +
                ", alertButtonClickInterface=" + getClickListener() +
                ", buttonBackgroundColor=" + getButtonBackgroundColor() +
                ", buttonLayoutDrawable=" + getButtonLayoutDrawable() +
                ", buttonTextAllCaps=" + buttonTextAllCaps +
                '}';
    }
}
