/*
 * Sends one of two loan-account calls and routes its outcome to the callback given at
 * construction. Each request method wraps that callback in a TaskCallback, builds a request body
 * from the input, creates the service with the merged headers and the 2FA flag, and passes the
 * call to executeTask under the input's component tag. The constructor used decides which callback
 * field is set; the other stays null, so the matching request method must be the one called.
 */
package app.loans;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the details and the transactions of a loan account. Each instance serves the one
 * callback its constructor received, so call only the request that matches that callback.
 */
public class LoansAccountRequest extends BaseServiceActivity {

    /**
     * Receiver of the details call: the raw Retrofit response on success, or a message and error
     * object on failure.
     */
    public interface LoansDetailsCallback {
        void onDetailsReceived(Response<ResponseLoansAccountDetails> response);

        void onDetailsFailed(String errorMessage, ErrorObj error);
    }

    /**
     * Receiver of the transactions call, with the same success and failure shape as
     * LoansDetailsCallback.
     */
    public interface LoansTransactionsCallback {
        void onTransactionsReceived(Response<ResponseGenericTransactions> response);

        void onTransactionsFailed(String errorMessage, ErrorObj error);
    }

    /**
     * Set only by the LoansDetailsCallback constructor and never reassigned.
     */
    private LoansDetailsCallback detailsCallback;
    /**
     * Set only by the LoansTransactionsCallback constructor and never reassigned.
     */
    private LoansTransactionsCallback transactionsCallback;

    public LoansAccountRequest(LoansDetailsCallback callback) {
        this.detailsCallback = callback;
    }

    public LoansAccountRequest(LoansTransactionsCallback callback) {
        this.transactionsCallback = callback;
    }

    /**
     * Needs a request built with a LoansDetailsCallback. Only the account number and the extended
     * properties are sent.
     */
    public void requestLoansAccountDetails(boolean isTwoFAService, HashMap<String, String> extraHeaders,
                                           LoansAccountsDetailsInput input) {
        // Forwards both outcomes of the task to detailsCallback, which must be non-null when
        // either is reported.
        TaskCallback<ResponseLoansAccountDetails> taskCallback = new TaskCallback<ResponseLoansAccountDetails>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // The string the task reports as its tag is delivered as the error message.
                detailsCallback.onDetailsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLoansAccountDetails> call, Response<ResponseLoansAccountDetails> response) {
                detailsCallback.onDetailsReceived(response);
            }
        };

        // The constructor takes the extended properties first and the account number second; other
        // input fields are not sent.
        RequestCurrentAccountDetails request = new RequestCurrentAccountDetails(input.getExtendedProperties(),
                input.getAccountNumber());
        // The caller's headers and the input's own extra headers are combined by mergeMaps before
        // the service is built; isTwoFAService selects the service variant.
        Call<ResponseLoansAccountDetails> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .getLoansAccountDetails(request);
        // The component tag from the input identifies this task and is the tag later handed to
        // onTaskFailed.
        executeTask(input.getComponentTag(), call, taskCallback, ResponseLoansAccountDetails.class);
    }

    /**
     * Needs a request built with a LoansTransactionsCallback. Dates and paging come from the input
     * unchanged.
     */
    public void requestTransactions(boolean isTwoFAService, HashMap<String, String> extraHeaders,
                                    LoansAccountTransactionsInput input) {
        // Same forwarding as in the details request, but to transactionsCallback.
        TaskCallback<ResponseGenericTransactions> taskCallback = new TaskCallback<ResponseGenericTransactions>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                transactionsCallback.onTransactionsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                transactionsCallback.onTransactionsReceived(response);
            }
        };

        // Arguments are positional: extended properties, then null, then account number, start
        // date, end date, page index and page size.
        RequestGenericTransactions request = new RequestGenericTransactions(input.getExtendedProperties(),
                null,
                input.getAccountNumber(),
                input.getDateFrom(),
                input.getDateTo(),
                input.getPageIndex(),
                input.getPageSize());
        // Headers are merged the same way as for the details request.
        Call<ResponseGenericTransactions> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .getLoansAccountTransactions(request);
        // Registered under the input's component tag, like the details call.
        executeTask(input.getComponentTag(), call, taskCallback, ResponseGenericTransactions.class);
    }
}
