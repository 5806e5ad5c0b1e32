/*
 * Every method has an empty default, so an implementing view overrides only the loading, error or
 * result callbacks it needs, and the rest do nothing.
 */
package personalizationviews;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import moxy.MvpView;

/**
 * View of the personalization data of the customer.
 */
public interface MiteDorView extends MvpView {

    default void hideLoading() {
    }

    default void onError(String arg0, ErrorObj arg1) {
    }

    default void showLoading() {
    }

    default void onPersonalizationLoaded(ResponseMiteDor value) {
    }

}
