package com.obledor.android.dfcumobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.ebankit.com.uicomponents.pickerView.DateTimePickerFragment;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.ebankit.com.uicomponents.pickerView.SelectionPickerFragment;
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

import app.dashboard.dialogs.DateTimePickerDialogFragment;
import styles.PickerViewStyleable;

import pickerlist.ItemProvider;
import picker.PickerItem;

import com.dfcu.android.dfcumobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Compound view that shows either an option list or a date picker in a dialog and mirrors the
 * choice in pickerLabel. Most setters only store a value, so call refresh() afterwards to redraw.
 */
public class CustomDatePickerDialog extends LinearLayout implements SelectionPickerFragment.OnItemsSelectedListener {
	public static String TAG = CustomDatePickerDialog.class.getSimpleName();
	private Context context;
	private AttributeSet attributeSet;
	public LinearLayout pickerMainLayout;
	public TextView originalFloatingLabel;
	public TextView floatingLabel;
	public TextView pickerLabel;
	public ImageView arrowIcon;
	public TextView errorLabel;

	public SelectionPickerFragment pickerDialog;
	public DateTimePickerDialogFragment dateDialog;
	public ItemProvider<PickerItem> customAdapter;
	private ArrayList<PickerItem> listItems;
	private ArrayList<?> selectedItems;
	private Date selectedDate;
	private Date minDate;
	private Date maxDate;
	private String floatingLabelText;
	private int layoutResId;
	private Drawable pickerBackgroundDrawable;
	private PickerView.PickerType pickerType;
	private PickerView.PickerDateType pickerDateType;
	private SelectionPickerFragment.OnItemsSelectedListener pickerDialogInterface;
	private DateTimePickerFragment.OnDateTimeSelectedListener dateTimePickerInterface;
	private SimpleDateFormat dateFormatter;
	private TextWatcher searchBarTextWatcher;
	private FragmentManager fragmentManager;
	private boolean showSearchBar, showSelectAllButton, isPickerTransparent;
	private String pickerErrorMessageText, pickerDialogToolbarTitle, pickerDialogTopLabelText;
	private OnClickListener pickerLayoutClickListener;
	public PickerView.PickerLabelChangeListener pickerLabelChangeListener;

	public CustomDatePickerDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attributeSet = attrs;
		// initView runs inside the constructor, so values passed through setters later reach the
		// view only through refresh().
		initView();
	}

	/**
	 * Updates the label according to the selected items and clears any error state.
	 */
	private void updatePickerLabel() {
		// Every label update goes through clearErrorState, which restores the normal background
		// and hides errorLabel, so a shown error disappears on each selection change.
		clearErrorState();
		String builder = buildSelectedText(listItems);
		if(pickerLabel != null) {
			// null means no item is selected; the listener is notified in both branches.
			if(builder == null) {
				pickerLabel.setText("");
				hideFloatingLabel();
				if(pickerLabelChangeListener != null) {
					pickerLabelChangeListener.onLabelChanged();
				}
			}else {
				pickerLabel.setText(builder);
				showFloatingLabel();
				if(pickerLabelChangeListener != null) {
					pickerLabelChangeListener.onLabelChanged();
				}
			}
		}
	}

	/**
	 * Refresh all the components of the picker
	 */
	private void refreshView() {
		applyBackground();

		if(originalFloatingLabel != null && floatingLabel != null) {
			if(floatingLabelText != null) {
				if(!floatingLabelText.isEmpty()) {
					originalFloatingLabel.setText(floatingLabelText);
					floatingLabel.setText(floatingLabelText);
					originalFloatingLabel.setVisibility(VISIBLE);
				}else {
					originalFloatingLabel.setVisibility(GONE);
				}
			}else {
				originalFloatingLabel.setVisibility(GONE);
			}
		}

		// The option label is built first; for date pickers updateDateLabel then overwrites it
		// with the formatted date.
		updatePickerLabel();

		// The text is only stored here; errorLabel stays hidden until applyErrorState runs.
		if(errorLabel != null && pickerErrorMessageText != null) {
			errorLabel.setText(pickerErrorMessageText);
		}

		if(pickerType == PickerView.PickerType.date) {
			updateDateLabel();

			if(arrowIcon != null) {
				arrowIcon.setVisibility(GONE);
			}
			// Only the lower bound is enforced here: a date before minDate becomes minDate and the
			// label is redrawn.
			if(selectedDate != null && minDate != null && selectedDate.before(minDate)) {
				selectedDate = minDate;
				updateDateLabel();
			}
		}
	}

	/**
	 * Dialog with a list view to select the options for singleOption or multiOption selection mode
	 */
	private void showOptionsDialog() {
		SelectionPickerFragment.SelectionMode sm = (pickerType == PickerView.PickerType.singleOption) ? SelectionPickerFragment.SelectionMode.singleOption : SelectionPickerFragment.SelectionMode.multiOption;

		// Defaulting to this routes the dialog's result into onItemsSelected.
		if(pickerDialogInterface == null) {
			pickerDialogInterface = this;
		}

		pickerDialog = SelectionPickerFragment.newInstance(listItems, pickerDialogToolbarTitle, pickerDialogTopLabelText, customAdapter, showSearchBar, showSelectAllButton, sm.getValue(), pickerDialogInterface);

		pickerDialog.setTextWatcher(searchBarTextWatcher);
		// Without setFragmentManager, the context must be a FragmentActivity or this cast throws
		// ClassCastException.
		if(fragmentManager == null) {
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		}
		pickerDialog.show(fragmentManager, TAG);
	}

	/**
	 * Builds the String of labels for given items
	 *
	 * @param items - The items to extract the labels from
	 * @return A comma separated list of labels of the selected items, or null if none is selected.
	 */
	private String buildSelectedText(ArrayList<PickerItem> items) {
		StringBuilder builder = null;
		ArrayList<PickerItem> selectedItems = null;
		ArrayList<String> strings = new ArrayList<>();

		// listItems takes precedence; customAdapter is read only when listItems is null.
		if(items != null) {
			//for items
			for(PickerItem item : items) {
				if(item.selected) {
					if(selectedItems == null) {
						selectedItems = new ArrayList<>();
					}
					selectedItems.add(item);
					strings.add(item.label);
				}
			}

			// Side effect: the stored selection becomes the newly selected items, or null when
			// none are selected.
			this.selectedItems = selectedItems;
			if(!strings.isEmpty()) {
				// Labels "A", "B" and "C" give "A, B, C"; a single label is returned without a
				// separator.
				builder = new StringBuilder(strings.remove(0));
				if(strings.size() > 0) {
					for(String s : strings) {
						builder.append(", ").append(s);
					}
				}

				return builder.toString();
			}

		}else if(customAdapter != null) {
			//for custom Adapter
			try {
				for(PickerItem item : customAdapter.getItems()) {
					if(item.selected) {
						if(selectedItems == null) {
							selectedItems = new ArrayList<>();
						}
						selectedItems.add(item);
						strings.add(item.label);
					}
				}
				this.selectedItems = selectedItems;
				if(!strings.isEmpty()) {
					builder = new StringBuilder(strings.remove(0));
					if(strings.size() > 0) {
						for(String s : strings) {
							builder.append(", ").append(s);
						}
					}
					return builder.toString();
				}

			}catch(Exception e) {
				// Any exception from the adapter is printed and treated as no selection, so the
				// method returns null.
				System.out.println(e.getLocalizedMessage());
			}
		}

		return null;
	}

	private void getAttributesFromXmlAndStoreLocally() {
		//---------- Get all the Attributes ---------------------------------------------------
		TypedArray a = context.obtainStyledAttributes(attributeSet, PickerViewStyleable.PickerView);

		// Attributes are read by position, so these indices must match the attribute order in
		// PickerViewStyleable.PickerView.
		int pt = a.getInt(8, 0);
		pickerType = PickerView.PickerType.fromValue(pt);
		int dt = a.getInt(2, 0);
		pickerDateType = PickerView.PickerDateType.fromValue(dt);
		floatingLabelText = a.getString(6);
		pickerBackgroundDrawable = a.getDrawable(1);
		showSearchBar = a.getBoolean(9, false);
		showSelectAllButton = a.getBoolean(10, false);
		isPickerTransparent = a.getBoolean(0, false);
		pickerErrorMessageText = a.getString(5);
		pickerDialogToolbarTitle = a.getString(3);
		pickerDialogTopLabelText = a.getString(4);

		// Falls back to R.layout.picker_view when the attribute is absent.
		layoutResId = a.getResourceId(7, R.layout.picker_view);
		// The TypedArray must be recycled once all values are read.
		a.recycle();
	}

	private OnClickListener getPickerLayoutDefaultClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				openPicker();
			}
		};
	}

	private void hideFloatingLabel() {
		if(pickerLabel != null) {
			pickerLabel.setVisibility(GONE);
		}

		// The visibility check lets the swap and animation run only on a real change, so repeated
		// calls do not replay it.
		if(originalFloatingLabel != null && floatingLabel != null && floatingLabel.getVisibility() == View.VISIBLE) {
			originalFloatingLabel.setVisibility(VISIBLE);
			floatingLabel.setVisibility(GONE);

			// Hide the floating label
			final Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.floatlabel_slide_to_bottom);
			originalFloatingLabel.startAnimation(animTranslate);
		}
	}

	private void initView() {
		//---------- Get attributes from xml and store locally --------------------------------------
		if(attributeSet != null) {
			getAttributesFromXmlAndStoreLocally();
		}

		//---------- Initialize the view elements ---------------------------------------------------
		View view = LayoutInflater.from(context)
				.inflate(layoutResId, this, true);

		// A lookup returns null if the inflated layout lacks that id, which is why later code
		// checks each view for null.
		pickerMainLayout = view.findViewById(R.id.picker_main_layout);
		originalFloatingLabel = view.findViewById(R.id.picker_floating_label_original_tv);
		floatingLabel = view.findViewById(R.id.picker_floating_label_floating_tv);
		pickerLabel = view.findViewById(R.id.picker_label_tv);
		arrowIcon = view.findViewById(R.id.picker_arrow_iv);
		errorLabel = view.findViewById(R.id.picker_error_label_tv);

		//---------- Refresh view to update the picker with the attribute/properties values ---------------------------------------------------
		refreshView();

		// Use the custom click listener if one was set, otherwise the openPicker method will be called
		if(pickerMainLayout != null){
			// Set a listener to pickerMainLayout to open picker
			if(pickerLayoutClickListener != null){
				// During construction pickerLayoutClickListener is still null, so the default
				// listener is installed here; setPickerLayoutClickListener replaces it later.
				pickerMainLayout.setOnClickListener(pickerLayoutClickListener);
			} else {
				pickerMainLayout.setOnClickListener(getPickerLayoutDefaultClickListener());
			}
		}
	}

	/**
	 * @apiNote Colors the border errors
	 */
	private void applyErrorState() {
		//Border
		if(pickerMainLayout != null) {
			// The transparent flag picks the error shape that matches the background chosen in
			// applyBackground.
			if(isPickerTransparent) {
				pickerMainLayout.setBackgroundResource(R.drawable.shape_edittext_registration_error);
			}else {
				pickerMainLayout.setBackgroundResource(R.drawable.shape_edittext_normal_error);
			}
		}

		//Errors
		if(errorLabel != null && errorLabel.getText() != null && errorLabel.getText().length() > 0) {
			// With empty error text only the border switches to the error style and the label
			// stays hidden.
			errorLabel.setVisibility(VISIBLE);
		}
	}

	/**
	 * @apiNote user provided background drawables override the default
	 */
	private void applyBackground() {
		//Border
		if(pickerMainLayout != null) {
			// A drawable from XML or from the setter takes precedence over the transparent flag.
			if(pickerBackgroundDrawable != null) {
				pickerMainLayout.setBackground(pickerBackgroundDrawable);
			}else {
				if(isPickerTransparent) {
					pickerMainLayout.setBackgroundResource(R.drawable.shape_edittext_registration);
				}else {
					pickerMainLayout.setBackgroundResource(R.drawable.shape_edittext_normal);
				}
			}
		}
	}

	private void updateDateLabel() {
		clearErrorState();

		String dateString = "";
		// With no selected date the label text is left unchanged, but the error state has already
		// been cleared.
		if(selectedDate != null) {
			// The formatter is created once in the default locale and cached, so changing
			// pickerDateType afterwards has no effect unless setDateFormatter replaces it.
			if(dateFormatter != null) {
				dateString = dateFormatter.format(selectedDate);
			}else {
				switch(pickerDateType) {
					case date:
						dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
						dateString = dateFormatter.format(selectedDate);
						break;
					case time:
						// KK is the 0-11 hour, so 14:05 prints as "02:05" followed by the locale's
						// PM marker.
						dateFormatter = new SimpleDateFormat("KK:mm a");
						dateString = dateFormatter.format(selectedDate);
						break;
					case dateAndTime:
						dateFormatter = new SimpleDateFormat("dd-MM-yyyy - KK:mm a");
						dateString = dateFormatter.format(selectedDate);
						break;
				}
			}

			if(pickerLabel != null) {
				pickerLabel.setText(dateString);
				showFloatingLabel();
			}
			if(pickerLabelChangeListener != null) {
				pickerLabelChangeListener.onLabelChanged();
			}
		}
	}

	private void showFloatingLabel() {
		if(pickerLabel != null) {
			pickerLabel.setVisibility(VISIBLE);
		}
		// The visibility check means the floating label appears only when swapping from the inline
		// one, so the animation plays once per transition.
		if(originalFloatingLabel != null && floatingLabel != null && originalFloatingLabel.getVisibility() == View.VISIBLE) {
			originalFloatingLabel.setVisibility(GONE);
			floatingLabel.setVisibility(VISIBLE);

			//show the floating label
			final Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.floatlabel_slide_from_bottom);
			floatingLabel.startAnimation(animTranslate);
		}
	}

	private void updateClickListener() {
		if(pickerMainLayout != null) {
			if(pickerLayoutClickListener != null){
				pickerMainLayout.setOnClickListener(pickerLayoutClickListener);
			} else {
				pickerMainLayout.setOnClickListener(getPickerLayoutDefaultClickListener());
			}
		}
	}

	@Override
	public void onItemsSelected(ArrayList<?> selectedItems) {
		this.selectedItems = selectedItems;
		// Once the reference is dropped, getSelectedItems and getSelectedPositions read from
		// listItems.
		pickerDialog = null;
		updatePickerLabel();

		if(selectedItems.size() > 0 && pickerType == PickerView.PickerType.singleOption && listItems != null) {
			// indexOf returns -1 when the item is not in listItems, and selectIndex(-1) then
			// clears every selection in single mode.
			selectIndex(listItems.indexOf(selectedItems.get(0)));
		}
	}

	/**
	 * Clear any error state from the  border
	 */
	public void clearErrorState() {
		applyBackground();

		if(errorLabel != null) {
			errorLabel.setVisibility(GONE);
		}
	}

	/**
	 * Getter for the maximum accepted date
	 */
	public Date getMaxDate() {
		return maxDate;
	}

	/**
	 * Getter for the minimum accepted date
	 */
	public Date getMinDate() {
		return minDate;
	}

	public TextView getPickerLabel() {
		return pickerLabel;
	}

	/**
	 * Getter for the selected date
	 */
	public Date getSelectedDate() {
		return selectedDate;
	}

	/**
	 * @apiNote Returns the currently selected items.
	 * If no items are selected the previously stored selection is returned.
	 */
	public ArrayList<?> getSelectedItems() {
		// While the dialog is open its live selection is used; otherwise an empty selection keeps
		// the previously stored list.
		if(pickerDialog != null ) {
			selectedItems = pickerDialog.getSelectedItems();
		}else if(listItems != null) {
			ArrayList<PickerItem> selected = new ArrayList<>();
			for(int i = 0; i < listItems.size(); i++) {
				if(listItems.get(i).selected) {
					selected.add(listItems.get(i));
				}
			}
			if(!selected.isEmpty()) {
				selectedItems = selected;
			}
		}
		return selectedItems;
	}

	/**
	 * List of selected positions on the current item list
	 */
	public ArrayList<Integer> getSelectedPositions() {
		ArrayList<Integer> selected = new ArrayList<>();
		// With the dialog open, the result holds every position whose label equals a selected
		// item's label, so duplicate labels yield several positions.
		if(pickerDialog != null && selectedItems != null) {
			ArrayList<PickerItem> list = pickerDialog.getItems();
			if(list!=null && !pickerDialog.getItems().isEmpty()){
				for(int i = 0; i < list.size(); i++){
					for(Object pickerItem : selectedItems) {
						if(((PickerItem) pickerItem).label.equals(list.get(i).label)){
							selected.add(i);
							break;
						}
					}
				}

			}
		}else if(listItems != null) {
			for(int i = 0; i < listItems.size(); i++) {
				if(listItems.get(i).selected) {
					selected.add(i);
				}
			}
		}
		return selected;
	}

	public void refresh() {
		refreshView();
	}

	/**
	 * Sets (wholly or partially) the selectItems of the picker.
	 *
	 * @param index - The index of the item in a single selection picker that should be selected
	 * @apiNote For single option sets only the given index as selected (true) and marks all others as not selected.
	 * For multi option sets the given index as selected (true) and leaves the others unchanged.
	 */
	public void selectIndex(Integer index) {
		// Integer.equals compares values; a null index matches nothing. listItems must be non-null
		// here.
		for(Integer i = 0; i < listItems.size(); i++) {
			// Single mode leaves exactly the matching item selected; multi mode only adds and
			// never clears.
			if(pickerType == PickerView.PickerType.singleOption) {
				listItems.get(i).selected = i.equals(index);
			}else {
				if(i.equals(index)) {
					listItems.get(i).selected = true;
				}
			}
		}
		// Unlike the plain setters, this redraws immediately.
		refreshView();
	}

	/**
	 * Applies user defined styling for picker_error state
	 */
	public void refreshErrorState() {
		applyErrorState();
	}

	/**
	 * Set the error label text and applies the error styling
	 */
	public void showErrorMessage(String message) {
		pickerErrorMessageText = message;
		if(errorLabel != null) {
			errorLabel.setText(message);
		}
		applyErrorState();
	}

	/**
	 * Opens picker depending on its {@link PickerView.PickerType}
	 */
	public void openPicker() {
		// Option pickers open only when listItems is non-empty, or when listItems is null and a
		// customAdapter is set; an empty list does nothing.
		if(pickerType == PickerView.PickerType.singleOption || pickerType == PickerView.PickerType.multiOption) {
			if(listItems != null) {
				if(!listItems.isEmpty()) {
					showOptionsDialog();
				}
			}else if(customAdapter != null) {
				showOptionsDialog();
			}
			return;
		}

		if(pickerType == PickerView.PickerType.date) {
			// The label is redrawn first so that it reflects a selectedDate given through the
			// setter.
			updateDateLabel();
			if(dateTimePickerInterface == null) {
				dateTimePickerInterface = new DateTimePickerFragment.OnDateTimeSelectedListener() {
					@Override
					public void onDateSelected(Date selectedDate) {
						CustomDatePickerDialog.this.selectedDate = selectedDate;
						updateDateLabel();
					}
				};
			}

			dateDialog = DateTimePickerDialogFragment.newInstance(1, selectedDate, minDate, maxDate, dateTimePickerInterface);

			// 0 is DialogFragment.STYLE_NORMAL, paired here with the Holo light dialog theme.
			dateDialog.setStyle(0, android.R.style.Theme_Holo_Light_Dialog);

			// The same FragmentActivity requirement applies as in showOptionsDialog.
			if(fragmentManager == null) {
				fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			}
			dateDialog.show(fragmentManager, TAG);
		}
	}

	/**
	 * For selecting a custom list adapter.
	 */
	public void setCustomAdapter(ItemProvider a) {
		customAdapter = (a);
	}

	public void setDateFormatter(SimpleDateFormat dateFormatter) {
		this.dateFormatter = dateFormatter;
	}

	public void setDateTimePickerInterface(DateTimePickerFragment.OnDateTimeSelectedListener dateTimePickerInterface) {
		this.dateTimePickerInterface = dateTimePickerInterface;
	}

	/**
	 * @apiNote Sets the fragment manager used to show the dialogs.
	 * If none is set, the one of the hosting {@link FragmentActivity} is used.
	 */
	public void setFragmentManager(FragmentManager supportFragmentManager) {
		this.fragmentManager = supportFragmentManager;
	}

	public void setIsPickerTransparent(boolean isPickerTransparent) {
		this.isPickerTransparent = isPickerTransparent;
	}

	public void setListItems(ArrayList<PickerItem> items) {
		listItems = items;
		// An open dialog receives the new list at once; the label changes only on refresh().
		if(pickerDialog != null){
			pickerDialog.setItems(items);
		}
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public void setPickerBackgroundDrawable(Drawable backgroundDrawable) {
		pickerBackgroundDrawable = backgroundDrawable;
		// Applied immediately. A null drawable clears the background here, and later
		// applyBackground calls fall back to the default shapes.
		if(pickerMainLayout != null) {
			pickerMainLayout.setBackground(pickerBackgroundDrawable);
		}
	}

	public void setPickerDateType(PickerView.PickerDateType pickerDateType) {
		this.pickerDateType = pickerDateType;
	}

	/**
	 * @see SelectionPickerFragment.OnItemsSelectedListener
	 */
	public void setPickerDialogInterface(SelectionPickerFragment.OnItemsSelectedListener pickerDialogInterface) {
		this.pickerDialogInterface = pickerDialogInterface;
	}

	/**
	 * Sets a custom title to the list header dialog
	 */
	public void setPickerDialogToolbarTitle(String pickerDialogToolbarTitle) {
		this.pickerDialogToolbarTitle = pickerDialogToolbarTitle;
	}

	/**
	 * Sets a custom label on top of the list dialog
	 */
	public void setPickerDialogTopLabelText(String pickerDialogTopLabelText) {
		this.pickerDialogTopLabelText = pickerDialogTopLabelText;
	}

	/**
	 * Sets a custom error label text
	 */
	public void setPickerErrorMessageText(String pickerErrorMessageText) {
		this.pickerErrorMessageText = pickerErrorMessageText;
	}

	/**
	 * Sets a custom floating label text.
	 *
	 * @note when exists a value it will show as a top label
	 */
	public void setPickerFloatingLabelText(String pickerFloatingLabelText) {
		this.floatingLabelText = pickerFloatingLabelText;
	}

	/**
	 * @see PickerView.PickerLabelChangeListener
	 */
	public void setPickerLabelChangeListener(PickerView.PickerLabelChangeListener pickerLabelChangeListener) {
		this.pickerLabelChangeListener = pickerLabelChangeListener;
	}

	public void setPickerLayoutClickListener(OnClickListener pickerLayoutClickListener) {
		this.pickerLayoutClickListener = pickerLayoutClickListener;
		// Re-registers on pickerMainLayout at once, replacing the listener installed by initView.
		this.updateClickListener();
	}

	public void setPickerType(PickerView.PickerType pickerType) {
		this.pickerType = pickerType;
	}

	public void setSearchBarTextWatcher(TextWatcher searchBarTextWatcher) {
		this.searchBarTextWatcher = searchBarTextWatcher;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * For list options dialog, if it is to display the search bar
	 */
	public void setShowSearchBar(boolean showSearchBar) {
		this.showSearchBar = showSearchBar;
	}

	/**
	 * For list options dialog, if it is to display the select all button
	 */
	public void setShowSelectAllButton(boolean showSelectAllButton) {
		this.showSelectAllButton = showSelectAllButton;
	}
}
