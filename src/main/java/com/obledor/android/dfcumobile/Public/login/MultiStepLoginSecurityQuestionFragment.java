/*
 * Shows the logged-in user's security question inside the password step and checks the typed
 * answer. onCreateView attaches a validation rule to the answer field and asks
 * userLoginQuestionsPresenter for the question. showLoginQuestions stores the response and
 * displays its description. The Next button runs submitAnswer, which sends the answer and the
 * stored question value to validateSecurityQuestionPresenter. showConfirmation then either hands
 * control back to the parent MultiStepLoginPasswordFragment or shows an error. Every error path
 * ends in showConfirmationValidationErrors, which hides the loading dialog and replaces any open
 * error dialog.
 */
package com.obledor.android.dfcumobile.Public.login;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.login.ValidateSecurityQuestionPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.dialogs.LoadingDialogFragment;
import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import rules.ComparisonRule;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import validation.GenericValidator;
import validation.ValidationRule;
import app.login.ConfirmationDataView;
import app.login.LoginQuestionsView;

public class MultiStepLoginSecurityQuestionFragment extends MvpAppCompatFragment implements ConfirmationDataView, LoginQuestionsView {
    public static final String TAG = MultiStepLoginSecurityQuestionFragment.class.getSimpleName();

    private TextView questionText;
    private CustomEditTextView answerField;
    private ZensaTiaFragment errorDialog;
    private LoadingDialogFragment loadingDialog;
    /**
     * Set only by showLoginQuestions. Until then submitAnswer sends nothing.
     */
    private ResponseUserLoginQuestions questions;
    @InjectPresenter
    ValidateSecurityQuestionPresenter validateSecurityQuestionPresenter;
    @InjectPresenter
    UserLoginQuestionsPresenter userLoginQuestionsPresenter;
    /**
     * The class hash code, so it is the same for every instance. It tags both the question load
     * and the validation input.
     */
    private static final Integer requestId = MultiStepLoginSecurityQuestionFragment.class.hashCode();

    /**
     * Set at the start of submitAnswer, even when nothing is then sent, and cleared by
     * showConfirmationError. While it is false, showConfirmation ignores incoming results.
     */
    private boolean submitted = false;

    private void cancelAnswer() {
        clearAnswer();
    }

    private void clearAnswer() {
        if (answerField != null) {
            answerField.getEditTextView().setText("");
        }
    }

    /**
     * Nothing is sent while questions or its result is still null, because their value is sent
     * with the answer.
     */
    private void submitAnswer() {
        submitted = true;
        // dismiss keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (questions == null || questions.getResult() == null) {
            return;
        }

        // Checks against the GenericValidator set up in onCreateView. An invalid answer shows the
        // placeholder text as an error instead of calling the presenter.
        if (answerField.validator.isValid()) {
            ValidateSecurityQuestionInput input = new ValidateSecurityQuestionInput(requestId, null, answerField.getText(), questions.getResult().getValue());
            validateSecurityQuestionPresenter.validateSecurityQuestion(input);
        } else {
            // Only one error dialog is kept; any earlier one is dismissed first.
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(getResources().getString(R.string.passwordRecovery_securityQuestions_placeholder)));
            errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
            errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_multi_step_login_security_question, container, false);
        layout.setupLayout();

        questionText = (TextView) layout.findViewById(R.id.question_tv);

        answerField = (CustomEditTextView) layout.findViewById(R.id.question_cetv);
        // The single rule, GreaterThan 0 with no third argument, is what submitAnswer checks
        // through answerField.validator.
        ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(comparisonRule);
        answerField.validator.setGenericValidator(new GenericValidator(rules));

        ((TextView) layout.findViewById(R.id.next_button_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
        ((Button) layout.findViewById(R.id.cancel_button_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAnswer();
            }
        });

        // hideLoading and showLoading use this instance, so they need onCreateView to have run.
        loadingDialog = LoadingDialogFragment.getInstance();

        // The question of the user who just logged in with the password step.
        userLoginQuestionsPresenter.loadLoginQuestions(new UserLoginQuestionsInput(requestId, null, SessionInformation.getInstance().getUserName()));

        return layout;
    }

    @Override
    public void showLoginQuestions(ResponseUserLoginQuestions response) {
        // Expects a response with a non-null result. Storing it is what lets submitAnswer send an
        // answer.
        questions = response;
        questionText.setText(response.getResult().getDescription());
    }

    @Override
    public void showQuestionsError(String description, ErrorObj error) {
        // A failed question load reuses the confirmation error dialog, with no error list.
        showConfirmationValidationErrors(description, error, null);
    }

    @Override
    public void showQuestionsValidationErrors(String title, ErrorObj error, List<String> errorsList) {
        showConfirmationValidationErrors(title, error, errorsList);
    }

    /**
     * A confirmed answer is cleared and the password step goes on to the profile selection; a
     * wrong one shows the invalid-answer message. response.getResult() is assumed to be non-null.
     */
    @Override
    public void showConfirmation(ResponseGenericConfirmation response) {
        if (!submitted) {
            return;
        }

        if (response.getResult().getOperationResult()) {
            clearAnswer();
            ((MultiStepLoginPasswordFragment) getParentFragment()).onSecurityQuestionConfirmed();
        } else {
            // A wrong answer leaves submitted true and keeps the typed text.
            showConfirmationValidationErrors(getResources().getString(R.string.error_invalid_answer), null, null);
        }
    }

    @Override
    public void showConfirmationError(String error, ErrorObj errorObj) {
        clearAnswer();

        if (submitted) {
            // After a failure, later confirmations are ignored until the user submits again.
            submitted = false;
        }

        showConfirmationValidationErrors(error, errorObj, null);
    }

    @Override
    public void showConfirmationValidationErrors(String error, ErrorObj errorObj, List<String> response) {
        // Hides the loading dialog first, so every error path leaves no loading indicator behind.
        hideLoading();

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(error));
        errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Shown through the activity's fragment manager rather than this fragment's own.
        loadingDialog.show(getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }
}
