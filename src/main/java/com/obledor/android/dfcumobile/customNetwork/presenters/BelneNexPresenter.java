/*
 * Drives an account-opening flow by starting network requests through per-call model objects and
 * relaying their results to a Moxy view state. Each public request method stores the caller's
 * component tag, creates a fresh model with this presenter as its listener, and shows loading
 * unless BaseServiceActivity already reports pending tasks for that tag. The matching success or
 * failure callback hides loading under the same check, then forwards the Retrofit body, or the
 * error message and ErrorObj, to the view. All requests share the one componentTag field, so each
 * callback checks against the tag of the request that most recently set it.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexCreateCifInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexSendSmsTokenInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.RequestOnboardingProcessInput;
import com.obledor.android.dfcumobile.customNetwork.models.CustomGenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexBranchesModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexCreateCifModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexPersonalInformationValidationModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexProductsModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexSendImageValidationModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexSendSmsTokenModel;
import com.obledor.android.dfcumobile.customNetwork.models.BelneNexValidateSmsTokenModel;
import com.obledor.android.dfcumobile.customNetwork.models.RequestOnboardingProcessModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.views.BelneNexView;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.Image;

import java.util.List;

import retrofit2.Response;

/**
 * Acts as the listener for nine models; every model is built with this as its listener, so each
 * model's results come back into the overridden callbacks below.
 */
public class BelneNexPresenter extends BasePresenter<BelneNexView> implements BelneNexProductsModel.BelneNexProductsListener, BelneNexBranchesModel.BelneNexBranchesListener, CustomGenericItemModel.CustomGenericItemListener, BelneNexPersonalInformationValidationModel.BelneNexPersonalInformationValidationListener, BelneNexSendSmsTokenModel.BelneNexSendSmsTokenListener, BelneNexCreateCifModel.BelneNexCreateCifListener, RequestOnboardingProcessModel.RequestOnboardingProcessListener, BelneNexSendImageValidationModel.BelneNexSendImageValidationListener, BelneNexValidateSmsTokenModel.BelneNexValidateSmsTokenListener {

    /**
     * Each model field is reassigned with a new instance on every matching request, so it only
     * refers to the latest model of its kind.
     */
    private BelneNexProductsModel belneNexProductsModel;

    private BelneNexBranchesModel belneNexBranchesModel;

    private CustomGenericItemModel customGenericItemModel;

    private BelneNexPersonalInformationValidationModel belneNexPersonalInformationValidationModel;

    private BelneNexSendSmsTokenModel belneNexSendSmsTokenModel;

    private BelneNexCreateCifModel belneNexCreateCifModel;

    private RequestOnboardingProcessModel requestOnboardingProcessModel;

    private BelneNexSendImageValidationModel belneNexSendImageValidationModel;

    private BelneNexValidateSmsTokenModel belneNexValidateSmsTokenModel;

    /**
     * Account chosen by the view, kept here so it outlives view recreation; this class only stores
     * and returns it and never reads it when building a request.
     */
    private DFCUProduct selectedAccount;

    /**
     * Tag of the most recent request that set it, read by every callback to decide whether to hide
     * loading. A second request started before the first returns overwrites it, so both callbacks
     * then check the newer tag.
     */
    private Integer componentTag;

    /**
     * Builds a RequestBelneNexAccounts from the input and asks the products model for the
     * accounts; the result arrives in onAvailableProductsSuccess or onAvailableProductsFailed.
     */
    public void getAvailableAccounts(CurrentAccountProductsInput currentAccountProductsInput) {
        belneNexProductsModel = new BelneNexProductsModel(this);
        componentTag = currentAccountProductsInput.getComponentTag();
        // Loading is shown only when no tasks are pending for this tag, so an indicator already on
        // screen for the same tag is not raised twice.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The tag is read into the field before this call so that the callback, which may run
        // later, checks the same tag.
        belneNexProductsModel.getAvailableAccounts(componentTag, false, null, new RequestBelneNexAccounts(currentAccountProductsInput));
    }

    public DFCUProduct getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(DFCUProduct selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    @Override
    public void onAvailableProductsSuccess(Response<ResponseBelneNexAvailableAccounts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still reaches the view as a null body, so the view must handle null; a
        // Retrofit Response for an unsuccessful call also yields a null body.
        if (response != null) {
            getViewState().onAvailableProductsSuccess(response.body());
        } else {
            getViewState().onAvailableProductsSuccess(null);
        }
    }

    @Override
    public void onAvailableProductsFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAvailableProductsFailed(errorMessage, error);
    }

    /**
     * Only the component tag is taken from the input; the branches model is called without a
     * request object.
     */
    public void getBranches(BaseInput branchesInput) {
        belneNexBranchesModel = new BelneNexBranchesModel(this);
        componentTag = branchesInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        belneNexBranchesModel.getBranches(componentTag, false, null);
    }

    @Override
    public void onBelneNexBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Unlike the other success callbacks, the whole Response is forwarded rather than its
        // body, so the view reads the body and status itself.
        if (response != null)
            getViewState().onBranchesSuccess(response);
        else
            getViewState().onBranchesSuccess(null);
    }

    @Override
    public void onBelneNexBranchesFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBranchesFailed(errorMessage, error);
    }

    /**
     * Gender, occupation, marital status and district share one generic-item model and one
     * callback, and differ only in the table name put in the request; that name is how
     * onCustomGenericItemSuccess later routes the reply.
     */
    public void getGender(Integer componentTag) {
        this.componentTag = componentTag;
        customGenericItemModel = new CustomGenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The table name "AccountOpeningGender" must match the name the reply's first item
        // carries, or onCustomGenericItemSuccess delivers nothing.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "AccountOpeningGender");

        customGenericItemModel.getCustomGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getOccupation(Integer componentTag) {
        this.componentTag = componentTag;
        // Replacing the shared generic-item model here means only the newest of the four lookups
        // holds a model reference, though each reply still comes back to this presenter.
        customGenericItemModel = new CustomGenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "Occupation");

        customGenericItemModel.getCustomGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getMaritalStatus(Integer componentTag) {
        this.componentTag = componentTag;
        customGenericItemModel = new CustomGenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "MaritalStatus");

        customGenericItemModel.getCustomGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getDistrict(Integer componentTag) {
        this.componentTag = componentTag;
        customGenericItemModel = new CustomGenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "AccountOpeningDistrict");

        customGenericItemModel.getCustomGenericItem(componentTag, false, null, requestGenericItem);
    }

    /**
     * Routes the reply by the table name of its first item rather than by which lookup was
     * requested. For example, after getOccupation, a reply whose first item has table name
     * "Occupation" goes to onGetOccupationSuccess.
     */
    @Override
    public void onCustomGenericItemSuccess(Response<ResponseGenericItem> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Any null along the response, body, result or item list ends the method after loading is
        // hidden, with no view callback at all, so the view gets neither success nor failure in
        // that case.
        if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().getGenericItems() != null) {
            // An empty item list cannot be routed because there is no first item to name a table,
            // so it is also dropped silently.
            if (response.body().getResult().getGenericItems().size() != 0) {
                // Names are compared exactly with equals; a table name not among the four, or a
                // null table name on the first item, is not delivered.
                if (response.body().getResult().getGenericItems().get(0).getTableName().equals("MaritalStatus")) {
                    getViewState().onGetMaritalStatusSuccess(response.body());
                } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("Occupation")) {
                    getViewState().onGetOccupationSuccess(response.body());
                } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("AccountOpeningGender")) {
                    getViewState().onGetGenderSuccess(response.body());
                } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("AccountOpeningDistrict")) {
                    getViewState().onGetDistrictSuccess(response.body());
                }
            }
        }
    }

    /**
     * One failure path serves all four lookups, so the view cannot tell from this call which table
     * failed.
     */
    @Override
    public void onCustomGenericItemFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenericItemFailed(errorMessage, error);
    }

    /**
     * Sends the personal details for validation, wrapped in a
     * RequestBelneNexPersonalInformationValidation built from the input.
     */
    public void personalInformationValidation(BelneNexPersonalInformationValidationInput belneNexPersonalInformationValidationInput) {
        belneNexPersonalInformationValidationModel = new BelneNexPersonalInformationValidationModel(this);
        componentTag = belneNexPersonalInformationValidationInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        belneNexPersonalInformationValidationModel.personalInformationValidation(componentTag, false, null, new RequestBelneNexPersonalInformationValidation(belneNexPersonalInformationValidationInput));
    }

    @Override
    public void onBelneNexPersonalInformationValidationSuccess(Response<ResponseBelneNexPersonalInformationValidation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The body, possibly null, goes to the view, which decides from it whether validation
            // passed.
            getViewState().onBelneNexPersonalInformationValidationSuccess(response.body());
        } else {
            getViewState().onBelneNexPersonalInformationValidationSuccess(null);
        }
    }

    @Override
    public void onBelneNexPersonalInformationValidationFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBelneNexPersonalInformationValidationFailed(errorMessage, error);
    }

    /**
     * Requests an SMS token for the data in the input; the token is later checked through
     * validateSmsToken.
     */
    public void sendSmsToken(BelneNexSendSmsTokenInput belneNexSendSmsTokenInput) {
        belneNexSendSmsTokenModel = new BelneNexSendSmsTokenModel(this);
        componentTag = belneNexSendSmsTokenInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        belneNexSendSmsTokenModel.sendSmsToken(componentTag, false, null, new RequestBelneNexSendSmsToken(belneNexSendSmsTokenInput));
    }

    @Override
    public void onBelneNexSendSmsTokenSuccess(Response<ResponseBelneNexSendSms> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onBelneNexSendSmsTokenSuccess(response.body());
        } else {
            getViewState().onBelneNexSendSmsTokenSuccess(null);
        }
    }

    @Override
    public void onBelneNexSendSmsTokenFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBelneNexSendSmsTokenFailed(errorMessage, error);
    }

    /**
     * Asks the server to create a customer record from the input; here the tag is stored before
     * the model is created, which makes no difference because neither step reads the other.
     */
    public void createCIF(BelneNexCreateCifInput belneNexCreateCifInput) {
        componentTag = belneNexCreateCifInput.getComponentTag();
        belneNexCreateCifModel = new BelneNexCreateCifModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        belneNexCreateCifModel.belneNexCreateCIF(componentTag, false, null, new RequestBelneNexCreateCIF(belneNexCreateCifInput));
    }

    @Override
    public void onBelneNexCreateCifSuccess(Response<ResponseBelneNexCreateCIF> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onBelneNexCreateCifSuccess(response.body());
        } else {
            getViewState().onBelneNexCreateCifSuccess(null);
        }
    }

    @Override
    public void onBelneNexCreateCifFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBelneNexCreateCifFailed(errorMessage, error);
    }

    /**
     * Submits the onboarding request built from the input and reports back through
     * onRequestOnboardingProcessSuccess or Failed.
     */
    public void sendRequestOnboardingProcess(RequestOnboardingProcessInput requestOnboardingProcessInput) {
        componentTag = requestOnboardingProcessInput.getComponentTag();
        requestOnboardingProcessModel = new RequestOnboardingProcessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        requestOnboardingProcessModel.sendRequestOnboardingProcess(componentTag, false, null, new RequestRequestOnboardingProcess(requestOnboardingProcessInput));
    }

    @Override
    public void onRequestOnboardingProcessSuccess(Response<ResponseRequestOnboardingProcess> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onRequestOnboardingProcessSuccess(response.body());
        } else {
            getViewState().onRequestOnboardingProcessSuccess(null);
        }
    }

    @Override
    public void onRequestOnboardingProcessFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRequestOnboardingProcessFailed(errorMessage, error);
    }

    /**
     * Receives the tag, images and pin directly as parameters instead of an input object.
     */
    public void sendImageValidation(Integer componentTag, List<Image> images, String pin) {
        belneNexSendImageValidationModel = new BelneNexSendImageValidationModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The image list and pin are wrapped together in one RequestBelneNexSendImageValidation.
        belneNexSendImageValidationModel.sendImageValidation(componentTag, false, null, new RequestBelneNexSendImageValidation(images, pin));
    }

    @Override
    public void onSendImageValidationSuccess(Response<ResponseBelneNexSendImageValidation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onBelneNexSendImageValidationSuccess(response.body());
        } else {
            getViewState().onBelneNexSendImageValidationSuccess(null);
        }
    }

    @Override
    public void onSendImageValidationFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBelneNexSendImageValidationFailed(errorMessage, error);
    }

    /**
     * Checks the SMS token using a personal-information input object; the request is built from
     * that input, so the token must be carried in it.
     */
    public void validateSmsToken(BelneNexPersonalInformationValidationInput belneNexPinActivityValidateSmsTokenInput) {
        belneNexValidateSmsTokenModel = new BelneNexValidateSmsTokenModel(this);
        componentTag = belneNexPinActivityValidateSmsTokenInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        belneNexValidateSmsTokenModel.validateSmsToken(componentTag, false, null, new RequestBelneNexValidateSmsToken(belneNexPinActivityValidateSmsTokenInput));

    }

    /**
     * Passes the body, possibly null, to the view, which decides from it whether the token was
     * accepted.
     */
    @Override
    public void onBelneNexValidateSmsTokenSuccess(Response<ResponseBelneNexValidateSmsToken> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onBelneNexValidateSmsTokenSuccess(response.body());
        } else {
            getViewState().onBelneNexValidateSmsTokenSuccess(null);
        }
    }

    @Override
    public void onBelneNexValidateSmsTokenFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBelneNexValidateSmsTokenFailed(errorMessage, error);
    }
}
