/*
 * Declares the password recovery screen's Moxy callbacks as default methods grouped by event. In
 * each group, the annotated method passes CallbackDispatcher itself, this interface, a list of
 * alternative method names, their parameter types and the arguments. Each alternative name's
 * default simply calls back into that annotated method, so callers can use any name of a group,
 * and the routing from there is left to CallbackDispatcher.
 */
package recovery;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import callbacks.CallbackDispatcher;
import passwordrecovery2.PasswordRecoveryResult;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import java.util.List;

/**
 * Moxy view of the password recovery screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PasswordRecoveryView extends BaseCallback {

    /**
     * OneExecutionStateStrategy makes Moxy run this command once on a view, holding it only until
     * a view attaches and never replaying it after that.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onValidateRecoverUserFailed(String message, ErrorObj error) {
        // The names array lists this event's aliases, and the class array gives the parameter
        // types, String then ErrorObj, in the same order as the trailing message and error
        // arguments.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showRecoverUserFailed", "onAccessDataFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    /**
     * Alias of onValidateRecoverUserFailed; its default only forwards there.
     */
    default void showRecoverUserFailed(String message, ErrorObj error) {
        onValidateRecoverUserFailed(message, error);
    }

    /**
     * Second alias of the same failure, listed in the dispatch names above.
     */
    default void onAccessDataFailed(String message, ErrorObj error) {
        onValidateRecoverUserFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onValidateRecoverQuestionsFailed(String message, ErrorObj error) {
        // Failure of the recovery-answers check, also reached through showQuestionsFailed and
        // onSendTokenFailed.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showQuestionsFailed", "onSendTokenFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showQuestionsFailed(String message, ErrorObj error) {
        onValidateRecoverQuestionsFailed(message, error);
    }

    /**
     * Forwards to onValidateRecoverQuestionsFailed with the arguments unchanged.
     */
    default void onSendTokenFailed(String message, ErrorObj error) {
        onValidateRecoverQuestionsFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onRecoverPasswordFailed(String message, ErrorObj error) {
        // Only one alias, showRecoveryFailed, is listed here, matching the single alias declared
        // below.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showRecoveryFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showRecoveryFailed(String message, ErrorObj error) {
        onRecoverPasswordFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onValidateRecoverQuestionsSuccess(Boolean valid) {
        // Success carries only a Boolean, so the type array uses Boolean.class, the boxed type of
        // the declared parameter.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"onSendTokenSuccess", "showRecoverySuccess"},
                new Class<?>[]{Boolean.class}, valid);
    }

    default void onSendTokenSuccess(Boolean valid) {
        onValidateRecoverQuestionsSuccess(valid);
    }

    default void showRecoverySuccess(Boolean valid) {
        onValidateRecoverQuestionsSuccess(valid);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onRecoverPasswordSuccess(PasswordRecoveryResult response) {
        // Delivers the recovery result object under the showRecoveryResult or onAccessDataSuccess
        // names.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showRecoveryResult", "onAccessDataSuccess"},
                new Class<?>[]{PasswordRecoveryResult.class}, response);
    }

    default void showRecoveryResult(PasswordRecoveryResult response) {
        onRecoverPasswordSuccess(response);
    }

    /**
     * Second alias of the recovery result, forwarding the same object.
     */
    default void onAccessDataSuccess(PasswordRecoveryResult response) {
        onRecoverPasswordSuccess(response);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
        // A class literal cannot carry the String element type, so the raw List.class stands for
        // List<String> in the type array.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showPermissionsRejected"},
                new Class<?>[]{String.class, ErrorObj.class, List.class}, message, error, permissions);
    }

    /**
     * Alias of the mandatory-permissions failure, passing the message, error and permission names
     * unchanged.
     */
    default void showPermissionsRejected(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetIdentityKeysSuccess(ResponseIdentityKeys keys) {
        // Identity keys arrive as the whole ResponseIdentityKeys; the aliases are showIdentityKeys
        // and onIdentityKeysSuccess.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showIdentityKeys", "onIdentityKeysSuccess"},
                new Class<?>[]{ResponseIdentityKeys.class}, keys);
    }

    default void showIdentityKeys(ResponseIdentityKeys keys) {
        onGetIdentityKeysSuccess(keys);
    }

    default void onIdentityKeysSuccess(ResponseIdentityKeys keys) {
        onGetIdentityKeysSuccess(keys);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation confirmation) {
        // Send-token success delivers a ResponseGenericConfirmation under the
        // onConfirmationSuccess or showConfirmation names.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"onConfirmationSuccess", "showConfirmation"},
                new Class<?>[]{ResponseGenericConfirmation.class}, confirmation);
    }

    default void onConfirmationSuccess(ResponseGenericConfirmation confirmation) {
        onGetSendRecoverTokenSuccess(confirmation);
    }

    default void showConfirmation(ResponseGenericConfirmation confirmation) {
        onGetSendRecoverTokenSuccess(confirmation);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetIdentityKeysFailed(String message, ErrorObj error) {
        // Failure of the identity-keys request, with the same String and ErrorObj pair as the
        // other failure groups.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"onIdentityKeysFailed", "showIdentityKeysFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onIdentityKeysFailed(String message, ErrorObj error) {
        onGetIdentityKeysFailed(message, error);
    }

    default void showIdentityKeysFailed(String message, ErrorObj error) {
        onGetIdentityKeysFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onValidateRecoverUserSuccess(ResponseValidateRecoverUser user) {
        // The validated user has a single alias, showValidatedUser.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"showValidatedUser"},
                new Class<?>[]{ResponseValidateRecoverUser.class}, user);
    }

    default void showValidatedUser(ResponseValidateRecoverUser user) {
        onValidateRecoverUserSuccess(user);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetSendRecoverTokenFailed(String message, ErrorObj error) {
        // Send-token failure; its aliases are onSendRecoverTokenFailed and
        // showRecoverRequestFailed.
        CallbackDispatcher.dispatch(this, PasswordRecoveryView.class,
                new String[]{"onSendRecoverTokenFailed", "showRecoverRequestFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onSendRecoverTokenFailed(String message, ErrorObj error) {
        onGetSendRecoverTokenFailed(message, error);
    }

    /**
     * Like every alias here, it forwards to its group's primary without changing the arguments.
     */
    default void showRecoverRequestFailed(String message, ErrorObj error) {
        onGetSendRecoverTokenFailed(message, error);
    }

}
