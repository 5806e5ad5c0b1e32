/*
 * Runs the second password recovery step: it shows the security question held by the parent
 * recovery manager, collects one answer and sends it back to be checked. onCreateView registers
 * the answer callback on the manager and reads the stored questions, so the manager must already
 * hold them before this view is built. The confirm button sends a single SecurityAnswer built from
 * the answer text and the question's value and description, and a true response moves the manager
 * to the next step.
 */
package app.passrecovery;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.Public.passwordRecovery.PasswordRecoveryManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ResponseCallback;

import app.filter.PageRouter;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoveryStep2Fragment extends BaseFragment {
    private PasswordRecoveryManagerFragment recoveryManager;
    private SuperRelativeLayout rootLayout;
    private CustomEditTextView answerField;
    /**
     * Questions response copied from the manager in onCreateView. Its result supplies both the
     * question text shown on screen and the value sent with the answer.
     */
    private ResponseUserLoginQuestions questionsResponse;

    /**
     * Called from onActivityCreated, which follows onCreateView, so rootLayout and answerField are
     * already set.
     */
    private void setupButtons() {
        final Button confirmButton = (Button) rootLayout.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid answer only raises the warning dialog, and nothing is sent.
                if (answerField.validator.isValid()) {
                    List<SecurityAnswer> userAnswers = new ArrayList<>();
                    userAnswers.add(new SecurityAnswer(answerField.getText(), questionsResponse.getResult().getValue(), questionsResponse.getResult().getDescription()));
                    recoveryManager.validateRecoverQuestions(userAnswers);
                } else {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }
            }
        });
        final Button cancelButton = (Button) rootLayout.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait opens LoginActivity through PageRouter; landscape lets the manager
                // return to login.
                if (isPortrait()) {
                    PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                } else {
                    recoveryManager.goBackToLogin();
                }
            }
        });
    }

    /**
     * Registered as the manager's send-token callback. An error shows the server message, or the
     * generic server error text when that message is empty or null. A false success value does
     * nothing, so the user stays on this step.
     */
    private ResponseCallback<Boolean> createAnswerCallback() {
        return new ResponseCallback<Boolean>() {
            @Override
            public void onError(String message, ErrorObj error) {
                if (!TextUtils.isEmpty(message)) {
                    showErrorDialog(message);
                } else {
                    showErrorDialog(getString(R.string.error_generic_server_error_message));
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    recoveryManager.goToNextStep();
                }
            }
        };
    }

    /**
     * The loading overlay calls are forwarded to the root layout, so they rely on onCreateView
     * having run.
     */
    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so its fields survive while
        // onCreateView builds new views and registers the callback again.
        setRetainInstance(true);
        setupButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = R.layout.fragment_password_recovery_step_2;
        rootLayout = (SuperRelativeLayout) inflater.inflate(layoutId, container, false);
        rootLayout.hideLoading();
        // The parent must be a PasswordRecoveryManagerFragment, or the cast fails. Without a
        // parent, questionsResponse is never assigned here, and the question lookup below depends
        // on it.
        recoveryManager = (PasswordRecoveryManagerFragment) getParentFragment();

        if (recoveryManager != null) {
            recoveryManager.setSendTokenCallback(createAnswerCallback());
            questionsResponse = recoveryManager.getLoginQuestions();
        }
        TextView questionTextView = (TextView) rootLayout.findViewById(R.id.question_tv);
        questionTextView.setText(questionsResponse.getResult().getDescription());

        answerField = (CustomEditTextView) rootLayout.findViewById(R.id.question_cetv);
        // A single GreaterThan 0 comparison rule, which the confirm button checks before anything
        // is sent.
        ComparisonRule ruleCompare = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan,0, null);
        ArrayList<ValidationRule> oRules = new ArrayList<>();
        oRules.add(ruleCompare);
        answerField.validator.setGenericValidator(new GenericValidator(oRules));

        return rootLayout;
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }
}
