/*
 * Parses a text appearance style into fixed size, color, shadow and font values, then applies them
 * to a TextPaint. The typeface is the only changing state. resolveTypeface fills a fallback from
 * the family name or typeface index. loadTypeface (blocking) or loadFontAsync (callback) replace
 * it with the font resource, and fontLoaded stops any further load. FontLoadingFlags picks the
 * route in applyFont and loadFontAsync. updateDrawState is the usual entry point and sets font,
 * color and shadow for the paint's current drawable state.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.dfcu.android.dfcumobile.R;

public class TextAppearance {
    public final boolean allCaps;
    /**
     * Becomes true once a font-resource load has finished, whether it succeeded or failed, or when
     * there is no resource to load. After that the loaders hand back the cached typeface without
     * retrying.
     */
    private boolean fontLoaded = false;
    private final int fontFamilyResId;
    public final String fontFamily;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float textSize;
    public final ColorStateList shadowColor;
    public final ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int typefaceIndex;
    /**
     * Built lazily; null until resolveTypeface or one of the loaders has run.
     */
    private Typeface typeface;

    /**
     * Reads style resource i through the TextAppearance styleable. Missing attributes give size 0,
     * style 0 (normal), typeface index 1, no caps and zero shadow offsets and radius, while absent
     * colors come back null.
     */
    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = AttributeUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        this.textColorHint = AttributeUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink = AttributeUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // fontFamilyResId is 0 when the chosen value is not a resource reference; fontFamily keeps
        // the string form either way.
        int selectAttribute = AttributeUtils.selectAttribute(obtainStyledAttributes, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontFamilyResId = obtainStyledAttributes.getResourceId(selectAttribute, 0);
        this.fontFamily = obtainStyledAttributes.getString(selectAttribute);
        this.allCaps = obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = AttributeUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        // Recycling hands the array back to the framework, so every attribute must be read before
        // this line.
        obtainStyledAttributes.recycle();
    }

    /**
     * Fills typeface only if it is still null, so a font already loaded is never replaced.
     */
    private void resolveTypeface() {
        if (this.typeface == null && this.fontFamily != null) {
            this.typeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        // Reached when no family name is set or creating from it gave null. Index 1 (the
        // constructor default) maps to sans serif, 2 to serif, 3 to monospace, and any other value
        // to the default face.
        if (this.typeface == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            // Re-creating from the base face applies textStyle, so bold or italic styles carry
            // over to the fallback too.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public Typeface getTypeface() {
        resolveTypeface();
        return this.typeface;
    }

    /**
     * Blocking load of the font resource, run once. A restricted context skips the resource and
     * goes straight to the fallback.
     */
    public Typeface loadTypeface(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // With fontFamilyResId 0 the lookup throws Resources.NotFoundException, which is caught,
        // so resolveTypeface then supplies the fallback.
        if (!context.isRestricted()) {
            try {
                this.typeface = ResourcesCompat.getFont(context, this.fontFamilyResId);
                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception unused2) {
                new StringBuilder().append("Error loading font ").append(this.fontFamily);
            }
        }
        // Covers a null result or any caught exception; fontLoaded is then set even on failure, so
        // later calls return the fallback.
        resolveTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    /**
     * Applies the current fallback typeface at once so text can draw before the font arrives. The
     * loaded face is applied through the callback, and on failure the paint keeps the fallback.
     */
    public void applyFontAsync(Context context, final TextPaint textPaint, final TypefaceCallback callback) {
        applyFontToPaint(textPaint, getTypeface());
        loadFontAsync(context, new TypefaceCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface, boolean z) {
                TextAppearance.this.applyFontToPaint(textPaint, typeface);
                callback.onTypefaceRetrieved(typeface, z);
            }

            @Override
            public void onFontRequestFailed(int i) {
                callback.onFontRequestFailed(i);
            }
        });
    }

    /**
     * Ensures a usable typeface first, blocking or fallback depending on the flag, then reports
     * either right away or after the font request. The boolean passed to onTypefaceRetrieved is
     * true for the immediate path and false when the font arrived later.
     */
    public void loadFontAsync(Context context, final TypefaceCallback callback) {
        if (FontLoadingFlags.isEnabled()) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        // No font resource means nothing to fetch, so the fallback from the step above is final.
        if (this.fontFamilyResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onTypefaceRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.getFont(context, this.fontFamilyResId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // textStyle is reapplied to the fetched face, matching what the blocking
                    // loader does.
                    TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    callback.onTypefaceRetrieved(TextAppearance.this.typeface, false);
                }

                @Override
                public void onFontRetrievalFailed(int i) {
                    // Marking a failure as loaded prevents repeated requests; the fallback
                    // typeface stays in place.
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRequestFailed(i);
                }
            }, null);
        } catch (Resources.NotFoundException unused) {
            this.fontLoaded = true;
            callback.onFontRequestFailed(1);
        } catch (Exception unused2) {
            new StringBuilder().append("Error loading font ").append(this.fontFamily);
            this.fontLoaded = true;
            callback.onFontRequestFailed(-3);
        }
    }

    /**
     * Colors are picked for the paint's drawableState, falling back to each list's default color.
     * MEASURED_STATE_MASK is 0xFF000000, which as a color is opaque black. With no shadow color
     * the shadow color is 0, fully transparent.
     */
    public void updateDrawState(Context context, TextPaint textPaint, TypefaceCallback callback) {
        int color;
        applyFont(context, textPaint, callback);
        if (this.textColor != null) {
            color = this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor());
        } else {
            color = ViewCompat.MEASURED_STATE_MASK;
        }
        textPaint.setColor(color);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        int i = 0;
        if (this.shadowColor != null) {
            i = this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(f, f2, f3, i);
    }

    /**
     * With the flag on, the font is loaded synchronously and the callback is never used; otherwise
     * the async path reports through it.
     */
    public void applyFont(Context context, TextPaint textPaint, TypefaceCallback callback) {
        if (FontLoadingFlags.isEnabled()) {
            applyFontToPaint(textPaint, loadTypeface(context));
        } else {
            applyFontAsync(context, textPaint, callback);
        }
    }

    /**
     * Worked example: textStyle 3 (bold and italic) on a face whose style is 1 (bold) gives 3 & ~1
     * = 2. Only italic is missing, so fake bold stays off and the text gets a -0.25 skew.
     */
    public void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Styles requested but missing from the typeface are synthesized on the paint
        int style = (this.textStyle & (typeface.getStyle() ^ -1));
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
