/*
 * Pairs a label string with an ImageViewTarget. Both are set once in the constructor and exposed
 * only through getters.
 */
package app.model;

import app.ui.ImageViewTarget;

public class LabeledIcon
{
    private String label;
    private ImageViewTarget icon;

    public LabeledIcon(String label, ImageViewTarget icon)
    {
        this.label = label;
        this.icon = icon;
    }

    public ImageViewTarget getIcon()
    {
        return icon;
    }

    public String getLabel()
    {
        return label;
    }
}
