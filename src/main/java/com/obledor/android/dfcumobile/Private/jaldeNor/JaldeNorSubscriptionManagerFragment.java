/*
 * Drives a multi-step activation flow on top of BaseTransactionManagerFragment, whose pages come
 * from getFragmentClasses. Three presenters do the network work: ContentPresenter fetches the
 * terms shown in a TermsDialogFragment, and the register-code and refresh presenters check,
 * refresh and submit registration codes. Step fragments call checkRegisterCode,
 * refreshRegisterCode or submitWithTransactionCode with a callback. The fragment keeps each
 * callback in a single slot and forwards the matching view event to it when the presenter answers.
 * The dialogShown and currentContent fields connect terms loading, the dialog and the error-retry
 * path.
 */
package com.obledor.android.dfcumobile.Private.jaldeNor;

import app.jaldenor.activation.JaldeNorActivationStep1Fragment;
import app.jaldenor.activation.JaldeNorActivationStep2Fragment;
import app.jaldenor.activation.JaldeNorActivationStep4Fragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRefreshRegisterCodePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorRegisterCodePresenter;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView;

import confirmation.TransactionConfirmation;

import app.callbacks.content.ContentView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import results.TransferResult;

import app.terms.TermsDialogFragment;

import app.transactions.validation.TransactionValidationFragment;

public class JaldeNorSubscriptionManagerFragment extends BaseTransactionManagerFragment implements ContentView, JaldeNorRegisterCodeView, JaldeNorRefreshRegisterCodeView {

    private boolean operationCompleted;

    //<editor-fold desc="Fields">
    public static String TAG = JaldeNorSubscriptionManagerFragment.class.getSimpleName();
    /**
     * The class hash is the same for every instance in one process, and it is passed as the
     * request id on every content load this fragment makes.
     */
    private final int contentRequestId = JaldeNorSubscriptionManagerFragment.class.hashCode();
    /**
     * Set to true in showSubscriptionDialog and back to false on accept or decline. While it is
     * true, activateTerms does nothing, so a second terms load cannot stack another dialog.
     */
    public boolean dialogShown = false;

    @InjectPresenter
    ContentPresenter contentPresenter;

    private TermsDialogFragment dialog;

    /**
     * Each of these slots holds only the most recent caller's callback. A second request of the
     * same kind replaces the first, and only the newest caller hears the answer.
     */
    private ResponseCallback<String> contentCallback;
    private ResponseCallback<ResponseJaldeNorRegisterCode> refreshCallback;
    private ResponseCallback<ResponseJaldeNorCheckRegisterCode> checkCallback;

    /**
     * Records which content was last requested, so that showContentError knows what to retry.
     * NO_CONTENT suppresses the error dialog entirely.
     */
    private JaldeNorContent currentContent = JaldeNorContent.NO_CONTENT;
    /**
     * Holds the last successful registration response; it is written in
     * onJaldeNorRegisterCodeSuccess.
     */
    public ResponseJaldeNorRegisterCode registerCodeResponse;

    //</editor-fold>

    enum JaldeNorContent {
        ACTIVATE_TERMS("TRUSTFACTORENROLL"),
        NO_CONTENT("NO_CONTENT");

        private String contentId;

        JaldeNorContent(String contentId) {
            this.contentId = contentId;
        }

        /**
         * Returns NO_CONTENT for any id that is not listed, including null, because
         * "TRUSTFACTORENROLL".equals(null) is false. For example, "FOO" maps to NO_CONTENT.
         */
        static JaldeNorContent fromContentId(String contentId) {
            for (JaldeNorContent type : values()) {
                if (type.contentId.equals(contentId)) {
                    return type;
                }
            }

            return NO_CONTENT;
        }

        static String getContentId(JaldeNorContent content) {
            return content.contentId;
        }
    }

    private void loadContent(JaldeNorContent contentType){
        // The content id is passed in two argument positions. The answer comes back asynchronously
        // through onContentLoaded or onContentError.
        ContentInput contentInput = new ContentInput(contentRequestId, null, null, "SETTINGS", JaldeNorContent.getContentId(contentType), null, JaldeNorContent.getContentId(contentType));
        contentPresenter.loadContent(contentInput);
    }

    private TermsDialogFragment.TermsDialogListener createDialogListener() {

        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                // Advances the flow before clearing the flag.
                goToNextFragment();
                dialogShown = false;

            }

            @Override
            public void onDecline() {
                // Declining only has an effect once a dialog exists: it logs the user out through
                // the host activity, which must be a PrivateActivity, and closes the dialog.
                if (dialog != null) {
                    dialogShown = false;
                    ((PrivateActivity) getActivity()).logoutUser();
                    dialog.dismiss();
                }
            }
        };
    }

    private void showContentError(){
        // Errors for NO_CONTENT are ignored, so a failed load shows a dialog only after
        // activateTerms has set currentContent.
        if(currentContent != JaldeNorContent.NO_CONTENT) {
            Action retryAction = new Action() {
                @Override
                public void execute() {
                    // Retry re-runs the original request. activateTerms still checks dialogShown,
                    // so retrying does nothing while a terms dialog is open.
                    switch (currentContent) {
                        case ACTIVATE_TERMS:
                            activateTerms();
                            break;
                    }
                }
            };

            Action goBackAction = new Action() {
                @Override
                public void execute() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };

            // Hides the loading indicator before the alert so that it does not stay on screen
            // behind it.
            hideLoading();

            showStaticDialogWithFallback(getResources().getString(R.string.general_alert),
                    getResources().getString(R.string.umbraco_errorLoadingContent), new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), (retryAction)),
                    new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction),
                    AlertDialogFragment.AlertType.OTHER.getCode(), false);
        }
    }

    private void showSubscriptionDialog(String title, String url){
        // The fixed string resource becomes the dialog heading. The caller's title argument, which
        // is the content description, and the url are passed after it.
        dialog = TermsDialogFragment.newInstance(getString(R.string.jaldenor_subscription_title), title, url);
        dialog.setListener(createDialogListener());
        dialog.setTargetFragment(this, 666);
        dialog.show(getFragmentManager(), TAG);
        // Set only after show, so onAccept and onDecline are the only places that clear it.
        dialogShown = true;
    }

    public int getLastStep(){
        // Returns the last entry of pageIndices. When pageIndices is empty, this asks for index
        // -1.
        return pageIndices.get(pageIndices.size() - 1);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {

        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();

        // The list order sets the page order: step 1 at index 0, step 2 at 1, validation at 2 and
        // step 4 at 3. isCartCounterEnabled depends on index 3.
        fragmentClasses.add(JaldeNorActivationStep1Fragment.class);
        fragmentClasses.add(JaldeNorActivationStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(JaldeNorActivationStep4Fragment.class);

        return fragmentClasses;
    }

    /**
     * Left empty. Of the submit overrides here, only submitWithTransactionCode sends a request.
     */
    @Override
    public void submitOperation(Integer index, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> resultResponseCallback) {

    }

    @Override
    public void submitScheduledOperation(final Integer index, TransactionConfirmation transactionConfirmation, Date scheduledDate, ResponseCallback<TransferResult> resultResponseCallback) {

    }

    @InjectPresenter
    JaldeNorRegisterCodePresenter tfRegisterCodePresenter;

    @InjectPresenter
    JaldeNorRefreshRegisterCodePresenter tfRefreshRegisterCodePresenter;

    private ResponseCallback<Object> registerCallback;

    public void checkRegisterCode(Integer componentIndex, String deviceDescription, ResponseCallback<ResponseJaldeNorCheckRegisterCode> callback){
        // The callback is stored before the call, so it is already in place when
        // onJaldeNorCheckCodeSuccess or onJaldeNorCheckCodeFailed arrives.
        this.checkCallback = callback;
        tfRegisterCodePresenter.callJaldeNorCheckRegisterCode(componentIndex,deviceDescription);
    }

    public void refreshRegisterCode(Integer componentIndex, String deviceDescription, ResponseCallback<ResponseJaldeNorRegisterCode> callback){
        // Same ordering as checkRegisterCode; the answer is routed by the refresh view callbacks.
        this.refreshCallback = callback;
        tfRefreshRegisterCodePresenter.makeJaldeNorRefreshRegisterCode(componentIndex,deviceDescription);
    }

    public void startTransaction(BaseTransactionInput transactionInput){
        getTransactionWorkflowPresenter().setTransactionInput(transactionInput);
    }

    public void activateTerms(){
        // Skips loading while a terms dialog is already showing.
        if(!dialogShown) {
            currentContent = JaldeNorContent.ACTIVATE_TERMS;
            loadContent(currentContent);
        }
    }

    @Override
    public void submitWithoutAuthentication(Integer index, TransactionConfirmation transactionData, ResponseCallback responseCallback) {

    }

    @Override
    public void submitToCart(Integer index, TransactionConfirmation transactionData, ResponseCallback<TransferResult> responseCallback) {

    }

    @Override
    public void submitWithTransactionCode(Integer index, String transactionCode, String password, TransactionConfirmation transactionData, ResponseCallback responseCallback) {
        // The raw callback is stored where onJaldeNorRegisterCodeSuccess and
        // onJaldeNorRegisterCodeFailed will find it.
        this.registerCallback = responseCallback;
        operationCompleted = false;

        // Changes the workflow's current input in place. The transaction code becomes the
        // credential type, the password becomes the token value, and index becomes the component
        // tag.
        BaseTransactionInput transactionInput = getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(index);
        transactionInput.setCredentialType(transactionCode);
        transactionInput.setTokenValue(password);

        // Stores the updated input back before sending, so getAuthHeaders builds headers from
        // these credentials.
        startTransaction(transactionInput);
        tfRegisterCodePresenter.makeJaldeNorSubscriptionWithCredentials(transactionInput);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        getTransactionWorkflowPresenter().getTransactionInput();
        // The headers come from the register-code presenter rather than from the transaction
        // input.
        return tfRegisterCodePresenter.getTransfersHashMap();
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {

    }

    @Override
    public BottomTabsController getBottomTabsController() {
        return null;
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        BaseTransactionInput transactionInput = getTransactionWorkflowPresenter().getTransactionInput();
        // Builds authentication headers from the current input, which includes the credentials set
        // in submitWithTransactionCode.
        return tfRegisterCodePresenter.buildHashMapForTransactionAuthentication(transactionInput);
    }

    @Override
    public int getTransactionType() {
        return 1000062;
    }

    @Override
    public String getTransactionName() {
        return "tfRegisterCode";
    }

    //<editor-fold desc="Event Callbacks">

    @Override
    public void onJaldeNorCheckCodeFailed(String message, ErrorObj error) {
        // The null check covers answers that arrive before any checkRegisterCode call has stored a
        // callback.
        if(checkCallback != null){
            checkCallback.onFailure(message, error);
        }
    }

    @Override
    public void onJaldeNorCheckCodeSuccess(ResponseJaldeNorCheckRegisterCode responseJaldeNorCheckRegisterCode) {
        if(checkCallback != null){
            checkCallback.onSuccess(responseJaldeNorCheckRegisterCode);
        }
    }

    @Override
    public void onJaldeNorRefreshRegisterCodeFailed(String message, ErrorObj error) {
        if(refreshCallback != null){
            refreshCallback.onFailure(message, error);
        }
    }

    @Override
    public void onJaldeNorRefreshRegisterCodeSuccess(ResponseJaldeNorRegisterCode responseJaldeNorRegisterCode) {
        if(refreshCallback != null){
            refreshCallback.onSuccess(responseJaldeNorRegisterCode);
        }
    }

    @Override
    public void onJaldeNorRegisterCodeFailed(String message, ErrorObj error) {
        if(registerCallback != null){
            registerCallback.onFailure(message, error);
        }
    }

    @Override
    public void onJaldeNorRegisterCodeSuccess(ResponseJaldeNorRegisterCode responseJaldeNorRegisterCode) {
        // Shows the result screen first, then stores the response, then notifies the caller. The
        // caller receives its own new TransferResult built from the same response.
        showOperationResult(new TransferResult(responseJaldeNorRegisterCode));
        registerCodeResponse = responseJaldeNorRegisterCode;
        if(registerCallback != null) {
            registerCallback.onSuccess(new TransferResult(responseJaldeNorRegisterCode));
        }
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        // A response without a result gets a generic server error and stops here, before any
        // content id is read.
        if(responseContent.getResult() == null){
            showErrorDialog(getResources().getString(R.string.error_generic_server_error_message));
            return;
        }

        JaldeNorContent contentType = JaldeNorContent.fromContentId(responseContent.getResult().getContentId());

        // Terms content opens the subscription dialog, using the description as its title and the
        // link as its url. Any other id goes to contentCallback, if one is set.
        if(contentType == JaldeNorContent.ACTIVATE_TERMS) {
            showSubscriptionDialog(responseContent.getResult().getDescription(), responseContent.getResult().getLink());
        } else if(contentCallback != null) {
            contentCallback.onSuccess(responseContent.getResult().getDescription());
        }
    }

    @Override
    public void onContentError(String message, ErrorObj error) {
        // The error dialog appears first; the callback is then told as well.
        showContentError();
        if (contentCallback != null) {
            contentCallback.onFailure(message, error);
        }
    }

    @Override
    public boolean isCartCounterEnabled() {
        // Back handling: on the first page it logs out. When the last recorded page index is 3,
        // the position of JaldeNorActivationStep4Fragment, it steps back twice; otherwise it steps
        // back once.
        if(isAtFirstFragment()) {
            ((PrivateActivity) getActivity()).logoutUser();
        } else if(getLastStep() == 3) {
            goToPreviousFragment();
            goToPreviousFragment();
        } else
            goToPreviousFragment();
        // Returns true on every path.
        return true;
    }

    //</editor-fold>
}
