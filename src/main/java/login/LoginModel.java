package login;

/**
 * The login server calls (security configurations, login questions, security-question status and
 * the others of LoginPresenter2) for one listener. The listener interfaces are LoginPresenter2's,
 * reached as LoginModel.StatusListener and so on.
 */
public class LoginModel extends LoginPresenter2 {

    public LoginModel(LoginListener loginListener, AliasListener aliasListener) {
        super(loginListener, aliasListener);
    }

    public LoginModel(LoginListener loginListener, AliasListener aliasListener, TwoFactorListener twoFactorListener,
                      Integer componentTag) {
        super(loginListener, aliasListener, twoFactorListener, componentTag);
    }

    public LoginModel(RecoveryListener recoveryListener) {
        super(recoveryListener);
    }

    public LoginModel(StatusListener statusListener) {
        super(statusListener);
    }

    public LoginModel(QuestionsListener questionsListener) {
        super(questionsListener);
    }

    public LoginModel(ConfirmationListener confirmationListener) {
        super(confirmationListener);
    }

    public LoginModel(SecurityConfigListener securityConfigListener) {
        super(securityConfigListener);
    }
}
