/*
 * Shows an alert dialog that fills the screen over a transparent window, with a title, an optional
 * image, a message and up to two buttons. Callers get an instance from newInstance with a type
 * code, then set the public fields before the view is created. onCreate turns the stored code into
 * alertType, and onCreateView inflates layoutId, finds the views, wires the button clicks and
 * binds content through AlertViewBinder. A missing title gets a default from alertType, and a null
 * text or button object hides its view.
 */
package alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.IdResources;
import app.resources.LayoutRes;

public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = AlertDialogFragment.class.getSimpleName();
    private Context context;

    /**
     * layout inflated for the alert
     */
    public Integer layoutId = LayoutRes.fragment_alert_view;

    /**
     * indicates the type of the alert
     */
    public AlertTypeEnum alertType = AlertTypeEnum.OTHER;

    /**
     * indicates if the alert image should be shown
     */
    public boolean showImage = false;

    public boolean cancelable = false;

    /**
     * Each type carries an int code, from OTHER at 0 through SUCCESS at 3, and that code travels
     * through the fragment arguments.
     */
    public enum AlertTypeEnum {

        OTHER(0),
        ERROR(1),
        WARNING(2),
        SUCCESS(3);

        private int code;

        AlertTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear scan of the values; an unknown code such as 7 falls back to OTHER instead of
         * failing.
         */
        public static AlertTypeEnum fromCode(int code) {
            for (AlertTypeEnum dt : AlertTypeEnum.values()) {
                if (dt.getCode() == code) {
                    return dt;
                }
            }
            return OTHER;
        }
    }

    /**
     * Mirrors AlertTypeEnum so callers can pass AlertType.ERROR.getCode(), which is 1, to
     * newInstance.
     */
    public enum AlertType {
        OTHER(AlertTypeEnum.OTHER), ERROR(AlertTypeEnum.ERROR), WARNING(AlertTypeEnum.WARNING), SUCCESS(AlertTypeEnum.SUCCESS);
        private final AlertTypeEnum type;
        AlertType(AlertTypeEnum type) { this.type = type; }
        public int getCode() { return type.getCode(); }
    }

    /**
     * title text view
     */
    private TextView titleView;

    /**
     * alert image view
     */
    private ImageView imageView;

    /**
     * message text view
     */
    private TextView messageView;

    /**
     * first button
     */
    private Button firstButtonView;

    /**
     * second button
     */
    private Button secondButtonView;

    /**
     * image shown when showImage is set
     */
    public Drawable imageDrawable;

    /**
     * title text
     */
    public ZensaTiaTextObject titleText;

    /**
     * message text
     */
    public ZensaTiaTextObject messageText;

    /**
     * if not specified, button will not be shown at all
     */
    public AlertButtonObject firstButtonObject;

    /**
     * if not specified, button will not be shown at all
     */
    public AlertButtonObject secondButtonObject;

    /**
     * The type goes into the arguments under "type" as an int, so a null Integer fails on
     * unboxing; all other settings are plain fields set after this call.
     */
    public static AlertDialogFragment newInstance(Integer alertType) {

        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt("type", alertType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; the stored code is mapped back to a type,
        // with unknown codes becoming OTHER.
        alertType = AlertTypeEnum.fromCode(getArguments().getInt("type"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title must be removed before the dialog gets its content, which is why this
        // is done as soon as the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId is read here, so a different layout must be assigned before the view is
        // created, and it must contain all five ids looked up below.
        View alertView = inflater.inflate(layoutId, container, false);
        titleView = (TextView) alertView.findViewById(IdResources.title_tv);
        imageView = (ImageView) alertView.findViewById(IdResources.alert_iv);
        messageView = (TextView) alertView.findViewById(IdResources.message_tv);
        firstButtonView = (Button) alertView.findViewById(IdResources.first_button);
        secondButtonView = (Button) alertView.findViewById(IdResources.second_button);

        // A click listener is set only when a button object exists; a click runs its Action first
        // and then dismisses, so the Action still runs even when the dismiss is skipped.
        if (firstButtonObject != null) {
            firstButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstButtonObject.getClickListener().onClick();
                    dismissDialog();
                }
            });
        }

        if (secondButtonObject != null) {
            secondButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondButtonObject.getClickListener().onClick();
                    dismissDialog();
                }
            });
        }

        bindContent();

        return alertView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to the full screen and made transparent, so only the
            // inflated layout is visible; setCancelable(false) runs on every start, so back
            // presses and outside touches do not close the alert.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * An alert whose screen has gone (with it, its fragment manager) is passed over when the next
     * one shows.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /**
     * Supplies a default title only when none was set; OTHER has no case, so an OTHER alert
     * without a title keeps it null and the title view is hidden.
     */
    private void initTitle() {
        if (titleText == null) {
            switch (alertType) {
                case ERROR:
                    titleText = new ZensaTiaTextObject("Error");
                    break;
                case WARNING:
                    titleText = new ZensaTiaTextObject("Warning");
                    break;
                case SUCCESS:
                    titleText = new ZensaTiaTextObject("Success");
                    break;
            }
        }
    }

    private void bindContent() {

        initTitle();

        AlertViewBinder.bindText(messageText, messageView, context);
        AlertViewBinder.bindText(titleText, titleView, context);

        // When showImage is set but there is no drawable, the image view keeps the visibility it
        // has in the layout.
        if (showImage) {
            if (imageDrawable != null) {
                imageView.setImageDrawable(imageDrawable);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Both operands are evaluated because & does not short-circuit; bindButton below also
        // hides each missing button on its own.
        if (firstButtonObject == null & secondButtonObject == null) {
            firstButtonView.setVisibility(View.GONE);
            secondButtonView.setVisibility(View.GONE);
        }

        AlertViewBinder.bindButton(firstButtonObject, firstButtonView, context);
        AlertViewBinder.bindButton(secondButtonObject, secondButtonView, context);
    }
}
