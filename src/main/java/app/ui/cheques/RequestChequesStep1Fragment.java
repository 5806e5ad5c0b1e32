/*
 * Runs the first step of a cheque-book request form inside a parent manager fragment. The user
 * picks an account through a product chooser, a cheque-book type, a branch and a quantity from 1
 * to 9, plus an optional scheduling section. Cheque types and branches are requested from the
 * parent in onCreate, and their responses fill the pickers whenever the views exist, so the loads
 * and view creation may finish in either order. On confirm, validateFields gates the step; then a
 * RequestChequesInput is built, a schedule is attached if scheduling is shown, and the input and a
 * confirmation summary go to the parent before it advances.
 */
package app.ui.cheques;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.dfcumobile.Private.cheques.requestCheques.RequestChequesManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import app.util.DateHelper;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;
import scheduling.ui.SchedulingFragment.ScheduleConfig;

import java.util.ArrayList;
import java.util.List;

public class RequestChequesStep1Fragment extends TransactionFormFragment<RequestChequesInput> implements SelectionResultListener {

    /**
     * A per-class tag passed with each load request to the parent; every instance of this fragment
     * gets the same value.
     */
    private static final Integer TAG = RequestChequesStep1Fragment.class.hashCode();

    private SuperRelativeLayout layout;
    private RequestChequesManagerFragment parentFragment;

    private CustomEditTextView quantityField;

    private CustomPickerView typePicker, branchPicker;
    /**
     * Picker positions map one-to-one onto these lists because each picker is filled in list
     * order; the confirm path relies on this to turn a selected position into a type id or a
     * branch.
     */
    private List<ChequeBookType> chequeBookTypes;
    private List<Branch> branches;

    /**
     * Stays null until schedule types arrive and scheduling is allowed; while it is null,
     * validation, the summary and the request all leave scheduling out.
     */
    private SchedulingFragment schedulingFragment;
    private ScheduleConfig scheduleConfig;

    /**
     * Set in onCreate from page data; when non-null the product chooser opens on that account.
     */
    private String accountNumber;

    /**
     * Received through setProduct; the confirm path reads its display number, currency and name.
     */
    private CustomerProduct product;

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Everything below reads the first selected position of each picker and parses the
            // quantity, which relies on validation having confirmed a selection in both pickers
            // and a quantity in range.
            if (validateFields()) {
                if (schedulingFragment != null)
                    scheduleConfig = schedulingFragment.buildScheduleConfig();
                // The summary rows are built before the request object; the empty string is passed
                // on as the source account for the schedule rows.
                ArrayList<Object> detailsList = buildDetails(
                        product.getDisplayNumber(),
                        null,
                        Integer.parseInt(quantityField.getText()),
                        chequeBookTypes.get(typePicker.getSelectedPositions().get(0)).getChequeBookTypeId(),
                        branches.get(branchPicker.getSelectedPositions().get(0)).getName(),
                        scheduleConfig,
                        ""
                );

                // Worked example: quantity "3" gives "3 " followed by the plural cheque-books
                // string, while "1" gives "1 " followed by the singular one.
                String num = quantityField.getText() + " ";
                String confirmTitle = Integer.parseInt(quantityField.getText()) > 1 ?
                        num + getString(R.string.cheques_request_cheque_books)
                        :
                        num + getString(R.string.cheques_request_cheque_book);

                // Branch id and type id come from the same selected positions used for the
                // summary, so both describe the same choice; the last two arguments are left null
                // here.
                RequestChequesInput requestChequesInput = new RequestChequesInput(
                        product.getDisplayNumber(),
                        product.getCurrency(),
                        branches.get(branchPicker.getSelectedPositions().get(0)).getBranchID(),
                        chequeBookTypes.get(typePicker.getSelectedPositions().get(0)).getChequeBookTypeId(),
                        Integer.parseInt(quantityField.getText()),
                        product.getName(),
                        null,
                        null
                );

                if (schedulingFragment != null) {
                    scheduleConfig = schedulingFragment.buildScheduleConfig();
                    // buildScheduleConfig may return null, and then the request goes on without a
                    // schedule input.
                    if (scheduleConfig != null) {
                        String frequencyId = null;
                        String frequencyDesc = null;

                        // Each lookup is guarded on its own; a frequency index outside the
                        // frequency list, or any other failure, leaves that value null instead of
                        // aborting the confirm.
                        try {
                            frequencyId = getFrequencyItems().get(scheduleConfig.getFrequencyIndex()).getEntityId();
                        } catch (Exception ignore) {
                        }

                        try {
                            frequencyDesc = getFrequencyItems().get(scheduleConfig.getFrequencyIndex()).getDescription();
                        } catch (Exception ignore) {
                        }

                        // Schedule type ids are one-based while the recurrent option index is
                        // zero-based, so index 0 maps to fromId(1); both dates are turned into
                        // strings by DateHelper.
                        requestChequesInput.setScheduleInput(new ScheduleInput(frequencyId,
                                frequencyDesc
                                , ScheduleInput.ScheduleType.fromId(scheduleConfig.getRecurrentOptionIndex() + 1),
                                scheduleConfig.isRecurrent(),
                                DateHelper.formatDate(scheduleConfig.getStartDate()),
                                DateHelper.formatDate(scheduleConfig.getEndDate()),
                                scheduleConfig.getNumberOfTransactions()));
                    }
                }

                // The order matters: the request goes to the parent first, then the confirmation
                // summary becomes the operation handler, and only then does the parent move to the
                // next fragment.
                parentFragment.submitRequest(requestChequesInput);
                TransactionConfirmation transactionConfirmation =
                        TransactionConfirmation.create(
                                parentFragment.getTransactionType(),
                                getString(R.string.cheques_request_cheque_books),
                                detailsList,
                                confirmTitle,
                                R.drawable.tr_cheques_request
                        );

                parentFragment.setOperationHandler(transactionConfirmation);
                parentFragment.goToNextFragment();
            } else {
                // Pickers lacking a selection have already marked themselves inside
                // validateFields; this adds one general warning.
                showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
            }
        }
    };

    @Override
    public void setProduct(Object product) {
        // Anything other than a CustomerProduct makes the cast throw ClassCastException.
        this.product = (CustomerProduct) product;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // getActivity is null while the fragment is detached, so the favourite toolbar button is
        // hidden only when attached.
        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_favourite).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the label-value rows for the confirmation screen; each row is added only when its
     * value is non-empty, and the type row shows the selected type's display name rather than the
     * id passed in as type.
     */
    private ArrayList<Object> buildDetails(String account, String productType, Integer quantity, String type, String branch, ScheduleConfig scheduleConfig, String accountFrom) {
        ArrayList<Object> detailList = new ArrayList<>();

        if (!TextUtils.isEmpty(account) && getActivity() != null)
            detailList.add(new ObjectDetailValue(getActivity().getString(R.string.cheques_associated_account), account + " - " + product.getName()));
        if (!TextUtils.isEmpty(quantity.toString()))
            detailList.add(new ObjectDetailValue(getActivity().getString(R.string.cheques_request_lots_quantity), quantity.toString()));
        if (!TextUtils.isEmpty(type))
            detailList.add(new ObjectDetailValue(getActivity().getString(R.string.cheques_request_type), chequeBookTypes.get(typePicker.getSelectedPositions().get(0)).getChequeBookType()));
        if (!TextUtils.isEmpty(branch))
            detailList.add(new ObjectDetailValue(getActivity().getString(R.string.cheques_request_branch), branch));

        // Schedule rows come after the fixed rows and only when the scheduling section exists; a
        // null result adds nothing.
        if (schedulingFragment != null) {
            ArrayList<Object> schedulingDetails = buildScheduleDetails(scheduleConfig, accountFrom, TransactionType.Transfer);
            if (schedulingDetails != null)
                detailList.addAll(schedulingDetails);
        }

        return detailList;
    }

    /**
     * Checks every field without stopping at the first failure, so each invalid picker shows its
     * error in one pass.
     */
    private boolean validateFields() {
        boolean isValid = true;

        // If branches never loaded or came back empty, the form is invalid but no picker error is
        // shown, since there is nothing to pick.
        if (branches != null && !branches.isEmpty()) {
            if (branchPicker.getSelectedItems() == null) {
                branchPicker.showError();
                isValid = false;
            } else if (branchPicker.getSelectedItems().isEmpty()) {
                branchPicker.showError();
                isValid = false;
            }
        } else {
            isValid = false;
        }

        if (chequeBookTypes != null && !chequeBookTypes.isEmpty()) {
            if (typePicker.getSelectedItems() == null) {
                typePicker.showError();
                isValid = false;
            } else if (typePicker.getSelectedItems().isEmpty()) {
                typePicker.showError();
                isValid = false;
            }
        } else {
            isValid = false;
        }

        // The quantity validator is set up in onCreateView and accepts only 1 to 9 inclusive.
        if (!quantityField.editText.isValid())
            isValid = false;

        // the scheduling section is only checked when it is shown
        if (schedulingFragment != null) {
            // Errors left from an earlier attempt are cleared before the scheduling section checks
            // itself again.
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
            if (!schedulingFragment.isValid())
                isValid = false;
        }


        return isValid;
    }

    /**
     * Both requests carry TAG and report back through these callbacks; an error shows its message
     * in a dialog, and a success lacking any part is ignored, leaving the list as it was.
     */
    private void registerCallbacks() {
        parentFragment.loadChequeTypes(TAG, new ResponseCallback<ResponseChequeTypes>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                showWarningDialog(message);
            }

            @Override
            public void onSuccess(ResponseChequeTypes output) {
                if (output != null && output.getResult() != null && output.getResult().getChequeBookTypes() != null) {
                    chequeBookTypes = output.getResult().getChequeBookTypes();
                    // The picker may not exist yet if the response arrives before onCreateView;
                    // fillTypePicker then returns early and onCreateView fills it later.
                    fillTypePicker();
                }
            }
        });

        parentFragment.loadBranches(TAG, new ResponseCallback<ResponseBranches>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                showWarningDialog(message);
            }

            @Override
            public void onSuccess(ResponseBranches output) {
                if (output != null && output.getResult() != null && output.getResult().getListBranches() != null) {
                    branches = output.getResult().getListBranches();
                    fillBranchPicker();
                }
            }
        });
    }

    private void fillTypePicker() {
        // Needs both the view and the data, so whichever of the two arrives second fills the
        // picker.
        if (typePicker == null || chequeBookTypes == null)
            return;
        ArrayList<PickerItem> itemList = new ArrayList<>();
        // Items are added in list order, which keeps picker position i matching chequeBookTypes
        // index i.
        for (int i = 0; i < chequeBookTypes.size(); i++)
            itemList.add(new PickerItem(chequeBookTypes.get(i).getChequeBookType()));

        typePicker.setListItems(itemList);
        typePicker.refresh();
    }

    private void fillBranchPicker() {
        if (branchPicker == null || branches == null)
            return;
        ArrayList<PickerItem> itemList = new ArrayList<>();
        // Same ordering as the type picker: position i stays matched to branches index i.
        for (Branch branch : branches)
            itemList.add(new PickerItem(branch.getName()));

        branchPicker.setListItems(itemList);
        branchPicker.refresh();
    }

    @Override
    public void showLoading() {
        // layout is null before onCreateView, so loading calls made earlier are ignored.
        if (layout != null) {
            layout.show();
        }
    }

    @Override
    public void hideLoading() {
        if (layout != null) {
            layout.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast means this fragment must be hosted by a RequestChequesManagerFragment; the
        // parent gets this fragment as its callback before any load starts.
        parentFragment = (RequestChequesManagerFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.setCallback(this);
            PageData pageData = parentFragment.getPageData();
            // An account number in page data makes the chooser open with that account; where no
            // other data is given, the product number the page was opened with.
            if (pageData != null && pageData.getOtherData() == null) {
                accountNumber = pageData.getSelectedProductNumber();
            } else if (pageData != null && pageData.getOtherData().containsKey("accountNumber")) {
                accountNumber = pageData.getOtherData().get("accountNumber").toString();
            }
        }
        // Loads start in onCreate rather than onCreateView; since the instance is retained,
        // onCreate does not run again after a configuration change, so the requests are not
        // repeated and the loaded lists are kept.
        registerCallbacks();

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_request_cheques_step_1, container, false);

        // The chooser is limited to the product type and status codes in these two lists.
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);

        ArrayList<Integer> productStatus = new ArrayList<>();
        productStatus.add(1);

        ProductChooserFragment productChooser;
        // With an account number from page data the chooser opens on that account, otherwise with
        // a title; both use the first of the parent's transaction ids.
        if (accountNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, accountNumber, productStatus, parentFragment.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(productTypes, productStatus, parentFragment.getTransactionIds()[0]);
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null)
                transaction.replace(R.id.chooser_frame, productChooser)
                        .commit();
        }

        quantityField = layout.findViewById(R.id.cheques_request_lots_quantity_cetv);

        // Two bounds joined by AND: 0.5 fails the first, 10 fails the second, and 1 through 9 pass
        // both.
        AmountRule minAmountRule = new AmountRule(ValidationRule.Comparison.GreaterThanOrEqual, 1.0, null);
        AmountRule maxAmountRule = new AmountRule(ValidationRule.Comparison.LessThanOrEqual, 9.0, null);

        ValidationRule validationRule = new ValidationRule(ValidationRule.Operator.AND,
                minAmountRule,
                maxAmountRule,
                null);

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(validationRule);
        quantityField.editText.setGenericValidator(new GenericValidator(rules));
        typePicker = layout.findViewById(R.id.cheques_request_type_picker);
        branchPicker = layout.findViewById(R.id.branches_picker);
        // Fills the pickers now in case the loads finished before the view was created.
        fillTypePicker();
        fillBranchPicker();

        layout.findViewById(R.id.cheques_request_confirm_bt).setOnClickListener(confirmClickListener);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> scheduleTypes) {
        // Schedule descriptions become picker items in the order received; no scheduling section
        // appears when the parent disallows scheduling or the list is null.
        if (parentFragment.isScheduleAllowed() && scheduleTypes != null) {
            ArrayList<PickerItem> items = new ArrayList<>();
            for (int i = 0; i < scheduleTypes.size(); i++)
                items.add(new PickerItem(scheduleTypes.get(i).getDescription()));

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                // Showing the frame and assigning schedulingFragment together is what makes
                // validation, the summary and the request include scheduling from here on.
                layout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                schedulingFragment = SchedulingFragment.newInstance(items);
                fragmentManager.beginTransaction().replace(R.id.scheduling_frame, schedulingFragment).commit();
            }
        }
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public void onTransactionLoaded(RequestChequesInput result) {

    }
}
