/*
 * Drives the account-opening screens: it loads current and savings products, savings account
 * information and branches, and submits the opening with credentials. Each request method builds a
 * new model bound to this presenter, stores the input's tag in the one shared componentTag field,
 * and shows loading unless tasks are pending for that tag. It then starts the call, and the model
 * answers through one of the implemented listener interfaces. Because every request writes the
 * same field, each callback checks pending tasks for the tag of the most recently started request.
 * The presenter also keeps the user's chosen savings product and builds a positional parameter map
 * from an opening input.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.models.CurrentAccountProductsModel;
import com.obledor.android.dfcumobile.customNetwork.models.SavingAccountInformationModel;
import com.obledor.android.dfcumobile.customNetwork.models.SavingAccountOpeningModel;
import com.obledor.android.dfcumobile.customNetwork.models.SavingAccountProductsModel;
import com.obledor.android.dfcumobile.customNetwork.models.SecondaryAccountOpeningBranchesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView;
import com.obledor.android.dfcumobile.objects.DFCUProduct;

import results.TransferResult;

import app.security.SecureTask;
import app.util.CurrencyFormatter;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SavingAccountOpeningPresenter extends BasePresenter<SavingAccountOpeningView>
        implements SavingAccountOpeningModel.SavingAccountOpeningListener,
        SavingAccountProductsModel.SavingAccountsProductsListener,
        SavingAccountInformationModel.SavingAccountInformationListener,
        SecondaryAccountOpeningBranchesModel.SecondaryAccountOpeningBranchesListener,
        CurrentAccountProductsModel.CurrentAccountProductsListener {

    public static final int TRANSACTION_ID = 1000031;

    private SavingAccountOpeningModel savingAccountOpeningModel;
    private SavingAccountProductsModel savingAccountProductsModel;
    private SavingAccountInformationModel savingAccountInformationModel;
    private SecondaryAccountOpeningBranchesModel secondaryAccountOpeningBranchesModel;
    private CurrentAccountProductsModel currentAccountProductsModel;
    /**
     * Shared by all five request kinds. A later request overwrites it, so callbacks of an earlier
     * request check the later request's tag.
     */
    private Integer componentTag;
    /**
     * Written only by setSelectedSavingProduct and returned by getSelectedSavingProduct. No
     * request method reads it.
     */
    private DFCUProduct selectedSavingProduct;

    public HashMap<String, String> buildHashMapForTransactionAuthentication(SavingAccountOpeningInput input) {
        HashMap<String, String> paramValuesHashMap = new HashMap<>();
        return paramValuesHashMap;
    }

    /**
     * Replaces any earlier current-products model, so only the newest one is referenced. The
     * result returns through onCurrentAccountProductsFailed or onCurrentAccountProductsSuccess.
     */
    public void getAvailableCurrentProducts(CurrentAccountProductsInput input) {
        currentAccountProductsModel = new CurrentAccountProductsModel(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        currentAccountProductsModel.getCurrentAccountProducts(componentTag, false, null, new RequestCurrentAccountProducts(input));
    }

    /**
     * Only the input's tag is used. No request body is built, and the model is called with just
     * the tag, false and null headers.
     */
    public void getBranches(BaseInput input) {
        secondaryAccountOpeningBranchesModel = new SecondaryAccountOpeningBranchesModel(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        secondaryAccountOpeningBranchesModel.getBranches(componentTag, false, null);
    }

    /**
     * Follows the same sequence as the other loaders: new model, store tag, conditional loading,
     * then the call with a request built from the input.
     */
    public void getSavingAccountInformation(SavingAccountInformationInput input) {
        savingAccountInformationModel = new SavingAccountInformationModel(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        savingAccountInformationModel.getSavingAccountInformation(componentTag, false, null, new RequestSavingAccountInformation(input));
    }

    /**
     * Starts the savings products request. Its response body is forwarded to the view's products
     * callbacks.
     */
    public void getSavingAccountProducts(SavingAccountProductsInput input) {
        savingAccountProductsModel = new SavingAccountProductsModel(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        savingAccountProductsModel.getSavingAccountProducts(componentTag, false, null, new RequestSavingAccountProducts(input));
    }

    public DFCUProduct getSelectedSavingProduct() {
        return selectedSavingProduct;
    }

    /**
     * Builds a map keyed by position text rather than by name. For an input with account ID A, key
     * "2" maps to A and key "3" maps to the amount formatted by CurrencyFormatter in the input's
     * currency. Nothing else is added, and no network call is made.
     */
    public HashMap<String, String> getTransfersHashMap(SavingAccountOpeningInput input) {
        HashMap<String, String> paramValuesHashMap = new HashMap<>();
        String formattedAmount = CurrencyFormatter.formatCurrency(input.getAmount(), input.getCurrency(), true, true);
        paramValuesHashMap.put("2", input.getAccountID());
        paramValuesHashMap.put("3", formattedAmount);
        return paramValuesHashMap;
    }

    @Override
    public void onCurrentAccountProductsFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCurrentAccountProductsFailed(tag, error);
    }

    @Override
    public void onCurrentAccountProductsSuccess(Response<ResponseCurrentAccountProducts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives the view a null body instead of skipping the call.
        if (response != null) {
            getViewState().onCurrentAccountProductsSuccess(response.body());
        } else {
            getViewState().onCurrentAccountProductsSuccess(null);
        }
    }

    @Override
    public void onMakeSavingAccountOpeningFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMakeSavingAccountOpeningFailed(tag, error);
    }

    /**
     * When the response is present, its body is wrapped in a TransferResult, even if that body is
     * null. Only a missing response sends null to the view.
     */
    @Override
    public void onMakeSavingAccountOpeningSuccess(Response<ResponseSavingAccountOpening> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onMakeSavingAccountOpeningSuccess(new TransferResult(response.body()));
        } else {
            getViewState().onMakeSavingAccountOpeningSuccess(null);
        }
    }

    @Override
    public void onSavingAccountInformationFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSavingAccountProductsFailed(tag, error);
    }

    @Override
    public void onSavingAccountInformationSuccess(Response<ResponseSavingAccountInformation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onSavingAccountInformationSuccess(response.body());
        } else {
            getViewState().onSavingAccountInformationSuccess(null);
        }
    }

    @Override
    public void onSavingAccountOpeningFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSavingAccountProductsFailed(tag, error);
    }

    /**
     * Takes a products response and passes its body to the view's savings products success
     * callback.
     */
    @Override
    public void onSavingAccountOpeningSuccess(Response<ResponseSavingAccountProducts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onSavingAccountProductsSuccess(response.body());
        } else {
            getViewState().onSavingAccountProductsSuccess(null);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSecondaryAccountOpeningBranchesFailed(tag, error);
    }

    /**
     * Unlike the other success callbacks, this one passes the whole Retrofit Response to the view,
     * not just the body.
     */
    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onSecondaryAccountOpeningBranchesSuccess(response);
        } else {
            getViewState().onSecondaryAccountOpeningBranchesSuccess(null);
        }
    }

    /**
     * Sets the tag before creating the model, so the callbacks see this request's tag. The
     * opening's outcome arrives through onMakeSavingAccountOpeningFailed or
     * onMakeSavingAccountOpeningSuccess.
     */
    public void makeSavingAccountOpeningWithCredentials(SavingAccountOpeningInput input) {
        componentTag = input.getComponentTag();
        savingAccountOpeningModel = new SavingAccountOpeningModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is passed through SecureTask.encryptWithInteractionId, and the result is
        // trimmed before it is used as the header value.
        headers.put("ITSAPP-TOKEN", (SecureTask.encryptWithInteractionId(input.getTokenValue())).trim());
        // The favourite header is added only for a non-null, non-empty id. An empty string leaves
        // it out.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", input.getFavoriteId());

        savingAccountOpeningModel.makeSavingAccountOpening(componentTag, false, headers, new RequestSavingAccountOpening(input));
    }

    public void setSelectedSavingProduct(DFCUProduct selectedSavingProduct) {
        this.selectedSavingProduct = selectedSavingProduct;
    }
}
