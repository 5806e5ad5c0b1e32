/*
 * Hosts a message composer in a dialog, in either new-message or reply mode, chosen by the tag the
 * dialog is shown with ("messageNew" or "messageReply"). The factory methods pack the message
 * fields into arguments. onCreate reads them back and builds a MessagesNewMessageFragment for that
 * mode, and onResume places it in the generic_message_fragment container. The dialog's own title,
 * Cancel and Send views drive that child, which holds this fragment as its discard listener. The
 * most recently created instance is published in the static field until onDestroy clears it.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.SessionState;

import callbacks.DialogListener;

import java.util.ArrayList;

public class MessageDialogFragment extends DialogFragment implements DialogListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it points at the latest created dialog, or is
     * null once that dialog is destroyed.
     */
    public static MessageDialogFragment instance;
    private TextView titleView;
    private TextView cancelButton;
    private TextView sendButton;
    private SuperRelativeLayout rootLayout;
    private String dialogTag;
    /**
     * Built in onCreate and attached in onResume; it stays null when the tag matches neither mode,
     * yet the Cancel and Send handlers call into it.
     */
    private MessagesNewMessageFragment messageFragment;
    private ArrayList<ItemMessagesTypes> messageTypes;

    private String messageSubject;
    private String messageBody;
    private int messageType;

    private String messageDateHour;

    private MessagesNewMessageFragment.OnMessageSentListener messageSentListener;


    public MessageDialogFragment() {
    }

    /**
     * The keys written here must match the ones read in the reply branch of onCreate; the message
     * body goes under "messageMessage", not under a body key.
     */
    public static MessageDialogFragment newReplyInstance(int type, String subject, String message, ArrayList<ItemMessagesTypes> typesList, String messageDateHour) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("messageType", type);
        args.putString("messageSubject", subject);
        args.putString("messageMessage", message);
        args.putSerializable("messageTypeArray", typesList);
        args.putString("messageDateHour", messageDateHour);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the type list, which is all the new-message branch of onCreate reads.
     */
    public static MessageDialogFragment newNewMessageInstance(ArrayList<ItemMessagesTypes> typesList) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("messageTypeArray", typesList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreate, since onCreate hands the current value to the new-message
     * child; later calls do not reach that child, and the reply child never gets it.
     */
    public void setMessageSentListener(MessagesNewMessageFragment.OnMessageSentListener messageSentListener) {
        this.messageSentListener = messageSentListener;
    }

    /**
     * Reached from the child composer, which receives this fragment through setDiscardListener.
     */
    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        this.dialogTag = getTag();

        // Retaining the instance keeps the parsed arguments and the built child across
        // configuration changes; onDestroyView checks this flag.
        setRetainInstance(true);

        if (getArguments() != null) {
            // The tag captured above picks the mode; with no arguments, neither child is built.
            if (this.dialogTag.equals("messageNew")) {
                this.messageTypes = (ArrayList<ItemMessagesTypes>) getArguments().getSerializable("messageTypeArray");

                messageFragment = new MessagesNewMessageFragment();
                messageFragment = MessagesNewMessageFragment.newInstance(messageTypes);
                messageFragment.setDiscardListener(this);
                messageFragment.setSentListener(messageSentListener);
            } else if (this.dialogTag.equals("messageReply")) {
                this.messageType = getArguments().getInt("messageType");
                this.messageSubject = getArguments().getString("messageSubject");
                this.messageBody = getArguments().getString("messageMessage");
                this.messageTypes = (ArrayList<ItemMessagesTypes>) getArguments().getSerializable("messageTypeArray");
                this.messageDateHour = getArguments().getString("messageDateHour");

                messageFragment = new MessagesNewMessageFragment();
                messageFragment = MessagesNewMessageFragment.newReplyInstance(messageType, messageSubject, messageBody, messageTypes, messageDateHour);
                messageFragment.setDiscardListener(this);
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclasses the plain dialog so every touch event passes through the override before
        // normal dispatch.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // restart the session timer whenever the user touches the dialog

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }

                return super.dispatchTouchEvent(ev);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes before the inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        this.rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_message_layout, container);


        this.titleView = this.rootLayout.findViewById(R.id.message_label_title);

        if (getTag().equals("messageNew")) {
            this.titleView.setText(getString(R.string.messages_new));
        } else if (getTag().equals("messageReply")) {
            this.titleView.setText(getString(R.string.messages_reply_button));
        }

        this.cancelButton = this.rootLayout.findViewById(R.id.message_cancel);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss directly; the child shows its discard confirmation and
                // can then call back through its discard listener.
                messageFragment.showDiscardConfirmation();
            }
        });

        this.sendButton = this.rootLayout.findViewById(R.id.message_send);
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the tag captured in onCreate: new messages and replies go through separate
                // validation and send paths in the child.
                if (dialogTag.equals("messageNew")) {
                    messageFragment.validateAndSend();
                } else if (dialogTag.equals("messageReply")) {
                    messageFragment.validateAndSendReply();
                }
            }
        });

        this.rootLayout.setup();
        return this.rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        // For a retained dialog, clearing the dismiss message keeps the view teardown during a
        // configuration change from being reported as a dismissal.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Replacing on every resume reinstalls the same child into the container, so
        // messageFragment must already have been set in onCreate.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.generic_message_fragment, this.messageFragment)
                .commit();
    }
}
