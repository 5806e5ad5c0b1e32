/*
 * Hosts the three password recovery steps as child fragments and connects them with the network
 * presenters. Step fragments call the request methods here, which wrap requestId (and, for most
 * requests, the username) into an input and pass it to a presenter. Most results come back through
 * a view method, which forwards them to the ResponseCallback a step registered for that kind of
 * result, or drops them when none is registered. Navigation keeps two lists: stepHistory holds
 * step indices and fragments holds the step instances, with the visible one last. Moving forward
 * hides the top fragment and adds a new one, and going back removes the top and shows the one
 * beneath it.
 */
package com.obledor.android.dfcumobile.Public.passwordRecovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorGetRequirementPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.ResponseCallback;

import app.passrecovery.PasswordRecoveryStep1Fragment;
import app.passrecovery.PasswordRecoveryStep2Fragment;
import app.passrecovery.PasswordRecoveryStep3Fragment;

import app.login.LoginQuestionsView;
import util.AppLogger;
import recovery.PasswordRecoveryView;
import passwordrecovery2.PasswordRecoveryResult;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PasswordRecoveryManagerFragment extends BaseFragment implements PasswordRecoveryView, LoginQuestionsView, JaldeNorGetRequirementView, JaldeNorView {

    /**
     * Tags every request this fragment makes; as the class's hash code, it is the same for every
     * instance of this fragment within a process.
     */
    public static final int requestId = PasswordRecoveryManagerFragment.class.hashCode();
    /**
     * Set by a step through setUsername and sent with the questions, credential and validation
     * requests.
     */
    private String username;

    @InjectPresenter
    PasswordRecoveryPresenter recoveryPresenter;

    @InjectPresenter
    UserLoginQuestionsPresenter loginQuestionsPresenter;

    @InjectPresenter
    JaldeNorGetRequirementPresenter jaldeNorGetRequirementPresenter;

    @InjectPresenter
    JaldeNorPresenter jaldeNorPresenter;

    // Indices of the steps shown so far, the current one last
    private List<Integer> stepHistory = new ArrayList<>();
    /**
     * Step classes in display order; their indices are the numbers used by stepHistory and
     * navigateToStep. Filled in onCreate.
     */
    private List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
    // Fragments added to the container, the visible one last
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The last questions received while a questions callback was registered; steps read them back
     * through getLoginQuestions.
     */
    private ResponseUserLoginQuestions loginQuestions;
    /**
     * One callback per kind of result, replaced whenever a step registers a new one; the view
     * methods below forward to a callback only when it is set.
     */
    private ResponseCallback<ResponseUserLoginQuestions> loginQuestionsCallback;
    private ResponseCallback<PasswordRecoveryResult> accessDataCallback;
    private ResponseCallback<ResponseIdentityKeys> identityKeysCallback;
    private ResponseCallback<ResponseValidateRecoverUser> validateUserCallback;
    private ResponseCallback<Boolean> sendTokenCallback;
    private ResponseCallback<ResponseJaldeNorGetRequirement> requirementCallback;
    private ResponseCallback<ResponseJaldeNorCreateTransaction> createTransactionCallback;
    private ResponseCallback<ResponseJaldeNorCheckTransaction> checkTransactionCallback;

    public static PasswordRecoveryManagerFragment newInstance() {
        return new PasswordRecoveryManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_recovery_manager, container, false);
    }

    /**
     * Loading is shown by hiding the host's content layout, and only when the host is a
     * LoginActivity; other hosts show nothing.
     */
    @Override
    public void showLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideContentLayout();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showContentLayout();
        }
    }

    @Override
    public void showQuestionsError(String errorCode, ErrorObj error) {
        if (loginQuestionsCallback != null) {
            loginQuestionsCallback.onFailure(errorCode, error);
        }
    }

    /**
     * The list of messages is not shown; loading ends and a dialog with a fixed string appears
     * instead.
     */
    @Override
    public void showQuestionsValidationErrors(String errorCode, ErrorObj error, List<String> arrayList) {
        hideLoading();
        showErrorDialog(getString(R.string.dialog_mandatory_permissions_rejected_description));
    }

    @Override
    public void onConfirmationSuccess(ResponseGenericConfirmation responseGenericConfirmation) {

    }

    /**
     * Always returns true, so the caller treats the back press as handled. Expects stepHistory to
     * be non-empty, which onCreate ensures.
     */
    public boolean onBackPressed() {
        int lastStepIndex = stepHistory.get(stepHistory.size() - 1);

        // The first and the last step leave the flow instead of going back
        if (lastStepIndex > 0 && lastStepIndex != fragmentClasses.size() - 1) {
            goToPreviousStep();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showLogin();
        }
        return true;
    }

    @Override
    public void showLoginQuestions(ResponseUserLoginQuestions loginQuestions) {
        if (loginQuestionsCallback != null) {
            // Stored before the callback runs, so the step that receives it can already read
            // getLoginQuestions.
            this.setLoginQuestions(loginQuestions);
            loginQuestionsCallback.onSuccess(loginQuestions);
        }
    }

    /**
     * Portrait hosts are cast to LoginActivity and landscape ones to PublicActivity, so the host
     * must be of the matching type or the cast throws.
     */
    public void onRecoverySuccess() {
        if (isPortrait()) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).logout();
                ((LoginActivity) getActivity()).showLogin();
                ((LoginActivity) getActivity()).showSuccessDialog(getString(R.string.recoverPassword_successMessage));
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).logoutToLogin();
            }
        }

    }

    public void goBackToLogin() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showLoginScreen();
        }
    }

    @Override
    public void onAccessDataFailed(String errorCode, ErrorObj error) {
        if (accessDataCallback != null) {
            accessDataCallback.onFailure(errorCode, error);
        }
    }

    @Override
    public void onAccessDataSuccess(PasswordRecoveryResult recoveryResult) {
        if (accessDataCallback != null) {
            accessDataCallback.onSuccess(recoveryResult);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageData pageData = getPageData();

        fragmentClasses.add(PasswordRecoveryStep1Fragment.class);
        fragmentClasses.add(PasswordRecoveryStep2Fragment.class);
        fragmentClasses.add(PasswordRecoveryStep3Fragment.class);

        // History starts at step 0 to match the first fragment added below; onBackPressed and
        // goToNextStep read its last entry.
        stepHistory.add(0);

        try {
            // newInstance needs a public no-argument constructor in each step class.
            BaseFragment firstFragment = fragmentClasses.get(0).newInstance();
            firstFragment.setPageData(pageData);
            fragments.add(firstFragment);

            // replace clears whatever the container already holds before step 0 is shown.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, firstFragment).commit();
        } catch (Exception exception) {
        }

        if (getActivity() != null) {
            BaseActivity.applyStatusBarStyle(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showToolbarWithListener(false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toolbar's back button follows the same rules as the system
                                // back key.
                                onBackPressed();
                            }
                        }
                );
            }
        }
    }

    public void loadLoginQuestions() {
        // An empty username sends nothing; a null one throws here, so setUsername must be called
        // first.
        if (!username.equalsIgnoreCase("")) {
            UserLoginQuestionsInput input = new UserLoginQuestionsInput(requestId, null, username);

            loginQuestionsPresenter.loadLoginQuestions(input);
        }
    }

    /**
     * Unlike goToNextStep, jumps to any index and always creates a new fragment, without setting
     * page data on it.
     */
    public void navigateToStep(int stepNumber) {
        hideKeyboard();

        // Indices past the last step are ignored; for example, 3 is ignored when there are three
        // steps.
        if (stepNumber > fragmentClasses.size() - 1) {
            return;
        }

        stepHistory.add(stepNumber);

        try {
            BaseFragment nextFragment = fragmentClasses.get(stepNumber).newInstance();
            fragments.add(nextFragment);
        } catch (java.lang.InstantiationException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            return;
        }

        // The fragment that was on top is only hidden, so it stays in the manager and going back
        // can show it again with its state.
        getChildFragmentManager().beginTransaction()
                .hide(fragments.get(fragments.size() - 2))
                .commit();

        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragments.get(fragments.size() - 1)).commit();
    }

    public void goToNextStep() {
        hideKeyboard();

        // The next index follows the last one in history; for example, history [0] gives 1, and on
        // the last step the result is 3, so nothing happens.
        int nextStepNumber = stepHistory.get(stepHistory.size() - 1) + 1;

        if (nextStepNumber > fragmentClasses.size() - 1) {
            return;
        }

        stepHistory.add(nextStepNumber);

        // A fragment is created only when the list holds none for that index yet; for example,
        // with one fragment and next step 1, 1 > 0, so step 1 is created.
        if (nextStepNumber > fragments.size() - 1) {
            try {
                // Each new step gets the page data current at the moment it is created.
                PageData newPageData = getPageData();

                BaseFragment nextFragment = fragmentClasses.get(nextStepNumber).newInstance();
                nextFragment.setPageData(newPageData);

                fragments.add(nextFragment);
            } catch (java.lang.InstantiationException exception) {
                exception.printStackTrace();
            } catch (Exception exception) {
                return;
            }
        }

        getChildFragmentManager().beginTransaction()
                .hide(fragments.get(fragments.size() - 2))
                .commit();

        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragments.get(fragments.size() - 1)).commit();
    }

    public void goToPreviousStep() {
        hideKeyboard();

        // Pops both lists together; the removed fragment is discarded, so moving forward again
        // creates a new one. onBackPressed only calls this past step 0, so at least one entry
        // remains.
        stepHistory.remove(stepHistory.size() - 1);

        getChildFragmentManager().beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();

        fragments.remove(fragments.size() - 1);

        BaseFragment previousFragment = fragments.get(fragments.size() - 1);

        getChildFragmentManager().beginTransaction().show(previousFragment).commit();

        // Showing a hidden fragment does not resume it, so its toolbar reset and onResume are
        // called here by hand.
        previousFragment.resetToolbar();
        previousFragment.onResume();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ResponseUserLoginQuestions getLoginQuestions() {
        return loginQuestions;
    }

    public void setLoginQuestions(ResponseUserLoginQuestions loginQuestions) {
        this.loginQuestions = loginQuestions;
    }

    public void setLoginQuestionsCallback(ResponseCallback<ResponseUserLoginQuestions> loginQuestionsCallback) {
        this.loginQuestionsCallback = loginQuestionsCallback;
    }

    public void setAccessDataCallback(ResponseCallback<PasswordRecoveryResult> accessDataCallback) {
        this.accessDataCallback = accessDataCallback;
    }

    /**
     * Wraps the username and the credentials a step gathered, together with requestId.
     */
    public void submitAuthCredentials(ArrayList<AuthCredential> authCredentials) {
        PasswordRecoveryPresenterInput input = new PasswordRecoveryPresenterInput(requestId, null, username, authCredentials);

        recoveryPresenter.checkPermissionsAndRecover(input);
    }

    public void requestIdentityKeys() {
        BaseInput input = new BaseInput(requestId, null);

        recoveryPresenter.requestIdentityKeys(input);
    }

    public void setIdentityKeysCallback(ResponseCallback<ResponseIdentityKeys> identityKeysCallback) {
        this.identityKeysCallback = identityKeysCallback;
    }

    /**
     * With no callback set through setIdentityKeysCallback, the keys are dropped.
     */
    @Override
    public void onIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys) {
        if (identityKeysCallback != null) {
            identityKeysCallback.onSuccess(responseIdentityKeys);
        }
    }

    @Override
    public void onIdentityKeysFailed(String errorCode, ErrorObj error) {
        if (identityKeysCallback != null) {
            identityKeysCallback.onFailure(errorCode, error);
        }
    }

    public void validateRecoverQuestions(List<SecurityAnswer> recoverAnswers) {
        PasswordRecoveryValidateRecoverQuestionsInput input = new PasswordRecoveryValidateRecoverQuestionsInput(requestId, null, username, recoverAnswers);

        recoveryPresenter.validateRecoverQuestions(input);
    }

    public void validateRecoverUser(RecoverDataItem recoverDataItem) {
        PasswordRecoveryValidateRecoverUserInput input = new PasswordRecoveryValidateRecoverUserInput(requestId, null, username, recoverDataItem);

        recoveryPresenter.validateRecoverUser(input);
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseValidateRecoverUser) {
        if (validateUserCallback != null) {
            validateUserCallback.onSuccess(responseValidateRecoverUser);
        }
    }

    @Override
    public void onValidateRecoverUserFailed(String errorCode, ErrorObj error) {
        if (validateUserCallback != null) {
            validateUserCallback.onFailure(errorCode, error);
        }
    }

    public void setValidateUserCallback(ResponseCallback<ResponseValidateRecoverUser> validateUserCallback) {
        this.validateUserCallback = validateUserCallback;
    }

    /**
     * Sends only requestId, with no username.
     */
    public void requestRecoveryToken() {
        BaseInput input = new BaseInput(requestId, null);
        recoveryPresenter.recoverPassword(input);
    }

    @Override
    public void onSendTokenSuccess(Boolean recovered) {
        if (sendTokenCallback != null) {
            sendTokenCallback.onSuccess(recovered);
        }
    }

    @Override
    public void onSendTokenFailed(String errorCode, ErrorObj error) {
        if (sendTokenCallback != null) {
            sendTokenCallback.onFailure(errorCode, error);
        }
    }

    public void setSendTokenCallback(ResponseCallback<Boolean> sendTokenCallback) {
        this.sendTokenCallback = sendTokenCallback;
    }

    /**
     * Only logged; unlike onSendTokenFailed, it is not passed to sendTokenCallback.
     */
    @Override
    public void onSendRecoverTokenFailed(String errorCode, ErrorObj error) {
        AppLogger.logVerbose(PasswordRecoveryManagerFragment.class.getName(), "SendRecoverTokenFailed");
    }

    @Override
    public void onJaldeNorGetRequirementSuccess(ResponseJaldeNorGetRequirement response) {
        if (requirementCallback != null) {
            requirementCallback.onSuccess(response);
        }
    }

    @Override
    public void onJaldeNorGetRequirementFailed(String errorCode, ErrorObj errorObj) {
        if (requirementCallback != null) {
            requirementCallback.onFailure(errorCode, errorObj);
        }
    }

    /**
     * The callback is stored before the call is made, so the reply always finds it in place.
     */
    public void requestRequirement(ResponseCallback<ResponseJaldeNorGetRequirement> requirementCallback) {
        this.requirementCallback = requirementCallback;

        jaldeNorGetRequirementPresenter.makeJaldeNorGetRequirementCall(requestId);
    }

    @Override
    public void onJaldeNorCreateTransactionSuccess(ResponseJaldeNorCreateTransaction response) {
        if (createTransactionCallback != null) {
            createTransactionCallback.onSuccess(response);
        }
    }

    @Override
    public void onJaldeNorCreateTransactionFailed(String errorCode, ErrorObj errorObj) {
        if (createTransactionCallback != null) {
            createTransactionCallback.onFailure(errorCode, errorObj);
        }
    }

    public void createJaldeNorTransaction(ResponseCallback<ResponseJaldeNorCreateTransaction> createTransactionCallback) {
        this.createTransactionCallback = createTransactionCallback;
        // Starts the transaction under the fixed operation name RecoverAccessData, with the other
        // parameters left null.
        jaldeNorPresenter.callTFCreateTransaction(requestId, null, "RecoverAccessData", null);
    }

    @Override
    public void onJaldeNorCheckTransactionSuccess(ResponseJaldeNorCheckTransaction response) {
        if (checkTransactionCallback != null) {
            checkTransactionCallback.onSuccess(response);
        }
    }

    @Override
    public void onJaldeNorCheckTransactionFailed(String errorCode, ErrorObj errorObj) {
        if (checkTransactionCallback != null) {
            checkTransactionCallback.onFailure(errorCode, errorObj);
        }
    }

    /**
     * Replaces any earlier check callback, so if two checks are in flight, both replies go to the
     * latest callback.
     */
    public void checkJaldeNorTransaction(String transactionId, ResponseCallback<ResponseJaldeNorCheckTransaction> checkTransactionCallback) {
        this.checkTransactionCallback = checkTransactionCallback;

        jaldeNorPresenter.callTFCheckTransaction(requestId, transactionId);
    }
}
