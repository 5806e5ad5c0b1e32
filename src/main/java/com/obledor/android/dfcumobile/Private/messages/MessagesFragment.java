/*
 * Hosts the messages screen: three MessagesListFragment children for received, sent and deleted
 * messages, a date-range and contact-type filter, and a bottom action menu for new messages and
 * replies. onCreateView wires the views, asks MessagesTypesPresenter for message types, builds the
 * list fragments and sets default dates. The types come back through onDetailSuccess, which stores
 * them and rebuilds the bottom menu. A filter change, a sent message or opening the new-message
 * dialog triggers resetAndReload on the children. create picks a phone or non-phone variant of
 * this class.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;

import callbacks.ActionCallback;
import calendar.CalendarHelper;
import app.util.DateHelper;
import app.filter.FilterDialogFragment;
import listeners.MessagesTypesView;
import app.model2.MessageStatus;
import app.messages2.MessageTypesResult;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class MessagesFragment extends BaseFragment
        implements MessagesTypesView, FilterDialogFragment.CurrencyPickerListener, MessagesNewMessageFragment.OnMessageSentListener {

    private static final String TAG = MessagesFragment.class.getSimpleName();
    /**
     * Hash code of the Class object, boxed; used as the id of the BaseInput sent when loading
     * message types.
     */
    private static final Integer REQUEST_ID = MessagesFragment.class.hashCode();
    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;
    protected MessageItem selectedMessage;
    private View rootView;
    private FrameLayout receivedListLayout;
    private FrameLayout sentListLayout;
    private FrameLayout deletedListLayout;
    private TextView filterText;
    /**
     * Id of the chosen message type to filter by; 0 means none, the value onFiltersApplied falls
     * back to when a non-empty type list has no matching description.
     */
    private int contactTypeId = 0;
    private String contactType;
    /**
     * Filled by createListFragments in fixed order: index 0 received, 1 sent, 2 deleted; tab
     * positions, selectedTab and the fragment tags in attachListFragments use the same indexes.
     */
    private ArrayList<MessagesListFragment> listFragments;
    private BaseInput request;
    private String startDate;
    private String endDate;
    private MessageTypesResult messagesResponse;
    /**
     * Index into listFragments of the visible list; starts at 0, so reloadCurrentList targets the
     * received list until onTabSelected changes it.
     */
    private int selectedTab;
    /**
     * Set true only at the end of initDefaultDates; each date setter clears it.
     */
    private boolean needsReload;
    /**
     * Message types from the last successful presenter response; null until then, which
     * showFilterDialog and onFiltersApplied guard against.
     */
    protected ArrayList<ItemMessagesTypes> messageTypes;

    private void openNewMessageScreen() {
        Intent newMessageIntent = new Intent(getActivity(), MessagesNewMessagePhoneActivity.class);
        // Passes the current types so the new-message screen can offer them; this is null if the
        // types have not arrived yet. The result returns under request code 45.
        newMessageIntent.putExtra("messageTypeArray", messageTypes);
        startActivityForResult(newMessageIntent, 45);
    }

    private void showNewMessageDialog() {
        View messageDetailsLayout = rootView.findViewById(R.id.message_details);
        // Reloads the visible list before the dialog opens; if a message is then sent,
        // onMessageSent reloads all three lists.
        reloadCurrentList();

        MessageDialogFragment messageDialog = MessageDialogFragment.newNewMessageInstance(messageTypes);
        messageDialog.setMessageSentListener(this);
        messageDetailsLayout.setVisibility(View.VISIBLE);
        messageDialog.show(getFragmentManager(), "messageNew");
    }

    private void showReplyDialog() {
        // Reply needs a message chosen through setSelectedMessage; with none, the reply action
        // does nothing.
        if (selectedMessage == null) {
            return;
        }
        // Pre-fills the reply dialog with the selected message's type id, subject, body and
        // creation date, plus the known types.
        MessageDialogFragment messageDialog = MessageDialogFragment.newReplyInstance(selectedMessage.getMessageTypeID(),
                selectedMessage.getSubject(),
                selectedMessage.getMessage(),
                messageTypes,
                selectedMessage.getCreationDate());
        messageDialog.setMessageSentListener(this);
        messageDialog.show(getFragmentManager(), "messageReply");
    }

    public void resetFilters() {
    }

    /**
     * Joins the search-between label, start date, the to label and end date with spaces; called
     * only after the dates are set, since a null date would print as the word null.
     */
    private void updateFilterText() {
        filterText.setText(getResources().getString(R.string.messages_search_between) + " "
                + getStartDate() + " "
                + getResources().getString(R.string.general_to_with_spaces) + " "
                + getEndDate());
    }

    private void loadMessageTypes() {
        // A new request object is made on each load; the presenter answers through onDetailSuccess
        // or onDetailError.
        request = new BaseInput(REQUEST_ID, null);
        messagesTypesPresenter.loadMessagesTypes(request);
    }

    private void findViews() {
        receivedListLayout = (FrameLayout) rootView.findViewById(R.id.messages_received_list_fl);
        sentListLayout = (FrameLayout) rootView.findViewById(R.id.messages_sent_list_fl);
        deletedListLayout = (FrameLayout) rootView.findViewById(R.id.messages_deleted_list_fl);

        filterText = (TextView) rootView.findViewById(R.id.filter_text);
    }

    private void createListFragments() {
        listFragments = new ArrayList<>();
        MessagesListFragment messagesListFragment = MessagesListFragment.newInstance(MessageStatus.RECEIVED);
        messagesListFragment.setMessagesFragment(this);
        listFragments.add(messagesListFragment);
        MessagesListFragment sentMessagesListFragment = MessagesListFragment.newInstance(MessageStatus.SENT);
        sentMessagesListFragment.setMessagesFragment(this);
        listFragments.add(sentMessagesListFragment);
        MessagesListFragment deletedMessagesListFragment = MessagesListFragment.newInstance(MessageStatus.DELETED);
        deletedMessagesListFragment.setMessagesFragment(this);
        listFragments.add(deletedMessagesListFragment);
    }

    public static MessagesFragment create() {
        // Phones get the tabbed variant, other devices the detail variant; both are returned as
        // this type.
        if (CoreApplicationClass.isPhone())
            return MessagesTabsFragment.newInstance();
        else
            return MessagesDetailsFragment.newInstance();
    }

    /**
     * Rebuilds the bottom menu from scratch on each call. The new-message button is always
     * present; it opens a full activity in portrait and a dialog otherwise. A reply button is
     * added only in landscape on the received tab (index 0), so setMessagesResponse, which passes
     * -1, never shows it.
     */
    private void showBottomMenu(int tabIndex) {
        // Captured once, so the click action uses the orientation from when the menu was built,
        // not from when it is tapped.
        final boolean isPortrait = isPortrait();
        ArrayList<SelectionTabsIconButtonObject> actions = new ArrayList<>();

        ActionCallback onClickActionNewMessageOne = new ActionCallback() {
            @Override
            public void onAction() {
                if (isPortrait)
                    launchNewMessageScreen(MessagesFragment.this);
                else
                    launchNewMessageDialog(MessagesFragment.this);
            }
        };
        actions.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.messages_new),
                onClickActionNewMessageOne,
                R.drawable.bb_new_message));

        if (!isPortrait & tabIndex == 0) {
            ActionCallback onClickActionNewMessageTwo = new ActionCallback() {
                @Override
                public void onAction() {
                    launchReplyDialog(MessagesFragment.this);
                }
            };
            actions.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.messages_reply_button),
                    onClickActionNewMessageTwo,
                    R.drawable.bb_reply));
        }
        SelectionTabsFragment bottomMenu = SelectionTabsFragment.newInstance(actions);
        // Placed through the child fragment manager into bottom_menu_fl, replacing any earlier
        // menu.
        this.getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_fl, bottomMenu).commit();
    }

    /**
     * Static entry points that forward to the private open and show methods of the given fragment;
     * the menu callbacks call them with this fragment.
     */
    static void launchNewMessageScreen(MessagesFragment messagesFragment) {
        messagesFragment.openNewMessageScreen();
    }

    static void launchNewMessageDialog(MessagesFragment messagesFragment) {
        messagesFragment.showNewMessageDialog();
    }

    static void launchReplyDialog(MessagesFragment messagesFragment) {
        messagesFragment.showReplyDialog();
    }

    protected void attachListFragments() {
        // Looks the containers up again from getView, so the view must already exist when this
        // runs.
        receivedListLayout = (FrameLayout) getView().findViewById(R.id.messages_received_list_fl);
        sentListLayout = (FrameLayout) getView().findViewById(R.id.messages_sent_list_fl);
        deletedListLayout = (FrameLayout) getView().findViewById(R.id.messages_deleted_list_fl);

        // A non-empty list is expected to hold all three children; each goes into its container
        // with its index as tag, in one commit through getFragmentManager rather than the child
        // manager used for the bottom menu.
        if (listFragments != null && !listFragments.isEmpty()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.messages_received_list_fl, listFragments.get(0), String.valueOf(0));
            fragmentTransaction.replace(R.id.messages_sent_list_fl, listFragments.get(1), String.valueOf(1));
            fragmentTransaction.replace(R.id.messages_deleted_list_fl, listFragments.get(2), String.valueOf(2));
            fragmentTransaction.commit();
        }
    }

    public MessageTypesResult getMessagesResponse() {
        return messagesResponse;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getContactTypeId() {
        return contactTypeId;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Tab order matches listFragments: received, sent, deleted.
     */
    protected ArrayList<TabFragmentControllerPhone.TabFragmentItem> createTabItems() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabItems = new ArrayList<>();
        tabItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_controller_messages_received, R.string.messages_received));
        tabItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_controller_messages_sent, R.string.messages_sent));
        tabItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_controller_messages_deleted, R.string.messages_deleted));

        return tabItems;
    }

    protected void showFilterDialog() {
        // Two filters in fixed order; onFiltersApplied reads the results by index, 0 for the dates
        // and 1 for the contact type.
        ArrayList<FilterDialogFragment.FilterItem> filterItems = new ArrayList<>();
        // Date range filter
        FilterDialogFragment.FilterItem dateTimeFilterItem = new FilterDialogFragment.FilterItem(654986,
                "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_uppercase),
                getStartDate(),
                getEndDate());
        filterItems.add(dateTimeFilterItem);
        ArrayList<String> filterSpinner = new ArrayList<>();
        // The spinner starts with an All entry, then lists only top-level types (parent id 0).
        // With types A (parent 0), B (parent 3) and C (parent 0), the choices are All, A, C.
        filterSpinner.add(getActivity().getResources().getString(R.string.general_all));

        if (messageTypes != null) {
            for (ItemMessagesTypes messageType : messageTypes) {
                if (messageType.getParentId() == 0)
                    filterSpinner.add(messageType.getDescription());
            }
        }
        // Contact type filter
        FilterDialogFragment.FilterItem spinnerFilterItem = new FilterDialogFragment.FilterItem(659874,
                getResources().getString(R.string.messages_contact_type),
                filterSpinner,
                filterSpinner,
                contactTypeId);
        filterItems.add(spinnerFilterItem);
        FilterDialogFragment filterDialog = FilterDialogFragment.newInstance(getActivity(), this, filterItems);
        filterDialog.show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    /**
     * Index must be 0 to 2, the positions made by createListFragments, and listFragments must
     * already exist.
     */
    protected void refreshListFragment(int fragmentIndex) {
        listFragments.get(fragmentIndex).resetAndReload();
    }

    public void refreshAllLists() {
        for (int i = 0; i < listFragments.size(); i++) {
            listFragments.get(i).resetAndReload();
        }
    }

    /**
     * End date is formatted from the current moment and start date from six days later via
     * addDays(6); the end date is formatted first, so addDays cannot affect it. needsReload is set
     * after both setters because each one clears it.
     */
    protected void initDefaultDates() {
        CalendarHelper calendar = new CalendarHelper();
        setEndDate(DateHelper.formatDateTime(calendar));
        setStartDate(DateHelper.formatDateTime(calendar.addDays(6)));
        needsReload = true;
    }

    /**
     * Loading and error callbacks from the view interface are empty; only a successful response
     * changes state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDetailSuccess(MessageTypesResult result) {
        setMessagesResponse(result);
    }

    @Override
    public void onDetailError(String errorMessage, ErrorObj errorData) {
    }


    /**
     * Types are stored and the bottom menu rebuilt only when the result and its item list are
     * non-null; a null result still replaces messagesResponse. The cast requires getItems to
     * return an ArrayList.
     */
    public void setMessagesResponse(MessageTypesResult messagesResponse) {
        this.messagesResponse = messagesResponse;
        if (messagesResponse != null && messagesResponse.getItems() != null) {
            messageTypes = (ArrayList<ItemMessagesTypes>) messagesResponse.getItems();
            showBottomMenu(-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found first so filterText exists; the types request, list children and default
        // dates follow, and the filter text comes last because it reads the dates.
        rootView = inflater.inflate(R.layout.fragment_messages, container, false);
        findViews();
        loadMessageTypes();
        createListFragments();
        initDefaultDates();
        updateFilterText();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getResources().getString(R.string.messages_title));
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        // Clearing needsReload in both setters means any date change, including the two in
        // initDefaultDates, resets the flag.
        needsReload = false;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
        needsReload = false;
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filterValues) {
        // Index 0 holds the date pair, start then end; when it is null the old dates and filter
        // text stay.
        if (filterValues.get(0).getValue() != null) {
            ArrayList<String> dates = new ArrayList<>();
            dates = (ArrayList<String>) filterValues.get(0).getValue();
            setStartDate(dates.get(0));
            setEndDate(dates.get(1));
            updateFilterText();
        }

        // A null contact type is kept as null, which matches no description, since
        // equalsIgnoreCase returns false for null.
        if (filterValues.get(1).getValue() != null) {
            contactType = (String) filterValues.get(1).getValue();
        } else {
            contactType = null;
        }

        // Each non-matching type resets contactTypeId to 0; the first case-insensitive description
        // match sets its id, reloads and returns. With Loans (4) and Cards (7) and choice cards,
        // Loans sets 0, then Cards sets 7. With no match the id ends at 0; with no types it is
        // unchanged. Either way all lists reload below.
        if (messageTypes != null) {
            for (ItemMessagesTypes messageType : messageTypes) {
                if (messageType.getDescription().equalsIgnoreCase(contactType)) {
                    contactTypeId = messageType.getId();
                    refreshAllLists();
                    return;
                } else {
                    contactTypeId = (0);
                }
            }
        }
        refreshAllLists();
    }

    /**
     * Shows one container, hides the others, rebuilds the bottom menu for the position and asks
     * the matching child to attach its own lists. Positions 1 and 2 also hide bottom_bar_action_2
     * in landscape; any position other than 1 or 2 shows the received list.
     */
    protected void onTabSelected(int position) {
        selectedTab = position;
        switch (position) {
            default:
                receivedListLayout.setVisibility(View.VISIBLE);
                showBottomMenu(position);
                listFragments.get(0).attachListFragments();
                sentListLayout.setVisibility(View.GONE);
                deletedListLayout.setVisibility(View.GONE);
                break;
            case 1:
                receivedListLayout.setVisibility(View.GONE);
                showBottomMenu(position);
                sentListLayout.setVisibility(View.VISIBLE);
                listFragments.get(1).attachListFragments();
                if (!isPortrait()) {
                    rootView.findViewById(R.id.bottom_bar_action_2).setVisibility(View.GONE);
                }
                deletedListLayout.setVisibility(View.GONE);
                break;
            case 2:
                receivedListLayout.setVisibility(View.GONE);
                sentListLayout.setVisibility(View.GONE);
                showBottomMenu(position);
                deletedListLayout.setVisibility(View.VISIBLE);
                listFragments.get(2).attachListFragments();
                if (!isPortrait()) {
                    rootView.findViewById(R.id.bottom_bar_action_2).setVisibility(View.GONE);
                }
                break;
        }
    }

    public void displayMessage(String message) {
        showSuccessDialog(message);
    }

    protected void reloadCurrentList() {
        if (listFragments != null && !listFragments.isEmpty()) {
            // Uses selectedTab as the index, so it must stay within 0 to 2.
            listFragments.get(selectedTab).resetAndReload();
        }
    }

    public void setSelectedMessage(MessageItem messageItem, MessageStatus messageStatus){
        // Stored for showReplyDialog, which takes the type id, subject, body and date from it.
        this.selectedMessage = messageItem;
    }

    @Override
    public void onMessageSent() {
        refreshAllLists();
    }
}
