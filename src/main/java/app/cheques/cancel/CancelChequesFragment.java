/*
 * Drives the form step for cancelling a range of cheques on one account. onCreate finds the parent
 * manager and asks it for the cancellation reasons through itemsCallback, and onCreateView then
 * inflates the layout, installs the account chooser and wires the reason picker and submit button.
 * The chooser reports the chosen account back through onProductSelected, and the picker listener
 * records the chosen reason. The submit listener reads the account, the reason and the two cheque
 * fields, all shared as fields. When validation passes it hands a CancelChequesInput and a
 * confirmation page to the parent manager and moves the flow to the next step.
 */
package app.cheques.cancel;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.cheques.cancelCheques.CancelChequesManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelChequesInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import app.ui.TextFormatter;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.dialogs.LoadingDialogFragment;

public class CancelChequesFragment extends TransactionFormFragment<CancelChequesInput> implements SelectionResultListener {

    /**
     * Derived from the class hash, so every reason request from this fragment carries the same
     * key, both the first request and each retry.
     */
    private static final Integer requestKey = CancelChequesFragment.class.hashCode();
    private CancelChequesManagerFragment parentManager;
    private SuperRelativeLayout rootView;
    private ProductChooserFragment productChooser;
    private LoadingDialogFragment progressDialog;
    private TextView currencyLabel;
    private View reasonContainer;
    private Button submitButton;
    private CustomPickerView reasonPicker;
    private CustomEditTextView firstChequeField;
    private CustomEditTextView lastChequeField;
    private List<GenericItem> reasonItems;
    private GenericItem selectedReason;
    private FavouriteInput favourite;
    private boolean awaitingProduct = false;
    private String selectedProductNumber;
    private CustomerProduct selectedProduct;
    private String selectedCurrency;
    private CancelChequesInput pendingInput;

    /**
     * Built when the fragment is constructed, so the retry action in onError can pass this same
     * instance back to the parent manager.
     */
    private ResponseCallback<ResponseGenericItem> itemsCallback = createItemsCallback();

    /**
     * Only error states are cleared here, not the typed text or the picker selection, so a new
     * validation pass starts without the marks from the previous one.
     */
    private void resetFields() {
        clearFirstCheque();
        clearLastCheque();
        resetReasonPicker();
    }

    private void clearFirstCheque(){
        firstChequeField.clearError();
    }

    private void clearLastCheque(){
        lastChequeField.clearError();
    }

    private void resetReasonPicker() {
        reasonPicker.clearError();
    }

    @Override
    public void onFavouriteSelected(Favourite selectedFavourite) {
        favourite = new FavouriteInput(selectedFavourite);
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser hands the selection over as Object, and this cast expects a CustomerProduct;
        // its currency is kept and shown at once next to the cheque fields.
        selectedProduct = (CustomerProduct) product;
        selectedCurrency = selectedProduct.getCurrency();
        currencyLabel.setText(selectedCurrency);
        if (awaitingProduct) {
            awaitingProduct = false;
        }
    }

    @Override
    public void onTransactionLoaded(CancelChequesInput input) {
        // The loaded input is kept before the favourite is taken from the workflow presenter,
        // because applyPendingInput checks it to decide whether the favourite toolbar is hidden.
        pendingInput = input;
        // Set the loaded favourite
        if (parentManager.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favourite = parentManager.getTransactionWorkflowPresenter().getFavouriteInput();
        }
        applyPendingInput();
    }

    private void applyPendingInput() {
        if (pendingInput != null) {
            setFavouriteToolbarVisible(false);
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Each confirmation row is added only when its value is non-empty, in the order account,
     * currency, first cheque, last cheque and reason. The account row joins the product name and
     * the formatted display number with " - ", and the last-cheque text is shown under the
     * number-of-leaves label.
     */
    private ArrayList<Object> buildDetailsList() {
        ArrayList<Object> details = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(selectedProduct.getCurrency())) {
            details.add(new ObjectDetailValue(getString(R.string.general_currency), selectedProduct.getCurrency()));
        }
        if (!TextUtils.isEmpty(firstChequeField.getText())) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_first), firstChequeField.getText()));
        }
        if (!TextUtils.isEmpty(lastChequeField.getText())) {
            details.add(new ObjectDetailValue(getString(R.string.cheques_consult_number_of_leaves), lastChequeField.getText()));
        }
        if (!TextUtils.isEmpty(selectedReason.getDescription())) {
            details.add(new ObjectDetailValue(getString(R.string.cancel_cheques_reason), selectedReason.getDescription()));
        }

        return details;
    }

    /**
     * Limits the chooser to one product type code and one status code, and scopes it to the first
     * transaction id of the parent manager. A product number taken from the page data preselects
     * that account; otherwise the titled variant is used.
     */
    private void setupProductChooser() {
        ArrayList<Integer> allowedProductTypes = new ArrayList<>();
        allowedProductTypes.add(18);
        ArrayList<Integer> allowedStatus = new ArrayList<>();
        allowedStatus.add(1);
        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(allowedProductTypes, selectedProductNumber, allowedStatus, parentManager.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(allowedProductTypes, allowedStatus, parentManager.getTransactionIds()[0]);
        }
        // The chooser is placed only while the fragment is attached to an activity, and
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chooser_frame, productChooser)
                    .commitAllowingStateLoss();
        }
    }

    private void setupViews() {
        reasonContainer = rootView.findViewById(R.id.cancel_cheque_reason_layout);
        setupEmptyReason();
        reasonPicker = (CustomPickerView) reasonContainer.findViewById(R.id.cancel_cheque_reason_sp);
        reasonPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Only the first selected position is used. Its index goes straight into
                // reasonItems, which holds exactly the items shown in the picker.
                List<Integer> selectedPositions = reasonPicker.getSelectedPositions();
                int selectedPosition = selectedPositions.get(0);

                // The index works because onSuccess removes from reasonItems every entry that it
                // leaves out of the picker, so both lists stay aligned. Choosing position 0 stores
                // the placeholder, which validateInput rejects.
                selectedReason = reasonItems.get(selectedPosition);
                resetReasonPicker();
            }
        });
        firstChequeField = (CustomEditTextView) rootView.findViewById(R.id.external_first_cheque_et);
        lastChequeField = (CustomEditTextView) rootView.findViewById(R.id.external_last_cheque_et);
        submitButton = (Button) rootView.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(submitListener);
    }

    private void setupEmptyReason() {
    }

    /**
     * Builds the one callback for reason loading: success fills the picker, failure offers a retry
     * or a way back to the dashboard, and both close the loading dialog.
     */
    private ResponseCallback<ResponseGenericItem> createItemsCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onSuccess(ResponseGenericItem data) {
                if (data.getResult() != null) {
                    reasonItems = data.getResult().getGenericItems();
                    if (reasonItems != null) {
                        // Placeholder "select" entry at the top of the reasons
                        reasonItems.add(0, new GenericItem(null, null, null, getResources().getString(R.string.general_select), null, null, null, null, null));
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < reasonItems.size(); i++) {
                            if (reasonItems.get(i).getDescription() != null) {
                                pickerItems.add(new PickerItem(reasonItems.get(i).getDescription()));
                            } else {
                                // Entries without a description are dropped, and i is stepped back
                                // so that the item shifted into this slot is checked next. For
                                // example, [Select, A with no description, B] becomes [Select, B],
                                // with picker items "Select" and "B".
                                reasonItems.remove(i--);
                            }
                        }
                        reasonPicker.setListItems(pickerItems);
                    }
                }
                // The dialog is dismissed only if it is showing, so a response that arrives while
                // it is hidden does nothing to it.
                if (progressDialog != null && progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(final String errorMessage, ErrorObj errorObj) {
                // Retry sends the same request again with the same key and callback, so a later
                // success fills the picker in the usual way.
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        parentManager.requestGenericItem(requestKey, itemsCallback);
                    }
                };
                Action goToHome = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                // The error dialog offers two buttons, retry and dashboard, uses the error alert
                // type and passes false as its final flag.
                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retry), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToHome), AlertDialogFragment.AlertType.ERROR.getCode(), false);
                if (progressDialog != null && progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }
        };
    }

    /**
     * Every field is checked instead of stopping at the first failure, so all invalid fields show
     * their errors together.
     */
    private boolean validateInput() {
        boolean isValid = true;
        resetFields();
        if (firstChequeField.getText() == null || firstChequeField.getText().isEmpty()) {
            isValid = false;
            firstChequeField.setErrorMessage(getResources().getString(R.string.error_invalid_description));
            firstChequeField.showErrorState();
        }
        if (lastChequeField.getText() == null || lastChequeField.getText().isEmpty()) {
            isValid = false;
            lastChequeField.setErrorMessage(getResources().getString(R.string.error_invalid_description));
            lastChequeField.showErrorState();
        }
        // Fails on an empty selection or when only the placeholder at position 0 is selected.
        if(reasonPicker.getSelectedPositions() == null || reasonPicker.getSelectedPositions().size() == 0
                || reasonPicker.getSelectedPositions().get(0) == 0){
            reasonPicker.showError();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is cast to the manager type, which the rest of onCreate uses to
        // register this fragment as loading view and result listener, read page data and start the
        // reason request.
        parentManager = (CancelChequesManagerFragment) getParentFragment();

        if (parentManager != null) {
            parentManager.setLoadingView(this);
            parentManager.setResultListener(this);
        }
        resetToolbar();
        // A retained instance keeps its fields, such as the chosen account and reasons, when the
        // activity is recreated.
        setRetainInstance(true);
        PageData pageData = parentManager.getPageData();
        if (pageData != null) {
            // Stored here because onCreateView runs after onCreate and uses it in
            // setupProductChooser to preselect the account.
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        if (parentManager.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favourite = parentManager.getTransactionWorkflowPresenter().getFavouriteInput();
        }
        setFavouriteToolbarVisible(false);
        registerCallbacks();
    }

    private void registerCallbacks() {
        // The loading dialog is fetched but not shown here; the item callbacks dismiss it only
        // when it is visible.
        progressDialog = LoadingDialogFragment.getInstance();
        parentManager.requestGenericItem(requestKey, itemsCallback);
    }

    @Override
    public void onGenericItemsLoaded(List items) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are set up before super.onCreateView runs, and this fragment returns its own
        // rootView rather than a view from the superclass.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_cancel_cheques_step_1, container, false);
        setupProductChooser();
        setupViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (favourite != null) {
                favourite.getiD();
            }
            if (validateInput()) {
                CancelChequesInput input = new CancelChequesInput(
                        null,
                        selectedProduct.getDisplayNumber(),
                        selectedProduct.getCurrency(),
                        firstChequeField.getText(),
                        lastChequeField.getText(),
                        selectedReason.getEntityId(),
                        selectedReason.getDescription());
                // The input is submitted to the parent before the confirmation page is built and
                // set as its operation handler, and goToNextFragment is called last, once the
                // handler is in place.
                parentManager.submitCancelInput(input);
                ArrayList<Object> details = buildDetailsList();
                // The confirmation uses a fixed numeric code, the cancel-cheques title as both
                // title and subtitle text, the rows from buildDetailsList and the
                // cheque-cancellation icon.
                TransactionConfirmation confirmationPage = TransactionConfirmation.create(1000039,
                        getResources().getString(R.string.cancel_cheques_title),
                        details,
                        getResources().getString(R.string.cancel_cheques_title),
                        R.drawable.ic_h_cheque_cancelation);
                parentManager.setOperationHandler(confirmationPage);
                parentManager.goToNextFragment();
            }
        }
    };

}
