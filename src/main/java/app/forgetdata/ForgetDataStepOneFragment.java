/*
 * Collects a reason, and optionally a schedule, for a request that a parent
 * ForgetDataManagerFragment sends on to a workflow, then moves to that parent's next step.
 * onCreate finds the parent and registers this fragment as its loading view. onCreateView inflates
 * the layout, wires the confirm button and asks the parent for reasons, whose callback fills the
 * picker or offers retry and dashboard buttons. When the parent allows scheduling, generic items
 * reported by the base class build a nested SchedulingFragment. Confirm validates the picker and
 * any schedule, stores a SendToWorkflowInput on the parent and, when hasAccess allows, a
 * TransactionConfirmation summary, then advances.
 */
package app.forgetdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.util.DateHelper;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.personalData.deleteData.ForgetDataManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import confirmation.TransactionConfirmation;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import java.util.ArrayList;
import java.util.List;

public class ForgetDataStepOneFragment extends TransactionFormFragment<SendToWorkflowInput> {

    private SuperRelativeLayout rootLayout;
    /**
     * Many methods dereference this without a null check, so the fragment must be nested inside a
     * ForgetDataManagerFragment.
     */
    private ForgetDataManagerFragment managerFragment;

    /**
     * Kept in the same order as the picker rows, so a picker position indexes straight into this
     * list at confirm time.
     */
    private List<ForgetReason> reasons;
    private CustomPickerView reasonPicker;
    private SchedulingFragment schedulingFragment;
    /**
     * Built at confirm and read again by buildDetailList for the schedule summary rows.
     */
    private SchedulingFragment.ScheduleConfig selectedSchedule;
    /**
     * Created once in the constructor, so the first load and every retry deliver to the same
     * callback instance.
     */
    private ResponseCallback<List<ForgetReason>> reasonsCallback;

    private ForgetReason selectedReason;

    public ForgetDataStepOneFragment() {
        super();
        this.reasonsCallback = createReasonsCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_forget_data_step_1, container, false);

        // Views are bound before the reasons are requested, so a reply delivered at once already
        // finds reasonPicker set.
        bindViews();
        registerReasonsCallback();
        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the fragment is not nested; any other kind of parent makes this cast throw
        // ClassCastException.
        managerFragment = (ForgetDataManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
        }

        // A retained instance keeps reasons, the callback and the selection across configuration
        // changes, and onCreate is not run again for it.
        setRetainInstance(true);
    }

    private void registerReasonsCallback() {
        managerFragment.loadReasons(requestId, this.reasonsCallback);
    }

    private void bindViews() {
        reasonPicker = rootLayout.findViewById(R.id.reason_picker);

        Button btConfirm = rootLayout.findViewById(R.id.forget_data_confirm_bt);
        btConfirm.setOnClickListener(createConfirmListener());
    }

    private ResponseCallback<List<ForgetReason>> createReasonsCallback() {
        return new ResponseCallback<List<ForgetReason>>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // Retry reloads with the same callback, so a later success still fills the picker.
                Action retryActionListener = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.loadReasons(requestId, reasonsCallback);
                    }
                };

                Action goToDashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        getString(R.string.general_alert),
                        message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retryActionListener),
                        new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard),
                                goToDashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }

            @Override
            public void onSuccess(List<ForgetReason> object) {
                // A null or empty list only shows a warning and leaves the picker as it was.
                if (object != null) {
                    reasons = object;

                    ArrayList<PickerItem> items = new ArrayList<>();
                    if (!reasons.isEmpty()) {
                        for (int i = 0; i < reasons.size(); i++) {

                            // One picker row per reason, in list order, which keeps picker
                            // positions and reasons indices aligned.
                            items.add(new PickerItem(reasons.get(i).getReasonText()));
                        }

                        reasonPicker.setListItems(items);
                        reasonPicker.refresh();
                    } else {
                        showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
                    }
                } else {
                    showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
                }
            }
        };
    }

    private View.OnClickListener createConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String entityId;
                String description = "";
                boolean anyError = false;
                if (validateFields()) {
                    // validateFields has just confirmed a selection, so position 0 exists; only
                    // the first selected position is used.
                    selectedReason = reasons.get(reasonPicker.getSelectedPositions().get(0));

                    // Only the reason is set here; the schedule is added below when one is
                    // configured.
                    SendToWorkflowInput workflowInput = new SendToWorkflowInput(null, null,
                            null, selectedReason);
                    if (schedulingFragment != null) {
                        selectedSchedule = schedulingFragment.buildScheduleConfig();
                        if (selectedSchedule != null) {
                            // The frequency position is looked up in the generic items; any
                            // failure, such as an index out of range, gives a null id instead of
                            // aborting confirm.
                            try {
                                entityId = getGenericItems().get(selectedSchedule.getFrequencyIndex()).getEntityId();
                            } catch (Exception ex) {
                                entityId = null;
                            }

                            try {
                                description = getGenericItems().get(selectedSchedule.getFrequencyIndex()).getDescription();
                            } catch (Exception ex) {
                                description = null;
                            }

                            workflowInput.setScheduleInput(new ScheduleInput(
                                    entityId,
                                    description,
                                    ScheduleInput.ScheduleType.fromId(selectedSchedule.getRecurrentOptionIndex() + 1),
                                    selectedSchedule.isRecurrent(),
                                    DateHelper.formatDate(selectedSchedule.getStartDate()),
                                    DateHelper.formatDate(selectedSchedule.getEndDate()),
                                    selectedSchedule.getNumberOfTransactions()));
                        }
                    }
                    // The input is stored on the parent whether or not hasAccess later allows
                    // moving on.
                    managerFragment.setWorkflowInput(workflowInput);
                } else {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                    anyError = true;
                }
                // Without access the input stays stored on the parent but no confirmation is built
                // and the step does not advance.
                if (!anyError && hasAccess) {
                    // description is the frequency description from above: empty when no schedule
                    // was built, null when the lookup failed.
                    ArrayList<Object> details = buildDetailList(getResources().getString(R.string.forgetData_informativeMessageTitle), selectedReason.getReasonText(), description);

                    TransactionConfirmation operationHandler = TransactionConfirmation
                            .create(managerFragment.getTransactionType(),
                                    getResources().getString(R.string.forgetData_title),
                                    details,
                                    "-",
                                    R.drawable.tr_other_delete_data);

                    managerFragment.setOperationHandler(operationHandler);
                    managerFragment.goToNextFragment();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        hideFavouritesToolbar();
    }

    /**
     * Each row is added only when its text is non-empty; schedule rows come from the base class
     * helper and only when scheduling is shown.
     */
    private ArrayList<Object> buildDetailList(String title, String reason, String period) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(title)) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.forgetData_confirmationDataDeletedTitle), title));
        }

        if (!TextUtils.isEmpty(reason)) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.general_reason), reason));
        }

        if (schedulingFragment != null) {
            ArrayList<Object> scheduleDetails = buildScheduleDetails(selectedSchedule, period, TransactionType.Other);

            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }
        return details;
    }

    /**
     * ***************************** Loader Methods *********************************
     */

    @Override
    public void showLoading() {
        // The parent gets this fragment as its loading view in onCreate, before rootLayout exists,
        // so calls made that early are ignored.
        if (rootLayout != null) {
            rootLayout.showLoader();
        }
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null) {
            rootLayout.hideLoader();
        }
    }

    /**
     * Old error marks are cleared first so a second attempt shows only current problems; a reason
     * is required and any shown schedule must be valid.
     */
    private boolean validateFields() {
        boolean isValid;
        clearPickers();

        if (reasonPicker.getSelectedItems() != null) {
            if (!reasonPicker.getSelectedItems().isEmpty()) {
                isValid = true;
            } else {
                isValid = false;
                reasonPicker.showError();
            }
        } else {
            isValid = false;
            reasonPicker.showError();
        }

        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            isValid = false;
        }

        return isValid;
    }

    /*
     * Clear pickers and schedule views
     * */
    private void clearPickers() {
        // Also clears the error marks on the scheduling pickers when the scheduling form is shown.
        reasonPicker.clearError();

        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.startDatePicker.clearError();
            schedulingFragment.resetForm();
            schedulingFragment.endDatePicker.clearError();
        }
    }

    /**
     * This step uses no prefilled transaction, non-editable fields or favourites, so these
     * base-class hooks do nothing.
     */
    @Override
    public void onTransactionLoaded(SendToWorkflowInput transaction) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {
        // Scheduling is offered only when the parent allows it and items were delivered; otherwise
        // schedulingFragment stays null and confirm sends no schedule.
        if (managerFragment.isScheduleAllowed()) {
            if (genericItems != null) {
                ArrayList<PickerItem> items = new ArrayList<>();

                //Display scheduling options
                for (int i = 0; i < genericItems.size(); i++) {
                    // Picker position i shows genericItems[i]; the confirm listener looks up
                    // entity id and description by that same position in getGenericItems().
                    items.add(new PickerItem(genericItems.get(i).getDescription()));
                }

                FragmentManager fragmentManager = getFragmentManager();
                // Without a fragment manager the scheduling frame stays hidden and no schedule is
                // offered.
                if (fragmentManager != null) {
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    // Each delivery creates a new SchedulingFragment that replaces the previous
                    // one in the frame, discarding earlier schedule input.
                    schedulingFragment = SchedulingFragment.newInstance(items);
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.scheduling_frame, schedulingFragment)
                            .commit();
                }
            }
        }
    }

}
