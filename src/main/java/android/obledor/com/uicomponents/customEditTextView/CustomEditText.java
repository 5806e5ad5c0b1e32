/*
 * Builds a compound text-input widget from an inflated layout: a bordered container, an EditText,
 * a floating label and an underline. It configures them from XML attributes or setters, and hands
 * text formatting to an EditTextFormatter. Two flags, errorShown and focused, record which border
 * is showing (normal, focus, error or success), and applyViewState uses them to decide which look
 * to restore. Validation runs when focus is lost and from isValid(). It checks an optional regex
 * and then an optional GenericValidator, shows the error border on failure and reports the first
 * message through the ErrorListener. Most setters only store a value, so reload() is what pushes
 * stored settings back onto the views.
 */
package android.obledor.com.uicomponents.customEditTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleableRes;

import validation.GenericValidator;

import java.util.regex.Pattern;

/**
 * Settings made through the plain setters reach the screen on reload(), or when the next state
 * change re-applies backgrounds and colours; setLabelText, setIsMultiline and the setters that
 * forward to the formatter act at once.
 */
public class CustomEditText extends LinearLayout {

    /**
     * onError receives the validator's first message, or null when only the regex failed or the
     * validator has no messages. clearError is called when the field gains focus and from the
     * formatter's before-change callback.
     */
    public interface ErrorListener {
        void onError(String errorMessage);
        void clearError();
    }

    public enum EditTextType {
        simple(0), floatingLabel(1), clearFloatingLabel(2), clearSimple(3), clearSucess(4);

        private int value;

        EditTextType(int val) {
            this.value = val;
        }

        /**
         * Scans the declared constants in order and falls back to simple for any unmatched int, so
         * an out-of-range XML value such as 9 yields simple rather than throwing.
         */
        public static EditTextType fromValue(int val) {
            for (EditTextType type : EditTextType.values()) {
                if (type.value == val) {
                    return type;
                }
            }
            return EditTextType.simple;
        }

    }

    public enum TextGravity {
        left(0), right(1), center(2);

        private int value;

        TextGravity(int val) {
            this.value = val;
        }

        /**
         * Unmatched values, such as 5, fall back to left, which the gravity switch maps to
         * start-aligned, vertically centred text.
         */
        public static TextGravity fromValue(int val) {
            for (TextGravity gravity : TextGravity.values()) {
                if (gravity.value == val) {
                    return gravity;
                }
            }
            return TextGravity.left;
        }

    }

    public enum InputType {
        anyString(0), decimalNumber(1), wholeNumber(2), amount(3), IBAN(4), email(5), account(6), custom(7), passwordString(8), passwordNumber(9);

        private int value;

        InputType(int val) {
            this.value = val;
        }

        /**
         * Unmatched values, such as 12, fall back to anyString, which neither forces number
         * validation nor changes getText.
         */
        public static InputType fromValue(int val) {
            for (InputType inputType : InputType.values()) {
                if (inputType.value == val) {
                    return inputType;
                }
            }

            return InputType.anyString;
        }

        public int getValue() {
            return value;
        }
    }

    private AttributeSet attributes;
    private Context context;

    private LinearLayout labelEditTextLayout;
    private LinearLayout floatingLabelLayout;

    public EditText editText;
    public TextView labelTextView;
    private View underlineView;

    /**
     * Every background method sets both errorShown and focused, and no path sets both to true, so
     * at most one is set at a time; errorShown is also true while the success border shows.
     */
    private boolean errorShown = false;
    private boolean focused = false;
    /**
     * Holds the result of the most recent validate(); isValid() refreshes it before returning.
     */
    private boolean valid = false;

    private EditTextFormatter textFormatter;

    // Attributes
    private EditTextType type = EditTextType.simple;
    private Pattern regexPattern;
    private GenericValidator genericValidator;
    private boolean validateWithNumber;
    private InputType inputType = InputType.anyString;
    private boolean multiline;
    private boolean validatesWhileTyping;
    private TextWatcher textWatcher;
    private Drawable normalBackground;
    private Drawable focusBackground;
    private Drawable errorBackground;
    /**
     * Both limits are copied into the formatter in initViews, and their setters update the
     * formatter as well as this field.
     */
    private int maxAmountDigits = 15;
    private int maxAmountDecimalPlaces = 2;
    /**
     * A value of 0 means "not set", and the colour getters replace it with a type-dependent
     * default.
     */
    private Integer editTextColor = 0;
    private Integer hintColor = 0;
    private Integer labelColor = 0;
    private TextGravity gravity = TextGravity.left;
    private String labelText;
    private float editTextSize;
    private float labelTextSize;
    private boolean showUnderline;

    private CustomEditText.ErrorListener errorListener;

    /**
     * initViews runs inside the constructor, so editText and labelTextView are assigned before any
     * caller can read them.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attributes = attrs;

        initViews();
    }

    /**
     * A custom normal drawable takes precedence over the per-type resource. clearSucess and the
     * remaining types use the plain normal shape. Both state flags are cleared.
     */
    private void resetBackground() {
        if (normalBackground != null) {
            labelEditTextLayout.setBackground(normalBackground);
        } else {
            switch (type) {
                case clearFloatingLabel:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_registration);
                    break;
                case clearSimple:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_login);
                    break;
                case floatingLabel:
                case simple:
                default:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_normal);
                    break;
            }
        }
        errorShown = false;
        focused = false;
    }

    private void resetState() {
        resetBackground();
        applyTextColors();
    }

    /**
     * Because this sets errorShown, the next onBeforeChange or refreshFocus replaces the success
     * border with the focus border.
     */
    private void applySuccessBackground(){
        labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_normal_sucess);
        errorShown = true;
        focused = false;
    }

    /**
     * Only the two floating types change the label; for the other types this does nothing.
     */
    private void showFloatingLabel() {
        if (type == EditTextType.floatingLabel || type == EditTextType.clearFloatingLabel) {
            labelTextView.setVisibility(VISIBLE);
        }
    }

    private void hideFloatingLabel() {
        if (type == EditTextType.floatingLabel || type == EditTextType.clearFloatingLabel ){
            labelTextView.setVisibility(GONE);
        }
    }

    /**
     * Changes visibility only on a transition. Typing "a" into an empty field with a GONE label
     * shows it, and deleting back to "" hides it again.
     */
    private void onTextChanged(String newValue) {
        if (newValue.length() > 0 && (labelTextView.getVisibility() == GONE)) {
            showFloatingLabel();
        } else if (newValue.length() == 0 && labelTextView.getVisibility() == VISIBLE) {
            hideFloatingLabel();
        }
    }

    /**
     * Runs a full validate(), so asking can also show the error border and call onError.
     */
    public boolean isValid() {
        validate();
        return this.valid;
    }

    private void setEditTextLockStatus(boolean locked) {
        if (locked) {
            // TYPE_NULL stops keyboard input while locked. Unlocking restores the background, the
            // alpha and the formatter's input type.
            editText.setInputType(android.text.InputType.TYPE_NULL);
            labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_disabled);
            editText.setAlpha(0.7f);
        } else {
            // resetBackground also clears the focus and error flags, so an unlocked field starts
            // with the normal look even if it was showing an error before it was locked.
            resetBackground();
            editText.setAlpha(1f);
            textFormatter.applyInputType();
        }
    }

    /**
     * The order matters. Attributes are read before applyViewState and before the formatter is
     * configured, because both consume the stored fields.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.custom_edit_text, this, true);

        labelEditTextLayout = view.findViewById(IdResources.label_edit_text_ll);
        editText = view.findViewById(IdResources.floating_label_edit_text);
        labelTextView = view.findViewById(IdResources.floating_label_tv);
        floatingLabelLayout = view.findViewById(IdResources.floating_label_ll);
        underlineView = view.findViewById(IdResources.custom_edit_text_underline_view);

        if (attributes != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        applyViewState();

        // Each callback instance only forwards to onTextChanged, refreshFocusState and the error
        // listener, so the constructor argument and validatorListener behave the same.
        textFormatter = new EditTextFormatter(createValidatorCallback());
        textFormatter.validatorListener = createValidatorCallback();
        textFormatter.editText = editText;
        textFormatter.type = inputType;
        textFormatter.watcher = textWatcher;
        textFormatter.decimalDigits = maxAmountDecimalPlaces;
        textFormatter.integerDigits = maxAmountDigits;
        textFormatter.notifyWatcher = validatesWhileTyping;
        // Every formatter field is assigned before attachWatcher runs.
        textFormatter.attachWatcher();

        // Gaining focus clears any external error message and shows the focus look. Losing focus
        // restores the normal look first and then validates, so a failing value ends with the
        // error border; reversing the two calls would let resetState wipe the error border.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                errorShown = false;
                if (hasFocus) {
                    if (errorListener != null) {
                        errorListener.clearError();
                    }
                    focused = true;
                    applyFocusState();
                } else {
                    focused = false;
                    resetState();
                    validate();
                }
            }
        });
        // Syncs the floating label with any text already present when the layout was inflated.
        onTextChanged(editText.getText().toString());
    }

    /**
     * Each missing attribute falls back as follows: enum ints to 0, which is the first constant;
     * sizes to the views' current sizes; validatesWhileTyping to true; colours to 0, which means
     * unset. TypedArray.recycle must follow the reads.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableRes.CustomEditText);

        type = EditTextType.fromValue(typedArray.getInt(StyleableRes.CustomEditText_customEditTextType, 0));
        gravity = TextGravity.fromValue(typedArray.getInt(StyleableRes.CustomEditText_gravity, 0));
        inputType = InputType.fromValue(typedArray.getInt(StyleableRes.CustomEditText_customEditTextInputType, 0));
        labelText = typedArray.getString(StyleableRes.CustomEditText_labelText);
        // The pixel size is stored in sp: at a scaledDensity of 3, a 42 px attribute becomes 14
        // sp.
        editTextSize = pxToSp(typedArray.getDimensionPixelSize(StyleableRes.CustomEditText_customEditTextTextSize, (int) editText.getTextSize()));
        labelTextSize = pxToSp(typedArray.getDimensionPixelSize(StyleableRes.CustomEditText_labelTextSize, (int) labelTextView.getTextSize()));
        multiline = typedArray.getBoolean(StyleableRes.CustomEditText_isMultiline, false);
        validatesWhileTyping = typedArray.getBoolean(StyleableRes.CustomEditText_validatesWhileTyping, true);
        normalBackground = typedArray.getDrawable(StyleableRes.CustomEditText_customEditTextNormalBackgroundDrawable);
        focusBackground = typedArray.getDrawable(StyleableRes.CustomEditText_customEditTextFocusBackgroundDrawable);
        errorBackground = typedArray.getDrawable(StyleableRes.CustomEditText_customEditTextErrorBackgroundDrawable);
        showUnderline = typedArray.getBoolean(StyleableRes.CustomEditText_showUnderline, false);
        editTextColor = typedArray.getColor(StyleableRes.CustomEditText_customEditTextColor, 0);
        hintColor = typedArray.getColor(StyleableRes.CustomEditText_customEditTextHintColor, 0);
        labelColor = typedArray.getColor(StyleableRes.CustomEditText_floatingLabelColor, 0);
        validateWithNumber = typedArray.getBoolean(StyleableRes.CustomEditText_validateWithNumber, false);

        typedArray.recycle();
    }

    /**
     * Restores exactly one look in priority order (error, then focus, then normal) and then
     * re-applies layout, gravity, sizes, label, multiline, number mode and underline from the
     * stored fields.
     */
    private void applyViewState() {
        if (errorShown) {
            applyErrorState();
        } else if (focused) {
            applyFocusState();
        } else {
            resetState();
        }

        // Only simple and clearSimple hide the label row; floatingLabel, clearFloatingLabel and
        // clearSucess show it.
        if (type == EditTextType.simple || type == EditTextType.clearSimple) {
            floatingLabelLayout.setVisibility(GONE);
        } else {
            floatingLabelLayout.setVisibility(VISIBLE);
        }

        switch (gravity) {
            case left:
                this.editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case right:
                this.editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case center:
                this.editText.setGravity(Gravity.CENTER);
                break;
        }

        // Sizes are held in sp after pxToSp, so they must be applied with COMPLEX_UNIT_SP to avoid
        // a second scaling.
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize);
        this.labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);

        // A null label leaves whatever hint and label text the views already have.
        if (labelText != null) {
            this.editText.setHint(labelText);
            this.labelTextView.setText(labelText);
        }

        // Only lifts the line cap here; setIsMultiline is what also changes the input type.
        if (multiline) {
            this.editText.setMaxLines(Integer.MAX_VALUE);
        }

        // Numeric input types switch number validation on, but nothing here switches it off again
        // for other types.
        if (this.inputType.equals(InputType.wholeNumber) || this.inputType.equals(InputType.decimalNumber) || this.inputType.equals(InputType.amount)) {
            this.validateWithNumber = true;
        }

        if (showUnderline) {
            underlineView.setVisibility(View.VISIBLE);
        } else {
            underlineView.setVisibility(View.GONE);
        }

        // Re-syncs label visibility in case the type changed between floating and simple.
        onTextChanged(editText.getText().toString());
    }

    private void applyFocusState() {
        applyFocusBackground();
        applyTextColors();
    }

    private void applyErrorState() {
        applyErrorBackground();
        applyTextColors();
    }

    /**
     * clearSucess matches no case, so its text, hint and label colours are left as they were.
     */
    private void applyTextColors() {
        switch (type) {
            case floatingLabel:
                this.editText.setTextColor(getTextColorFor(EditTextType.floatingLabel));
                this.editText.setHintTextColor(getHintColorFor(EditTextType.floatingLabel));
                this.labelTextView.setTextColor(getLabelColorFor(EditTextType.floatingLabel));
                break;
            case simple:
                this.editText.setTextColor(getTextColorFor(EditTextType.simple));
                this.editText.setHintTextColor(getHintColorFor(EditTextType.simple));
                this.labelTextView.setTextColor(getLabelColorFor(EditTextType.simple));
                break;
            case clearFloatingLabel:
                this.editText.setTextColor(getTextColorFor(EditTextType.clearFloatingLabel));
                this.editText.setHintTextColor(getHintColorFor(EditTextType.clearFloatingLabel));
                this.labelTextView.setTextColor(getLabelColorFor(EditTextType.clearFloatingLabel));
                break;
            case clearSimple:
                this.editText.setTextColor(getTextColorFor(EditTextType.clearSimple));
                this.editText.setHintTextColor(getHintColorFor(EditTextType.clearSimple));
                this.labelTextView.setTextColor(getLabelColorFor(EditTextType.clearSimple));
                break;
        }
    }

    /**
     * A colour of 0 is treated as unset, so a fully transparent colour (ARGB 0) cannot be chosen
     * explicitly. An unset colour falls back to the default: white for the clear types,
     * text_light otherwise.
     */
    private int getTextColorFor(EditTextType type) {
        int color = editTextColor;
        switch (type) {
            case clearSimple:
            case clearFloatingLabel:
                if (editTextColor == 0) {
                    color = Color.WHITE;
                }
                break;

            case floatingLabel:
            case simple:
            default:
                if (editTextColor == 0) {
                    color = ResourcesCompat.getColor(getResources(), ColorRes.text_light, null);
                }
        }
        return color;
    }

    /**
     * Same 0-as-unset rule as text colour. Clear types default to white, and the others default to
     * main_color rather than text_light.
     */
    private Integer getHintColorFor(EditTextType type) {
        Integer color = hintColor;
        switch (type) {
            case clearSimple:
            case clearFloatingLabel:
                if (hintColor == 0) {
                    color = Color.WHITE;
                }
                break;

            case floatingLabel:
            case simple:
            default:
                if (hintColor == 0) {
                    color = ResourcesCompat.getColor(getResources(), ColorRes.main_color, null);
                }
        }
        return color;
    }

    /**
     * Only the four listed types get a default. For clearSucess the stored value is returned
     * unchanged, even when it is 0.
     */
    private Integer getLabelColorFor(EditTextType type) {
        Integer color = labelColor;
        switch (type) {
            case clearSimple:
            case clearFloatingLabel:
                if (labelColor == 0) {
                    color = Color.WHITE;
                }
                break;

            case floatingLabel:
            case simple:
                if (labelColor == 0) {
                    color = ResourcesCompat.getColor(getResources(), ColorRes.main_color, null);
                }
                break;
        }
        return color;
    }

    /**
     * scaledDensity includes the user's font scale, so 42 px at a density of 2.625 gives 16 sp.
     */
    private float pxToSp(float px) {
        return px / getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * A custom error drawable takes precedence. clearSimple falls back to the same login shape
     * that its normal and focus looks use. Sets errorShown, which refreshFocusState later checks.
     */
    private void applyErrorBackground() {
        if (errorBackground != null) {
            labelEditTextLayout.setBackground(errorBackground);
        } else {
            switch (type) {
                case floatingLabel:
                case simple:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_normal_error);
                    break;
                case clearFloatingLabel:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_registration_error);
                    break;
                case clearSimple:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_login);
                    break;
                case clearSucess:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_normal_sucess);
                    break;
            }
        }
        errorShown = true;
        focused = false;
    }

    /**
     * Uses the same per-type resources as resetBackground, but with focusBackground as the
     * override.
     */
    private void applyFocusBackground() {
        if (focusBackground != null) {
            labelEditTextLayout.setBackground(focusBackground);
        } else {
            switch (type) {
                case clearFloatingLabel:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_registration);
                    break;
                case clearSimple:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_login);
                    break;
                case floatingLabel:
                case simple:
                default:
                    labelEditTextLayout.setBackgroundResource(DrawableRes.shape_edittext_normal);
                    break;
            }
        }
        focused = true;
        errorShown = false;
    }

    /**
     * Acts only while the error or success border is showing, replacing it with the focus border;
     * otherwise the current look is kept.
     */
    private void refreshFocusState() {
        if (errorShown) {
            applyFocusBackground();
        }
    }

    /**
     * Before a change, any error look and listener message are cleared; after a change, the
     * floating label is synced with the new text.
     */
    private EditTextFormatter.TextChangedListener createValidatorCallback() {
        return new EditTextFormatter.TextChangedListener() {

            @Override
            public void onAfterChange(Editable newVal) {
                onTextChanged(newVal.toString());
            }

            @Override
            public void onBeforeChange() {
                refreshFocusState();
                if (errorListener != null) {
                    errorListener.clearError();
                }
            }
        };
    }

    /**
     * Uses matches(), so the whole text must fit the pattern: with \d+, "12" passes and "12a"
     * fails.
     */
    private boolean matchesRegex(String target) {
        return regexPattern.matcher(target).matches();
    }

    /**
     * The regex sets the initial verdict, and the validator can only turn it to false. The local
     * valid shadows the field, which is written once at the end.
     */
    private void validate() {
        boolean valid = true;
        String errorMessage = null;

        if (regexPattern != null) {
            valid = matchesRegex(editText.getText().toString());
        }

        GenericValidator genericValidator = getGenericValidator();

        if (genericValidator != null) {

            // In number mode, empty text is checked as 0. Text that Double.parseDouble rejects,
            // such as "1,5", marks the field invalid, yet the validator still checks 0, so any
            // message reflects 0.
            if (validateWithNumber) {
                double value = 0;
                if (!editText.getText().toString().isEmpty()) {
                    try {
                        value = Double.parseDouble(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        valid = false;
                    }
                }
                if (!genericValidator.isValidNumber(value)) {
                    valid = false;
                    if (genericValidator.getErrorMessages().size() > 0) {
                        errorMessage = genericValidator.getErrorMessages().get(0);
                    }
                }
            } else {
                if (!genericValidator.isValidText(editText.getText().toString())) {
                    valid = false;
                    if (genericValidator.getErrorMessages().size() > 0) {
                        errorMessage = genericValidator.getErrorMessages().get(0);
                    }
                }
            }
        }

        // On failure the listener is told before the error border is applied. On success the look
        // is left alone and clearError is not called.
        if (!valid) {
            this.valid = false;
            if (errorListener != null) {
                errorListener.onError(errorMessage);
            }
            applyErrorBackground();
        } else {
            this.valid = true;
        }
    }

    /**
     * Passing null turns the regex check off.
     */
    public void setRegexValidator(Pattern regexPattern) {
        this.regexPattern = regexPattern;
    }

    public void setGenericValidator(GenericValidator genericValidator) {
        this.genericValidator = genericValidator;
    }

    public void setMaxAmountDigits(int maxAmountDigits) {
        this.maxAmountDigits = maxAmountDigits;
        this.textFormatter.integerDigits = maxAmountDigits;
    }

    public void setMaxAmountDecimalPlaces(int maxAmountDecimalPlaces) {
        this.maxAmountDecimalPlaces = maxAmountDecimalPlaces;
        this.textFormatter.decimalDigits = maxAmountDecimalPlaces;
    }

    public void setCurrentAccountCurrency(String value) {
        this.textFormatter.value = value;
    }

    /**
     * Normalises the text by input type. An amount of "1,50" is returned as "1.50". Account text
     * goes through EditTextFormatter's removeDashes and removeSpaces helpers. Any other type
     * returns the text as typed, and a null or empty Editable gives "".
     */
    private String getETText() {
        if (this.inputType == InputType.amount && (this.editText.getText() != null && this.editText.getText().length() > 0)) {
            String auxStr = this.editText.getText().toString();
            if (auxStr.contains(",")) {
                auxStr = auxStr.replace(',', '.');
            }
            return auxStr;
        } else if (this.inputType == InputType.account && (this.editText.getText() != null && this.editText.getText().toString().length() > 0)) {
            return EditTextFormatter.removeDashes(EditTextFormatter.removeSpaces(EditTextFormatter.removeDashes(this.editText.getText().toString())));
        } else {
            if (this.editText.getText() != null && this.editText.getText().toString().length() > 0) {
                return this.editText.getText().toString();
            } else {
                return "";
            }
        }
    }

    public String getText() {
        return getETText();
    }

    public GenericValidator getGenericValidator() {
        return genericValidator;
    }

    public void setValidateWithNumber(boolean validateWithNumber) {
        this.validateWithNumber = validateWithNumber;
    }

    public void setCustomEditTextInterface(CustomEditText.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * The type and the drawable, gravity, colour and size setters below only store values; call
     * reload() to apply them.
     */
    public void setCustomEditTextType(EditTextType type) {
        this.type = type;
    }

    /**
     * Also updates the formatter's type; the formatter's applyInputType runs on reload() or on
     * unlocking.
     */
    public void setEditTextInputType(InputType inputType) {
        this.inputType = inputType;
        this.textFormatter.type = inputType;
    }

    public void setTextWatcherValidator(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.textFormatter.watcher = textWatcher;
    }

    public void setEditTextNormalBackgroundDrawable(Drawable editTextNormalBackgroundDrawable) {
        this.normalBackground = editTextNormalBackgroundDrawable;
    }

    public void setEditTextFocusBackgroundDrawable(Drawable editTextFocusBackgroundDrawable) {
        this.focusBackground = editTextFocusBackgroundDrawable;
    }

    public void setEditTextErrorBackgroundDrawable(Drawable editTextErrorBackgroundDrawable) {
        this.errorBackground = editTextErrorBackgroundDrawable;
    }

    public void setEditTextGravityType(TextGravity textGravity) {
        this.gravity = textGravity;
    }

    public void setEditTextColor(Integer editTextTextColor) {
        this.editTextColor = editTextTextColor;
    }

    public void setEditTextHintColor(Integer editTextHintTextColor) {
        this.hintColor = editTextHintTextColor;
    }

    public void setLabelColor(Integer labelTextColor) {
        this.labelColor = labelTextColor;
    }

    /**
     * Converts with the scaledDensity current at the time of the call; the size is applied on
     * reload().
     */
    public void setEditTextTextSizeInPx(float textSizeInPixels) {
        this.editTextSize = pxToSp(textSizeInPixels);
    }

    public void setEditTextTextSizeInSp(float textSizeInSp) {
        this.editTextSize = textSizeInSp;
    }

    public void setLabelTextSizeInPx(float labelTextSizeInPixels) {
        this.labelTextSize = pxToSp(labelTextSizeInPixels);
    }

    public void setLabelTextSizeInSp(float labelTextSizeInSp) {
        this.labelTextSize = labelTextSizeInSp;
    }

    /**
     * Unlike most setters, this updates the hint and label at once; a null text shows as empty in
     * both.
     */
    public void setLabelText(String text) {
        this.labelText = text;
        this.editText.setHint(text);
        this.labelTextView.setText(text);
    }

    public void setValidatesWhileTyping(boolean validatesWhileTyping) {
        this.validatesWhileTyping = validatesWhileTyping;
        this.textFormatter.notifyWatcher = validatesWhileTyping;
    }

    /**
     * Multiline replaces the EditText input type with a multi-line text input type. Turning it
     * off limits the view to one line and leaves the input type as it is.
     */
    public void setIsMultiline(boolean isMultiline) {
        this.multiline = isMultiline;
        if (isMultiline) {
            this.editText.setMaxLines(Integer.MAX_VALUE);
            this.editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE | android.text.InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        } else {
            this.editText.setMaxLines(1);
        }
    }

    public View getUnderlineView() {
        return underlineView;
    }

    /**
     * Stored only; the underline changes visibility on reload().
     */
    public void setShowUnderline(Boolean showUnderline) {
        this.showUnderline = showUnderline;
    }

    public void setText(String text) {
        this.editText.setText(text);
    }

    /**
     * applyViewState runs before the formatter re-applies its input type, so the formatter has the
     * final say on input type.
     */
    public void reload() {
        applyViewState();
        textFormatter.applyInputType();
    }

    public void refreshFocus() {
        refreshFocusState();
    }

    /**
     * Same effect as setText; both write straight into the EditText.
     */
    public void setEditTextText(String text){
        editText.setText(text);
    }

    public void setEditTextLockedStatus(boolean editTextLockedStatus) {
        setEditTextLockStatus(editTextLockedStatus);
    }

    /**
     * Shows the error look and notifies the listener, but leaves the valid flag untouched, so
     * isValid() re-validates on its own.
     */
    public void setEditTextError(String errorMessage) {
        applyErrorState();
        if (errorListener != null) {
            errorListener.onError(errorMessage);
        }
    }

    /**
     * Changes only the border: the listener is not called and the valid flag is not changed.
     */
    public void showError() {
        applyErrorBackground();
    }

    public void showSuccess() {
        applySuccessBackground();
    }
}
