package personalizationviews;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import moxy.MvpView;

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
