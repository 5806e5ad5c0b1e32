/*
 * Lists security question groups, each row giving a picker of that group's questions and a text
 * field for the answer, and then gathers and checks what the user entered. Every holder created is
 * kept in holders, and isValid and getAnswers walk that list, pairing the i-th holder with the
 * i-th group. questionNumber is shared by the holder constructor and onBindViewHolder to number
 * the picker labels, and onBindViewHolder advances it after each bind.
 */
package ui.securityquestions;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.dfcumobile.components.CustomPickerView;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionsAdapter extends RecyclerView.Adapter<SecurityQuestionsAdapter.QuestionViewHolder> {

    private List<QuestionGroup> groups;
    private int layoutId;
    private int questionNumber = 1;
    /**
     * Every holder ever created, in creation order; it is the only route by which getAnswers and
     * isValid reach the rows.
     */
    private ArrayList<QuestionViewHolder> holders = new ArrayList<>();

    public SecurityQuestionsAdapter(int layoutId, List<QuestionGroup> groups) {
        this.layoutId = layoutId;
        this.groups = groups;
    }

    private void validateAllAnswers() {
        validateAnswerFields();
    }

    /**
     * Only clears the error shown on each answer field; the checks themselves run in isValid.
     */
    private void validateAnswerFields() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).answerField.clearError();
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Builds one Question per holder whose picker has a selection, taking the first selected
     * position. Example: if holder 1 has position 2 selected, the result holds the value of
     * question 2 in group 1 with holder 1's answer text. Holders with nothing selected add
     * nothing, so the list can be shorter than the number of groups.
     */
    public List<Question> getAnswers() {
        List<Question> selectedQuestions = new ArrayList<>();

        for (int i = 0; i < holders.size(); i++) {
            if (!holders.get(i).picker.getSelectedPositions().isEmpty()) {
                Integer itemIndex = holders.get(i).picker.getSelectedPositions().get(0);
                selectedQuestions.add(new Question(groups.get(i).getListOfQuestion().get(itemIndex).getValue(), holders.get(i).answerField.getText()));
            }
        }
        return selectedQuestions;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // Turns each question's description into a picker item in list order, so a picker position
        // equals an index into getListOfQuestion.
        List<Question> currentGroup = groups.get(position).getListOfQuestion();
        ArrayList<PickerItem> pickerItems = new ArrayList<>();

        for (Question q : currentGroup) {
            pickerItems.add(new PickerItem(q.getDescription()));
        }
        holder.picker.setListItems(pickerItems);

        holder.picker.setPickerDialogToolbarTitle(holder.itemView.getContext().getString(R.string.settings_private_change_security_questions_question) + " " + questionNumber);
        holder.picker.setPickerFloatingLabelText(holder.itemView.getContext().getString(R.string.settings_private_change_security_questions_question) + " " + questionNumber);
        holder.picker.refresh();

        questionNumber++;

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutId, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(itemView);
        holders.add(holder);
        return holder;
    }

    /**
     * Clears old answer errors first, then checks every holder. A picker with a null or empty
     * selection shows its error and fails, and an answer field whose validator rejects it fails
     * too. The loop checks all holders even after one fails, so every picker error is shown at
     * once.
     */
    public boolean isValid() {
        validateAllAnswers();

        boolean allValid = true;

        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).picker.getSelectedItems() == null) {
                holders.get(i).picker.showError();
                allValid = false;
            } else if (holders.get(i).picker.getSelectedItems().isEmpty()) {
                holders.get(i).picker.showError();
                allValid = false;
            }

            if (!holders.get(i).answerField.customEditText.isValid()) {
                allValid = false;
            }
        }

        return allValid;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        CustomPickerView picker;
        CustomEditTextView answerField;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            picker = itemView.findViewById(R.id.adapter_picker);
            // The label uses questionNumber as it stands when the holder is built;
            // onBindViewHolder sets the label again when the row is bound.
            picker.setPickerFloatingLabelText(itemView.getContext().getString(R.string.settings_private_change_security_questions_question) + " " + questionNumber);

            picker.refresh();

            answerField = itemView.findViewById(R.id.change_security_answer_cetv);

            // The answer must not be empty
            ComparisonRule cr = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
            ArrayList<ValidationRule> rules = new ArrayList<>();
            rules.add(cr);
            GenericValidator gv = new GenericValidator(rules);
            answerField.customEditText.setGenericValidator(gv);
            answerField.refreshEditText();
        }

    }
}
