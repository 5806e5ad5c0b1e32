package app.layout.constraint;

/**
 * The widget whose children are laid out inside it; children that match the parent take its
 * width and height.
 */
public class ParentWidget extends ContainerWidget {

    public ParentWidget() {
    }

    public ParentWidget(int width, int height) {
        setWidth(width);
        setHeight(height);
    }
}
