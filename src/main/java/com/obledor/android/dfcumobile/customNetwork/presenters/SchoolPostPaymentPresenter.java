/*
 * Submits school fee payments in several modes and relays the results to a SchoolPaymentView.
 * Every submit method stores the input's tag, builds a new model bound to this presenter, shows
 * loading unless tasks are pending for that tag, and posts a RequestSchoolPostPayment built from
 * the input. The modes differ only in the headers they attach: cart, cart edit, store-and-forward,
 * credentials and favourite. All outcomes return through the two listener methods, which check the
 * latest tag before hiding loading. Two helpers build string maps from an input without any
 * network call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.SchoolPostPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.SchoolPostPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.views.SchoolPaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SchoolPostPaymentPresenter extends BasePresenter<SchoolPaymentView>
        implements SchoolPostPaymentModel.SchoolPostPaymentListener {

    private static final String TAG = "SchoolPostPaymentPresenter";

    public static final int TRANSACTION_ID = 1000020;
    private SchoolPostPaymentModel schoolPostPaymentModel;
    /**
     * Overwritten by every submit method. The callbacks always check pending tasks against the
     * most recent value.
     */
    private Integer componentTag;

    public void addToCart(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // Cart header. editCart sends the same value and adds the cart id.
        headers.put("ITSAPP-CART", "2");
        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, headers, new RequestSchoolPostPayment(input));
    }

    public void addToStoreAndForward(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        // The date header is sent only when a date is set, in the form produced by
        // DateHelper.toIsoString. Without a date, the request is still flagged with the
        // store-and-forward and operation id headers.
        if (input.getStoreAndForwardDate() != null)
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, headers, new RequestSchoolPostPayment(input));
    }

    /**
     * Turns the favourite draft into a field-name to text map. A draft whose amount field holds
     * 500 and whose note field is null yields amount mapped to "500" and note mapped to "null". A
     * null draft yields an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(SchoolPostPaymentInput input) {
        HashMap<String, String> paramValuesHashMap = new HashMap<>();
        if (input.getFavouriteDraft() != null) {
            Class bk = input.getFavouriteDraft().getClass();
            // getDeclaredFields covers the draft's runtime class only, private and static fields
            // included, but not fields inherited from superclasses.
            Field[] bkFields = bk.getDeclaredFields();
            Object value;
            for (Field field : bkFields) {
                // Needed to read private fields. Without it, field.get would throw
                // IllegalAccessException.
                field.setAccessible(true);
                value = null;
                try {
                    value = field.get(input.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // If reading failed, value is still null, so that field is stored as the text
                // "null" rather than being skipped.
                paramValuesHashMap.put(field.getName(), String.valueOf(value));
            }
        }
        return paramValuesHashMap;
    }

    public void editCart(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        // Edits an existing cart entry. The id comes from the input and is sent along with the
        // cart header.
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, headers, new RequestSchoolPostPayment(input));
    }

    public void getSchoolPostPayment(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes null headers, while makeSchoolPostPaymentWithoutCredentials passes an empty map.
        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, null, new RequestSchoolPostPayment(input));
    }

    public HashMap<String, String> getTransfersHashMap(SchoolPostPaymentInput input) {
        // raw map: the parameter positions are stored as text keys
        HashMap paramValuesHashMap = new HashMap<>();
        // The currency is used to format the amount and is also stored on its own under key "5".
        // For example, keys "2" to "5" hold the account number, the student payment code, the
        // formatted amount and the currency.
        String formattedAmount = CurrencyFormatter.formatDecimal(input.getAmount(), input.getCurrency());
        paramValuesHashMap.put("2", input.getCustomerAccountNumber());
        paramValuesHashMap.put("3", input.getStudentPaymentCode());
        paramValuesHashMap.put("4", formattedAmount);
        paramValuesHashMap.put("5", input.getCurrency());
        return paramValuesHashMap;
    }

    public void makeSchoolPostPaymentWithCredentials(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        headers.put("ITSAPP-TOKEN", (SecureTask.encryptWithInteractionId(input.getTokenValue())).trim());
        // All four checks must hold. An id with a null draft, or with a draft marked as a
        // favourite draft, sends no favourite header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
            headers.put("ITSAPP-FAVID", input.getFavoriteId());

        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, headers, new RequestSchoolPostPayment(input));
    }

    /**
     * Sends no access code type or token headers. The favourite header follows the same four-part
     * rule as the credentialed call.
     */
    public void makeSchoolPostPaymentWithoutCredentials(SchoolPostPaymentInput input) {
        componentTag = input.getComponentTag();
        schoolPostPaymentModel = new SchoolPostPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        schoolPostPaymentModel.makeSchoolPostPayment(componentTag, false, headers, new RequestSchoolPostPayment(input));
    }

    @Override
    public void onSchoolPostPaymentFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onSchoolPostPaymentFailed(tag, error);
    }

    @Override
    public void onSchoolPostPaymentSuccess(Response<ResponseSchoolPostPayment> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response still reaches the view as a success call with a null body.
        if (response != null) {
            getViewState().onSchoolPostPaymentSuccess(response.body());
        } else {
            getViewState().onSchoolPostPaymentSuccess(null);
        }
    }
}
