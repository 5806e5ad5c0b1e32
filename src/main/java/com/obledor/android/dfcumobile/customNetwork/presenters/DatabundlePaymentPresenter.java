/*
 * Submits data-bundle payments through DataBundlePaymentModel and reports the outcome to
 * DatabundlePaymentView. There are six submit methods: plain, with credentials, without
 * credentials, add to cart, edit cart, and store and forward. Each builds a new model with this
 * presenter as listener, records the component tag, shows loading when no tasks are pending, and
 * sends a RequestDataBundlePayment built from the same input. They differ only in the header map.
 * Every one ends in onDataBundlePaymentFailed or onDataBundlePaymentSuccess, which hide loading
 * and forward the result. Two helpers turn an input into string maps without making any call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.DataBundlePaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.views.DatabundlePaymentView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DatabundlePaymentPresenter extends BasePresenter<DatabundlePaymentView> implements DataBundlePaymentModel.DataBundlePaymentListener {
    private static final String TAG = DatabundlePaymentPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 1000025;

    private DataBundlePaymentModel dataBundlePaymentModel;
    /**
     * Shared by every submit method and both callbacks. Each submit overwrites it, so the
     * callbacks test against the latest request's tag.
     */
    private Integer componentTag;

    public DatabundlePaymentPresenter() {
    }

    public void makeDataBundlePayment(DataBundlePaymentInput data) {
        dataBundlePaymentModel = new DataBundlePaymentModel(this);
        componentTag = data.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Passes null headers, unlike the other submit methods, which always pass a map even when
        // it is empty.
        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, null, new RequestDataBundlePayment(data));
    }

    /**
     * Keys are the strings "1" to "4", holding in order the account number, network, period and
     * bundle.
     */
    public HashMap<String, String> getTransfersHashMap(DataBundlePaymentInput data) {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("1", data.getCustomerAccountNumber());
        hashMap.put("2", data.getNetwork());
        hashMap.put("3", data.getPeriod());
        hashMap.put("4", data.getBundle());

        return hashMap;
    }


    /**
     * Maps each field declared directly on the favourite draft's class to its name and
     * String.valueOf(value). A null value, or one that could not be read, is stored as the string
     * "null". Inherited fields are left out, and a null draft yields an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(DataBundlePaymentInput dataBundlePaymentInput) {
        HashMap<String, String> postData = new HashMap<>();
        if (dataBundlePaymentInput.getFavouriteDraft() != null) {
            Field[] fields = dataBundlePaymentInput.getFavouriteDraft().getClass().getDeclaredFields();
            for (Field field : fields) {
                // setAccessible lets field.get read private fields as well.
                field.setAccessible(true);
                Object descr = null;
                try {
                    descr = field.get(dataBundlePaymentInput.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    // On failure the stack trace is printed and descr stays null, so the loop
                    // continues and records "null" for that field.
                    e.printStackTrace();
                }
                postData.put(field.getName(), String.valueOf(descr));
            }
        }
        return postData;
    }

    public void makeDataBundlePaymentWithCredentials(DataBundlePaymentInput data) {
        componentTag = data.getComponentTag();
        dataBundlePaymentModel = new DataBundlePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("OBLEDOR-ACCESSCODETYPE", data.getCredentialType());
        // The token is encrypted by SecureTask and trimmed before sending, while the credential
        // type goes as is.
        headerParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(data.getTokenValue()).trim());

        // The favourite id header is added only for a non-empty id with a draft that is not itself
        // a favourite draft. For example, id "7" with isFavouriteDraft() false adds it, while a
        // null draft or a true result skips it.
        if (data.getFavoriteId() != null && !data.getFavoriteId().isEmpty() && data.getFavouriteDraft() != null && !data.getFavouriteDraft().isFavouriteDraft()) {
            headerParams.put("ITSAPP-FAVID", data.getFavoriteId());
        }

        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, headerParams, new RequestDataBundlePayment(data));
    }

    public void makeDataBundlePaymentWithoutCredentials(DataBundlePaymentInput data) {
        componentTag = data.getComponentTag();
        dataBundlePaymentModel = new DataBundlePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Same as the credentials version without the access-code and token headers, so the map
        // may stay empty.
        HashMap<String, String> headerParams = new HashMap<>();

        if (data.getFavoriteId() != null && !data.getFavoriteId().isEmpty() && data.getFavouriteDraft() != null && !data.getFavouriteDraft().isFavouriteDraft()) {
            headerParams.put("ITSAPP-FAVID", data.getFavoriteId());
        }
        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, headerParams, new RequestDataBundlePayment(data));
    }

    @Override
    public void onDataBundlePaymentFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDataBundlePaymentFailed(message, errorObj);
    }

    @Override
    public void onDataBundlePaymentSuccess(Response<ResponseDataBundlePayment> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response reaches the view as null. Otherwise the body is forwarded as it is.
        if (response != null) {
            getViewState().onDataBundlePaymentSuccess(response.body());
        } else {
            getViewState().onDataBundlePaymentSuccess(null);
        }
    }

    public void addToCart(DataBundlePaymentInput data) {
        componentTag = data.getComponentTag();
        dataBundlePaymentModel = new DataBundlePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headerParams = new HashMap<>();
        // Only the cart header is sent, set to "2". No credential or favourite headers are added.
        headerParams.put("ITSAPP-CART", "2");

        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, headerParams, new RequestDataBundlePayment(data));
    }

    public void editCart(DataBundlePaymentInput data) {
        componentTag = data.getComponentTag();
        dataBundlePaymentModel = new DataBundlePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-CART", "2");
        // Same headers as addToCart, plus the id of the cart entry being edited, taken from
        // getEditCartId.
        headerParams.put("ITSAPP-CARTID", data.getEditCartId());
        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, headerParams, new RequestDataBundlePayment(data));
    }

    public void addToStoreAndForward(DataBundlePaymentInput data) {
        componentTag = data.getComponentTag();
        dataBundlePaymentModel = new DataBundlePaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headerParams = new HashMap<>();
        // Store and forward sends its flag as "true" along with the input's operation id.
        headerParams.put("ITSAPP-SF", "true");
        headerParams.put("ITSAPP-OPERID", data.getOperationId());

        // The date header is optional. With no date, only the flag and the operation id are sent;
        // otherwise the date is formatted by DateHelper.toIsoString.
        if (data.getStoreAndForwardDate() != null) {
            headerParams.put("ITSAPP-SFDATE", DateHelper.toIsoString(data.getStoreAndForwardDate()));
        }
        dataBundlePaymentModel.makeDataBundlePayment(componentTag, false, headerParams, new RequestDataBundlePayment(data));
    }
}
