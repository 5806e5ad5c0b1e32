/*
 * Pairs an icon resource id, a label, a text color and a click listener for one action, and lets
 * the object travel through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. CREATOR is what the framework calls to rebuild
 * instances from a Parcel.
 */
package com.obledor.android.dfcumobile.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Only icon, label and text color cross a Parcel. The click listener stays with the original
 * instance.
 */
public class ActionIconLabelObj implements Parcelable {
    private int icon;
    private String label;

    private View.OnClickListener listener;
    private int textColor;

    public ActionIconLabelObj(int icon, String label, View.OnClickListener listener) {
        this.icon = icon;
        this.label = label;
        this.listener = listener;
        // This constructor always sets the text color to white; use the four-argument one for any
        // other color.
        this.textColor = Color.WHITE;
    }

    public ActionIconLabelObj(int icon, String label, View.OnClickListener listener, int textColor) {
        this.icon = icon;
        this.label = label;
        this.listener = listener;
        this.textColor = textColor;
    }


    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "ActionIconLabelObj{" +
                "icon=" + icon +
                ", label='" + label + '\'' +
                ", listener=" + listener +
                ", textColor=" + textColor +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as icon, label, then text color, and the Parcel constructor reads
        // them back in exactly this order. Adding or reordering a field means changing both
        // places, or values land in the wrong fields.
        dest.writeInt(this.icon);
        dest.writeString(this.label);
        dest.writeInt(this.textColor);
    }

    /**
     * Here listener stays null and textColor is read back from the Parcel. The public
     * constructors default textColor to white instead.
     */
    protected ActionIconLabelObj(Parcel in) {
        this.icon = in.readInt();
        this.label = in.readString();
        this.textColor = in.readInt();
    }

    /**
     * Android's Parcelable handling needs a public static field with this exact name; without it,
     * reading this type from a Parcel fails.
     */
    public static final Creator<ActionIconLabelObj> CREATOR = new Creator<ActionIconLabelObj>() {
        @Override
        public ActionIconLabelObj createFromParcel(Parcel source) {
            return new ActionIconLabelObj(source);
        }

        @Override
        public ActionIconLabelObj[] newArray(int size) {
            // Only allocates an array of nulls of the requested size for the framework to fill.
            return new ActionIconLabelObj[size];
        }
    };
}
