/*
 * Callback for loading accounts: the generic accounts response on success, or an error message
 * with its error object.
 */
package app.transactions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import v2.BaseCallback;

public interface AccountsView extends BaseCallback {
    void showAccountsError(String message, ErrorObj error);

    void showAccounts(ResponseGenericAccounts responseGenericAccounts);
}
