/*
 * A serializable value holder for a tile's title, subtitle, description, link, numeric bounds and
 * icon. The constructor routes each argument through its setter, so a later change to a setter
 * also applies to construction.
 */
package app.tile;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Represents a tile.
 */
public class TileItem implements Serializable {

    /**
     * The bounds are boxed Doubles, so either one can be null.
     */
    private Double minValue;
    private Double maxValue;

    private String title;
    private String subtitle;

    private String description;
    private String link;

    /**
     * Marked transient because Drawable is not Serializable. After deserialization icon is null
     * and must be set again through setIcon.
     */
    private transient Drawable icon;

    /**
     * Arguments are stored exactly as given, with no null checks and no check that minValue does
     * not exceed maxValue.
     */
    public TileItem(final Drawable icon, final String title, final String subtitle, final String description, final Double minValue, final Double maxValue, final String link) {
        setTitle(title);
        setSubtitle(subtitle);
        setDescription(description);
        setMinValue(minValue);
        setMaxValue(maxValue);
        setLink(link);
        setIcon(icon);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setIcon(final Drawable icon) {
        this.icon = icon;
    }

    public void setMinValue(final Double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(final Double maxValue) {
        this.maxValue = maxValue;
    }

}
