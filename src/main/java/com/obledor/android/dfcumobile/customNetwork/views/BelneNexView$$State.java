/*
 * Records each call made on a BelneNexView so that a screen that is not attached still gets it
 * later, using Moxy's view-state queue. Each interface method wraps its arguments in a matching
 * ViewCommand and passes it to viewCommands.beforeApply. If no view is attached, the method
 * returns there. Otherwise it calls the same method on every attached view and then calls
 * afterApply. Every command uses OneExecutionStateStrategy, so it stays queued only until it has
 * been applied once. When views were present, afterApply removes it at once. Otherwise it waits
 * and is replayed through its apply method when a view attaches. The views collection and the
 * viewCommands queue come from MvpViewState and are shared by every method here.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import retrofit2.Response;

/**
 * Presenters call this object as if it were the screen. Each method decides whether to deliver the
 * call now or keep it in the queue until a view is present.
 */
public class BelneNexView$$State extends MvpViewState<BelneNexView> implements BelneNexView {
    @Override
    public void onBranchesSuccess(Response<ResponseBranches> result) {
        // The command is built before the view check so that the call is recorded even when
        // nothing is attached. It keeps the whole Retrofit Response, not just its body, so a
        // replayed delivery passes the view the same object, with its status code and headers.
        BelneNexView$$State.OnBranchesSuccessCommand command = new BelneNexView$$State.OnBranchesSuccessCommand(result);
        // With OneExecutionStateStrategy, beforeApply adds the command to the queue, and it stays
        // there until afterApply removes it.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued. For example, a
        // branches result that arrives while no screen is attached is handed to the next view that
        // attaches, exactly once.
        if (hasNotView()) {
            return;
        }
        // Attached views get the interface method called directly, not the command's apply. Both
        // paths end in the same view method, so live and replayed results are handled alike.
        for (BelneNexView view : views) {
            view.onBranchesSuccess(result);
        }

        // afterApply is reached only after every view has returned. If a view throws, the command
        // stays queued and is delivered again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj errorObj) {
        // A failure carries both a message string and an ErrorObj. The command stores the pair
        // together, so a replay gives the view the same two values the presenter passed.
        BelneNexView$$State.OnBranchesFailedCommand command = new BelneNexView$$State.OnBranchesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        // A failure reported while nothing is attached is not lost; it is shown once a view
        // attaches, the same as a success.
        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBranchesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAvailableProductsSuccess(ResponseBelneNexAvailableAccounts result) {
        // Unlike the branches call, only the parsed available-accounts body is stored, so a replay
        // gives the view no access to the HTTP response itself.
        BelneNexView$$State.OnAvailableProductsSuccessCommand command = new BelneNexView$$State.OnAvailableProductsSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onAvailableProductsSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAvailableProductsFailed(String errorMessage, ErrorObj errorObj) {
        // Failures of the available-products request have their own callback, separate from the
        // branches failure, so the view can tell the two apart.
        BelneNexView$$State.OnAvailableProductsFailedCommand command = new BelneNexView$$State.OnAvailableProductsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onAvailableProductsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetDistrictSuccess(ResponseGenericItem result) {
        // District, occupation, marital status and gender results all arrive as
        // ResponseGenericItem. Each has its own success method and command, so the view knows
        // which list a body belongs to from the method that was called.
        BelneNexView$$State.OnGetDistrictSuccessCommand command = new BelneNexView$$State.OnGetDistrictSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onGetDistrictSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOccupationSuccess(ResponseGenericItem result) {
        // Occupation results travel the same queue as the other lookups. If several lookups finish
        // while detached, all of them are replayed, in the order they were called.
        BelneNexView$$State.OnGetOccupationSuccessCommand command = new BelneNexView$$State.OnGetOccupationSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onGetOccupationSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetMaritalStatusSuccess(ResponseGenericItem result) {
        // Marital status keeps its own command class even though its payload type matches the
        // other lookups, because apply must call the matching view method.
        BelneNexView$$State.OnGetMaritalStatusSuccessCommand command = new BelneNexView$$State.OnGetMaritalStatusSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onGetMaritalStatusSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetGenderSuccess(ResponseGenericItem result) {
        // Gender is the last of the lookup successes that share ResponseGenericItem and also share
        // the single failure callback below.
        BelneNexView$$State.OnGetGenderSuccessCommand command = new BelneNexView$$State.OnGetGenderSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onGetGenderSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // One failure callback serves all four lookups above. The call itself does not say which
        // lookup failed; only the message or ErrorObj can show that.
        BelneNexView$$State.OnGenericItemFailedCommand command = new BelneNexView$$State.OnGenericItemFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onGenericItemFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onRequestOnboardingProcessSuccess(ResponseRequestOnboardingProcess result) {
        // The onboarding-process result is queued like the others. A view that attaches late still
        // receives it once.
        BelneNexView$$State.OnRequestOnboardingProcessSuccessCommand command = new BelneNexView$$State.OnRequestOnboardingProcessSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onRequestOnboardingProcessSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onRequestOnboardingProcessFailed(String errorMessage, ErrorObj errorObj) {
        // A failed onboarding request is reported with the same message-and-ErrorObj pair as every
        // other failure in this class.
        BelneNexView$$State.OnRequestOnboardingProcessFailedCommand command = new BelneNexView$$State.OnRequestOnboardingProcessFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onRequestOnboardingProcessFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexSendSmsTokenSuccess(ResponseBelneNexSendSms result) {
        // The send-SMS result is delivered once. If the view is recreated after delivery, it will
        // not receive the same body again, because afterApply has already removed the command.
        BelneNexView$$State.OnBelneNexSendSmsTokenSuccessCommand command = new BelneNexView$$State.OnBelneNexSendSmsTokenSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexSendSmsTokenSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexSendSmsTokenFailed(String errorMessage, ErrorObj errorObj) {
        // An SMS send failure queued while detached is shown on attach. It is then dropped, so it
        // does not reappear on later attaches.
        BelneNexView$$State.OnBelneNexSendSmsTokenFailedCommand command = new BelneNexView$$State.OnBelneNexSendSmsTokenFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexSendSmsTokenFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexValidateSmsTokenSuccess(ResponseBelneNexValidateSmsToken result) {
        // The token-validation result follows the same one-shot path. A replay happens only when
        // no view was attached at the moment of the call.
        BelneNexView$$State.OnBelneNexValidateSmsTokenSuccessCommand command = new BelneNexView$$State.OnBelneNexValidateSmsTokenSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexValidateSmsTokenSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexValidateSmsTokenFailed(String errorMessage, ErrorObj errorObj) {
        // Token-validation failures keep their own callback, distinct from the SMS send failure,
        // although both carry the same argument types.
        BelneNexView$$State.OnBelneNexValidateSmsTokenFailedCommand command = new BelneNexView$$State.OnBelneNexValidateSmsTokenFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexValidateSmsTokenFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexPersonalInformationValidationSuccess(ResponseBelneNexPersonalInformationValidation result) {
        // The personal-information validation body is stored without being copied or inspected.
        // The view receives the same object the presenter supplied.
        BelneNexView$$State.OnBelneNexPersonalInformationValidationSuccessCommand command = new BelneNexView$$State.OnBelneNexPersonalInformationValidationSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexPersonalInformationValidationSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexPersonalInformationValidationFailed(String errorMessage, ErrorObj errorObj) {
        // Personal-information validation failures are queued and replayed in the same way as the
        // other failures.
        BelneNexView$$State.OnBelneNexPersonalInformationValidationFailedCommand command = new BelneNexView$$State.OnBelneNexPersonalInformationValidationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexPersonalInformationValidationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexSendImageValidationSuccess(ResponseBelneNexSendImageValidation result) {
        // The image-validation result is handled like the rest. Nothing in this class looks at the
        // body, so its contents matter only to the view.
        BelneNexView$$State.OnBelneNexSendImageValidationSuccessCommand command = new BelneNexView$$State.OnBelneNexSendImageValidationSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexSendImageValidationSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexSendImageValidationFailed(String errorMessage, ErrorObj errorObj) {
        // Image-validation failures reach every attached view. With none attached, they wait for
        // the next one.
        BelneNexView$$State.OnBelneNexSendImageValidationFailedCommand command = new BelneNexView$$State.OnBelneNexSendImageValidationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexSendImageValidationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexCreateCifSuccess(ResponseBelneNexCreateCIF result) {
        // The create-CIF success is the last result callback. Like the others, it is delivered to
        // all current views or kept for exactly one replay.
        BelneNexView$$State.OnBelneNexCreateCifSuccessCommand command = new BelneNexView$$State.OnBelneNexCreateCifSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexCreateCifSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBelneNexCreateCifFailed(String errorMessage, ErrorObj errorObj) {
        // A create-CIF failure is queued and delivered under the same rules as the other failures.
        BelneNexView$$State.OnBelneNexCreateCifFailedCommand command = new BelneNexView$$State.OnBelneNexCreateCifFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.onBelneNexCreateCifFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading commands take no arguments. If showLoading and then hideLoading are both called
        // while detached, both stay queued and replay in that order, so the view ends in the state
        // of the last call.
        BelneNexView$$State.ShowLoadingCommand command = new BelneNexView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading does not remove a pending showLoading from the queue. It is a separate
        // command that is applied after it.
        BelneNexView$$State.HideLoadingCommand command = new BelneNexView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BelneNexView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one onBranchesSuccess call so it can be applied to a view later. The
     * tag passed to super names the command, and the strategy class controls how the queue treats
     * it.
     */
    public class OnBranchesSuccessCommand extends ViewCommand<BelneNexView> {
        public final Response<ResponseBranches> response;

        OnBranchesSuccessCommand(Response<ResponseBranches> response) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            // Replay calls the view with the stored Response, so the view cannot tell a replay
            // from a direct call.
            mvpView.onBranchesSuccess(response);
        }
    }

    /**
     * Failure commands keep two final fields, and apply passes them back in their original order.
     */
    public class OnBranchesFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBranchesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBranchesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores only the available-accounts body, matching the argument type of the view method it
     * replays.
     */
    public class OnAvailableProductsSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexAvailableAccounts body;

        OnAvailableProductsSuccessCommand(ResponseBelneNexAvailableAccounts body) {
            super("onAvailableProductsSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onAvailableProductsSuccess(body);
        }
    }

    public class OnAvailableProductsFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAvailableProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAvailableProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onAvailableProductsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Each lookup command stores its ResponseGenericItem in a field named body. Apply routes that
     * body to the lookup-specific view method.
     */
    public class OnGetDistrictSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseGenericItem body;

        OnGetDistrictSuccessCommand(ResponseGenericItem body) {
            super("onGetDistrictSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onGetDistrictSuccess(body);
        }
    }

    public class OnGetOccupationSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseGenericItem body;

        OnGetOccupationSuccessCommand(ResponseGenericItem body) {
            super("onGetOccupationSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onGetOccupationSuccess(body);
        }
    }

    public class OnGetMaritalStatusSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseGenericItem body;

        OnGetMaritalStatusSuccessCommand(ResponseGenericItem body) {
            super("onGetMaritalStatusSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onGetMaritalStatusSuccess(body);
        }
    }

    public class OnGetGenderSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseGenericItem body;

        OnGetGenderSuccessCommand(ResponseGenericItem body) {
            super("onGetGenderSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onGetGenderSuccess(body);
        }
    }

    /**
     * Replays the shared lookup failure. It is the only command whose view method is reached from
     * four different requests.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the onboarding-process body for a single later delivery.
     */
    public class OnRequestOnboardingProcessSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseRequestOnboardingProcess body;

        OnRequestOnboardingProcessSuccessCommand(ResponseRequestOnboardingProcess body) {
            super("onRequestOnboardingProcessSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onRequestOnboardingProcessSuccess(body);
        }
    }

    public class OnRequestOnboardingProcessFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRequestOnboardingProcessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRequestOnboardingProcessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onRequestOnboardingProcessFailed(errorMessage, errorObj);
        }
    }

    /**
     * The SMS send result is kept in a final field until the command is applied, then removed from
     * the queue by the strategy.
     */
    public class OnBelneNexSendSmsTokenSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexSendSms body;

        OnBelneNexSendSmsTokenSuccessCommand(ResponseBelneNexSendSms body) {
            super("onBelneNexSendSmsTokenSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexSendSmsTokenSuccess(body);
        }
    }

    public class OnBelneNexSendSmsTokenFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelneNexSendSmsTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelneNexSendSmsTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexSendSmsTokenFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays the token-validation body through the view's token-validation success method.
     */
    public class OnBelneNexValidateSmsTokenSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexValidateSmsToken body;

        OnBelneNexValidateSmsTokenSuccessCommand(ResponseBelneNexValidateSmsToken body) {
            super("onBelneNexValidateSmsTokenSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexValidateSmsTokenSuccess(body);
        }
    }

    public class OnBelneNexValidateSmsTokenFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelneNexValidateSmsTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelneNexValidateSmsTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexValidateSmsTokenFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the personal-information validation body so it can be given to the view on replay.
     */
    public class OnBelneNexPersonalInformationValidationSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexPersonalInformationValidation body;

        OnBelneNexPersonalInformationValidationSuccessCommand(ResponseBelneNexPersonalInformationValidation body) {
            super("onBelneNexPersonalInformationValidationSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexPersonalInformationValidationSuccess(body);
        }
    }

    public class OnBelneNexPersonalInformationValidationFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelneNexPersonalInformationValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelneNexPersonalInformationValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexPersonalInformationValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the image-validation body between the presenter's call and a later attach.
     */
    public class OnBelneNexSendImageValidationSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexSendImageValidation body;

        OnBelneNexSendImageValidationSuccessCommand(ResponseBelneNexSendImageValidation body) {
            super("onBelneNexSendImageValidationSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexSendImageValidationSuccess(body);
        }
    }

    public class OnBelneNexSendImageValidationFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelneNexSendImageValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelneNexSendImageValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexSendImageValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the create-CIF body for the same one-shot replay as the other results.
     */
    public class OnBelneNexCreateCifSuccessCommand extends ViewCommand<BelneNexView> {
        public final ResponseBelneNexCreateCIF body;

        OnBelneNexCreateCifSuccessCommand(ResponseBelneNexCreateCIF body) {
            super("onBelneNexCreateCifSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexCreateCifSuccess(body);
        }
    }

    public class OnBelneNexCreateCifFailedCommand extends ViewCommand<BelneNexView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelneNexCreateCifFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelneNexCreateCifFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.onBelneNexCreateCifFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no fields because showLoading takes no arguments. Replaying it only repeats the call on
     * the view.
     */
    public class ShowLoadingCommand extends ViewCommand<BelneNexView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BelneNexView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BelneNexView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BelneNexView mvpView) {
            // Applying this command clears the loading indicator on a view that attached after
            // hideLoading was called.
            mvpView.hideLoading();
        }
    }
}
