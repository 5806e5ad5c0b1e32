/*
 * Serializable holder for an alert text and its optional style, read by AlertViewBinder, which
 * skips every null value. Only the text, the gravity and the text appearance can be given here;
 * the other style fields have no setters and start null.
 */
package alert;

import android.graphics.Typeface;

import java.io.Serializable;

public class ZensaTiaTextObject implements Serializable {

    //text content
    private String textContent;

    //style
    private Integer textColor;
    /**
     * These are boxed Integers so that null means "leave the TextView as inflated"; textColor
     * holds a color resource id.
     */
    private Integer textSize;
    private Integer textStyle;
    private Integer textMaxLines;
    private Typeface textFont;
    private Integer gravity;
    private Integer textAppearanceStyle;


    public ZensaTiaTextObject(String textContent){
        this.textContent = textContent;
    }

    public String getTextContent(){
        return textContent;
    }

    public Integer getTextColor(){
        return textColor;
    }

    public Integer getTextSize(){
        return textSize;
    }

    public Integer getTextStyle(){
        return textStyle;
    }

    public Integer getTextMaxLines(){
        return textMaxLines;
    }

    public Typeface getTextFont(){
        return textFont;
    }

    public Integer getGravity(){
        return gravity;
    }

    /**
     * The value is passed straight to TextView.setGravity, so it takes Gravity flag values.
     */
    public void setGravity(Integer textGravity){
        this.gravity = textGravity;
    }

    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    /**
     * A style resource id, applied with setTextAppearance before the other style values.
     */
    public void setTextAppearanceStyle(Integer textAppearanceStyle) {
        this.textAppearanceStyle = textAppearanceStyle;
    }

    @Override
    public String toString() {
        return "ZensaTiaTextObject{" +
                "textContent='" + getTextContent() + '\'' +
                ", textColor=" + getTextColor() +
                ", textSize=" + getTextSize() +
                ", textStyle=" + getTextStyle() +
                ", textMaxLines=" + getTextMaxLines() +
                ", textFont=" + getTextFont() +
                ", textAppearanceStyle=" + getTextAppearanceStyle() +
                '}';
    }
}
