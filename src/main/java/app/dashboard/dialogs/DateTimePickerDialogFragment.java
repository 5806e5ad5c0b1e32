/*
 * Shows a dialog with the platform DatePicker in spinner form and reports the chosen instant to an
 * OnDateTimeSelectedListener. newInstance packs the picker type, the optional selected, minimum
 * and maximum dates (as epoch milliseconds, 0 for none) and the listener into the fragment
 * arguments, and onCreate reads them back through restoreState. onCreateView inflates the layout,
 * sets up date mode with its limits and reorders the year, month and day columns. Pressing OK
 * builds selectedDate from the pickers according to pickerType, passes it to the listener and
 * dismisses; Cancel dismisses without calling the listener.
 */
package app.dashboard.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.ebankit.com.uicomponents.pickerView.DateTimePickerFragment.OnDateTimeSelectedListener;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and restoreState; both must use the same strings.
     */
    private static String interfaceTagKey = "DATE_TIME_PICKER_INTERFACE_TAG";
    private static String pickerDateTypeKey = "PICKER_DATE_TYPE_TAG";
    private static String selectedDateKey = "SELECTED_DATE_TAG";
    private static String minDateKey = "MIN_DATE_TAG";
    private static String maxDateKey = "MAX_DATE_TAG";

    /**
     * Decides which picker values updateSelectedDate reads.
     */
    private PickerView.PickerDateType pickerType;
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;
    private OnDateTimeSelectedListener listener;

    public DatePicker datePicker;
    public TimePicker timePicker;
    public Button okButton;
    public Button cancelButton;

    private LinearLayout tabsLayout;

    private RelativeLayout dateTabLayout;
    private TextView dateTabText;
    private View dateTabLine;

    private RelativeLayout timeTabLayout;
    private TextView timeTabText;
    private View timeTabLine;

    /**
     * Shared by applyDateLimits and updateSelectedDate; updateSelectedDate replaces it with a
     * fresh instance before reading the pickers.
     */
    private Calendar calendar = Calendar.getInstance();

    private void restoreState(Bundle savedInstanceState) {
        this.pickerType = PickerView.PickerDateType.fromValue(savedInstanceState.getInt(pickerDateTypeKey));
        // A stored 0 stands for no date, matching what newInstance writes for null, so the field
        // stays null; a date at exactly the epoch instant is also read back as absent.
        if (savedInstanceState.getLong(selectedDateKey) != 0) {
            this.selectedDate = new Date(savedInstanceState.getLong(selectedDateKey));
        }
        if (savedInstanceState.getLong(minDateKey) != 0) {
            this.minDate = new Date(savedInstanceState.getLong(minDateKey));
        }
        if (savedInstanceState.getLong(maxDateKey) != 0) {
            this.maxDate = new Date(savedInstanceState.getLong(maxDateKey));
        }
        // The listener travels inside the Bundle as a Serializable and is cast back here.
        this.listener = (OnDateTimeSelectedListener) savedInstanceState.getSerializable(interfaceTagKey);
    }

    public static DateTimePickerDialogFragment newInstance(int pickerTypeValue, Date selectedDate, Date minDate, Date maxDate, OnDateTimeSelectedListener listener) {
        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();

        Bundle args = new Bundle();

        args.putInt(pickerDateTypeKey, pickerTypeValue);
        // Null dates are written as 0 rather than left out, which is the value restoreState checks
        // for.
        if (selectedDate != null) {
            args.putLong(selectedDateKey, selectedDate.getTime());
        } else {
            args.putLong(selectedDateKey, 0);
        }
        if (minDate != null) {
            args.putLong(minDateKey, minDate.getTime());
        } else {
            args.putLong(minDateKey, 0);
        }
        if (maxDate != null) {
            args.putLong(maxDateKey, maxDate.getTime());
        } else {
            args.putLong(maxDateKey, 0);
        }
        args.putSerializable(interfaceTagKey, listener);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bounds are set before the preselected date is applied, so the preselection comes after
     * the range is fixed; with no selectedDate the picker keeps its current date.
     */
    private void applyDateLimits() {
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }

        if (selectedDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);
            datePicker.updateDate(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void setupDatePickerView() {
        // Only the date spinner is shown: the date/time tabs and the time picker are hidden.
        tabsLayout.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);

        applyDateLimits();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedDate is rebuilt from the pickers first, so the listener gets the values
                // on screen, not the initial argument.
                updateSelectedDate();
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }

                dismiss();
            }
        });
    }

    /**
     * The first two columns (index 0 and 1) get a Next action so the keyboard moves on, and the
     * third gets Done. The text field is reached through the platform's internal
     * numberpicker_input id.
     */
    private void setImeOptionsForPicker(NumberPicker picker, int index) {
        int imeOptions = index < 2 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        TextView editText = (TextView) picker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        editText.setImeOptions(imeOptions);
    }

    private void updateSelectedDate() {
        // A new Calendar starts at the current instant, so any field not set below keeps its
        // current value. In date mode, choosing day 5 of month index 2 (zero-based, so March)
        // yields that day at the present hour, minute and second; in time mode the date part stays
        // today.
        calendar = Calendar.getInstance();
        switch (pickerType) {
            case date:
                calendar.set(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());
                break;
            case time:
                // TimePicker.getHour and getMinute exist from API 23; older releases use
                // getCurrentHour and getCurrentMinute, which return Integer.
                if (Build.VERSION.SDK_INT >= 23) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    calendar.set(Calendar.MINUTE, timePicker.getMinute());
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                break;
            case dateAndTime:
                if (Build.VERSION.SDK_INT >= 23) {
                    calendar.set(datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth(),
                            timePicker.getHour(),
                            timePicker.getMinute());
                } else {
                    calendar.set(datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                }
                break;
        }

        selectedDate = calendar.getTime();
    }

    public void arrangePickers(char[] ymdOrder) {
        // These are platform-internal ids for the DatePicker's spinner columns and their
        // container, not app resources.
        int idYear = Resources.getSystem().getIdentifier("year", "id", "android");
        int idMonth = Resources.getSystem().getIdentifier("month", "id", "android");
        int idDay = Resources.getSystem().getIdentifier("day", "id", "android");
        int idPickers = Resources.getSystem().getIdentifier("pickers", "id", "android");

        NumberPicker yearPicker = (NumberPicker) datePicker.getRootView().findViewById(idYear);
        NumberPicker monthPicker = (NumberPicker) datePicker.getRootView().findViewById(idMonth);
        NumberPicker dayPicker = (NumberPicker) datePicker.getRootView().findViewById(idDay);
        LinearLayout parent = (LinearLayout) datePicker.getRootView().findViewById(idPickers);

        // All columns are detached and then re-added in ymdOrder. Only the first three chars are
        // read, so the array needs at least three.
        parent.removeAllViews();

        // A repeated letter re-adds a view that already has a parent, which ViewGroup.addView
        // rejects with IllegalStateException.
        for (int i = 0; i < 3; i++) {
            switch (ymdOrder[i]) {
                case 'y':
                    parent.addView(yearPicker);
                    setImeOptionsForPicker(yearPicker, i);
                    break;
                case 'm':
                    parent.addView(monthPicker);
                    setImeOptionsForPicker(monthPicker, i);
                    break;
                case 'd':
                    parent.addView(dayPicker);
                    setImeOptionsForPicker(dayPicker, i);
                    break;
                // Any other char throws after the container has already been emptied, leaving only
                // the columns added before it.
                default:
                    throw new IllegalArgumentException("Invalid char[] ymdOrder");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read the picker configuration from the arguments
        if (getArguments() != null)
            restoreState(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =
                new Dialog(getActivity(), getTheme()) {
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent ev) {

                        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                        }
                        return super.dispatchTouchEvent(ev);
                    }
                };
        // requestFeature has to run before the dialog's content is set, and DialogFragment sets it
        // after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.picker_date_time_dialog_view, container, false);

        tabsLayout = (LinearLayout) view.findViewById(R.id.picker_date_tabs_ll);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker_view);
        timePicker = (TimePicker) view.findViewById(R.id.time_picker_view);

        dateTabLayout = (RelativeLayout) view.findViewById(R.id.date_tab_rl);
        dateTabText = (TextView) view.findViewById(R.id.date_tab_tv);
        dateTabLine = view.findViewById(R.id.date_tab_bottom_line);

        timeTabLayout = (RelativeLayout) view.findViewById(R.id.time_tab_rl);
        timeTabText = (TextView) view.findViewById(R.id.time_tab_tv);
        timeTabLine = view.findViewById(R.id.time_tab_bottom_line);

        cancelButton = (Button) view.findViewById(R.id.picker_date_button_cancel);
        okButton = (Button) view.findViewById(R.id.picker_date_button_ok);

        // The calendar view is turned off and the spinners on, which arrangePickers relies on to
        // find the year, month and day NumberPickers.
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);

        // setupDatePickerView runs before arrangePickers, so the limits and the preselected date
        // are applied before the columns are reordered. The default order is year, month, day,
        // with Done on the day column.
        setupDatePickerView();
        arrangePickers(new char[]{'y', 'm', 'd'});

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without updating selectedDate or calling the listener.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Both branches size the window to its content, center it and dim the background to
            // half.
            if (!getResources().getBoolean(R.bool.isTablet)) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }

}
