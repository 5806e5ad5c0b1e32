/*
 * Collects a second authentication factor for a transaction owned by the parent
 * BaseTransactionManagerFragment, then submits it. Credentials from the manager's workflow
 * presenter each become one tab. Selecting a tab records the matching credential and input
 * fragment, then starts that method's preparation request: matrix positions, an SMS send, or a
 * JaldeNor create followed by polling. A confirm click, a validated question answer and a
 * confirmed JaldeNor poll all lead into submitToken, which uses an injected TokenSubmitter when
 * one is set and the manager otherwise. Results go to the manager to display; failures show a
 * dialog and move the manager back through goToPreviousFragment.
 */
package app.transactions.validation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactionsEngine.credentials.GenericTransactionQuestionFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.google.android.material.tabs.TabLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import v2.BaseCallback;
import app.debug.DebugLog;
import app.filter.PageRouter;
import views.ScreenView;
import app.flow.ValidationStep;
import app.model2.AuthenticationType;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import results.TransferResult;
import app.ui.SessionState;
import app.util.Logger;
import app.verification.InputFragment;
import app.verification.PinMatrixFragment;
import app.verification.SmsValidationFragment;
import app.verification.TokenValidationFragment;
import app.verification.JaldeNorFragment;

import tabs.TabLayoutController;

import java.util.ArrayList;
import java.util.List;

public class TransactionValidationFragment extends BaseFragment implements BaseCallback, ScreenView, GenericTransactionQuestionFragment.ValidationListener {
    
    /**
     * Lets a host replace the manager's submitWithTransactionCode for the final submission;
     * submitToken passes it the same five arguments when it is set.
     */
    public interface TokenSubmitter {
        void submit(Integer requestTag,
                    String accessCodeType,
                    String input,
                    TransactionConfirmation operationHandler,
                    ResponseCallback<TransferResult> callback);
    }

    /**
     * Input fragment of the selected tab, assigned in onPageSelected. Every argument bundle from
     * the preparation callbacks is delivered to whatever fragment this holds when the response
     * arrives, so a late response after a tab switch lands on the newly selected fragment.
     */
    private InputFragment currentTokenFragment;
    private TextView alertText;
    private List<TransactionCredential> credentials;
    /**
     * Credential at the selected tab's index; it stays null until a page is selected, yet
     * submitToken and the failure callback dereference it.
     */
    private TransactionCredential selectedCredential;
    /**
     * Static, so all instances share one tag computed from the class's hash code; used both as the
     * request tag for manager calls and as a log tag.
     */
    protected static Integer requestTag = TransactionValidationFragment.class.hashCode();
    private SuperRelativeLayout rootLayout;
    private BaseTransactionManagerFragment transactionManager;
    private ResponseCallback<TransferResult> transactionCallback;
    private TokenSubmitter submitter;
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;
    /**
     * Cleared in onDestroy and in isCartCounterEnabled; the JaldeNor poll callbacks check it so
     * that polling stops once it is false.
     */
    private Boolean active = true;
    private ValidationStep currentValidationStep;
    // a failed custom token submission is retried only once
    boolean customTokenRetried = false;
    /**
     * Keeps repeated selection of the JaldeNor tab from creating more transactions; it is reset
     * only when the create request fails, so the next selection tries again.
     */
    private boolean jaldeNorRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the parent to be the transaction manager. A null parent leaves
        // credentials null, so setupTabs builds no tabs and createValidationTab, which uses
        // transactionManager without a check, is never reached.
        transactionManager = (BaseTransactionManagerFragment) getParentFragment();
        if (transactionManager != null) {
            // Registers this fragment as the manager's loading view.
            transactionManager.setLoadingView(this);
            credentials = transactionManager.getTransactionWorkflowPresenter().getCredentials();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_base_transaction_step_3, container, false);
        // The alert text is set here in landscape and in setupViews in portrait, so each
        // orientation sets it exactly once.
        if(!isPortrait()){
            alertText = rootLayout.findViewById(R.id.alert_layout_text_tv);
            alertText.setText(getString(R.string.transactions_requires_aditional_information));
        }

        setupViews();
        setupTabs();
        return rootLayout;
    }

    private void setupTabs() {
        ArrayList<TabLayoutController.TabTitleItem> tabs = new ArrayList<>();
        // With null or empty credentials no tabs are built and the loading overlay is not hidden
        // here.
        if (credentials != null && credentials.size() > 0) {
            for (TransactionCredential credential : credentials) {
                // One tab per credential in list order, including tabs with a null title and
                // fragment for unrecognised types, so a tab's position always equals its
                // credential's index in credentials.
                tabs.add(createValidationTab(credential));
            }

            rootLayout.hideLoading();
            ViewPager viewPager = rootLayout.findViewById(R.id.validation_viewpager);
            TabLayoutController tabController = new TabLayoutController(getContext(), viewPager, getChildFragmentManager(), tabs);

            TabLayout tabLayout = rootLayout.findViewById(R.id.validation_tabs);
            Button singleTab = rootLayout.findViewById(R.id.single_tab);

            tabController.setOnPageSelectedListener(new TabLayoutController.PageSelectedListener() {
                @Override
                public void onPageSelected(Fragment selectedFragment, int position) {
                    // Buttons are shown again on every selection because the JaldeNor branch below
                    // hides them.
                    rootLayout.findViewById(R.id.container_buttons_ll).setVisibility(View.VISIBLE);
                    if (selectedFragment instanceof PinMatrixFragment) {
                        requestMatrixPositions();
                    } else if (selectedFragment instanceof SmsValidationFragment) {
                        fetchPhoneNumber();
                    } else if (selectedFragment instanceof JaldeNorFragment) {
                        if (!jaldeNorRequested) {
                            jaldeNorRequested = true;
                            createJaldeNorTransaction();
                        }
                        // On the JaldeNorFragment tab the confirm buttons are hidden.
                        // Submission then starts from a successful status poll rather than from a
                        // click.
                        rootLayout.findViewById(R.id.container_buttons_ll).setVisibility(View.GONE);
                    } else if (selectedFragment instanceof TokenValidationFragment) {
                        DebugLog.log("Test", "Tokens");
                    }
                    // Throws ClassCastException if the selected tab's fragment does not implement
                    // InputFragment.
                    currentTokenFragment = (InputFragment) selectedFragment;
                    // Relies on the one-to-one order built above; for example, with credentials
                    // [SMS, MATRIX_CARD] and page 1 selected, the matrix credential is chosen.
                    selectedCredential = credentials.get(position);
                }
            }).setupTabLayout(tabLayout, singleTab);

        }
    }

    private void setupViews() {
        if (isPortrait()) {
            alertText = rootLayout.findViewById(R.id.alert_layout_text_tv);
            alertText.setText(getString(R.string.transactions_requires_aditional_information));
        }
        rootLayout.findViewById(R.id.confirm_btn).setOnClickListener(this::onConfirmClick);
    }

    /**
     * Maps one credential to a tab title and fragment. The transaction-type check takes precedence
     * over the credential's access code type, and an unknown or unmapped code yields a tab with a
     * null title and fragment.
     */
    private TabLayoutController.TabTitleItem createValidationTab(TransactionCredential credential) {
        Fragment fragment;
        AuthenticationType type = AuthenticationType.fromCode(credential.getAccessCodeType());
        String title;
        // this transaction type is confirmed by answering a question
        if (transactionManager.getTransactionType() == 1000044) {
            title = requireContext().getResources().getString(R.string.confirmation_code);
            GenericTransactionQuestionFragment questionFragment = GenericTransactionQuestionFragment.newInstance(this);
            fragment = questionFragment;
            // Runs once per credential, so with several credentials the step from the last
            // question fragment created is the one onConfirmClick checks.
            currentValidationStep = questionFragment.asCallback();
        } else {
            if (type != null) {
                switch (type) {
                    case MATRIX_CARD:
                        title = getContext().getResources().getString(R.string.transactions_validation_matrix);
                        fragment = PinMatrixFragment.newInstance();
                        break;
                    case SMS:
                        // The SMS tab label depends on whether the session is active.
                        title = SessionState.getInstance().isActive()
                                ? getContext().getResources().getString(R.string.transactions_validation_otp)
                                : getContext().getResources().getString(R.string.transactions_validation_sms);

                        fragment = SmsValidationFragment.newInstance(null, this);
                        break;
                    case HARD_TOKEN:
                        title = getContext().getResources().getString(TokenValidationFragment.TokenType.HARD_TOKEN.getLabelResId());
                        fragment = TokenValidationFragment.newInstance(TokenValidationFragment.TokenType.HARD_TOKEN);
                        break;
                    case CUSTOM_TOKEN:
                        title = "JaldeNor Authentication";
                        fragment = JaldeNorFragment.newInstance();
                        break;
                    default:
                        title = null;
                        fragment = null;
                        break;
                }
            } else {
                title = null;
                fragment = null;
            }
        }

        return new TabLayoutController.TabTitleItem(title, fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
    }

    @Override
    public void resetToolbar() {
        if(getActivity() instanceof PrivateActivity)
            ((PrivateActivity) getActivity()).showBackArrow();
        hideFavouritesToolbar();
        hideCart();
    }

    @Override
    public boolean isCartCounterEnabled() {
        // Besides answering the query, this removes pending timeout callbacks and clears active,
        // which halts any JaldeNor polling.
        handler.removeCallbacks(timeoutRunnable);
        active = false;
        return super.isCartCounterEnabled();
    }

    @Override
    public void onDestroy() {
        // Clearing active before super means poll callbacks that arrive later return early.
        active = false;
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    private void refreshManager() {
        // Two calls, stepping the manager back twice from this step.
        transactionManager.goToPreviousFragment();
        transactionManager.goToPreviousFragment();
    }

    private boolean hasAccessCodeType(int accessCodeType) {
        // Linear scan that returns false for an empty list; credentials must be non-null.
        for (TransactionCredential credential: credentials) {
            if (credential.getAccessCodeType() == accessCodeType) {
                return true;
            }
        }
        return false;
    }

    private int getAccessCodeType() {
        return selectedCredential.getAccessCodeType();
    }

    /**
     * A callback set through setTransactionCallback replaces the default handling entirely,
     * including the custom-token retry; otherwise each call builds a new callback.
     */
    private ResponseCallback<TransferResult> createCallback() {
        return transactionCallback != null
                ? transactionCallback
                : new ResponseCallback<TransferResult>() {

            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                // Uses the credential selected at failure time, which may differ from the one
                // selected at submission time if the tab changed.
                if (AuthenticationType.fromCode(getAccessCodeType()) == AuthenticationType.CUSTOM_TOKEN
                        && !customTokenRetried) {
                    customTokenRetried = true;
                    // Resubmits once with the current fragment input and a new callback from
                    // createCallback; because the flag is already true, a second failure falls
                    // through to the error dialog and refreshManager.
                    transactionManager.submitWithTransactionCode(
                            requestTag,
                            String.valueOf(selectedCredential.getAccessCodeType()),
                            currentTokenFragment.getInputValue(),
                            transactionManager.getOperationHandler(),
                            createCallback()
                    );
                    return;
                }

                showErrorDialog(errorMessage);
                refreshManager();
            }

            @Override
            public void onSuccess(TransferResult result) {
                transactionManager.showOperationResult(result);
                transactionManager.showLastFragment();
            }
        };
    }

    private void onConfirmClick(View view) {
        // When a question step exists and is not yet valid, validate() is triggered and submission
        // waits; submission happens when the listener later reaches onAnswerValidated.
        if (currentValidationStep != null && !currentValidationStep.isValid()) {
            currentValidationStep.validate();
            return;
        }

        submitToken();
    }

    /**
     * Does nothing without a selected input fragment; empty input shows a fill-all warning instead
     * of sending a request.
     */
    private void submitToken() {
        if (currentTokenFragment != null) {
            String input = currentTokenFragment.getInputValue();
            // The manager's authentication type code is recorded before the emptiness check, so it
            // reflects the selected credential even when nothing is sent.
            transactionManager.authenticationTypeCode = String.valueOf(selectedCredential.getAccessCodeType());
            if (!TextUtils.isEmpty(input)) {
                // An injected submitter takes precedence over the manager.
                if (submitter != null) {
                        submitter.submit(
                                requestTag,
                                String.valueOf(selectedCredential.getAccessCodeType()),
                                input,
                                transactionManager.getOperationHandler(),
                                createCallback()
                        );
                } else {
                    transactionManager.submitWithTransactionCode(
                            requestTag,
                            String.valueOf(selectedCredential.getAccessCodeType()),
                            input,
                            transactionManager.getOperationHandler(),
                            createCallback()
                    );
                }
                return;
            }

            showWarningDialog(getResources().getString(R.string.error_fill_all));
        }
    }

    /**
     * Shows the loading overlay and asks the manager to send an SMS token for this transaction
     * type; the returned string reaches the input fragment under "phoneNumber".
     */
    private void fetchPhoneNumber() {
        showLoading();
        transactionManager.sendSmsToken(requestTag, transactionManager.getTransactionType(), new ResponseCallback<String>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                onPhoneNumberFailed(errorMessage);
            }

            @Override
            public void onSuccess(String value) {
                onPhoneNumberReceived(value);
            }
        });
    }

    /**
     * Polls the manager for the JaldeNor transaction state. Each status 1 reply, and each failure
     * with error code "4" or "2", reissues the same request immediately with this same callback,
     * so polling runs without delay until another status arrives or active turns false.
     */
    private void checkJaldeNorTransaction(final String transactionId) {
        transactionManager.checkJaldeNorTransaction(requestTag, transactionId, new ResponseCallback<ResponseJaldeNorCheckTransaction>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                if (!active) {
                    return;
                }
                // error and its code must be non-null here; any other code shows an error and
                // steps the manager back.
                if (error.getCode().equals("4") || error.getCode().equals("2")) {
                    transactionManager.checkJaldeNorTransaction(requestTag, transactionId, this);
                } else {
                    onJaldeNorCheckFailed(errorMessage);
                    refreshManager();
                }
            }

            @Override
            public void onSuccess(ResponseJaldeNorCheckTransaction value) {
                Bundle args;
                // A null value, a null status or an inactive fragment ends polling silently; a
                // status outside 1 to 5 also ends it with nothing shown.
                if (value != null && value.getResult().getStatus() != null && active) {
                    int status = value.getResult().getStatus();
                    switch (status) {
                        case 1: // when 1 - just need to check again
                            transactionManager.checkJaldeNorTransaction(requestTag, transactionId, this);
                            break;
                        case 2: // when 2 - confirmed - continue flow
                            handler.removeCallbacks(timeoutRunnable);
                            onJaldeNorCheckTransactionSuccess(value);
                            break;
                        case 3: // when 3 - expired
                            if (currentTokenFragment != null) {
                                args = new Bundle();
                                // For expiry the fragment receives status 5, the same value case 5
                                // forwards.
                                args.putInt("status", 5);
                                currentTokenFragment.loadArguments(args);
                            }
                            Action action3 = new Action() {
                                @Override
                                public void execute() {
                                    refreshManager();
                                }
                            };
                            // Pressing OK steps the manager back through refreshManager.
                            showStaticDialog(null, getResources().getString(R.string.jaldenor_expired), new AlertButtonObject(getResources().getString(R.string.dialog_button_ok), action3), AlertDialogFragment.AlertType.ERROR.getCode(), false);
                            break;
                        case 4: // when 4 - service failed
                            Action action4 = new Action() {
                                @Override
                                public void execute() {
                                    refreshManager();
                                }
                            };
                            // The button label comes from
                            // general_transactions_empty_list_dashboard, and its action also calls
                            // refreshManager.
                            showStaticDialog(null, getResources().getString(R.string.error_generic_some_service_failed), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action4), AlertDialogFragment.AlertType.ERROR.getCode(), false);
                            break;
                        case 5: // when 5 - pass the status on to the token fragment
                            if (currentTokenFragment != null) {
                                args = new Bundle();
                                args.putInt("status", status);
                                currentTokenFragment.loadArguments(args);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks the manager to create a JaldeNor transaction. On requirement "12" it hands the id and
     * deeplink to the fragment, stores the id and data on the manager, and starts polling; any
     * other requirement navigates to "TFSubscriptionPage".
     */
    private void createJaldeNorTransaction() {
        showLoading();
        transactionManager.createJaldeNorTransaction(requestTag, new ResponseCallback<ResponseJaldeNorCreateTransaction>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                jaldeNorRequested = false;
                onJaldeNorCreateFailed(errorMessage);
                refreshManager();
            }

            @Override
            public void onSuccess(ResponseJaldeNorCreateTransaction value) {
                // value and its result are dereferenced without checks, and a null requirement
                // string would throw in this switch.
                switch (value.getResult().getJaldeNorRequirement()) {
                    case "12":
                        onJaldeNorCreated(value);
                        // Data is stored after onJaldeNorCreated and before polling starts.
                        transactionManager.jaldeNorTransactionData = value.getResult().getData();
                        checkJaldeNorTransaction(value.getResult().getTransactionId());
                        break;
                    default:
                        PageRouter.navigate((BaseActivity) getActivity(), "TFSubscriptionPage", null, false);
                        break;
                }
            }
        });
    }

    /**
     * Public so the retry dialog action can call it again; a successful list reaches the input
     * fragment through onMatrixPositionsReceived.
     */
    public void requestMatrixPositions() {
        transactionManager.fetchApprovers(requestTag, new ResponseCallback<ArrayList<String>>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                onMatrixPositionsFailed(errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<String> value) {
                onMatrixPositionsReceived(value);
            }
        });
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    /**
     * Re-runs fetchPhoneNumber, which shows the loading overlay and sends the SMS again.
     */
    @Override
    public void onTokenRequested() {
        fetchPhoneNumber();
    }

    @Override
    public void onAnswerValidated() {
        submitToken();
    }

    public void onMatrixPositionsReceived(ArrayList<String> positions) {
        // A null list is ignored; otherwise it goes to the fragment as a Serializable under
        // "askedPositions".
        if (positions != null && currentTokenFragment != null) {
            Bundle args = new Bundle();
            args.putSerializable("askedPositions", positions);
            currentTokenFragment.loadArguments(args);
        }
    }

    public void onMatrixPositionsFailed(String errorMessage) {
        Logger.logDebug(requestTag.toString(), "onMatrixTokenRequiredPositionsFailed");
        // When the matrix card is one of several credentials, the second button does nothing and
        // the tabs stay in place; otherwise the second button navigates to "dashboardPage".
        if (hasAccessCodeType(AuthenticationType.MATRIX_CARD.getCode()) && credentials.size() > 1) {
            Action action1 = new Action() {
                @Override
                public void execute() {
                    requestMatrixPositions();
                }
            };
            Action action2 = new Action() {
                @Override
                public void execute() {

                }
            };

            showStaticDialogWithFallback(null,
                    errorMessage,
                    new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                    new AlertButtonObject(getResources().getString(R.string.general_ok), action2),
                    AlertDialogFragment.AlertType.ERROR.getCode(), false);

        } else {
            Action action1 = new Action() {
                @Override
                public void execute() {
                    requestMatrixPositions();
                }
            };
            Action action2 = new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };

            showStaticDialogWithFallback(null,
                    errorMessage,
                    new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                    new AlertButtonObject(getResources().getString(R.string.general_back), action2),
                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
        }
    }

    public void onJaldeNorCreated(ResponseJaldeNorCreateTransaction value) {
        // The id is stored on the manager even when no input fragment is selected.
        transactionManager.jaldeNorTransactionId = value.getResult().getTransactionId();
        if (currentTokenFragment != null) {
            Bundle args = new Bundle();
            args.putString("transactionID", value.getResult().getTransactionId());
            args.putString("deeplink", value.getResult().getDeeplinkURL());
            currentTokenFragment.loadArguments(args);
        }
    }

    public void onJaldeNorCreateFailed(String errorMessage) {
        showErrorDialog(errorMessage);
    }

    public void onPhoneNumberFailed(String errorMessage) {
        showErrorDialog(errorMessage);
    }

    public void onPhoneNumberReceived(String number) {
        if (currentTokenFragment != null) {
            Bundle args = new Bundle();
            args.putString("phoneNumber", number);
            currentTokenFragment.loadArguments(args);
        }
    }

    public void onJaldeNorCheckFailed(String errorMessage) {
        showErrorDialog(errorMessage);
    }

    public void onJaldeNorCheckTransactionSuccess(ResponseJaldeNorCheckTransaction result) {
        // The check response is not read; submission uses the current fragment's input, so empty
        // input shows the fill-all warning.
        submitToken();
    }

    public void setTransactionCallback(ResponseCallback<TransferResult> callback) {
        // createCallback reads this at each submission, so it must be set before the user
        // confirms.
        this.transactionCallback = callback;
    }

    public void setSubmitter(TokenSubmitter submitter) {
        // submitToken reads this at call time, so it takes effect for any later submission.
        this.submitter = submitter;
    }
}
