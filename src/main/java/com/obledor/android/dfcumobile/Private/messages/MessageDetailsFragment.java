/*
 * Shows one message and lets the user reply to it or delete it. onCreate reads the arguments, and
 * onCreateView inflates the layout, looks up the views and requests the details; the success
 * callback fills the views through bindMessage. The contact type label is matched against the
 * types held by the host MessageDetailsActivity. In portrait a bottom menu offers Reply, plus
 * Delete for received messages. Reply reveals a form whose send button sits in the activity
 * toolbar, and send and delete results come back through the presenter view callbacks.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.app.Activity;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.util.DateHelper;
import app.messages2.MessageActionResult;
import app.messages2.MessageDetails;
import app.messages2.MessageTypesResult;
import app.model2.MessageStatus;
import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import callbacks.ActionCallback;
import listeners.MessageDeleteView;
import listeners.MessageSendView;
import listeners.MessageDetailsView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class MessageDetailsFragment extends BaseFragment implements MessageDetailsView, MessageDeleteView, MessageSendView {

    private static final String TAG = MessageDetailsFragment.class.getSimpleName();
    /**
     * Attached to every input built here (details, send and delete).
     */
    private static final Integer presenterTag = MessageDetailsFragment.class.hashCode();

    private TextView subjectView;
    private TextView typeContactView;
    private TextView dateHourView;
    private TextView subjectReplyView;
    private TextView typeContactReplyView;
    private TextView dateHourReplyView;
    private TextView errorMsgView;
    private WebView bodyView;
    private EditText replyEditText;
    private RelativeLayout bottomBarLayout;
    private ScrollView mainScrollView;
    private SelectionTabsFragment bottomMenuFragment;


    private int messageType;
    private String subject;
    private String messageId;
    private String date;
    /**
     * Decoded from the SELECTED_TAG argument. It decides which bottom menu tabs exist and whether
     * the bottom bar is hidden.
     */
    private MessageStatus messageStatus;
    private MessageTypesResult messageTypes;

    private MessageDetails messageDetails;

    private MessagesNewMessageFragment.OnMessageSentListener callback;

    private MessageDeleteInput deleteInput;
    private MessageSendInput sendInput;

    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;
    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;
    @InjectPresenter
    MessageSendPresenter messageSendPresenter;

    private MessageDetailsInput detailsInput;

    private SuperRelativeLayout rootLayout;
    private View replyLayout;
    private View toolbarSendContainer;

    private boolean replyShown = false;

    @Override
    public void onTransactionsSuccess(MessageDetails result) {
        // A null result is ignored, so the views keep their inflated content.
        if (result != null) {
            bindMessage(result);
        }
    }

    @Override
    public void onTransactionsError(String message, ErrorObj errorObj) {
    }

    private void showSendFailed() {
        showErrorDialog(getResources().getString(R.string.messages_sent_failed));
    }

    /**
     * Delete failures arrive here, both from the presenter and from onAccountDetailsSuccess when
     * the response is null or not succeeded.
     */
    @Override
    public void onAccountDetailsError(String message, ErrorObj errorObj) {
        showSuccessDialog(getResources().getString(R.string.messages_deleted_failed));
    }

    /**
     * A failed send request shares the same failure dialog as a response that reports no success.
     */
    @Override
    public void onProductsError(String message, ErrorObj errorObj) {
        showSendFailed();
    }

    @Override
    public void onProductsSuccess(MessageActionResult response) {

        // A null response counts as a failure, and the short-circuit keeps getSucceeded from being
        // called on null.
        boolean showSuccess = response != null;

        if (showSuccess && response.getSucceeded()) {
            onMessageSent();
        } else {
            showSendFailed();
        }

    }

    private void onMessageSent() {
        // RESULT_OK tells the caller that a reply went out. In portrait the activity closes at
        // once; in landscape it stays open, shows a dialog and notifies the listener if one is
        // set.
        getActivity().setResult(Activity.RESULT_OK);
        if (isPortrait()) {
            getActivity().finish();
        } else {
            showSuccessDialog(getResources().getString(R.string.messages_sent_successfully));
            if (callback != null)
                callback.onMessageSent();
        }
    }

    @Override
    public void onAccountDetailsSuccess(MessageActionResult response) {
        if (response == null || !response.getSucceeded()) {
            onAccountDetailsError(null, null);
            return;
        }
        showSuccessDialog(getResources().getString(R.string.messages_deleted_successfully));
        Activity activity = getActivity();
        // Result code 55 marks a deletion for the caller, distinct from the RESULT_OK used after a
        // send. The activity finishes right after the dialog is requested.
        activity.setResult(55);
        activity.finish();
    }

    private void bindMessage(MessageDetails messageDetail) {
        messageDetails = messageDetail;
        subjectView.setText(messageDetails.getSubject());
        subjectReplyView.setText(messageDetails.getSubject());
        // The date reads as the formatted date, a separator and the time, both taken from the
        // creation date. The reply header copy is set only in portrait.
        dateHourView.setText(DateHelper.formatParsedDateTime(messageDetails.getCreationDate()) + " | " + DateHelper.formatTimeOnly(messageDetails.getCreationDate()));
        if (isPortrait())
            dateHourReplyView.setText(DateHelper.formatParsedDateTime(messageDetails.getCreationDate()) + " | " + DateHelper.formatTimeOnly(messageDetails.getCreationDate()));
        bodyView.setBackgroundColor(Color.TRANSPARENT);
        // The message is rendered as HTML, and the transparent background lets the layout show
        // behind it.
        bodyView.loadData(messageDetails.getMessage(), "text/html; charset=utf-8", "UTF-8");

        try {
            // The types are re-read from the host on every bind, replacing any value given to
            // setMessageTypes. If the host is another activity, the cast fails and the earlier
            // value is kept.
            messageTypes = ((MessageDetailsActivity) getActivity()).getMessageTypes();
        } catch (ClassCastException e) {
        }

        boolean found = false;
        if (messageTypes != null) {
            for (ItemMessagesTypes it : messageTypes.getItems()) {
                // The first non-null item whose id equals messageType supplies the description for
                // both labels; later matches are not checked.
                if (it != null && it.getId() != null && it.getId().equals(messageType)) {
                    found = true;
                    typeContactView.setText(it.getDescription());
                    typeContactReplyView.setText(it.getDescription());
                    break;
                }
            }
            // With no match, or with no types at all, both labels are blanked.
            if (!found) {
                typeContactView.setText("");
                typeContactReplyView.setText("");
            }
        } else {
            typeContactView.setText("");
            typeContactReplyView.setText("");
        }
    }

    public void setMessageTypes(MessageTypesResult messageTypes) {
        this.messageTypes = messageTypes;
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    /**
     * Finishes the host activity and discards any reply text. The activity calls this from back
     * and home when reply text is pending.
     */
    protected void closeScreen() {
        getActivity().finish();
    }

    protected void showReplyForm() {

        YoYo.with(Techniques.FadeOut).duration(1000).playOn(bottomMenuFragment.getView());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The value is the display width in pixels, despite the variable's name.
        int height = size.x;

        bottomMenuFragment.getView().setVisibility(View.GONE);
        replyLayout.setVisibility(View.VISIBLE);

        // Size the reply area from the display width
        if (isPortrait()) {
            // For example, a portrait width of 1080 falls in the 1000 to 1199 band, giving a
            // height of 1080 + 420 = 1500; a width of exactly 1200 gets 480 added.
            int offsetValue;
            if (height >= 1200)
                offsetValue = 480;
            else if (height >= 1000 && height < 1200)
                offsetValue = 420;
            else
                offsetValue = 200;
            replyLayout.getLayoutParams().height = height + offsetValue;
        } else {
            // For example, a landscape width of 2400 gives 2400 − 1400 = 1000, and a width of 1920
            // gives 1920 − 800 = 1120.
            int offsetValue;
            if (height > 2000)
                offsetValue = 1400;
            else
                offsetValue = 800;
            replyLayout.getLayoutParams().height = height - offsetValue;
        }

        // The scroll is queued so it runs after the new visibility and height are laid out, giving
        // getBottom a current value.
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.smoothScrollTo(0, replyLayout.getBottom());
            }
        });
        // Focus is requested half a second later, after the scroll has had time to move.
        replyEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyEditText.requestFocus();
            }
        }, 500);
    }

    private void initViews() {
        subjectView = (TextView) rootLayout.findViewById(R.id.message_subject);
        subjectReplyView = (TextView) rootLayout.findViewById(R.id.message_subject_reply);
        typeContactView = (TextView) rootLayout.findViewById(R.id.message_type_contact);
        typeContactReplyView = (TextView) rootLayout.findViewById(R.id.message_type_contact_reply);
        dateHourView = (TextView) rootLayout.findViewById(R.id.message_date_hour);
        dateHourReplyView = (TextView) rootLayout.findViewById(R.id.message_date_hour_reply);
        bodyView = (WebView) rootLayout.findViewById(R.id.message_body);

        bottomBarLayout = (RelativeLayout) rootLayout.findViewById(R.id.bottom_bar_layout_rl);
        // The bottom menu is built only in portrait.
        if (isPortrait()) {
            setupBottomMenu();
        }
        mainScrollView = (ScrollView) rootLayout.findViewById(R.id.main_layout_sv);
        replyLayout = rootLayout.findViewById(R.id.reply_layout_ll);
        replyEditText = (EditText) rootLayout.findViewById(R.id.reply_message_et);
        errorMsgView = (TextView) rootLayout.findViewById(R.id.message_error_msg);

        // The send button lives in the activity's toolbar, so the host layout must contain this
        // id. The error label is hidden only when validation passes.
        toolbarSendContainer = getActivity().findViewById(R.id.toolbar_container_send_message);
        toolbarSendContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateReply()) {
                    errorMsgView.setVisibility(View.GONE);
                    sendReply();
                }
            }
        });
    }

    /**
     * The argument keys written here match those read back in onCreate. SELECTED_TAG is later
     * decoded into a MessageStatus.
     */
    public static MessageDetailsFragment newInstance(int selectedTag, int type, String subject, String messageId, String date) {
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("SELECTED_TAG", selectedTag);
        args.putInt("Type", type);
        args.putString("Subject", subject);
        args.putString("MessageId", messageId);
        args.putString("Date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            messageStatus = MessageStatus.fromCode(args.getInt("SELECTED_TAG"));
            messageType = args.getInt("Type");
            subject = args.getString("Subject");
            date = args.getString("Date");
            messageId = args.getString("MessageId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a SuperRelativeLayout, which showLoading and hideLoading
        // drive.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_messages_details, container, false);
        initViews();
        // The details are requested every time the view is created, so a recreated view reloads
        // the message.
        requestDetails();
        return rootLayout;
    }

    private void requestDetails() {
        detailsInput = new MessageDetailsInput(presenterTag, null, messageId);
        messageDetailsPresenter.loadMessageDetails(detailsInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPortrait()) {
            // In portrait the toolbar is reset to the details title on every resume, and a deleted
            // message's bottom bar is hidden.
            resetToolbar();
            setToolbarTitle(getString(R.string.messages_details_title));
            if (messageStatus == MessageStatus.DELETED)
                bottomBarLayout.setVisibility(View.GONE);
        }
    }

    protected void clearReplyText() {
        replyEditText.setText(null);
    }

    protected boolean hasReplyText() {
        // The check is null-safe because the activity may call it before onCreateView has assigned
        // replyEditText.
        return replyEditText != null && replyEditText.getText() != null && !replyEditText.getText().toString().isEmpty();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    private void sendReply() {
        // Until the details have loaded, a send click passes validation but does nothing.
        if (messageDetails == null) {
            return;
        }
        // The typed text is followed by a rule and the original HTML, so "Thanks" on "<p>Hi</p>"
        // becomes "Thanks<hr><p>Hi</p>". The subject gets "Re:" with no space, and the original's
        // type id is reused.
        String body = replyEditText.getText().toString() + "<hr>" + messageDetails.getMessage();
        sendInput = new MessageSendInput(presenterTag, null, "Re:" + messageDetails.getSubject(), body, messageDetails.getMessageTypeId(), null);
        messageSendPresenter.sendMessage(sendInput);
    }


    private void setupBottomMenu() {
        // A deleted message gets no menu. Other statuses get Reply, and RECEIVED also gets Delete.
        if (messageStatus != MessageStatus.DELETED) {
            ArrayList<SelectionTabsIconButtonObject> menuItems = new ArrayList<>();
            ActionCallback replyCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    // Reply reveals the toolbar send button and retitles the screen before opening
                    // the form.
                    getActivity().findViewById(R.id.toolbar_container_send_message).setVisibility(View.VISIBLE);
                    setToolbarTitle(getString(R.string.messages_reply_title));
                    showReplyForm();
                }
            };
            menuItems.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.messages_reply_button), replyCallback, R.drawable.bb_reply));

            if (messageStatus == MessageStatus.RECEIVED) {
                ActionCallback deleteCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        confirmDelete();
                    }
                };
                menuItems.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.messages_delete_button), deleteCallback, R.drawable.bb_delete));
            }

            bottomMenuFragment = SelectionTabsFragment.newInstance(menuItems);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottom_menu_fl, bottomMenuFragment)
                    .commit();
        }
    }

    private boolean validateReply() {
        // Only an empty field fails this check; whitespace-only text counts as a reply.
        if (replyEditText.getText() == null || replyEditText.getText().toString().isEmpty()) {
            errorMsgView.setText(R.string.error_empty_field);
            errorMsgView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    public void confirmDelete() {
        // The input is built when the dialog opens, and the delete request is sent only if the
        // user confirms; cancel does nothing.
        deleteInput = new MessageDeleteInput(presenterTag, null, messageId);

        Action yesCallback = new Action() {
            @Override
            public void execute() {
                messageDeletePresenter.deleteMessage(deleteInput);
            }
        };

        Action noCallback = new Action() {
            @Override
            public void execute() {
            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.messages_delete_button),
                getResources().getString(R.string.messages_delete_message),
                new AlertButtonObject(getResources().getString(R.string.general_yesDelete), yesCallback),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), noCallback),
                AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }
}
