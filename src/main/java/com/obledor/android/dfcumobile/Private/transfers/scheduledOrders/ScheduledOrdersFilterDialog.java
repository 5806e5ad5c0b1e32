/*
 * Shows a filter dialog for scheduled transfer orders and hands the user's choices back to a
 * caller-supplied listener. newInstance packs the listener, periodicity names, selected indices
 * and dates into a Bundle, and onCreate unpacks them into fields before onCreateView runs.
 * initPickers builds the five pickers from those fields, and the date pickers write ISO strings
 * back into startDate and endDate as the user picks. On apply, buildFilterItems collects the
 * current selections into a fixed-order list, hasDateError can stop the dialog closing, and
 * otherwise the listener receives the list.
 */
package com.obledor.android.dfcumobile.Private.transfers.scheduledOrders;

import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.dashboard.dialogs.DialogContainerFragment;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.util.DateHelper;

import picker.PickerItem;
import calendar.CalendarHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduledOrdersFilterDialog
        extends DialogContainerFragment {
    public static String LOG_TAG= (ScheduledOrdersFilterDialog.class.getSimpleName());
    public static String PERIODICITY_NAMES_TAG = "PERIODICITY_NAMES_TAG";
    public static String FILTER_DIALOG_INTERFACE_TAG = "FILTER_DIALOG_INTERFACE_TAG";
    public static String FILTER_SCHEDULE_TYPE_INDEX_TAG = "FILTER_SCHEDULE_TYPE_INDEX_TAG";
    public static String FILTER_TRANSFER_STATUS_INDEX_TAG = "FILTER_TRANSFER_STATUS_INDEX_TAG";
    public static String FILTER_PERIODICITY_INDEX_TAG = "FILTER_PERIODICITY_INDEX_TAG";
    public static String FILTER_TRANSFER_TYPE_INDEX_TAG = "FILTER_TRANSFER_TYPE_INDEX_TAG";
    public static String START_DATE_TAG = "START_DATE_TAG";
    public static String END_DATE_TAG = "END_DATE_TAG";

    private SuperRelativeLayout rootLayout;

    private CustomPickerView transferTypePicker;
    private ArrayList<PickerItem> transferTypeItems;

    private CustomPickerView startDatePicker;
    private CustomPickerView endDatePicker;

    private CustomPickerView scheduledTypePicker;
    /**
     * Static, so every instance of the dialog shares this list and each initPickers call replaces
     * it.
     */
    private static ArrayList<PickerItem> scheduledTypeItems;

    private CustomPickerView statePicker;
    private ArrayList<PickerItem> stateItems;

    private CustomPickerView periodicityPicker;

    /**
     * Defaults used only when no arguments are set; readArguments overwrites all four from the
     * Bundle, where a missing key reads as 0.
     */
    private int scheduledTypeIndex = 0;
    private int stateIndex = 1;
    private int periodicityIndex = 0;
    private int transferTypeIndex = 2;
    private String startDate = null, endDate = null;
    private FilterDialogListener filterDialogListener;
    private ArrayList<String> periodicityNames;

    private ZensaTiaFragment errorDialog;

    private ArrayList<PickerItem> periodicityItemsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent view holds titleView and contentContainer; this dialog's layout is inflated
        // separately, added into contentContainer, and the parent view is what gets returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_scheduled_orders_filter_dialog, container, false);
        rootLayout.setup();

        this.titleView.setText(getString(R.string.filter_generic_title));

        Button applyButton = rootLayout.findViewById(R.id.generic_filter_dialog_apply_bt);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items are built before the date check, so a date error still reads every picker
                // but drops the result and keeps the dialog open.
                ArrayList<FilterItem> filterItems = buildFilterItems();
                if(hasDateError()) return;
                filterDialogListener.onFilterApplied(filterItems);
                dismiss();
            }
        });

        Button resetButton = rootLayout.findViewById(R.id.generic_filter_dialog_clear_bt);
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the pickers from the index fields, which still hold the values passed
                // at creation, so reset returns to those rather than to fixed defaults; startDate
                // and endDate are left as they are.
                initPickers();
            }
        });


        this.contentContainer.addView(rootLayout);
        this.contentContainer.invalidate();

        // Needs periodicityNames already set by onCreate, since initPickers iterates over it.
        initPickers();
        return view;
    }

    /**
     * Recreates each picker's item list, marks the stored index as selected, and refreshes the
     * view. Each index must be within its list (0 to 2 for the fixed lists), or ArrayList.get
     * throws before the null check runs.
     */
    private void initPickers() {
        transferTypePicker = (CustomPickerView) rootLayout.findViewById(R.id.transfer_type_picker);
        transferTypeItems = new ArrayList<>();
        transferTypeItems.add(new PickerItem(getString(R.string.general_all)));
        transferTypeItems.add(new PickerItem(getString(R.string.filter_account_search_internal_transfer)));
        transferTypeItems.add(new PickerItem(getString(R.string.filter_account_search_external_transfer)));
        if (transferTypeItems.get(transferTypeIndex) != null)
            transferTypeItems.get(transferTypeIndex).selected = true;
        transferTypePicker.setListItems(transferTypeItems);
        transferTypePicker.setFragmentManager(getChildFragmentManager());
        transferTypePicker.refresh();

        startDatePicker = (CustomPickerView) rootLayout.findViewById(R.id.filter_start_date_picker);
        startDatePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // A null selection keeps the previous string, so a date passed in through
                // arguments survives until the user picks a new one.
                if (startDatePicker.getSelectedDate() != null)
                    startDate = DateHelper.toIsoStringFromDateTime(new CalendarHelper(startDatePicker.getSelectedDate()));
            }
        });
        startDatePicker.setFragmentManager(getChildFragmentManager());
        startDatePicker.refresh();

        endDatePicker = (CustomPickerView) rootLayout.findViewById(R.id.filter_end_date_picker);
        endDatePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (endDatePicker.getSelectedDate() != null)
                    endDate = DateHelper.toIsoStringFromDateTime(new CalendarHelper(endDatePicker.getSelectedDate()));
            }
        });
        endDatePicker.setFragmentManager(getChildFragmentManager());
        endDatePicker.refresh();

        scheduledTypePicker = (CustomPickerView) rootLayout.findViewById(R.id.scheduled_type_picker);
        scheduledTypeItems = new ArrayList<>();
        scheduledTypeItems.add(new PickerItem(getString(R.string.scheduled_transfers_periodicity_all)));
        scheduledTypeItems.add(new PickerItem(getString(R.string.transfers_choose_type_eventual)));
        scheduledTypeItems.add(new PickerItem(getString(R.string.transfers_choose_type_permanent)));
        if (scheduledTypeItems.get(scheduledTypeIndex) != null)
            scheduledTypeItems.get(scheduledTypeIndex).selected = true;
        scheduledTypePicker.setListItems(scheduledTypeItems);
        scheduledTypePicker.setFragmentManager(getChildFragmentManager());
        scheduledTypePicker.refresh();
        // Registered after refresh, so initial periodicity visibility comes from the layout; only
        // later changes toggle it. The listener reads periodicityPicker, which is assigned below
        // but before any user interaction can fire it.
        scheduledTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Matches by label text, not position: only the item whose label equals the
                // permanent type string shows the periodicity picker.
                if (scheduledTypeItems.get(scheduledTypePicker.getSelectedPositions().get(0)).label.equalsIgnoreCase(getString(R.string.transfers_choose_type_permanent))) {
                    periodicityPicker.setVisibility(View.VISIBLE);
                } else {
                    periodicityPicker.setVisibility(View.GONE);
                }
            }
        });

        periodicityPicker = (CustomPickerView) rootLayout.findViewById(R.id.periodicity_type_picker);
        // The list is a reused field, so it is cleared to avoid appending duplicates on every
        // reset.
        periodicityItemsList.clear();
        for (int i = 0; i < periodicityNames.size(); i++) {
            // Example: names [weekly, monthly] with periodicityIndex 1 gives weekly unselected and
            // monthly selected.
            if (i == periodicityIndex)
                periodicityItemsList.add(new PickerItem(periodicityNames.get(i), true));
            else
                periodicityItemsList.add(new PickerItem(periodicityNames.get(i)));
        }
        periodicityPicker.setListItems(periodicityItemsList);
        periodicityPicker.setFragmentManager(getChildFragmentManager());
        periodicityPicker.refresh();

        statePicker = (CustomPickerView) rootLayout.findViewById(R.id.state_type_picker);
        stateItems = new ArrayList<>();
        stateItems.add(new PickerItem(getString(R.string.scheduled_transfers_status_all)));
        stateItems.add(new PickerItem(getString(R.string.scheduled_transfers_status_processing)));
        stateItems.add(new PickerItem(getString(R.string.scheduled_transfers_status_processed)));
        if (stateItems.get(stateIndex) != null) stateItems.get(stateIndex).selected = true;
        statePicker.setListItems(stateItems);
        statePicker.setFragmentManager(getChildFragmentManager());
        statePicker.refresh();
    }

    // Returns true and shows an alert when the selected date range is invalid.
    private Boolean hasDateError() {
        // Despite its name, this flag ends up true when an error alert was shown, and that is what
        // the method returns.
        Boolean isDateValid = false;

        // With either date missing, no check runs and the range is accepted.
        if(startDate != null && endDate != null) {
            if(startDate.equals(endDate)) {
                isDateValid = true;

                // Any alert still open from an earlier apply is dismissed before a new one
                // replaces it in errorDialog.
                if(errorDialog != null)
                    errorDialog.dismiss();

                errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(),
                        new ZensaTiaText(getResources().getString(R.string.filter_error_same_date)));
                errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
                errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
            }

            // Skipped when the same-date error already fired, so at most one alert is shown per
            // call.
            if (DateHelper.isBefore(startDate, endDate) && !isDateValid) {
                isDateValid = true;

                if(errorDialog != null)
                    errorDialog.dismiss();

                errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(),
                        new ZensaTiaText(getResources().getString(R.string.filter_error_start_date_bigger_than_end_date)));
                errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
                errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
            }
        }

        return isDateValid;
    }

    /**
     * Runs from onCreate; the listener is read back by deserialising, which is why
     * FilterDialogListener extends Serializable.
     */
    private void readArguments(Bundle arguments) {
        filterDialogListener = (FilterDialogListener) arguments.getSerializable(FILTER_DIALOG_INTERFACE_TAG);
        periodicityNames = arguments.getStringArrayList(PERIODICITY_NAMES_TAG);
        scheduledTypeIndex = arguments.getInt(FILTER_SCHEDULE_TYPE_INDEX_TAG);
        stateIndex = arguments.getInt(FILTER_TRANSFER_STATUS_INDEX_TAG);
        periodicityIndex = arguments.getInt(FILTER_PERIODICITY_INDEX_TAG);
        transferTypeIndex = arguments.getInt(FILTER_TRANSFER_TYPE_INDEX_TAG);
        startDate = arguments.getString(START_DATE_TAG);
        endDate = arguments.getString(END_DATE_TAG);
    }

    /**
     * Returns exactly five items in fixed positions that the listener relies on: transfer type
     * label, a two-element list of start and end date strings (either may be null), schedule type
     * label, periodicity name or null, and state label. Each picker is assumed to have at least
     * one selected position.
     */
    private ArrayList<FilterItem> buildFilterItems() {
        ArrayList<FilterItem> retItems = new ArrayList<>();

        retItems.add(new FilterItem(transferTypeItems.get(transferTypePicker.getSelectedPositions().get(0)).label));

        ArrayList<String> rangeDate = new ArrayList<>();
        rangeDate.add(startDate);
        rangeDate.add(endDate);
        retItems.add(new FilterItem(rangeDate));

        retItems.add(new FilterItem(scheduledTypeItems.get(scheduledTypePicker.getSelectedPositions().get(0)).label));

        // Periodicity is reported only while its picker is visible, i.e. after the permanent
        // schedule type was chosen; otherwise the slot holds null so positions stay stable.
        if (periodicityPicker.getVisibility() == View.VISIBLE) {
            // Looks up periodicityNames by position, which matches the picker's own item labels
            // since both come from the same list.
            retItems.add(new FilterItem(periodicityNames.get(periodicityPicker.getSelectedPositions().get(0))));
        } else {
            retItems.add(new FilterItem(null));
        }

        retItems.add(new FilterItem(stateItems.get(statePicker.getSelectedPositions().get(0)).label));

        return retItems;
    }

    /**
     * Index arguments are ordered transfer type, schedule type, periodicity, state, while the
     * Bundle keys are written in a different order; each value goes under its own key, so order
     * does not matter.
     */
    public static ScheduledOrdersFilterDialog newInstance(FilterDialogListener filterDialogInterface, ArrayList<String> periodicityNames, int transferTypeIndex, int scheduledTypeIndex, int periodicityIndex, int stateIndex, String startDate, String endDate) {
        ScheduledOrdersFilterDialog dialog = new ScheduledOrdersFilterDialog();

        Bundle args = new Bundle();
        args.putSerializable(FILTER_DIALOG_INTERFACE_TAG, filterDialogInterface);
        args.putStringArrayList(PERIODICITY_NAMES_TAG, periodicityNames);
        args.putInt(FILTER_SCHEDULE_TYPE_INDEX_TAG, scheduledTypeIndex);
        args.putInt(FILTER_TRANSFER_STATUS_INDEX_TAG, stateIndex);
        args.putInt(FILTER_PERIODICITY_INDEX_TAG, periodicityIndex);
        args.putInt(FILTER_TRANSFER_TYPE_INDEX_TAG, transferTypeIndex);
        args.putString(START_DATE_TAG, startDate);
        args.putString(END_DATE_TAG, endDate);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment being shown as a dialog so getDialog() returns a window to
        // animate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay and periodicityNames remains null, which
        // initPickers cannot iterate.
        if (getArguments() != null)
            readArguments(getArguments());
    }


    public interface FilterDialogListener extends Serializable {
        public void onFilterApplied(ArrayList<FilterItem> items);
    }

    /**
     * Inner class, so each instance is tied to a dialog instance; value holds a String, an
     * ArrayList of date strings, or null, depending on its position in the list.
     */
    public class FilterItem {
        private Object value;

        public FilterItem(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
