/*
 * Hosts the message detail screen. On creation it starts loading message types and reads the
 * message's tag, type, subject, id and date from the Intent extras. Both presenter callbacks,
 * success or error, then build a MessageDetailsFragment from those values and place it in
 * content_frame, so the fragment appears only once the types request has ended. The loaded types
 * stay here for the fragment to read through getMessageTypes. Back and toolbar home share the
 * homePressed flag: either path closes through the fragment when reply text is pending.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.SessionActivity;

import moxy.presenter.InjectPresenter;

import app.messages2.MessageTypesResult;

import listeners.MessagesTypesView;

public class MessageDetailsActivity extends SessionActivity implements MessagesTypesView {

    private static final String TAG = MessageDetailsActivity.class.getSimpleName();
    /**
     * The hash of the Class object tags the BaseInput sent with the types request. It is the same
     * within one run but may differ between runs.
     */
    private static final Integer presenterTag = MessageDetailsActivity.class.hashCode();
    private BaseInput baseInput;

    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;

    private MessageDetailsFragment fragment;
    private int selectedTag;
    private int messageType;
    private String subject;
    private String messageId;
    private String date;

    private MessageTypesResult messageTypes;

    /**
     * Set by every options item selection and cleared by onBackPressed. While it is set,
     * onBackPressed skips both the fragment check and super.onBackPressed.
     */
    private boolean homePressed = false;

    private void showDetailFragment() {
        fragment = MessageDetailsFragment.newInstance(selectedTag, messageType, subject, messageId, date);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onDetailError(String message, ErrorObj errorObj) {
        // A failed types load still shows the message. messageTypes stays null, so the fragment
        // clears its contact type labels.
        showDetailFragment();
    }

    public MessageTypesResult getMessageTypes() {
        return messageTypes;
    }

    @Override
    public void onDetailSuccess(MessageTypesResult result) {
        this.messageTypes = result;
        showDetailFragment();
    }

    @Override
    public void onBackPressed() {
        // If reply text is pending and home was not pressed, the fragment finishes the activity
        // directly. Otherwise the normal back handling runs, unless home was pressed, and the flag
        // is reset.
        if (fragment != null && fragment.hasReplyText() && !homePressed) {
            fragment.closeScreen();
        } else {
            if (!homePressed) {
                super.onBackPressed();
            }
            homePressed = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseInput = new BaseInput(presenterTag, null);

        messagesTypesPresenter.loadMessagesTypes(baseInput);

        setContentView(R.layout.activity_generic);
        setToolbarTitle(getResources().getString(R.string.messages_details_title));
        showNavigationToolbar(true);
        // Without extras the ints stay 0 and the strings stay null, and these are passed to the
        // fragment as they are.
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedTag = getIntent().getExtras().getInt("SELECTED_TAG");
            messageType = getIntent().getExtras().getInt("Type");
            subject = getIntent().getExtras().getString("Subject");
            date = getIntent().getExtras().getString("Date");
            messageId = getIntent().getExtras().getString("MessageId");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is set for any item, not only home. Items other than home fall through to the
        // superclass.
        homePressed = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // With reply text pending, closeScreen finishes the activity. There is no return
                // on this path, so execution continues to super.onOptionsItemSelected.
                if (fragment != null && fragment.hasReplyText()) {
                    fragment.closeScreen();
                } else {
                    finish();
                    return true;
                }
        }

        return super.onOptionsItemSelected(item);
    }


}
