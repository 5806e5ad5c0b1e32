package accountsview;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import callbacks.CallbackDispatcher;

import moxy.MvpView;

/**
 * View of the current account details presenter: the details of one account, or the error that
 * replaced them.
 */
public interface CreditCardsView extends MvpView {

    void showError(String arg0, ErrorObj arg1);

    void showLoading();

    void hideLoading();

    default void showDetails(ResponseCurrentAccountDetails value) {
        CallbackDispatcher.dispatch(this, CreditCardsView.class,
                new String[]{"showCurrentAccountDetails"},
                new Class<?>[]{ResponseCurrentAccountDetails.class}, value);
    }

    default void showCurrentAccountDetails(ResponseCurrentAccountDetails value) {
        showDetails(value);
    }

}
