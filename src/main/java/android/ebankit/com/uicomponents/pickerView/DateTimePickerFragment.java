/*
 * Shows a dialog where the user picks a date, a time, or both, and passes the result to a listener
 * when OK is tapped. newInstance packs the picker type, three optional dates (stored as 0 when
 * null) and the listener into the arguments. onCreate unpacks them through readArguments, and
 * onCreateView finds the views and calls one of three init methods chosen by the type. Each init
 * method wires OK to updateSelectedDateFromPickers, then the listener, then dismiss. The shared
 * calendar field collects partial picker edits and feeds the tab labels while selectedDate is
 * still null.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import app.resources.BoolResources;
import resources.ColorRes;
import app.resources.IdResources;
import app.resources.LayoutRes;

import android.obledor.com.uicomponents.pickerView.PickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and readArguments; both sides must use the same strings.
     */
    private static String interfaceTag = "DATE_TIME_PICKER_INTERFACE_TAG";
    private static String pickerTypeTag = "PICKER_DATE_TYPE_TAG";
    private static String selectedDateTag = "SELECTED_DATE_TAG";
    private static String minDateTag = "MIN_DATE_TAG";
    private static String maxDateTag = "MAX_DATE_TAG";

    private PickerView.PickerDateType pickerType;
    /**
     * Null until an argument or a picker change supplies it; the tab labels fall back to calendar
     * while it is null.
     */
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;
    private OnDateTimeSelectedListener listener;

    public DatePicker datePicker;
    public TimePicker timePicker;
    public Button okButton;
    public Button cancelButton;

    private LinearLayout dateTabsLayout;

    private RelativeLayout dateTab;
    private TextView dateTabText;
    private View dateTabLine;

    private RelativeLayout timeTab;
    private TextView timeTabText;
    private View timeTabLine;

    /**
     * Starts at the current moment, receives field-by-field edits from the change listeners, and
     * is replaced by a fresh instance in updateSelectedDateFromPickers.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Serializable because newInstance stores the listener inside the argument Bundle through
     * putSerializable.
     */
    public interface OnDateTimeSelectedListener extends Serializable {
        void onDateSelected(Date date);
    }

    /**
     * A stored value of 0 means the date was absent, so a Date whose getTime() is exactly 0 reads
     * back as no date. A missing type int also reads as 0 before fromValue maps it.
     */
    private void readArguments(Bundle b) {
        pickerType = PickerView.PickerDateType.fromValue(b.getInt(pickerTypeTag));

        if(b.getLong(selectedDateTag) != 0){
            selectedDate = new Date(b.getLong(selectedDateTag));
        }
        if(b.getLong(minDateTag) != 0){
            minDate = new Date(b.getLong(minDateTag));
        }
        if(b.getLong(maxDateTag) != 0){
            maxDate = new Date(b.getLong(maxDateTag));
        }
        // When no listener was stored, getSerializable yields null; the OK handlers check for null
        // before calling it.
        listener = (OnDateTimeSelectedListener) b.getSerializable(interfaceTag);
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param selectedDate the selected date
     * @return A new instance of fragment DateTimePickerFragment.
     */
    public static DateTimePickerFragment newInstance(int pickerType, Date selectedDate, Date minDate, Date maxDate, OnDateTimeSelectedListener l) {
        // Null dates are written as 0, matching the != 0 tests in readArguments.
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle args = new Bundle();
        args.putInt(pickerTypeTag, pickerType);
        if (selectedDate != null) {
            args.putLong(selectedDateTag, selectedDate.getTime());
        }else{
            args.putLong(selectedDateTag, 0);
        }
        if (minDate != null) {
            args.putLong(minDateTag, minDate.getTime());
        }else{
            args.putLong(minDateTag, 0);
        }
        if (maxDate != null) {
            args.putLong(maxDateTag, maxDate.getTime());
        }else{
            args.putLong(maxDateTag, 0);
        }
        args.putSerializable(interfaceTag, l);
        fragment.setArguments(args);
        return fragment;
    }


    public DateTimePickerFragment() {
        // Required empty public constructor
    }

    /**
     * Tabbed mode: the date picker is shown first, and the date tab line uses main_color to mark
     * it active.
     */
    private void initDateAndTimeMode() {
        dateTabsLayout.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);

        dateTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_color, null));
        timeTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_background, null));

        // The labels are set before the pickers are touched, so they show selectedDate or, when it
        // is null, the current moment held by calendar.
        updateDateText();
        updateTimeText();

        // Order matters: updateDatePicker and updateTimePicker first copy the pickers' shown
        // values into calendar, then move the pickers to selectedDate.
        updateDatePicker();
        updateTimePicker();

        dateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android O no date-changed listener is registered, so switching tabs pulls
                // both pickers into selectedDate before the labels refresh.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    updateSelectedDateFromPickers();
                }
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
                dateTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_color, null));
                timeTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_background, null));
                updateDateText();
                updateTimeText();
            }
        });

        timeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    updateSelectedDateFromPickers();
                }
                datePicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
                timeTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_color, null));
                dateTabLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorRes.main_background, null));
                updateDateText();
                updateTimeText();
            }
        });

        // Registered only on O and later, which is why the tab handlers pull from the pickers on
        // older versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Only the date fields change, so the time already in calendar is kept; a
                    // calendar at 14:30 combined with a picked day yields that day at 14:30.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DATE, dayOfMonth);
                    selectedDate = calendar.getTime();
                    updateDateText();
                }
            });
        }

        // Registered on every API level, so time edits always reach selectedDate and the time
        // label immediately.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                selectedDate = calendar.getTime();
                updateTimeText();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds selectedDate from the pickers regardless of what the change listeners
                // already stored.
                updateSelectedDateFromPickers();
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
                dismiss();
            }
        });
    }

    /**
     * Seeds calendar with the picker's shown date, applies the optional range bounds, and only
     * then moves the picker to selectedDate.
     */
    private void updateDatePicker(){
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DATE, datePicker.getDayOfMonth());
        if(minDate != null){
            datePicker.setMinDate(minDate.getTime());
        }
        if(maxDate != null){
            datePicker.setMaxDate(maxDate.getTime());
        }
        if(selectedDate != null){
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDate);
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
    }

    private void updateDateText(){
        // No locale is passed, so the month name follows the default locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");
        dateTabText.setText(dateFormatter.format(selectedDate != null ? selectedDate : calendar.getTime()));
    }

    /**
     * Tabs are hidden and no change listeners are set; OK reads the pickers directly.
     */
    private void initDateOnlyMode() {
        dateTabsLayout.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);

        updateDatePicker();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectedDateFromPickers();
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
                dismiss();
            }
        });
    }

    /**
     * getHour, getMinute, setHour and setMinute exist from API 23 (M); older versions use the
     * getCurrent and setCurrent variants.
     */
    private void updateTimePicker(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        if(selectedDate != null){
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDate);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(c.get(Calendar.MINUTE));
            } else {
                timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
            }
        }
    }
    private void updateTimeText(){
        // KK gives hours 00 to 11 with an AM/PM marker, so 13:05 prints as 01:05 PM and 12:30
        // prints as 00:30 PM.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("KK:mm a");
        timeTabText.setText(dateFormatter.format(selectedDate != null ? selectedDate : calendar.getTime()));
    }

    /**
     * Time-only mode shows just the time picker; no time-changed listener is set here.
     */
    private void initTimeOnlyMode() {
        dateTabsLayout.setVisibility(View.GONE);
        datePicker.setVisibility(View.GONE);
        timePicker.setVisibility(View.VISIBLE);

        updateTimePicker();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectedDateFromPickers();
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
                dismiss();
            }
        });
    }

    private void updateSelectedDateFromPickers() {
        // A fresh instance starts at now, so fields a mode leaves alone keep current values. For
        // date, the time of day is now. For time, the day is today. For dateAndTime, seconds and
        // milliseconds come from now. In the default case selectedDate becomes now.
        calendar = Calendar.getInstance();
        switch (pickerType) {
            case date:
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                break;
            case time:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    calendar.set(Calendar.MINUTE, timePicker.getMinute());
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                break;
            case dateAndTime:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
                } else {
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
                break;
            default:
                break;
        }
        selectedDate = calendar.getTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pickerType is set only here, and onCreateView switches on it.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                ev.getAction();
                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature must run before the dialog gets its content, so the title bar is removed
        // as the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        View v = inflater.inflate(LayoutRes.picker_date_time_dialog_view, container, false);

        dateTabsLayout = (LinearLayout) v.findViewById(IdResources.picker_date_tabs_ll);
        datePicker = (DatePicker) v.findViewById(IdResources.date_picker_view);
        timePicker = (TimePicker) v.findViewById(IdResources.time_picker_view);

        dateTab = (RelativeLayout) v.findViewById(IdResources.date_tab_rl);
        dateTabText = (TextView) v.findViewById(IdResources.date_tab_tv);
        dateTabLine = v.findViewById(IdResources.date_tab_bottom_line);

        timeTab = (RelativeLayout) v.findViewById(IdResources.time_tab_rl);
        timeTabText = (TextView) v.findViewById(IdResources.time_tab_tv);
        timeTabLine = v.findViewById(IdResources.time_tab_bottom_line);

        cancelButton = (Button) v.findViewById(IdResources.picker_date_button_cancel);
        okButton = (Button) v.findViewById(IdResources.picker_date_button_ok);

        switch (pickerType) {
            case date:
                initDateOnlyMode();
                break;
            case time:
                initTimeOnlyMode();
                break;
            case dateAndTime:
                initDateAndTimeMode();
                break;
            default:
                break;
        }

        // Cancel dismisses without calling the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog Size
        Dialog dialog = getDialog();
        // The window is configured in onStart, once the dialog exists. Both branches give a
        // wrap-content, centered window with a transparent background and a 50% dim.
        if (dialog != null) {
            dialog.setCancelable(true);
            // Setup the window properties
            Window window = dialog.getWindow();
            if (!getResources().getBoolean(BoolResources.isTablet)) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
                window.setGravity(Gravity.CENTER);
                //transparency
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0.5f);
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //setting background
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }
}
