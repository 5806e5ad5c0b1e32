/*
 * Shows the message lists under a tab bar, plus a details pane for a message picked from a list.
 * Selecting a message stores it, adjusts the bottom bar for its status and replaces the
 * message_details container with a fresh MessageDetailsFragment. Tab changes hide that pane again.
 * On a tab click, hasUnsavedChanges checks the reply text or the new-message fields, and if either
 * has content, a warning dialog lets the user discard it. The toolbar's search icon opens the
 * filter dialog, and resetFilters hides the details pane.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callback.PositionSelectedListener;
import app.callback.ViewClickListener;
import app.model2.MessageStatus;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;

public class MessagesDetailsFragment extends MessagesFragment {

    private static final String TAG = MessagesDetailsFragment.class.getSimpleName();

    private TabFragmentControllerPhone tabController;
    private View rootView;

    /**
     * Tells hasUnsavedChanges which composer to check: the details reply when true, the
     * new-message fields when false; showDetailsFragment sets it.
     */
    private boolean showingDetails = false;
    private View detailsView;

    private MessageDetailsFragment detailsFragment;
    private MessagesNewMessageFragment newMessageFragment;
    private View bottomBar;
    private TextView action1Label;
    private TextView action2Label;
    private ImageView action1Icon;
    private ImageView action2Icon;

    private View bottomBarLayout;
    private View selectedView;

    /**
     * Set when a tab click meets unsaved input, so the discard dialog's accept action re-selects
     * the clicked tab instead of reopening the details.
     */
    private boolean tabSwitchPending = false;

    private MessagesNewMessageFragment.OnMessageSentListener sentListener;

    public MessagesDetailsFragment() {
    }

    public static MessagesDetailsFragment newInstance() {
        return new MessagesDetailsFragment();
    }

    private void showDetailsFragment() {
        // Needs selectedMessage set first; the new fragment gets the current tab, the message's
        // type ID, subject, ID and creation date, and the type list from the last messages
        // response.
        detailsFragment = MessageDetailsFragment.newInstance(getSelectedTab(), selectedMessage.getMessageTypeID(), selectedMessage.getSubject(), selectedMessage.getMessageID(), selectedMessage.getCreationDate());
        detailsFragment.setMessageTypes(getMessagesResponse());

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Each call swaps a new details fragment into the container in place of the previous one.
        transaction.replace(R.id.message_details,detailsFragment).commit();

        detailsView.setVisibility(View.VISIBLE);
        showingDetails = true;
    }

    private void initBottomBar() {
        // Must run after rootView is assigned. The details pane starts hidden.
        detailsView = rootView.findViewById(R.id.message_details);
        detailsView.setVisibility(View.GONE);

        bottomBarLayout = rootView.findViewById(R.id.bottom_bar_layout_rl);
        action1Icon = rootView.findViewById(R.id.bottom_bar_action_1_iv);
        action1Icon = rootView.findViewById(R.id.bottom_bar_action_1_iv);

        action1Label = rootView.findViewById(R.id.bottom_bar_action_1_tv);


        action2Icon = rootView.findViewById(R.id.bottom_bar_action_2_iv);

        action2Label = rootView.findViewById(R.id.bottom_bar_action_2_tv);

        // After a successful send, returns to tab 0 and shows the success dialog.
        sentListener = () -> {
            onTabSelected(0);
            showSuccessDialog(getResources().getString(R.string.messages_sent_successfully));
        };

        // Calls the base handler directly, so the override's selectTab on the tab controller is
        // skipped for this first selection.
        super.onTabSelected(0);
    }

    private PositionSelectedListener tabSelectedListener = new PositionSelectedListener() {
        @Override
        public void onPositionSelected(int position) {
            // Hides the details pane, then runs the full tab switch, including the controller
            // highlight done by the override.
            detailsView.setVisibility(View.GONE);
            onTabSelected(position);
        }
    };

    private ViewClickListener tabClickListener = this::handleTabClick;

    /**
     * The tab switch and the hiding of the details pane happen before the unsaved-input check, so
     * the dialog only decides afterwards whether to clear the input.
     */
    private void handleTabClick(View view) {
        this.selectedView = view;
        detailsView.setVisibility(View.GONE);

        if (tabController != null) {
            tabController.selectTab(view);
        }
        // The clicked view's ID is passed as the tab position.
        onTabSelected(view.getId());

        if (hasUnsavedChanges()) {
            this.tabSwitchPending = true;
            // Cancel does nothing: the input is kept, and the already selected tab stays selected.
            Action dismiss = new Action() {
                @Override
                public void execute() {

                }
            };
            Action accept = new Action() {
                @Override
                public void execute() {
                    // Clears whichever composer hasUnsavedChanges found to have content, using the
                    // same showingDetails test.
                    if (showingDetails && detailsFragment != null) {
                        detailsFragment.clearReplyText();
                    } else if (!showingDetails && newMessageFragment != null) {
                        newMessageFragment.clearFields();
                    }

                    // From a tab click the flag was set just above, so this normally takes the
                    // else branch: it clears the flag and re-selects the stored tab.
                    if (!tabSwitchPending) {
                        showDetailsFragment();
                    } else {
                        tabSwitchPending = false;

                        if (tabController != null) {
                            tabController.selectTab(selectedView);
                        }
                        onTabSelected(selectedView.getId());
                    }
                }
            };
            showStaticDialogWithFallback(null, getResources().getString(R.string.messages_discard_message), new AlertButtonObject(getResources().getString(R.string.general_cancel), dismiss), new AlertButtonObject(getResources().getString(R.string.general_continue), accept), AlertDialogFragment.AlertType.WARNING.getCode(), false);
        }
    }

    protected boolean hasUnsavedChanges() {
        // Returns true only when the composer matching showingDetails exists and reports content;
        // a null fragment counts as having no changes.
        if (this.showingDetails && this.detailsFragment != null && this.detailsFragment.hasReplyText()) {
            return true;
        }
        if (!this.showingDetails && this.newMessageFragment != null && this.newMessageFragment.hasUnsavedData()) {
            return true;
        }
        return false;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        if (getActivity() == null) {
            return;
        }

        View title = getActivity().findViewById(R.id.toolbar_container_search);
        if (title == null) {
            return;
        }
        title.setVisibility(View.VISIBLE);

        ImageView searchImage = title.findViewById(R.id.toolbar_search);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });
    }

    @Override
    public void resetFilters() {
        detailsView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetToolbar();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        rootView = view;

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // The extra click listener routes taps through handleTabClick, which adds the
        // unsaved-input check to the plain position callback.
        tabController = TabFragmentControllerPhone.newInstanceWithClickListener(createTabItems(),
                tabSelectedListener, tabClickListener, false, 0);

        ft.replace(R.id.tab_controller,tabController,tabController.getTag());

        ft.commit();

        attachListFragments();

        //Bottom Bar
        initBottomBar();
    }

    @Override
    protected void onTabSelected(int position) {
        // Highlights the tab view at this position in the controller before the base class
        // switches the list; position must be a valid index into getTabViews.
        this.tabController.selectTab(this.tabController.getTabViews().get(position));
        super.onTabSelected(position);
    }

    @Override
    public void setSelectedMessage(MessageItem messageItem, MessageStatus status) {

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // Sent and deleted messages hide the second bottom-bar action; every other status shows
        // it.
        if (status == MessageStatus.SENT || status == MessageStatus.DELETED) {
            rootView.findViewById(R.id.bottom_bar_action_2).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bottom_bar_action_2).setVisibility(View.VISIBLE);
        }
        this.selectedMessage = messageItem;

        showDetailsFragment();
    }

}
