/*
 * A compound view that inflates a row of four buttons into itself and switches them on and off for
 * onboarding screens. showButtons takes a list of action ids, hides every button, then shows and
 * wires the ok, cancel and save buttons whose ids appear in the list. setExtraButton and
 * showOkButton each show a single button afterwards. Every click handler reports a ButtonType to
 * the listener held in clickListener, which is read at click time, so setButtonsViewClickInterface
 * can change the receiver without rewiring the buttons.
 */
package com.obledor.android.dfcumobile.components.buttonsOnBoarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;

import java.util.List;

import buttons.ButtonType;
import buttons.ButtonsViewClickListener;

public class ButtonsView extends LinearLayout {


    public Button okButton;
    public Button cancelButton;
    public Button saveButton;
    public Button extraButton;
    public View buttonsContainer;
    private LinearLayout buttonsLayout;
    private ButtonsViewClickListener clickListener;
    private Context context;

    public ButtonsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns the root passed in, so buttonsLayout is this
        // view itself and the cast to LinearLayout holds.
        buttonsLayout = (LinearLayout) inflater.inflate(R.layout.on_boarding_buttons, this, true);

        buttonsContainer = buttonsLayout.findViewById(R.id.buttons);
        okButton = buttonsContainer.findViewById(R.id.ok_btn);
        cancelButton = buttonsContainer.findViewById(R.id.cancel_btn);
        saveButton = buttonsContainer.findViewById(R.id.save_btn);
        extraButton = buttonsContainer.findViewById(R.id.extra_btn);
    }

    public void hideOkButton() {
        okButton.setVisibility(GONE);
    }

    /**
     * The extra button's text is left alone here; only setExtraButton sets it.
     */
    public void setButtonTexts(String okButtonText, String cancelButtonText, String saveButtonText) {
        okButton.setText(okButtonText);
        cancelButton.setText(cancelButtonText);
        saveButton.setText(saveButtonText);
    }

    /**
     * Example: a list holding the CONTINUE and SAVE values leaves ok and save visible, cancel and
     * extra gone, and the container visible. An empty list collapses the container.
     */
    public void showButtons(List<Integer> buttonsOnActions, final ButtonsViewClickListener listener) {

        setButtonsViewClickInterface(listener);
        boolean allViewsGone = true;

        // Resetting all four buttons first, extra included, means a button stays shown only if
        // this call shows it. The extra button needs setExtraButton again after each call.
        okButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        saveButton.setVisibility(GONE);
        extraButton.setVisibility(GONE);

        if (buttonsOnActions.contains(OnBoardingUtils.ActionId.CONTINUE.getValue())) {
            allViewsGone = false;
            okButton.setVisibility(VISIBLE);
            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field, not the listener parameter, so the listener set most
                    // recently gets the click.
                    clickListener.onButtonClick(ButtonType.CONTINUE);
                }
            });
        }

        if (buttonsOnActions.contains(OnBoardingUtils.ActionId.CANCEL.getValue())) {
            allViewsGone = false;
            cancelButton.setVisibility(VISIBLE);

            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onButtonClick(ButtonType.CANCEL);
                }
            });
        }

        if (buttonsOnActions.contains(OnBoardingUtils.ActionId.SAVE.getValue())) {
            allViewsGone = false;
            saveButton.setVisibility(VISIBLE);

            saveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onButtonClick(ButtonType.SAVE);
                }
            });
        }

        // GONE rather than INVISIBLE, so an empty button strip takes no space.
        buttonsContainer.setVisibility(allViewsGone ? GONE : VISIBLE);

    }

    /**
     * Also forces the container visible, because showButtons may have collapsed it.
     */
    public void showOkButton() {
        okButton.setVisibility(VISIBLE);
        buttonsContainer.setVisibility(VISIBLE);
    }

    public ButtonsViewClickListener getButtonsViewClickInterface() {
        return this.clickListener;
    }

    public void setButtonsViewClickInterface(ButtonsViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The container is shown too, because an earlier showButtons call with no matching ids leaves
     * it GONE.
     */
    public void setExtraButton(String text) {
        extraButton.setText(text);
        extraButton.setVisibility(VISIBLE);

        extraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onButtonClick(ButtonType.EXTRA);
            }
        });
        buttonsContainer.setVisibility(VISIBLE);
    }
}
