package carousel;

import android.graphics.Bitmap;

/**
 * One page of a carousel or one row of a profile list: a picture (bitmap or drawable resource), a
 * text, and how they are shown.
 *
 * {@link #getType()} chooses what is shown: 0 the picture only, 1 the text only, 2 both. A text
 * size or colour of 0 keeps the value from the layout.
 */
public class CarouselItem {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE_AND_TEXT = 2;

    private int id;
    private int imageResource;
    private String text;
    private float textSize;
    private int type;
    private int textColor;
    private Bitmap bitmap;

    public CarouselItem(int id, int imageResource, String text, float textSize, int type, int textColor, Bitmap bitmap) {
        this.id = id;
        this.imageResource = imageResource;
        this.text = text;
        this.textSize = textSize;
        this.type = type;
        this.textColor = textColor;
        this.bitmap = bitmap;
    }

    public CarouselItem(int id, int imageResource, String text, float textSize, int type, int textColor) {
        this(id, imageResource, text, textSize, type, textColor, null);
    }

    public int getId() {
        return id;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getText() {
        return text;
    }

    /** The text, read as the profile's name by the profile lists. */
    public String getName() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getType() {
        return type;
    }

    public int getTextColor() {
        return textColor;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
