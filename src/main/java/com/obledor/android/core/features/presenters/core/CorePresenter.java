/*
 * Runs a component's startup sequence once permissions are known. initialize stores the component
 * tag, clears the network cache, and then asks the base presenter's permission validator to run
 * with a local callback. When permissions are granted, the callback starts app startup and may
 * upload logs. It then passes device-check results to the view according to session flags, and
 * always ends with onComplete. When permissions are rejected, the view gets a failure with the
 * rejected permission list. The stored tag is shared state that the callback reads, so initialize
 * must set it before the validator runs.
 */
package com.obledor.android.core.features.presenters.core;

import app.callback2.CoreView;
import app.startup.AppStartupModel;
import app.logging.LogUploader;
import app.util.DebugChecker;
import app.util.EmulatorDetector2;
import app.util.InstallerChecker;
import app.util.SignatureChecker;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.PermissionHelper;

import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CorePresenter extends BasePresenter<CoreView> {

    /**
     * Set by initialize and read inside the permission callback to tag the log upload input; it is
     * null until initialize runs.
     */
    private Integer componentTag;

    /**
     * extendedProperties is accepted but not read. The tag is assigned before checkPermissions so
     * that the grant path sees it even if the callback fires straight away.
     */
    public void initialize(Integer componentId, List<ExtendedPropertie> extendedProperties) {
        this.componentTag = componentId;
        NetworkService.cleanCache();
        checkPermissions();
    }


    private void checkPermissions() {
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // App startup begins only on the granted path, never after a rejection.
                new AppStartupModel().start();

                // Each block below reads the session on its own, so any combination of flags can
                // apply; a false flag skips its check completely.
                if (SessionInformation.getSession().isAutoRefresh()) {
                    LogUploader logUploader = new LogUploader(new LogUploader.MonitoringListener() {
                        @Override
                        public void onLogConfirmed(Response<ResponseGenericConfirmation> response) {

                        }

                        @Override
                        public void onLogFailed(String message, ErrorObj errorObj) {

                        }
                    });
                    // Both listener methods are empty, so the upload's success or failure never
                    // reaches the view, and onComplete below does not depend on it.
                    logUploader.sendLogsToMonitoring(false, null, new BaseInput(componentTag, null, null));
                }

                if (SessionInformation.getSession().isMfaRequired()) {
                    getViewState().setButtonEnabled(DebugChecker.isDebuggable());
                }

                if (SessionInformation.getSession().isKycCompleted()) {
                    getViewState().showProgress(new EmulatorDetector2().isEmulator());
                }

                if (SessionInformation.getSession().isDebugMode()) {
                    getViewState().setRefreshing(new InstallerChecker().isInstalledFromTrustedStore());
                }

                if (SessionInformation.getSession().isPendingSync()) {
                    getViewState().onDataChanged(SignatureChecker.isSignatureValid());
                }

                // Reached on every granted path, whatever flags were set, after all the
                // conditional view updates above.
                getViewState().onComplete();
            }

            @Override
            public void onPermissionsRejected(String message, List<String> permissionsRejected) {
                // The rejection message is also wrapped in an ErrorObj with a fixed code, so the
                // view receives it twice: as plain text and inside the error object.
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onFailure(message, errorObj, permissionsRejected);
            }
        };

        // The callback is attached before execute so the permission result is delivered to the
        // handlers above.
        getValidatePermissions().withCallback(callback).execute();
    }
}
