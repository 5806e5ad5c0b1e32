/*
 * Shows a paged list of received, sent or deleted messages, chosen by the status given to
 * newInstance, and lets the user open, select or delete them. requestMessages builds a query from
 * the parent MessagesFragment's date range and a contact type. The onStep...Success callbacks
 * store the total count and pass the items to handleMessages, which fills the adapter and the
 * empty state. Scrolling raises the page and a failed load lowers it; refresh or a successful
 * delete restarts at page 1. setMessagesFragment must be called before the view is created.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.app.Activity;
import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.messages.list.MessageListAdapter;
import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.model2.MessageStatus;
import listeners.MessageDeleteView;
import listeners.MessagesListView;
import app.messages2.MessageActionResult;
import app.messages2.MessageListResult;
import scroll.InfiniteScrollListener;
import app.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessagesListFragment extends BaseFragment implements MessagesListView, MessageDeleteView, InfiniteScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MessagesListFragment.class.getSimpleName();
    /**
     * The class hash code is the same for every instance and is passed as the first argument of
     * each list and delete input.
     */
    private static final Integer FRAGMENT_HASH = MessagesListFragment.class.hashCode();

    protected MessageListAdapter adapter;
    /**
     * Holds every page loaded so far; handleMessages swaps in a fresh list when page 1 arrives and
     * appends to it otherwise.
     */
    protected List<MessageItem> messages = new ArrayList<MessageItem>();

    @InjectPresenter
    MessagesListPresenter messagesListPresenter;

    private View emptyView;
    private View rootView;
    private SuperRelativeLayout container;
    private SuperRecyclerView recyclerView;
    private MessageStatus messageStatus;
    private MessagesListInput inboxInput;
    /**
     * The 1-based page of the last request; each request asks for 20 items, so page 3 covers items
     * 41 to 60.
     */
    private int page = 1;

    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;
    private MessageDeleteInput deleteInput;
    private MessagesFragment messagesFragment;
    /**
     * Read from the first item of the latest result, or set to 0 when that result had no items;
     * onLoadMore stops asking for pages once messages reaches it.
     */
    private int totalCount;
    /**
     * ID of the message last selected in landscape, kept so its row can be marked read again after
     * the list reloads.
     */
    private String messageId;

    /**
     * Merges a page into messages and the adapter, creating the adapter on the first call, then
     * toggles the empty view. A null result leaves messages unchanged but still updates the
     * adapter and the empty state.
     */
    private void handleMessages(List<MessageItem> result) {
        boolean listCountChanged = false;
        if (result != null) {
            if (page == 1) {
                messages = new ArrayList<>();
            }

            // Compares the stored size before the append with the new page's size. For example, 20
            // stored items followed by a 20-item page gives false, so no read mark is reapplied,
            // while a first page of 20 after the reset gives true.
            listCountChanged = messages.size() != result.size();
            messages.addAll(result);
        }

        if (adapter == null) {
            // The last argument is true only for received and sent lists, so the deleted list
            // passes false.
            adapter = new MessageListAdapter(getActivity(), this, R.layout.adapter_messages_list, messages, messageStatus == MessageStatus.RECEIVED || messageStatus == MessageStatus.SENT);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Portrait opens a separate details screen; otherwise the parent fragment
                    // shows the message beside the list and the row is marked read at once.
                    if (isPortrait()) {
                        openMessageDetails(messages.get(position));
                    } else {
                        messageId = messages.get(position).getMessageID();
                        messagesFragment.setSelectedMessage(messages.get(position), messageStatus);
                        adapter.markRead(position);
                    }
                }
            });
        } else {
            adapter.setMessages(messages);
            if (listCountChanged) {
                // Checks all messages, so every item whose ID equals the stored selection is
                // marked read.
                for (MessageItem message : messages) {
                    if (message.getMessageID().equals(messageId)) {
                        adapter.markRead(messages.indexOf(message));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        if (messages == null || messages.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            TextView emptyViewText = (TextView) emptyView.findViewById(R.id.empty_view_text);
            // The empty text depends on the status; any other status shows the view with whatever
            // text the layout already holds.
            if (messageStatus == MessageStatus.RECEIVED) {
                emptyViewText.setText(getString(R.string.messages_inbox_empty));
            } else if (messageStatus == MessageStatus.SENT) {
                emptyViewText.setText(getString(R.string.messages_outbox_empty));
            } else if (messageStatus == MessageStatus.DELETED) {
                emptyViewText.setText(getString(R.string.messages_deleted_empty));
            }

            YoYo.with(Techniques.Tada).duration(1000).playOn(rootView.findViewById(R.id.empty_view_iv));
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the loading indicator, then requests the current page with a page size of 20 through
     * the presenter method that matches the status; any other status sends no request.
     */
    private void requestMessages() {
        container.showLoading();
        // Dates come from the parent fragment's filter, formatted as the start of the first day
        // and the end of the last day; the second argument is null.
        inboxInput = new MessagesListInput(FRAGMENT_HASH,
                null,
                DateHelper.formatStartOfDay(messagesFragment.getStartDate()),
                DateHelper.formatEndOfDay(messagesFragment.getEndDate()),
                getContactTypeId(),
                page, 20);

        if (messageStatus == MessageStatus.RECEIVED) {
            messagesListPresenter.loadMessagesByType(inboxInput);
        } else if (messageStatus == MessageStatus.SENT) {
            messagesListPresenter.loadMessagesSummary(inboxInput);
        } else if (messageStatus == MessageStatus.DELETED) {
            messagesListPresenter.loadMessages(inboxInput);
        }
    }

    private void findViews() {
        container = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.messages_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment is both the load-more listener and the pull-to-refresh listener, so
        // onLoadMore and onRefresh drive the paging.
        recyclerView.setOnMoreListener(this);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        emptyView = rootView.findViewById(R.id.empty_view);
    }

    private void openMessageDetails(MessageItem item) {
        Intent messageIntent = new Intent(getActivity(), MessageDetailsActivity.class);
        messageIntent.putExtra("SELECTED_TAG", messageStatus);
        messageIntent.putExtra("Type", item.getMessageTypeID());
        messageIntent.putExtra("MessageId", item.getMessageID());
        messageIntent.putExtra("Date", item.getCreationDate());
        messageIntent.putExtra("Subject", item.getSubject());
        // Request code 55 is checked again in onActivityResult, so the two values must change
        // together.
        startActivityForResult(messageIntent, 55);
    }

    public static MessagesListFragment newInstance(MessageStatus messageStatus) {
        MessagesListFragment fragment = new MessagesListFragment();
        // Supply the status code as an argument.
        Bundle args = new Bundle();
        // The status is stored as its integer code, and onCreate turns it back with
        // MessageStatus.fromCode. A fragment created without arguments keeps a null status.
        args.putInt("SELECTED_TAG", messageStatus.getCode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAccountDetailsError(String s, ErrorObj errorObj) {
        // Also reached from onAccountDetailsSuccess when the result is missing or not successful,
        // so every failure shows the same text.
        showSuccessDialog((getResources().getString(R.string.messages_deleted_failed)));
    }

    @Override
    public void onStepOneError(String s, ErrorObj errorObj) {
        container.hideLoading();
        // Undoes the page increment from onLoadMore so the next scroll asks for the same page, and
        // page 1 is never lowered. Example: page 3 fails, page drops to 2, and the next load-more
        // requests 3 again.
        if (page > 1) page--;
    }

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, int i2) {
        // Another page is requested only while fewer items are held than the total. For example,
        // 40 held of 45 asks for the next page, while 45 of 45 just hides the progress row.
        if (messages.size() < totalCount) {
            page++;
            requestMessages();
        } else
            recyclerView.hideMoreProgress();
    }

    @Override
    public void onStepTwoSuccess(MessageListResult messageListResult) {
        container.hideLoading();
        if (messageListResult != null) {
            // Only the first item's total is read; an empty page sets it to 0, which stops further
            // load-more requests.
            totalCount = messageListResult.getItems().size() > 0 ? messageListResult.getItems().get(0).getTotalCount() : 0;
            handleMessages(messageListResult.getItems());
        }
    }

    @Override
    public void onStepTwoError(String s, ErrorObj errorObj) {
        container.hideLoading();
        if (page > 1) page--;
    }

    @Override
    public void onStepThreeSuccess(MessageListResult messageListResult) {
        container.hideLoading();
        if (messageListResult != null) {
            totalCount = messageListResult.getItems().size() > 0 ? messageListResult.getItems().get(0).getTotalCount() : 0;
            handleMessages(messageListResult.getItems());
        }
    }

    @Override
    public void onStepThreeError(String s, ErrorObj errorObj) {
        container.hideLoading();
        if (page > 1) page--;
    }

    protected Integer getContactTypeId() {
        // The contact type comes from whichever of the two known fragments fills the content
        // frame; any other fragment, or none, gives null.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MessagesTabsFragment) {
            return ((MessagesTabsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame)).getContactTypeId();
        } else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MessagesDetailsFragment) {
            return ((MessagesDetailsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame)).getContactTypeId();
        }
        return null;
    }

    /**
     * Clears the list in place and restarts at page 1. The adapter keeps its old list until the
     * first page reaches handleMessages, which gives it a new one.
     */
    public void resetAndReload() {
        emptyView.setVisibility(View.GONE);
        messages.clear();
        page = 1;
        requestMessages();
    }

    @Override
    public void onRefresh() {
        resetAndReload();
    }

    public void setMessagesFragment(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        hideKeyboard();
        switch (requestCode) {
            case 55:
                // The sent-successfully notice appears only for RESULT_OK in portrait, but every
                // list is refreshed whenever request 55 returns.
                if (resultCode == Activity.RESULT_OK & isPortrait()) {
                    messagesFragment.displayMessage(getResources().getString(R.string.messages_sent_successfully));
                }
                messagesFragment.refreshAllLists();
                break;
            default:
                break;
        }
    }

    /**
     * Only the confirm button sends a delete, built from the given ID; cancel does nothing.
     * onAccountDetailsSuccess and onAccountDetailsError show the deleted or failed message.
     */
    public void showDeleteConfirmation(String messageId) {
        Action yesClickOption = new Action() {
            @Override
            public void execute() {
                deleteInput = new MessageDeleteInput(FRAGMENT_HASH, null, messageId);
                messageDeletePresenter.deleteMessage(deleteInput);
            }
        };

        Action noClickOption = new Action() {
            @Override
            public void execute() {

            }
        };

        AlertButtonObject yesAlertBtnObject = new AlertButtonObject(getResources().getString(R.string.general_yesDelete), yesClickOption);
        AlertButtonObject noAlertBtnObject = new AlertButtonObject(getResources().getString(R.string.general_cancel), noClickOption);
        showStaticDialogWithFallback(getResources().getString(R.string.messages_delete_button), getResources().getString(R.string.messages_delete_message),
                yesAlertBtnObject, noAlertBtnObject, AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            messageStatus = MessageStatus.fromCode(getArguments().getInt("SELECTED_TAG"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.include_messages_list, container, false);
        findViews();
        // The first page is requested as soon as the views exist, which needs messagesFragment
        // already set for the date filter.
        requestMessages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the parent set by setMessagesFragment, re-selecting its current tab each time this
        // fragment resumes.
        messagesFragment.onTabSelected(messagesFragment.getSelectedTab());
    }

    @Override
    public void onStepFourSuccess(MessageListResult messageListResult) {
        container.hideLoading();
        if (messageListResult != null) {
            totalCount = messageListResult.getItems().size() > 0 ? messageListResult.getItems().get(0).getTotalCount() : 0;
            handleMessages(messageListResult.getItems());
        }
        // Unlike the other success callbacks, this one also updates the landscape detail pane once
        // the list is filled.
        attachListFragments();
    }

    @Override
    public void onAccountDetailsSuccess(MessageActionResult messageDeleteResult) {
        if (messageDeleteResult == null || !messageDeleteResult.getSucceeded()) {
            onAccountDetailsError(null, null);
            return;
        }
        showSuccessDialog((getResources().getString(R.string.messages_deleted_successfully)));
        // After a successful delete the list reloads from page 1. If the host is
        // MessageDetailsActivity, that activity returns result code 55 and closes.
        resetAndReload();

        Activity activity = getActivity();
        if (activity instanceof MessageDetailsActivity) {
            activity.setResult(55);
            activity.finish();
        }
    }

    protected void attachListFragments() {
        // Acts only in landscape: the first message is shown in the parent's pane and marked read,
        // or the parent's filters are reset when the list is empty. Portrait does nothing.
        if (!isPortrait())
            if (messages != null && !messages.isEmpty()) {
                messagesFragment.setSelectedMessage(messages.get(0), messageStatus);
                adapter.markRead(0);
            } else {
                messagesFragment.resetFilters();
            }
    }

    protected void clearAdapterSelection() {
        // The adapter exists only after the first result reaches handleMessages, so a call before
        // that does nothing.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
