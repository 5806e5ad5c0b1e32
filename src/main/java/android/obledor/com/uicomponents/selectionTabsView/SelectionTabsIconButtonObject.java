/*
 * Carries the text, click callback, icon and optional styling for one tab button, which
 * SelectionTabsButtonBinder reads when the fragment builds its row. The styling fields are
 * nullable Integers, so the binder can tell an unset attribute, which it skips, from a set one.
 * Most of them hold resource ids, while text size, style and max lines hold plain numbers. The
 * object is Serializable so a list of them can travel in the fragment's arguments bundle. It is
 * also Parcelable, through a hand-written writeToParcel and a Parcel constructor that must read
 * fields back in exactly the order they were written.
 */
package android.obledor.com.uicomponents.selectionTabsView;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import callbacks.ActionCallback;

/**
 * Custom Button class that allows others attribute from Button objects.
 * NOTE: Do not forget to include the variable in the {@link #writeToParcel(android.os.Parcel, int) parcel constructor and writeToParcel}.
 */
public class SelectionTabsIconButtonObject implements Serializable, Parcelable {

    /**
     * {@link TextView#getText()}
     */
    private String textContent;

    /**
     * onClick listener
     */
    private ActionCallback clickInterface;

    /**
     * Button icon refference
     */
    private Integer iconDrawable;

    /**
     * Button text color
     */
    private Integer textColor;

    /**
     * Button text size
     */
    private Integer textSize;

    /**
     * Button text style
     */
    private Integer textStyle;

    /**
     * Button text maxLines
     */
    private Integer textMaxLines;

    /**
     * Button text font
     */
    private Typeface typeface;

    /**
     * Button text appearance style
     */
    private Integer textAppearanceStyle;

    /**
     * Button background color
     */
    private Integer buttonBackgroundColor;

    /**
     * Button layout drawable
     */
    private Integer buttonLayoutDrawable;

    /**
     * Button text all caps boolean
     */
    private boolean buttonTextAllCaps = false;

    /**
     * Icon position refference
     */
    private Integer iconPosition = SelectionTabsFragment.IconPosition.ICON_POSITION_TOP.getValue();


    /**
     * A color resource id, not a color value; the binder resolves it through Resources or
     * ContextCompat depending on API level.
     */
    public Integer getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    /**
     * A background drawable resource id; when set, the binder applies it after the background
     * color, so it replaces that color.
     */
    public Integer getButtonLayoutDrawable() {
        return buttonLayoutDrawable;
    }


    /**
     * A drawable resource id, placed in the compound drawable slot that the icon position selects.
     */
    public Integer getIconDrawable() {
        return iconDrawable;
    }

    /**
     * Holds an IconPosition code, which is 0 for top unless changed; the binder maps it through
     * IconPosition.fromValue.
     */
    public Integer getIconPosition() {
        return iconPosition;
    }

    /**
     * Only text, callback and icon are set here. Every styling field starts null, the caps flag
     * false and the icon position at the top code, so the binder leaves those attributes as the
     * layout defines them.
     */
    public SelectionTabsIconButtonObject(String textContent, ActionCallback clickInterface,
                                         Integer iconDrawable) {
        this.textContent = textContent;
        this.clickInterface = clickInterface;
        this.iconDrawable = iconDrawable;
    }

    public ActionCallback getClickInterface() {
        return clickInterface;
    }

    /**
     * A style resource id passed to setTextAppearance.
     */
    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Integer getTextMaxLines() {
        return textMaxLines;
    }

    /**
     * The binder applies this number as dp.
     */
    public Integer getTextSize() {
        return textSize;
    }

    /**
     * Style flags that the binder passes to setTypeface along with a null typeface.
     */
    public Integer getTextStyle() {
        return textStyle;
    }

    @Override
    public String toString() {
        return "SelectionTabsIconButtonObject{" +
                "textContent='" + textContent + '\'' +
                ", selectionTabsButtonClickInterface=" + clickInterface +
                ", iconDrawable=" + iconDrawable +
                ", textColor=" + textColor +
                ", textSize=" + textSize +
                ", textStyle=" + textStyle +
                ", textMaxLines=" + textMaxLines +
                ", textFont=" + typeface +
                ", textAppearanceStyle=" + textAppearanceStyle +
                ", buttonBackgroundColor=" + buttonBackgroundColor +
                ", buttonLayoutDrawable=" + buttonLayoutDrawable +
                ", buttonTextAllCaps=" + buttonTextAllCaps +
                ", iconPosition=" + iconPosition +
                '}';
    }

    /// Parcelable implementation

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Each nullable Integer is written as a presence byte: 0 for null, or 1 followed by the int.
     * With textColor null and textSize 14, that stretch of the stream holds 0, then 1 and 14. Only
     * the text, the Integer fields and the caps flag are written, so an object rebuilt from a
     * parcel has a null callback and typeface.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so the text needs no presence byte.
        dest.writeString(textContent);
        if (iconDrawable == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(iconDrawable);
        }
        if (textColor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(textColor);
        }
        if (textSize == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(textSize);
        }
        if (textStyle == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(textStyle);
        }
        if (textMaxLines == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(textMaxLines);
        }
        if (textAppearanceStyle == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(textAppearanceStyle);
        }
        if (buttonBackgroundColor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(buttonBackgroundColor);
        }
        if (buttonLayoutDrawable == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(buttonLayoutDrawable);
        }
        // The caps flag is a single byte with no marker, placed between the layout drawable and
        // the icon position; the reader must keep that slot.
        dest.writeByte((byte) (buttonTextAllCaps ? 1 : 0));
        if (iconPosition == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(iconPosition);
        }

    }

    /**
     * Mirrors writeToParcel field by field. Reading one field out of order shifts every later
     * value, so any added field must be written and read at the same position.
     */
    protected SelectionTabsIconButtonObject(Parcel in) {
        this.textContent = in.readString();
        if (in.readByte() == 0) {
            iconDrawable = null;
        } else {
            iconDrawable = in.readInt();
        }
        if (in.readByte() == 0) {
            textColor = null;
        } else {
            textColor = in.readInt();
        }
        if (in.readByte() == 0) {
            textSize = null;
        } else {
            textSize = in.readInt();
        }
        if (in.readByte() == 0) {
            textStyle = null;
        } else {
            textStyle = in.readInt();
        }
        if (in.readByte() == 0) {
            textMaxLines = null;
        } else {
            textMaxLines = in.readInt();
        }
        if (in.readByte() == 0) {
            textAppearanceStyle = null;
        } else {
            textAppearanceStyle = in.readInt();
        }
        if (in.readByte() == 0) {
            buttonBackgroundColor = null;
        } else {
            buttonBackgroundColor = in.readInt();
        }
        if (in.readByte() == 0) {
            buttonLayoutDrawable = null;
        } else {
            buttonLayoutDrawable = in.readInt();
        }
        // Any nonzero byte reads as true.
        buttonTextAllCaps = in.readByte() != 0;
        if (in.readByte() == 0) {
            // A parcel that carried a null icon position yields a null code here, unlike the top
            // default that the public constructor leaves.
            iconPosition = null;
        } else {
            iconPosition = in.readInt();
        }
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild single objects and
     * arrays of them from a parcel.
     */
    public static final Creator<SelectionTabsIconButtonObject> CREATOR = new Creator<SelectionTabsIconButtonObject>() {
        @Override
        public SelectionTabsIconButtonObject createFromParcel(Parcel in) {
            return new SelectionTabsIconButtonObject(in);
        }

        @Override
        public SelectionTabsIconButtonObject[] newArray(int size) {
            return new SelectionTabsIconButtonObject[size];
        }
    };
}
