/*
 * A form field built on LinearLayout: it inflates a row layout, shows a floating label above a
 * value label, and opens a selection dialog for single or multi option lists, or a date/time
 * dialog for date pickers. The selected flags on the PickerItem list, or selectedDate, are what
 * the value label shows. Construction reads XML attributes, inflates, binds the child views and
 * draws once. Most setters only store a value, so callers must call refresh() afterwards to
 * redraw. Both dialogs are shown with the view's own FragmentManager when none is supplied.
 */
package android.obledor.com.uicomponents.pickerView;

import android.content.Context;
import android.ebankit.com.uicomponents.pickerView.DateTimePickerFragment;
import android.ebankit.com.uicomponents.pickerView.SelectionPickerFragment;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import resources.AnimRes;
import app.resources.DrawableRes;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleableRes;

import pickerlist.ItemProvider;
import picker.PickerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Acts as its own selection listener: when no other listener is set, showSelectionDialog passes
 * this view, so a finished selection comes back to onItemsSelected and redraws the label.
 */
public class PickerView extends LinearLayout implements SelectionPickerFragment.OnItemsSelectedListener {

    /**
     * Bound in init by id from whichever layout was inflated; a custom layout may lack any of
     * them, which is why every use checks for null.
     */
    public LinearLayout mainLayout;
    public TextView floatingLabelOriginalTv;
    public TextView floatingLabelFloatingTv;
    public TextView labelTv;
    public ImageView arrowIv;
    public TextView errorLabelTv;

    /**
     * Item source used only when listItems is null; buildSelectionText casts its getItems() result
     * to an ArrayList of PickerItem.
     */
    public ItemProvider customAdapter;
    /**
     * Set while a selection dialog is live and cleared in onItemsSelected; getSelectedItems and
     * getSelectedPositions read from it first when it is set.
     */
    public SelectionPickerFragment selectionPickerFragment;
    public DateTimePickerFragment dateTimePickerFragment;

    public PickerLabelChangeListener labelChangeListener;

    /**
     * Comes only from the pickerLayout attribute, with picker_view as the default, and is read
     * once by init when inflating.
     */
    private int layoutRes;
    private AttributeSet attributeSet;
    private PickerType pickerType;
    private PickerDateType pickerDateType;
    private String floatingLabelText;
    private Drawable backgroundDrawable;
    private boolean showSearchBar;
    private boolean showSelectAllButton;
    private boolean isPickerTransparent;
    private String errorMessageText;
    private String dialogToolbarTitle;
    private String dialogTopLabelText;

    /**
     * The selected flag on each item is what the label shows; setSelectedPosition and
     * clearSelection change these flags directly.
     */
    private ArrayList<PickerItem> listItems;
    /**
     * Written by buildSelectionText (null when nothing is selected), by onItemsSelected and by
     * getSelectedItems.
     */
    private ArrayList<?> selectedItems;
    /**
     * Created lazily by updateDateLabel from pickerDateType and then reused, so a later
     * setPickerDateType does not change the pattern unless setDateFormatter replaces it.
     */
    private SimpleDateFormat dateFormatter;
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;

    private TextWatcher searchBarTextWatcher;
    private View.OnClickListener layoutClickListener;
    private SelectionPickerFragment.OnItemsSelectedListener pickerDialogListener;
    private DateTimePickerFragment.OnDateTimeSelectedListener dateTimeSelectListener;
    private FragmentManager fragmentManager;
    private Context context;

    /**
     * Used as the fragment tag for both the selection and the date dialog.
     */
    public static String TAG = PickerView.class.getSimpleName();

    /**
     * Inflation constructor; init runs here, so attributes, child views and the first draw are all
     * in place once construction returns.
     */
    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        init();
    }

    /**
     * Clears any error first, so a visible error disappears whenever the label changes. The
     * listener is notified for both an empty and a filled label, but only when labelTv exists.
     */
    private void refreshItemsLabel() {
        clearError();
        String selected = buildSelectionText(listItems);
        if (labelTv != null) {
            if (selected == null) {
                labelTv.setText("");
                hideFloatingLabel();
                if (labelChangeListener != null)
                    labelChangeListener.onLabelChanged();
            } else {
                labelTv.setText(selected);
                showFloatingLabel();
                if (labelChangeListener != null)
                    labelChangeListener.onLabelChanged();
            }
        }
    }

    /**
     * Order matters: background, floating label text, item label, error text, then the date label.
     * For a date picker with no items, refreshItemsLabel first blanks and hides the label, and
     * updateDateLabel then fills it again when a date is set.
     */
    private void refreshView() {
        setNormalBackground();
        if (floatingLabelOriginalTv != null && floatingLabelFloatingTv != null) {
            // A null or empty text hides the resting label; the floating copy keeps its old text
            // and visibility.
            if (floatingLabelText != null) {
                if (!floatingLabelText.isEmpty()) {
                    floatingLabelOriginalTv.setText(floatingLabelText);
                    floatingLabelFloatingTv.setText(floatingLabelText);
                    floatingLabelOriginalTv.setVisibility(View.VISIBLE);
                } else {
                    floatingLabelOriginalTv.setVisibility(View.GONE);
                }
            } else {
                floatingLabelOriginalTv.setVisibility(View.GONE);
            }
        }

        refreshItemsLabel();

        // Only the text is set; refreshItemsLabel has already hidden the error view, and showError
        // decides later whether it becomes visible.
        if (errorLabelTv != null && errorMessageText != null) {
            errorLabelTv.setText(errorMessageText);
        }

        if (pickerType == PickerType.date) {
            updateDateLabel();

            if (arrowIv != null) {
                arrowIv.setVisibility(View.GONE);
            }

            // Clamps to the lower bound only: a selected date two days before minDate is replaced
            // by minDate and the label is drawn again. maxDate is not applied here.
            if (selectedDate != null && minDate != null) {
                if (selectedDate.before(minDate)) {
                    selectedDate = minDate;
                    updateDateLabel();
                }
            }
        }
    }

    /**
     * Any type other than singleOption opens in multi option mode; openPicker only calls this for
     * the two list types.
     */
    private void showSelectionDialog() {
        SelectionPickerFragment.SelectionMode selectionMode = SelectionPickerFragment.SelectionMode.multiOption;
        if (pickerType == PickerType.singleOption)
            selectionMode = SelectionPickerFragment.SelectionMode.singleOption;

        if (pickerDialogListener == null)
            pickerDialogListener = this;

        selectionPickerFragment =
                SelectionPickerFragment.newInstance(listItems, dialogToolbarTitle, dialogTopLabelText,
                        customAdapter, showSearchBar, showSelectAllButton, selectionMode.getValue(), pickerDialogListener);

        selectionPickerFragment.setTextWatcher(searchBarTextWatcher);

        // Without an injected manager, the view's context must be a FragmentActivity, or this cast
        // throws.
        if (fragmentManager == null)
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

        selectionPickerFragment.show(fragmentManager, TAG);
    }

    // Stores the selected items and returns their names joined with ", ", or null when none is selected.
    private String buildSelectionText(ArrayList<PickerItem> listItems){

        // Trace: items A (selected), B, C (selected) give names [A, C]; remove(0) starts the
        // builder with "A", the loop appends ", C", and the result is "A, C" while selectedItems
        // becomes [A, C].
        ArrayList<String> selectedPositions = new ArrayList<>();
        ArrayList<PickerItem> selectedItemsTemp = null;

        if(listItems != null) {
            for (PickerItem i : listItems) {
                if (i.selected) {
                    if (selectedItemsTemp == null) {
                        selectedItemsTemp = new ArrayList<>();
                    }
                    selectedItemsTemp.add(i);
                    selectedPositions.add(i.name);
                }
            }
            // Assigned even when nothing matched, so selectedItems becomes null whenever no item
            // is selected.
            selectedItems = selectedItemsTemp;
            StringBuilder pickerLabelStringBuilder;

            if (!selectedPositions.isEmpty()) {
                pickerLabelStringBuilder = new StringBuilder(selectedPositions.remove(0));
                if (selectedPositions.size() > 0) {
                    for (String position : selectedPositions) {
                        pickerLabelStringBuilder.append(", ").append(position);
                    }
                }
                return pickerLabelStringBuilder.toString();

            }
        }
        else if(customAdapter != null){
            try{
                ArrayList<PickerItem> items = (ArrayList<PickerItem>) customAdapter.getItems();
                for (PickerItem i : items) {
                    if (i.selected) {
                        if (selectedItemsTemp == null) {
                            selectedItemsTemp = new ArrayList<>();
                        }
                        selectedItemsTemp.add(i);
                        selectedPositions.add(i.name);
                    }
                }
                selectedItems = selectedItemsTemp;
                StringBuilder pickerLabelStringBuilder;

                if (!selectedPositions.isEmpty()) {
                    pickerLabelStringBuilder = new StringBuilder(selectedPositions.remove(0));
                    if (selectedPositions.size() > 0) {
                        for (String position : selectedPositions) {
                            pickerLabelStringBuilder.append(", ").append(position);
                        }
                    }
                    return pickerLabelStringBuilder.toString();

                }
            }
            catch (Exception p){
                System.out.println(p.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Defaults when an attribute is missing: value 0 maps to singleOption and to the date type,
     * the booleans are false, the strings are null and the layout is picker_view. The TypedArray
     * must be recycled after reading.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableRes.PickerView);

        pickerType = PickerType.fromValue(a.getInt(StyleableRes.PickerView_pickerType, 0));
        pickerDateType = PickerDateType.fromValue(a.getInt(StyleableRes.PickerView_pickerDateType, 0));
        floatingLabelText = a.getString(StyleableRes.PickerView_pickerFloatingLabelText);
        backgroundDrawable = a.getDrawable(StyleableRes.PickerView_pickerBackgroundDrawable);

        showSearchBar = a.getBoolean(StyleableRes.PickerView_showSearchBar, false);
        showSelectAllButton = a.getBoolean(StyleableRes.PickerView_showSelectAllButton, false);
        isPickerTransparent = a.getBoolean(StyleableRes.PickerView_isPickerTransparent, false);

        errorMessageText = a.getString(StyleableRes.PickerView_pickerErrorMessageText);
        dialogToolbarTitle = a.getString(StyleableRes.PickerView_pickerDialogToolbarTitle);
        dialogTopLabelText = a.getString(StyleableRes.PickerView_pickerDialogTopLabelText);
        layoutRes = a.getResourceId(StyleableRes.PickerView_pickerLayout, LayoutRes.picker_view);

        a.recycle();
    }

    /**
     * Opens the selection or date dialog that matches pickerType on each tap.
     */
    private OnClickListener getPickerLayoutDefaultClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker();
            }
        };
    }

    /**
     * Swaps back to the resting label and hides the value. It only animates when the floating copy
     * is visible, so repeated calls do not replay the slide.
     */
    private void hideFloatingLabel() {

        if (labelTv != null) {
            labelTv.setVisibility(View.GONE);
        }

        if (floatingLabelOriginalTv != null && floatingLabelFloatingTv != null) {
            if (floatingLabelFloatingTv.getVisibility() == View.VISIBLE) {
                floatingLabelOriginalTv.setVisibility(View.VISIBLE);
                floatingLabelFloatingTv.setVisibility(View.GONE);

                Animation slide = AnimationUtils.loadAnimation(context, AnimRes.floatlabel_slide_to_bottom);
                floatingLabelOriginalTv.startAnimation(slide);
            }
        }
    }

    /**
     * Attributes are read before inflating because layoutRes comes from them.
     */
    private void init() {
        if (attributeSet != null)
            getAttributesFromXmlAndStoreLocally();

        View view = LayoutInflater.from(context).inflate(layoutRes, this, true);

        mainLayout = (LinearLayout) view.findViewById(IdResources.picker_main_layout);
        floatingLabelOriginalTv = (TextView) view.findViewById(IdResources.picker_floating_label_original_tv);
        floatingLabelFloatingTv = (TextView) view.findViewById(IdResources.picker_floating_label_floating_tv);
        labelTv = (TextView) view.findViewById(IdResources.picker_label_tv);
        arrowIv = (ImageView) view.findViewById(IdResources.picker_arrow_iv);
        errorLabelTv = (TextView) view.findViewById(IdResources.picker_error_label_tv);

        // During construction no custom click listener can have been set yet, so the default one
        // is attached; setPickerLayoutClickListener later swaps it through updateClickListener.
        refreshView();

        if (mainLayout != null) {
            if (layoutClickListener != null) {
                mainLayout.setOnClickListener(layoutClickListener);
            } else {
                mainLayout.setOnClickListener(getPickerLayoutDefaultClickListener());
            }
        }
    }

    /**
     * The error shape depends only on the transparency flag and ignores any custom
     * backgroundDrawable. The message is shown only when its text is not empty.
     */
    public void showError() {
        if (mainLayout != null) {
            if (isPickerTransparent) {
                mainLayout.setBackgroundResource(DrawableRes.shape_edittext_registration_error);
            } else {
                mainLayout.setBackgroundResource(DrawableRes.shape_edittext_normal_error);
            }
        }

        if (errorLabelTv != null) {
            if (errorLabelTv.getText() != null && errorLabelTv.getText().length() > 0)
                errorLabelTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Precedence: a custom drawable, then the transparent shape, then the normal shape.
     */
    private void setNormalBackground() {
        if (mainLayout != null) {
            if (backgroundDrawable != null) {
                mainLayout.setBackground(backgroundDrawable);
            } else if (isPickerTransparent) {
                mainLayout.setBackgroundResource(DrawableRes.shape_edittext_registration);
            } else {
                mainLayout.setBackgroundResource(DrawableRes.shape_edittext_normal);
            }
        }
    }

    /**
     * When selectedDate is null, only the error is cleared: the label keeps its text and the
     * listener is not told.
     */
    private void updateDateLabel() {
        clearError();
        if (selectedDate != null) {
            String dateText = "";

            if (dateFormatter != null) {
                dateText = dateFormatter.format(selectedDate);
            } else {
                switch (pickerDateType) {
                    case date:
                        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                        dateText = dateFormatter.format(selectedDate);
                        break;

                    case time:
                        // K counts hours 0 to 11, so 14:05 is shown as 02:05 PM and 12:30 as 00:30
                        // PM in an English locale.
                        dateFormatter = new SimpleDateFormat("KK:mm a");
                        dateText = dateFormatter.format(selectedDate);
                        break;

                    case dateAndTime:
                        dateFormatter = new SimpleDateFormat("dd-MM-yyyy - KK:mm a");
                        dateText = dateFormatter.format(selectedDate);
                        break;
                }
            }

            if (labelTv != null) {
                labelTv.setText(dateText);
                showFloatingLabel();
            }

            if (labelChangeListener != null)
                labelChangeListener.onLabelChanged();
        }
    }

    /**
     * Counterpart of hideFloatingLabel: shows the value and lifts the label to its floating copy,
     * animating only when the resting label was visible.
     */
    private void showFloatingLabel() {
        if (labelTv != null) {
            labelTv.setVisibility(View.VISIBLE);
        }

        if (floatingLabelOriginalTv != null && floatingLabelFloatingTv != null) {
            if (floatingLabelOriginalTv.getVisibility() == View.VISIBLE) {
                floatingLabelOriginalTv.setVisibility(View.GONE);
                floatingLabelFloatingTv.setVisibility(View.VISIBLE);

                Animation slide = AnimationUtils.loadAnimation(context, AnimRes.floatlabel_slide_from_bottom);
                floatingLabelFloatingTv.startAnimation(slide);
            }
        }
    }

    /**
     * Reapplies the custom listener if one is set, otherwise a fresh default listener.
     */
    public void updateClickListener() {
        if (mainLayout != null) {
            if (layoutClickListener != null) {
                mainLayout.setOnClickListener(layoutClickListener);
            } else {
                mainLayout.setOnClickListener(getPickerLayoutDefaultClickListener());
            }
        }
    }

    @Override
    public void onItemsSelected(ArrayList<?> selectedItems) {
        this.selectedItems = selectedItems;
        this.selectionPickerFragment = null;
        refreshItemsLabel();
        if (selectedItems.size() > 0) {
            if (pickerType == PickerType.singleOption && listItems != null) {
                setSelectedPosition(listItems.indexOf(selectedItems.get(0)));
            }
        }
    }

    /**
     * The numbers match the pickerType XML attribute; any unknown number maps to singleOption.
     */
    public enum PickerType {
        singleOption(0),
        multiOption(1),
        date(2);

        private int value;

        private PickerType(int value) {
            this.value = value;
        }

        public static PickerType fromValue(int value) {
            for (PickerType type : PickerType.values()) {
                if (type.value == value)
                    return type;
            }

            return PickerType.singleOption;
        }
    }

    /**
     * Its numbers match the pickerDateType attribute and are passed to the date dialog by
     * getValue; any unknown number maps to date.
     */
    public enum PickerDateType {
        date(0),
        dateAndTime(1),
        time(2);

        private int value;

        private PickerDateType(int value) {
            this.value = value;
        }

        public static PickerDateType fromValue(int value) {
            for (PickerDateType type : PickerDateType.values()) {
                if (type.value == value)
                    return type;
            }

            return PickerDateType.date;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Restores the normal background and hides the message, but keeps its text for the next
     * showError.
     */
    public void clearError() {
        setNormalBackground();
        if (errorLabelTv != null) {
            errorLabelTv.setVisibility(View.GONE);
        }
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    public TextView getPickerLabel() {
        return labelTv;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * A live dialog's selection wins. Otherwise the list is rebuilt from the flags, and when no
     * flag is set the earlier selectedItems value is returned unchanged, which may be null.
     */
    public ArrayList<?> getSelectedItems() {
        if (selectionPickerFragment != null) {
            selectedItems = selectionPickerFragment.getSelectedItems();
        } else {
            ArrayList<PickerItem> selectedItemsTemp = null;
            if (listItems != null) {
                for (int i = 0; i < listItems.size(); i++) {
                    if (listItems.get(i).selected) {
                        if (selectedItemsTemp == null) {
                            selectedItemsTemp = new ArrayList<>();
                        }
                        selectedItemsTemp.add(listItems.get(i));
                    }
                }
                if (selectedItemsTemp != null) {
                    selectedItems = selectedItemsTemp;
                }
            }
        }
        return selectedItems;
    }

    /**
     * With a live dialog, positions come from the dialog's items, matched by name, so two items
     * sharing a name are both reported if either is selected. Otherwise, for A, B, C with B and C
     * flagged, the result is [1, 2].
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> selectedItemsTemp = new ArrayList<>();
        if (selectionPickerFragment != null && selectedItems != null) {
            ArrayList<PickerItem> listItems = selectionPickerFragment.getItems();
            if (listItems != null && !selectionPickerFragment.getItems().isEmpty()) {
                for (int i = 0; i < listItems.size(); i++) {
                    for (Object selected : selectedItems) {
                        if (((PickerItem) selected).name.equals(listItems.get(i).name)) {
                            selectedItemsTemp.add(i);
                            break;
                        }
                    }
                }
            }
        } else {
            if (listItems != null) {
                for (int i = 0; i < listItems.size(); i++) {
                    if (listItems.get(i).selected) {
                        selectedItemsTemp.add(i);
                    }
                }
            }
        }
        return selectedItemsTemp;
    }

    /**
     * Public redraw, needed after the setters that only store a value.
     */
    public void refresh() {
        refreshView();
    }

    /**
     * Clears every item flag and the date, then redraws, which blanks the label and drops the
     * floating label back down.
     */
    public void clearSelection() {
        if (listItems != null)
            for (PickerItem item : listItems)
                item.selected = false;

        selectedDate = null;
        refreshView();
    }

    /**
     * Needs listItems to be set. Single option leaves exactly the given position selected; multi
     * option only adds it, so flags [T, F, F] with position 2 become [T, F, T]. A position out of
     * range clears every flag in single mode and changes nothing in multi mode.
     */
    public void setSelectedPosition(Integer position) {
        for (Integer i = 0; i < listItems.size(); i++) {
            if (pickerType == PickerType.singleOption) listItems.get(i).selected = i.equals(position);
            else if (i.equals(position)) listItems.get(i).selected = true;
        }
        refreshView();
    }

    public void refreshErrorState() {
        showError();
    }

    /**
     * The message is stored so that a later refreshView writes the same text again.
     */
    public void showErrorMessage(String message) {
        errorMessageText = message;
        if (errorLabelTv != null)
            errorLabelTv.setText(errorMessageText);
        showError();
    }

    /**
     * Used only while listItems is null; nothing is redrawn.
     */
    public void setCustomAdapter(ItemProvider customAdapter) {
        this.customAdapter = customAdapter;
    }

    /**
     * Replaces the patterns chosen from pickerDateType; it takes effect at the next date label
     * update.
     */
    public void setDateFormatter(SimpleDateFormat dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    public void setDateTimePickerInterface(DateTimePickerFragment.OnDateTimeSelectedListener listener) {
        dateTimeSelectListener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIsPickerTransparent(boolean isPickerTransparent) {
        this.isPickerTransparent = isPickerTransparent;
    }

    /**
     * Also pushes the list into a live dialog, but does not redraw the label; refreshItems does
     * both.
     */
    public void setListItems(ArrayList<PickerItem> listItems) {
        this.listItems = listItems;
        if (selectionPickerFragment != null)
            selectionPickerFragment.setItems(listItems);
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    /**
     * Applied at once, unlike the other setters; passing null removes the background now, and
     * later redraws fall back to the shape resources.
     */
    public void setPickerBackgroundDrawable(Drawable pickerBackgroundDrawable) {
        this.backgroundDrawable = pickerBackgroundDrawable;
        if (mainLayout != null) {
            mainLayout.setBackground(pickerBackgroundDrawable);
        }
    }

    public void setPickerDateType(PickerDateType pickerDateType) {
        this.pickerDateType = pickerDateType;
    }

    /**
     * With a custom listener, this view's onItemsSelected is no longer handed to the dialog, so
     * the caller must call refresh to update the label.
     */
    public void setPickerDialogInterface(SelectionPickerFragment.OnItemsSelectedListener listener) {
        this.pickerDialogListener = listener;
    }

    /**
     * Changes only a live dialog's items; listItems and the label stay as they are.
     */
    public void setDialogItems(ArrayList<PickerItem> listToDialog){
        if (selectionPickerFragment != null)
            selectionPickerFragment.setItems(listToDialog);
    }

    // Replaces the items (also in an open dialog) and redraws the label from their selected flags.
    public void refreshItems(ArrayList<PickerItem> refreshedItems) {
        setListItems(refreshedItems);
        refreshView();
    }

    // Selects the first item; a picker whose items have not arrived yet is left unchanged.
    public void selectDefaultItem() {
        if (listItems != null && !listItems.isEmpty())
            setSelectedPosition(0);
    }

    /**
     * Read only when the next selection dialog is created.
     */
    public void setPickerDialogToolbarTitle(String toolbarTitle) {
        this.dialogToolbarTitle = toolbarTitle;
    }

    public void setPickerDialogTopLabelText(String label) {
        this.dialogTopLabelText = label;
    }

    /**
     * Stored only; refresh or showErrorMessage puts it on screen.
     */
    public void setPickerErrorMessageText(String errorMessageText) {
        this.errorMessageText = errorMessageText;
    }

    /**
     * Stored only; takes effect at the next refresh.
     */
    public void setPickerFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
    }

    public void setPickerLabelChangeListener(PickerLabelChangeListener listener) {
        labelChangeListener = listener;
    }

    /**
     * A custom listener replaces the default one, so a tap opens nothing unless that listener
     * calls openPicker.
     */
    public void setPickerLayoutClickListener(OnClickListener listener) {
        this.layoutClickListener = listener;
        updateClickListener();
    }

    /**
     * The arrow is hidden and the date label drawn only in refreshView, so call refresh after
     * switching to the date type.
     */
    public void setPickerType(PickerType pickerType) {
        this.pickerType = pickerType;
    }

    public void setSearchBarTextWatcher(TextWatcher watcher) {
        this.searchBarTextWatcher = watcher;
    }

    /**
     * Neither clamped nor drawn until the next refresh or dialog open.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public void setShowSelectAllButton(boolean showSelectAllButton) {
        this.showSelectAllButton = showSelectAllButton;
    }

    /**
     * The list types open only with a non-empty listItems, or with an adapter when listItems is
     * null; an empty list does nothing.
     */
    public void openPicker() {
        if (pickerType == PickerType.singleOption || pickerType == PickerType.multiOption) {
            if (listItems != null) {
                if (!listItems.isEmpty()) {
                    showSelectionDialog();
                }
            } else {
                if (customAdapter != null) {
                    showSelectionDialog();
                }
            }
        } else if (pickerType == PickerType.date) {
            // Draws the current date first, so the field shows the value the dialog opens with.
            updateDateLabel();

            // Without a date listener from the caller, the picked date is shown in this view.
            if (dateTimeSelectListener == null) {
                dateTimeSelectListener = new DateTimePickerFragment.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        selectedDate = date;
                        updateDateLabel();
                    }
                };
            }

            // Passes the date type value and both bounds, so the dialog limits the choice range as
            // well as refreshView.
            dateTimePickerFragment =
                    DateTimePickerFragment.newInstance(pickerDateType.getValue(), selectedDate, minDate, maxDate, dateTimeSelectListener);

            if (fragmentManager == null)
                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

            dateTimePickerFragment.show(fragmentManager, TAG);
        }
    }


    /**
     * Fired after the value label text changes, from both the item path and the date path.
     */
    public interface PickerLabelChangeListener {
        void onLabelChanged();
    }
}
