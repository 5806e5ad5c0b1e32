package app.jaldenor.activation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import callbacks.ResponseCallback;

import java.util.concurrent.TimeUnit;

/**
 * Step four of activation. It shows the registration QR code, keeps polling the registration
 * status, and requests a new code when the current one expires.
 */
public class JaldeNorActivationStep4Fragment extends BaseFragment {

    private JaldeNorSubscriptionManagerFragment subscriptionManager;
    private ImageView qrCodeImage;
    private Handler handler = new Handler();
    private Runnable codeExpiryRunnable;
    private boolean pollingStopped;
    private String operationId;
    private SuperRelativeLayout layout;
    private ResponseJaldeNorRegisterCode.ResponseJaldeNorRegisterCodeResult registerCodeResult;
    /**
     * This is static, so every instance tags its manager requests with the same value.
     */
    private final static Integer classHash = JaldeNorActivationStep4Fragment.class.hashCode();

    /**
     * Field initializers run before onCreate, so both callbacks exist when onCreate first uses
     * them. Retries and refreshes reuse these same objects through the fields.
     */
    private ResponseCallback<ResponseJaldeNorRegisterCode> registerCodeCallback = createRegisterCodeCallback();
    private ResponseCallback<ResponseJaldeNorCheckRegisterCode> checkRegisterCodeCallback = createCheckRegisterCodeCallback();

    private void showQrCode() {
        // getQrCode is expected to hold the image bytes as base64.
        byte[] image = Base64.decode(registerCodeResult.getQrCode(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);  //TODO: sense fallback a un imatge per defecte
        qrCodeImage.setImageBitmap(bitmap);

        // Each call replaces the previous listener. The deep link is read at click time, so it
        // follows the latest code.
        layout.findViewById(R.id.tf_subscription_step4_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(registerCodeResult.getDeepLinkUrl()));
                startActivity(intent);
            }
        });
    }

    private ResponseCallback<ResponseJaldeNorCheckRegisterCode> createCheckRegisterCodeCallback() {
        return new ResponseCallback<ResponseJaldeNorCheckRegisterCode>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {

                Action dRetry = new Action() {
                    @Override
                    public void execute() {
                        subscriptionManager.checkRegisterCode(classHash, operationId, checkRegisterCodeCallback);
                    }
                };

                Action dOk = new Action() {
                    @Override
                    public void execute() {
                        // Goes back two steps, not one.
                        subscriptionManager.goToPreviousStep();
                        subscriptionManager.goToPreviousStep();
                    }
                };

                showStaticDialogWithFallback(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), dRetry),
                        new AlertButtonObject(getResources().getString(R.string.generic_goBack), dOk),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseJaldeNorCheckRegisterCode result) {

                // With a null response or a null result nothing happens, and polling stops.
                if (result != null && result.getResult() != null) {
                    // Status 1 polls again at once, with no delay between requests. Status 2
                    // restarts PrivateActivity and finishes this one. Statuses 3 and 6 request a
                    // fresh code. Any other status shows the server message and goes back two
                    // steps.
                    switch (result.getResult().getStatus()) {
                        case 1:
                            subscriptionManager.checkRegisterCode(classHash, operationId, checkRegisterCodeCallback);
                            break;
                        case 2:
                            Intent intent = new Intent(getActivity(), PrivateActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                            break;
                        case 3:
                        case 6:
                            // The new code arrives in registerCodeCallback, which stores it,
                            // schedules its expiry, redraws it and resumes the status checks.
                            pollingStopped = true;
                            subscriptionManager.refreshRegisterCode(classHash, operationId, registerCodeCallback);
                            break;
                        default:
                            Action dOk = new Action() {
                                @Override
                                public void execute() {
                                    subscriptionManager.goToPreviousStep();
                                    subscriptionManager.goToPreviousStep();
                                }
                            };

                            showStaticDialog(null, result.getResult().getErrorMessage(),
                                    new AlertButtonObject(getResources().getString(R.string.generic_goBack), dOk),
                                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
                            break;
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseJaldeNorRegisterCode> createRegisterCodeCallback() {
        return new ResponseCallback<ResponseJaldeNorRegisterCode>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {

                Action dRetry = new Action() {
                    @Override
                    public void execute() {
                        subscriptionManager.refreshRegisterCode(classHash, operationId, registerCodeCallback);
                    }
                };

                showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message),
                        new AlertButtonObject(getResources().getString(R.string.error_retry), dRetry),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseJaldeNorRegisterCode result) {

                if (result != null && result.getResult() != null) {
                    // operationId must be updated before scheduling, so the expiry refresh and
                    // later checks use the new operation.
                    registerCodeResult = result.getResult();
                    operationId = registerCodeResult.getOperationId();
                    scheduleCodeExpiry();
                    // This needs qrCodeImage and layout, which only exist after onCreateView.
                    showQrCode();
                    layout.hideLoading();
                    if (pollingStopped) {
                        pollingStopped = false;
                        subscriptionManager.checkRegisterCode(classHash, operationId, checkRegisterCodeCallback);
                    }
                }
            }
        };
    }

    private void scheduleCodeExpiry() {
        handler.removeCallbacks(codeExpiryRunnable);
        codeExpiryRunnable = new Runnable() {
            @Override
            public void run() {
                subscriptionManager.refreshRegisterCode(classHash, operationId, registerCodeCallback);
                // Loading stays visible until registerCodeCallback succeeds and hides it.
                layout.showLoading();
            }
        };

        // codeDuration is in seconds; for example, 120 gives a delay of 120000 ms.
        handler.postDelayed(codeExpiryRunnable, TimeUnit.SECONDS.toMillis(registerCodeResult.getCodeDuration()));
    }

    @Override
    public void resetToolbar() {
        hideCart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        subscriptionManager = (JaldeNorSubscriptionManagerFragment) getParentFragment();
        resetToolbar();
        setRetainInstance(true);

        // The previous step must already have stored registerCodeResponse on the manager.
        registerCodeResult = subscriptionManager.registerCodeResponse.getResult();
        operationId = registerCodeResult.getOperationId();
        scheduleCodeExpiry();
        // The first status check is sent from onCreate. Later checks come from status 1 in the
        // check callback.
        subscriptionManager.checkRegisterCode(classHash, operationId, checkRegisterCodeCallback);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (SuperRelativeLayout) layoutInflater.inflate(R.layout.fragment_jaldenor_activation_step_4,
                container, false);

        super.onCreateView(layoutInflater, container, savedInstanceState);

        // The code from onCreate is already known, so the view is built without loading and the
        // code is drawn at once.
        layout.hideLoading();

        qrCodeImage = (ImageView) layout.findViewById(R.id.tf_subscription_qr_code_iv);

        showQrCode();
        return layout;
    }

    @Override
    public void onDestroy() {
        // A retained instance is destroyed only when it is really removed, so a pending refresh is
        // cancelled at that point.
        handler.removeCallbacks(codeExpiryRunnable);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isCartCounterEnabled() {
        handler.removeCallbacks(codeExpiryRunnable);

        return super.isCartCounterEnabled();
    }
}
