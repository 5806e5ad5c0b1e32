/*
 * Phone host for writing a new message: it reads the message-type list from its launching intent
 * and places a new-message fragment built from it in content_frame. Back and the toolbar home item
 * ask the fragment whether it holds unsaved data and show its discard dialog instead of closing.
 * optionsItemPressed records that an options item was handled, which changes how the next back
 * press behaves.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.dfcumobile.SessionActivity;

import java.util.ArrayList;

public class MessagesNewMessagePhoneActivity extends SessionActivity
{
    private static final String TAG = MessagesNewMessagePhoneActivity.class.getSimpleName();
    private MessagesNewMessageFragment messagesFragment;
    private ArrayList<ItemMessagesTypes> messageTypes = new ArrayList<>();
    private boolean optionsItemPressed = false;

    @Override
    public void onBackPressed()
    {
        // With unsaved data back alone never closes this screen. It then closes only through the
        // discard dialog's continue action or the home item.
        if (messagesFragment != null && messagesFragment.hasUnsavedData() && !optionsItemPressed)
        {
            messagesFragment.showDiscardDialog();
        }
        else
        {
            boolean unsaved = messagesFragment != null && messagesFragment.hasUnsavedData();
            optionsItemPressed = false;
            if (!unsaved)
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        showNavigationToolbar(false);
        setToolbarTitle(getResources().getString(com.dfcu.android.dfcumobile.R.string.messages_new));

        if (getIntent() != null)
        {
            // getSerializableExtra yields null when the extra is missing; the fragment's tree
            // builder skips a null list.
            messageTypes = (ArrayList<ItemMessagesTypes>) getIntent().getSerializableExtra("messageTypeArray");
        }

        messagesFragment = MessagesNewMessageFragment.newInstance(messageTypes);

        // A new fragment replaces whatever is in content_frame on each call of onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, messagesFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Set for every options item, not just home, and cleared on the next back press.
        optionsItemPressed = true;
        if (item.getItemId() == android.R.id.home)
        {
            if (messagesFragment != null && messagesFragment.hasUnsavedData())
            {
                messagesFragment.showDiscardDialog();
            }
            else
            {
                // Without unsaved data home closes at once; with it, the dialog is shown and the
                // item still goes on to the superclass.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
