/*
 * Copies the app's styleable ids from the generated R class: each int[] field is an attribute set
 * for a custom view, and each int field named Set_attribute is the index of that attribute inside
 * its own set. A view passes the array to obtainStyledAttributes and reads each value from the
 * returned TypedArray by the matching index. The class keeps no state and is never instantiated.
 */
package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class StyleableRes {
    /**
     * Java copies the array reference, not the array, so this field and R.styleable.CarouselPicker
     * are the same object.
     */
    public static final int[] CarouselPicker = R.styleable.CarouselPicker;
    /**
     * An index, valid only with the CarouselPicker array; read with the TypedArray returned for
     * that array, it gives the items_visible attribute.
     */
    public static final int CarouselPicker_items_visible = R.styleable.CarouselPicker_items_visible;
    /**
     * CustomEditText and CustomEditTextView are two separate sets with similar attributes under
     * different names, for example customEditTextColor here and editTextColor there.
     */
    public static final int[] CustomEditText = R.styleable.CustomEditText;
    /**
     * Indices from one set must not be used with the other set's TypedArray, since the same
     * position can hold a different attribute or lie past the end.
     */
    public static final int[] CustomEditTextView = R.styleable.CustomEditTextView;
    /**
     * The CustomEditTextView indices follow in alphabetical order of attribute name, each
     * belonging only to the CustomEditTextView array.
     */
    public static final int CustomEditTextView_defaultErrorMessageText = R.styleable.CustomEditTextView_defaultErrorMessageText;
    public static final int CustomEditTextView_editTextColor = R.styleable.CustomEditTextView_editTextColor;
    public static final int CustomEditTextView_editTextErrorBackgroundDrawable = R.styleable.CustomEditTextView_editTextErrorBackgroundDrawable;
    public static final int CustomEditTextView_editTextFloatingLabelColor = R.styleable.CustomEditTextView_editTextFloatingLabelColor;
    public static final int CustomEditTextView_editTextFocusBackgroundDrawable = R.styleable.CustomEditTextView_editTextFocusBackgroundDrawable;
    public static final int CustomEditTextView_editTextGravity = R.styleable.CustomEditTextView_editTextGravity;
    public static final int CustomEditTextView_editTextHintColor = R.styleable.CustomEditTextView_editTextHintColor;
    public static final int CustomEditTextView_editTextInputType = R.styleable.CustomEditTextView_editTextInputType;
    public static final int CustomEditTextView_editTextIsMultiline = R.styleable.CustomEditTextView_editTextIsMultiline;
    public static final int CustomEditTextView_editTextLabelText = R.styleable.CustomEditTextView_editTextLabelText;
    public static final int CustomEditTextView_editTextLabelTextSize = R.styleable.CustomEditTextView_editTextLabelTextSize;
    public static final int CustomEditTextView_editTextNormalBackgroundDrawable = R.styleable.CustomEditTextView_editTextNormalBackgroundDrawable;
    public static final int CustomEditTextView_editTextShowUnderline = R.styleable.CustomEditTextView_editTextShowUnderline;
    public static final int CustomEditTextView_editTextTextSize = R.styleable.CustomEditTextView_editTextTextSize;
    public static final int CustomEditTextView_editTextType = R.styleable.CustomEditTextView_editTextType;
    public static final int CustomEditTextView_editTextValidateWithNumber = R.styleable.CustomEditTextView_editTextValidateWithNumber;
    public static final int CustomEditTextView_editTextValidatesWhileTyping = R.styleable.CustomEditTextView_editTextValidatesWhileTyping;
    public static final int CustomEditTextView_errorLabelColor = R.styleable.CustomEditTextView_errorLabelColor;
    /**
     * The CustomEditText indices come after the CustomEditTextView ones only because the names
     * sort that way; they belong to the CustomEditText array alone.
     */
    public static final int CustomEditText_customEditTextColor = R.styleable.CustomEditText_customEditTextColor;
    public static final int CustomEditText_customEditTextErrorBackgroundDrawable = R.styleable.CustomEditText_customEditTextErrorBackgroundDrawable;
    public static final int CustomEditText_customEditTextFocusBackgroundDrawable = R.styleable.CustomEditText_customEditTextFocusBackgroundDrawable;
    public static final int CustomEditText_customEditTextHintColor = R.styleable.CustomEditText_customEditTextHintColor;
    public static final int CustomEditText_customEditTextInputType = R.styleable.CustomEditText_customEditTextInputType;
    public static final int CustomEditText_customEditTextNormalBackgroundDrawable = R.styleable.CustomEditText_customEditTextNormalBackgroundDrawable;
    public static final int CustomEditText_customEditTextTextSize = R.styleable.CustomEditText_customEditTextTextSize;
    public static final int CustomEditText_customEditTextType = R.styleable.CustomEditText_customEditTextType;
    public static final int CustomEditText_floatingLabelColor = R.styleable.CustomEditText_floatingLabelColor;
    public static final int CustomEditText_gravity = R.styleable.CustomEditText_gravity;
    public static final int CustomEditText_isMultiline = R.styleable.CustomEditText_isMultiline;
    public static final int CustomEditText_labelText = R.styleable.CustomEditText_labelText;
    public static final int CustomEditText_labelTextSize = R.styleable.CustomEditText_labelTextSize;
    public static final int CustomEditText_showUnderline = R.styleable.CustomEditText_showUnderline;
    public static final int CustomEditText_validateWithNumber = R.styleable.CustomEditText_validateWithNumber;
    public static final int CustomEditText_validatesWhileTyping = R.styleable.CustomEditText_validatesWhileTyping;
    /**
     * LoadingView has a single attribute, its background colour, at the index declared next.
     */
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_loadingBackgroundColor = R.styleable.LoadingView_loadingBackgroundColor;
    /**
     * PickerView's attributes cover appearance, dialog texts, layout, picker and date type, and
     * whether the search bar and select-all button show.
     */
    public static final int[] PickerView = R.styleable.PickerView;
    public static final int PickerView_isPickerTransparent = R.styleable.PickerView_isPickerTransparent;
    public static final int PickerView_pickerBackgroundDrawable = R.styleable.PickerView_pickerBackgroundDrawable;
    public static final int PickerView_pickerDateType = R.styleable.PickerView_pickerDateType;
    public static final int PickerView_pickerDialogToolbarTitle = R.styleable.PickerView_pickerDialogToolbarTitle;
    public static final int PickerView_pickerDialogTopLabelText = R.styleable.PickerView_pickerDialogTopLabelText;
    public static final int PickerView_pickerErrorMessageText = R.styleable.PickerView_pickerErrorMessageText;
    public static final int PickerView_pickerFloatingLabelText = R.styleable.PickerView_pickerFloatingLabelText;
    public static final int PickerView_pickerLayout = R.styleable.PickerView_pickerLayout;
    public static final int PickerView_pickerType = R.styleable.PickerView_pickerType;
    public static final int PickerView_showSearchBar = R.styleable.PickerView_showSearchBar;
    public static final int PickerView_showSelectAllButton = R.styleable.PickerView_showSelectAllButton;

    /**
     * Private, so the holder is never instantiated.
     */
    private StyleableRes() {
    }
}
