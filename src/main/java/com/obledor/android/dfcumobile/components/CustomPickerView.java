/*
 * Extends PickerView without changing its behaviour, except for one step. Every override here
 * forwards its arguments unchanged to the PickerView method of the same name. The one exception is
 * updateClickListener: before the parent's version runs, it passes the inherited mainLayout to
 * ClickThrottle.disableClickTemporarily. Selection, date, label and error handling therefore all
 * come from PickerView, and callers configure this class through the parent's setters and getters.
 */
package com.obledor.android.dfcumobile.components;

import android.content.Context;
import android.ebankit.com.uicomponents.pickerView.DateTimePickerFragment;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.ebankit.com.uicomponents.pickerView.SelectionPickerFragment;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.ClickThrottle;

import pickerlist.ItemProvider;
import picker.PickerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds no public methods of its own; each method below overrides PickerView, so the class can
 * stand wherever a PickerView is expected.
 */
public class CustomPickerView extends PickerView {

	/**
	 * Passes the context and XML attributes straight to PickerView, with no setup of its own
	 * before or after.
	 */
	public CustomPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This override, like every one below except updateClickListener, only calls super with the
	 * same arguments. To change behaviour, add code before or after the super call and keep the
	 * call, or the parent's handling is skipped.
	 */
	@Override
	public void onItemsSelected(ArrayList<?> selectedItems) {
		super.onItemsSelected(selectedItems);
	}

	@Override
	public void clearError() {
		super.clearError();
	}

	@Override
	public Date getMaxDate() {
		return super.getMaxDate();
	}

	@Override
	public Date getMinDate() {
		return super.getMinDate();
	}

	@Override
	public TextView getPickerLabel() {
		return super.getPickerLabel();
	}

	@Override
	public Date getSelectedDate() {
		return super.getSelectedDate();
	}

	@Override
	public ArrayList<?> getSelectedItems() {
		return super.getSelectedItems();
	}

	@Override
	public ArrayList<Integer> getSelectedPositions() {
		return super.getSelectedPositions();
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public void openPicker() {
		super.openPicker();
	}

	@Override
	public void setSelectedPosition(Integer index) {
		super.setSelectedPosition(index);
	}

	@Override
	public void refreshErrorState() {
		super.refreshErrorState();
	}

	@Override
	public void showErrorMessage(String message) {
		super.showErrorMessage(message);
	}

	@Override
	public void setCustomAdapter(ItemProvider a) {
		super.setCustomAdapter(a);
	}

	@Override
	public void setDateFormatter(SimpleDateFormat dateFormatter) {
		super.setDateFormatter(dateFormatter);
	}

	@Override
	public void setDateTimePickerInterface(DateTimePickerFragment.OnDateTimeSelectedListener dateTimePickerInterface) {
		super.setDateTimePickerInterface(dateTimePickerInterface);
	}

	@Override
	public void setFragmentManager(FragmentManager supportFragmentManager) {
		super.setFragmentManager(supportFragmentManager);
	}

	@Override
	public void setIsPickerTransparent(boolean isPickerTransparent) {
		super.setIsPickerTransparent(isPickerTransparent);
	}

	@Override
	public void setListItems(ArrayList<PickerItem> items) {
		super.setListItems(items);
	}

	@Override
	public void setMaxDate(Date maxDate) {
		super.setMaxDate(maxDate);
	}

	@Override
	public void setMinDate(Date minDate) {
		super.setMinDate(minDate);
	}

	@Override
	public void setPickerBackgroundDrawable(Drawable backgroundDrawable) {
		super.setPickerBackgroundDrawable(backgroundDrawable);
	}

	@Override
	public void setPickerDateType(PickerView.PickerDateType pickerDateType) {
		super.setPickerDateType(pickerDateType);
	}

	@Override
	public void setPickerDialogInterface(SelectionPickerFragment.OnItemsSelectedListener pickerDialogInterface) {
		super.setPickerDialogInterface(pickerDialogInterface);
	}

	@Override
	public void setPickerDialogToolbarTitle(String pickerDialogToolbarTitle) {
		super.setPickerDialogToolbarTitle(pickerDialogToolbarTitle);
	}

	@Override
	public void setPickerDialogTopLabelText(String pickerDialogTopLabelText) {
		super.setPickerDialogTopLabelText(pickerDialogTopLabelText);
	}

	@Override
	public void setPickerErrorMessageText(String pickerErrorMessageText) {
		super.setPickerErrorMessageText(pickerErrorMessageText);
	}

	@Override
	public void setPickerFloatingLabelText(String pickerFloatingLabelText) {
		super.setPickerFloatingLabelText(pickerFloatingLabelText);
	}

	@Override
	public void setPickerLabelChangeListener(PickerView.PickerLabelChangeListener pickerLabelChangeListener) {
		super.setPickerLabelChangeListener(pickerLabelChangeListener);
	}

	@Override
	public void setPickerLayoutClickListener(View.OnClickListener pickerLayoutClickListener) {
		super.setPickerLayoutClickListener(pickerLayoutClickListener);
	}

	@Override
	public void setPickerType(PickerView.PickerType pickerType) {
		super.setPickerType(pickerType);
	}

	@Override
	public void setSearchBarTextWatcher(TextWatcher searchBarTextWatcher) {
		super.setSearchBarTextWatcher(searchBarTextWatcher);
	}

	@Override
	public void setSelectedDate(Date selectedDate) {
		super.setSelectedDate(selectedDate);
	}

	@Override
	public void setShowSearchBar(boolean showSearchBar) {
		super.setShowSearchBar(showSearchBar);
	}

	@Override
	public void setShowSelectAllButton(boolean showSelectAllButton) {
		super.setShowSelectAllButton(showSelectAllButton);
	}

	/**
	 * The only override with extra work, and the order is deliberate: ClickThrottle receives
	 * mainLayout first, then the parent updates the listener. Moving the throttle call after super
	 * reverses that order.
	 */
	@Override
	public void updateClickListener() {
		// mainLayout is the parent's field, read at the moment this runs, so it is whatever
		// PickerView holds then.
		ClickThrottle.disableClickTemporarily(mainLayout);
		super.updateClickListener();
	}

	/**
	 * Forwards the new item list unchanged; any copying or validation is left to PickerView.
	 */
	@Override
	public void refreshItems(ArrayList<PickerItem> refreshedItems) {
		super.refreshItems(refreshedItems);
	}

}
