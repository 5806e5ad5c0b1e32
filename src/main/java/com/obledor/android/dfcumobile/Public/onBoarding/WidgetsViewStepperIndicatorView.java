/*
 * Draws a horizontal row of numbered step circles joined by lines, styling steps before the
 * current one as done, the current one as selected and later ones as pending. setSize must come
 * first: it takes the available width and the number of steps, and from them fixes the circle size
 * and the width of each segment. setStep then records the current step and an optional icon name,
 * and rebuilds every step view through refreshSteps. Each rebuild throws away the previous step
 * views and inflates one item layout per step. A change made with setShouldShowFirst only shows at
 * the next rebuild.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;

import app.ui.BitmapUtils;

public class WidgetsViewStepperIndicatorView extends LinearLayout {
    /**
     * Names that setStep may pass for the icon on the current step; the string is matched against
     * these constant names exactly, case included.
     */
    enum StepIcon {
        LoginDetailsIcon,
        PersonalInformationIcon,
        ContractingIcon
    }
    private Context context;
    private LinearLayout stepsContainer;
    private int stepCount = 0;
    private int currentStep = 0;
    private int totalWidth = 0;
    /**
     * Width in pixels of each step that has a connecting line after it; the last step uses
     * itemSize instead.
     */
    private int itemWidth = 0;
    /**
     * Circle size in pixels, used as the height of every step and as the width of the last one.
     */
    private int itemSize = 0;
    /**
     * Matched against StepIcon for the current step; a name that matches no constant shows the
     * step number instead.
     */
    private String stepIconName = "";
    /**
     * When false, the whole bar is hidden while the first step is current.
     */
    private boolean shouldShowFirst = true;

    public WidgetsViewStepperIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns the root, so stepsContainer is this view
        // itself, and refreshSteps adds the step items directly to it.
        stepsContainer = (LinearLayout) inflater.inflate(R.layout.item_widgets_pager_indicator, this, true);
    }

    public void setStep(int currentStep, String stepIconName) {
        // Callers pass a 1-based step number, and it is stored 0-based so it compares with the
        // loop index in refreshSteps; for example, setStep(2, ...) highlights the second circle
        // and marks the first as done.
        this.currentStep = currentStep - 1;
        this.stepIconName = stepIconName;
        refreshSteps();
    }

    public void setSize(int containerWidth, int stepCount) {
        this.totalWidth = containerWidth;
        this.stepCount = stepCount;
        // Sizes are given in dp and converted to pixels for the screen density.
        this.itemSize = BitmapUtils.dpToPx(Float.parseFloat("26"), context);
        int decorator = BitmapUtils.dpToPx(Float.parseFloat("48"), context);
        // The width left after one circle and a fixed margin is shared among the stepCount - 1
        // steps that have a line; for example, 1000 px, a 52 px circle, a 96 px margin and 4 steps
        // give (1000 - 52 - 96) / 3 = 284 px per step.
        this.itemWidth = (containerWidth - this.itemSize - decorator) / (stepCount - 1);
    }

    /**
     * Needs setSize first: while stepCount is still 0 the loop adds nothing and the bar stays
     * empty.
     */
    public void refreshSteps() {
        Resources res = context.getResources();

        // Clears the items from the previous call so that repeated calls do not pile up steps.
        stepsContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < stepCount; ++i) {
            // This local shadows the field of the same name: it holds one step item, while
            // this.stepsContainer is the parent it goes into. Items are inflated without being
            // attached, so their layout params can be set before they are added.
            View stepsContainer = inflater.inflate(R.layout.item_stepper_pager_indicator, this.stepsContainer, false);

            View line = stepsContainer.findViewById(R.id.line_v);
            RelativeLayout relativeContainer = stepsContainer.findViewById(R.id.relative);
            TextView stepTextView = stepsContainer.findViewById(R.id.step_tv);
            ImageView stepTextImage = stepsContainer.findViewById(R.id.step_iv);

            stepTextView.setText(String.valueOf(i + 1));

            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemSize);
            RelativeLayout.LayoutParams containerLayoutParams2 = new RelativeLayout.LayoutParams(itemSize, itemSize);
            // The last step has no connecting line, so it only takes the size of its circle
            if (i == stepCount - 1) {
                line.setVisibility(View.GONE);
                relativeContainer.setLayoutParams(containerLayoutParams2);
            } else {
                line.setVisibility(View.VISIBLE);
                relativeContainer.setLayoutParams(containerLayoutParams);
            }

            // Each step is styled by where it sits relative to currentStep: current, earlier
            // (done) or later (pending).
            if (i == currentStep) {
                if (stepIconName != null || stepIconName != "") {
                    stepTextView.setVisibility(View.GONE);
                    stepTextImage.setVisibility(View.VISIBLE);
                    try {
                        // valueOf throws for a name that matches no constant, and for null, which
                        // lands in the catch and falls back to the number.
                        StepIcon stepIcon = StepIcon.valueOf(stepIconName);
                        switch (stepIcon) {
                            case LoginDetailsIcon:
                                stepTextImage.setImageDrawable(getResources().getDrawable(R.drawable.step_user_data));
                                break;
                            case PersonalInformationIcon:
                                stepTextImage.setImageDrawable(getResources().getDrawable(R.drawable.step_personal_data));
                                break;
                            case ContractingIcon:
                                stepTextImage.setImageDrawable(getResources().getDrawable(R.drawable.step_documents));
                                break;
                        }
                    } catch (Exception exception) {
                        stepTextView.setVisibility(View.VISIBLE);
                        stepTextImage.setVisibility(View.GONE);
                    }
                } else {
                    stepTextView.setVisibility(View.VISIBLE);
                    stepTextImage.setVisibility(View.GONE);
                }
                // The selected background goes on both the text and the image, since either one
                // may be the visible view.
                stepTextView.setBackground(res.getDrawable(R.drawable.widget_on_boarding_stepper_selected));
                stepTextImage.setBackground(res.getDrawable(R.drawable.widget_on_boarding_stepper_selected));
                line.setBackground(res.getDrawable(R.color.dark_gray));
                stepTextView.setTextColor(res.getColor(R.color.white));
            } else if (i < currentStep) {
                stepTextView.setVisibility(View.VISIBLE);
                stepTextImage.setVisibility(View.GONE);
                stepTextView.setBackground(res.getDrawable(R.drawable.widget_on_boarding_stepper_was_selected));
                line.setBackground(res.getDrawable(R.color.dark_blue));
                stepTextView.setTextColor(res.getColor(R.color.dark_blue));

            } else {
                stepTextView.setVisibility(View.VISIBLE);
                stepTextImage.setVisibility(View.GONE);
                stepTextView.setBackground(res.getDrawable(R.drawable.widget_on_boarding_stepper));
                line.setBackground(res.getDrawable(R.color.dark_gray));
                stepTextView.setTextColor(res.getColor(R.color.dark_gray));
            }

            // Adding at index i keeps the items in step order.
            this.stepsContainer.addView(stepsContainer, i);
        }
        // On any step after the first, the bar stays visible whatever shouldShowFirst says.
        if(shouldShowFirst || currentStep != 0)
            stepsContainer.setVisibility(View.VISIBLE);
        else
            stepsContainer.setVisibility(View.GONE);
    }

    public void setShouldShowFirst(boolean shouldShowFirst){
        this.shouldShowFirst = shouldShowFirst;
    }
}
