/*
 * Each public action stores the input's component tag and shows the loader unless tasks for that
 * tag are already pending. It then runs one call through the nested TermDepositModel, whose
 * callback hides the loader once none remain and forwards the body or the error to
 * SavingConstitutionView. Two routes create a deposit, and both go through createTermDeposit; they
 * differ only in the headers: credential headers from buildTermDepositParams, or the favourite id
 * alone. The chosen SavingProduct is state kept through its getter and setter, and no request here
 * reads it.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.savingConstitution.RequestInterestRates;
import com.obledor.android.core.model.network.request.savingConstitution.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

import app.savings.SavingCreationResponse;
import app.security.SecureTask;
import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;
import savingconstitution.SavingConstitutionView;

/**
 * Term deposit constitution: the products (with their pictures), the interest rates of a product
 * for an amount, and the constitution itself, confirmed with the customer's credential or
 * scheduled. It also keeps the product chosen on the first step.
 */
@InjectViewState
public class SavingConstitutionPresenter extends BasePresenter<SavingConstitutionView> {

    /**
     * Tag of the latest request, read again by the loader checks in the callbacks. Each new call
     * replaces it, so with two calls in flight both callbacks check pending tasks under the later
     * tag. It is null until the first request.
     */
    private Integer componentTag;
    /**
     * Only the getter and setter touch this field; none of the calls in this class sends it.
     */
    private SavingProduct savingProduct;

    public SavingProduct getSavingProduct() {
        return savingProduct;
    }

    public void setSavingProduct(SavingProduct savingProduct) {
        this.savingProduct = savingProduct;
    }

    public void loadInterestRates(InterestRatesInput input) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // The product id and the amount choose which rates the server returns. The extended
        // properties go in the body, and the input's custom headers go to the model separately.
        RequestInterestRates request = new RequestInterestRates(input.getExtendedProperties(), input.getTermDepositProductId(), input.getAmount());
        new TermDepositModel().interestRates(tag(), input.getCustomExtraHeaders(), request, new BaseServiceModel.ModelCallback<ResponseCustomerInterestRates>() {
            @Override
            public void onTaskSuccess(Call<ResponseCustomerInterestRates> call, Response<ResponseCustomerInterestRates> response) {
                hideLoadingIfDone();
                // A missing response or body reaches the view as a null success, so
                // onGetInterestRatesSuccess has to accept null.
                getViewState().onGetInterestRatesSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                hideLoadingIfDone();
                getViewState().onGetInterestRatesFailed(message, errorObj);
            }
        });
    }

    /**
     * The term deposit products, each with its picture.
     */
    public void loadSavingProductImage(BaseInput input) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // The products request body carries only the extended properties.
        new TermDepositModel().products(tag(), input.getCustomExtraHeaders(), new RequestEmpty(input.getExtendedProperties()),
                new BaseServiceModel.ModelCallback<ResponseRallaTixImage>() {
                    @Override
                    public void onTaskSuccess(Call<ResponseRallaTixImage> call, Response<ResponseRallaTixImage> response) {
                        hideLoadingIfDone();
                        getViewState().onGetRallaTixSuccess(response != null ? response.body() : null);
                    }

                    @Override
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        hideLoadingIfDone();
                        getViewState().onGetRallaTixFailed(message, errorObj);
                    }
                });
    }

    /**
     * Constitutes the deposit now, with the credential chosen by the customer (buildTermDepositParams).
     */
    public void confirmNewTermDeposit(NewTermDepositInput input) {
        // For example, an input with a credential type, a token and a favourite id sends all three
        // headers, and the token is sent encrypted.
        createTermDeposit(input, buildTermDepositParams(input));
    }

    /**
     * Constitutes the deposit without a credential: the scheduled case, whose operation id and
     * date travel in the request.
     */
    public void createNewTermDeposit(NewTermDepositInput input) {
        HashMap<String, String> headers = new HashMap<>();
        // Only the favourite id header is added, and only when it is non-empty; unlike
        // confirmNewTermDeposit, no credential type or token header is sent.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        createTermDeposit(input, headers);
    }

    private void createTermDeposit(NewTermDepositInput input, HashMap<String, String> headers) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // The input's custom extra headers are not read here; only the headers built by the caller
        // reach the model.
        new TermDepositModel().create(tag(), headers, new RequestNewTermDeposit(input), new BaseServiceModel.ModelCallback<ResponseGenericTransfer>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                hideLoadingIfDone();
                ResponseGenericTransfer body = response != null ? response.body() : null;
                // The body is wrapped in SavingCreationResponse only when it is present. A missing
                // response or body reaches the view as a null success, not as a failure.
                getViewState().onCreateSavingSuccess(body != null ? new SavingCreationResponse(body) : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                hideLoadingIfDone();
                getViewState().onCreateSavingFailed(message, errorObj);
            }
        });
    }

    /**
     * The values the confirmation message (SMS token or authenticator) shows, by position: product,
     * amount, currency, length and interest rate. Empty values are left out.
     */
    public HashMap<String, String> buildRequestFields(String termDepositProductId, String amount, String currency, String length, String interestRate) {
        // For example, ("P7", "1500", "", "12", null) gives {1=P7, 2=1500, 4=12}. The empty
        // currency and the null rate are skipped, and the remaining keys keep their positions
        // instead of closing the gap.
        HashMap<String, String> fields = new HashMap<>();
        putIfPresent(fields, "1", termDepositProductId);
        putIfPresent(fields, "2", amount);
        putIfPresent(fields, "3", currency);
        putIfPresent(fields, "4", length);
        putIfPresent(fields, "5", interestRate);
        return fields;
    }

    /**
     * The credential headers of the constitution: the credential type, the token encrypted with the
     * interaction id, and the favourite id when there is one.
     */
    public HashMap<String, String> buildTermDepositParams(NewTermDepositInput input) {
        HashMap<String, String> headers = new HashMap<>();
        // A null input gives an empty map instead of an exception, so the create call then goes
        // out with no extra headers.
        if (input == null) {
            return headers;
        }
        putIfPresent(headers, "OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is checked only for null, unlike the other headers, so an empty token is still
        // encrypted and sent. The encrypted text is trimmed before it is stored.
        if (input.getTokenValue() != null) {
            headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        }
        putIfPresent(headers, "ITSAPP-FAVID", input.getFavoriteId());
        return headers;
    }

    private static void putIfPresent(HashMap<String, String> map, String key, String value) {
        // Null and empty values are both skipped, so each key is either absent or holds non-empty
        // text.
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    private int tag() {
        // A null tag becomes 0 for executeTask.
        return componentTag != null ? componentTag : 0;
    }

    private void showLoadingIfIdle() {
        // This check runs before the new task starts, so the loader is shown only when no earlier
        // task for this tag is still pending. A second overlapping request leaves the loader as it
        // is.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
    }

    private void hideLoadingIfDone() {
        // The loader is hidden only when existPendingTasks reports nothing left for the tag, so
        // one finished call does not hide the loader of another call that is still running.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @SuppressWarnings("unchecked")
    private static class TermDepositModel extends BaseServiceModel {

        void interestRates(int tag, HashMap<String, String> headers, RequestInterestRates request, BaseServiceModel.ModelCallback<ResponseCustomerInterestRates> callback) {
            executeTask(tag, NetworkService.create(mergeHeaders(headers, null), false).getCustomerInterestRates(request), callback, ResponseCustomerInterestRates.class);
        }

        void products(int tag, HashMap<String, String> headers, RequestEmpty request, BaseServiceModel.ModelCallback<ResponseRallaTixImage> callback) {
            executeTask(tag, NetworkService.create(mergeHeaders(headers, null), false).getTermDepositProducts(request), callback, ResponseRallaTixImage.class);
        }

        void create(int tag, HashMap<String, String> headers, RequestNewTermDeposit request, BaseServiceModel.ModelCallback<ResponseGenericTransfer> callback) {
            executeTask(tag, NetworkService.create(mergeHeaders(headers, null), false).createTermDeposit(request), callback, ResponseGenericTransfer.class);
        }
    }
}
