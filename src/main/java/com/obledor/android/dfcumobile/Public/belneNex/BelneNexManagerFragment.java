/*
 * Drives a multi-page account onboarding flow. Its pages call the request methods with a callback;
 * each method keeps that callback in a field for its kind of call and asks a Moxy presenter to do
 * the work. The presenter answers through the matching success or failure view method, which
 * forwards to the kept callback. Only the latest callback of each kind is held, so a newer request
 * takes over an older one's answer. The CIF, validation, onboarding, image, SMS and token requests
 * all read the shared personal information input, which must be set first.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexCreateCifInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexSendSmsTokenInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.RequestOnboardingProcessInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.presenters.BelneNexPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.BelneNexView;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.Image;

import confirmation.TransactionConfirmation;

import app.callbacks.content.ContentGroupView;
import app.callbacks.content.ContentView;

import belnenex.BelneNexPersonalInfoFragment;
import belnenex.BelneNexStep2Fragment;
import belnenex.OnboardingConclusionFragment;
import belnenex.OnboardingValidationFragment;
import belnenex.SecondaryAccountDetailsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import retrofit2.Response;

import app.filter.PageRouter;

import app.terms.TermsDialogFragment;

import results.TransferResult;

public class BelneNexManagerFragment extends BaseTransactionManagerFragment implements BelneNexView, ContentView, ContentGroupView {

    private boolean authenticationRequired;

    /**
     * Also used as the fragment manager tag when the terms dialog is shown.
     */
    public static String TAG = BelneNexManagerFragment.class.getSimpleName();
    private TermsDialogFragment termsDialog;
    private ResponseCallback<ResponseBranches> branchesCallback;
    @InjectPresenter
    BelneNexPresenter belneNexPresenter;
    private ResponseCallback<ResponseBelneNexAvailableAccounts> availableAccountsCallback;
    private ResponseCallback<ResponseBelneNexCreateCIF> createCifCallback;
    /**
     * Hash of this class, used as the tag on the content group, terms content and
     * available-accounts inputs, while the other requests carry the caller's componentTag.
     */
    private final int requestTag = BelneNexManagerFragment.class.hashCode();
    private ResponseCallback<ResponseGenericItem> districtCallback;
    private ResponseCallback<ResponseGenericItem> genderCallback;
    private ResponseCallback<ResponseGenericItem> maritalStatusCallback;
    private ResponseCallback<ResponseGenericItem> occupationCallback;
    /** The district, gender, marital status and occupation callbacks whose lists have not come back yet. */
    private final List<ResponseCallback<ResponseGenericItem>> awaitedListCallbacks = new ArrayList<>();
    private BelneNexPersonalInformationValidationInput personalInformationInput;
    private ResponseCallback<ResponseBelneNexPersonalInformationValidation> personalInformationValidationCallback;
    private ResponseCallback<ResponseBelneNexSendSms> sendSmsCallback;
    private ResponseCallback<ResponseBelneNexSendImageValidation> sendImageValidationCallback;
    private ResponseCallback validateSmsTokenCallback;
    /**
     * Kept for the pages through setPageTitle and getStoredPageTitle; empty until set.
     */
    private String pageTitle = "";
    /**
     * Stays 18 until setMinimumAge or an available-accounts response replaces it.
     */
    private int minimumAge = 18;
    private boolean nationalityBlocked = false;
    private ResponseCallback<ResponseContentGroup> contentGroupCallback;
    private String onboardingReference;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @InjectPresenter
    ContentPresenter contentPresenter;
    private ResponseCallback<ResponseRequestOnboardingProcess> requestOnboardingProcessCallback;
    /**
     * Content items held here so the pages can share them through the setter and getter; null
     * until set.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    public void setNationalityBlocked(boolean nationalityBlocked) {
        this.nationalityBlocked = nationalityBlocked;
    }

    /**
     * The arguments bundle stays empty; all state arrives later through the setters and request
     * methods.
     */
    public static BelneNexManagerFragment newInstance() {
        Bundle args = new Bundle();
        BelneNexManagerFragment fragment = new BelneNexManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setContentResults(ArrayList<ResponseContent.ResponseContentResult> contentResults) {
        this.contentResults = contentResults;
    }

    /**
     * Always asks for the "BELNENEX" content group under requestTag. The callback is kept until
     * the next call replaces it, and onContentGroupLoaded or onContentGroupError answers it.
     */
    public void requestContentGroup(Integer componentTag, ResponseCallback<ResponseContentGroup> callback) {
        this.contentGroupCallback = callback;

        contentGroupPresenter.loadContentGroup(new ContentGroupInput(requestTag, null, null, "BELNENEX", "", null, ""));
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {

        // A reply that arrives with no callback registered is dropped; every forwarding method
        // below uses the same guard.
        if(contentGroupCallback != null){
            contentGroupCallback.onSuccess(responseContentGroup);
        }
    }

    @Override
    public void onContentGroupError(String error, ErrorObj errorObj) {

        if(contentGroupCallback != null){
            contentGroupCallback.onFailure(error, errorObj);
        }
    }

    /**
     * District, gender, marital status and occupation share this one failure, which names no list,
     * so every one of those lists still awaited hears of it.
     */
    @Override
    public void onGenericItemFailed(String errorTitle, ErrorObj errorObj) {
        // Copying and clearing before notifying means a callback that asks for its list again
        // inside onFailure lands in the emptied list. It is then neither cleared with the old
        // entries nor added to the list while that list is being looped over.
        List<ResponseCallback<ResponseGenericItem>> awaited = new ArrayList<>(awaitedListCallbacks);
        awaitedListCallbacks.clear();
        for (ResponseCallback<ResponseGenericItem> callback : awaited) {
            callback.onFailure(errorTitle, errorObj);
        }
    }

    @Override
    public int getTransactionType() {
        return 0;
    }

    @Override
    public String getTransactionName() {
        return null;
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transaction, ResponseCallback callback) {

    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String otpCode, String transactionCode, TransactionConfirmation confirmation, ResponseCallback callback) {

        // The token check answers through the validate-SMS-token view methods, which forward to
        // this callback.
        validateSmsTokenCallback = callback;
        authenticationRequired = false;
        // The tag and the transactionCode, not otpCode, are written into the shared personal
        // information input itself, so later requests built from it carry them as well.
        getPersonalInformationInput().setComponentTag(componentTag);
        getPersonalInformationInput().setOtpToken(transactionCode);
        belneNexPresenter.validateSmsToken(getPersonalInformationInput());

    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transaction, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transaction, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transaction, Date scheduleDate, ResponseCallback<TransferResult> callback) {

    }

    public void requestCreateCif(Integer componentTag, ResponseCallback<ResponseBelneNexCreateCIF> callback){

        this.createCifCallback = callback;
        // The CIF input is built from the shared personal information input, so
        // setPersonalInformationInput has to come first.
        BelneNexCreateCifInput input = new BelneNexCreateCifInput(getPersonalInformationInput());
        input.setComponentTag(componentTag);
        belneNexPresenter.createCIF(input);
    }

    public void requestAvailableAccounts(Integer componentTag, ResponseCallback<ResponseBelneNexAvailableAccounts> callback, String searchText, int count, int pageIndex){

        availableAccountsCallback = callback;
        // searchText, count and pageIndex pass straight through for paging, and the input is
        // tagged with requestTag.
        CurrentAccountProductsInput currentAccountProductsInput = new CurrentAccountProductsInput(searchText, count, pageIndex);
        currentAccountProductsInput.setComponentTag(requestTag);
        belneNexPresenter.getAvailableAccounts(currentAccountProductsInput);
    }

    @Override
    public void onAvailableProductsSuccess(ResponseBelneNexAvailableAccounts result) {

        if(availableAccountsCallback != null){
            // The callback runs before minimumAge and nationalityBlocked are updated, so
            // getMinimumAge and getNationalityBlocked read inside it still return the earlier
            // values. With no callback registered, neither value is updated.
            availableAccountsCallback.onSuccess(result);
            minimumAge = result.getResult().getIsMinor();
            nationalityBlocked = result.getResult().getIsNationalityBlock();
        }
    }

    @Override
    public void onAvailableProductsFailed(String errorTitle, ErrorObj errorObj) {

        if(availableAccountsCallback != null){
            availableAccountsCallback.onFailure(errorTitle, errorObj);
        }
    }

    public void requestBranches(Integer componentTag, ResponseCallback<ResponseBranches> callback) {
        branchesCallback = callback;
        BaseInput input = new BaseInput(componentTag, null);
        belneNexPresenter.getBranches(input);
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> response) {

        if(branchesCallback != null){
            // Retrofit's body() is null for an unsuccessful response, so in that case the callback
            // receives null.
            branchesCallback.onSuccess(response.body());
        }
    }

    @Override
    public void onBranchesFailed(String errorTitle, ErrorObj errorObj) {

        if(branchesCallback != null){
            branchesCallback.onFailure(errorTitle, errorObj);
        }
    }

    public BelneNexPersonalInformationValidationInput getPersonalInformationInput() {

        return personalInformationInput;
    }

    public void requestDistrict(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        districtCallback = callback;
        // Registering in awaitedListCallbacks before the presenter call lets the shared
        // onGenericItemFailed reach this callback; onGetDistrictSuccess takes it out again.
        awaitedListCallbacks.add(callback);
        belneNexPresenter.getDistrict(componentTag);
    }

    @Override
    public void onGetDistrictSuccess(ResponseGenericItem result) {

        // Removing before notifying means a failure reported after this success no longer reaches
        // it. remove(Object) drops only the first equal entry, and removing null leaves the list
        // unchanged.
        awaitedListCallbacks.remove(districtCallback);
        if(districtCallback != null){
            districtCallback.onSuccess(result);
        }
    }

    public void requestGender(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        genderCallback = callback;
        awaitedListCallbacks.add(callback);
        belneNexPresenter.getGender(componentTag);
    }

    @Override
    public void onGetGenderSuccess(ResponseGenericItem result) {

        // Same order as district: leave the awaited list first, then hand the result to the stored
        // callback.
        awaitedListCallbacks.remove(genderCallback);
        if(genderCallback != null){
            genderCallback.onSuccess(result);
        }
    }

    public boolean getNationalityBlocked() {
        return nationalityBlocked;
    }

    public void requestMaritalStatus(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {

        maritalStatusCallback = callback;
        awaitedListCallbacks.add(callback);
        belneNexPresenter.getMaritalStatus(componentTag);
    }

    @Override
    public void onGetMaritalStatusSuccess(ResponseGenericItem result) {

        // Same order as district: leave the awaited list first, then hand the result to the stored
        // callback.
        awaitedListCallbacks.remove(maritalStatusCallback);
        if(maritalStatusCallback != null){
            maritalStatusCallback.onSuccess(result);
        }
    }

    public int getMinimumAge() {

        return minimumAge;
    }

    /**
     * List position is the page index used by pushFragment and back navigation. Index 0 is
     * RallaTixListFragment, 2 is BelneNexStep1Fragment and 7 is
     * OnboardingConclusionFragment, so reordering changes every numbered jump.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // A new list is built on each call, so a caller changing its copy leaves later calls
        // unaffected.
        List<Class<? extends BaseFragment>> fragmentList = new ArrayList<>();
        fragmentList.add(RallaTixListFragment.class);
        fragmentList.add(SecondaryAccountDetailsFragment.class);
        fragmentList.add(BelneNexStep1Fragment.class);
        fragmentList.add(BelneNexStep2Fragment.class);
        fragmentList.add(BelneNexPersonalInfoFragment.class);
        fragmentList.add(OnboardingValidationFragment.class);
        fragmentList.add(BelneNexStep5Fragment.class);
        fragmentList.add(OnboardingConclusionFragment.class);
        return fragmentList;
    }

    /**
     * With the documents in the personal information input, goes on to the step where that input
     * is completed and validated (BelneNexStep2Fragment, the step after the documents).
     */
    public void validatePersonalInformation() {
        goToNextFragment();
    }

    public void setOnboardingReference(String onboardingReference) {
        this.onboardingReference = onboardingReference;
    }

    public void requestOccupation(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        occupationCallback = callback;
        awaitedListCallbacks.add(callback);
        belneNexPresenter.getOccupation(componentTag);
    }

    @Override
    public void onGetOccupationSuccess(ResponseGenericItem result) {

        // Same order as district: leave the awaited list first, then hand the result to the stored
        // callback.
        awaitedListCallbacks.remove(occupationCallback);
        if(occupationCallback != null){
            occupationCallback.onSuccess(result);
        }
    }

    public void requestPersonalInformationValidation(Integer componentTag, ResponseCallback<ResponseBelneNexPersonalInformationValidation> callback) {

        personalInformationValidationCallback = callback;
        BelneNexPersonalInformationValidationInput input = getPersonalInformationInput();
        // setComponentTag changes the shared input itself, so the tag stays on it for later
        // requests built from it.
        input.setComponentTag(componentTag);
        belneNexPresenter.personalInformationValidation(input);
    }

    @Override
    public void onBelneNexPersonalInformationValidationSuccess(ResponseBelneNexPersonalInformationValidation response) {

        if(personalInformationValidationCallback != null){
            personalInformationValidationCallback.onSuccess(response);
        }
    }

    @Override
    public void onBelneNexPersonalInformationValidationFailed(String errorTitle, ErrorObj errorObj) {
        if(personalInformationValidationCallback != null){
            personalInformationValidationCallback.onFailure(errorTitle, errorObj);
        }
    }

    public void requestOnboardingProcess(Integer componentTag, ResponseCallback<ResponseRequestOnboardingProcess> callback) {

        this.requestOnboardingProcessCallback = callback;
        // Built from the shared personal information input, which must already be set.
        RequestOnboardingProcessInput input = new RequestOnboardingProcessInput(getPersonalInformationInput());
        input.setComponentTag(componentTag);
        belneNexPresenter.sendRequestOnboardingProcess(input);
    }

    @Override
    public void onRequestOnboardingProcessSuccess(ResponseRequestOnboardingProcess result) {

        if (requestOnboardingProcessCallback != null) {
            requestOnboardingProcessCallback.onSuccess(result);
        }
    }

    @Override
    public void onRequestOnboardingProcessFailed(String errorTitle, ErrorObj errorObj) {

        if (requestOnboardingProcessCallback != null) {
            requestOnboardingProcessCallback.onFailure(errorTitle, errorObj);
        }
    }

    public void requestImageValidation(Integer componentTag, List<Image> images, ResponseCallback<ResponseBelneNexSendImageValidation> callback){

        sendImageValidationCallback = callback;
        // The reference comes from the personal information input, not from the
        // onboardingReference field filled by setOnboardingReference.
        String onboardingReference = this.getPersonalInformationInput().getReference();
        belneNexPresenter.sendImageValidation(componentTag, images, onboardingReference);
    }

    public void requestSmsToken(Integer componentTag, ResponseCallback<ResponseBelneNexSendSms> callback){
        sendSmsCallback = callback;
        BelneNexPersonalInformationValidationInput inputPersonal = getPersonalInformationInput();
        // The SMS input is built from the shared personal information input and then given the
        // caller's component tag.
        BelneNexSendSmsTokenInput inputSms = new BelneNexSendSmsTokenInput(inputPersonal);
        inputSms.setComponentTag(componentTag);
        belneNexPresenter.sendSmsToken(inputSms);
    }

    public void setPersonalInformationInput(BelneNexPersonalInformationValidationInput input){
        // Stores the object itself, so the tag and OTP token written later through this fragment
        // are visible to every other holder of it.
        this.personalInformationInput = input;
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    public void setMinimumAge(int minimumAge) {
        this.minimumAge = minimumAge;
    }

    @Override
    public void onBelneNexCreateCifSuccess(ResponseBelneNexCreateCIF result) {

        if (createCifCallback != null) {
            createCifCallback.onSuccess(result);
        }
    }

    @Override
    public void onBelneNexCreateCifFailed(String errorTitle, ErrorObj errorObj) {

        if (createCifCallback != null) {
            createCifCallback.onFailure(errorTitle, errorObj);
        }
    }

    @Override
    public void onBelneNexSendSmsTokenSuccess(ResponseBelneNexSendSms result) {

        if(sendSmsCallback != null){
            sendSmsCallback.onSuccess(result);
        }
    }

    @Override
    public void onBelneNexSendSmsTokenFailed(String errorTitle, ErrorObj errorObj) {

        if(sendSmsCallback != null){
            sendSmsCallback.onFailure(errorTitle, errorObj);
        }
    }

    @Override
    public void onBelneNexSendImageValidationSuccess(ResponseBelneNexSendImageValidation result) {

        if(sendImageValidationCallback != null){
            sendImageValidationCallback.onSuccess(result);
        }
    }

    @Override
    public void onBelneNexSendImageValidationFailed(String errorTitle, ErrorObj errorObj) {
        if(sendImageValidationCallback != null){
            sendImageValidationCallback.onFailure(errorTitle, errorObj);
        }
    }

    @Override
    public void onBelneNexValidateSmsTokenSuccess(ResponseBelneNexValidateSmsToken result) {
        if(validateSmsTokenCallback != null){
            // validateSmsTokenCallback is a raw ResponseCallback, so the result is passed on
            // without a compile-time type check.
            validateSmsTokenCallback.onSuccess(result);
        }
    }

    @Override
    public void onBelneNexValidateSmsTokenFailed(String errorTitle, ErrorObj errorObj) {

        if(validateSmsTokenCallback != null){
            validateSmsTokenCallback.onFailure(errorTitle, errorObj);
        }
    }

    public String getStoredPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String s) {

        this.pageTitle = s;
    }

    public DFCUProduct getSelectedAccount(){

        // The selected account is held by the presenter rather than this fragment;
        // requestTermsAndConditions builds its content key from it.
        return belneNexPresenter.getSelectedAccount();
    }

    public void setSelectedAccount(DFCUProduct account){

        belneNexPresenter.setSelectedAccount(account);
    }

    // On the first or the last page, going back leaves the onboarding for the login screen
    public void handleBackNavigation() {
        // Reads the most recent entry in pageIndices. With the eight classes listed above, a last
        // entry of 0 or below, or of 8, leaves the flow, while an entry of 3 steps back one page.
        int pageInt = pageIndices.get(pageIndices.size() - 1);
        if(pageInt <= 0 || pageInt == fragmentClasses.size()){
            // Inside LoginActivity the pre-login view is shown in place; from any other activity
            // LoginActivity is started through PageRouter.
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showPreLogin();
            }else {
                PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
            }
        } else {
            goToPreviousFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Fullscreen is cleared on every resume. The toolbar's back button is routed to
            // handleBackNavigation, so it follows the same page rules.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideOtherOptionsToolbar();
            if(getActivity() instanceof BaseActivity){
                ((BaseActivity)getActivity()).showToolbarWithListener(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleBackNavigation();
                    }
                });
            }
        }
    }

    @Override
    public void onContentLoaded(ResponseContent terms) {
        // Ends the loading begun in requestTermsAndConditions. A reply with a null result shows
        // the generic server error instead of the terms dialog.
        hideLoading();
        if (terms.getResult() == null)
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
        else
            showTermsDialog(terms.getResult().getValueAsHtml(), terms.getResult().getLink());
    }

    @Override
    public void onContentError(String errorTitle, ErrorObj errorObj) {
        hideLoading();
        // A failed terms request ends the loading too and shows the same generic server error.
        showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> value) {

    }

    public void requestTermsAndConditions() {
        // Loading is shown until onContentLoaded or onContentError hides it.
        showLoading();
        // The key is built from the selected account's product code, component code and currency,
        // in that order. The same value goes into both key slots of ContentInput, under
        // requestTag.
        String gidAndCurrency = getSelectedAccount().getProductCode() + getSelectedAccount().getComponentCode() + getSelectedAccount().getCurrency();
        contentPresenter.loadContent(new ContentInput(requestTag, null, null, "TERMSANDCONDITIONS", gidAndCurrency, null, gidAndCurrency));
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        return null;
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return null;
    }

    private TermsDialogFragment.TermsDialogListener createTermsListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {

                // Accepting the terms jumps to page 2, BelneNexStep1Fragment in
                // getFragmentClasses order.
                pushFragment(2);
            }

            @Override
            public void onDecline() {
                // termsDialog is assigned in showTermsDialog before the listener is attached; the
                // null check covers a listener used without it.
                if (termsDialog != null)
                    termsDialog.dismiss();
            }
        };
    }

    private void showTermsDialog(String content, String pdfURL) {
        // Kept in termsDialog so onDecline can dismiss it, and shown under TAG.
        termsDialog = TermsDialogFragment.newInstance(getString(R.string.termsAndConditions_title), content, pdfURL);
        termsDialog.setListener(createTermsListener());
        termsDialog.show(getFragmentManager(), TAG);
    }
}
