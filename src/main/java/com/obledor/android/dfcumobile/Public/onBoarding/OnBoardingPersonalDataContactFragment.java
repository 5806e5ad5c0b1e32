/*
 * Drives the onboarding step that collects a mobile number, an email address and an international
 * dialing code. onCreateView parses any earlier ClientInformation from the manager's body to
 * prefill the fields, then asks PhoneCodesPresenter for the code list while showing the spinner.
 * onCountryCodesLoaded fills the picker and marks either the stored extension or the server
 * default as selected. On Continue, both fields are validated and the chosen code's value and id
 * are serialized with the contact data into a flow action.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.onBoarding.PhoneCodesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.onBoarding.InternationalCode;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.ClientInformation;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;
import com.google.gson.Gson;

import app.filter.PageRouter;
import app.onboarding.PhoneCodesOutput;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;
import rules.ComparisonRule;
import validators.RegexInputValidator;
import picker.PickerItem;
import onboarding.OnBoardingStepFragment;
import v4.PhoneCodesMvpView;
import buttons.ButtonType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import moxy.presenter.InjectPresenter;

public class OnBoardingPersonalDataContactFragment extends OnBoardingStepFragment implements PhoneCodesMvpView {
    /**
     * Taken from the class's hash code and sent in the BaseInput used to load phone codes.
     */
    private static final Integer requestCode = OnBoardingPersonalDataContactFragment.class.hashCode();

    private OnBoardingManagerFragment managerFragment;

    /**
     * Holds the manager's parsed body until submit replaces it with the values about to be sent.
     * Null when the body parses to nothing.
     */
    private ClientInformation clientInfo;
    private LinearLayout rootLayout;
    private CustomEditTextView emailInput;
    private CustomEditTextView mobileInput;
    private CustomPickerView countryCodePicker;
    /**
     * Codes from the last successful load, in the same order as countryItems. Stays null if
     * loading fails or has not finished.
     */
    private List<InternationalCode> prideNix;
    private ArrayList<PickerItem> countryItems;

    @InjectPresenter
    PhoneCodesPresenter phoneCodesPresenter;

    private void submitContactInfo() {
        if (!isInputInvalid()) {

            // The picker index is used directly on prideNix. This works only because
            // onCountryCodesLoaded builds exactly one picker item per code, in the same order.
            // Without the codes or a selected item, nothing is sent.
            if (prideNix == null || countryCodePicker.getSelectedPositions().isEmpty()) {
                return;
            }
            // Only the first selected position is used. For example, with codes A, B and C and B
            // selected, the index is 1, so both the value and the id come from prideNix.get(1).
            int codeIndex = (int) countryCodePicker.getSelectedPositions().get(0);
            // Mobile and email go in exactly as typed. The trailing 4 is passed to
            // ClientInformation unchanged.
            clientInfo = new ClientInformation(mobileInput.getText(),
                    emailInput.getText(),
                    prideNix.get(codeIndex).getInternationalCodeValue(),
                    prideNix.get(codeIndex).getInternationalCodeId(),
                    4);

            Gson gson = new Gson();
            String s = gson.toJson(clientInfo);
            managerFragment.executeFlowAction(s, null, OnBoardingUtils.ActionId.CONTINUE);

        }
    }

    private void setupEmailInput() {
        emailInput = rootLayout.findViewById(R.id.email_cetv);
        RegexInputValidator regexEmail = new RegexInputValidator(
                Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}"),
                getResources().getString(R.string.error_invalid_email));
        ComparisonRule required = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, getResources().getString(R.string.onBoarding_personal3EmailError));
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(regexEmail);
        rules.add(required);
        emailInput.editText.setGenericValidator(new GenericValidator(rules));
        // Prefills only when the body parsed into client information. refreshEditText runs after
        // both the validator and the text are set.
        if (clientInfo != null) emailInput.setText(clientInfo.getEmailAddress());
        emailInput.refreshEditText();
    }

    private void setupMobileInput() {
        mobileInput = rootLayout.findViewById(R.id.mobile_cetv);
        // The field's single rule is a value greater than 0.0, reported with the
        // onBoarding_personal3MobileError message.
        AmountRule required = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, getResources().getString(R.string.onBoarding_personal3MobileError));
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(required);
        mobileInput.editText.setGenericValidator(new GenericValidator(rules));
        if (clientInfo != null) mobileInput.setText(clientInfo.getMobileNumber());
        mobileInput.refreshEditText();
    }

    private void clearInputs() {
        emailInput.clearError();
        mobileInput.clearError();
    }

    private void showPersonalInfoIcon() {
        ApplicationPage page = PageRouter.getPageByClass(getClass());
        managerFragment.showPageWithContinue(page, 2, "PersonalInformationIcon");
    }

    private boolean isInputInvalid() {
        clearInputs();
        // Both fields are validated so that each one shows its own error
        boolean mobileInvalid = mobileInput.getVisibility() == View.VISIBLE && !mobileInput.editText.isValid();
        boolean emailInvalid = emailInput.getVisibility() == View.VISIBLE && !emailInput.editText.isValid();
        return mobileInvalid || emailInvalid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (OnBoardingManagerFragment) getParentFragment();
        showPersonalInfoIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_contact, container, false);

        Gson gson = new Gson();
        // Must run before the setup calls below, which prefill from clientInfo, and before
        // onCountryCodesLoaded, which reads the stored extension.
        clientInfo = gson.fromJson(managerFragment.getBody(), ClientInformation.class);
        setupMobileInput();
        setupEmailInput();
        countryCodePicker = rootLayout.findViewById(R.id.mobile_picker);
        BaseInput input = new BaseInput(requestCode, null);
        // onCountryCodesLoaded, onPhoneCodesError and onResume each hide the spinner again.
        showLoading();
        phoneCodesPresenter.loadPhoneCodes(input);
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            managerFragment.setCallback(this);
        }
        showPersonalInfoIcon();
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCountryCodesLoaded(PhoneCodesOutput output) {
        // Rebuilds the picker items from scratch, one for each code and in the same order. The
        // stored extension replaces the server default whenever clientInfo exists, even when that
        // extension is null, and then no item matches and nothing is preselected.
        countryItems = new ArrayList<>();
        prideNix = output.getPhoneCodes();
        String currentlySelected = output.getDefaultPhoneCode();
        int codePos = 0;

        if (clientInfo != null)
            currentlySelected = clientInfo.getMobileNumberExtension();

        for (InternationalCode code : prideNix) {
            countryItems.add(new PickerItem(code.getInternationalCodeValue()));
            // Every code equal to the wanted value is marked. For example, with codes A, B and C
            // and a wanted value of B, only item 1 is selected.
            if (code.getInternationalCodeValue().equals(currentlySelected)) {
                countryItems.get(codePos).selected = true;
            }
            codePos++;
        }
        countryCodePicker.setListItems(countryItems);
        countryCodePicker.setShowSearchBar(true);
        countryCodePicker.refresh();
        hideLoading();
    }

    @Override
    public void onPhoneCodesError(String responseMessage, ErrorObj error) {
        // On failure only the spinner is hidden. The picker stays empty, so continue sends
        // nothing.
        hideLoading();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onStepAction(ButtonType type) {
        // Only CONTINUE submits. Any other button type cancels the onboarding flow.
        switch (type) {
            case CONTINUE:
                submitContactInfo();
                return;
            default:
                managerFragment.cancelFlow();
                return;
        }
    }
}
