/*
 * Sends one of three current-account requests (the account list, one account's details, or a page
 * of its transactions) and reports the result to a listener. Each constructor stores one kind of
 * listener, so an instance serves only the load method that matches that listener, and the other
 * two fields stay null. Every load method builds a request from its input and gets a service from
 * NetworkService.create using the merged headers and the two-factor flag. It then passes the call,
 * with an inline callback, to the inherited executeTask, tagged by the input's component tag, and
 * that callback forwards success or failure to the stored listener.
 */
package accounts;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CurrentAccountsModel extends BaseServiceActivity {

    /**
     * Only the field matching the constructor argument is set, so use only the load method whose
     * listener was supplied.
     */
    private AccountsListener accountsListener;
    private DetailsListener detailsListener;
    private TransactionsListener transactionsListener;

    /**
     * Callbacks arrive through the TaskCallback given to executeTask, and the failure message is
     * the task's String tag rather than text built in this class.
     */
    public interface TransactionsListener {
        void onTransactionsLoaded(Response<ResponseGenericTransactions> response);
        void onTransactionsFailed(String message, ErrorObj error);
    }

    public CurrentAccountsModel(TransactionsListener listener) {
        this.transactionsListener = listener;
    }

    public void loadTransactions(boolean isTwoFAService, HashMap<String, String> extraHeaders, CurrentAccountTransactionsInput input) {
        TaskCallback<ResponseGenericTransactions> transactionsTaskCallback = new TaskCallback<ResponseGenericTransactions>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                transactionsListener.onTransactionsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> tag, Response<ResponseGenericTransactions> response) {
                transactionsListener.onTransactionsLoaded(response);
            }
        };

        // The second request argument is always null here; the account number, date range, page
        // index and page size are copied straight from the input, so the caller chooses the page.
        RequestGenericTransactions request = new RequestGenericTransactions(input.getExtendedProperties(),
                null,
                input.getAccountNumber(),
                input.getDateFrom(),
                input.getDateTo(),
                input.getPageIndex(),
                input.getPageSize());

        // A service is created for each call from the caller's extraHeaders merged with the
        // input's own custom headers, and isTwoFAService is passed through unchanged.
        Call<ResponseGenericTransactions> currentAccountTransactionsCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService).getCurrentAccountTransactions(request);
        // The component tag and the response class go to the inherited executeTask together with
        // the typed callback above.
        executeTask(input.getComponentTag(), currentAccountTransactionsCall, transactionsTaskCallback, ResponseGenericTransactions.class);
    }

    public interface DetailsListener {
        void onDetailsLoaded(Response<ResponseCurrentAccountDetails> response);
        void onDetailsFailed(String message, ErrorObj error);
    }

    public CurrentAccountsModel(DetailsListener listener) {
        this.detailsListener = listener;
    }

    /**
     * Follows the same flow as loadTransactions, but the request carries only the extended
     * properties and the account number.
     */
    public void loadAccountDetails(boolean isTwoFAService, HashMap<String, String> extraHeaders, CurrentAccountsDetailsInput input) {
        TaskCallback<ResponseCurrentAccountDetails> detailsTaskCallback = new TaskCallback<ResponseCurrentAccountDetails>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                detailsListener.onDetailsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCurrentAccountDetails> tag, Response<ResponseCurrentAccountDetails> response) {
                detailsListener.onDetailsLoaded(response);
            }
        };

        RequestCurrentAccountDetails request = new RequestCurrentAccountDetails(input.getExtendedProperties(), input.getAccountNumber());
        Call<ResponseCurrentAccountDetails> currentAccountDetailsCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService).getCurrentAccountDetails(request);
        executeTask(input.getComponentTag(), currentAccountDetailsCall, detailsTaskCallback, ResponseCurrentAccountDetails.class);
    }

    public interface AccountsListener {
        void onAccountsLoaded(Response<ResponseGenericAccounts> response);
        void onAccountsFailed(String message, ErrorObj error);
    }

    public CurrentAccountsModel(AccountsListener listener) {
        this.accountsListener = listener;
    }

    /**
     * A BaseInput is enough here because the request is a RequestEmpty holding only the input's
     * extended properties.
     */
    public void loadAccounts(boolean isTwoFAService, HashMap<String, String> extraHeaders, BaseInput input) {
        TaskCallback<ResponseGenericAccounts> accountsTaskCallback = new TaskCallback<ResponseGenericAccounts>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                accountsListener.onAccountsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericAccounts> tag, Response<ResponseGenericAccounts> response) {
                accountsListener.onAccountsLoaded(response);
            }
        };

        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGenericAccounts> currentAccountsCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService).getCurrentAccounts(request);
        executeTask(input.getComponentTag(), currentAccountsCall, accountsTaskCallback, ResponseGenericAccounts.class);
    }

}
