package login;

import com.obledor.android.core.model.network.response.login.ResponseLogin;

import retrofit2.Response;

/**
 * The login server calls (security configurations, login questions, security-question status and
 * the others of LoginInteractor) for one listener. The listener interfaces are LoginInteractor's,
 * reached as LoginModel.StatusListener and so on.
 */
public class LoginModel extends LoginInteractor {

    /**
     * Login answer under the name the login presenters implement: onLoginSuccess receives what
     * LoginInteractor delivers to onLoginLoaded.
     */
    public interface LoginListener extends LoginInteractor.LoginListener {

        void onLoginSuccess(Response<ResponseLogin> response);

        @Override
        default void onLoginLoaded(Response<ResponseLogin> response) {
            onLoginSuccess(response);
        }
    }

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
