/*
 * Mirrors every LoginView callback so a presenter can call them whether or not a screen is
 * attached. Each public method wraps its arguments in a matching nested command, hands it to
 * viewCommands.beforeApply, and, if views is not empty, calls the same method on each attached
 * view before afterApply. All commands use OneExecutionStateStrategy, so a command stays queued
 * only until it has been applied once, and calls made while detached are replayed in call order on
 * the next attach. Which view method a command replays to is fixed by its apply body, not by its
 * class name or tag.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;

import app.alias.AliasAvailableCredentialsOutput;
import challenge.ChallengeResult;
import app.login.LoginView;
import app.model2.AuthenticationType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState for the inherited views set, viewCommands queue and hasNotView check that
 * every method below relies on.
 */
public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {

  /**
   * Captures a showUserError call; apply replays it with the same message and error references
   * that were passed in.
   */
  public class TwoFactorFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    TwoFactorFailedCommand(String message, ErrorObj error) {
      // With OneExecutionStateStrategy a queued command does not merge with or replace others, so
      // two calls made before attach queue two commands.
      super("onTwoFactorAuthenticationFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showUserError(message, error);
    }
  }

  @Override
  public void showUserError(String message, ErrorObj error) {
    TwoFactorFailedCommand twoFactorFailedCommand = new TwoFactorFailedCommand(message, error);
    // Queued first so that a detached state still records the call.
    viewCommands.beforeApply(twoFactorFailedCommand);

    // The early return leaves the command queued for replay; past this point it is removed only
    // after every view has been called.
    if (hasNotView()) return;

    // Each attached view gets a direct call here; the command's apply is used only when queued
    // commands are replayed.
    for (LoginView view : views) {
      view.showUserError(message, error);
    }

    viewCommands.afterApply(twoFactorFailedCommand);
  }

  /**
   * Captures a showTokenError call for replay.
   */
  public class BiometricFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    BiometricFailedCommand(String message, ErrorObj error) {
      super("onBiometricValidationFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showTokenError(message, error);
    }
  }

  @Override
  public void showTokenError(String message, ErrorObj error) {
    BiometricFailedCommand biometricFailedCommand = new BiometricFailedCommand(message, error);
    viewCommands.beforeApply(biometricFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showTokenError(message, error);
    }

    viewCommands.afterApply(biometricFailedCommand);
  }

  /**
   * Keeps the ResponseSendSmsToken for showSmsTokenSent; only the reference is stored, so a replay
   * shows the object as it is at replay time.
   */
  public class SendSmsTokenSuccessCommand extends ViewCommand<LoginView> {
    public final ResponseSendSmsToken token;

    SendSmsTokenSuccessCommand(ResponseSendSmsToken token) {
      super("onSendSmsTokenSuccess", OneExecutionStateStrategy.class);
      this.token = token;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showSmsTokenSent(token);
    }
  }

  @Override
  public void showSmsTokenSent(ResponseSendSmsToken token) {
    SendSmsTokenSuccessCommand sendSmsTokenSuccessCommand = new SendSmsTokenSuccessCommand(token);
    viewCommands.beforeApply(sendSmsTokenSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showSmsTokenSent(token);
    }

    viewCommands.afterApply(sendSmsTokenSuccessCommand);
  }

  /**
   * Dispatched from showAuthError further down rather than from a method beside it; apply calls
   * showAuthError with the stored values.
   */
  public class SendSmsTokenFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    SendSmsTokenFailedCommand(String message, ErrorObj error) {
      super("onSendSmsTokenFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showAuthError(message, error);
    }
  }

  /**
   * Backs showPhoneError; a null message or error is stored and forwarded unchanged, as no
   * argument is checked.
   */
  public class ChallengeFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    ChallengeFailedCommand(String message, ErrorObj error) {
      super("onChallengeFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showPhoneError(message, error);
    }
  }

  @Override
  public void showPhoneError(String message, ErrorObj error) {
    ChallengeFailedCommand challengeFailedCommand = new ChallengeFailedCommand(message, error);
    viewCommands.beforeApply(challengeFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showPhoneError(message, error);
    }

    viewCommands.afterApply(challengeFailedCommand);
  }

  /**
   * Holds the ResponseGeneric of a showGenericResponse call.
   */
  public class TwoFactorSuccessCommand extends ViewCommand<LoginView> {
    public final ResponseGeneric response;

    TwoFactorSuccessCommand(ResponseGeneric response) {
      super("onTwoFactorAuthenticationSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showGenericResponse(response);
    }
  }

  @Override
  public void showGenericResponse(ResponseGeneric response) {
    TwoFactorSuccessCommand twoFactorSuccessCommand = new TwoFactorSuccessCommand(response);
    viewCommands.beforeApply(twoFactorSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showGenericResponse(response);
    }

    viewCommands.afterApply(twoFactorSuccessCommand);
  }

  /**
   * The only LoginView command holding three values; the missingPermissions list is kept by
   * reference, so items added or removed after the call appear in a replay.
   */
  public class MandatoryPermissionsFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    public final List<String> missingPermissions;

    MandatoryPermissionsFailedCommand(String message, ErrorObj error,
        List<String> missingPermissions) {
      super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
      this.missingPermissions = missingPermissions;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showValidationErrors(message, error, missingPermissions);
    }
  }

  @Override
  public void showValidationErrors(String message, ErrorObj error,
      List<String> missingPermissions) {
    // Arguments follow the constructor order: message, error, then the list.
    MandatoryPermissionsFailedCommand mandatoryPermissionsFailedCommand = new MandatoryPermissionsFailedCommand(
        message, error, missingPermissions);
    viewCommands.beforeApply(mandatoryPermissionsFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showValidationErrors(message, error, missingPermissions);
    }

    viewCommands.afterApply(mandatoryPermissionsFailedCommand);
  }

  /**
   * Replays showUserProfile with the stored ChallengeResult.
   */
  public class ChallengeSuccessCommand extends ViewCommand<LoginView> {
    public final ChallengeResult challenge;

    ChallengeSuccessCommand(ChallengeResult challenge) {
      super("onChallengeSuccess", OneExecutionStateStrategy.class);
      this.challenge = challenge;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showUserProfile(challenge);
    }
  }

  @Override
  public void showUserProfile(ChallengeResult challenge) {
    ChallengeSuccessCommand challengeSuccessCommand = new ChallengeSuccessCommand(challenge);
    viewCommands.beforeApply(challengeSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showUserProfile(challenge);
    }

    viewCommands.afterApply(challengeSuccessCommand);
  }

  /**
   * Queued by showLoginFailure; each failure method has its own command class so a replay reaches
   * the same view method that was called.
   */
  public class LoginFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    LoginFailedCommand(String message, ErrorObj error) {
      super("onLoginFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showLoginFailure(message, error);
    }
  }

  @Override
  public void showLoginFailure(String message, ErrorObj error) {
    LoginFailedCommand loginFailedCommand = new LoginFailedCommand(message, error);
    viewCommands.beforeApply(loginFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showLoginFailure(message, error);
    }

    viewCommands.afterApply(loginFailedCommand);
  }

  /**
   * Uses SendSmsTokenFailedCommand, declared above, so a queued showAuthError replays through that
   * command's apply.
   */
  @Override
  public void showAuthError(String message, ErrorObj error) {
    SendSmsTokenFailedCommand sendSmsTokenFailedCommand = new SendSmsTokenFailedCommand(message, error);
    viewCommands.beforeApply(sendSmsTokenFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showAuthError(message, error);
    }

    viewCommands.afterApply(sendSmsTokenFailedCommand);
  }

  /**
   * Carries the ResponseLogin of showLoginResponse.
   */
  public class LoginSuccessCommand extends ViewCommand<LoginView> {
    public final ResponseLogin response;

    LoginSuccessCommand(ResponseLogin response) {
      super("onLoginSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showLoginResponse(response);
    }
  }

  @Override
  public void showLoginResponse(ResponseLogin response) {
    LoginSuccessCommand loginSuccessCommand = new LoginSuccessCommand(response);
    viewCommands.beforeApply(loginSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showLoginResponse(response);
    }

    viewCommands.afterApply(loginSuccessCommand);
  }

  /**
   * Holds the AuthenticationType for showChallenge; DefaultBiometricSuccessCommand holds the same
   * type but replays to showChallengeResult instead.
   */
  public class MandatoryPermissionsSuccessCommand extends ViewCommand<LoginView> {
    public final AuthenticationType permissions;

    MandatoryPermissionsSuccessCommand(AuthenticationType permissions) {
      super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
      this.permissions = permissions;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showChallenge(permissions);
    }
  }

  @Override
  public void showChallenge(AuthenticationType permissions) {
    MandatoryPermissionsSuccessCommand mandatoryPermissionsSuccessCommand = new MandatoryPermissionsSuccessCommand(
        permissions);
    viewCommands.beforeApply(mandatoryPermissionsSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showChallenge(permissions);
    }

    viewCommands.afterApply(mandatoryPermissionsSuccessCommand);
  }

  /**
   * Stores the AliasAvailableCredentialsOutput and replays it through showDeviceInfo.
   */
  public class AliasCredentialsSuccessCommand extends ViewCommand<LoginView> {
    public final AliasAvailableCredentialsOutput credentials;

    AliasCredentialsSuccessCommand(AliasAvailableCredentialsOutput credentials) {
      super("onGetAliasAvailableCredentialsSuccess", OneExecutionStateStrategy.class);
      this.credentials = credentials;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showDeviceInfo(credentials);
    }
  }

  @Override
  public void showDeviceInfo(AliasAvailableCredentialsOutput credentials) {
    AliasCredentialsSuccessCommand aliasCredentialsSuccessCommand = new AliasCredentialsSuccessCommand(
        credentials);
    viewCommands.beforeApply(aliasCredentialsSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showDeviceInfo(credentials);
    }

    viewCommands.afterApply(aliasCredentialsSuccessCommand);
  }

  /**
   * Takes no arguments, so each hideLoading call queues a fresh command with nothing to store.
   */
  public class HideLoadingCommand extends ViewCommand<LoginView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Example: three hideLoading calls while detached queue three commands, and the next view gets
    // hideLoading three times on attach.
    if (hasNotView()) return;

    for (LoginView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * Backs showSecondaryError with the stored message and error.
   */
  public class DefaultBiometricFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    DefaultBiometricFailedCommand(String message, ErrorObj error) {
      super("onGetDefaultBiometricLoginCredentialFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showSecondaryError(message, error);
    }
  }

  @Override
  public void showSecondaryError(String message, ErrorObj error) {
    DefaultBiometricFailedCommand defaultBiometricFailedCommand = new DefaultBiometricFailedCommand(
        message, error);
    viewCommands.beforeApply(defaultBiometricFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showSecondaryError(message, error);
    }

    viewCommands.afterApply(defaultBiometricFailedCommand);
  }

  /**
   * Backs showPasswordError with the stored message and error.
   */
  public class AliasCredentialsFailedCommand extends ViewCommand<LoginView> {
    public final String message;

    public final ErrorObj error;

    AliasCredentialsFailedCommand(String message, ErrorObj error) {
      super("onGetAliasAvailableCredentialsFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showPasswordError(message, error);
    }
  }

  @Override
  public void showPasswordError(String message, ErrorObj error) {
    AliasCredentialsFailedCommand aliasCredentialsFailedCommand = new AliasCredentialsFailedCommand(
        message, error);
    viewCommands.beforeApply(aliasCredentialsFailedCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showPasswordError(message, error);
    }

    viewCommands.afterApply(aliasCredentialsFailedCommand);
  }

  /**
   * Replays showChallengeResult with the stored AuthenticationType.
   */
  public class DefaultBiometricSuccessCommand extends ViewCommand<LoginView> {
    public final AuthenticationType credentials;

    DefaultBiometricSuccessCommand(AuthenticationType credentials) {
      super("onGetDefaultBiometricLoginCredentialSuccess", OneExecutionStateStrategy.class);
      this.credentials = credentials;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showChallengeResult(credentials);
    }
  }

  @Override
  public void showChallengeResult(AuthenticationType credentials) {
    DefaultBiometricSuccessCommand defaultBiometricSuccessCommand = new DefaultBiometricSuccessCommand(
        credentials);
    viewCommands.beforeApply(defaultBiometricSuccessCommand);

    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showChallengeResult(credentials);
    }

    viewCommands.afterApply(defaultBiometricSuccessCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<LoginView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    // Paired with hideLoading: a showLoading then a hideLoading made while detached replay in that
    // order, leaving the loading state hidden.
    if (hasNotView()) return;

    for (LoginView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }
}
