/*
 * Shows a list of PickerItem entries in a dialog for single or multiple choice, with an optional
 * search bar, optional select-all and clear-all buttons, and a select button that returns the
 * chosen items to a callback. newInstance stores the list and options in the arguments but sets
 * the callback on the instance only. onCreate reads the arguments, and onCreateView calls
 * setupViews. setupViews either shows a caller-supplied ItemProvider or builds an internal
 * SelectionAdapter from items, and it sets only one of the two. The selection helpers query
 * whichever adapter exists and keep the select-all and clear-all buttons in step with the
 * selection.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources.BoolResources;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleIds;
import app.resources.ValueRes;

import utils.StringUtils;

import pickerlist.ItemProvider;
import picker.PickerItem;
import adapters.SelectionAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectionPickerFragment extends DialogFragment {

    /**
     * The int value travels through the arguments and is turned back into a constant by fromValue.
     */
    public enum SelectionMode {
        singleOption(0),
        multiOption(1);

        private int value;

        SelectionMode(int value) {
            this.value = value;
        }

        /**
         * Unknown ints fall back to singleOption; 2, for example, yields singleOption, as does the
         * default 0.
         */
        public static SelectionMode fromValue(int pickerType) {
            for (SelectionMode type : values()) {
                if (type.value == pickerType) {
                    return type;
                }
            }
            return singleOption;
        }

        public int getValue() {
            return value;
        }
    }


    public interface OnItemsSelectedListener extends Serializable {
        void onItemsSelected(ArrayList<?> list);
    }

    /**
     * Full unfiltered list; the search filter always starts from it, so deleting search characters
     * widens the result again.
     */
    private ArrayList<PickerItem> items;
    private static String showSearchBarTag = "SHOW_SEARCH_BAR_TAG";
    private static String showSelectAllTag = "SHOW_SELECT_ALL_BUTTON_TAG";
    private static String pickerModeTag = "PICKER_TYPE_TAG";
    private static String itemsListTag = "ITEMS_ARRAY_LIST_TAG";
    private static String toolbarTitleTag = "TOOLBAR_TITLE_TAG";
    private static String topLabelTag = "TOP_LABEL_TAG";
    private static String customAdapterTag = "CUSTOM_ADAPTER_TAG";

    private String toolbarTitle, topLabel;
    private SelectionMode pickerMode;
    private ItemProvider customAdapter;
    private boolean showSearchBar, showSelectAll;
    private TextWatcher textWatcher;

    public EditText searchEditText;
    public Button selectAllButton, clearAllButton, selectButton;
    public TextView topLabelView;
    private View rootView;
    private Context context;

    private OnItemsSelectedListener callback;

    private SelectionAdapter adapter;

    /**
     * Three states when showSelectAll is on: with everything selected only clear-all is enabled,
     * with some selected both are enabled, and with nothing selected only select-all is enabled.
     * With 10 items and 3 selected, both are enabled.
     */
    private void updateSelectionButtons() {
        if (showSelectAll) {
            if (areAllItemsSelected()) {
                enableClearAllButton();
                disableSelectAllButton();
            } else if (hasSelectedItems()) {
                enableClearAllButton();
                enableSelectAllButton();
            } else {
                disableClearAllButton();
                enableSelectAllButton();
            }
        }
    }

    /**
     * The selected count is compared with the full list of the adapter in use. With 10 items, all
     * 10 must be selected. An empty list counts as fully selected, because 0 == 0.
     */
    private boolean areAllItemsSelected() {
        ArrayList<?> selectedItems = null;
        int total = items.size();
        if (customAdapter != null) {
            selectedItems = customAdapter.getSelectedItems();
            total = customAdapter.getItems().size();
        }
        // For the internal adapter, total stays items.size(), the full field list.
        if (adapter != null) {
            selectedItems = adapter.getSelectedItems();
        }
        return selectedItems != null && selectedItems.size() == total;
    }

    private boolean hasSelectedItems() {
        ArrayList<?> selectedItems = null;
        if (customAdapter != null) {
            selectedItems = customAdapter.getSelectedItems();
        }
        if (adapter != null) {
            selectedItems = adapter.getSelectedItems();
        }
        return selectedItems != null && !selectedItems.isEmpty();
    }

    /**
     * These four helpers act only in multiOption; in singleOption the buttons are hidden and the
     * calls do nothing. Disabled means not clickable, not enabled and drawn at half opacity.
     */
    private void disableClearAllButton() {
        if (pickerMode == SelectionMode.multiOption) {
            clearAllButton.setClickable(false);
            clearAllButton.setAlpha(0.5f);
            clearAllButton.setEnabled(false);
        }
    }

    private void disableSelectAllButton() {
        if (pickerMode == SelectionMode.multiOption) {
            selectAllButton.setClickable(false);
            selectAllButton.setAlpha(0.5f);
            selectAllButton.setEnabled(false);
        }
    }

    private void enableClearAllButton() {
        if (pickerMode == SelectionMode.multiOption) {
            clearAllButton.setClickable(true);
            clearAllButton.setAlpha(1f);
            clearAllButton.setEnabled(true);
        }
    }

    private void enableSelectAllButton() {
        if (pickerMode == SelectionMode.multiOption) {
            selectAllButton.setClickable(true);
            selectAllButton.setAlpha(1f);
            selectAllButton.setEnabled(true);
        }
    }

    /**
     * Selects every item the adapter currently holds. For the internal adapter, that is the
     * filtered list while a search is active. The buttons are then set straight to the
     * all-selected state without rechecking.
     */
    private void selectAll() {
        if (pickerMode == SelectionMode.multiOption) {
            if (customAdapter != null) {
                List<PickerItem> customItemList = customAdapter.getItems();
                for (int i = 0; i < customItemList.size(); i++) {
                    customAdapter.selectItem(customItemList.get(i));
                }
                customAdapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                List<PickerItem> itemList = adapter.getItems();
                for (PickerItem item : itemList) {
                    adapter.selectItem(item);
                }
                adapter.notifyDataSetChanged();
            }
            enableClearAllButton();
            disableSelectAllButton();
        }
    }

    /**
     * There is no mode check here, but the button helpers below still act only in multiOption.
     */
    private void clearAll() {
        if (customAdapter != null) {
            List<PickerItem> customItemList = customAdapter.getItems();
            for (int i = 0; i < customItemList.size(); i++) {
                customAdapter.deselectItem(customItemList.get(i));
            }
            customAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            List<PickerItem> itemList = adapter.getItems();
            for (PickerItem item : itemList) {
                adapter.deselectItem(item);
            }
            adapter.notifyDataSetChanged();
        }
        disableClearAllButton();
        enableSelectAllButton();
    }

    /**
     * Missing items become an empty list and a missing title becomes an empty string. topLabel may
     * stay null, and the booleans default to false. A missing mode int reads as 0, which is
     * singleOption.
     */
    private void readArguments(Bundle b) {
        if (b.getSerializable(itemsListTag) != null) {
            items = (ArrayList<PickerItem>) b.getSerializable(itemsListTag);
        } else {
            items = new ArrayList<>();
        }
        if (b.getString(toolbarTitleTag) != null) {
            toolbarTitle = b.getString(toolbarTitleTag);
        } else {
            toolbarTitle = "";
        }
        topLabel = b.getString(topLabelTag);
        if (b.getSerializable(customAdapterTag) != null) {
            customAdapter = (ItemProvider) b.getSerializable(customAdapterTag);
        }
        showSearchBar = b.getBoolean(showSearchBarTag);
        showSelectAll = b.getBoolean(showSelectAllTag);
        pickerMode = SelectionMode.fromValue(b.getInt(pickerModeTag));
    }

    /**
     * Used only with the internal adapter. Single mode marks the tapped item, reports it and
     * closes the dialog. Multi mode toggles the item and keeps the dialog open.
     */
    private ItemProvider.ItemSelectionListener<PickerItem> createItemClickListener() {
        ItemProvider.ItemSelectionListener<PickerItem> listener = new ItemProvider.ItemSelectionListener<PickerItem>() {
            @Override
            public void onItemClick(View clickedView, int position, PickerItem item) {
                if (pickerMode == SelectionMode.singleOption) {
                    // Items are matched with equals, and item is rebound to the adapter's own
                    // element, so the flag is set on the instance the adapter holds. Every other
                    // item is cleared.
                    for (PickerItem picker : adapter.getItems()) {
                        if (picker.equals(item)) {
                            item = picker;
                            item.selected = true;
                        } else {
                            picker.selected = false;
                        }
                    }
                    callback.onItemsSelected(adapter.getSelectedItems());
                    dismiss();
                } else {
                    // The check icon is updated directly on the tapped row instead of calling
                    // notifyDataSetChanged, then the buttons are recomputed.
                    ImageView selectedIcon = (ImageView) clickedView.findViewById(IdResources.item_selected_image_view);
                    if (item.selected) {
                        adapter.deselectItem(item);
                        selectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        adapter.selectItem(item);
                        selectedIcon.setVisibility(View.VISIBLE);
                    }
                    updateSelectionButtons();
                }
            }
        };
        return listener;
    }


    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param items list to be displayed in a list
     * @return A new instance of fragment SelectionPickerFragment.
     */
    public static SelectionPickerFragment newInstance(ArrayList<PickerItem> items, String toolbarTitle, String topLabel, ItemProvider customAdapter, boolean showSearchBar, boolean showSelectAll, Integer pickerType, OnItemsSelectedListener l) {
        SelectionPickerFragment fragment = new SelectionPickerFragment();
        Bundle args = new Bundle();
        // Passing customAdapter to putSerializable requires ItemProvider to be Serializable.
        args.putSerializable(itemsListTag, items);
        args.putString(toolbarTitleTag, toolbarTitle);
        args.putString(topLabelTag, topLabel);
        args.putSerializable(customAdapterTag, customAdapter);
        args.putBoolean(showSearchBarTag, showSearchBar);
        args.putBoolean(showSelectAllTag, showSelectAll);
        args.putInt(pickerModeTag, pickerType);
        fragment.setArguments(args);
        // The callback is kept only in the field, not in the arguments.
        fragment.setCallback(l);
        return fragment;
    }

    private void setupViews() {
        LinearLayout searchLinearLayout = (LinearLayout) rootView.findViewById(IdResources.search_layout_ll);
        searchEditText = (EditText) rootView.findViewById(IdResources.search_edit_text);
        selectAllButton = (Button) rootView.findViewById(IdResources.picker_dialog_select_all_button);
        clearAllButton = (Button) rootView.findViewById(IdResources.picker_dialog_clear_all_button);
        View buttonsDividerView = rootView.findViewById(IdResources.picker_dialog_buttons_divider_view);
        selectButton = (Button) rootView.findViewById(IdResources.picker_dialog_select_button);
        SuperRecyclerView listRecyclerView = (SuperRecyclerView) rootView.findViewById(IdResources.picker_dialog_super_recycler_view);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (showSearchBar) {
            searchLinearLayout.setVisibility(View.VISIBLE);
            addSearchListener();
        } else {
            searchLinearLayout.setVisibility(View.GONE);
        }
        // The adapter must be in place before updateSelectionButtons runs below, because the
        // selection helpers read it.
        if (customAdapter != null) {
            listRecyclerView.setAdapter(customAdapter);
        } else {
            adapter = new SelectionAdapter(context, createItemClickListener());
            // Stable ids let the RecyclerView keep row identity across the notifyDataSetChanged
            // calls made by search and select-all.
            adapter.setHasStableIds(true);
            adapter.setItems(items);
            listRecyclerView.setAdapter(adapter);
        }

        // In single mode every button is hidden, because a tap on an item returns the choice.
        if (pickerMode.equals(SelectionMode.singleOption)) {
            clearAllButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            buttonsDividerView.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
        } else {
            if (showSelectAll) {
                buttonsDividerView.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.VISIBLE);
                selectAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectAll();
                    }
                });
                clearAllButton.setVisibility(View.VISIBLE);
                clearAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAll();
                    }
                });
                // An empty list needs this branch: areAllItemsSelected reports true for 0 == 0, so
                // updateSelectionButtons would leave clear-all enabled.
                if (customAdapter != null ? customAdapter.getItems().isEmpty() : items.isEmpty()) {
                    disableClearAllButton();
                    disableSelectAllButton();
                } else {
                    updateSelectionButtons();
                }
            } else {
                selectAllButton.setVisibility(View.GONE);
                clearAllButton.setVisibility(View.GONE);
                buttonsDividerView.setVisibility(View.GONE);
            }
            selectButton.setVisibility(View.VISIBLE);
            // Sends the selection of whichever adapter exists, then closes the dialog.
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customAdapter != null) {
                        callback.onItemsSelected(customAdapter.getSelectedItems());
                        dismiss();
                    }
                    if (adapter != null) {
                        callback.onItemsSelected(adapter.getSelectedItems());
                        dismiss();
                    }
                }
            });
        }
    }

    private void setCallback(OnItemsSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * A watcher given through setTextWatcher replaces the built-in filter completely.
     */
    private void addSearchListener() {
        if (textWatcher != null) {
            searchEditText.addTextChangedListener(textWatcher);
        } else {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The match is a case-insensitive substring test on name: "ban" matches
                    // "Bank". Empty text keeps every item, and items with a null name are dropped
                    // while text is present.
                    ArrayList<PickerItem> filteredList = new ArrayList<>();
                    for (PickerItem item : items) {
                        if (!StringUtils.isEmpty(s) && item.name != null && item.name.toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (StringUtils.isEmpty(s)) {
                            filteredList.add(item);
                        }
                    }
                    // Replaces the internal adapter's list with the filtered one, so selectAll and
                    // clearAll then work on what is visible.
                    adapter.setItems(filteredList);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns the field itself, so callers see the same list the filter uses.
     */
    public ArrayList<PickerItem> getItems() {
        return items;
    }

    /**
     * Returns null when neither adapter exists, for example when there is no custom adapter and
     * setupViews has not run yet.
     */
    public ArrayList<?> getSelectedItems() {
        ArrayList<?> selectedItems = null;
        if (customAdapter != null) {
            selectedItems = customAdapter.getSelectedItems();
        }
        if (adapter != null) {
            selectedItems = adapter.getSelectedItems();
        }
        return selectedItems;
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    /**
     * A null list becomes empty, and an existing internal adapter is refreshed straight away.
     */
    public void setItems(ArrayList<PickerItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public SelectionPickerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so the slide-up animation style can be set on its window
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = StyleIds.DialogSlideUp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the internal SelectionAdapter in setupViews.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // requestFeature must precede adding content, so the title bar is removed as the dialog is
        // built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.picker_selection_dialog_view, container, false);
        TextView toolbarTitleView = (TextView) rootView.findViewById(IdResources.toolbar_title_tv);
        // readArguments always sets a title, so this test fails only when the arguments were
        // absent.
        if (toolbarTitle != null) {
            toolbarTitleView.setText(toolbarTitle);
        }
        topLabelView = (TextView) rootView.findViewById(IdResources.picker_dialog_top_label_tv);
        // The label becomes visible only when text was supplied; otherwise it keeps the visibility
        // set by the layout.
        if (topLabel != null) {
            topLabelView.setText(topLabel);
            topLabelView.setVisibility(View.VISIBLE);
        }
        View menuCloseImageView = rootView.findViewById(IdResources.menu_close_iv);
        menuCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // setupViews reads rootView, so it runs only after the inflate above.
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog Size
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            // Setup the window properties
            Window window = dialog.getWindow();
            // Phones get a full-screen window with no dim, anchored horizontally and offset by 1
            // pixel vertically. Tablets get a fixed width from a dimension resource, rounded to
            // whole pixels, at full height, centered with a 50% dim.
            if (!getResources().getBoolean(BoolResources.isTablet)) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //transparency
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0f);
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.y = 1;
                window.setAttributes(windowLayoutParams);
            } else {
                window.setLayout(Math.round(Float.valueOf(getResources().getDimension(ValueRes.filters_width_tablet))), ViewGroup.LayoutParams.MATCH_PARENT);
                //setting background
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }
}
