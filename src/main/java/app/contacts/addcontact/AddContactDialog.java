/*
 * Shows a full-screen dialog that collects a contact's country code, phone number and name, plus
 * whether to add them to device contacts, then passes them to the presenter. onViewCreated binds
 * the views, asks the presenter for the country-code list and wires the listeners. When the list
 * loads, it fills two parallel lists that share indices: picker labels and the matching code
 * values. Text watchers cache the typed values into fields. On continue, the form is validated,
 * the selected code is joined to the cached number and both are handed to the presenter with the
 * dialog.
 */
package app.contacts.addcontact;

import android.Manifest;
import android.app.Dialog;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.ebankit.com.uicomponents.pickerView.SelectionPickerFragment;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.messages.MessageFragment;
import app.garlanix.GarlaNixListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.prideNix.GarlaNixPrideNix;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.DialogListener;
import callbacks.ResponseCallback;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddContactDialog extends MessageFragment
{
    private SuperRelativeLayout rootLayout;

    private CustomEditTextView phoneNumberField;
    private CustomEditTextView nameField;
    private SwitchCompat addToContactsToggle;
    private Button continueButton;
    private CustomPickerView countryCodePicker;

    private GarlaNixListener presenter;
    private DialogListener listener;

    /**
     * Set in onCreateDialog; the close and go-back actions dismiss it, and it is passed to the
     * presenter on continue.
     */
    private Dialog dialog;

    private boolean addToContacts;
    private String phoneNumber;
    private String contactName;
    /**
     * Compared with equals against each loaded country name, so the match is case-sensitive; if
     * nothing matches, index 0 is preselected.
     */
    private String defaultCountry = "Uganda";

    /**
     * Parallel to pickerItems: index i in both lists refers to the same entry of the sorted
     * response. Both stay null until onSuccess runs, and search, selection and continue all index
     * into them.
     */
    private List<String> countryCodes;
    private ArrayList<PickerItem> pickerItems;

    private void resetErrors()
    {
        rootLayout.findViewById(R.id.phone_number_error).setVisibility(View.GONE);
        phoneNumberField.clearError();
        countryCodePicker.clearError();
    }

    /**
     * Fails when the number or the picker selection is empty, or when the number is longer than
     * the length filter's maximum. Each failure shows the error state. Success clears all error
     * indicators.
     */
    private boolean validateForm()
    {
        if (phoneNumberField.getText() == null || phoneNumberField.getText().isEmpty() ||
                countryCodePicker.getSelectedItems() == null || countryCodePicker.getSelectedItems().isEmpty())
        {
            showValidationError();
            return false;
        }
        else
        {
            if (phoneNumberField.getEditTextView().getFilters() != null)
            {
                // Assumes the first filter is the LengthFilter installed by
                // applyPhoneLengthFilter.
                InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) phoneNumberField.getEditTextView().getFilters()[0];
                // LengthFilter.getMax exists only from API 21, so older devices skip the length
                // check and pass.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                {
                    resetErrors();
                }
                else
                {
                    if (phoneNumberField.getText().length() <= lengthFilter.getMax())
                    {
                        resetErrors();
                    }
                    else
                    {
                        showValidationError();
                        return false;
                    }
                }
            }
            else
            {
                resetErrors();
            }
            return true;
        }
    }

    private ResponseCallback<List<GarlaNixPrideNix>> createCodesCallback()
    {
        return new ResponseCallback<List<GarlaNixPrideNix>>()
        {
            @Override
            public void onFailure(String message, ErrorObj errorObj)
            {
                rootLayout.hideLoading();
                // Retry asks the presenter again with a fresh callback, so a later failure shows
                // this alert again.
                Action tryAgainAction = new Action()
                {
                    @Override
                    public void execute()
                    {
                        presenter.onPrideNixLoaded(createCodesCallback());
                    }
                };
                Action goBackAction = new Action()
                {
                    @Override
                    public void execute()
                    {
                        // onClose is reached only when the dialog exists; otherwise the button
                        // does nothing.
                        if (dialog != null)
                        {
                            dialog.dismiss();
                            listener.onClose();
                        }
                    }
                };
                showDialog(getResources().getString(R.string.general_alert),
                        getResources().getString(R.string.error_generic_server_error_message),
                        new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), tryAgainAction),
                        new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction),
                        AlertDialogFragment.AlertType.OTHER.getCode(), false);
            }

            @Override
            public void onSuccess(List<GarlaNixPrideNix> garlaNixPrideNix)
            {
                pickerItems = new ArrayList<>();
                countryCodes = new ArrayList<>();
                int position = 0;
                // Sorts the response list in place, alphabetically and ignoring case, so the
                // indexOf below and garlaNixPrideNix.get(position) refer to the sorted order that
                // the picker shows.
                Collections.sort(garlaNixPrideNix, new Comparator<GarlaNixPrideNix>()
                {
                    @Override
                    public int compare(GarlaNixPrideNix o1, GarlaNixPrideNix o2)
                    {
                        return o1.getCountry().compareToIgnoreCase(o2.getCountry());
                    }
                });
                for (GarlaNixPrideNix internationalCode : garlaNixPrideNix)
                {
                    boolean selected = internationalCode.getCountry().equals(defaultCountry);
                    // Each label reads "country (code)". The search filter matches against this
                    // text, so users can search by country name or by code.
                    pickerItems.add(new PickerItem(String.format("%s (%s)", internationalCode.getCountry(), internationalCode.getCodeValue()), selected));
                    countryCodes.add(internationalCode.getCodeValue());
                    if (selected)
                    {
                        // Only the last matching country sets position. Without a match it stays
                        // 0, so the first sorted country is preselected.
                        position = garlaNixPrideNix.indexOf(internationalCode);
                    }
                }

                countryCodePicker.setListItems(pickerItems);
                countryCodePicker.setFragmentManager(getChildFragmentManager());
                countryCodePicker.setSelectedPosition(position);
                // The picker label shows only the code value, not the full "country (code)" text.
                countryCodePicker.getPickerLabel().setText(countryCodes.get(position));
                // The phone length limit depends on the code's character count. For a 4-character
                // code, applyPhoneLengthFilter allows 15 - 4 = 11 characters.
                int selectedItemMax = garlaNixPrideNix.get(position).getCodeValue().length();
                applyPhoneLengthFilter(selectedItemMax);
                rootLayout.hideLoading();
            }
        };
    }

    /**
     * One watcher type serves both fields. The field argument decides which cached string gets
     * updated.
     */
    private TextWatcher createTextWatcher(final ContactField field)
    {
        return new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Clears phone errors before every edit, so the error state disappears as soon as
                // the user types again.
                if (field == ContactField.PhoneNumber)
                    resetErrors();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String value = s.toString();

                switch (field)
                {
                    case Name:
                        contactName = value;
                        break;

                    case PhoneNumber:
                        // continue reads this cached value rather than the view, so the number is
                        // only known after at least one edit.
                        phoneNumber = value;
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
    }

    /**
     * Replaces all filters on the phone field, so no other input filters survive a country change.
     * Text already longer than the new limit is not trimmed here; validateForm rejects it.
     */
    private void applyPhoneLengthFilter(int selectedItemMax)
    {
        // Country code and local number together hold at most 15 digits
        int charactersLength = 15 - selectedItemMax;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(charactersLength);
        phoneNumberField.getEditTextView().setFilters(new InputFilter[]{lengthFilter});
    }

    public AddContactDialog()
    {

    }

    /**
     * Arguments are an empty Bundle; presenter and listener must be supplied through the setters.
     */
    public static AddContactDialog newInstance()
    {
        AddContactDialog fragment = new AddContactDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners()
    {
        if (phoneNumberField != null && countryCodePicker != null)
        {
            // Picker and phone listeners are wired together because the picker's selection changes
            // the phone field's length filter.
            phoneNumberField.binding.editText.addTextChangedListener(createTextWatcher(ContactField.PhoneNumber));

            countryCodePicker.setShowSearchBar(true);
            countryCodePicker.setSearchBarTextWatcher(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void afterTextChanged(Editable editable)
                {
                    String searchText = editable.toString();
                    // Any non-empty query keeps the items whose label contains it, ignoring case.
                    // An empty query restores the full list. The original pickerItems list is
                    // never changed, only what the picker shows.
                    if (searchText.length() >= 1)
                    {
                        ArrayList<PickerItem> filteredList = new ArrayList<>();
                        for (PickerItem item : pickerItems)
                        {
                            if (item.text != null && item.text.toLowerCase().contains(searchText.toLowerCase()))
                            {
                                filteredList.add(item);
                            }
                        }
                        countryCodePicker.refreshItems(filteredList);
                    }
                    else
                    {
                        countryCodePicker.refreshItems(pickerItems);
                    }
                }
            });
            countryCodePicker.setPickerDialogInterface(new SelectionPickerFragment.OnItemsSelectedListener()
            {
                @Override
                public void onItemsSelected(ArrayList<?> selectedItems)
                {
                    // Only the first selected item is used. It is mapped back to its index in the
                    // full pickerItems list, so countryCodes lines up even when a filtered list is
                    // shown.
                    PickerItem selectedItem = (PickerItem) selectedItems.get(0);
                    int position = pickerItems.indexOf(selectedItem);
                    int selectedItemMax = countryCodes.get(position).length();
                    applyPhoneLengthFilter(selectedItemMax);
                    countryCodePicker.setSelectedPosition(position);
                    countryCodePicker.getPickerLabel().setText(countryCodes.get(position));
                }
            });
        }

        if (nameField != null)
        {
            nameField.binding.editText.addTextChangedListener(createTextWatcher(ContactField.Name));
        }

        if (addToContactsToggle != null)
        {
            // The toggle always starts unchecked and can only be switched on when WRITE_CONTACTS
            // is already granted; no permission request is made here.
            boolean hasWriteContactsPermission = PermissionHelper.arePermissionsGranted(Manifest.permission.WRITE_CONTACTS);
            addToContacts = false;
            addToContactsToggle.setChecked(addToContacts);
            addToContactsToggle.setEnabled(hasWriteContactsPermission);
            addToContactsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    addToContacts = isChecked;
                }
            });
        }

        if (continueButton != null)
        {
            continueButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Without a presenter, the button does nothing at all, not even validation.
                    if (presenter != null)
                    {
                        if (validateForm())
                        {
                            // Uses the same index lookup as picker selection to find the code. The
                            // full number is the code followed directly by the cached number, with
                            // no separator.
                            int position = pickerItems.indexOf(countryCodePicker.getSelectedItems().get(0));
                            String fullPhoneNumber = String.format("%s%s", countryCodes.get(position), phoneNumber);
                            rootLayout.showLoading();
                            // The button stays disabled after a submit. Nothing here re-enables it
                            // or hides the loading state, so that is left to whatever the
                            // presenter does with the dialog.
                            continueButton.setEnabled(false);
                            presenter.showDialogMessage(dialog, fullPhoneNumber, contactName, addToContacts);
                        }
                        else
                        {
                            showWarningMessage(getString(R.string.warning_missingFieldsMessage));
                        }
                    }
                }
            });
        }
        // Called without a null check on rootLayout, unlike the other views. Closing dismisses the
        // dialog and notifies the listener independently, so either may be absent.
        rootLayout.findViewById(R.id.window_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                    dialog.dismiss();
                if (listener != null)
                    listener.onClose();
            }
        });
    }

    /**
     * Returns early without a root layout. The code request is sent only if setPresenter was
     * called before the view was created; a presenter set later will never trigger loading.
     */
    private void bindViews()
    {
        if (rootLayout == null)
            return;

        countryCodePicker = rootLayout.findViewById(R.id.phone_country_code_picker);
        phoneNumberField = rootLayout.findViewById(R.id.phone_number_cetv);
        nameField = rootLayout.findViewById(R.id.name_cetv);
        addToContactsToggle = rootLayout.findViewById(R.id.add_to_contacts_toggle_csb);
        continueButton = rootLayout.findViewById(R.id.add_contact_continue_bt);

        if (presenter != null)
            presenter.onPrideNixLoaded(createCodesCallback());
    }

    private void showValidationError()
    {
        rootLayout.findViewById(R.id.phone_number_error).setVisibility(View.VISIBLE);
        phoneNumberField.showErrorState();
        countryCodePicker.showError();
        showWarningMessage(getString(R.string.warning_missingFieldsMessage));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Uses a no-title black theme when a context exists. In both branches, the result is kept
        // in the dialog field.
        if (getContext() != null)
            dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        else
            dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_fragment_social_banking_add_contact, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupListeners, which attaches listeners to the bound fields.
        bindViews();
        setupListeners();
    }


    public void setPresenter(GarlaNixListener presenter)
    {
        this.presenter = presenter;
    }

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }
}
