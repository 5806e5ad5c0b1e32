/*
 * Runs the first step of a data-export request. The user picks PDF or XML, and for XML also picks
 * audit data types, which are fetched through the parent ExportDataManagerFragment. On continue,
 * the step builds confirmation rows and a workflow input, then hands both to that parent, which
 * also shows loading and moves to the next step. Views are bound in onCreateView before any
 * listener is wired. The adapter exists only after a successful audit-type load, so validation and
 * continue both allow for it being null. The export-all switch and the adapter's item selection
 * stay in sync; the switch's listener is detached whenever the code sets the switch itself, so the
 * change does not run selectAll.
 */
package app.exportrequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.DocumentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted as a child of ExportDataManagerFragment, because onCreate casts the parent
 * fragment to that type.
 */
public class ExportDataRequestStep1Fragment extends TransactionFormFragment {

    private LinearLayout pdfOptionLayout;
    private RadioButton pdfOptionButton;
    private LinearLayout xmlOptionLayout;
    private RadioButton xmlOptionButton;
    private Button continueButton;

    /**
     * Set in onCreate from the parent fragment; every button and callback listener below calls it
     * without a null check.
     */
    private ExportDataManagerFragment exportDataManager;
    private LinearLayout dataToBeExportedLayout;
    private RecyclerView xmlDataOptionsList;

    /**
     * Holds the list from the most recent successful audit-type load, which is what the adapter is
     * built from.
     */
    private List<AuditDataType> auditDataTypes;
    /**
     * Stays null until the first successful load, and a new adapter replaces it on each later
     * load, so earlier item selections are dropped.
     */
    private AuditDataTypeAdapter adapter;
    /**
     * This is the inflated root view itself, used to show and hide the loading overlay.
     */
    private SuperRelativeLayout loadingLayout;

    private SwitchCompat exportAllSwitch;

    /**
     * Builds at most two confirmation rows. A type row is added for a known type, and a data row
     * only for XML with non-empty data. For example, (PDF, "") gives one row, (XML, "A, B") gives
     * two, and null or UNKNOWN gives none or only a data row.
     */
    private ArrayList<Object> buildDetailValues(DocumentType selected, String data) {
        ArrayList<Object> valuesList = new ArrayList<>();
        if (selected != null && selected != DocumentType.UNKNOWN) {
            int stringRes = (selected.equals(DocumentType.PDF)) ?
                    R.string.exportDataRequest_pdfTitle : R.string.exportDataRequest_xmlTitle;
            valuesList.add(new ObjectDetailValue(getResources().getString(R.string.exportDataRequest_typeTitle),
                    getResources().getString(stringRes)));
        }
        if (selected == DocumentType.XML && !TextUtils.isEmpty(data)) {
            valuesList.add(new ObjectDetailValue(getResources().getString(R.string.exportDataRequest_dataTitle), data));
        }
        return valuesList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exportDataManager = (ExportDataManagerFragment) this.getParentFragment();
        if (exportDataManager != null) {
            // Registers this fragment so that the manager's loading calls reach showLoading and
            // hideLoading here.
            exportDataManager.setLoadingView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_export_data_request_step1, container, false);
        // The layout's root must be a SuperRelativeLayout, or this cast throws.
        loadingLayout = (SuperRelativeLayout) v;
        pdfOptionLayout = (LinearLayout) v.findViewById(R.id.export_pdf_file_option_ll);
        pdfOptionButton = (RadioButton) v.findViewById(R.id.export_pdf_file_option);
        xmlOptionLayout = (LinearLayout) v.findViewById(R.id.export_xml_file_option_ll);
        xmlOptionButton = (RadioButton) v.findViewById(R.id.export_xml_file_option);
        continueButton = (Button) v.findViewById(R.id.continue_button);
        dataToBeExportedLayout = (LinearLayout) v.findViewById(R.id.data_to_be_exported_ll);
        xmlDataOptionsList = (RecyclerView) v.findViewById(R.id.xml_data_options_list);
        exportAllSwitch = (SwitchCompat) v.findViewById(R.id.export_all_data_sc);
        // Wired only after every field is bound, because the listeners read these fields when they
        // fire.
        setupListeners();

        return v;
    }

    private void setupListeners() {
        // Both radio buttons are required here, but the option layouts and the data section are
        // then used without their own null checks.
        if (pdfOptionButton != null && xmlOptionButton != null) {
            pdfOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking the PDF button also runs its checked listener, which repeats the
                    // same steps; setChecked on an unchanged state fires nothing further.
                    if (!pdfOptionButton.isChecked()) {
                        pdfOptionButton.setChecked(true);
                        xmlOptionButton.setChecked(false);
                        dataToBeExportedLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Acts only on a change to checked. The unchecking caused by the other option
            // therefore does nothing, which stops the two listeners from bouncing between each
            // other.
            pdfOptionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        pdfOptionButton.setChecked(true);
                        xmlOptionButton.setChecked(false);
                        dataToBeExportedLayout.setVisibility(View.GONE);
                    }
                }
            });
            xmlOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the XML button checked runs its own checked listener too, which also
                    // requests audit types, so both paths lead to a load.
                    if (!xmlOptionButton.isChecked()) {
                        xmlOptionButton.setChecked(true);
                        pdfOptionButton.setChecked(false);
                        dataToBeExportedLayout.setVisibility(View.VISIBLE);
                        // Each request gets a fresh callback, and a successful load rebuilds the
                        // adapter and list.
                        exportDataManager.loadAuditTypes(createAdapterCallback());
                    }
                }
            });
            xmlOptionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        xmlOptionButton.setChecked(true);
                        pdfOptionButton.setChecked(false);
                        dataToBeExportedLayout.setVisibility(View.VISIBLE);
                        exportDataManager.loadAuditTypes(createAdapterCallback());
                    }
                }
            });
        }
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure, validateSelection has already shown the error dialog, so nothing
                    // else happens here.
                    if (validateSelection()) {
                        DocumentType selected;
                        // Anything other than PDF is treated as XML, since validation passes only
                        // when one of the two is checked.
                        if (pdfOptionButton.isChecked())
                            selected = DocumentType.PDF;
                        else
                            selected = DocumentType.XML;
                        StringBuilder stringBuilder = new StringBuilder();
                        if (selected.equals(DocumentType.XML)) {
                            // With export-all on, the summary is a single fixed message instead of
                            // a list of item descriptions.
                            if (exportAllSwitch.isChecked())
                                stringBuilder = new StringBuilder(getResources().getString(R.string.exportDataRequest_allDataMessage));
                            else {
                                stringBuilder = new StringBuilder();
                                List<AuditDataType> selectedItems = adapter.getSelectedItems();
                                int length = selectedItems.size();
                                // Joins the descriptions with ", " but adds none after the last
                                // one. Items A, B, C give "A, B, C", and a single item A gives
                                // just "A".
                                for (int i = 0; i < length; ++i) {
                                    AuditDataType item = selectedItems.get(i);
                                    if (i < (length - 1))
                                        stringBuilder.append(String.format("%s, ", item.getDescription()));
                                    else
                                        stringBuilder.append(item.getDescription());
                                }
                            }
                        }
                        // For PDF the builder stays empty, so only the type row is produced.
                        ArrayList<Object> valuesList = buildDetailValues(selected, stringBuilder.toString());
                        TransactionConfirmation confirmationFragment = TransactionConfirmation.newInstance(exportDataManager.getTransactionType(), null, null, (ArrayList) valuesList, "",
                                getResources().getString(R.string.exportData_title), R.drawable.tr_other_export_data);
                        // Sends whatever the adapter currently has selected, even when PDF is
                        // chosen after visiting XML. If audit types were never loaded, the list is
                        // empty.
                        List<AuditDataType> selectedItems = new ArrayList<>();
                        if (adapter != null) {
                            selectedItems = adapter.getSelectedItems();
                        }
                        // The request id comes from the static field on TransactionFormFragment
                        // and is shared across transaction forms.
                        SendDataToWorkflowInput sendDataInput = new SendDataToWorkflowInput(
                                TransactionFormFragment.requestId,
                                null,
                                null,
                                selectedItems
                        );
                        // Order matters: the data goes to the workflow first, then the
                        // confirmation fragment becomes the operation handler before the manager
                        // advances.
                        exportDataManager.getTransactionWorkflowPresenter().sendDataToWorkflow(sendDataInput);
                        exportDataManager.setOperationHandler(confirmationFragment);
                        exportDataManager.goToNextFragment();
                    }
                }
            });
        }
        if (exportAllSwitch != null) {
            exportAllSwitch.setOnCheckedChangeListener(createCheckedListener());
        }
    }

    /**
     * Returns a new listener each time. It is used for the first wiring and to reattach the
     * listener after the switch is set from code.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    // Forwards the switch state to every item. Before any load the adapter is null
                    // and nothing happens.
                    adapter.selectAll(isChecked);
                }
            }
        };
    }

    /**
     * PDF always passes. XML passes only with at least one selected item; otherwise it shows the
     * content error. With neither option checked it shows the general error. Every failure returns
     * false after its dialog.
     */
    private boolean validateSelection() {
        boolean selectionValidated = false;
        if (pdfOptionButton.isChecked())
            selectionValidated = true;
        else if (xmlOptionButton.isChecked() && adapter != null && adapter.getSelectedItems().size() > 0)
            selectionValidated = true;
        else if (xmlOptionButton.isChecked())
            showErrorDialog(getString(R.string.exportDataRequest_contentErrorMessage));
        else
            showErrorDialog(getString(R.string.exportDataRequest_errorMessage));
        return selectionValidated;
    }

    /**
     * Left empty because nothing on this step reacts to a loaded transaction.
     */
    @Override
    public void onTransactionLoaded(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.hideLoadingView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any loading overlay that was left showing while the fragment was being set up.
        hideLoading();
    }

    @Override
    public void onGenericItemsLoaded(List listGenericSpinnerItem) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List listGenericSpinnerItem) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is configured only when the host is a BaseActivity; the favourites toolbar
        // below is hidden in every case.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToolbarWithListener(false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exportDataManager.isCartCounterEnabled();
                }
            });
            setToolbarTitle(getString(R.string.exportData_title));
        }
        hideFavouritesToolbar();

    }

    /**
     * Each call returns a new callback. The same callback instance is reused when the user retries
     * after an error.
     */
    private ResponseCallback<List<AuditDataType>> createAdapterCallback() {
        return new ResponseCallback<List<AuditDataType>>() {
            @Override
            public void onError(String s, ErrorObj err) {
                // Captures this callback so that the retry action reloads into the same handler.
                ResponseCallback callback = this;
                Action action = new Action() {
                    @Override
                    public void execute() {
                        exportDataManager.loadAuditTypes(callback);
                    }
                };
                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                // Offers two choices, retry the load or go to the dashboard page, inside an
                // error-type dialog.
                ExportDataRequestStep1Fragment.this.showStaticDialogWithFallback(getString(R.string.general_alert),
                        getResources().getString(R.string.general_loadContentsErrorMessage),
                        new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), action),
                        new AlertButtonObject(getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(List<AuditDataType> audits) {
                auditDataTypes = audits;
                // Turning the switch off here runs its listener against the previous adapter, if
                // one exists, before the new adapter is built.
                exportAllSwitch.setChecked(false);
                adapter = new AuditDataTypeAdapter(new AuditDataTypeAdapter.OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(int pos, boolean isSelected) {
                        // Keep the "export all" switch in sync without triggering selectAll
                        if (isSelected && !exportAllSwitch.isChecked()) {
                            // Turns the switch on only once every item is selected, for example
                            // when the last of three items gets checked.
                            if (adapter.isAllSelected()) {
                                // The listener is detached so that setting the switch does not
                                // call selectAll and re-toggle every item.
                                exportAllSwitch.setOnCheckedChangeListener(null);
                                exportAllSwitch.setChecked(true);
                                exportAllSwitch.setOnCheckedChangeListener(createCheckedListener());
                            }
                        }
                        // Any single deselection turns export-all off while leaving the other
                        // selected items untouched.
                        if (!isSelected && exportAllSwitch.isChecked()) {
                            exportAllSwitch.setOnCheckedChangeListener(null);
                            exportAllSwitch.setChecked(false);
                            exportAllSwitch.setOnCheckedChangeListener(createCheckedListener());
                        }
                    }
                }, auditDataTypes);
                // A new layout manager is attached on every successful load, together with the new
                // adapter.
                xmlDataOptionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                xmlDataOptionsList.setAdapter(adapter);
            }
        };
    }
}
