/*
 * Runs the first step of changing security questions inside a parent
 * ChangeSecurityQuestionsManagerFragment. onCreate asks the parent for question groups; the
 * callback stores them and fills a non-scrolling RecyclerView, or on failure shows an error dialog
 * offering retry or a return to the dashboard. Because the instance is retained, onCreateView
 * rebuilds the views and repopulates them from the stored groups. Confirm checks the adapter's
 * answers and, when hasAccess is set, builds summary rows, gives the parent a
 * TransactionConfirmation and the input, and advances to the next step. Show and hide loading are
 * also forwarded to the root layout.
 */
package ui.settings.securityquestions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.settings.securityQuestions.ChangeSecurityQuestionsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.Dialogs;

import app.filter.PageRouter;

import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import decoration.ListDividerDecoration;

import ui.securityquestions.SecurityQuestionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefineSecurityQuestionsFragment extends TransactionFormFragment
{
    /**
     * Campaign section, screen and subscreen passed to CampaignFragment, which is only added when
     * not in portrait.
     */
    private static String campaignSection = "SETTINGS";
    private static String campaignScreen = "SecurityQuestions";
    private static String campaignSubscreen = "SecurityQuestions";

    private SuperRelativeLayout mRootView;
    private RecyclerView questionsList;
    private SecurityQuestionsAdapter questionsAdapter;
    /**
     * Groups from the last successful fetch; they outlive view recreation because the instance is
     * retained.
     */
    private List<QuestionGroup> questionGroups;
    
    /**
     * Created once when the fragment is built; the retry action reuses this same callback.
     */
    private ResponseCallback<List<QuestionGroup>> questionsCallback = createQuestionsCallback();
    private ChangeSecurityQuestionsManagerFragment managerFragment;

    /**
     * Builds a new adapter on each call, replacing any answers held by the previous one.
     */
    private void populateQuestions(List<QuestionGroup> groups)
    {
        questionsAdapter = new SecurityQuestionsAdapter((R.layout.adapter_security_questions_list),
                groups);
        questionsList.setAdapter(questionsAdapter);
        // Size the list so every question group is shown at once
        ViewGroup.LayoutParams layoutParams = questionsList.getLayoutParams();
        int height = (int) getResources().getDimension(R.dimen.security_questions_height_adapter);
        // The list cannot scroll, so its height is a fixed row height times the number of groups,
        // e.g. 3 groups at 120px gives 360px.
        layoutParams.height = height * groups.size();
    }

    /**
     * For each answer i, searches group i for the question whose value matches the chosen value
     * and adds a "Question i+1" row with its description, then an answer row. Group order must
     * match answer order.
     */
    private ArrayList<Object> buildDetailItems(DefineRecoverQuestionsInput input)
    {
        ArrayList<Object> details = new ArrayList<Object>();
        for (int i = 0; i < input.getQuestionsList().size(); i++) {
            String summaryAnswer = "";
            for (Question question : questionGroups.get(i).getListOfQuestion()) {
                if (question.getValue().equals(input.getQuestionsList().get(i).getValue())) {
                    summaryAnswer = question.getDescription();
                }
            }
            if (!TextUtils.isEmpty(summaryAnswer)) {
                details.add(new ObjectDetailValue(getActivity().getString(R.string.settings_private_change_security_questions_question) + " " + (i + 1), summaryAnswer));
            }
            // The answer row is added only when the chosen value is non-empty, and it shows the
            // input item's description.
            if (!TextUtils.isEmpty(input.getQuestionsList().get(i).getValue()))
                details.add(new ObjectDetailValue(getActivity().getString(R.string.settings_private_change_security_questions_answer), input.getQuestionsList().get(i).getDescription()));
        }
        return details;

    }

    private View.OnClickListener createConfirmListener()
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A null adapter, meaning the questions have not loaded yet, is treated as invalid
                // and shows the warning dialog.
                if (questionsAdapter != null && questionsAdapter.isValid()) {
                    DefineRecoverQuestionsInput defineQuestionsInput = new DefineRecoverQuestionsInput(questionsAdapter.getAnswers());

                    // When hasAccess is false, a valid confirm does nothing. The operation handler
                    // and input are set on the parent before goToNextFragment so the next step
                    // finds them.
                    if (hasAccess) {
                        ArrayList<Object> detailItems = buildDetailItems(defineQuestionsInput);
                        TransactionConfirmation summaryFragment = TransactionConfirmation.newInstance(detailItems, getResources().getString(R.string.main_menu_settings_change_security_questions), R.drawable.tr_settings_security_questions);
                        managerFragment.setOperationHandler(summaryFragment);
                        managerFragment.getTransactionWorkflowPresenter().setTransactionInput(defineQuestionsInput);
                        managerFragment.goToNextFragment();
                    }
                } else {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }
            }
        };
    }

    private void setupViews()
    {
        questionsList = (RecyclerView) mRootView.findViewById(R.id.questions_list);
        // Vertical scrolling is turned off so the list shows all rows at the height set in
        // populateQuestions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        };
        questionsList.setLayoutManager(layoutManager);
        questionsList.addItemDecoration(new ListDividerDecoration(getContext()));

        Button confirmButton = (Button) mRootView.findViewById(R.id.define_security_questions_confirm_bt);
        confirmButton.setOnClickListener(createConfirmListener());

        // The campaign fragment is only placed into its container when the screen is not in
        // portrait.
        if (!isPortrait()) {
            CampaignFragment campaignFragment = CampaignFragment.newInstance(campaignSection, campaignScreen, campaignSubscreen);
            getFragmentManager().beginTransaction().replace(R.id.define_security_questions_campaign_fl, campaignFragment).commit();
        }
    }

    private ResponseCallback<List<QuestionGroup>> createQuestionsCallback()
    {
        return new ResponseCallback<List<QuestionGroup>>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorCode)
            {
                // Retry repeats the same request with the same requestId and callback.
                Action retryAction = new Action() {
                    @Override
                    public void execute()
                    {
                        managerFragment.requestQuestions(requestId, questionsCallback);
                    }
                };
                Action homeAction = new Action() {
                    @Override
                    public void execute()
                    {
                        // The fallback button leaves the flow by routing to "dashboardPage".
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null,errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), homeAction),Dialogs.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(List<QuestionGroup> data)
            {
                // A null result is ignored, leaving the list as it was.
                if (data != null) {
                    questionGroups = data;
                    populateQuestions(questionGroups);
                }
            }
        };
    }

    private void loadQuestions()
    {
        managerFragment.requestQuestions(requestId, questionsCallback);
    }

    @Override
    public void hideLoading()
    {
        super.hideLoading();
        mRootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent fragment provides requestQuestions, the workflow presenter and navigation; it
        // is registered as the loading view only when present.
        managerFragment = (ChangeSecurityQuestionsManagerFragment) getParentFragment();
        if(managerFragment != null)
        {
            managerFragment.setLoadingView(this);
        }
        resetToolbar();
        // Retaining the instance keeps questionGroups across configuration changes, so the request
        // in onCreate runs only once and onCreateView repopulates from the stored data.
        setRetainInstance(true);
        loadQuestions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_security_questions_step_1, container, false);
        setupViews();
        // Fills the rebuilt list immediately when the data is already loaded, e.g. after rotation.
        if (questionGroups != null) {
            populateQuestions(questionGroups);
        }

        return mRootView;
    }

    @Override
    public void onTransactionLoaded(BaseTransactionInput transaction)
    {
        // do nothing
    }


    @Override
    public void onNonEditableFieldsLoaded(List objects)
    {
        // do nothing
    }

    @Override
    public void onGenericItemsLoaded(List genericItems)
    {
        // do nothing
    }

    /**
     * Also shows the root layout's loading view, which requires onCreateView to have run.
     */
    @Override
    public void showLoading()
    {
        super.showLoading();
        mRootView.showLoadingView();
    }

}
