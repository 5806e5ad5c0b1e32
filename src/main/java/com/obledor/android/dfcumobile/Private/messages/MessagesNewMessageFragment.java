/*
 * Composes a new message or a reply and hands it to the message-sending presenter. The factory
 * methods store the mode and a flat list of message types in the arguments, and onCreate reads
 * them. onCreateView indexes the list into roots, their children and deeper descendants, then
 * drives up to three cascading pickers; each pick hides and resets the deeper ones and moves
 * selectedTypeId to the deepest chosen type. Sending validates the fields, fills sendInput and
 * calls the presenter, whose callbacks either close the screen in portrait, notify the listeners
 * otherwise, or show an error.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.app.Activity;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import callbacks.DialogListener;
import moxy.presenter.InjectPresenter;
import picker.PickerItem;
import app.messages2.MessageActionResult;
import rules.ComparisonRule;
import validation.GenericValidator;
import validation.ValidationRule;
import listeners.MessageSendView;

public class MessagesNewMessageFragment extends BaseFragment implements MessageSendView
{
    private static final String TAG = MessagesNewMessageFragment.class.getSimpleName();
    /**
     * Derived from the class, so every instance sends the same request id in its MessageSendInput.
     */
    private static final Integer requestId = MessagesNewMessageFragment.class.hashCode();
    private DialogListener discardListener;
    private OnMessageSentListener sentListener;
    @InjectPresenter
    MessageSendPresenter messageSendPresenter;
    private SuperRelativeLayout rootLayout;
    /**
     * Holds "messageNew" or "messageReply" from the arguments; onCreateView calls equals on it, so
     * the fragment must be created through one of the factory methods.
     */
    private String newOrReplyMode;
    /**
     * Flat type list as received; each entry links to its parent by parent id, with 0 marking a
     * root.
     */
    private ArrayList<ItemMessagesTypes> messageTypes = new ArrayList<>();
    /**
     * Roots in list order; the position chosen in messageTypePicker indexes this list directly.
     */
    private ArrayList<ItemMessagesTypes> rootTypes = new ArrayList<>();
    /**
     * Maps each root id to its direct children, in list order, matching the positions of
     * subjectTypePicker.
     */
    private HashMap<Integer, ArrayList<ItemMessagesTypes>> typeChildrenMap = new HashMap<>();
    /**
     * Maps the id of every non-root type reached from a root to its direct children, so second-
     * and third-level lookups both find an entry, possibly empty.
     */
    private HashMap<Integer, ArrayList<ItemMessagesTypes>> allChildrenMap = new HashMap<>();
    private MessageSendInput sendInput;
    private ItemMessagesTypes selectedType = null;
    private ItemMessagesTypes selectedSubtype = null;
    private ItemMessagesTypes selectedSubSubtype = null;
    /**
     * Id of the deepest type picked so far; this is the type sent with a new message.
     */
    private int selectedTypeId;
    private CustomEditTextView subjectView;
    private CustomEditTextView bodyView;
    private CustomPickerView messageTypePicker;
    private CustomPickerView subjectTypePicker;
    private CustomPickerView subSubjectTypePicker;
    /**
     * Type of the message being replied to; it is sent with the reply and, minus one, indexes
     * messageTypes for the contact label.
     */
    private int replyMessageType;
    private String replySubject;
    private String replyMessage;
    private String replyDateHour;


    /**
     * Progress callbacks from the presenter act on rootLayout, which exists only after
     * onCreateView has run.
     */
    @Override
    public void showLoading()
    {
        rootLayout.showProgress();
    }

    @Override
    public void hideLoading()
    {
        rootLayout.hideProgress();
    }

    public interface OnMessageSentListener
    {
        void onMessageSent();
    }

    /**
     * Reply mode also carries the original type, subject, body and date so the reply can show and
     * quote them.
     */
    public static MessagesNewMessageFragment newReplyInstance(int type, String subject, String message,
                                                              ArrayList<ItemMessagesTypes> myTypesArray, String dateHour)
    {
        MessagesNewMessageFragment fragment = new MessagesNewMessageFragment();
        Bundle args = new Bundle();
        args.putInt("messageType", type);
        args.putString("messageSubject", subject);
        args.putString("messageMessage", message);
        args.putSerializable("messageTypeArray", myTypesArray);
        args.putString("messageNewOrReply", "messageReply");
        args.putString("messageDateHour", dateHour);
        fragment.setArguments(args);
        return fragment;
    }

    public static MessagesNewMessageFragment newInstance(ArrayList<ItemMessagesTypes> myTypesArray)
    {
        MessagesNewMessageFragment fragment = new MessagesNewMessageFragment();
        Bundle args = new Bundle();
        args.putSerializable("messageTypeArray", myTypesArray);
        args.putString("messageNewOrReply", "messageNew");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            newOrReplyMode = arguments.getString("messageNewOrReply");
            // A mode other than the two known strings reads nothing further, leaving messageTypes
            // as the empty list it starts with; a null list from the arguments is skipped later by
            // buildTypeTree.
            if (newOrReplyMode.equals("messageNew"))
            {
                messageTypes = (ArrayList<ItemMessagesTypes>) getArguments().getSerializable("messageTypeArray");
            }
            else if (newOrReplyMode.equals("messageReply"))
            {
                replyMessageType = arguments.getInt("messageType");
                replySubject = arguments.getString("messageSubject");
                replyMessage = arguments.getString("messageMessage");
                messageTypes = (ArrayList<ItemMessagesTypes>) getArguments().getSerializable("messageTypeArray");
                replyDateHour = arguments.getString("messageDateHour");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_new_message, container, false);

        View replyLayout = rootLayout.findViewById(R.id.reply_layout_ll);

        // Must run before setupTypePicker, which builds the first picker from rootTypes.
        buildTypeTree();

        subjectTypePicker = (CustomPickerView) rootLayout.findViewById(R.id.message_subject_type_picker);
        subSubjectTypePicker = (CustomPickerView) rootLayout.findViewById(R.id.sub_message_subject_type_picker);

        subjectView = (CustomEditTextView) rootLayout.findViewById(R.id.message_subject_cetv);
        // One rule list is shared by the subject and body validators, so both fields are checked
        // the same way.
        ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> list = new ArrayList<>();
        list.add(comparisonRule);

        subjectView.validator.setGenericValidator(new GenericValidator(list));

        bodyView = (CustomEditTextView) rootLayout.findViewById(R.id.message_body_cetv);
        bodyView.validator.setGenericValidator(new GenericValidator(list));

        TextView subjectReplyView = (TextView) rootLayout.findViewById(R.id.message_subject_reply);
        TextView contactReplyView = (TextView) rootLayout.findViewById(R.id.message_type_contact_reply);
        TextView dateHourReplyView = (TextView) rootLayout.findViewById(R.id.message_date_hour_reply);

        //set up message type picker
        setupTypePicker();

        // In portrait the send trigger is a view in the hosting activity's layout, so that layout
        // must contain toolbar_container_send_message. A reply checks only the body and shows no
        // warning here when it fails.
        if (isPortrait())
        {
            View toolbar = getActivity().findViewById(R.id.toolbar_container_send_message);
            toolbar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (newOrReplyMode.equals("messageReply"))
                        validateAndSendReply();
                    else if (allFieldsValid())
                        sendNewMessage();
                    else
                        showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }
            });
        }

        // Reply mode hides the subject field and the type picker and shows the quoted original
        // instead; the reply reuses the original's type, so no picking is needed.
        if (newOrReplyMode.equals("messageReply"))
        {
            subjectView.setVisibility(View.GONE);
            messageTypePicker.setVisibility(View.GONE);

            replyLayout.setVisibility(View.VISIBLE);

            subjectReplyView.setText(replySubject);
            // replyMessageType is treated as a one-based position: type 3 shows the description of
            // messageTypes.get(2).
            contactReplyView.setText(messageTypes.get(replyMessageType - 1).getDescription());
            dateHourReplyView.setText(replyDateHour);
        }

        rootLayout.hideProgress();
        return rootLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on each resume and only in portrait, matching the portrait-only send trigger set up
        // in onCreateView.
        if (isPortrait())
        {
            setupMessageToolbar();
            setToolbarTitle(getString(R.string.messages_new));
        }
    }

    /**
     * Entry point for hosts that trigger sending themselves; it runs the same checks as the
     * new-message branch of the portrait toolbar.
     */
    public void validateAndSend()
    {
        if (allFieldsValid()) sendNewMessage();
        else showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
    }

    /**
     * When the body fails, nothing is sent and no warning is raised here.
     */
    public void validateAndSendReply()
    {
        if (isBodyValid()) sendReplyMessage();
    }

    /**
     * Runs every check instead of stopping at the first failure, so each empty picker gets its
     * error shown in one pass. Hidden pickers are skipped: a root type without children needs only
     * the first picker.
     */
    private boolean allFieldsValid()
    {
        boolean valid = true;
        // Overwrites the initial true; the later checks can only clear it.
        valid = subjectView.validator.isValid();
        if (!bodyView.validator.isValid()) valid = false;
        if (!isPickerSelected(messageTypePicker)) valid = false;
        if (subjectTypePicker.getVisibility() == View.VISIBLE && !isPickerSelected(subjectTypePicker))
            valid = false;
        if (subSubjectTypePicker.getVisibility() == View.VISIBLE && !isPickerSelected(subSubjectTypePicker))
            valid = false;
        return valid;
    }

    private boolean isBodyValid()
    {
        return bodyView.validator.isValid();
    }

    /**
     * A null picker counts as selected; an empty one shows its error as a side effect of the
     * check.
     */
    private boolean isPickerSelected(CustomPickerView pickerView)
    {
        if (pickerView != null && pickerView.getSelectedPositions().isEmpty())
        {
            pickerView.showError();
            return false;
        }
        return true;
    }

    /**
     * Direct children of each root go into typeChildrenMap and every deeper level into
     * allChildrenMap. Example: A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 2) gives
     * rootTypes [A], typeChildrenMap {1:[B]} and allChildrenMap {2:[C], 3:[]}. Each recursive call
     * scans the whole list, so the work grows with list size times the number of types reached.
     */
    private void buildTypeTree()
    {
        if (messageTypes != null)
        {
            for (ItemMessagesTypes type : messageTypes)
            {
                // Only entries with parent id 0 start a walk, so a type whose parent chain never
                // reaches a root is left out of every picker.
                if (type.getParentId() == 0)
                {
                    rootTypes.add(type);
                    typeChildrenMap.put(type.getId(), new ArrayList<ItemMessagesTypes>());
                    collectChildTypes(typeChildrenMap, type.getId());
                }
            }
        }
    }

    // adds the children of the given parent to childMap and recursively indexes their own children
    private void collectChildTypes(HashMap<Integer, ArrayList<ItemMessagesTypes>> childMap, Integer parent)
    {
        for (ItemMessagesTypes type : messageTypes)
        {
            if (type.getParentId().equals(parent))
            {
                // The caller puts an empty list under parent just before this call, so get returns
                // a list here.
                childMap.get(parent).add(type);
                allChildrenMap.put(type.getId(), new ArrayList<ItemMessagesTypes>());
                collectChildTypes(allChildrenMap, type.getId());
            }
        }
    }

    private void setupTypePicker()
    {
        messageTypePicker = (CustomPickerView) rootLayout.findViewById(R.id.message_type_picker);
        messageTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener()
        {
            @Override
            public void onLabelChanged()
            {
                // Reacts only when something is picked; an emptied selection leaves the deeper
                // pickers as they were.
                if (!messageTypePicker.getSelectedPositions().isEmpty())
                {
                    // Clearing the deeper pickers and their selections keeps a stale subtype id
                    // from being sent after the root changes; until a deeper pick, selectedTypeId
                    // is the root's id.
                    subjectTypePicker.setVisibility(View.GONE);
                    subSubjectTypePicker.setVisibility(View.GONE);
                    selectedSubtype = null;
                    selectedSubSubtype = null;
                    // The position maps to rootTypes because the items below are built from
                    // rootTypes in the same order, and the parent-id filter drops none of them
                    // since every root has parent id 0.
                    selectedType = rootTypes.get(messageTypePicker.getSelectedPositions().get(0));
                    selectedTypeId = selectedType.getId();
                    buildSubjectPicker(selectedTypeId);
                }
            }
        });

        ArrayList<PickerItem> pickerItems = new ArrayList<>();

        if (rootTypes != null)
        {
            for (ItemMessagesTypes type : rootTypes)
            {
                if (type.getParentId().equals(0))
                {
                    pickerItems.add(new PickerItem(type.getDescription()));
                }
            }
        }
        messageTypePicker.setListItems(pickerItems);
        messageTypePicker.refresh();
    }

    /**
     * Fills the second picker with the selected root's children; parent is the root id, so the
     * filter keeps every entry and positions still match typeChildrenMap.
     */
    private void buildSubjectPicker(Integer parent)
    {
        if (selectedType != null)
        {
            // buildTypeTree put a list under every root id, so get is not null for a root picked
            // from the first picker.
            if (!typeChildrenMap.get(selectedType.getId()).isEmpty())
            {
                String title = String.format("%s %s", getResources().getString(R.string.messages_type_of), selectedType.getDescription());
                subjectTypePicker.setPickerDialogToolbarTitle(title);
                subjectTypePicker.setPickerFloatingLabelText(title);

                ArrayList<PickerItem> items = new ArrayList<>();
                for (ItemMessagesTypes type : typeChildrenMap.get(selectedType.getId()))
                {
                    if (type.getParentId().equals(parent))
                    {
                        items.add(new PickerItem(type.getDescription()));
                    }
                }
                subjectTypePicker.setListItems(items);
                subjectTypePicker.refresh();
                subjectTypePicker.setVisibility(View.VISIBLE);

                // Setting the listener again on each root change replaces the previous one.
                subjectTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener()
                {
                    @Override
                    public void onLabelChanged()
                    {
                        if (!subjectTypePicker.getSelectedPositions().isEmpty())
                        {
                            selectedSubSubtype = null;
                            subSubjectTypePicker.setVisibility(View.GONE);
                            // The position indexes the root's child list, in the same order as the
                            // items added above.
                            selectedSubtype = typeChildrenMap.get(selectedType.getId()).get(subjectTypePicker.getSelectedPositions().get(0));
                            selectedTypeId = selectedSubtype.getId();
                            buildSubtypePicker(selectedTypeId);
                        }

                    }
                });
            }
            else
            {
                // A root without children hides this picker, so validation skips it and
                // selectedTypeId stays the root's id.
                subjectTypePicker.setVisibility(View.GONE);
            }
        }
        else
        {
            // The root listener sets selectedType before calling this method, so that path does
            // not reach the error dialog.
            showErrorDialog(getResources().getString(R.string.error_generic_title));
        }
    }

    /**
     * Same pattern one level down: the third picker lists the chosen subtype's children from
     * allChildrenMap, which holds a list for every non-root type reached.
     */
    private void buildSubtypePicker(Integer parent)
    {
        if (selectedSubtype != null)
        {
            if (!allChildrenMap.get(selectedSubtype.getId()).isEmpty())
            {
                String title = String.format("%s %s", getResources().getString(R.string.messages_subtype_of), selectedType.getDescription());
                subSubjectTypePicker.setPickerDialogToolbarTitle(title);
                subSubjectTypePicker.setPickerFloatingLabelText(title);

                ArrayList<PickerItem> items = new ArrayList<>();
                for (ItemMessagesTypes type : allChildrenMap.get(selectedSubtype.getId()))
                {
                    if (type.getParentId().equals(parent))
                    {
                        items.add(new PickerItem(type.getDescription()));
                    }
                }
                subSubjectTypePicker.setListItems(items);
                subSubjectTypePicker.refresh();
                subSubjectTypePicker.setVisibility(View.VISIBLE);

                subSubjectTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener()
                {
                    @Override
                    public void onLabelChanged()
                    {
                        if (!subSubjectTypePicker.getSelectedPositions().isEmpty())
                        {
                            // A third-level pick makes its id the one sent; types deeper than this
                            // have no picker of their own.
                            selectedSubSubtype = allChildrenMap.get(selectedSubtype.getId()).get(subSubjectTypePicker.getSelectedPositions().get(0));
                            selectedTypeId = selectedSubSubtype.getId();
                        }
                    }
                });

            }
            else
            {
                subSubjectTypePicker.setVisibility(View.GONE);
            }
        }
        else
        {
            showErrorDialog(getResources().getString(R.string.error_generic_title));
        }
    }

    /**
     * Shows progress before the request, then sends the deepest picked type with the typed subject
     * and body.
     */
    private void sendNewMessage()
    {
        rootLayout.showProgress();
        prepareSendInput(subjectView.getText(), bodyView.getText(), selectedTypeId);
        messageSendPresenter.sendMessage(sendInput);
    }

    private void prepareSendInput(String subject, String body, Integer type)
    {
        sendInput = new MessageSendInput(requestId, null, subject, body, type, "");
    }

    private void sendReplyMessage()
    {
        // Prefixes the original subject and appends the original body after an <hr> separator:
        // subject "Hello", typed "Thanks" and original body "Hi" give "Re:Hello" and
        // "Thanks<hr>Hi".
        String subject = "Re:" + replySubject;
        String body = bodyView.getText() + "<hr>" + replyMessage;
        prepareSendInput(subject, body, replyMessageType);
        messageSendPresenter.sendMessage(sendInput);
    }

    public void setDiscardListener(DialogListener discardListener)
    {
        this.discardListener = discardListener;
    }

    public void setSentListener(OnMessageSentListener sentListener)
    {
        this.sentListener = sentListener;
    }

    private boolean isSubjectFilled()
    {
        return !subjectView.getText().isEmpty();
    }

    private boolean isBodyFilled()
    {
        return !bodyView.getText().isEmpty();
    }

    /**
     * Position 0 counts as unselected, so picking only the first root type does not by itself mark
     * the form as unsaved.
     */
    private boolean isTypeSelected()
    {
        return !messageTypePicker.getSelectedPositions().isEmpty() && messageTypePicker.getSelectedPositions().get(0) != 0;
    }

    /**
     * Lets the hosting activity decide whether leaving needs the discard dialog.
     */
    protected boolean hasUnsavedData()
    {
        return isSubjectFilled() || isBodyFilled() || isTypeSelected();
    }

    //show dialog asking confirmation for discarding message
    public void showDiscardConfirmation()
    {
        // The dialog is shown only when the body's edit text exists.
        if (bodyView.getEditTextView() != null)
        {

            Action cancelAction = new Action()
            {
                @Override
                public void execute()
                {
                    // do nothing
                }
            };

            Action continueAction = new Action()
            {
                @Override
                public void execute()
                {
                    // Outside portrait the continue action calls discardListener directly, so
                    // setDiscardListener must have been called first.
                    if (isPortrait())
                    {
                        getActivity().finish();
                    } else
                        discardListener.onDiscard();
                }
            };

            showStaticDialogWithFallback(
                    null,
                    getResources().getString(R.string.messages_discard_message),
                    new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelAction),
                    new AlertButtonObject(getResources().getString(R.string.general_continue), continueAction),
                    AlertDialogFragment.AlertType.WARNING.getCode(),
                    false);
        }
    }

    /**
     * Same dialog as showDiscardConfirmation without the edit-text check; the phone activity calls
     * this one.
     */
    protected void showDiscardDialog()
    {
        Action cancelAction = new Action()
        {
            @Override
            public void execute()
            {
                // do nothing
            }
        };
        Action continueAction = new Action()
        {
            @Override
            public void execute()
            {
                if (isPortrait())
                    getActivity().finish();
                else
                    discardListener.onDiscard();
            }
        };
        showStaticDialogWithFallback(
                null,
                getResources().getString(R.string.messages_discard_message),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelAction),
                new AlertButtonObject(getResources().getString(R.string.general_continue), continueAction),
                AlertDialogFragment.AlertType.WARNING.getCode(),
                false);
    }

    /**
     * Clears only the two text fields; pickers, selections and selectedTypeId keep their values.
     */
    protected void clearFields()
    {
        subjectView.getEditTextView().setText("");
        bodyView.getEditTextView().setText("");
    }

    private void onSendSuccess()
    {
        // The activity result is set to OK in both orientations, before either closing or
        // notifying.
        getActivity().setResult(Activity.RESULT_OK);
        if (isPortrait())
        {
            getActivity().finish();
        }
        else
        {
            // Both listeners are optional on this path; the sent listener is told first, then the
            // discard listener.
            if (sentListener != null)
            {
                sentListener.onMessageSent();
            }
            if (discardListener != null)
            {
                discardListener.onDiscard();
            }
        }
    }

    private void showSendFailed()
    {
        showErrorDialog(getResources().getString(R.string.messages_sent_failed));
    }

    @Override
    public void onProductsSuccess(MessageActionResult result)
    {
        // A null result changes nothing on screen; otherwise getSucceeded alone decides between
        // success and the failure dialog.
        if(result != null)
        {
            if (result.getSucceeded())
            {
                onSendSuccess();
            } else
            {
                showSendFailed();
            }
        }
    }

    @Override
    public void onProductsError(String requestId, ErrorObj error)
    {
        showSendFailed();
    }
}
