/*
 * Builds the detail screen for one operation awaiting authorization, with the operation, its
 * detail output and the approve and cancel actions supplied by a subclass through four abstract
 * hooks. onCreateView inflates the layout into rootView and then fills it in order: the key-value
 * list (now, or later through onRefresh or onReload), the bottom action menu, the status block and
 * the authorization block. All fill methods look their views up through rootView, so they work
 * only after onCreateView has assigned it. getOperation and getOperationData are called again in
 * each step, so the subclass must have both ready by the time the view is created.
 */
package app.pendingoperations;

import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.adapters.KeyValueAdapter;
import app.operations2.OperationAuthorizeDetailOutput;
import app.transactions.validation.TransactionStep2Fragment;
import app.ui.OperationDetail2;
import app.util.DateHelper;

import app.listener.StatementListener;

import app.dashboard.dialogs.DividerItemDecoration;

import text.TextChecks;

import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOperationDetailFragment extends TransactionStep2Fragment implements StatementListener {

    /**
     * Assigned in onCreateView; every fill method, showLoading and hideLoading find their views
     * through it, so none of them may run before the view exists.
     */
    private View rootView;

    protected abstract void onApprove();

    protected abstract void onCancel();

    protected abstract OperationAuthorizeDetailOutput getOperationData();

    protected abstract Operation getOperation();

    /**
     * Always adds a cancel button and adds an approve button only when the operation can be
     * authorized. For example, an authorizable operation gets two buttons, "decline" and
     * "approve", while any other operation gets a single "cancel" button.
     */
    private void setupBottomMenu() {
        ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();

        // Both callbacks forward to the subclass hooks, so the bottom menu holds no logic of its
        // own about what approving or cancelling does.
        ActionCallback cancelCallback = new ActionCallback() {
            @Override
            public void onAction() {
                onCancel();
            }
        };

        ActionCallback approveCallback = new ActionCallback() {
            @Override
            public void onAction() {
                onApprove();
            }
        };

        String cancelLabel;

        // The same cancel callback is reused under either label; only the text shown to the user
        // changes with getCanAuthorize.
        if (getOperation().getCanAuthorize()) {
            cancelLabel = getResources().getString(R.string.pending_operations_list_decline);
        } else {
            cancelLabel = getResources().getString(R.string.general_cancel);
        }

        buttons.add(new SelectionTabsIconButtonObject(cancelLabel, cancelCallback, R.drawable.bb_cancel));

        if (getOperation().getCanAuthorize()) {
            buttons.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.pending_operations_list_approve), approveCallback, R.drawable.bb_save));
        }
        if (!buttons.isEmpty()) {
            SelectionTabsFragment selectionTabsFragment = SelectionTabsFragment.newInstance(buttons);
            // The menu fragment replaces whatever is in the container, and the container is made
            // visible only once it holds the buttons.
            getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_step_2_fl, selectionTabsFragment).commit();
            rootView.findViewById(R.id.bottom_menu_step_2_fl).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only the authorizations whose getAnAuthorization flag is true, in their original
     * order; the result is an empty list when none match.
     */
    private List<Authorization> getApprovedAuthorizations() {
        List<Authorization> approvedAuthorizations = new ArrayList<>();

        for (Authorization authorization : getOperationData().getAuthorizations()) {
            if (authorization.getAnAuthorization()) {
                approvedAuthorizations.add(authorization);
            }
        }
        return approvedAuthorizations;
    }

    /**
     * Turns contact detail values into label and value rows, skipping any entry with an empty
     * description or value, or one not marked visible to the customer. A missing operation detail
     * yields an empty list. The result is a mutable list of Object so setupKeyValueList can insert
     * the channel row in front of these rows.
     */
    private ArrayList<Object> buildContactDetailValues() {
        OperationDetail operationDetail = getOperationData().getOperationDetail();
        ArrayList<Object> contactDetailValues = new ArrayList<>();

        if (operationDetail == null) {
            return contactDetailValues;
        }

        for (ContactDetailValue cdv : operationDetail.getContactDetailValues()) {
            if (!TextUtils.isEmpty(cdv.getTransactionLabelDescription()) &&
                    !TextUtils.isEmpty(cdv.getLabelValue()) &&
                    cdv.getCustomerVisible()) {
                contactDetailValues.add(new ObjectDetailValue(cdv.getTransactionLabelDescription(), cdv.getLabelValue()));
            }
        }
        return contactDetailValues;
    }

    /**
     * Inflates one history row per approved authorization and appends it to the
     * previous_authorizations container without removing rows added earlier; nothing happens while
     * the fragment has no activity.
     */
    private void addAuthorizationViews(List<Authorization> approvedAuthorizations) {
        if (getActivity() != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();

            for (Authorization authorization : approvedAuthorizations) {
                final View authorizationHistoryView = inflater.inflate(R.layout.line_previous_operation_authorizations, null);

                TextView aliasTv = authorizationHistoryView.findViewById(R.id.username_tv);
                TextView customerTv = authorizationHistoryView.findViewById(R.id.name_tv);
                TextView dateTv = authorizationHistoryView.findViewById(R.id.date_tv);

                TextView acronymTextView = authorizationHistoryView.findViewById(R.id.authorization_first_letter_tv);


                // The first-letter view is given the whole profile value, and the name column is
                // always set to a dash.
                acronymTextView.setText(authorization.getAuthorizationProfileValue());
                aliasTv.setText(authorization.getAuthorizationAliasValue());
                customerTv.setText("-");
                dateTv.setText(DateHelper.formatIsoToLocal(authorization.getAuthorizationCreationDate()));

                ((LinearLayout) rootView.findViewById(R.id.previous_authorizations)).addView(authorizationHistoryView);
            }
        }
    }

    /**
     * Returns early when the operation detail is missing, leaving the status views as inflated.
     * Otherwise it colors the status text, then picks one of four layouts by status id: expired,
     * cancelled, pending not executed, or the default pending label.
     */
    private void fillStatus() {
        OperationDetail operationDetail = getOperationData().getOperationDetail();

        if (operationDetail == null) {
            return;
        }

        Integer operationStatusId = operationDetail.getOperationStatusId();
        TextView tvStatus = rootView.findViewById(R.id.status_tv);

        // A server color code is preferred when it has text; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse. Without a code the color comes
        // from a resource chosen for this status id.
        if (TextChecks.hasText(OperationDetail2.getStatusColorCode(operationStatusId))) {
            tvStatus.setTextColor(Color.parseColor(OperationDetail2.getStatusColorCode(operationStatusId)));
        } else {
            tvStatus.setTextColor(getResources().getColor(OperationDetail2.getStatusColorRes(operationStatusId)));
        }

        LinearLayout cancelledLayout = rootView.findViewById(R.id.cancelled_status_ll);

        if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.ExpiredStatusType.id()) {
            cancelledLayout.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(getString(R.string.pending_operations_status_operation_expired));
        } else if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.CancelledStatusType.id()) {
            cancelledLayout.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            TextView cancelledDescription = rootView.findViewById(R.id.cancelled_status_description);
            cancelledDescription.setText(getString(R.string.pending_operations_status_operation_canceled));
            if (TextChecks.hasText(OperationDetail2.getStatusColorCode(operationStatusId))) {
                cancelledDescription.setTextColor(Color.parseColor(OperationDetail2.getStatusColorCode(operationStatusId)));
            } else {
                cancelledDescription.setTextColor(getResources().getColor(R.color.not_executed));
            }

            TextView tvUsername = rootView.findViewById(R.id.cancelled_username);
            // The alias shown is the one firstUnapprovedAlias picks from the full detail output,
            // and the date is the transaction effective date, not the creation date.
            tvUsername.setText(OperationDetail2.firstUnapprovedAlias(getOperationData()));

            TextView tvDate = rootView.findViewById(R.id.cancelled_created_date);
            tvDate.setText(DateHelper.formatParsedDateTime(operationDetail.getTransactionEffectiveDate()));
        } else if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id()) {
            cancelledLayout.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(getString(R.string.pendingOperations_notExecutedTab));
        } else {
            cancelledLayout.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(getString(R.string.pending_operations_search_operation_type_pending));
        }

        // Creator and creation date are filled for every status, after whichever branch ran.
        TextView createdBy = rootView.findViewById(R.id.createdBy_tv);
        createdBy.setText(getOperation().getOriginalAliasValue());

        TextView dateCreation = rootView.findViewById(R.id.creationDate_tv);
        dateCreation.setText(DateHelper.formatParsedDateTime(operationDetail.getCreationDate()));
    }

    /**
     * Shows the authorization block only when there is at least one combination; otherwise the
     * whole block is hidden and approved authorizations are not drawn at all.
     */
    private void fillAuthorizations() {
        List<Combination> authorizationList = getOperationData().getCombinations();

        LinearLayout operationAutorizationLayout = rootView.findViewById(R.id.operation_authorization_ll);

        if (authorizationList != null && !authorizationList.isEmpty()) {

            operationAutorizationLayout.setVisibility(View.VISIBLE);

            TextView authorizationTypes = rootView.findViewById(R.id.authorization_types);
            TextView withoutAuthorization = rootView.findViewById(R.id.text_without_authorizations);
            LinearLayout previousAuthorizations = rootView.findViewById(R.id.previous_authorizations);

            StringBuilder sb = new StringBuilder();

            // Joins the grade sets with the localized "or" word. For example, grade sets "A", "B"
            // and "C" give "A or B or C", because every entry but the last is followed by " or ".
            for (int i = 0; i < authorizationList.size(); i++) {
                if (i == authorizationList.size() - 1) {
                    sb.append(authorizationList.get(i).getGradeSet());
                } else {
                    sb.append(String.format("%s %s ", authorizationList.get(i).getGradeSet(), getString(R.string.general_or)));
                }
            }

            authorizationTypes.setText(sb);

            List<Authorization> approvedAuthorizations = getApprovedAuthorizations();

            // With no approved authorizations the history list is hidden and the "without
            // authorizations" text is shown; the two views are always toggled opposite to each
            // other.
            if (approvedAuthorizations == null || approvedAuthorizations.size() <= 0) {
                previousAuthorizations.setVisibility(View.GONE);
                withoutAuthorization.setVisibility(View.VISIBLE);
            } else {
                previousAuthorizations.setVisibility(View.VISIBLE);
                withoutAuthorization.setVisibility(View.GONE);

                addAuthorizationViews(approvedAuthorizations);
            }
        } else {
            operationAutorizationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        setupKeyValueList();
    }

    @Override
    public void resetToolbar() {
        // Only layout type 1 runs the parent toolbar reset; the search toolbar is hidden whenever
        // an activity is attached, and the favourites toolbar is hidden in every case.
        if (CoreApplicationClass.getLayoutType() == 1) {
            super.resetToolbar();
        }
        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        }
        hideFavouritesToolbar();
    }

    @Override
    public void onReload() {
        setupKeyValueList();
    }

    @Override
    protected void setupKeyValueList() {
        // Each call sets a new layout manager and adds another divider decoration, and only while
        // an activity is attached.
        RecyclerView transferDetailsLv = rootView.findViewById(R.id.details_key_value_lv);

        if (getActivity() != null) {
            transferDetailsLv.setLayoutManager(new LinearLayoutManager(getActivity()));
            transferDetailsLv.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        ArrayList<Object> detailData = buildContactDetailValues();
        // The channel row is inserted at index 0 so it always appears above the contact detail
        // rows.
        detailData.add(0, new ObjectDetailValue(getString(R.string.transaction_history_channel), getOperation().getChannelDescription()));
        KeyValueAdapter adapter = new KeyValueAdapter(R.layout.adapter_key_value_list, detailData, false, 0);
        transferDetailsLv.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.operation_details_sr)).hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment system attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_pending_operations_step_2, container, false);
        if (rootView != null) {
            // The inline button row from the layout is hidden; the actions are offered instead by
            // the bottom menu that setupBottomMenu installs.
            rootView.findViewById(R.id.container_buttons_ll).setVisibility(View.GONE);
        }

        setRootView(rootView);
        setupButtons();
        bindAmountViews();
        // The key-value list is built here only when this returns false. Otherwise it is left to
        // onRefresh or onReload, which this fragment receives as the StatementListener passed in.
        if (!((PrivateActivity) requireActivity()).fetchStatusColorsIfNeeded(this)) {
            setupKeyValueList();
        }
        loadDescriptionImage();
        bindDescription();
        // These three steps read getOperation and getOperationData directly, unlike the key-value
        // list, which may wait for the status colors to be fetched.
        setupBottomMenu();
        fillStatus();
        fillAuthorizations();

        return rootView;
    }

    @Override
    public void showLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.operation_details_sr)).showLoading();
    }
}
