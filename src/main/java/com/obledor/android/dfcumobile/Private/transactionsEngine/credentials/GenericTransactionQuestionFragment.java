/*
 * Security-question step of a transaction validation flow. On view creation it attaches a
 * validator to the answer field and asks GetSecurityQuestionPresenter for a question.
 * onGenericItemSuccess stores the question's value and text and shows the text. validate() sends
 * the answer together with that stored text and value to ValidateSecurityQuestionPresenter, and
 * isCorrect or isIncorrect handles the reply. A confirmed answer sets answeredCorrectly and calls
 * the ValidationListener, and a rejected one marks the input in error. Calling validate before the
 * question arrives sends null question fields.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine.credentials;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetSecurityQuestionPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ValidateSecurityQuestionPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.GetSecurityQuestionView;
import com.obledor.android.dfcumobile.customNetwork.views.ValidateSecurityQuestionView;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;

import app.flow.ValidationStep;

import app.verification.InputFragment;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class GenericTransactionQuestionFragment extends BaseFragment implements GetSecurityQuestionView,
        InputFragment, ValidationStep, ValidateSecurityQuestionView {

    /**
     * Passed to both presenter calls with each request.
     */
    private static final int CLASS_HASH = GenericTransactionQuestionFragment.class
            .hashCode();
    protected View rootView;
    /**
     * Must be set through newInstance or setListener before a correct answer arrives, because
     * isCorrect calls it without a null check.
     */
    ValidationListener listener;

    private CustomEditTextView answerInput;
    private TextView questionLabel;

    @InjectPresenter
    ValidateSecurityQuestionPresenter validateSecurityQuestionPresenter;

    @InjectPresenter
    GetSecurityQuestionPresenter getSecurityQuestionPresenter;

    /**
     * Both question fields are filled only by onGenericItemSuccess and are sent back unchanged in
     * the validation request.
     */
    private String questionText;
    private String questionValue;
    /**
     * Reflects the latest server reply, so a later wrong answer turns it back to false.
     */
    private boolean answeredCorrectly = false;

    public static GenericTransactionQuestionFragment newInstance(ValidationListener listener) {
        GenericTransactionQuestionFragment frag = new GenericTransactionQuestionFragment();
        // The bundle is empty, and loadArguments does nothing with arguments.
        frag.setArguments(new Bundle());
        frag.setListener(listener);
        return frag;
    }

    @Override
    public boolean isAnsweredCorrectly() {
        return answeredCorrectly;
    }

    public void setListener(ValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void isCorrect(ResponseValidateAnswer responseValidateAnswer) {
        // A null reply shows a generic server error and leaves answeredCorrectly unchanged.
        if (responseValidateAnswer != null) {
            answeredCorrectly = responseValidateAnswer.getResult();
            if (answeredCorrectly) {
                listener.onAnswerValidated();
            } else {
                answerInput.showErrorState();
            }
        } else {
            showErrorDialog(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void isIncorrect(String errorMessage, ErrorObj error) {
        showErrorDialog(errorMessage);
    }


    public interface ValidationListener {
        void onAnswerValidated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_question, container, false);

        answerInput = (CustomEditTextView) rootView.findViewById(R.id.operation_validation_question_cetv);
        questionLabel = (TextView) rootView.findViewById(R.id.operation_validation_question_tv);

        ComparisonRule required = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> list = new ArrayList<>();
        list.add(required);
        GenericValidator genericValidator = new GenericValidator(list);
        // Validation here is only a field rule; validate() still runs its own blank check before
        // sending.
        answerInput.editText.setGenericValidator(genericValidator);

        //Get security question
        getSecurityQuestionPresenter.getQuestion(CLASS_HASH);

        return rootView;
    }

    @Override
    public void loadArguments(Bundle args) {

    }

    /**
     * Exposes this fragment as a ValidationStep, so the flow can call validate and read
     * isAnsweredCorrectly.
     */
    public ValidationStep asCallback() {
        return this;
    }

    @Override
    public void onGenericItemSuccess(ResponseDescriptionValue responseDescriptionValue) {
        // A null reply is ignored, which leaves the label and stored question fields as they were.
        if (responseDescriptionValue != null) {
            questionValue = responseDescriptionValue.getResult().getValue();
            questionText = responseDescriptionValue.getResult().getDescription();
            questionLabel.setText(questionText);
        }
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj error) {
        showErrorDialog(errorMessage);
    }

    @Override
    public void validate() {
        String answer = answerInput.getText();

        // isBlank counts null, empty and whitespace-only text such as "   " as blank, so no
        // request is sent.
        if (org.apache.commons.lang3.StringUtils.isBlank(answer)) {
            answerInput.showErrorState();
            showErrorDialog(getString(R.string.error_invalid_answer));
            return;
        }

        RequestValidateAnswer requestValidateAnswer = new RequestValidateAnswer(answer, questionText, questionValue);
        validateSecurityQuestionPresenter.getQuestion(CLASS_HASH, requestValidateAnswer);
    }

    @Override
    public String getInputValue() {
        // Returns the same fixed string whatever the answer or validation result.
        return "SecurityQuestions_true";
    }

}
