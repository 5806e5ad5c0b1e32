package picker;

import java.io.Serializable;

/**
 * One option of a picker list. Its display text is kept as {@link #name}, {@link #label},
 * {@link #text} and {@link #value}: the picker views and screens compare and display by any of
 * them, so all four
 * hold the same text unless a caller changes one of them.
 */
public class PickerItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String label;
    public String text;
    public String value;
    /** Pre-checked state given by the filter dialog for multi-option pickers. */
    public boolean checkBoxState;
    public boolean selected;

    public PickerItem(String name) {
        this(name, false);
    }

    public PickerItem(String name, boolean selected) {
        this.name = name;
        this.label = name;
        this.text = name;
        this.value = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.label = name;
        this.text = name;
        this.value = name;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return label != null ? label : name;
    }
}
