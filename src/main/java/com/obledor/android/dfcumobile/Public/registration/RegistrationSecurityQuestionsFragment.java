/*
 * Shows the security questions a user must answer during registration and then routes the user on.
 * Once the view exists, it asks SecurityQuestionsNoCredentialsPresenter for the question group and
 * fills SecurityQuestionsAdapter from the reply. The confirm button either submits the answers to
 * that same presenter or, for a logged-in standalone flow, hands them to the multi-step
 * registration screen. Profile selection through SelectProfilePresenter, started from
 * showProgress, reads extended properties from its reply to choose between the private home and
 * the TF subscription page. Portrait and landscape hosts take different navigation paths.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;
import decoration.ListDividerDecoration;
import app.login.SelectProfileView;
import app.filter.PageRouter;
import app.recovery.RecoverQuestionsListener;
import ui.securityquestions.SecurityQuestionsAdapter;
import app.session2.SessionHolder;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class RegistrationSecurityQuestionsFragment extends BaseFragment implements RecoverQuestionsListener, SelectProfileView {

    private static final String TAG = RegistrationSecurityQuestionsFragment.class.getSimpleName();

    /**
     * Tags every request this fragment sends to either presenter: the first load, retries and
     * profile selection.
     */
    private static final Integer REQUEST_ID = RegistrationSecurityQuestionsFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;

    private RecyclerView questionsList;

    @InjectPresenter
    SecurityQuestionsNoCredentialsPresenter securityQuestionsNoCredentialsPresenter;

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    private ResponseRecoverQuestionGroup questionGroupResponse;

    private SecurityQuestionsAdapter questionsAdapter;

    /**
     * Refreshed from SessionInformation in onStart. The confirm listener reads it at click time,
     * and initViews reads it to pick the button label.
     */
    private boolean sessionActive;
    /**
     * Set only through newInstanceStandalone. Together with sessionActive it sends confirmed
     * answers to multi-step registration instead of the presenter.
     */
    private boolean isStandalone = false;
    /**
     * Set by openTfSubscriptionFlow just before navigateToPrivateHome, so the started activity
     * receives the TF subscription extra.
     */
    private boolean isTfSubscription = false;

    public RegistrationSecurityQuestionsFragment() {

    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // questionsAdapter stays null until onQuestionsLoaded succeeds. Confirming before the
            // questions arrive therefore shows the warning.
            if (questionsAdapter != null && questionsAdapter.isValid()) {

                if (sessionActive && isStandalone) {
                    openMultiStepRegistration();
                } else {
                    // The second argument is null here, as it is in every other input this
                    // fragment builds.
                    DefineRecoverQuestionsInput input = new DefineRecoverQuestionsInput(REQUEST_ID, null, questionsAdapter.getAnswers());
                    securityQuestionsNoCredentialsPresenter.defineRecoverQuestions(input);
                }

            } else {
                showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
            }
        }
    };

    /**
     * Portrait expects the host to be a SessionActivity and landscape expects a PublicActivity;
     * any other host type makes the cast throw. A detached fragment does nothing.
     */
    private void navigateBackFromCancel() {
        if (isPortrait()) {
            if (getActivity() != null) {
                ((SessionActivity) getActivity()).logoutUser();
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).logoutToLogin();
            }
        }
    }

    private void setupQuestionsAdapter() {
        // Needs questionGroupResponse to be set. Only onQuestionsLoaded calls this, and only after
        // checking the result.
        questionsAdapter = new SecurityQuestionsAdapter(R.layout.adapter_register_security_questions_list, questionGroupResponse.getResult().getQuestionGroup());
        questionsList.setAdapter(questionsAdapter);

    }

    private void navigateToPublicHome() {
        if (isPortrait()) {
            if (getActivity() != null)
                ((PublicActivity) getActivity()).openLoginWithMultiUser();
        } else {
            if (getActivity() != null)
                ((PublicActivity) getActivity()).openLoginWithMultiUser();
        }
    }

    private void initViews() {
        questionsList = (RecyclerView) rootLayout.findViewById(R.id.questions_list);

        // Turns off the list's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        questionsList.setLayoutManager(layoutManager);
        questionsList.addItemDecoration(new ListDividerDecoration(getContext()));

        Button confirmBtn = (Button) rootLayout.findViewById(R.id.registration_security_questions_confirm_bt);
        confirmBtn.setOnClickListener(confirmClickListener);
        Button cancelBtn = rootLayout.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBackFromCancel();
            }
        });

        // Relies on rootLayout already being inflated, which onCreateView does before it calls
        // initViews.
        hideLoading();
        if (!sessionActive) {
            confirmBtn.setText(getResources().getString(R.string.registration_save_and_login));
        }

    }

    public static RegistrationSecurityQuestionsFragment newInstance() {
        RegistrationSecurityQuestionsFragment fragment = new RegistrationSecurityQuestionsFragment();
        return fragment;
    }

    /**
     * The argument is copied into isStandalone. newInstance leaves that flag false.
     */
    public static RegistrationSecurityQuestionsFragment newInstanceStandalone(boolean multiStep) {
        RegistrationSecurityQuestionsFragment fragment = new RegistrationSecurityQuestionsFragment();
        fragment.isStandalone = multiStep;
        return fragment;
    }

    private void requestSecurityQuestions() {
        BaseInput baseInput = new BaseInput(REQUEST_ID, null);
        securityQuestionsNoCredentialsPresenter.submitRecoverQuestions(baseInput);
    }

    private void navigateToPrivateHome() {
        // Marks the application as in the foreground before PrivateActivity starts.
        MobileApplicationClass.getMobileInstance().setInForeground(true);
        Intent intent = new Intent(getActivity(), PrivateActivity.class);
        if (isTfSubscription) {
            intent.putExtra("gotoAction", "TFSubscriptionPage");
        }
        startActivity(intent);

        // Only portrait finishes the host. In landscape the host is left running behind
        // PrivateActivity.
        if (isPortrait()) {
            requireActivity().finish();
        }
    }

    private void requestProfileSelection() {
        // When the session is enabled, the first stored profile is selected, so the profile list
        // needs at least one entry. Otherwise the user goes back to the multi-user login.
        if (SessionInformation.getInstance().isEnabled()) {
            UserProfile selectedUserProfile = SessionInformation.getInstance().getUserProfiles().get(0);
            SelectProfileInput input = new SelectProfileInput(REQUEST_ID, null, selectedUserProfile);
            selectProfilePresenter.selectProfile(input);
        } else {
            navigateToPublicHome();
        }
    }

    private void openMultiStepRegistration() {
        ArrayList<String> answerList = new ArrayList<>();
        ArrayList<String> questionIdList = new ArrayList<>();

        // Builds two parallel lists: index i of answerList holds the description and index i of
        // questionIdList holds the value of the same Question.
        for (Question q : questionsAdapter.getAnswers()) {
            answerList.add(q.getDescription());
            questionIdList.add(q.getValue());
        }

        // Portrait passes both lists to a new RegistrationMultiStepActivity and closes the current
        // one. Landscape swaps the multi-step fragment into login_frame_layout of the same
        // activity.
        if (isPortrait()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("answerList", answerList);
            bundle.putStringArrayList("questionIdList", questionIdList);

            PageRouter.startActivityForClass(getActivity(), RegistrationMultiStepActivity.class, bundle, null);
            getActivity().finish();

        } else {
            RegistrationMultiStepFragment multistepFragment = RegistrationMultiStepFragment.newInstance(answerList, questionIdList);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.login_frame_layout, multistepFragment).commit();
        }
    }

    private void openTfSubscriptionFlow() {
        // Only a RegistrationSecurityQuestionsActivity host leads anywhere. Under any other host
        // this call neither sets the flag nor navigates.
        if (requireActivity() != null && requireActivity() instanceof RegistrationSecurityQuestionsActivity) {
            isTfSubscription = true;
            navigateToPrivateHome();
        }
    }

    @Override
    public void onRecoverError(String error, ErrorObj rawError) {
        // Called when loading the questions fails. Retry sends the same BaseInput as
        // requestSecurityQuestions, and the second button opens the dashboard page.
        hideLoading();
        Action retryAction = new Action() {
            @Override
            public void execute() {
                BaseInput baseInput = new BaseInput(REQUEST_ID, null);
                securityQuestionsNoCredentialsPresenter.submitRecoverQuestions(baseInput);
            }
        };
        Action goToMenuAction = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }

        };
        showStaticDialogWithFallback(null, error,
                new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToMenuAction),
                AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void onQuestionsError(String error, ErrorObj rawError) {
        showErrorDialog(error);
    }

    @Override
    public void showSelectProfile(ResponseSelectProfile response) {
        List<? extends ExtendedProperty> extendedProperties = response.getResult().getExtendedProperties();
        if (extendedProperties != null && !extendedProperties.isEmpty()) {
            for (ExtendedProperty property : extendedProperties) {
                // The value of property 1002 is stored as the selected ids. If several properties
                // carry that id, the last one wins.
                if (property.getExtendedPropertyId() == 1002) {
                    SessionHolder.getInstance().setSelectedIds(property.getExtendedPropertyValue());
                }
            }
        }

        // Property 1000 carries flags; bit 0b0010 routes to the TF subscription page
        if (extendedProperties != null && extendedProperties.size() > 0) {
            // Navigation runs once for each property with id 1000. A non-empty list that lacks
            // that id leads to no navigation from this method.
            for (ExtendedProperty property : extendedProperties) {
                if (property.getExtendedPropertyId() == 1000) {
                    // parseInt throws NumberFormatException when the value is not a plain integer.
                    // Example: value "6" gives 6 & 0b0010 = 2, so the TF flow opens; "5" gives 0,
                    // so the private home opens.
                    int subscriptionType = Integer.parseInt(property.getExtendedPropertyValue());
                    if ((subscriptionType & 0b0010) == 0b0010) {
                        openTfSubscriptionFlow();
                    } else {
                        navigateToPrivateHome();
                    }
                }
            }
        } else {
            // A null or empty property list goes straight to the private home.
            navigateToPrivateHome();
        }
    }

    @Override
    public void showProgress(Boolean visible) {
        // The visible argument is not read; every call starts profile selection.
        requestProfileSelection();
    }

    @Override
    public void hideLoading() {
        // Inside LoginActivity, the activity's content layout is toggled instead of this
        // fragment's loading view. showLoading mirrors this.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showContentLayout();
        } else {
            rootLayout.hideLoadingView();
        }
    }

    @Override
    public void onQuestionsLoaded(ResponseRecoverQuestionGroup result) {
        // A null response or null result is ignored, leaving any earlier adapter in place.
        if (result != null && result.getResult() != null) {
            questionGroupResponse = result;
            setupQuestionsAdapter();
            hideLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_registration_security_questions, container, false);
        rootLayout.hideLoadingView();

        initViews();

        showLogoToolbar();
        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so a login made in the meantime changes which branch the confirm
        // button takes.
        sessionActive = SessionInformation.getInstance().isLoggedIn();
        resetToolbarWithLogo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so questionsList is already set up when onQuestionsLoaded
        // attaches the adapter.
        requestSecurityQuestions();
    }

    @Override
    public void showSelectProfileError(String errorMessage, ErrorObj rawError) {
        Action retryAction = new Action() {
            @Override
            public void execute() {
                // Retry repeats the selection with the first stored profile without checking
                // isEnabled again.
                UserProfile selectedUserProfile = SessionInformation.getInstance().getUserProfiles().get(0);
                SelectProfileInput input = new SelectProfileInput(REQUEST_ID, null, selectedUserProfile);
                selectProfilePresenter.selectProfile(input);
            }
        };

        Action cancelAction = new Action() {
            @Override
            public void execute() {
                navigateBackFromCancel();
            }
        };

        AlertDialogFragment alertDialog
                = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
        alertDialog.messageText = new ZensaTiaTextObject(errorMessage);
        alertDialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction);
        alertDialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), cancelAction);
        // Not cancelable, so the user must pick retry or logout. Logout goes through
        // navigateBackFromCancel.
        alertDialog.cancelable = false;
        alertDialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideContentLayout();
        } else {
            rootLayout.showLoadingView();
        }
    }
}
