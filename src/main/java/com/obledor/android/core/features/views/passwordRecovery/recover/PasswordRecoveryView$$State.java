/*
 * Relays the results of each password-recovery request to PasswordRecoveryView screens: user
 * validation, identity keys, recover-token sending, security-question validation, the final
 * password recovery, missing permissions and the loading indicator. Every interface method turns
 * its arguments into a matching inner command, queues it through viewCommands.beforeApply and
 * returns if no view is attached. Otherwise it calls the same method on each attached view and
 * then calls afterApply. With OneExecutionStateStrategy a command stays queued only until
 * delivered. A screen that attaches late therefore receives each result made while it was away
 * once, in the order the calls happened.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import java.util.Iterator;
import java.util.List;

import recovery.PasswordRecoveryView;
import passwordrecovery2.PasswordRecoveryResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the view on the presenter side; it never inspects the arguments, it only stores
 * and forwards them.
 */
public class PasswordRecoveryView$$State extends MvpViewState<PasswordRecoveryView> implements PasswordRecoveryView {
    public PasswordRecoveryView$$State() {
    }

    @Override
    public void onValidateRecoverUserFailed(String message, ErrorObj error) {
        // Failure results carry both a message and an ErrorObj; the command keeps both by
        // reference.
        PasswordRecoveryView$$State.ValidateRecoverUserFailedCommand command = new PasswordRecoveryView$$State.ValidateRecoverUserFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        // Without an attached view the failure waits in the queue and reaches the next screen that
        // attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onValidateRecoverUserFailed(message, error);
        }

        // Dequeues the failure now that every attached view has seen it.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String message, ErrorObj error) {
        // Question-validation failure, following the same queue-then-forward sequence as the
        // user-validation failure above.
        PasswordRecoveryView$$State.ValidateRecoverQuestionsFailedCommand command = new PasswordRecoveryView$$State.ValidateRecoverQuestionsFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onValidateRecoverQuestionsFailed(message, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onRecoverPasswordFailed(String message, ErrorObj error) {
        // Failure of the final recovery request, queued under the tag onRecoverPasswordFailed.
        PasswordRecoveryView$$State.RecoverPasswordFailedCommand command = new PasswordRecoveryView$$State.RecoverPasswordFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onRecoverPasswordFailed(message, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean valid) {
        // The Boolean is boxed, so a null valid value is stored and forwarded as is.
        PasswordRecoveryView$$State.ValidateRecoverQuestionsSuccessCommand command = new PasswordRecoveryView$$State.ValidateRecoverQuestionsSuccessCommand(valid);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onValidateRecoverQuestionsSuccess(valid);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryResult response) {
        // The PasswordRecoveryResult is held by reference in the queued command, so changes made
        // to that object before replay are seen by the replayed call.
        PasswordRecoveryView$$State.RecoverPasswordSuccessCommand command = new PasswordRecoveryView$$State.RecoverPasswordSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onRecoverPasswordSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
        // The permissions list is stored as the same List instance, so edits to it before replay
        // show up in the replayed call.
        PasswordRecoveryView$$State.MandatoryPermissionsFailedCommand command = new PasswordRecoveryView$$State.MandatoryPermissionsFailedCommand(message, error, permissions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            // All three arguments reach each view exactly as received, in their original order.
            view.onMandatoryPermissionsFailed(message, error, permissions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys keys) {
        // The identity keys reach the view through onGetIdentityKeysSuccess now, or through
        // GetIdentityKeysSuccessCommand.apply after a later attach.
        PasswordRecoveryView$$State.GetIdentityKeysSuccessCommand command = new PasswordRecoveryView$$State.GetIdentityKeysSuccessCommand(keys);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onGetIdentityKeysSuccess(keys);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation confirmation) {
        // Confirmation of the recover-token request, queued the same way as the other success
        // results.
        PasswordRecoveryView$$State.GetSendRecoverTokenSuccessCommand command = new PasswordRecoveryView$$State.GetSendRecoverTokenSuccessCommand(confirmation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onGetSendRecoverTokenSuccess(confirmation);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetIdentityKeysFailed(String message, ErrorObj error) {
        // Identity-key failure; the message and error are queued together so a late screen gets
        // both in one call.
        PasswordRecoveryView$$State.GetIdentityKeysFailedCommand command = new PasswordRecoveryView$$State.GetIdentityKeysFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onGetIdentityKeysFailed(message, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Loading toggles share the one-time queue with the results, so a late screen sees show
        // and hide calls in their original order among them.
        PasswordRecoveryView$$State.HideLoadingCommand command = new PasswordRecoveryView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser user) {
        PasswordRecoveryView$$State.ValidateRecoverUserSuccessCommand command = new PasswordRecoveryView$$State.ValidateRecoverUserSuccessCommand(user);
        this.viewCommands.beforeApply(command);
        // For example, if onValidateRecoverUserSuccess and then onGetIdentityKeysFailed run while
        // no screen is attached, both commands wait here, and the next screen receives them in
        // that order, each once.
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onValidateRecoverUserSuccess(user);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetSendRecoverTokenFailed(String message, ErrorObj error) {
        // Failure of the recover-token request; the message and error are delivered together.
        PasswordRecoveryView$$State.GetSendRecoverTokenFailedCommand command = new PasswordRecoveryView$$State.GetSendRecoverTokenFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.onGetSendRecoverTokenFailed(message, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // A showLoading made while detached is replayed on attach; if a hideLoading followed it,
        // both replay in that order and the indicator ends hidden.
        PasswordRecoveryView$$State.ShowLoadingCommand command = new PasswordRecoveryView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Every command here follows one pattern. The constructor passes the tag and strategy to
     * ViewCommand and stores the arguments in public final fields, and apply calls the view method
     * with those fields.
     */
    public class GetIdentityKeysSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseIdentityKeys keys;

        /**
         * A constructor with no access modifier, so only code in this package can build the
         * command.
         */
        GetIdentityKeysSuccessCommand(ResponseIdentityKeys keys) {
            super("onGetIdentityKeysSuccess", OneExecutionStateStrategy.class);
            this.keys = keys;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetIdentityKeysSuccess(this.keys);
        }
    }

    /**
     * Replays onGetIdentityKeysFailed with the stored message and error.
     */
    public class GetIdentityKeysFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;

        GetIdentityKeysFailedCommand(String message, ErrorObj error) {
            super("onGetIdentityKeysFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetIdentityKeysFailed(this.message, this.error);
        }
    }

    /**
     * Replays onValidateRecoverUserSuccess with the stored user response.
     */
    public class ValidateRecoverUserSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseValidateRecoverUser user;

        ValidateRecoverUserSuccessCommand(ResponseValidateRecoverUser user) {
            super("onValidateRecoverUserSuccess", OneExecutionStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverUserSuccess(this.user);
        }
    }

    /**
     * Replays onValidateRecoverUserFailed; the fields are public, so the queued message and error
     * can be read before replay.
     */
    public class ValidateRecoverUserFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;

        ValidateRecoverUserFailedCommand(String message, ErrorObj error) {
            super("onValidateRecoverUserFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverUserFailed(this.message, this.error);
        }
    }

    /**
     * The only command here with three fields; apply passes them in the original argument order.
     */
    public class MandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;
        public final List<String> permissions;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.permissions = permissions;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onMandatoryPermissionsFailed(this.message, this.error, this.permissions);
        }
    }

    /**
     * Replays onValidateRecoverQuestionsSuccess; the valid field may be null because it is a boxed
     * Boolean.
     */
    public class ValidateRecoverQuestionsSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final Boolean valid;

        ValidateRecoverQuestionsSuccessCommand(Boolean valid) {
            super("onValidateRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.valid = valid;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverQuestionsSuccess(this.valid);
        }
    }

    /**
     * Replays onValidateRecoverQuestionsFailed with the stored message and error.
     */
    public class ValidateRecoverQuestionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;

        ValidateRecoverQuestionsFailedCommand(String message, ErrorObj error) {
            super("onValidateRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverQuestionsFailed(this.message, this.error);
        }
    }

    /**
     * Replays onGetSendRecoverTokenSuccess with the stored confirmation.
     */
    public class GetSendRecoverTokenSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseGenericConfirmation confirmation;

        GetSendRecoverTokenSuccessCommand(ResponseGenericConfirmation confirmation) {
            super("onGetSendRecoverTokenSuccess", OneExecutionStateStrategy.class);
            this.confirmation = confirmation;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetSendRecoverTokenSuccess(this.confirmation);
        }
    }

    /**
     * Replays onGetSendRecoverTokenFailed with the stored message and error.
     */
    public class GetSendRecoverTokenFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;

        GetSendRecoverTokenFailedCommand(String message, ErrorObj error) {
            super("onGetSendRecoverTokenFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetSendRecoverTokenFailed(this.message, this.error);
        }
    }

    /**
     * Replays onRecoverPasswordSuccess with the stored result object.
     */
    public class RecoverPasswordSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final PasswordRecoveryResult response;

        RecoverPasswordSuccessCommand(PasswordRecoveryResult response) {
            super("onRecoverPasswordSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onRecoverPasswordSuccess(this.response);
        }
    }

    /**
     * Replays onRecoverPasswordFailed with the stored message and error.
     */
    public class RecoverPasswordFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String message;
        public final ErrorObj error;

        RecoverPasswordFailedCommand(String message, ErrorObj error) {
            super("onRecoverPasswordFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onRecoverPasswordFailed(this.message, this.error);
        }
    }

    /**
     * Stores nothing; each hideLoading call queues a fresh instance that replays the hide once.
     */
    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showLoading; one instance is queued per call, so repeated calls replay repeatedly.
     */
    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showLoading();
        }
    }
}
