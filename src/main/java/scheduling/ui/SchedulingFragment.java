/*
 * Fragment form that schedules a transaction either once or on a recurring basis. onCreate reads
 * the frequency list from the arguments that newInstance set. onCreateView inflates the layout,
 * and bindViews looks up every view, fills defaults through initDefaults and wires the radio,
 * picker and validation listeners, so no view field is usable before onCreateView. The radio group
 * switches between the single transaction-date picker and the recurring controls, and the
 * end-option picker then decides whether the count field or the end-date picker is shown. Callers
 * read the result through isValid and buildScheduleConfig.
 */
package scheduling.ui;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.StyleIds;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SchedulingFragment extends Fragment {

    /**
     * Builds midnight at the start of tomorrow in the default time zone and compares against it,
     * so any time today or earlier returns true and exactly 00:00 tomorrow returns false.
     */
    private boolean isBeforeTomorrow(Date date) {
        Calendar dateTomorrow = Calendar.getInstance();
        dateTomorrow.add(Calendar.DATE, 1);
        dateTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        dateTomorrow.set(Calendar.MINUTE, 0);
        dateTomorrow.set(Calendar.SECOND, 0);
        dateTomorrow.set(Calendar.MILLISECOND, 0);
        return date.before(dateTomorrow.getTime());
    }

    /**
     * Key shared by newInstance, which stores the list, and restoreState, which reads it back.
     */
    private static String frequenciesListKey = "FREQUENCIES_LIST_TAG";
    /**
     * Items shown by frequencyPicker; getSelectedFrequencyIndex returns positions in this list. It
     * stays null unless the arguments carried a list.
     */
    private ArrayList<PickerItem> frequencies;
    /**
     * Built by initDefaults in a fixed order: when cancelled (0), after a number of transactions
     * (1), specific date (2). The visibility switches in both listeners depend on these positions.
     */
    private ArrayList<PickerItem> recurrentOptions;
    /**
     * Matches the first selected item against recurrentOptions by label text, not by equals, and
     * returns its position. It returns null when nothing is selected or no label matches, and it
     * needs recurrentOptions to be built by initDefaults first.
     */
    private Integer findRecurrentOptionIndex(ArrayList<PickerItem> recurrentOption) {
        if (recurrentOption == null || recurrentOption.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.recurrentOptions.size(); i++) {
            if (recurrentOption.get(0).label.equals(this.recurrentOptions.get(i).label)) {
                return i;
            }
        }
        return null;
    }
    /**
     * rootLayout is set in onCreateView and the other views in bindViews; all are null before
     * that.
     */
    public LinearLayout rootLayout;
    public TextView headerText;
    public TextView transactionTypeText;
    public RadioGroup typeRadioGroup;
    public RadioButton oneOffRadio;

    public PickerView startDatePicker;
    public RadioButton recurrentRadio;
    public PickerView frequencyPicker;
    public PickerView transactionDatePicker;
    public PickerView transactionEndPicker;
    public CustomEditTextView numberOfTransactionsField;
    public PickerView endDatePicker;

    /**
     * Attaches a single rule requiring the count to be greater than 0, styles the field's error
     * label, and then refreshes the field; validate later asks this field for isValid.
     */
    private void setupValidation() {
        // Define the validation rule: value must be greater than 0
        AmountRule amountRule = new AmountRule(
                ValidationRule.ComparisonOperator.GreaterThan,
                0.0,
                null
        );

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);

        // Create the generic validator with our rule
        GenericValidator validator = new GenericValidator(rules);

        // Get reference to the input field and set up validation
        numberOfTransactionsField.inputField.setGenericValidator(validator);
        androidx.core.widget.TextViewCompat.setTextAppearance(numberOfTransactionsField.errorLabel, StyleIds.LightStopRed14Text);

        numberOfTransactionsField.refreshEditText();
    }

    private void setupPickerListeners() {

        transactionEndPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {

                // Runs on each change of the end option and shows only the input that option
                // needs: nothing, the count field, or the end-date picker.
                Integer selectedIndex = findRecurrentOptionIndex((ArrayList) transactionEndPicker.getSelectedItems());

                // A null index (no selection or an unknown label) hides both inputs, as the
                // default branch does.
                if (selectedIndex != null) {
                    switch (selectedIndex) {
                        case 0: // "When cancelled"
                            numberOfTransactionsField.setVisibility(View.GONE);
                            endDatePicker.setVisibility(View.GONE);
                            break;
                        case 1: // "After a number of transactions"
                            numberOfTransactionsField.setVisibility(View.VISIBLE);
                            endDatePicker.setVisibility(View.GONE);
                            break;
                        case 2: // "On specific date"
                            numberOfTransactionsField.setVisibility(View.GONE);
                            endDatePicker.setVisibility(View.VISIBLE);

                            // Sets the end-date minimum to the day after the current start date
                            // without moving the selected end date.
                            updateEndDateMin(false);

                            // From now on, each start-date change recomputes the minimum and also
                            // moves an already chosen end date onto it.
                            startDatePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
                                @Override
                                public void onLabelChanged() {
                                    updateEndDateMin(true);
                                }
                            });

                            startDatePicker.refresh();
                            break;
                        default:
                            numberOfTransactionsField.setVisibility(View.GONE);
                            endDatePicker.setVisibility(View.GONE);
                    }
                } else {
                    // If no selection, hide both
                    numberOfTransactionsField.setVisibility(View.GONE);
                    endDatePicker.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps the current list when the bundle has nothing under frequenciesListKey.
     */
    private void restoreState(Bundle bundle) {
        if (bundle.getSerializable(frequenciesListKey) != null) {
            frequencies = (ArrayList<PickerItem>) bundle.getSerializable(frequenciesListKey);
        }
    }

    /**
     * The order matters: views must be bound before initDefaults fills them and before the
     * listeners and the validator are attached to them.
     */
    private void bindViews() {

        headerText = rootLayout.findViewById(IdResources.schedule_header_tv);
        transactionTypeText = rootLayout.findViewById(IdResources.schedule_header_transaction_type_tv);
        typeRadioGroup = rootLayout.findViewById(IdResources.schedule_type_rg);
        oneOffRadio = rootLayout.findViewById(IdResources.schedule_one_off_rb);
        recurrentRadio = rootLayout.findViewById(IdResources.schedule_recurrent_rb);
        transactionDatePicker = rootLayout.findViewById(IdResources.schedule_transaction_date_picker);
        frequencyPicker = rootLayout.findViewById(IdResources.schedule_frequency_picker);
        startDatePicker = rootLayout.findViewById(IdResources.schedule_start_date_picker);
        transactionEndPicker = rootLayout.findViewById(IdResources.schedule_transaction_end_picker);
        numberOfTransactionsField = rootLayout.findViewById(IdResources.schedule_number_of_transactions_cetv);
        endDatePicker = rootLayout.findViewById(IdResources.schedule_end_date_picker);

        initDefaults();

        // Radio group change listener
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing recurrent also shows the end-count or end-date field that matches the
                // selected end option, and resets the start date to now.
                if (recurrentRadio.getId() == checkedId) {
                    transactionDatePicker.setVisibility(View.GONE);
                    frequencyPicker.setVisibility(View.VISIBLE);
                    startDatePicker.setVisibility(View.VISIBLE);
                    transactionEndPicker.setVisibility(View.VISIBLE);
                    // Reads the end option again, so returning to recurrent brings back the count
                    // or end-date input that the one-off branch hid.
                    Integer endIndex = findRecurrentOptionIndex((ArrayList) transactionEndPicker.getSelectedItems());
                    numberOfTransactionsField.setVisibility(endIndex != null && endIndex == 1 ? View.VISIBLE : View.GONE);
                    endDatePicker.setVisibility(endIndex != null && endIndex == 2 ? View.VISIBLE : View.GONE);
                    // The start date is reset to the current moment on every switch to recurrent.
                    startDatePicker.setSelectedDate(new Date());

                } else if (oneOffRadio.getId() == checkedId) {
                    transactionDatePicker.setVisibility(View.VISIBLE);
                    frequencyPicker.setVisibility(View.GONE);
                    startDatePicker.setVisibility(View.GONE);
                    transactionEndPicker.setVisibility(View.GONE);
                    numberOfTransactionsField.setVisibility(View.GONE);
                    endDatePicker.setVisibility(View.GONE);
                }
            }
        });

        setupPickerListeners();
        setupValidation();
    }

    /**
     * Stores the list in the fragment arguments, where onCreate finds it and passes it to
     * restoreState.
     */
    public static SchedulingFragment newInstance(ArrayList<PickerItem> frequencies) {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        args.putSerializable(frequenciesListKey, frequencies);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the end date picker's minimum date based on the currently selected start date
     */
    private void updateEndDateMin(boolean updateEnd) {
        // Does nothing when no start date is selected.
        Date startDate = startDatePicker.getSelectedDate();
        if (startDate != null) {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.setTime(startDate);
            // The time of day is kept: a start at 15:30 on day N gives a minimum of 15:30 on day
            // N+1, not midnight.
            tomorrow.add(Calendar.DATE, 1); // Day after the start date

            endDatePicker.setMinDate(tomorrow.getTime());

            // When updateEnd is true (the start date changed), an end date that is already set is
            // moved to exactly the new minimum, even if it was later; an unset end date stays
            // unset.
            if(updateEnd && endDatePicker.getSelectedDate() != null){
                endDatePicker.setSelectedDate(tomorrow.getTime());
            }

            endDatePicker.refresh();
        }
    }

    /**
     * Sets the pickers and the count field to their starting values and rebuilds recurrentOptions;
     * resetForm calls it again, which replaces that list.
     */
    private void initDefaults() {

        // Default for transaction date picker
        Calendar currentDate = Calendar.getInstance();
        // The same instant serves as both the minimum and the selection, so the transaction and
        // start pickers both begin at now, with now as their lower bound.
        transactionDatePicker.setMinDate(currentDate.getTime());
        transactionDatePicker.setSelectedDate(currentDate.getTime());
        transactionDatePicker.refresh();

        // Default for start date picker (today)
        startDatePicker.setMinDate(currentDate.getTime());
        startDatePicker.setSelectedDate(currentDate.getTime());
        startDatePicker.refresh();

        // The end date starts unset and without a minimum until the specific-date option sets one.
        endDatePicker.setMinDate(null);
        endDatePicker.setSelectedDate(null);
        endDatePicker.refresh();

        // Clear number of transactions field
        numberOfTransactionsField.inputField.setEditTextText("");

        frequencyPicker.setListItems(frequencies);
        frequencyPicker.refresh();

        recurrentOptions = new ArrayList<>();

        recurrentOptions.add(new PickerItem(getResources().getString(StringResources.schedulingComponent_recurrentTransactionOptionWhenCancelled), true));
        recurrentOptions.add(new PickerItem(getResources().getString(StringResources.schedulingComponent_recurrentTransactionOptionAfterNumberOf)));
        recurrentOptions.add(new PickerItem(getResources().getString(StringResources.schedulingComponent_recurrentOptionSpecificDate)));

        transactionEndPicker.setListItems(recurrentOptions);

        transactionEndPicker.refresh();
    }

    /**
     * Checks only controls that are currently visible, so hidden recurring inputs never block a
     * one-off schedule. Every check runs and marks its own control, rather than stopping at the
     * first failure.
     */
    private boolean validate() {

        Boolean isValid = true;

        if(frequencyPicker.getVisibility() == View.VISIBLE) {
            if(getSelectedFrequencyIndex() == null){
                frequencyPicker.showError();
                isValid = false;
            }
        }

        Date endPickerDate = endDatePicker.getSelectedDate();

        if(endDatePicker.getVisibility() == View.VISIBLE) {
            if(endPickerDate == null){
                endDatePicker.showError();
                isValid = false;
            }else if(endPickerDate.before(startDatePicker.getSelectedDate())){
                endDatePicker.showError();
                isValid = false;
            }
        }

        if(transactionEndPicker.getVisibility() == View.VISIBLE) {
            if(getSelectedRecurrentIndex() == null){
                transactionEndPicker.showError();
                isValid = false;
            }
        }

        if(numberOfTransactionsField.getVisibility() == View.VISIBLE){
            // The count field's own validator decides here: the greater-than-0 rule from
            // setupValidation.
            if(!numberOfTransactionsField.inputField.isValid()) {
                isValid = false;
            }
        }

        return isValid;
    }

    public Date getEndDate() {
        return endDatePicker.getSelectedDate();
    }

    /**
     * Value holder returned by buildScheduleConfig. As a non-static inner class, each instance
     * keeps a reference to its fragment.
     */
    public class ScheduleConfig {
        boolean recurrent;
        Date startDate;
        Date endDate;
        int numberOfTransactions;
        /**
         * null for one-off schedules or when no frequency matched.
         */
        Integer frequencyIndex;
        /**
         * -1 when no end option matched in the recurring branch.
         */
        int recurrentOptionIndex;

        // Constructor
        public ScheduleConfig(Integer frequencyIndex, int recurrentIndex, boolean recurrent, Date startDate, Date endDate, int numberOfTransactions) {
            this.frequencyIndex = frequencyIndex;
            this.recurrentOptionIndex = recurrentIndex;
            this.recurrent = recurrent;
            this.startDate = startDate;
            this.endDate = endDate;
            this.numberOfTransactions = numberOfTransactions;
        }

        public Date getEndDate() {
            return endDate;
        }

        public int getNumberOfTransactions() {
            return numberOfTransactions;
        }

        public Integer getFrequencyIndex() {
            return frequencyIndex;
        }

        public Date getStartDate() {
            return startDate;
        }

        public int getRecurrentOptionIndex() {
            return recurrentOptionIndex;
        }

        public boolean isRecurrent() {
            return recurrent;
        }
    }

    public ScheduleConfig buildScheduleConfig() {
        // Returns null for a one-off date before tomorrow, for example any time today. Otherwise
        // the one-off config carries the transaction date, an end-option index of 1 and a count of
        // 0.
        if (oneOffRadio.isChecked()) {
            if(isBeforeTomorrow(getTransactionDate())) {
                return null;
            }
            return new ScheduleConfig(null, 1, recurrentRadio.isChecked(), getTransactionDate(), null, 0);
        } else {
            Integer index = getSelectedRecurrentIndex();
            if(index == null){
                // -1 stands for no matched end option, because the field is a primitive int.
                index = -1;
            }
            return new ScheduleConfig(getSelectedFrequencyIndex(), index, recurrentRadio.isChecked(), getStartDate(), getEndDate(), getNumberOfTransactions());
        }
    }



    public ArrayList<PickerItem> getFrequencies() {
        return frequencies;
    }

    public int getNumberOfTransactions() {
        // Empty text gives 0; any other non-numeric text makes parseInt throw
        // NumberFormatException.
        return numberOfTransactionsField.getText().isEmpty() ? 0 : Integer.parseInt(numberOfTransactionsField.getText());
    }

    /**
     * Matches the first selected item against frequencies with equals and returns its position, or
     * null when nothing is selected or no item is equal.
     */
    public Integer getSelectedFrequencyIndex() {
        if (frequencyPicker.getSelectedItems() == null || frequencyPicker.getSelectedItems().isEmpty()) {
            return null;
        }

        for (int i = 0; i < this.frequencies.size(); i++) {
            if (frequencyPicker.getSelectedItems().get(0).equals(this.frequencies.get(i))) {
                return i;
            }
        }
        return null;
    }

    /**
     * Matches with equals, whereas findRecurrentOptionIndex, used by the listeners, compares
     * labels.
     */
    public Integer getSelectedRecurrentIndex() {
        if (transactionEndPicker.getSelectedItems() == null || transactionEndPicker.getSelectedItems().isEmpty()) {
            return null;
        }

        for (int i = 0; i < this.recurrentOptions.size(); i++) {
            if (transactionEndPicker.getSelectedItems().get(0).equals(this.recurrentOptions.get(i))) {
                return i;
            }
        }
        return null;
    }

    public Date getStartDate() {
        return startDatePicker.getSelectedDate();
    }

    public Date getTransactionDate() {
        return transactionDatePicker.getSelectedDate();
    }

    public void resetForm() {
        // Selecting one-off fires the group listener, which hides the recurring controls, only
        // when the selection actually changes; initDefaults then restores the default values.
        typeRadioGroup.check(this.oneOffRadio.getId());
        initDefaults();
    }



    /**
     * Null is ignored here and in the two setters below, so these setters cannot clear a date.
     */
    public void setEndDate(Date endDate) {
        if(endDate != null) {
            endDatePicker.setSelectedDate(endDate);
            endDatePicker.refresh();
        }
    }

    public void setStartDate(Date startDate) {
        if(startDate != null) {
            startDatePicker.setSelectedDate(startDate);
            startDatePicker.refresh();
        }
    }

    public void setTransactionDate(Date transactionDate) {
        if(transactionDate != null) {
            transactionDatePicker.setSelectedDate(transactionDate);
            transactionDatePicker.refresh();
        }
    }

    /**
     * Each call also marks errors on the visible controls that fail.
     */
    public boolean isValid() {
        return validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            restoreState(getArguments());
        }

        // Keeps this instance, and with it frequencies and recurrentOptions, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching the view to container, because the returned view is attached
        // by the fragment manager. bindViews must run after this, since it reads rootLayout.
        rootLayout = (LinearLayout) inflater.inflate(LayoutRes.fragment_scheduling, container, false);

        bindViews();

        return rootLayout;
    }
}
