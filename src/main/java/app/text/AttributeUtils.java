/*
 * Reads styled attribute values with layered fallbacks. A non-zero resource reference is first
 * resolved through ColorStateCache. On API 15 and below a plain color is wrapped directly.
 * Otherwise the typed array's own getter decides. TextAppearance uses these helpers when it parses
 * a text appearance style.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import app.ui.colors.ColorStateCache;

public class AttributeUtils {

    /**
     * Returns the color state list for attribute i, preferring the referenced resource as loaded
     * by ColorStateCache. A resource id of 0 or a null from the cache falls through to the later
     * steps, and an absent attribute ends with the typed array's getter, which yields null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        ColorStateList colorStateList;
        if (typedArray.hasValue(i)) {
            int attAsResId = typedArray.getResourceId(i, 0);
            if (attAsResId != 0 && (colorStateList = ColorStateCache.getColorStateList(context, attAsResId)) != null) {
                return colorStateList;
            }
        }
        // -1 doubles as the "no color" marker here, so an attribute whose color is exactly
        // 0xFFFFFFFF (opaque white, equal to -1 as an int) skips this branch and is read by the
        // final getter instead.
        if (Build.VERSION.SDK_INT <= 15) {
            int attAsInt = typedArray.getColor(i, -1);
            if (attAsInt != -1) {
                return ColorStateList.valueOf(attAsInt);
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same lookup order as getColorStateList, for the appcompat TintTypedArray wrapper.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray tintTypedArray, int i) {
        ColorStateList colorStateList;
        if (tintTypedArray.hasValue(i)) {
            int attAsResId = tintTypedArray.getResourceId(i, 0);
            if (attAsResId != 0 && (colorStateList = ColorStateCache.getColorStateList(context, attAsResId)) != null) {
                return colorStateList;
            }
        }
        if (Build.VERSION.SDK_INT <= 15) {
            int attAsInt = tintTypedArray.getColor(i, -1);
            if (attAsInt != -1) {
                return ColorStateList.valueOf(attAsInt);
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    /**
     * Returns attribute i in pixels, or i2 when it has no value. Type 2 is
     * TypedValue.TYPE_ATTRIBUTE, whose data is the theme attribute id. That id is looked up in a
     * one-entry styled array, which is recycled before returning.
     */
    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedArray obtainStyledAttributes;
        int dimensionPixelSize;
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the current theme first
        if (typedArray.getValue(i, typedValue) && typedValue.type == 2) {
            obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(i, i2);
    }

    /**
     * Prefers a drawable loaded through ColorStateCache for a non-zero resource id. When there is
     * no id, or the cache returns null, the typed array's own drawable is used.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = ColorStateCache.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Returns index i if the array has a value there, otherwise i2 without checking it. For
     * example, TextAppearance passes the app fontFamily first, so it wins over the android one.
     */
    static int selectAttribute(TypedArray typedArray, int i, int i2) {
        return typedArray.hasValue(i) ? i : i2;
    }

    /**
     * Builds a TextAppearance from the style referenced by attribute i. Returns null when the
     * attribute is absent or its resource id is 0.
     */
    public static TextAppearance getTextAppearance(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
}
