/*
 * Runs the change-of-security-questions flow as a four-step transaction on
 * BaseTransactionManagerFragment, whose workflow presenter holds the DefineRecoverQuestionsInput
 * shared by all steps. The first step asks for question groups through requestQuestions, and the
 * answer comes back through onQuestionsLoaded or onQuestionsFailed to the callback saved there. At
 * confirmation, one of the submit methods fills in the input, saves it back and hands it to
 * DefineSecurityQuestionsPresenter. onDefineSuccess and onDefineFailed report to the callback
 * saved by the latest submit. The two header methods get their maps from the presenter.
 */
package com.obledor.android.dfcumobile.Private.settings.securityQuestions;

import results.TransferResult;

import definesecurityquestions.DefineSecurityQuestionsView;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import ui.settings.securityquestions.DefineSecurityQuestionsFragment;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import passwordrecovery.GenericResultModel;
import passwordrecovery.QuestionGroupModel;

import moxy.presenter.InjectPresenter;

public class ChangeSecurityQuestionsManagerFragment extends BaseTransactionManagerFragment implements DefineSecurityQuestionsView {
    @InjectPresenter
    DefineSecurityQuestionsPresenter presenter;

    /**
     * Set by the submit methods. The define result methods skip reporting while it is null.
     */
    private ResponseCallback<TransferResult> callback;
    /**
     * Set only by requestQuestions and read only by the question result methods. A pending
     * question load and a submit therefore keep separate callbacks.
     */
    private ResponseCallback<List<QuestionGroup>> questionsCallback;

    @Override
    public void onDefineSuccess(GenericResultModel genericResultModel) {
        // Calls showOperationResult with the model before reporting to the workflow. The model is
        // passed as the callback's TransferResult, so GenericResultModel must be a TransferResult
        // type.
        showOperationResult(genericResultModel);
        if(callback != null){
            callback.onSuccess(genericResultModel);
        }
    }

    public void requestQuestions(Integer componentTag, ResponseCallback<List<QuestionGroup>> cb){
        // The input carries only the component tag. Only the latest callback is kept, so a second
        // call made before an answer arrives sends that answer to the newer callback.
        BaseTransactionInput input = new BaseTransactionInput(componentTag, null);
        questionsCallback = cb;
        presenter.loadQuestionsForTransaction(input);
    }

    public void submitQuestions(DefineRecoverQuestionsInput inputs) {
        // Saves the input in the shared workflow presenter. The submit methods and getAuthHeaders
        // read it back and cast it, so it must be a DefineRecoverQuestionsInput.
        getTransactionWorkflowPresenter().setTransactionInput(inputs);
    }

    @Override
    public void onQuestionsLoaded(QuestionGroupModel questionGroupModel) {
        if(questionsCallback != null) {
            // Only the list of question groups is passed on, not the whole model.
            questionsCallback.onSuccess(questionGroupModel.getQuestionGroups());
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the step order: the feature's own question form first, then the three
        // shared transaction steps.
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(DefineSecurityQuestionsFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public void onDefineFailed(String s, ErrorObj errorObj) {
        if(callback != null){
            callback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onQuestionsFailed(String s, ErrorObj errorObj) {
        if(questionsCallback != null){
            questionsCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void submitWithTransactionCode(Integer tag, String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {
        callback = cb;
        DefineRecoverQuestionsInput input = ((DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(tag);
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitQuestions(input);
        presenter.requestRecoverQuestions(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {
        callback = cb;
        DefineRecoverQuestionsInput input = ((DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput());
        input.setComponentTag(tag);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitQuestions(input);
        presenter.loadQuestionGroup(input);
    }

    @Override
    public int getTransactionType() {
        return 2066;
    }

    @Override
    public String getTransactionName() {
        return "changeSecurityQuestions";
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        String code = getTransactionWorkflowPresenter().getTransactionResult().getTransactionId();
        ArrayList<Integer> allowedTabs = new ArrayList<>();
        allowedTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        ApplicationPage page = PageRouter.getPageByTag("securityQuestionsPage");

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, code);

        return BottomTabsController.newInstanceWithDocuments(page, allowedTabs, BottomTabsController.PdfType.OperationPDF, BottomTabsController.EmailType.OperationEmail, code, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return presenter.buildAnswersParams();
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return presenter.buildQuestionsParams(((DefineRecoverQuestionsInput)getTransactionWorkflowPresenter().getTransactionInput()));
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {
    }

    @Override
    public void submitOperation(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {

    }

    @Override
    public void submitScheduledOperation(Integer tag, TransactionConfirmation transactionConfirmation, Date scheduleDate, ResponseCallback<TransferResult> cb) {

    }

    @Override
    public void submitToCart(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {

    }
}
