/*
 * Screen for creating or editing one product widget, made of a name, a customer product, a
 * visibility choice and a type that may carry a percentage. When the arguments hold an existing
 * widget, the form is prefilled and the remove and save buttons show; otherwise only the add
 * button shows and a fresh input object is built. Product choices arrive asynchronously from
 * ProductsPresenter through onGetProductsSuccess, while insert, update and delete go through
 * ManageWidgetsPresenter, whose success callbacks close the screen. Whether inputWidget is null
 * tells the shared validation code which object to write into.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import android.content.Context;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import managewidgets.ManageWidgetsView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import callbacks.WidgetManagedListener;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;
import rules.ComparisonRule;

import picker.PickerItem;

import customerproducts.ProductsView;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ManageProductWidgetFragment extends BaseFragment implements ManageWidgetsView, ProductsView {

    private static final String TAG = ManageProductWidgetFragment.class.getSimpleName();
    private static final String WIDGET_OBJECT = "WIDGET_OBJECT";

    /**
     * The class's hash code is passed as the first argument of each presenter input built in this
     * fragment.
     */
    private static final Integer classHashCode = ManageProductWidgetFragment.class.hashCode();
    private SuperRelativeLayout rootLayout;
    /**
     * Both presenter fields are package-visible so the generated presenters binder in this package
     * can assign them directly.
     */
    @InjectPresenter
    ManageWidgetsPresenter manageWidgetsPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;
    private CustomEditTextView nameEditText;
    private CustomEditTextView percentageEditText;
    private WidgetManagedListener callback;
    private CustomPickerView productPicker;
    /**
     * Holds the loaded products in the same order as the product picker items, so a picker
     * position indexes straight into it; it stays null until products load.
     */
    private List<CustomerProduct> customerProducts;
    private CustomPickerView visibilityPicker;
    private ArrayList<PickerItem> visibilityItems;
    private CustomPickerView typePicker;
    private ArrayList<PickerItem> typeItems;
    /**
     * Refreshed whenever the product picker label changes and after products load; null means no
     * product is picked, which blocks both insert and update.
     */
    private CustomerProduct selectedProduct;
    /**
     * onCreateView sets preLoginWidget from the arguments when editing and creates inputWidget
     * only when there is no widget, so validateFields reads a null inputWidget as edit mode.
     */
    private PreLoginWidgets preLoginWidget;
    private InputPreLoginWidgets inputWidget;

    /**
     * Passing null as the widget opens the screen in add mode; a non-null widget is stored as a
     * Serializable in the arguments and opens edit mode.
     */
    public static ManageProductWidgetFragment newInstance(PreLoginWidgets preLoginWidget, WidgetManagedListener callback) {
        Bundle args = new Bundle();
        args.putSerializable(WIDGET_OBJECT, preLoginWidget);
        ManageProductWidgetFragment fragment = new ManageProductWidgetFragment();
        // The callback is held only on this instance, not in the arguments bundle. closeScreen
        // skips it when it is not set.
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.widget_manage_fragment, container, false);
        nameEditText = rootLayout.findViewById(R.id.widget_manage_name_cetv);
        // The name and percentage fields each get a single-rule validator that compares against
        // zero with GreaterThan; their isValid checks later evaluate these rules.
        ComparisonRule nameRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> nameRules = new ArrayList<>();
        nameRules.add(nameRule);
        nameEditText.inputField.setGenericValidator(new GenericValidator(nameRules));

        percentageEditText = rootLayout.findViewById(R.id.widget_manage_percentage_value_cetv);
        // The percentage uses an amount rule with a double bound, unlike the comparison rule used
        // for the name.
        AmountRule percentageRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> percentageRules = new ArrayList<>();
        percentageRules.add(percentageRule);
        percentageEditText.inputField.setGenericValidator(new GenericValidator(percentageRules));


        productPicker = rootLayout.findViewById(R.id.product_chooser_picker);
        // Keeps selectedProduct in step with whichever product the user picks.
        productPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                selectedProduct = readPickedProduct();
            }
        });

        visibilityPicker = rootLayout.findViewById(R.id.widget_manage_visibility_picker);
        // Item positions follow the resource array order; positions 0, 1 and 2 are what the
        // prefill and save code map to visibility flags.
        String[] visibilityOptions = getResources().getStringArray(R.array.widget_manage_visibility);
        visibilityItems = new ArrayList<>();
        List<PickerItem> tempVisibilityItems = new ArrayList<>();
        for (String visibilityOption : visibilityOptions) {
            tempVisibilityItems.add(new PickerItem(visibilityOption));
        }
        visibilityItems.addAll(tempVisibilityItems);
        visibilityPicker.setListItems(visibilityItems);
        visibilityPicker.refresh();

        typePicker = rootLayout.findViewById(R.id.widget_manage_type_picker);
        // Position 1 of this list is the percentage type: it shows the percentage field and sets
        // the percentage flag, while any other position hides the field.
        String[] typeOptions = getResources().getStringArray(R.array.widget_manage_types);
        typeItems = new ArrayList<>();
        List<PickerItem> tempTypeItems = new ArrayList<>();
        for (String typeOption : typeOptions) {
            tempTypeItems.add(new PickerItem(typeOption));
        }
        typeItems.addAll(tempTypeItems);
        typePicker.setListItems(typeItems);
        typePicker.refresh();
        typePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // With nothing selected, the percentage field's visibility is left as it was.
                if (!typePicker.getSelectedPositions().isEmpty()) {
                    if (typePicker.getSelectedPositions().get(0) == 1) {
                        percentageEditText.setVisibility(View.VISIBLE);
                    } else {
                        percentageEditText.setVisibility(View.GONE);
                    }
                }
            }
        });

        View removeFilterButton = rootLayout.findViewById(R.id.bottom_bar_remove_option_ll);
        removeFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bottom-bar button hides the soft keyboard before acting.
                hideKeyboardForAnyFocusedView();
                showDeleteConfirmation();
            }
        });

        View saveFilterButton = rootLayout.findViewById(R.id.bottom_bar_save_option_ll);
        saveFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardForAnyFocusedView();
                updateWidget();
            }
        });

        View addFilterButton = rootLayout.findViewById(R.id.bottom_bar_add_option_ll);
        addFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardForAnyFocusedView();
                // Adding requires a picked product before any field validation; without one, the
                // generic form error is shown.
                if (selectedProduct != null) {
                    insertWidget();
                } else {
                    showErrorDialog(getResources().getString(R.string.transfers_form_fields_error));
                }
            }
        });

        // The argument widget is stored in preLoginWidget as part of the test, and its being
        // non-null selects edit mode.
        if ((preLoginWidget = (PreLoginWidgets) getArguments().getSerializable(WIDGET_OBJECT)) != null) {
            nameEditText.getEditTextView().setText(preLoginWidget.getName());
            // Percentage widgets prefill their value and select type position 1; all others select
            // position 0.
            if (preLoginWidget.getWidgetAccount().getPercentage()) {
                percentageEditText.getEditTextView().setText(preLoginWidget.getWidgetAccount().getValueForPercentage().toString());
                selectTypeAt(1);
            } else {
                selectTypeAt(0);
            }
            // Prefill mapping: system widget visible with the prelogin flag null or true gives
            // position 0, prelogin true alone gives 1, and anything else gives 2; for example,
            // prelogin false with system true lands on 2.
            if (preLoginWidget.getVisibleInPreLogin() == null && preLoginWidget.getVisibleInSystemWidget()) {
                selectVisibilityAt(0);
            } else if (Boolean.TRUE.equals(preLoginWidget.getVisibleInPreLogin()) && preLoginWidget.getVisibleInSystemWidget()) {
                selectVisibilityAt(0);
            } else if (Boolean.TRUE.equals(preLoginWidget.getVisibleInPreLogin())) {
                selectVisibilityAt(1);
            } else {
                selectVisibilityAt(2);
            }
            removeFilterButton.setVisibility(View.VISIBLE);
            saveFilterButton.setVisibility(View.VISIBLE);
            addFilterButton.setVisibility(View.GONE);
        } else {
            removeFilterButton.setVisibility(View.GONE);
            saveFilterButton.setVisibility(View.GONE);
            addFilterButton.setVisibility(View.VISIBLE);
            // Add mode starts from an empty input object that validateFields and insertWidget fill
            // in.
            inputWidget = new InputPreLoginWidgets();
        }

        // Products load in both modes; the picker fills, and in edit mode preselects, only once
        // onGetProductsSuccess runs.
        loadProducts();

        return rootLayout;
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean isConnectionError) {
    }

    private void hideKeyboardForAnyFocusedView() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view in the host activity, nothing is hidden.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    private void showDeleteConfirmation() {
        Action negativeAction = new Action() {
            @Override
            public void execute() {
                //Do nothing
            }
        };

        // Confirming sends a one-element list holding the edited widget, wrapped as an input
        // object, to modifyWidgets.
        Action positiveAction = new Action() {
            @Override
            public void execute() {
                List<InputPreLoginWidgets> widgetList = new ArrayList<>();
                widgetList.add(new InputPreLoginWidgets(preLoginWidget));
                ModifyDeleteWidgetsInput input = new ModifyDeleteWidgetsInput(classHashCode, null, widgetList);
                manageWidgetsPresenter.modifyWidgets(input);
            }
        };

        // Shows a warning dialog whose cancel button does nothing and whose continue button runs
        // the delete above.
        showStaticDialogWithFallback(null, getResources().getString(R.string.dialog_widget_confirm_delete),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), negativeAction),
                new AlertButtonObject(getResources().getString(R.string.general_continue), positiveAction),
                AlertDialogFragment.AlertType.WARNING.getCode(), false);

    }

    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
    }

    @Override
    public void onModifyWidgetSuccess(ResponsePreLoginWidgets responsePreLoginWidget) {
        closeScreen();
    }

    @Override
    public void onModifyWidgetFailed(String message, ErrorObj ale) {
        showErrorDialog(message);
    }

    /**
     * After an insert or delete succeeds, the screen closes first and the system widgets refresh
     * afterwards; a modify success only closes.
     */
    @Override
    public void onInsertWidgetSuccess(ResponsePreLoginWidgets responsePreLoginWidget) {
        closeScreen();
        SystemWidget.refreshWidgets();
    }

    @Override
    public void onInsertWidgetFailed(String message, ErrorObj ale) {
        showErrorDialog(message);
    }

    @Override
    public void onDeleteWidgetSuccess(ResponsePreLoginWidgets responsePreLoginWidget) {
        closeScreen();
        SystemWidget.refreshWidgets();
    }

    @Override
    public void onDeleteWidgetFailed(String message, ErrorObj ale) {
        showErrorDialog(message);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts model) {
        // A null model or result leaves the picker empty; a null or empty list is stored but not
        // shown, so readPickedProduct keeps returning null.
        if (model != null && model.getResult() != null) {
            customerProducts = model.getResult().getListCustomerProducts();
            if (customerProducts == null || customerProducts.isEmpty()) {
                return;
            }
            populateProductPicker();
        }
    }

    private void populateProductPicker() {
        ArrayList<PickerItem> list = new ArrayList<>();
        for (CustomerProduct customerProduct : customerProducts) {
            // Each label joins the name and display number; for example, Savings with display
            // number 001 becomes "Savings - 001".
            list.add(new PickerItem(customerProduct.getName() + " - " + customerProduct.getDisplayNumber()));
        }
        productPicker.setListItems(list);
        productPicker.refresh();
        // In edit mode, each product whose display number equals the widget account's number is
        // marked selected, and the picker reloads on every match.
        if (preLoginWidget != null) {
            for (int i = 0; i < customerProducts.size(); i++) {
                if (customerProducts.get(i).getDisplayNumber().equals(preLoginWidget.getWidgetAccount().getAccountNumber())){
                    list.get(i).selected = true;
                    productPicker.setListItems(list);
                    productPicker.refresh();
                }
            }
        }
        // Reads the picker back so selectedProduct matches the preselection, or stays null when
        // nothing matched.
        selectedProduct = readPickedProduct();
    }

    private void loadProducts() {
        // Requests products with the fixed type codes 18 and 2 and status code 1; the trailing
        // true and 0 arguments are passed as they are.
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);
        productTypes.add(2);
        ArrayList<Integer> transactionStatus = new ArrayList<>();
        transactionStatus.add(1);
        ProductsInput productsInput = new ProductsInput(classHashCode, null, productTypes, transactionStatus
                , true, 0);
        productsPresenter.loadProducts(productsInput);
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj ale) {
        showErrorDialog(message);
    }

    private void selectVisibilityAt(int index) {
        // Sets the selected flag at index on the shared item list and reloads the picker, skipping
        // both when the first selected position already equals index; an index outside the list
        // throws.
        ArrayList<PickerItem> pickerItems = visibilityItems;
        if (!visibilityPicker.getSelectedPositions().isEmpty()) {
            if (visibilityPicker.getSelectedPositions().get(0) != index) {
                pickerItems.get(index).selected = true;
                visibilityPicker.setListItems(pickerItems);
                visibilityPicker.refresh();
            }
        } else {
            pickerItems.get(index).selected = true;
            visibilityPicker.setListItems(pickerItems);
            visibilityPicker.refresh();
        }
    }

    private void selectTypeAt(int index) {
        // Follows the same selection steps as selectVisibilityAt, applied to the type picker.
        ArrayList<PickerItem> pickerItems = typeItems;
        if (!typePicker.getSelectedPositions().isEmpty()) {
            if (typePicker.getSelectedPositions().get(0) != index) {
                pickerItems.get(index).selected = true;
                typePicker.setListItems(pickerItems);
                typePicker.refresh();
            }
        } else {
            pickerItems.get(index).selected = true;
            typePicker.setListItems(pickerItems);
            typePicker.refresh();
        }
    }

    private CustomerProduct readPickedProduct() {
        // The position maps straight into customerProducts because the picker items were built
        // from that list in order.
        if (productPicker.getSelectedPositions().isEmpty()) {
            return null;
        }
        return customerProducts.get(productPicker.getSelectedPositions().get(0));
    }

    //region "Close screen"
    private void closeScreen() {
        // Both branches notify the callback when it is set. Outside PrivateActivity the hosting
        // activity is also finished.
        if (getActivity() instanceof PrivateActivity) {
            if (callback != null) {
                callback.onWidgetManaged();
            }

        } else {
            if (callback != null) {
                callback.onWidgetManaged();
            }
            getActivity().finish();
        }
    }
    //endregion

    private void insertWidget() {
        // The widget type comes from the presenter's mapping of the product type, and the account
        // number from the product's display number.
        inputWidget.setType(manageWidgetsPresenter.mapWidgetType(selectedProduct.getType()));
        inputWidget.setAccountNumber(selectedProduct.getDisplayNumber());
        // Save mapping: position 0 sets both flags true, position 1 sets prelogin only, and
        // position 2 or no selection sets the system widget only.
        if (visibilityPicker.getSelectedPositions().isEmpty()) {
            inputWidget.setVisibleInPreLogin(false);
            inputWidget.setVisibleInSystemWidget(true);
        } else {
            if (visibilityPicker.getSelectedPositions().get(0) == 0) {
                inputWidget.setVisibleInPreLogin(true);
                inputWidget.setVisibleInSystemWidget(true);
            } else if (visibilityPicker.getSelectedPositions().get(0) == 1) {
                inputWidget.setVisibleInPreLogin(true);
                inputWidget.setVisibleInSystemWidget(false);
            } else {
                inputWidget.setVisibleInPreLogin(false);
                inputWidget.setVisibleInSystemWidget(true);
            }
        }
        // validateFields also writes the name and percentage flag into inputWidget; the percentage
        // value is copied only when its field passes, so the text 5 becomes 5.0.
        if (validateFields()) {
            if (percentageEditText.inputField.isValid()) {
                inputWidget.setValueForPercentage(Double.parseDouble(percentageEditText.getText()));
            }
            InsertModifyDeleteSingleWidgetInput input = new InsertModifyDeleteSingleWidgetInput(classHashCode, null, inputWidget);
            manageWidgetsPresenter.insertWidget(input);
        } else {
            showErrorDialog(getResources().getString(R.string.transfers_form_fields_error));
        }
    }

    private void updateWidget() {
        // Updating requires valid fields and a picked product; every form value is then written
        // back into the edited widget object in place.
        if (validateFields() && selectedProduct != null) {
            preLoginWidget.setName(nameEditText.getText());
            preLoginWidget.setVisibleInSystemWidget(true);
            preLoginWidget.setType(manageWidgetsPresenter.mapWidgetType(selectedProduct.getType()));
            preLoginWidget.getWidgetAccount().setAccountNumber(selectedProduct.getDisplayNumber());
            if (visibilityPicker.getSelectedPositions().isEmpty()) {
                preLoginWidget.setVisibleInPreLogin(false);
                preLoginWidget.setVisibleInSystemWidget(true);
            } else {
                if (visibilityPicker.getSelectedPositions().get(0) == 0) {
                    preLoginWidget.setVisibleInPreLogin(true);
                    preLoginWidget.setVisibleInSystemWidget(true);
                } else if (visibilityPicker.getSelectedPositions().get(0) == 1) {
                    preLoginWidget.setVisibleInPreLogin(true);
                    preLoginWidget.setVisibleInSystemWidget(false);
                } else {
                    preLoginWidget.setVisibleInPreLogin(false);
                    preLoginWidget.setVisibleInSystemWidget(true);
                }
            }
            if (typePicker.getSelectedPositions().isEmpty()) {
                preLoginWidget.getWidgetAccount().setPercentage(false);
            } else {
                if (typePicker.getSelectedPositions().get(0) == 1) {
                    preLoginWidget.getWidgetAccount().setPercentage(true);
                    // parseDouble runs without a separate check here because validateFields
                    // already fails the form when type 1 has an invalid percentage.
                    preLoginWidget.getWidgetAccount().setValueForPercentage(Double.parseDouble(percentageEditText.getText()));
                } else {
                    preLoginWidget.getWidgetAccount().setPercentage(false);
                }
            }
            // Rebuilds the full widget list from the settings screen's static adapter, then swaps
            // in the edited widget wherever the ids match, so the request carries every widget
            // with this one changed.
            List<PreLoginWidgets> widgets = WidgetsSettingsFragment.productsAdapter.getItems();
            List<InputPreLoginWidgets> previousWidgetList = new ArrayList<>();
            // Inside this loop, preLoginWidget names the list item and shadows the field; the id
            // check below uses the field again.
            for (PreLoginWidgets preLoginWidget : widgets) {
                previousWidgetList.add(new InputPreLoginWidgets(preLoginWidget));
            }
            for (int i = 0; i < previousWidgetList.size(); i++) {
                // Every entry with a matching id is replaced, not only the first.
                if (preLoginWidget.getId().equals(previousWidgetList.get(i).getId())) {
                    previousWidgetList.set(i, new InputPreLoginWidgets(preLoginWidget));
                }
            }
            ModifyDeleteWidgetsInput input = new ModifyDeleteWidgetsInput(classHashCode, null, previousWidgetList);
            manageWidgetsPresenter.deleteWidgets(input);
        } else {
            showErrorDialog(getResources().getString(R.string.transfers_form_fields_error));
        }
    }

    /**
     * Clears old errors, checks the name, and checks the percentage when type position 1 is
     * picked; it returns true only if those checks pass. Along the way it writes the name and
     * percentage flag into inputWidget in add mode, or into preLoginWidget in edit mode.
     */
    private boolean validateFields() {
        boolean isValid = true;
        nameEditText.clearError();
        percentageEditText.clearError();
        if (nameEditText.inputField.isValid()) {
            if (inputWidget == null) {
                preLoginWidget.setName(nameEditText.getText());
            } else {
                inputWidget.setName(nameEditText.getText());
            }
            isValid = true;
        } else {
            isValid = false;
        }
        // No type selection counts as not a percentage and does not fail validation.
        if (typePicker.getSelectedPositions().isEmpty()) {
            if (inputWidget != null) {
                inputWidget.setPercentage(false);
            } else {
                preLoginWidget.getWidgetAccount().setPercentage(false);
            }
        } else {
            // Only type position 1 validates the percentage field; a valid name with type 1 and a
            // failing percentage returns false, while type 0 ignores the percentage.
            if (typePicker.getSelectedPositions().get(0) == 1) {
                if (inputWidget != null) {
                    inputWidget.setPercentage(true);
                } else {
                    preLoginWidget.getWidgetAccount().setPercentage(true);
                }
                if (!percentageEditText.inputField.isValid()) {
                    isValid = false;
                }
            } else {
                if (inputWidget != null) {
                    inputWidget.setPercentage(false);
                } else {
                    preLoginWidget.getWidgetAccount().setPercentage(false);
                }
            }
        }
        return isValid;
    }
}
