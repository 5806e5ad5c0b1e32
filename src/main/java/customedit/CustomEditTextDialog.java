/*
 * Shows a dialog with a title, a close icon, one validated text field and a confirm button, and
 * passes the entered text to a listener once the field is valid. newInstance packs the settings
 * into the fragment's arguments Bundle, and onCreate unpacks them into fields or dismisses if
 * there are none. onCreateView inflates the layout, looks up the views and calls setupViews, which
 * applies the stored settings and wires the confirm button. onStart then sizes the window one way
 * for phones and another for tablets.
 */
package customedit;

import android.app.Dialog;
import android.obledor.com.uicomponents.customEditTextView.CustomEditText;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.BoolResources;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.ValueRes;
import validation.GenericValidator;

import java.io.Serializable;

public class CustomEditTextDialog extends DialogFragment {

    public static final String TAG = CustomEditTextDialog.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance and readArguments; a value is read back only under the key
     * it was written with.
     */
    private static String TITLE_TEXT_KEY = "TITLE_TEXT_TAG";
    private static String INPUT_TYPE_KEY = "CUSTOM_EDIT_TEXT_TYPE_TAG";
    private static String FLOATING_LABEL_KEY = "FLOATING_LABEL_TEXT_TAG";
    private static String ERROR_LABEL_KEY = "ERROR_LABEL_TEXT_TAG";
    private static String BUTTON_TEXT_KEY = "BUTTON_TEXT_TAG";
    private static String CONFIRM_LISTENER_KEY = "CONFIRM_INTERFACE_TAG";


    public TextView titleView;
    public ImageView closeView;
    public CustomEditTextView inputView;
    public Button confirmButton;

    private CustomEditText.InputType inputType;
    private String title;
    private String floatingLabel;
    private String errorLabel;
    private String buttonText;
    /**
     * Not stored in the arguments Bundle, so it only takes effect if setValidator runs before
     * onCreateView calls setupViews.
     */
    private GenericValidator validator;
    private TextConfirmListener confirmListener;

    public CustomEditTextDialog() {
    }

    /**
     * type must not be null, since its int value is what gets stored in the Bundle.
     */
    public static CustomEditTextDialog newInstance(CustomEditText.InputType type, String title, String floatingLabel, String errorLabel,
                                                   String buttonText, TextConfirmListener confirmListener) {

        CustomEditTextDialog fragment = new CustomEditTextDialog();

        Bundle args = new Bundle();
        args.putString(TITLE_TEXT_KEY, title);
        args.putInt(INPUT_TYPE_KEY, type.getValue());
        args.putString(FLOATING_LABEL_KEY, floatingLabel);
        args.putString(ERROR_LABEL_KEY, errorLabel);
        args.putString(BUTTON_TEXT_KEY, buttonText);
        args.putSerializable(CONFIRM_LISTENER_KEY, confirmListener);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * A missing string leaves its field null, and setupViews skips null fields, so the layout's
     * own texts stay in place.
     */
    private void readArguments(Bundle args) {
        if (args.getString(TITLE_TEXT_KEY) != null) {
            title = args.getString(TITLE_TEXT_KEY);
        }

        inputType = CustomEditText.InputType.fromValue(args.getInt(INPUT_TYPE_KEY));

        if (args.getString(FLOATING_LABEL_KEY) != null) {
            floatingLabel = args.getString(FLOATING_LABEL_KEY);
        }

        if (args.getString(ERROR_LABEL_KEY) != null) {
            errorLabel = args.getString(ERROR_LABEL_KEY);
        }

        if (args.getString(BUTTON_TEXT_KEY) != null) {
            buttonText = args.getString(BUTTON_TEXT_KEY);
        }

        confirmListener = (TextConfirmListener) args.getSerializable(CONFIRM_LISTENER_KEY);
    }

    private void setupViews() {

        // A null input type closes the dialog without configuring any view or attaching the
        // confirm handler.
        if (inputType == null) {
            this.dismiss();
        } else {
            inputView.editText.setEditTextInputType(inputType);

            if (title != null) {
                titleView.setText(title);
            }
            if (floatingLabel != null) {
                inputView.editText.setLabelText(floatingLabel);
            }
            if (errorLabel != null) {
                inputView.setErrorMessage(errorLabel);
            }
            if (buttonText != null) {
                confirmButton.setText(buttonText);
            }
            if (validator != null) {
                inputView.editText.setGenericValidator(validator);
            }

            // Confirm does nothing while the field fails isValid, so the dialog stays open; for a
            // valid value the listener, if there is one, gets the text before the dialog is
            // dismissed.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputView.editText.isValid()) {
                        if (confirmListener != null) {
                            confirmListener.onTextConfirmed(inputView.getText());
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Must be called before the view is created, because setupViews reads this field only once.
     */
    public void setValidator(GenericValidator validator) {
        this.validator = validator;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null, so setupViews dismisses again if the view is
        // still built.
        if (getArguments() != null) {
            readArguments(getArguments());
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both branches of this touch override hand the event to the default dispatch, so touches
        // behave as they would in a plain Dialog.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                int action = ev.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        return super.dispatchTouchEvent(ev);

                    default:
                        return super.dispatchTouchEvent(ev);
                }
            }
        };
        // The title feature is removed before any content is set, as requestFeature requires; the
        // layout supplies its own title view instead.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the DialogFragment places the returned
        // view in its dialog.
        View v = inflater.inflate(LayoutRes.fragment_custom_edit_text_pop_up, container, false);

        titleView = v.findViewById(IdResources.title_tv);
        closeView = v.findViewById(IdResources.close_iv);
        inputView = v.findViewById(IdResources.input_cetv);
        confirmButton = v.findViewById(IdResources.confirm_btn);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs only after the four views are looked up, since it writes to each of them.
        setupViews();
        return v;
    }

    /**
     * Serializable so that newInstance can store the listener in the arguments Bundle with
     * putSerializable.
     */
    public interface TextConfirmListener extends Serializable {
        void onTextConfirmed(String text);
    }


    /**
     * Window sizing happens here because the dialog's window exists by this point; when getDialog
     * returns null, nothing is changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Phones get a full-screen transparent window dimmed to half, with its y offset set to
            // 1. Tablets keep full height but take their width from the filters_width_tablet
            // dimension, rounded to whole pixels; for example, 480.6 becomes 481.
            if (!getResources().getBoolean(BoolResources.isTablet)) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
                WindowManager.LayoutParams paramsL = window.getAttributes();
                paramsL.y = 1;
                window.setAttributes(paramsL);
            } else {
                window.setLayout(Math.round(Float.valueOf(getResources().getDimension(ValueRes.filters_width_tablet))), WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }

}
