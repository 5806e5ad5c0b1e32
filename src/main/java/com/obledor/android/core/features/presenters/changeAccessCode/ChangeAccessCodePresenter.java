/*
 * Both entry methods record the input's component tag, create a new ChangeAccessCodeModel bound to
 * this presenter, show loading and call changeAccessCode on the model.
 * changeAccessCodeWithCredentials also sends extra parameters: the credential type, an encrypted
 * token and, when present, a favourite id. The model answers through onChangeAccessCodeSuccess,
 * which wraps the body in an AccessCodeResult, or through onChangeAccessCodeFailed. Both callbacks
 * hide loading only when BaseServiceActivity reports no pending tasks for the stored tag.
 * buildHeaders and buildSessionHeaders build header maps from the input, the config and the
 * session.
 */
package com.obledor.android.core.features.presenters.changeAccessCode;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;

import accesscode.AccessCodeResult;

import accesscode.ChangeAccessCodeModel;

import app.operations.callbacks.ChangeAccessCodeView;

import app.security.SecureTask;

import java.util.HashMap;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Changes an access code and reports the result through ChangeAccessCodeView.
 */
@InjectViewState
public class ChangeAccessCodePresenter extends BasePresenter<ChangeAccessCodeView> implements ChangeAccessCodeModel.ChangeAccessCodeCallback {

    public static int requestCode = 2064;
    /**
     * Both entry methods write this and both callbacks read it, so overlapping changes are checked
     * against the latest tag.
     */
    private Integer componentTag;

    public void changeAccessCode(final ChangeAccessCodeInput input) {
        // A null input fails through onChangeAccessFailed with a locally built ErrorObj, and no
        // loading or request follows.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        ChangeAccessCodeModel changeAccessCodeInteractor = new ChangeAccessCodeModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        changeAccessCodeInteractor.changeAccessCode(false, null, input);
    }

    @SuppressWarnings("Duplicates")
    public void changeAccessCodeWithCredentials(final ChangeAccessCodeInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();

        ChangeAccessCodeModel changeAccessCodeInteractor = new ChangeAccessCodeModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The double-brace initialiser creates an anonymous HashMap subclass that reads input
        // directly, which is why the parameter is final. The token is encrypted with
        // SecureTask.encryptWithInteractionId and trimmed before it is stored.
        HashMap<String, String> extraParams = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
            put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        }};
        String mFavoriteId = input.getFavoriteId();
        // The favourite id is added only when it is non-null and non-empty, so an empty string
        // adds no entry.
        if (mFavoriteId != null && !mFavoriteId.isEmpty()) {
            extraParams.put("ITSAPP-FAVID", mFavoriteId);
        }

        changeAccessCodeInteractor.changeAccessCode(false, extraParams, input);
    }

    public HashMap<String, String> buildHeaders(ChangeAccessCodeInput input) {
        HashMap<String, String> headers = new HashMap<>();

        // Alias comes from the configured username, not from the input.
        headers.put("Alias", ConfigData.getConfigUsername());
        headers.put("OldAcessCode", input.getOldAccessCode());
        headers.put("NewAcessCode", input.getNewAccessCode());
        // The id is turned into text with String.valueOf; for example, 3 becomes "3".
        headers.put("AccessCodeTypeId", String.valueOf(input.getAccessCodeId()));

        return headers;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onChangeAccessCodeSuccess(Response<ResponseChangeAccessCode> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response reaches the view as onChangeAccessResult(null) instead of an
        // AccessCodeResult.
        if (response != null)
            getViewState().onChangeAccessResult(new AccessCodeResult(response.body()));
        else
            getViewState().onChangeAccessResult(null);
    }

    public HashMap<String, String> buildSessionHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // The session token from SessionInformation is the only entry and is stored under the key
        // "1".
        headers.put("1", SessionInformation.getInstance().getSessionToken());

        return headers;
    }

    @Override
    public void onChangeAccessCodeFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onChangeAccessFailed(errorMessage, errorObj);
    }
}
