/*
 * Final onboarding screen that reports the outcome of the account opening request and sends the
 * user back towards login. onCreate takes the parent BelneNexManagerFragment, registers this
 * screen as its loading view and keeps its operation handler. onCreateView inflates the layout,
 * sets up the login button and calls showResult, which shows either the success or the error panel
 * and then hides loading. Error text comes from the parent's operation handler.
 */
package belnenex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.model2.ErrorType;
import confirmation.TransactionConfirmation;

public class OnboardingConclusionFragment extends BaseFragment {

    private BelneNexManagerFragment onboardingManager;
    private SuperRelativeLayout rootLayout;
    private TextView infoText;
    private Button goToLoginButton;

    protected FragmentManager fragmentManager;

    private TransactionConfirmation validationResult;

    /**
     * Exactly one of the two panels is made visible, and hideLoading runs after either branch.
     */
    private void showResult(String transactionName) {
        if (ErrorType.SUCCESS.getCode() == 5 || ErrorType.CART_PROCESS.getCode() == 5) {
            showSuccessState();
        } else
            showErrorState();

        hideLoading();
    }

    /**
     * Only the first error message is shown. With a null or empty message list, the error panel
     * keeps its layout text.
     */
    private void showErrorState() {
        ((LinearLayout) rootLayout.findViewById(R.id.transactionsStep4Success)).setVisibility(View.GONE);
        ((LinearLayout) rootLayout.findViewById(R.id.transactionsStep4Error)).setVisibility(View.VISIBLE);

        String errorMessage;
        if (onboardingManager.getOperationHandler().getErrorMessages() != null && !onboardingManager.getOperationHandler().getErrorMessages().isEmpty()) {
            errorMessage = onboardingManager.getOperationHandler().getErrorMessages().get(0);
            ((TextView) rootLayout.findViewById(R.id.error_layout_text_tv)).setText(errorMessage);
        }
    }

    private void showSuccessState() {
        // The success text is a fixed English literal, not a string resource.
        String successMessage = "Your Account Opening request has been received successfully.";
        ((LinearLayout) rootLayout.findViewById(R.id.transactionsStep4Success)).setVisibility(View.VISIBLE);
        ((LinearLayout) rootLayout.findViewById(R.id.transactionsStep4Error)).setVisibility(View.GONE);

        ((TextView) rootLayout.findViewById(R.id.success_layout_text_tv)).setText(successMessage);
    }

    /**
     * Clears the title only when hosted by LoginActivity; any other host keeps the title that
     * onResume set.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setToolbarTitle(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads the transaction name from this parent, so the screen expects to be
        // hosted by BelneNexManagerFragment.
        onboardingManager = (BelneNexManagerFragment) getParentFragment();
        fragmentManager = getFragmentManager();

        if (onboardingManager != null) {
            onboardingManager.setLoadingView(this);
            validationResult = onboardingManager.getOperationHandler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater
                .inflate(R.layout.fragment_digital_onboarding_conclusion, container, false);
        rootLayout.hideLoadingView();

        infoText = rootLayout.findViewById(R.id.information_tv);
        infoText.setText(R.string.digital_onboarding_conclusion_information);
        goToLoginButton = rootLayout.findViewById(R.id.generic_trx_btn);
        goToLoginButton.setText(R.string.digital_onboarding_go_to_login);
        goToLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait requires the host to be LoginActivity, otherwise this cast throws;
                // landscape simply closes the activity.
                if(isPortrait()) {
                    ((LoginActivity) requireActivity()).showPreLogin();
                }
                else {
                    requireActivity().finish();
                }
            }
        });


        // onboardingManager must be non-null here, but onCreate leaves it null when there is no
        // parent fragment.
        showResult(onboardingManager.getTransactionName());

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
        // Runs after setToolbarTitle, so under LoginActivity the title ends up cleared.
        resetToolbar();
    }
}
