package app.jaldenor.activation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.transactions3.TransactionAuthenticationResult;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;

/**
 * Step two of activation. It starts the transaction and sets its confirmation handler, then
 * fetches authentication on button press before moving on.
 */
public class JaldeNorActivationStep2Fragment extends BaseFragment {
    private JaldeNorSubscriptionManagerFragment subscriptionManager;
    /**
     * Class.hashCode is equal for every instance within a run, so all instances tag their manager
     * requests with the same value.
     */
    private final int classHash = JaldeNorActivationStep2Fragment.class.hashCode();

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        hideCart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptionManager = (JaldeNorSubscriptionManagerFragment) getParentFragment();
        resetToolbar();

        // The transaction starts with an empty input in onCreate. Because the instance is
        // retained, a configuration change does not start it again.
        BaseTransactionInput baseTransactionInput = new BaseTransactionInput();
        subscriptionManager.startTransaction(baseTransactionInput);

        //set the defined operation
        TransactionConfirmation transactionConfirmation =
                TransactionConfirmation.create(subscriptionManager.getTransactionType(), "",
                        null, "JaldeNor Subscription", R.drawable.tr_settings_access_code);

        // The handler is set once per instance, before any view or click listener exists.
        subscriptionManager.setOperationHandler(transactionConfirmation);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        final SuperRelativeLayout layout = (SuperRelativeLayout) layoutInflater.inflate(R.layout.fragment_jaldenor_activation_step_2,
                container, false);

        super.onCreateView(layoutInflater, container, savedInstanceState);

        // The view starts without the loading indicator. Only the main button shows it.
        layout.hideLoading();

        layout.findViewById(R.id.tf_subscription_step2_lower_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens the authenticator's store page through ACTION_VIEW. Cancel only
                // dismisses the dialog.
                Action dOk = new Action() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.securityside.android.jaldenor"));
                        startActivity(intent);
                    }
                };

                Action dCancel = new Action() {
                    @Override
                    public void execute() {

                    }
                };

                showStaticDialogWithFallback(
                        getString(R.string.dialog_title),
                        getString(R.string.jaldenor_step2_dialog),
                        new AlertButtonObject(getResources().getString(R.string.dialog_button_ok), dOk),
                        new AlertButtonObject(getResources().getString(R.string.dialog_button_cancel), dCancel),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }
        });

        layout.findViewById(R.id.tf_subscription_step2_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading stays visible until one of the callbacks runs. Every path below hides it
                // again.
                layout.showLoading();

                subscriptionManager.fetchAuthentication(classHash, new ResponseCallback<TransactionAuthenticationResult>() {
                    @Override
                    public void onError(String errorMessage, ErrorObj error) {
                        layout.hideLoading();
                        showErrorDialog(errorMessage);
                    }

                    @Override
                    public void onSuccess(TransactionAuthenticationResult result) {
                        // Only an allowed execution advances. Otherwise the user sees a generic
                        // error, and the only way out is the button that goes back one step.
                        if (result.isAllowExecution()) {
                            layout.hideLoading();
                            subscriptionManager.goToNextStep();
                        } else {
                            layout.hideLoading();

                            Action dOk = new Action() {
                                @Override
                                public void execute() {
                                    subscriptionManager.goToPreviousStep();
                                }
                            };
                            // The error message ignores the server result and always shows the
                            // generic server error string.
                            showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message),
                                    new AlertButtonObject(getResources().getString(R.string.generic_goBack), dOk),
                                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
                        }
                    }
                });
            }
        });

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
