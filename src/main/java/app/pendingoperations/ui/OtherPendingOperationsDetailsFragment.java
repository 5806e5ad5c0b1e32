/*
 * Shows one external approval request taken from the pending operations manager fragment and lets
 * the user approve or decline it. onCreate finds that manager among the activity's fragments,
 * registers this fragment as its loading view and takes the pending transaction from it.
 * onCreateView then fills the key-value rows, the description, its image, the status text and the
 * bottom buttons. Approve first fetches the authentication requirements, submits the status
 * change, and then either executes the transaction without credentials or hands control back to
 * the manager. Decline asks for confirmation and then sends a cancel request, and in both flows
 * results go to the manager's result screen while errors open an error dialog.
 */
package app.pendingoperations.ui;

import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.config.AppConstants;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions3.TransactionAuthenticationResult;
import app.adapters.KeyValueAdapter;
import app.filter.PageRouter;
import app.ui.BlurHelper;
import app.util.DateHelper;
import app.dashboard.dialogs.DividerItemDecoration;

import confirmation.TransactionConfirmation;

import results.TransferResult;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.otherPendingOperations.OtherPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.ChangeExternalApprovalStatusInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalCancelRequestsInput;
import com.obledor.android.dfcumobile.customNetwork.models.ChangeExternalApprovalStatusModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;
import com.obledor.android.dfcumobile.objects.ExternalApprovals;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class OtherPendingOperationsDetailsFragment extends TransactionStep2Fragment implements ChangeExternalApprovalStatusModel.ChangeExternalApprovalStatusListener{

    /**
     * Tag sent with each manager request; it is the class hash code, so every instance shares it.
     */
    private static final Integer requestTag = OtherPendingOperationsDetailsFragment.class.hashCode();
    private ScrollView scrollView;
    private SuperRelativeLayout loadingLayout;
    private OtherPendingOperationsManagerFragment pendingOperationsFragment;
    private TransactionConfirmation transactionDetail;
    private final int approveActionCode = 1;
    private final int approveStatusCode = 3;
    /**
     * First argument of the cancel input that cancelRequest builds.
     */
    private final int cancelRequestCode = 4;
    /**
     * Set by loadApprovalDetails; the button actions and cancelRequest read it, so they depend on
     * that method having run first.
     */
    private ExternalApprovals externalApproval;
    private ImageView descriptionImage;
    private ImageView backgroundImage;

    /**
     * On success the text of the first API message is replaced with a fixed English text before
     * the result is built, so the result screen shows that text. This expects the reply to hold at
     * least one message, and a null reply does nothing.
     */
    private void cancelRequest() {
        ExternalCancelRequestsInput input = new ExternalCancelRequestsInput(cancelRequestCode, externalApproval.getRequestReference());
        pendingOperationsFragment.requestExternalCancelRequests(requestTag, input, new ResponseCallback<ResponseExternalCancelRequests>() {
            @Override
            public void onSuccess(ResponseExternalCancelRequests data) {
                if (data != null) {
                    data.getApiMessages().get(0).setMessage("Operation successfully deleted");
                    pendingOperationsFragment.showOperationResult(new TransferResult(data));
                    pendingOperationsFragment.showLastFragment();
                }
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                showErrorDialog(message);
            }
        });
    }

    /**
     * Approve and decline appear only when the status code is 1, with decline first and approve
     * second; any other status commits an empty tab bar. The container is made visible in both
     * cases.
     */
    private void showBottomMenu() {
        ArrayList<SelectionTabsIconButtonObject> list = new ArrayList<>();

        if (externalApproval.getExternalApprovalStatus().getCode() == 1) {
            list.add(new SelectionTabsIconButtonObject(getResources()
                    .getString(R.string.pending_operations_list_decline), this::declineRequest,
                    R.drawable.bb_cancel));

            list.add(new SelectionTabsIconButtonObject(getResources()
                    .getString(R.string.pending_operations_list_approve), this::approveRequest,
                    R.drawable.bb_save));
        }

        SelectionTabsFragment fragment = SelectionTabsFragment.newInstance(list);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_step_2_fl, fragment)
                .commit();
        scrollView.findViewById(R.id.bottom_menu_step_2_fl).setVisibility(View.VISIBLE);
    }

    /**
     * Asks the manager for the authentication requirements before anything is changed.
     */
    private void approveRequest() {
        pendingOperationsFragment.fetchAuthentication(requestTag, new ResponseCallback<TransactionAuthenticationResult>() {
            @Override
            public void onSuccess(TransactionAuthenticationResult data) {
                // When execution is allowed but the credentials list is null, nothing further
                // happens.
                if (data.isAllowExecution()) {
                    if (data.getRequestedCredentials() != null) {
                        // Built from the literal status 3, a date formatted from now offset by
                        // AppConstants.defaultPeriod, and the approval's reference and
                        // description.
                        ChangeExternalApprovalStatusInput requestData =
                                new ChangeExternalApprovalStatusInput(3,
                                        DateHelper.formatOffsetNow(AppConstants.defaultPeriod),
                                        externalApproval.getRequestReference(),
                                        externalApproval.getDescription());

                        // Sent before the branch below, so the status change goes out whether or
                        // not credentials are needed.
                        pendingOperationsFragment.submitStatusChange(requestData);

                        // An empty list means no credentials are required, so the stored
                        // transaction is executed directly and its result shown; otherwise the
                        // manager continues the operation.
                        if (data.getRequestedCredentials().isEmpty()) {
                            pendingOperationsFragment.submitWithoutAuthentication(requestTag, transactionDetail, new ResponseCallback<TransferResult>() {
                                @Override
                                public void onSuccess(TransferResult data) {
                                    pendingOperationsFragment.showOperationResult(data);
                                    pendingOperationsFragment.showLastFragment();
                                }

                                @Override
                                public void onError(String message, ErrorObj errorObj) {
                                    showErrorDialog(message);
                                }
                            });
                        } else {
                            pendingOperationsFragment.continueOperation();
                        }
                    }
                } else {
                    // A refused execution leaves only one way out: a dialog whose button routes to
                    // the dashboard page.
                    Action dashboard = () -> PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);

                    showStaticDialog(null,
                            getResources().getString(R.string.error_generic_server_error_message),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                            AlertDialogFragment.AlertType.ERROR.getCode(),
                            true);
                }
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                showErrorDialog(message);
            }
        });
    }

    /**
     * Confirmation dialog in which yes sends the cancel request and no only hides the loading
     * indicator.
     */
    private void declineRequest() {
        showStaticDialogWithFallback(getResources()
                        .getString(R.string.storeAndForward_cancelTransaction),
                getResources()
                        .getString(R.string.pendingOperations_cancelTransaction),
                new AlertButtonObject(getResources()
                        .getString(R.string.general_yesCancel), this::cancelRequest),
                new AlertButtonObject(getResources()
                        .getString(R.string.general_no), this::hideLoading),
                AlertDialogFragment.AlertType.OTHER.getCode(),
                false
        );
    }

    /**
     * Must run before showBottomMenu and before any button action, since they read the field set
     * here. If the manager holds no approval, the status text keeps its layout default.
     */
    private void loadApprovalDetails() {
        externalApproval = pendingOperationsFragment.getExternalApprovals();

        if (externalApproval != null) {
            TextView statusTv = (TextView) scrollView.findViewById(R.id.status_tv);

            statusTv.setText(externalApproval.getExternalApprovalStatus().getDescription());
        }
    }

    @Override
    public void resetToolbar() {
        // The back arrow is shown only in portrait and only inside PrivateActivity; the search
        // container and the favourites toolbar are hidden whenever the fragment is attached.
        if (getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                if (isPortrait()) {
                    ((PrivateActivity) getActivity()).showBackArrow();
                }
            }

            if (getActivity() != null) {
                getActivity().findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            }
            hideFavouritesToolbar();
        }
        // The cart and search toolbar are hidden in portrait only, and this step sits outside the
        // attachment check.
        if (isPortrait()) {
            hideCart();
            hideSearchToolbar();
        }
    }

    /**
     * Runs before loadApprovalDetails in onCreateView, so it reads the approval straight from the
     * manager rather than from externalApproval, which is still unset at this point.
     */
    @Override
    protected void setupKeyValueList() {
        RecyclerView mRecyclerView = (RecyclerView) scrollView.findViewById(R.id.details_key_value_lv);

        // The layout manager and divider are set only when the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        ArrayList<Object> detailsData = new ArrayList<>();

        ObjectDetailValue requestDate = new ObjectDetailValue(getString(R.string.other_pending_operations_request_date), pendingOperationsFragment.getExternalApprovals().getExpirationDate());
        ObjectDetailValue body = new ObjectDetailValue(getString(R.string.messages_body), pendingOperationsFragment.getExternalApprovals().getDescription());
        ObjectDetailValue requestReference = new ObjectDetailValue(getString(R.string.other_pending_operations_request_reference), pendingOperationsFragment.getExternalApprovals().getRequestReference());
        // Rows appear in the order request date, body, request reference; the value of the date
        // row is the approval's expiration date.
        detailsData.add(0, requestDate);
        detailsData.add(1, body);
        detailsData.add(2, requestReference);
        mRecyclerView.setAdapter(new KeyValueAdapter(R.layout.adapter_key_value_list, detailsData, false, 0));
    }

    @Override
    protected void bindDescription() {
        TextView description = (TextView) scrollView.findViewById(R.id.transaction_detail_description);
        // Only a non-null, non-empty description is written; otherwise the layout's default text
        // stays.
        if (transactionDetail != null && transactionDetail.getDescription() != null && !transactionDetail.getDescription().isEmpty()) {
            description.setText(transactionDetail.getDescription());
        }
    }

    @Override
    protected void loadDescriptionImage() {
        // Starts with the bundled service-request drawable and a blurred copy of it behind.
        // onLoadingFailed restores this same pair, and onLoadingComplete swaps in the loaded
        // bitmap.
        descriptionImage = (ImageView) scrollView.findViewById(R.id.transaction_detail_description_image);
        backgroundImage = (ImageView) scrollView.findViewById(R.id.transaction_detail_description_background_image);
        descriptionImage.setImageResource(R.drawable.tr_service_request);
        Bitmap resource = BitmapFactory.decodeResource(getResources(), R.drawable.tr_service_request);
        backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), resource));
    }

    @Override
    public void hideLoading() {
        // Loading state is shown on the inner layout, and the manager drives it through the
        // setLoadingView call in onCreate.
        loadingLayout.hideLoading();
    }

    @Override
    public void onChangeExternalApprovalStatusFailed(String s, ErrorObj errorObj) {
        showErrorDialog(s);
    }

    @Override
    public void onChangeExternalApprovalStatusSuccess(Response<ResponseChangeExternalApprovalStatus> response) {
        // A non-successful HTTP reply is ignored here; only a successful one advances the manager.
        if (response != null && response.isSuccessful()) {
            pendingOperationsFragment.continueOperation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Scans every fragment in the activity's manager. The class must match exactly, so
            // subclasses are skipped, and if several match the last one wins.
            List<Fragment> allFragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : allFragments) {
                if (fragment.getClass().equals(OtherPendingOperationsManagerFragment.class)) {
                    pendingOperationsFragment = (OtherPendingOperationsManagerFragment) fragment;
                }
            }
        }
        // Without a manager, no loading view is registered and transactionDetail stays null, so
        // bindDescription then writes nothing.
        if (pendingOperationsFragment != null) {
            pendingOperationsFragment.setLoadingView(this);
            this.transactionDetail = pendingOperationsFragment.getOperationHandler();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated scroll view is the returned root, and every later view lookup goes through
        // it.
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_other_pending_operations_details, container, false);
        loadingLayout = (SuperRelativeLayout) scrollView.findViewById(R.id.other_pending_operation_details_sr);
        setupKeyValueList();
        // Assigns the two image views that the image-loading callbacks below write to.
        loadDescriptionImage();
        bindDescription();
        // Must come before showBottomMenu, which reads the status of the approval that is set
        // here.
        loadApprovalDetails();
        showBottomMenu();
        hideLoading();

        return scrollView;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        loadingLayout.hideLoading();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Shows the loaded bitmap with a blurred copy as the background, then hides the loading
        // indicator.
        descriptionImage.setImageBitmap(bitmap);
        backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), bitmap));
        loadingLayout.hideLoading();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        loadingLayout.hideLoading();
        // Falls back to the same bundled image pair that loadDescriptionImage sets.
        descriptionImage.setImageResource(R.drawable.tr_service_request);
        Bitmap resource = BitmapFactory.decodeResource(getResources(), R.drawable.tr_service_request);
        backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), resource));
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        loadingLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the toolbar state is restored whenever this screen returns
        // to the foreground.
        resetToolbar();
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }
}
