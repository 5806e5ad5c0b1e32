/*
 * Runs the consent step of a flow. onCreate asks the presenter for the "DefaultArea" consents. An
 * empty list finishes at once through ConsentsFlowListener.onConsentsDone; otherwise
 * ConsentContentDialog shows the consents with this fragment as its listener. Each decision goes
 * out as a single-item ManageConsentsInput, and the dialog's callback is held in consentCallback
 * until showTransferResult or onReasonsFailed resolves it. When the dialog finishes or is closed,
 * the flow listener is told the step is done or cancelled; results that arrive before
 * setFlowListener is called are dropped.
 */
package com.obledor.android.dfcumobile.Private.consentsManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;

import callbacks.ResponseCallback;

import app.consents.output.ConsentsListOutput;
import contracts.ConsentsView;
import alias.AliasAvailabilityResponse;

import java.util.ArrayList;
import java.util.Arrays;

import moxy.presenter.InjectPresenter;

public class ConsentsManagerFragment extends BaseFragment
        implements ConsentContentDialog.ConsentDialogListener, ConsentsView {

    /**
     * The same id tags both the load request and every manage request from this fragment.
     */
    private static final int requestId = ConsentsManagerFragment.class.hashCode();

    @InjectPresenter
    ConsentsPresenter consentsPresenter;
    private ArrayList<Consent> consents;
    private ConsentsFlowListener flowListener;
    /**
     * Holds the dialog's callback for the decision in progress; each submitDecision replaces it.
     */
    private ResponseCallback<Boolean> consentCallback;

    public static ConsentsManagerFragment newInstance() {
        Bundle args = new Bundle();

        ConsentsManagerFragment fragment = new ConsentsManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadConsents() {
        GetConsentsInput input = new GetConsentsInput(requestId, null, null, "DefaultArea");
        consentsPresenter.loadConsents(input);
    }

    private void showConsentDialog() {
        // When the fragment has no fragment manager, no dialog is shown and no flow callback
        // fires.
        if (getFragmentManager() != null) {
            ConsentContentDialog.newInstance(consents)
                    .setListener(this)
                    .show(getFragmentManager(), ConsentsManagerFragment.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConsents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consent_manager, container, false);
    }

    @Override
    public void submitDecision(Consent consent, boolean acceptConsent, ResponseCallback<Boolean> callback) {
        this.consentCallback = callback;

        // A one-element list carrying the consent id, the version id and the decision.
        ArrayList<ConsentInput> input = new ArrayList<>(Arrays.asList(
                new ConsentInput(consent.getConsentId(), consent.getVersionId(), acceptConsent)
        ));
        ManageConsentsInput inputToRequest = new ManageConsentsInput(requestId, null, null, input, null, null, null, null);
        consentsPresenter.manageConsents(inputToRequest);
    }

    @Override
    public void onAllAccepted() {
        if (flowListener != null) {
            flowListener.onConsentsDone();
        }
    }

    public void setFlowListener(ConsentsFlowListener listener) {
        flowListener = listener;
    }

    @Override
    public void showTransferResult(AliasAvailabilityResponse transferResponse) {
        if (consentCallback != null) {
            // The Boolean result goes back to the dialog, where only true advances to the next
            // consent.
            consentCallback.onSuccess(transferResponse.getResult());
        }
    }

    @Override
    public void onTransferFailed(String message, ErrorObj error) {
        // Shows the error dialog and hides loading before telling the flow listener about the
        // error.
        showErrorDialog(getString(R.string.loginConsent_getErrorMessage));
        hideLoading();
        if (flowListener != null) {
            flowListener.onConsentsError(message, error);
        }
    }

    @Override
    public void showReasons(ConsentsListOutput consentsListOutput) {
        // The cast requires the presenter output to hold an ArrayList. The list is kept so that
        // showConsentDialog can pass it to the dialog.
        consents = (ArrayList<Consent>) consentsListOutput.getConsents();
        if (consents.size() == 0) {
            if (flowListener != null) {
                flowListener.onConsentsDone();
            }
        } else {
            showConsentDialog();
        }
    }

    @Override
    public void onReasonsFailed(String message, ErrorObj error) {
        if (consentCallback != null) {
            consentCallback.onFailure(message, error);
        }
    }

    @Override
    public void onDialogDismissed() {
        if (flowListener != null) {
            flowListener.onConsentsCancelled();
        }
    }

    public interface ConsentsFlowListener {
        void onConsentsDone();

        void onConsentsError(String message, ErrorObj error);

        void onConsentsCancelled();
    }
}
