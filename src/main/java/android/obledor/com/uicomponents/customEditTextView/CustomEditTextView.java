/*
 * Wraps a CustomEditText with an error label beneath it. It reads its own XML attribute set,
 * pushes each value through the inner view's setters and then calls reload() once. It registers
 * itself as the inner view's ErrorListener, so validation failures put text in the label and focus
 * or typing hides it. An explicit message takes precedence over a default one. Public methods set
 * messages and force the error or success look on both the label and the inner field.
 */
package android.obledor.com.uicomponents.customEditTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import resources.ColorRes;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleableRes;

public class CustomEditTextView extends RelativeLayout {
    private Context context;
    private AttributeSet attributes;

    public CustomEditText customEditText;
    // Further names under which callers read the inner view; they all hold customEditText.
    public CustomEditText editText, validator, inputField, inputLayout, validatedEditText, binding, editTextComponent;
    public TextView errorLabel;
    private EditText editTextView;
    private TextView labelTextView;
    private View underlineView;
    /**
     * editTextErrorMessage is the explicit message; defaultErrorMessage is the fallback used when
     * no explicit message is set.
     */
    private String editTextErrorMessage;
    private String defaultErrorMessage;

    // Attributes
    private CustomEditText.EditTextType type;
    private CustomEditText.InputType inputType;
    private CustomEditText.TextGravity gravity;
    private String labelText;
    private float textSize;
    private float labelTextSize;
    private boolean multiline;
    private boolean validatesWhileTyping;
    private Drawable normalBackground;
    private Drawable focusBackground;
    private Drawable errorBackground;
    private boolean showUnderline;
    private Integer textColor;
    private Integer hintColor;
    private Integer labelColor;
    /**
     * Stays null when there are no XML attributes, in which case the label keeps the colour set in
     * its layout.
     */
    private Integer errorColor;
    private boolean validateWithNumber;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attributes = attrs;

        initViews();
    }

    /**
     * The inner references are read before the attributes, because the attribute defaults use the
     * inner EditText's and label's current text sizes.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.custom_edit_text_view, this, true);

        customEditText = view.findViewById(IdResources.custom_edit_text);
        editText = validator = inputField = inputLayout = validatedEditText = binding = editTextComponent = customEditText;
        errorLabel = view.findViewById(IdResources.custom_edit_text_label_error);
        underlineView = customEditText.getUnderlineView();
        editTextView = customEditText.editText;
        labelTextView = customEditText.labelTextView;

        if (attributes != null) {
            getAttributesFromXmlAndStoreLocally();
            // Without attributes, nothing is pushed and the inner view keeps its own
            // configuration.
            applyAttributesToEditText();
        }

        customEditText.setCustomEditTextInterface(createListener());

        // The colour read defaults to the error colour resource; only a value other than null and
        // Integer.MAX_VALUE is applied.
        if(errorColor!=null && errorColor!=Integer.MAX_VALUE) {
            errorLabel.setTextColor(errorColor);
        }
    }

    /**
     * Most inner setters only store values, so the single reload() at the end applies them all
     * together. Colours of 0 pass through as "unset", and sizes are handed over in px for
     * conversion.
     */
    private void applyAttributesToEditText() {
        customEditText.setCustomEditTextType(type);
        customEditText.setEditTextInputType(inputType);
        customEditText.setEditTextGravityType(gravity);
        customEditText.setLabelText(labelText);
        customEditText.setEditTextTextSizeInPx(textSize);
        customEditText.setLabelTextSizeInPx(labelTextSize);
        customEditText.setIsMultiline(multiline);
        customEditText.setValidatesWhileTyping(validatesWhileTyping);
        customEditText.setEditTextNormalBackgroundDrawable(normalBackground);
        customEditText.setEditTextFocusBackgroundDrawable(focusBackground);
        customEditText.setEditTextErrorBackgroundDrawable(errorBackground);
        customEditText.setShowUnderline(showUnderline);
        customEditText.setEditTextColor(textColor);
        customEditText.setEditTextHintColor(hintColor);
        customEditText.setLabelColor(labelColor);
        customEditText.setValidateWithNumber(validateWithNumber);

        customEditText.reload();
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableRes.CustomEditTextView);

        type = CustomEditText.EditTextType.fromValue(typedArray.getInt(StyleableRes.CustomEditTextView_editTextType, 0));
        gravity = CustomEditText.TextGravity.fromValue(typedArray.getInt(StyleableRes.CustomEditTextView_editTextGravity, 0));
        inputType = CustomEditText.InputType.fromValue(typedArray.getInt(StyleableRes.CustomEditTextView_editTextInputType, 0));
        labelText = typedArray.getString(StyleableRes.CustomEditTextView_editTextLabelText);
        // getDimensionPixelSize returns whole pixels, so a missing attribute passes the inner
        // view's current size back through unchanged, give or take rounding.
        textSize = typedArray.getDimensionPixelSize(StyleableRes.CustomEditTextView_editTextTextSize, (int) editTextView.getTextSize());
        labelTextSize = typedArray.getDimensionPixelSize(StyleableRes.CustomEditTextView_editTextLabelTextSize, (int) labelTextView.getTextSize());
        multiline = typedArray.getBoolean(StyleableRes.CustomEditTextView_editTextIsMultiline, false);
        validatesWhileTyping = typedArray.getBoolean(StyleableRes.CustomEditTextView_editTextValidatesWhileTyping, true);
        normalBackground = typedArray.getDrawable(StyleableRes.CustomEditTextView_editTextNormalBackgroundDrawable);
        focusBackground = typedArray.getDrawable(StyleableRes.CustomEditTextView_editTextFocusBackgroundDrawable);
        errorBackground = typedArray.getDrawable(StyleableRes.CustomEditTextView_editTextErrorBackgroundDrawable);
        showUnderline = typedArray.getBoolean(StyleableRes.CustomEditTextView_editTextShowUnderline, false);
        defaultErrorMessage = typedArray.getString(StyleableRes.CustomEditTextView_defaultErrorMessageText);
        textColor = typedArray.getColor(StyleableRes.CustomEditTextView_editTextColor, 0);
        hintColor = typedArray.getColor(StyleableRes.CustomEditTextView_editTextHintColor, 0);
        labelColor = typedArray.getColor(StyleableRes.CustomEditTextView_editTextFloatingLabelColor, 0);
        errorColor = typedArray.getColor(StyleableRes.CustomEditTextView_errorLabelColor, ResourcesCompat.getColor(getResources(), ColorRes.error, null));
        validateWithNumber = typedArray.getBoolean(StyleableRes.CustomEditTextView_editTextValidateWithNumber, false);

        typedArray.recycle();
    }

    /**
     * Dropping the explicit message lets the default message appear on the next error.
     */
    private void clearErrorMessage() {
        editTextErrorMessage = null;
        errorLabel.setVisibility(GONE);
    }

    /**
     * Writes the chosen text into the label as a side effect. A non-empty explicit message wins,
     * while an explicit "" returns false even when a default exists. With a null explicit message
     * and a default of "Required", the label reads "Required" and the result is true.
     */
    private boolean hasErrorText() {

        if (editTextErrorMessage != null) {
            if (!editTextErrorMessage.isEmpty()) {
                errorLabel.setText(editTextErrorMessage);
            } else {
                return false;
            }
        } else {
            if (defaultErrorMessage != null && !defaultErrorMessage.isEmpty()) {
                errorLabel.setText(defaultErrorMessage);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * A null message keeps the previous explicit message. The colour is set to the error resource
     * each time, replacing any colour chosen in initViews.
     */
    private void showErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            editTextErrorMessage = errorMessage;
        }
        if (hasErrorText()) {
            errorLabel.setVisibility(VISIBLE);
            errorLabel.setTextColor(getResources().getColor(ColorRes.error));
        }
    }

    private CustomEditText.ErrorListener createListener() {
        return new CustomEditText.ErrorListener() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void clearError() {
                clearErrorMessage();
            }
        };
    }

    /**
     * Hides the label but keeps the stored message; refreshFocus swaps the inner border to focus
     * only if an error or success border is showing.
     */
    public void clearError() {
        errorLabel.setVisibility(GONE);
        customEditText.refreshFocus();
    }

    public TextView getEditTextLabelTextView() {
        return labelTextView;
    }

    public View getEditTextUnderlineView() {
        return underlineView;
    }

    public void refreshEditText() {
        customEditText.reload();
    }

    public EditText getEditTextView() {
        return editTextView;
    }

    public String getText() {
        return customEditText.getText();
    }

    public void setText(String str) {
        customEditText.setText(str);
    }

    /**
     * The label appears only when there is text to show, but the error colour and the inner error
     * border are applied either way.
     */
    public void showErrorState() {
        if (hasErrorText()) {
            errorLabel.setVisibility(VISIBLE);
        }
        errorLabel.setTextColor(getResources().getColor(ColorRes.error));

        customEditText.showError();
    }

    /**
     * Passing null clears the explicit message, so the default message is used.
     */
    public void setAndShowError(String errorLabelText){
        this.editTextErrorMessage = errorLabelText;
        if (hasErrorText()) {
            errorLabel.setVisibility(VISIBLE);
        }
        errorLabel.setTextColor(getResources().getColor(ColorRes.error));

        customEditText.showError();
    }

    /**
     * The success text goes into the same field as an explicit error message, so it also counts as
     * one for hasErrorText until it is cleared or replaced.
     */
    public void showSuccessMessage(String message){
        this.editTextErrorMessage = message;
        if (hasErrorText()) {
            errorLabel.setVisibility(VISIBLE);
        }
        errorLabel.setTextColor(getResources().getColor(ColorRes.success));

        customEditText.showSuccess();
    }

    public void setDefaultErrorMessageText(String defaultErrorMessage) {
        this.defaultErrorMessage = defaultErrorMessage;
    }

    /**
     * Stored only; the label shows it at the next error or explicit show call.
     */
    public void setErrorMessage(String errorMessage) {
        this.editTextErrorMessage = errorMessage;
    }
}
