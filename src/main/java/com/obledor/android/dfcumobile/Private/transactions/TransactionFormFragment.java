/*
 * Base for transaction form screens that run inside a transaction manager parent fragment, which
 * performs every fetch and owns the workflow presenter. onCreate binds to that parent, optionally
 * runs the access and configuration checks, and loads the frequency items. onCreateView then
 * restores a pending, cart or repeated transaction, loading contact details and then non-editable
 * fields, and passes each result to the abstract hooks that subclasses implement. initialize
 * fetches the page's configuration items into a property map, which the limit and visibility
 * helpers read later. The class also switches the favourites toolbar icons, pre-fills a scheduling
 * component, builds schedule summary rows and checks the available balance.
 */
package com.obledor.android.dfcumobile.Private.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItemValues;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.session2.SessionHolder;
import app.transaction.generic.TransactionFavouritesDialog;
import app.util.DateHelper;

import scheduling.ui.SchedulingFragment;

import callbacks.ResponseCallback;
import contracts.ConfigurationItemsListener;

import cancellation.CancelOperationResponse;

import picker.PickerItem;

import v2.BaseCallback;

import dc.FormContentListener;

import filters.FavouriteFillableForm;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class TransactionFormFragment<I extends BaseTransactionInput> extends BaseFragment implements BaseCallback, FormContentListener, FavouriteFillableForm {

    /**
     * One static value shared by every instance and subclass, because it is derived from this
     * class object rather than from the runtime subclass. It is passed as the request id for the
     * manager fetches that take one.
     */
    protected static final Integer requestId = TransactionFormFragment.class.hashCode();
    /**
     * The three response callbacks are built once, in field initialisers, and reused. Their retry
     * actions read these same fields, so a retry re-issues the request with the same handler, and
     * a repeated failure shows the error dialog again.
     */
    private ResponseCallback<List<GenericItem>> genericItemsCallback = createGenericItemsCallback();
    private ResponseCallback<ResponseGetDfcuConfigurations> configurationsCallback = createConfigurationsCallback();
    private ResponseCallback<ResponseNonEditableFields> nonEditableFieldsCallback = createNonEditableFieldsCallback();
    /**
     * Set only by the access check in registerCallbacks: false on error and true on success. It
     * keeps its default of false until that response arrives, or forever if the access check is
     * disabled.
     */
    protected boolean hasAccess;
    /**
     * Stays null until a non-null generic items response arrives. That fetch only happens when the
     * manager allows scheduling, so readers must handle null.
     */
    private List<GenericItem> genericItems;
    /**
     * The parent fragment, assigned in onCreate. Every method that touches it must run after that
     * point.
     */
    private BaseTransactionManagerFragment transactionManager;
    private int configurationKey;
    private int pageKey;
    /**
     * Receives the configuration items for configurationKey. It is set by initialize before the
     * fetch that calls it.
     */
    ConfigurationItemsListener workflowCallbackTarget;
    /**
     * Keyed by configuration property. If two items share a property, the later item in the
     * response replaces the earlier one.
     */
    Map<String, ConfigurationItemObj> configurationItems = new HashMap<>();

    /**
     * Only checks whether the returned list has anything in it; the values themselves are not used
     * here. A null or empty list, or a failed request, shows the generic server error and stops
     * the chain. A non-empty list hands the presenter's current input to the subclass and then
     * requests the non-editable fields.
     */
    private void loadContactDetails(String operationId) {
        transactionManager.fetchContactDetails(requestId, operationId, new ResponseCallback<List<ContactDetailValue>>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showWarningDialog(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_generic_server_error_message));
            }

            @Override
            public void onSuccess(List<ContactDetailValue> contactDetailValues) {
                if (contactDetailValues != null) {
                    if (!contactDetailValues.isEmpty()) {
                        onTransactionLoaded((I) transactionManager.transactionWorkflowPresenter.getTransactionInput());
                        transactionManager.fetchNonEditableFields(requestId, nonEditableFieldsCallback);
                    } else {
                        showWarningDialog(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_generic_server_error_message));
                    }
                } else {
                    showWarningDialog(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_generic_server_error_message));
                }
            }
        });
    }

    /**
     * Decides whether the balance check can be skipped because the payment does not run today. A
     * missing fragment counts as no schedule. A recurrent config counts only when it does not
     * start today, and otherwise any start date other than today counts. For example, a start date
     * of tomorrow returns true, while an eventual transaction dated today returns false.
     */
    private boolean hasValidSchedule(SchedulingFragment scheduleFragment) {

        if (scheduleFragment == null) { //Scheduling component is not visible
            return false;
        }

        // buildScheduleConfig is called again on each test, so this relies on it returning
        // equivalent configs on repeated calls.
        if (scheduleFragment.buildScheduleConfig() != null && scheduleFragment.buildScheduleConfig().isRecurrent() && !isDateToday(scheduleFragment)) { //Permanent Schedule selected
            return true;
        }

        //Check for eventual schedule
        return scheduleFragment.getStartDate() != null && !isDateToday(scheduleFragment);
    }

    /**
     * Compares calendar year, month and day in the device's default time zone, so the time of day
     * is ignored. For example, a start of 23:59 today matches, but 00:05 tomorrow differs in
     * DAY_OF_MONTH and returns false. The config's start date takes precedence over the fragment's
     * own start date when a config exists.
     */
    private boolean isDateToday(SchedulingFragment scheduleFragment) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(scheduleFragment.buildScheduleConfig() != null ?
                scheduleFragment.buildScheduleConfig().getStartDate() : scheduleFragment.getStartDate());

        Calendar calendar2 = Calendar.getInstance();

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * On success, the items listed under configurationKey are stored by property and forwarded to
     * the listener. A response missing the result or its configuration map forwards null instead.
     * A valid map that lacks the key stores nothing and does not call the listener at all.
     */
    private ResponseCallback<ResponseGetDfcuConfigurations> createConfigurationsCallback() {
        return new ResponseCallback<ResponseGetDfcuConfigurations>() {
            @Override
            public void onError(String message, ErrorObj error) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        transactionManager.fetchDfcuConfigurations(pageKey, configurationKey, configurationsCallback);
                    }
                };

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseGetDfcuConfigurations responseGetDfcuConfigurations) {
                if (responseGetDfcuConfigurations != null &&
                        responseGetDfcuConfigurations.getResult() != null && responseGetDfcuConfigurations.getResult().getConfigurations() != null) {

                    // The server map is keyed by strings, so the int key is turned into text; a
                    // key of 12 looks up "12".
                    if (responseGetDfcuConfigurations.getResult().getConfigurations().containsKey(configurationKey + "")) {

                        List<ConfigurationItemObj> items = responseGetDfcuConfigurations.getResult().getConfigurations().get(configurationKey + "");
                        for (ConfigurationItemObj configItem: items) {
                            configurationItems.put(configItem.getProperty(), configItem);
                        }

                        workflowCallbackTarget.onConfigurationsLoaded(items);
                    }
                } else {
                    workflowCallbackTarget.onConfigurationsLoaded(null);
                }
            }

        };
    }

    /**
     * Non-editable fields are delivered only when the session has selected ids and the pending
     * transaction's non-empty id is one of them. Otherwise the response is dropped and the
     * subclass hook is not called.
     */
    private ResponseCallback<ResponseNonEditableFields> createNonEditableFieldsCallback() {
        return new ResponseCallback<ResponseNonEditableFields>() {
            @Override
            public void onError(String message, ErrorObj error) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        transactionManager.fetchNonEditableFields(pageKey, nonEditableFieldsCallback);
                    }
                };

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseNonEditableFields responseNonEditableFields) {
                if (SessionHolder.getInstance().getSelectedIds() != null && !SessionHolder.getInstance().getSelectedIds().isEmpty()) {
                    if (transactionManager.getTransactionWorkflowPresenter().getPendingTransaction().getiD() != null &&
                            !transactionManager.getTransactionWorkflowPresenter().getPendingTransaction().getiD().isEmpty()
                            && SessionHolder.getInstance().getSelectedIds().contains(transactionManager.getTransactionWorkflowPresenter().getPendingTransaction().getiD())) {
                        List<NonEditableFields> res = new ArrayList<>();
                        // Keeps only the entries whose transaction id equals the manager's
                        // transaction type. The hook can therefore receive an empty list when the
                        // response has no entries for that type.
                        for (NonEditableFields item : responseNonEditableFields.getResult().getNonEditableFields()) {
                            if (item.getTransactionId().equals(transactionManager.getTransactionType())) {
                                res.add(item);
                            }
                        }

                        onNonEditableFieldsLoaded(res);
                    }
                }

            }
        };

    }

    /**
     * A null response is ignored, which leaves any previously loaded list in place. A non-null
     * list is stored first, so getGenericItems already returns it while the subclass hook runs.
     */
    private ResponseCallback<List<GenericItem>> createGenericItemsCallback() {
        return new ResponseCallback<List<GenericItem>>() {
            @Override
            public void onError(String message, ErrorObj error) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        transactionManager.fetchGenericItems(requestId, genericItemsCallback);
                    }
                };

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(List<GenericItem> genericItems) {
                if (genericItems != null) {
                    TransactionFormFragment.this.genericItems = genericItems;
                    TransactionFormFragment.this.onGenericItemsLoaded(TransactionFormFragment.this.genericItems);
                }
            }
        };
    }

    /**
     * Runs the access checks and, when scheduling is allowed, loads the generic items.
     */
    private void registerCallbacks() {

        transactionManager.fetchTransactionConfigurationData(requestId, new ResponseCallback<CancelOperationResponse>() {
            @Override
            public void onError(String message, ErrorObj error) {
                hasAccess = false;

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialog(null, getResources().getString(com.dfcu.android.dfcumobile.R.string.error_no_access_to_page),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(CancelOperationResponse cancelOperationResponse) {
                hasAccess = true;
            }
        });

        transactionManager.fetchConfiguration(new ResponseCallback<Object>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(Object resultObj) {
                if (resultObj == null) {
                    Action dashboardAction = new Action() {
                        @Override
                        public void execute() {
                            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                        }
                    };

                    showStaticDialog(null, getResources().getString(com.dfcu.android.dfcumobile.R.string.error_no_access_to_page),
                            new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), dashboardAction),
                            AlertDialogFragment.AlertType.ERROR.getCode(), true);
                }
            }
        });

        if (transactionManager.isScheduleAllowed()) {
            transactionManager.fetchGenericItems(requestId, genericItemsCallback);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The favourite is stored on the presenter before contact details are loaded. This ensures
     * that the input handed to onTransactionLoaded already reflects the chosen favourite.
     */
    @Override
    public void onFavouriteSelected(Favourite favourite) {
        transactionManager.getTransactionWorkflowPresenter().setFavouriteInput(new FavouriteInput(favourite));
        loadContactDetails(favourite.getOperationId());
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // The toolbar views belong to the activity, so nothing can be changed while the fragment
        // is detached.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        View toolbarContainer = getActivity().findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_container_favourites);

        // When the manager already has a selected account, the favourites toolbar is hidden.
        // Otherwise its container is shown.
        if (!transactionManager.getSelectedAccountId().isEmpty()) {
            hideFavouritesToolbar();
        } else {
            toolbarContainer.setVisibility(View.VISIBLE);
        }
        getActivity().findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_favourite).setVisibility(View.VISIBLE);

        ImageView img = toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_favourite);


        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFavouriteDialog(transactionManager.getTransactionType());
            }
        });
        ImageView close = toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFavourite();
            }
        });


        // Chooses between the star and close icons. With no favourite input and no operation
        // handler, the star is shown. A handler with non-empty extended attributes shows close,
        // and a handler without them shows the star. A favourite input with no handler shows
        // close.
        if (transactionManager.getFavouriteInput() == null && transactionManager.getOperationHandler() == null) {
            setFavouriteToolbarVisible(true);
        } else if (transactionManager.getOperationHandler() != null) {
            if (transactionManager.getOperationHandler().getExtendedAttributes() != null && !transactionManager.getOperationHandler().getExtendedAttributes().isEmpty()) {
                setFavouriteToolbarVisible(false);
            } else {
                setFavouriteToolbarVisible(true);
            }
        } else if (transactionManager.getFavouriteInput() != null) {
            setFavouriteToolbarVisible(false);
        }
    }

    /**
     * True shows the star icon and hides close, and false does the reverse. Exactly one of the two
     * icons is left visible.
     */
    public void setFavouriteToolbarVisible(boolean isFavourite) {
        if (getActivity() == null) {
            return;
        }
        View toolbarContainer = getActivity().findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_container_favourites);
        if (isFavourite) {
            toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_favourite).setVisibility(View.VISIBLE);
            toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_close).setVisibility(View.GONE);
        } else {
            toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_favourite).setVisibility(View.GONE);
            toolbarContainer.findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_close).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies a stored schedule into the scheduling component's widgets and does nothing unless
     * both the fragment and the periodicity are given. Dates that fail to parse are skipped
     * silently, which leaves the matching picker at its previous value.
     */
    public void fillWithData(BaseTransactionInput transaction, SchedulingFragment fragment, String periodicity) {
        if (fragment != null && periodicity != null) {
            ScheduleInput schedule = transaction.getScheduleInput();
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // A permanent schedule selects the recurrent option and restores its start date,
            // frequency and end rule. Any other schedule only restores the transaction date.
            if (schedule.isPermanent()) {
                fragment.recurrentRadio.setChecked(true);
                if (schedule.getStartDate() != null) {
                    try {
                        fragment.setStartDate(serverDateFormat.parse(schedule.getStartDate()));
                        fragment.startDatePicker.refresh();
                    } catch (ParseException e) {
                    }
                }

                ArrayList<PickerItem> frequencyList = fragment.getFrequencies();
                String locale = "";
                // The frequency label is the periodicity itself when some generic item's
                // description matches it; otherwise it stays empty, and no picker entry is
                // selected unless one has an empty label. The loop below does not break, so the
                // last matching picker position wins.
                for (GenericItem frequency : this.getFrequencyItems()) {
                    if (frequency.getDescription().equals(periodicity)) {
                        locale = frequency.getDescription();
                        break;
                    }
                }
                for (int i = 0; i < frequencyList.size(); i++) {
                    if (frequencyList.get(i).label.equals(locale)) {
                        fragment.frequencyPicker.setSelectedPosition(i);
                        fragment.frequencyPicker.refresh();
                    }
                }

                if (schedule.getScheduleType() != null) {
                    // Schedule type ids start at 1 and picker positions at 0. Id 1 maps to
                    // position 0, id 2 maps to position 1 and fills the number of times, and id 3
                    // maps to position 2 and parses the end date.
                    fragment.transactionEndPicker.setSelectedPosition(schedule.getScheduleType().getId() - 1);
                    fragment.transactionEndPicker.refresh();

                    if (schedule.getScheduleType().getId() == 2) {
                        fragment.numberOfTransactionsField.setText(String.valueOf(schedule.getNumberOfTimes()));
                    }
                    if (schedule.getScheduleType().getId() == 3) {
                        // The end date uses a different pattern from the server start date above,
                        // so the two must not be swapped.
                        SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy HH:mm:ss a", Locale.getDefault());
                        try {
                            fragment.setEndDate(sdf.parse(schedule.getEndDate()));
                            fragment.endDatePicker.refresh();
                        } catch (ParseException e) {
                        }
                    }
                }
            } else {

                if (schedule.getStartDate() != null) {
                    try {
                        fragment.setTransactionDate(serverDateFormat.parse(schedule.getStartDate()));
                        fragment.startDatePicker.refresh();
                    } catch (ParseException e) {
                    }
                }
            }
        }
    }

    /**
     * Must run after onCreate, because it uses the parent manager assigned there. It stores the
     * keys and listener before fetching, so the callback and its retry action can read them.
     */
    public void initialize(int configurationKey, int pageKey, ConfigurationItemsListener callback) {
        this.configurationKey = configurationKey;
        this.pageKey = pageKey;
        this.workflowCallbackTarget = callback;
        transactionManager.fetchDfcuConfigurations(pageKey, configurationKey, configurationsCallback);
    }

    // The forms read the same frequency items under these names as well.
    public List<GenericItem> getGenericItems() {
        return genericItems;
    }

    public List<GenericItem> getFrequencyItems() {
        return genericItems;
    }

    public abstract void onTransactionLoaded(I transaction);

    public abstract void onGenericItemsLoaded(List<GenericItem> items);

    public abstract void onNonEditableFieldsLoaded(List<NonEditableFields> items);

    /**
     * Builds the label and value rows shown in a schedule summary, and returns null when there is
     * no schedule config. A recurrent schedule adds a type row, then periodicity, start date and
     * one end row chosen by the option index. For example, Payment with index 1 and 5 transactions
     * gives four rows, the last one showing "5". An eventual schedule adds a type row and a date
     * row. Settings and Other add no type row, so an eventual schedule of either type returns an
     * empty list.
     */
    public ArrayList<Object> buildScheduleDetails(SchedulingFragment.ScheduleConfig scheduleConfig, String periodicity, TransactionType transactionType) {
        if (scheduleConfig != null) {
            ArrayList<Object> scheduleDetails = new ArrayList<>();
            if (scheduleConfig.isRecurrent()) {
                switch (transactionType) {
                    case Transfer: {
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_permanent)));
                        break;
                    }
                    case Payment: {
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_recharges_schedule_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_permanent)));
                        break;
                    }
                    case Cards: {
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_recharges_schedule_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_permanent)));
                        break;
                    }
                    case Other:
                        break;
                }

                scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_type_periodicity), periodicity));
                scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_start_date), DateHelper.formatLocalDate(scheduleConfig.getStartDate())));
                // Index 0 means the schedule runs until it is cancelled, 1 means it ends after a
                // number of operations, and 2 means it ends on a date. Any other index adds no end
                // row.
                switch (scheduleConfig.getRecurrentOptionIndex()) {
                    case 0: {
                        String endDate = getResources().getString(com.dfcu.android.dfcumobile.R.string.schedulingComponent_recurrentTransactionOptionWhenCancelled);
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.schedulingComponent_headerEnd), endDate));
                        break;
                    }
                    case 1: {
                        String noOfOperations = String.valueOf(scheduleConfig.getNumberOfTransactions());
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.schedulingComponent_recurrentTransactionOptionAfterNumberOf), noOfOperations));
                        break;
                    }
                    case 2: {
                        String endDate = DateHelper.formatLocalDate(scheduleConfig.getEndDate());
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_end_date), endDate));
                        break;
                    }
                }

            } else {

                switch (transactionType) {
                    case Transfer: {

                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_eventual)));
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.exchanges_consult_date), DateHelper.formatLocalDate(scheduleConfig.getStartDate())));
                        break;
                    }
                    case Payment: {
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_recharges_schedule_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_eventual)));
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_sent_date), DateHelper.formatLocalDate(scheduleConfig.getStartDate())));
                        break;
                    }
                    case Cards: {
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_recharges_schedule_type), getResources().getString(com.dfcu.android.dfcumobile.R.string.transfers_choose_type_eventual)));
                        scheduleDetails.add(new ObjectDetailValue(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_sent_date), DateHelper.formatLocalDate(scheduleConfig.getStartDate())));
                        break;
                    }
                    case Other:
                        break;
                }
            }

            return scheduleDetails;
        } else {
            return null;
        }
    }

    /**
     * Passes this fragment as the favourite-fillable form together with the operation key. The
     * shown dialog is returned so callers can keep a reference to it.
     */
    protected TransactionFavouritesDialog showFavouriteDialog(int operationKey) {
        TransactionFavouritesDialog dialog = TransactionFavouritesDialog.newInstance(this, operationKey);
        dialog.show(getFragmentManager(), "FAVOURITE_TAG");
        return dialog;
    }


    /**
     * Only switches the icons back to the star. The favourite input held by the presenter is not
     * cleared here.
     */
    public void closeFavourite() {
        setFavouriteToolbarVisible(true);
    }

    /**
     * This fragment is registered as the manager's loading view, but it shows no loading indicator
     * when these are called.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * The parent fragment must be the transaction manager, because it is cast directly. Subclasses
     * must call setAccessCheckEnabled before this runs, or the checks start anyway. resetToolbar
     * runs last, after the parent has been assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transactionManager = (BaseTransactionManagerFragment) getParentFragment();

        if (transactionManager != null) {
            transactionManager.setLoadingView(this);
        }

        if (accessCheckEnabled) {
            registerCallbacks();
        }


        resetToolbar();
    }

    /**
     * Three sources can restore a transaction, each checked independently, so more than one of
     * them may fire. A pending transaction or an operation to repeat loads contact details by
     * operation id. A cart item is converted directly into contact detail values and shown without
     * a fetch.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (transactionManager.getTransactionWorkflowPresenter().getPendingTransaction() != null) {
            loadContactDetails(transactionManager.getTransactionWorkflowPresenter().getPendingTransaction().getOperationId());
        }

        // An empty or missing value list still calls showContactDetails, with an empty list,
        // before the subclass receives the presenter's input.
        if (transactionManager.getTransactionWorkflowPresenter().getCartTransactionItem() != null) {
            List<ContactDetailValue> customFields = new ArrayList<>();
            if (transactionManager.getTransactionWorkflowPresenter().getCartTransactionItem().getValues() != null && !transactionManager.getTransactionWorkflowPresenter().getCartTransactionItem().getValues().isEmpty()) {
                for (CartTransactionItemValues val : transactionManager.getTransactionWorkflowPresenter().getCartTransactionItem().getValues()) {
                    ContactDetailValue item = new ContactDetailValue();
                    item.setContactDetailValueId(val.getContactDetailValueId());
                    item.setLabelValue(val.getLabelValue());
                    item.setTransactionLabelDescription(val.getTransactionLabelDescription());
                    item.setCustomerVisible(val.getCustomerVisible());
                    customFields.add(item);
                }
            }
            transactionManager.showContactDetails(customFields);
            onTransactionLoaded((I) transactionManager.transactionWorkflowPresenter.getTransactionInput());
        }

        if (transactionManager.getTransactionWorkflowPresenter().getOperationToRepeat() != null) {
            loadContactDetails(transactionManager.getTransactionWorkflowPresenter().getOperationToRepeat().getOperationId());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setAccessCheckEnabled(boolean accessCheckEnabled) {
        this.accessCheckEnabled = accessCheckEnabled;
    }

    private boolean accessCheckEnabled = true;

    /**
     * Only configured limit values are returned; an unknown key, or a known key that is not
     * loaded, gives null.
     */
    protected BigDecimal getConfigurationLimit(String limitKey) {
        return getLimitOrDefault(limitKey, null);
    }

    /**
     * Only the six limit keys are read from the configuration map. For example, "LIMIT.MAXIMUM"
     * stored as "5000" returns 5000. A listed key that is not loaded falls through to the default,
     * and any other key returns defaultValue directly. A stored value that is not numeric makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    protected BigDecimal getLimitOrDefault(String limitKey, BigDecimal defaultValue) {
        switch (limitKey) {
            case "WB.LIMIT.MAXIMUM":
            case "WB.LIMIT.MINIMUM":
            case "LIMIT.MAXIMUM":
            case "LIMIT.MINIMUM":
            case "BW.LIMIT.MAXIMUM":
            case "BW.LIMIT.MINIMUM":
                if (configurationItems.containsKey(limitKey)) {
                    return new BigDecimal(configurationItems.get(limitKey).getValue());
                } else {
                    if (defaultValue == null) {
                        return null;
                    }
                }
            default:
                return defaultValue;
        }
    }

    /**
     * Does nothing when the property is not loaded, which leaves the view as it is. The listed
     * properties take visibility from their value, where "true" in any letter case shows the view
     * and anything else hides it. Any other loaded property uses defaultVal.
     */
    protected void applyConfigurationVisibility(View v, String property, boolean defaultVal) {
        if (configurationItems.containsKey(property)) {
            switch (property) {
                case "WB.ALLOWOTHERMOBILE":
                case "BW.ALLOWOTHERMOBILE":
                case "ALLOWOTHERMOBILE":
                case "PAYMENT.LIST.PRODUCTS":
                case "PARTIAL.PAYMENT":

                    setViewVisible(v, Boolean.parseBoolean(configurationItems.get(property).getValue()));
                    break;
                default:
                    setViewVisible(v, defaultVal);
                    break;
            }
        }
    }

    protected boolean checkAvailableBalance(CustomerProduct product, BigDecimal amount) {
        return checkAvailableBalanceWithSchedule(product, amount, null);
    }

    /**
     * A schedule that does not run today skips the balance check entirely. Otherwise the product's
     * available balance is parsed and compared with the amount. For example, a balance of "100.00"
     * against 150 compares as -1, so the error dialog is shown and false is returned, while an
     * amount of exactly 100 passes.
     */
    protected boolean checkAvailableBalanceWithSchedule(CustomerProduct product, BigDecimal amount, SchedulingFragment schedulingFragment) {

        if (hasValidSchedule(schedulingFragment)) {
            return true;
        }

        if (new BigDecimal(product.getAvaibleBalance()).compareTo(amount) == -1) {
            showErrorDialog(getString(com.dfcu.android.dfcumobile.R.string.error_amount_available));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Selects the row labels in buildScheduleDetails, where Settings matches no case, so it adds
     * no type row.
     */
    public enum TransactionType {
        Transfer,
        Payment,
        Cards,
        Settings,
        Other
    }
}
