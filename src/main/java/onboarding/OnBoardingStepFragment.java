/*
 * Receives button actions for an onboarding step: each call looks up the parent fragment as
 * OnBoardingManagerFragment, keeps it in manager, and switches on CONTINUE, CANCEL or SAVE.
 */
package onboarding;

import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingManagerFragment;

import buttons.ButtonType;
import buttons.ButtonsViewClickListener;

public class OnBoardingStepFragment extends BaseFragment implements ButtonsViewClickListener {
    private OnBoardingManagerFragment manager;

    @Override
    public void onStepAction(ButtonType buttonType) {
        buttonType.toString();
        // The cast throws ClassCastException if the parent fragment is of another type.
        manager = (OnBoardingManagerFragment) getParentFragment();


        switch (buttonType) {
            case CONTINUE:
                break;
            case CANCEL:
                break;
            case SAVE:
                break;
        }
    }
}
