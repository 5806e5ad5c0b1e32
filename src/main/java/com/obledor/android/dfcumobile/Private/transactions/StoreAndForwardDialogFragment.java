/*
 * Shows a dialog for choosing between sending a transaction now (option 1) and scheduling it for a
 * date chosen in a picker (option 2). It then passes that choice to the parent
 * TransactionStep4Fragment through submitTransaction. onCreate stores the parent, onCreateView
 * inflates the layout and wires the radios, and the continue listener validates the choice, shows
 * the loading overlay and clears it in either callback. A touch-down anywhere in the dialog
 * restarts the session timer, and onStart sizes the window differently for phones and tablets.
 */
package com.obledor.android.dfcumobile.Private.transactions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ResponseCallback;

import v2.BaseCallback;

import cancellation.CancelOperationResponse;

import app.ui.SessionState;

import java.util.Date;

public class StoreAndForwardDialogFragment extends DialogFragment implements BaseCallback {

    /**
     * Also supplies the loading overlay used by showLoading and hideLoading, so those need
     * onCreateView to have run first.
     */
    private SuperRelativeLayout rootLayout;

    private RadioButton option1Radio;
    private RadioButton option2Radio;

    private CustomPickerView datePicker;

    private TextView errorText;

    /**
     * Taken from getParentFragment in onCreate with a cast, so a parent of another type throws
     * ClassCastException. When it is null, continue does nothing and the scheduling option is
     * never hidden.
     */
    private TransactionStep4Fragment parentStep4Fragment;

    public static StoreAndForwardDialogFragment newInstance() {
        return new StoreAndForwardDialogFragment();
    }

    /**
     * The picker's date is read first and then replaced with null when option 1 is checked, so the
     * parent receives null for an immediate send. Dismissing the dialog on success is left to the
     * parent's success path.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // validateSelection runs before the null check, so the error text still appears when
            // there is no parent.
            if (validateSelection() && parentStep4Fragment != null) {
                Date scheduleDate = datePicker.getSelectedDate();
                //if send now has been selected send null as date value
                if (option1Radio.isChecked()) {
                    scheduleDate = null;
                }

                showLoading();
                parentStep4Fragment.submitTransaction(scheduleDate, new ResponseCallback<CancelOperationResponse>() {
                    @Override
                    public void onError(String message, ErrorObj error) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(CancelOperationResponse data) {
                        hideLoading();
                    }
                });
            }
        }
    };

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before onCreateView, because initViews reads it to decide whether scheduling
        // is offered.
        parentStep4Fragment = (TransactionStep4Fragment) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each ACTION_DOWN cancels and restarts the shared session timer, so tapping inside the
        // dialog counts as user activity. Move and up events do not restart it, so a drag restarts
        // the timer once.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }

                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature has to be called before the window gets content, which is why it happens
        // here, before the dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_store_and_forward, container, false);
        // The overlay starts hidden, so the form is usable as soon as it is shown.
        rootLayout.hideLoadingView();

        initViews();

        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        // The slide-up style is written into the attributes object the window returns.
        wmlp.windowAnimations = R.style.DialogSlideUp;
    }

    private void initViews() {
        option1Radio = (RadioButton) rootLayout.findViewById(R.id.storeAndForward_radioButton_option1);
        option2Radio = (RadioButton) rootLayout.findViewById(R.id.storeAndForward_radioButton_option2);

        datePicker = (CustomPickerView) rootLayout.findViewById(R.id.storeAndForward_pickerDate);
        datePicker.setFragmentManager(getChildFragmentManager());

        errorText = (TextView) rootLayout.findViewById(R.id.storeAndForward_error);

        Button continueButton = (Button) rootLayout.findViewById(R.id.storeAndForward_continue_button);

        //if the parent tab manager doesn't allow scheduled operation, so, only the send now option will be available
        if (parentStep4Fragment != null && !parentStep4Fragment.isTransactionManagerReady()) {
            option2Radio.setVisibility(View.GONE);
            // Pre-checking send now means validateSelection passes without the user tapping
            // anything.
            option1Radio.setChecked(true);
        }

        // These two listeners keep the radios exclusive by hand, and the picker is visible only
        // while option 2 is checked. When this unchecks option 1, option 1's listener gets false
        // and does nothing, so the listeners don't call each other in a loop.
        option2Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    datePicker.setVisibility(View.VISIBLE);

                    option1Radio.setChecked(false);
                } else {
                    datePicker.setVisibility(View.GONE);
                }
            }
        });

        option1Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    option2Radio.setChecked(false);
                }
            }
        });

        continueButton.setOnClickListener(continueListener);
    }

    /**
     * Returns true when either radio is checked. Otherwise it reveals the error text and returns
     * false; it never hides the text.
     */
    private boolean validateSelection() {
        boolean isValid = false;

        //if none has been selected, show error message
        if (!option1Radio.isChecked() && !option2Radio.isChecked()) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog bindedDialog = getDialog();
        if (bindedDialog != null) {
            // Cancelable, so back or an outside touch dismisses the dialog without submitting.
            bindedDialog.setCancelable(true);

            Window window = bindedDialog.getWindow();
            // On phones the window fills the screen with a transparent background and no dimming,
            // and is offset 1 pixel on y. On tablets it gets a fixed width, is centred and dims
            // what is behind it by half.
            if (CoreApplicationClass.isPhone()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0);
                WindowManager.LayoutParams params = window.getAttributes();
                int useY = 1;
                params.y = useY;
                window.setAttributes(params);
            } else {
                // getDimension gives pixels as a float, which Math.round turns into the int width;
                // for example 480.6 becomes 481.
                Float windowWidth = getResources().getDimension(R.dimen.filters_width_tablet);
                window.setLayout(Math.round(windowWidth), WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }
}
