/*
 * Verification step of onboarding: the user types a code into a single tab and confirms, and the
 * parent BelneNexManagerFragment checks it and moves on. onCreate takes the parent and builds a
 * fixed credential; onCreateView adds the alert text, the confirm button and a one-tab pager built
 * from that credential. Selecting the SMS tab records it as currentStep and requests a token. The
 * result either loads the masked phone number into that step or shows an error and goes back.
 * Confirm sends the typed value through submitWithTransactionCode, and the callback proceeds on a
 * valid token and otherwise shows the server message.
 */
package belnenex;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.google.android.material.tabs.TabLayout;

import callbacks.ResponseCallback;

import app.util.Logger;

import views.ScreenView;

import app.ui.TextFormatter;
import app.ui.ClickThrottle;

import java.util.ArrayList;

import app.model2.AuthenticationType;
import tabs.TabLayoutController;
import app.verification.PinMatrixFragment;
import app.verification.SmsValidationFragment;
import app.verification.TokenValidationFragment;
import app.verification.JaldeNorFragment;
import app.verification.InputFragment;
import com.dfcu.android.dfcumobile.R;

public class OnboardingValidationFragment extends BaseFragment implements ScreenView {

    // When set, an SMS token is requested on the next resume.
    public static boolean pendingSmsSend;

    /**
     * Hash of the class object, the same for every instance, passed as the request id to both the
     * SMS-token request and the validation request.
     */
    protected static Integer requestId = OnboardingValidationFragment.class.hashCode();

    private BelneNexManagerFragment onboardingManager;
    private SuperRelativeLayout rootLayout;
    private TextView alertText;
    private TransactionCredential transactionCredential;
    /**
     * Input fragment of the selected tab. It is null until a page is selected, and
     * submitValidation does nothing while it is null.
     */
    private InputFragment currentStep;

    /**
     * Maps the credential's access code type to a tab title and input fragment. An unknown code,
     * or a type outside these four cases, yields a tab with a null title and fragment.
     * getContext() must be non-null.
     */
    private TabLayoutController.TabTitleItem createValidationTab(TransactionCredential transactionCredential) {
        AuthenticationType authenticationType = AuthenticationType.fromCode(transactionCredential.getAccessCodeType());
        String title = null;
        BaseFragment fragment = null;
        if (authenticationType != null) {
            switch (authenticationType) {
                case MATRIX_CARD:
                    title = getContext().getResources().getString(R.string.transactions_validation_matrix);
                    fragment = PinMatrixFragment.newInstance();
                    break;
                case SMS:
                    title = getContext().getResources().getString(R.string.transactions_validation_sms);
                    fragment = SmsValidationFragment.newInstance(null, this);
                    break;
                case HARD_TOKEN:
                    Resources resources = getContext().getResources();
                    title = resources.getString(TokenValidationFragment.TokenType.HARD_TOKEN.getLabelResId());
                    fragment = TokenValidationFragment.newInstance(TokenValidationFragment.TokenType.HARD_TOKEN);
                    break;
                case CUSTOM_TOKEN:
                    // This title is a literal, not a string resource.
                    title = "JaldeNor Authentication";
                    fragment = JaldeNorFragment.newInstance();
                    break;
            }
        }

        return new TabLayoutController.TabTitleItem(title, fragment);
    }

    /**
     * A network-level success still carries a validity flag, and only a valid token moves the
     * parent to its next step.
     */
    private ResponseCallback<ResponseBelneNexValidateSmsToken> createValidationCallback() {
        return new ResponseCallback<ResponseBelneNexValidateSmsToken>() {

            @Override
            public void onError(String errorMessage, ErrorObj errorObj) {
                showErrorDialog(errorMessage);
            }

            @Override
            public void onSuccess(ResponseBelneNexValidateSmsToken response) {
                if(response.getResult().getIsTokenValid())
                    onboardingManager.proceedToNextStep();
                else
                    showErrorDialog(response.getResult().getErrorMessage());
            }
        };
    }

    /**
     * The type code is stored on the parent before the input check, so it is set even when the
     * input is empty. Empty input shows a warning and sends nothing. Otherwise the typed value is
     * stored as the onboarding reference and submitted together with the parent's operation
     * handler and the result callback.
     */
    private void submitValidation() {
        if(currentStep != null) {
            String tokenInput = currentStep.getInputValue();
            onboardingManager.authenticationTypeCode = String.valueOf(transactionCredential.getAccessCodeType());

            if (!TextUtils.isEmpty(tokenInput)) {
                if (onboardingManager != null) {
                    onboardingManager.setOnboardingReference(tokenInput);
                    onboardingManager.submitWithTransactionCode(requestId,
                            String.valueOf(transactionCredential.getAccessCodeType()),
                            tokenInput,
                            onboardingManager.getOperationHandler(),
                            createValidationCallback());
                }

            } else {
                showWarningDialog(getResources().getString(R.string.error_fill_all));
            }
        }
    }

    /**
     * Builds exactly one tab from transactionCredential. The child fragment manager makes the tab
     * fragment belong to this fragment. The page listener calls sendSms each time the SMS page is
     * selected, and every selected page becomes currentStep.
     */
    private void setupTabs() {
        ArrayList<TabLayoutController.TabTitleItem> items = new ArrayList<>();
        items.add(createValidationTab(transactionCredential));

        rootLayout.hideLoadingView();
        ViewPager viewPager = (ViewPager) rootLayout.findViewById(R.id.validation_viewpager);
        TabLayoutController tabLayoutController =
                new TabLayoutController(getContext(), viewPager, getChildFragmentManager(), items);
        TabLayout tabLayout = (TabLayout) rootLayout.findViewById(R.id.validation_tabs);
        Button singleTabButton = (Button) rootLayout.findViewById(R.id.single_tab);
        tabLayoutController.setOnPageSelectedListener(new TabLayoutController.PageSelectedListener() {
            @Override
            public void onPageSelected(Fragment fragment, int position) {
                if(fragment instanceof SmsValidationFragment) {
                    sendSms();
                } else if(fragment instanceof TokenValidationFragment) {
                    Logger.logVerbose("Test", "Tokens");
                }
                // Every tab fragment must implement InputFragment or this cast throws.
                setCurrentStep((InputFragment) fragment);
            }
        }).setupTabLayout(tabLayout, singleTabButton);
    }

    /**
     * In portrait the alert text is set here; in landscape onCreateView has already set it, so
     * each orientation sets it once.
     */
    private void setupViews() {
        if (isPortrait()) {
            alertText = rootLayout.findViewById(R.id.alert_layout_text_tv);
            alertText.setText(getString(R.string.transactions_requires_aditional_information));
        }

        // Clicks are throttled so a double tap submits once.
        rootLayout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickThrottle.disableClickTemporarily(v);
                submitValidation();
            }
        });
    }

    /**
     * Shows loading before the request; the outcome goes to onSendSmsError or onSendSmsSuccess.
     */
    private void sendSms() {
        showLoading();
        onboardingManager.requestSmsToken(requestId, new ResponseCallback<ResponseBelneNexSendSms>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorObj) {
                onSendSmsError(errorMessage);
            }

            @Override
            public void onSuccess(ResponseBelneNexSendSms response) {
                onSendSmsSuccess(response);
            }
        });
    }

    /**
     * The back arrow is added only in PrivateActivity; favourites and cart are hidden in every
     * host.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }

        hideFavouritesToolbar();
        hideCart();
    }

    /**
     * Even after a failed send, the step still receives the masked phone number under the
     * phoneNumber key before the parent is asked to navigate back.
     */
    public void onSendSmsError(String errorMessage) {
        showErrorDialog(errorMessage);

        if(currentStep != null) {
            Bundle args = new Bundle();
            args.putString("phoneNumber",
                    TextFormatter.maskAllButLastThree(onboardingManager.getPersonalInformationInput().getPhoneNumber()));
            currentStep.loadArguments(args);
        }

        onboardingManager.handleBackNavigation();
    }

    /**
     * The phone number from the parent's personal information input is masked by
     * TextFormatter.maskAllButLastThree and handed to the step under phoneNumber.
     */
    public void onSendSmsSuccess(ResponseBelneNexSendSms response) {
        if(currentStep != null) {
            Bundle args = new Bundle();
            args.putString("phoneNumber",
                    TextFormatter.maskAllButLastThree(onboardingManager.getPersonalInformationInput().getPhoneNumber()));
            currentStep.loadArguments(args);
        }
    }

    /**
     * Called through ScreenView. rootLayout must already exist, so a call before onCreateView
     * throws.
     */
    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects BelneNexManagerFragment as parent; any other parent type fails the
        // cast. The credential is created only when a parent exists.
        onboardingManager = (BelneNexManagerFragment) getParentFragment();

        if(onboardingManager != null) {
            onboardingManager.setLoadingView(this);
            // The access code type of this fixed credential decides both the tab built in
            // setupTabs and the type code sent on submit.
            transactionCredential = new TransactionCredential(21, "SMS", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_base_transaction_step_3, container, false);
        if (!isPortrait()) {
            alertText = rootLayout.findViewById(R.id.alert_layout_text_tv);
            alertText.setText(getString(R.string.transactions_requires_aditional_information));
        }
        setupViews();

        // setupTabs runs last and hides the loading view once the pager is built.
        setupTabs();

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
        resetToolbar();

        // The flag is cleared before sending, so each time it is set yields one request. The
        // loading view shown by sendSms is hidden again right away.
        if(pendingSmsSend) {
            pendingSmsSend = false;
            sendSms();
            rootLayout.hideLoadingView();
        }
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    /**
     * A resend from the step reissues the SMS token request through sendSms.
     */
    @Override
    public void onResend() {
        sendSms();
    }

    private void setCurrentStep(InputFragment currentStep) {
        this.currentStep = currentStep;
    }
}
