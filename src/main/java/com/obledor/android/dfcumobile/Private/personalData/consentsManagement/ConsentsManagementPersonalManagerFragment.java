/*
 * Hosts the personal consents screen, a single ConsentsListFragment page, and passes its requests
 * to UserConsentsPresenter. loadConsents and updateConsent each store a callback and start a
 * presenter call. The presenter answers through the TransferView methods, which hand the consent
 * list or update result to the stored callback or show an error dialog. Both requests carry the
 * same class-derived request id. The retry buttons reuse the last stored list callback, so
 * loadConsents must have run before a retry can deliver a list.
 */
package com.obledor.android.dfcumobile.Private.personalData.consentsManagement;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;

import app.consents.output.ConsentsListOutput;

import app.consents.ConsentsListFragment;

import contracts.TransferView;

import app.dashboard.dialogs.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alias.AliasAvailabilityResponse;

import moxy.presenter.InjectPresenter;

import app.filter.PageRouter;
import app.filter.TransactionManagerFragment;

public class ConsentsManagementPersonalManagerFragment extends TransactionManagerFragment implements TransferView {
    @InjectPresenter
    UserConsentsPresenter userConsentsPresenter;
    /**
     * Request id shared by every input this fragment sends. It is derived from the class hash code
     * and is static, so all instances use the same value.
     */
    public static int consentsRequestId = ConsentsManagementPersonalManagerFragment.class.hashCode();
    /**
     * Dialog obtained once at construction and reused by showLoading and hideLoading.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.getInstance();
    private ResponseCallback<List<Consent>> consentsListCallback;
    private ResponseCallback<Boolean> consentUpdateCallback;

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(ConsentsListFragment.class);
        return list;
    }

    @Override
    public void onTransferError(String exceptionMessage, ErrorObj errorDetail) {

        Action callback = new Action() {
            @Override
            public void execute() {
                loadConsents(consentsListCallback);
            }
        };

        Action callback1 = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(getString(R.string.general_alert), getResources().getString(R.string.general_loadContentsErrorMessage),
                new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), callback),
                new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard), callback1), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void showTransferReceipt(AliasAvailabilityResponse aliasAvailabilityResponse) {
        // Passes the boolean result of a consent update to the callback saved by updateConsent.
        // That callback stays null until updateConsent has run.
        consentUpdateCallback.onSuccess(aliasAvailabilityResponse.getResult());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show(this.getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }

    @Override
    public void showReasonList(ConsentsListOutput response) {
        // A missing response or a missing consent list gets the same retry-or-dashboard choice as
        // onTransferError, but with the generic server error message and no title.
        if (response == null || response.getConsents() == null) {
            Action callback = new Action() {
                @Override
                public void execute() {
                    loadConsents(consentsListCallback);
                }
            };

            Action callback1 = new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };

            showStaticDialogWithFallback(null, getResources().getString(R.string.error_generic_server_error_message),
                    new AlertButtonObject(getResources().getString(R.string.error_retry), callback),
                    new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard), callback1), AlertDialogFragment.AlertType.ERROR.getCode(), true);
        } else {
            consentsListCallback.onSuccess(response.getConsents());
        }

    }

    @Override
    public void onReasonsError(String exceptionMessage, ErrorObj errorDetail) {
        // Update failures go to the update callback rather than to a dialog.
        consentUpdateCallback.onError(exceptionMessage, errorDetail);
    }

    public void loadConsents(ResponseCallback<List<Consent>> callback) {
        this.consentsListCallback = callback;
        BaseInput baseInput = new BaseInput(consentsRequestId, null);
        userConsentsPresenter.loadConsents(baseInput);
    }

    public void updateConsent(Consent consent, boolean updatedValue, ResponseCallback<Boolean> callback) {
        this.consentUpdateCallback = callback;
        // Each call sends exactly one consent, wrapped in a mutable list, with its id, its version
        // and the new value.
        List<ConsentInput> consentInputs = new ArrayList<>(Arrays.asList(new ConsentInput(consent.getConsentId(), consent.getVersionId(), updatedValue)));
        ManageConsentsInput manageConsentsInput = new ManageConsentsInput(consentsRequestId, null,
                null, consentInputs, null, null, null, null);
        userConsentsPresenter.manageConsents(manageConsentsInput);
    }
}
