/*
 * Shows a dialog that turns a list of FilterItem descriptions into input rows, reads the user's
 * entries back as FilterResult objects and hands them to a listener. A factory method packs the
 * listener, the items and the flags into the argument Bundle, and onCreate unpacks them.
 * onCreateView inflates the frame and calls renderItems, and the apply button runs collectResults
 * and then validateDates before it notifies the listener and dismisses. Each row is chosen by the
 * item's integer type code, and collectResults pairs each item with the container child at the
 * same index, so both methods must keep the same order. The date range case stores its dates in
 * fields that validateDates reads afterwards.
 */
package app.filter;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.dashboard.dialogs.DialogContainerFragment;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.util.DateHelper;
import calendar.CalendarHelper;
import picker.PickerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * titleView and contentContainer are not declared here; they come from DialogContainerFragment and
 * receive the title and the inflated filter frame.
 */
public class FilterDialogFragment extends DialogContainerFragment {
    /**
     * Receives the results on apply; it is read from the arguments in onCreate, so it stays null
     * if no listener was passed.
     */
    private CurrencyPickerListener listener;
    public static String TAG = FilterDialogFragment.class.getSimpleName();

    /**
     * Row host inside the inflated frame; renderItems clears and fills it, and collectResults
     * reads its children by index.
     */
    private LinearLayout container;
    private String title;
    private List<FilterItem> items;
    private List<FilterItem> defaultItems;
    /**
     * When true, onCreateView shows the clear button, which re-renders the rows from defaultItems.
     */
    private Boolean withClear = false;
    /**
     * When true, validateDates skips the check that rejects a future end date.
     */
    private Boolean isScheduled = false;
    /**
     * Filled by collectResults for a date range row and read by validateDates; both stay null when
     * there is no date range row.
     */
    private String startDate = null;
    private String endDate = null;
    /**
     * Most recent error dialog, kept so that showError can dismiss it before it shows another.
     */
    private ZensaTiaFragment errorDialog;

    /**
     * Extends Serializable so the listener can be stored in the argument Bundle with
     * putSerializable and restored in onCreate.
     */
    public interface CurrencyPickerListener extends Serializable {
        void onFiltersApplied(ArrayList<FilterResult> items);
    }

    /**
     * Packs the listener, the items and a custom title into the arguments; the flag keys are
     * absent, so onCreate reads both flags as false.
     */
    public static FilterDialogFragment newInstanceWithTitle(FragmentActivity activity, CurrencyPickerListener listener, String title, ArrayList<FilterItem> items) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DIALOG_INTERFACE_TAG", listener);
        args.putSerializable("FILTER_OBJECTS_TAG", items);
        args.putString("TITLE_TAG", title);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as the title factory but with no title, so onCreateView falls back to the generic title
     * string.
     */
    public static FilterDialogFragment newInstance(FragmentActivity activity, CurrencyPickerListener listener, ArrayList<FilterItem> items) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DIALOG_INTERFACE_TAG", listener);
        args.putSerializable("FILTER_OBJECTS_TAG", items);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the clear flag, the scheduled flag and the items that the clear button restores.
     */
    public static FilterDialogFragment newInstanceWithDefaults(FragmentActivity activity, CurrencyPickerListener listener, ArrayList<FilterItem> items, Boolean withClear, Boolean isScheduled, ArrayList<FilterItem> defaultItems) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DIALOG_INTERFACE_TAG", listener);
        args.putSerializable("FILTER_OBJECTS_TAG", items);
        args.putBoolean("WITH_CLEAR_TAG", withClear);
        // Stored as a serializable Boolean; onCreate reads it back with getBoolean, which returns
        // false when the key is missing.
        args.putSerializable("IS_SCHEDULED_ORDERS_TAG", isScheduled);
        args.putSerializable("DEFAULT_FILTER_OBJECTS_TAG", defaultItems);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Applies the animation style to the dialog window once the dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked separately, so a factory that omits a key leaves the field at its
        // default: null for listener, title, items and defaultItems.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.getSerializable("FILTER_DIALOG_INTERFACE_TAG") != null) {
                listener = (CurrencyPickerListener) args.getSerializable("FILTER_DIALOG_INTERFACE_TAG");
            }
            if (args.getString("TITLE_TAG") != null) {
                title = args.getString("TITLE_TAG");
            }
            if (args.getSerializable("FILTER_OBJECTS_TAG") != null) {
                items = (List<FilterItem>) args.getSerializable("FILTER_OBJECTS_TAG");
            }
            // getBoolean yields false for a missing key, so the two shorter factories leave both
            // flags off.
            withClear = args.getBoolean("WITH_CLEAR_TAG");
            isScheduled = args.getBoolean("IS_SCHEDULED_ORDERS_TAG");
            if (args.getSerializable("DEFAULT_FILTER_OBJECTS_TAG") != null) {
                defaultItems = (List<FilterItem>) args.getSerializable("DEFAULT_FILTER_OBJECTS_TAG");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is the one returned; the filter frame is added into its
        // contentContainer below.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        SuperRelativeLayout frameView = (SuperRelativeLayout) inflater.inflate(R.layout.generic_filter_dialog_layout, container, false);
        frameView.init();
        // A null title means no title argument was given.
        if (title == null) {
            titleView.setText(getString(R.string.filter_generic_title));
        } else {
            titleView.setText(title);
        }
        Button applyBtn = (Button) frameView.findViewById(R.id.generic_filter_dialog_apply_bt);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results are collected before validation because collectResults is what sets
                // startDate and endDate for validateDates.
                ArrayList<FilterResult> results = collectResults();
                // validateDates returns true when it found a problem, so the listener is called
                // and the dialog is closed only when no error was shown.
                if (!validateDates()) {
                    listener.onFiltersApplied(results);
                    dismiss();
                }
            }
        });
        if (withClear) {
            // The clear button is wired up only when withClear is true; it replaces the current
            // rows with rows built from defaultItems.
            Button clearBtn = (Button) frameView.findViewById(R.id.generic_filter_dialog_clear_bt);
            clearBtn.setVisibility(View.VISIBLE);
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    renderItems(defaultItems);
                }
            });
        }
        // The field must be set before renderItems runs, because renderItems clears and fills it;
        // the method parameter of the same name is the parent passed in by the framework.
        this.container = (LinearLayout) frameView.findViewById(R.id.generic_filter_dialog_container_ll);
        contentContainer.addView(frameView);
        contentContainer.invalidate();

        renderItems(items);

        return v;
    }

    /**
     * Clears the row container and inflates one row per item, choosing the layout by the item's
     * type code and filling it from the item's fields. Rows are added in list order, which
     * collectResults depends on. A type with no case returns at once, so that item and every item
     * after it get no row.
     */
    private void renderItems(List<FilterItem> items) {
        LinearLayout itemLayout;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            FilterItem result = items.get(i);
            switch (result.type) {
                // The label comes from label and the initial text from firstText.
                case 136598: // text field
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_string_layout, container, false);
                    CustomEditTextView stringCEV = (CustomEditTextView) itemLayout.findViewById(R.id.generic_filter_dialog_string_cetv);
                    stringCEV.customEditText.setLabelText(result.label);
                    stringCEV.getEditTextView().setText(result.firstText);
                    itemView = itemLayout;
                    break;
                case 235341: // radio group
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_radio_group_layout, container, false);
                    TextView title = (TextView) itemLayout.findViewById(R.id.generic_filter_dialog_radio_title_tv);
                    title.setText(result.label);
                    title.setVisibility(View.VISIBLE);
                    RadioButton firstBtn = (RadioButton) itemLayout.findViewById(R.id.generic_filter_dialog_radio_first_rb);
                    RadioButton secondBtn = (RadioButton) itemLayout.findViewById(R.id.generic_filter_dialog_radio_second_rb);
                    // An empty text keeps the button label from the layout.
                    if (!result.firstText.equals("")) {
                        firstBtn.setText(result.firstText);
                    }
                    if (!result.secondText.equals("")) {
                        secondBtn.setText(result.secondText);
                    }
                    // 0 checks the first button; any other value checks the second, so 1 and 2
                    // both pick the second.
                    if (result.selectedRadio == 0) {
                        firstBtn.setChecked(true);
                        secondBtn.setChecked(false);
                    } else {
                        firstBtn.setChecked(false);
                        secondBtn.setChecked(true);
                    }
                    itemView = itemLayout;
                    break;
                case 216670: // section
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_section_layout, container, false);
                    View whiteHeader = itemLayout.findViewById(R.id.generic_filter_dialog_section_white_header_view);
                    View grayHeader = itemLayout.findViewById(R.id.generic_filter_dialog_section_gray_header_view);
                    // The first row in the dialog shows only the white header; a section further
                    // down also shows the gray one.
                    if (i == 0) {
                        whiteHeader.setVisibility(View.VISIBLE);
                        grayHeader.setVisibility(View.GONE);
                    } else {
                        whiteHeader.setVisibility(View.VISIBLE);
                        grayHeader.setVisibility(View.VISIBLE);
                    }
                    // color is passed to setBackgroundColor, so it is a color value and not a
                    // resource id.
                    itemLayout.setBackgroundColor(result.color);
                    TextView labelTvSection = (TextView) itemLayout.findViewById(R.id.generic_filter_dialog_section_label_tv);
                    // An empty or null label hides the text view instead of showing a blank line.
                    if (TextUtils.isEmpty(result.label)) {
                        labelTvSection.setVisibility(View.GONE);
                    } else {
                        labelTvSection.setText(result.label);
                    }
                    itemView = itemLayout;
                    break;
                case 679025: // section title
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_section_title_layout, container, false);
                    TextView titleLabel = (TextView) itemLayout.findViewById(R.id.generic_filter_dialog_section_title_label_tv);
                    if (TextUtils.isEmpty(result.label)) {
                        titleLabel.setVisibility(View.GONE);
                    } else {
                        titleLabel.setText(result.label);
                    }
                    itemView = itemLayout;
                    break;
                // firstText and secondText label the two fields, and startValue and endValue
                // prefill them.
                case 678968: // amount range
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_amount_range_layout, container, false);
                    CustomEditTextView amountFromCEV = (CustomEditTextView) itemLayout.findViewById(R.id.generic_filter_dialog_amount_min_cetv);
                    amountFromCEV.customEditText.setLabelText(result.firstText);
                    amountFromCEV.getEditTextView().setText(result.startValue);
                    CustomEditTextView amountToCEV = (CustomEditTextView) itemLayout.findViewById(R.id.generic_filter_dialog_amount_max_cetv);
                    amountToCEV.customEditText.setLabelText(result.secondText);
                    amountToCEV.getEditTextView().setText(result.endValue);
                    itemView = itemLayout;
                    break;
                // Uses firstText as the label and startValue as the initial amount.
                case 678969: // single amount
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_amount_layout, container, false);
                    CustomEditTextView amountCEV = (CustomEditTextView) itemLayout.findViewById(R.id.generic_filter_dialog_amount_cetv);
                    amountCEV.customEditText.setLabelText(result.firstText);
                    amountCEV.getEditTextView().setText(result.startValue);
                    itemView = itemLayout;
                    break;
                case 216679: // multiple options
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, container, false);
                    CustomPickerView multiPickerView = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_picker);
                    ArrayList<PickerItem> pickerItems = new ArrayList<>();
                    // Every option becomes a picker item; the values list is not used here, only
                    // when results are collected.
                    for (int j = 0; j < result.options.size(); j++) {
                        pickerItems.add(new PickerItem(result.options.get(j)));
                    }
                    // Indices outside the option list are ignored; for example, with 3 options and
                    // selectedIndices {0, 5} only the first item is checked.
                    if (result.selectedIndices != null && result.selectedIndices.length != 0) {
                        for (Integer index : result.selectedIndices) {
                            if (index >= 0 && index < pickerItems.size()) {
                                pickerItems.get(index).checkBoxState = true;
                            }
                        }
                    }
                    multiPickerView.setPickerType(PickerView.PickerType.multiOption);
                    multiPickerView.setListItems(pickerItems);
                    multiPickerView.setPickerFloatingLabelText(result.label);
                    multiPickerView.setPickerDialogToolbarTitle(result.label);
                    multiPickerView.refresh();
                    itemView = itemLayout;
                    break;
                case 659874: // single option
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, container, false);
                    CustomPickerView pickerView = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_picker);
                    ArrayList<PickerItem> singlePickerItems = new ArrayList<>();
                    for (int j = 0; j < result.options.size(); j++) {
                        // Every option is added. With a null index, no option starts selected.
                        if (result.selectedIndex != null && result.selectedIndex == j) {
                            singlePickerItems.add(new PickerItem(result.options.get(j), true));
                        } else {
                            singlePickerItems.add(new PickerItem(result.options.get(j)));
                        }
                    }
                    pickerView.setPickerType(PickerView.PickerType.singleOption);
                    pickerView.setListItems(singlePickerItems);
                    pickerView.setPickerFloatingLabelText(result.label);
                    pickerView.setPickerDialogToolbarTitle(result.label);
                    pickerView.refresh();
                    itemView = itemLayout;
                    break;
                case 654987: // single date
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, container, false);
                    CustomPickerView singleDatePicker = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_picker);
                    singleDatePicker.setPickerType(PickerView.PickerType.date);
                    // A parse result of 0 leaves the picker with no preset date; any other result
                    // becomes the selected Date.
                    if (DateHelper.parseToMillis(result.startValue) != 0) {
                        singleDatePicker.setSelectedDate(new Date(DateHelper.parseToMillis(result.startValue)));
                    }
                    singleDatePicker.setPickerFloatingLabelText(result.firstText);
                    singleDatePicker.refresh();
                    itemView = itemLayout;
                    break;
                case 654986: // date range
                    // The start picker uses startValue and firstText, and the end picker uses
                    // endValue and secondText; each is preset only when its value parses to a
                    // non-zero time.
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_date_range_layout, container, false);
                    CustomPickerView startDatePicker = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_date_start_date_picker);
                    if (DateHelper.parseToMillis(result.startValue) != 0) {
                        startDatePicker.setSelectedDate(new Date(DateHelper.parseToMillis(result.startValue)));
                    }
                    startDatePicker.setPickerFloatingLabelText(result.firstText);
                    startDatePicker.refresh();
                    CustomPickerView endDatePicker = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_date_end_date_picker);
                    if (DateHelper.parseToMillis(result.endValue) != 0) {
                        endDatePicker.setSelectedDate(new Date(DateHelper.parseToMillis(result.endValue)));
                    }
                    endDatePicker.setPickerFloatingLabelText(result.secondText);
                    endDatePicker.refresh();
                    itemView = itemLayout;
                    break;
                case 679023: // configurable picker
                    // The picker type comes from the item, the hint goes into the picker's
                    // labelTv, and a preset Date is applied only for the date type.
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_layout, container, false);
                    CustomPickerView pView = (CustomPickerView) itemLayout.findViewById(R.id.generic_filter_dialog_picker);
                    pView.setPickerFloatingLabelText(result.label);
                    pView.setPickerDialogToolbarTitle(result.label);
                    pView.setPickerType(result.pickerType);
                    pView.labelTv.setText(result.hint);
                    pView.setListItems(result.selectableItems);
                    if (result.pickerType == PickerView.PickerType.date) {
                        pView.setSelectedDate(result.selectedDate);
                    }
                    pView.refresh();
                    itemView = itemLayout;
                    break;
                default:
                    return;
            }
            // Each row is appended after its case, so row i matches item i as long as every
            // earlier type was known.
            this.container.addView(itemView);
        }
    }

    /**
     * Walks this.items, not the list last rendered, and reads container row i for item i, building
     * one FilterResult per item with the type code and a value shaped by that type. A null item is
     * skipped with no result, so the result list is then shorter than the item list. A type with
     * no case makes the whole method return an empty list.
     */
    private ArrayList<FilterResult> collectResults() {
        List<FilterItem> items = this.items;
        ArrayList<FilterResult> filterResults = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            if (item == null) {
                continue;
            }
            View itemView = container.getChildAt(i);
            // Starts with type 0 and a null value and extra; each known case sets the type code.
            FilterResult result = new FilterResult(0, null, null);
            switch (item.type) {
                case 136598: // text field
                    CustomEditTextView stringCEV = (CustomEditTextView) itemView.findViewById(R.id.generic_filter_dialog_string_cetv);
                    String editViewValue = stringCEV.getText();
                    // Blank text is reported as null rather than as an empty string.
                    if (editViewValue.isEmpty()) {
                        editViewValue = null;
                    }
                    result.setType(136598);
                    result.setValue(editViewValue);
                    break;
                case 235341: // radio group
                    RadioButton firstBtn = (RadioButton) itemView.findViewById(R.id.generic_filter_dialog_radio_first_rb);
                    if (firstBtn.isChecked()) {
                        result.setValue(0); // Setting 0 indicates first option
                    } else {
                        result.setValue(1); // Settings 1 indicates second option
                    }
                    result.setType(235341);
                    break;
                case 216670: // section
                    TextView labelTvSection = (TextView) itemView.findViewById(R.id.generic_filter_dialog_section_label_tv);
                    // Sections report their label text, so these rows still produce a result.
                    result.setValue(labelTvSection.getText().toString());
                    result.setType(216670);
                    break;
                case 679025: // section title
                    TextView titleLabel = (TextView) itemView.findViewById(R.id.generic_filter_dialog_section_title_label_tv);
                    result.setValue(titleLabel.getText().toString());
                    result.setType(679025);
                    break;
                case 678968: // amount range
                    CustomEditTextView amountFromCEV = (CustomEditTextView) itemView.findViewById(R.id.generic_filter_dialog_amount_min_cetv);
                    CustomEditTextView amountToCEV = (CustomEditTextView) itemView.findViewById(R.id.generic_filter_dialog_amount_max_cetv);
                    String amountFrom = amountFromCEV.getText();
                    String amountTo = amountToCEV.getText();
                    // The value is a two-element list of from and to, each null when left blank;
                    // for example, filling only the upper field with 500 gives [null, "500"].
                    ArrayList<String> amountsResult = new ArrayList<>();
                    if (amountFrom.isEmpty()) {
                        amountFrom = null;
                    }
                    if (amountTo.isEmpty()) {
                        amountTo = null;
                    }
                    amountsResult.add(amountFrom);
                    amountsResult.add(amountTo);
                    result.setType(678968);
                    result.setValue(amountsResult);
                    break;
                case 678969: // single amount
                    CustomEditTextView amountCEV = (CustomEditTextView) itemView.findViewById(R.id.generic_filter_dialog_amount_cetv);
                    String amount = amountCEV.getText();
                    ArrayList<String> amountResult = new ArrayList<>();
                    if (amount.isEmpty()) {
                        amount = null;
                    }
                    // A one-element list keeps the same shape as the amount range result.
                    amountResult.add(amount);
                    result.setType(678969);
                    result.setValue(amountResult);
                    break;
                case 659874: // single option
                    CustomPickerView pickerView = (CustomPickerView) itemView.findViewById(R.id.generic_filter_dialog_picker);
                    // values take precedence over options when present. The first entry and
                    // position 0 are the defaults, and the picker's first selected position
                    // replaces them: values [A, B] with position 1 selected give value B and extra
                    // 1, and with nothing selected A and 0. With both lists empty or null, the
                    // value and extra stay null.
                    if (item.values != null && !item.values.isEmpty()) {
                        result.setValue(item.values.get(0));
                        result.setExtra(0);
                        if (pickerView.getSelectedPositions() != null && !pickerView.getSelectedPositions().isEmpty()) {
                            result.setValue(item.values.get(pickerView.getSelectedPositions().get(0)));
                            result.setExtra(pickerView.getSelectedPositions().get(0));
                        }
                    } else if (item.options != null && !item.options.isEmpty()) {
                        result.setValue(item.options.get(0));
                        result.setExtra(0);
                        if (pickerView.getSelectedPositions() != null && !pickerView.getSelectedPositions().isEmpty()) {
                            result.setValue(item.options.get(pickerView.getSelectedPositions().get(0)));
                            result.setExtra(pickerView.getSelectedPositions().get(0));
                        }
                    }
                    result.setType(659874);
                    break;
                case 679023: // configurable picker
                    PickerView pView = (PickerView) itemView.findViewById(R.id.generic_filter_dialog_picker);
                    // A single option picker reports the first selected position as the extra,
                    // or leaves the extra null when nothing is selected. A date picker returns its
                    // Date object. Any other picker type leaves the value null.
                    if (item.pickerType == PickerView.PickerType.singleOption && item.selectableItems != null && !item.selectableItems.isEmpty()) {
                        // The value is the text shown by the picker's labelTv rather than an entry
                        // looked up by position.
                        result.setValue(pView.labelTv.getText().toString());
                        if (pView.getSelectedPositions() != null && !pView.getSelectedPositions().isEmpty()) {
                            result.setExtra(pView.getSelectedPositions().get(0));
                        }
                    } else if (item.pickerType == PickerView.PickerType.singleOption && item.items != null && !item.items.isEmpty()) {
                        result.setValue(pView.labelTv.getText().toString());
                        if (pView.getSelectedPositions() != null && !pView.getSelectedPositions().isEmpty()) {
                            result.setExtra(pView.getSelectedPositions().get(0));
                        }
                    } else if (item.pickerType == PickerView.PickerType.date) {
                        result.setValue(pView.getSelectedDate());
                    }
                    result.setType(679023);
                    break;
                case 216679: // multiple options
                    CustomPickerView multiPickerView = (CustomPickerView) itemView.findViewById(R.id.generic_filter_dialog_picker);
                    // Both stay null when nothing is selected or when more positions are selected
                    // than values exist.
                    Integer[] positions = null;
                    ArrayList<String> valuesList = null;
                    if (multiPickerView.getSelectedPositions() != null && !multiPickerView.getSelectedPositions().isEmpty() && multiPickerView.getSelectedPositions().size() <= item.values.size()) {
                        valuesList = new ArrayList<>();
                        positions = new Integer[multiPickerView.getSelectedPositions().size()];
                        // Positions index into values; for example, positions [0, 2] with values
                        // [x, y, z] give extra {0, 2} and value [x, z].
                        for (int j = 0; j < multiPickerView.getSelectedPositions().size(); j++) {
                            positions[j] = multiPickerView.getSelectedPositions().get(j);
                            valuesList.add(item.values.get(multiPickerView.getSelectedPositions().get(j)));
                        }
                    }
                    result.setExtra(positions);
                    result.setValue(valuesList);
                    result.setType(216679);
                    break;
                case 654987: // single date
                    CustomPickerView singleDatePicker = (CustomPickerView) itemView.findViewById(R.id.generic_filter_dialog_picker);
                    // The one-element list holds the formatted date, or null when no date was
                    // picked.
                    String selectedDate = null;
                    if (singleDatePicker.getSelectedDate() != null) {
                        selectedDate = DateHelper.formatDateTime(new CalendarHelper(singleDatePicker.getSelectedDate()));
                    }
                    ArrayList<String> singleDate = new ArrayList<>();
                    singleDate.add(selectedDate);
                    result.setType(654987);
                    result.setValue(singleDate);
                    break;
                case 654986: // date range
                    CustomPickerView startDatePicker = (CustomPickerView) itemView.findViewById(R.id.generic_filter_dialog_date_start_date_picker);
                    // The fields are reset first, so an emptied picker does not leave a date from
                    // an earlier apply for validateDates.
                    startDate = null;
                    if (startDatePicker.getSelectedDate() != null) {
                        startDate = DateHelper.formatDateTime(new CalendarHelper(startDatePicker.getSelectedDate()));
                    }
                    CustomPickerView endDatePicker = (CustomPickerView) itemView.findViewById(R.id.generic_filter_dialog_date_end_date_picker);
                    endDate = null;
                    if (endDatePicker.getSelectedDate() != null) {
                        endDate = DateHelper.formatDateTime(new CalendarHelper(endDatePicker.getSelectedDate()));
                    }
                    // The value is [start, end], with an element null when that picker is empty.
                    ArrayList<String> datesResult = new ArrayList<>();
                    datesResult.add(startDate);
                    datesResult.add(endDate);
                    result.setType(654986);
                    result.setValue(datesResult);
                    break;
                default:
                    // An unknown type discards everything collected so far.
                    return new ArrayList<>();
            }
            filterResults.add(result);
        }
        return filterResults;
    }

    /**
     * Checks the date range stored by collectResults and returns true when it found a problem,
     * after showing the error dialog for it. Nothing is checked unless both dates are set. The
     * !hasErrors guards make the checks run in order and stop at the first failure, so at most one
     * error dialog is shown per apply.
     */
    private Boolean validateDates() {
        Boolean hasErrors = false;
        if (startDate != null && endDate != null) {
            if (startDate.equals(endDate)) {
                hasErrors = true;
                showError(getResources().getString(R.string.filter_error_same_date));
            }

            // This check runs only when the dates differ, because an equal pair has already set
            // hasErrors.
            if (DateHelper.isBefore(startDate, endDate) && !hasErrors) {
                hasErrors = true;
                showError(getResources().getString(R.string.filter_error_start_date_bigger_than_end_date));
            }

            // isScheduled skips this check, so scheduled filters may end in the future.
            if (DateHelper.isFuture(endDate) && !hasErrors && !isScheduled) {
                hasErrors = true;
                showError(getResources().getString(R.string.filter_error_end_date_bigger_than_todays_date));
            }
        }

        return hasErrors;
    }

    /**
     * Dismisses any previous error dialog before it builds a new one, so repeated failed applies
     * do not stack dialogs. The new dialog gets the error type, the message as its body and the
     * general alert string as its title.
     */
    private void showError(String strError) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(strError));
        errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    /**
     * Holds one row's outcome: the type code copied from the item, a value whose shape depends on
     * that type, and an extra that picker rows use for selected positions. It is an inner class,
     * so an instance needs a fragment instance, and collectResults is where instances are made.
     */
    public class FilterResult {
        private int type;
        private Object value;
        private Object extra;

        public FilterResult(int type, Object value, Object extra) {
            this.type = type;
            this.value = value;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        public Object getExtra() {
            return extra;
        }

        /**
         * setType and setExtra are package-private, while setValue is public.
         */
        void setType(int type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        void setExtra(Object extra) {
            this.extra = extra;
        }
    }

    /**
     * Describes one row. type picks the case in renderItems and collectResults, and the other
     * fields are read only by the cases that need them. Each constructor sets a subset, and the
     * rest keep their defaults: empty strings for startValue, endValue and hint, empty lists, and
     * null for selectedIndex and selectedDate.
     */
    public static class FilterItem {
        public int type;
        String label;
        String firstText;
        String secondText;
        /**
         * Positions to pre-check in a multiple options picker; out-of-range entries are skipped
         * during rendering.
         */
        Integer[] selectedIndices;
        String startValue = "";
        PickerView.PickerType pickerType;
        public int color;
        /**
         * 0 selects the first radio button; any other value selects the second.
         */
        int selectedRadio;
        List<String> options = new ArrayList<>();
        /**
         * Parallel to options: options are displayed, and values are returned when results are
         * collected.
         */
        List<String> values = new ArrayList<>();
        ArrayList<PickerItem> items = new ArrayList<>();
        ArrayList<PickerItem> selectableItems = new ArrayList<>();
        /**
         * null means no option starts selected in the single option picker.
         */
        Integer selectedIndex = null;
        Date selectedDate;
        String endValue = "";
        String hint = "";

        /**
         * Sets color and label, the fields the section case reads.
         */
        public FilterItem(int type, int color, String label) {

            this.type = type;
            this.color = color;
            this.label = label;
        }

        /**
         * Sets label, firstText and startValue, the fields read by the text field, single amount
         * and single date cases.
         */
        public FilterItem(int type, String label, String firstText, String startValue) {
            this.type = type;
            this.startValue = startValue;
            this.label = label;
            this.firstText = firstText;
        }

        /**
         * For a single option picker; selectedIndex marks the preselected option.
         */
        public FilterItem(int type, String label, List<String> options, List<String> values, Integer selectedIndex) {
            this.type = type;
            this.label = label;
            this.options = options;
            this.values = values;
            this.selectedIndex = selectedIndex;
        }

        /**
         * For multiple options; indices are kept only when both indices and options are non-null,
         * and otherwise selectedIndices stays null and nothing is pre-checked.
         */
        public FilterItem(int type, String label, List<String> options, List<String> values, Integer[] indices) {
            this.type = type;
            this.label = label;
            this.options = options;
            this.values = values;
            if (indices != null && options != null) {
                this.selectedIndices = indices;
            }
        }

        /**
         * Sets label and firstText only; startValue keeps its empty default.
         */
        public FilterItem(int type, String label, String firstText) {
            this.type = type;
            this.label = label;
            this.firstText = firstText;
        }

        /**
         * For two-sided rows: the amount range and date range cases read firstText and secondText
         * as labels and startValue and endValue as initial values.
         */
        public FilterItem(int type, String label, String firstText, String secondText, String startValue, String endValue) {
            this.type = type;
            this.startValue = startValue;
            this.endValue = endValue;
            this.label = label;
            this.firstText = firstText;
            this.secondText = secondText;
        }

        /**
         * For a radio group: firstText and secondText name the buttons, and selectedRadio picks
         * one.
         */
        public FilterItem(int type, String label, String firstText, String secondText, int selectedRadio) {
            this.type = type;
            this.label = label;
            this.firstText = firstText;
            this.secondText = secondText;
            this.selectedRadio = selectedRadio;
        }

        /**
         * Configurable picker with list items; collectResults gives a single option picker a value
         * only when selectableItems or items is non-empty.
         */
        public FilterItem(String label, String startValue, PickerView.PickerType pickerType, int type, String hint, ArrayList<PickerItem> items, ArrayList<PickerItem> selectableItems) {
            this.type = type;
            this.label = label;
            this.startValue = startValue;
            this.pickerType = pickerType;
            this.hint = hint;
            this.items = items;
            this.selectableItems = selectableItems;
        }

        /**
         * Configurable picker with a preset Date, which renderItems applies when pickerType is
         * date.
         */
        public FilterItem(String label, String startValue, PickerView.PickerType pickerType, int type, String hint, Date selectedDate) {
            this.type = type;
            this.label = label;
            this.startValue = startValue;
            this.pickerType = pickerType;
            this.hint = hint;
            this.selectedDate = selectedDate;
        }

    }
}
