/*
 * Moxy presenter that submits NSSF payment requests in several modes and relays results to
 * NssfPaymentView. Every submit method sets the component tag, builds a new NssfPaymentModel that
 * listens to this presenter, shows loading unless pending tasks exist for the tag, and calls
 * makeNssfPayment. Each mode sends its own headers: cart, cart edit, store-and-forward, with
 * credentials, or favourite-only. onNssfPaymentSuccess and onNssfPaymentFailed hide loading under
 * the same check and forward the outcome. Two helpers build string maps from an input, one by
 * reflection over its favourite draft and one with fixed numeric keys.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.NssfPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.views.NssfPaymentView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NssfPaymentPresenter extends BasePresenter<NssfPaymentView>
        implements NssfPaymentModel.NssfPaymentListener
{
    private final static String TAG = "NssfPaymentPresenter";
    public static final int TRANSACTION_ID = 1000018;
    private NssfPaymentModel nssfPaymentModel;

    /**
     * Overwritten by every submit method before the model call. The callbacks check pending tasks
     * against the tag stored last.
     */
    private Integer componentTag;

    public void addToCart(NssfPaymentInput nssfPaymentInput)
    {
        this.componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // Only the cart header with value "2" distinguishes this from a direct payment. The
        // request body is built the same way.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");

        nssfPaymentModel.makeNssfPayment(componentTag, false,
                headers, new RequestNssfPayment(nssfPaymentInput));
    }

    public void addToStoreAndForward(NssfPaymentInput nssfPaymentInput)
    {
        componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", nssfPaymentInput.getOperationId());
        // The date header is sent only for a non-null date, formatted by DateHelper.toIsoString.
        if (nssfPaymentInput.getStoreAndForwardDate() != null)
        {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(nssfPaymentInput.getStoreAndForwardDate()));
        }
        nssfPaymentModel.makeNssfPayment(componentTag, false, headers,
                new RequestNssfPayment(nssfPaymentInput));
    }

    /**
     * Reflects over the fields declared directly on the favourite draft's runtime class and maps
     * each field name to String.valueOf of its value. Returns an empty map when no draft is set.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(NssfPaymentInput nssfPaymentInput)
    {
        HashMap<String, String> transferObj = new HashMap<>();
        if (nssfPaymentInput.getFavouriteDraft() != null)
        {
            Field[] fields = nssfPaymentInput.getFavouriteDraft().getClass().getDeclaredFields();
            for (Field field : fields)
            {
                // Allows private fields to be read, so field.get does not throw
                // IllegalAccessException for them.
                field.setAccessible(true);
                Object value = null;
                try
                {
                    value = field.get(nssfPaymentInput.getFavouriteDraft());
                } catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                // A null value, or one left null by a failed read, is stored as the text "null".
                transferObj.put(field.getName(), String.valueOf(value));
            }
        }
        return transferObj;
    }

    public void editCart(NssfPaymentInput nssfPaymentInput)
    {
        this.componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        // Adds the id of the cart entry to replace on top of the cart header.
        headers.put("ITSAPP-CARTID", nssfPaymentInput.getEditCartId());

        nssfPaymentModel.makeNssfPayment(componentTag, false,
                headers, new RequestNssfPayment(nssfPaymentInput));
    }

    /**
     * Fills a raw HashMap returned as HashMap<String, String>. Keys start at "2": account number
     * under "2", employee name under "3", employee number under "4".
     */
    public HashMap<String, String> getTransfersHashMap(NssfPaymentInput nssfPaymentInput)
    {
        HashMap keyValues = new HashMap<>();
        keyValues.put("2", nssfPaymentInput.getCustomerAccountNumber());
        keyValues.put("3", nssfPaymentInput.getEmployeeName());
        keyValues.put("4", nssfPaymentInput.getEmployeeNumber());
        return keyValues;
    }

    public void makeNssfPayment(NssfPaymentInput nssfPaymentInput)
    {
        this.componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();

        // The favourite id header needs a non-empty id plus a draft whose isFavouriteDraft() is
        // false. These headers match makeNssfPaymentWithoutCredentials exactly.
        if (nssfPaymentInput.getFavoriteId() != null && !nssfPaymentInput.getFavoriteId().isEmpty())
        {
            if (nssfPaymentInput.getFavouriteDraft() != null && !nssfPaymentInput.getFavouriteDraft().isFavouriteDraft())
            {
                headers.put("ITSAPP-FAVID", nssfPaymentInput.getFavoriteId());
            }
        }

        nssfPaymentModel.makeNssfPayment(componentTag, false,
                headers, new RequestNssfPayment(nssfPaymentInput));
    }

    public void makeNssfPaymentWithCredentials( NssfPaymentInput nssfPaymentInput)
    {
        this.componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", nssfPaymentInput.getCredentialType());
        // The token is encrypted with SecureTask.encryptWithInteractionId and trimmed. The
        // credential type header holds the input value as is.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(nssfPaymentInput.getTokenValue()).trim());

        // Same favourite rule as the other submit methods. If either check fails, only the two
        // credential headers are sent.
        if (nssfPaymentInput.getFavoriteId() != null && !nssfPaymentInput.getFavoriteId().isEmpty())
        {
            if (nssfPaymentInput.getFavouriteDraft() != null && !nssfPaymentInput.getFavouriteDraft().isFavouriteDraft())
            {
                headers.put("ITSAPP-FAVID", nssfPaymentInput.getFavoriteId());
            }
        }

        nssfPaymentModel.makeNssfPayment(componentTag, false,
                headers, new RequestNssfPayment(nssfPaymentInput));
    }

    public void makeNssfPaymentWithoutCredentials( NssfPaymentInput nssfPaymentInput)
    {
        this.componentTag = nssfPaymentInput.getComponentTag();

        nssfPaymentModel = new NssfPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();

        if (nssfPaymentInput.getFavoriteId() != null && !nssfPaymentInput.getFavoriteId().isEmpty())
        {
            if (nssfPaymentInput.getFavouriteDraft() != null && !nssfPaymentInput.getFavouriteDraft().isFavouriteDraft())
            {
                headers.put("ITSAPP-FAVID", nssfPaymentInput.getFavoriteId());
            }
        }

        nssfPaymentModel.makeNssfPayment(componentTag, false,
                headers, new RequestNssfPayment(nssfPaymentInput));
    }

    @Override
    public void onNssfPaymentFailed(String message, ErrorObj errorObj)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        getViewState().onNssfPaymentFailed(message, errorObj);
    }

    @Override
    public void onNssfPaymentSuccess(Response<ResponseNssfPayment> response)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        // A null Response is passed to the view as null. Otherwise body() is passed, which is null
        // for an unsuccessful HTTP reply.
        if (response != null)
        {
            getViewState().onNssfPaymentSuccess(response.body());
        }
        else
        {
            getViewState().onNssfPaymentSuccess(null);
        }
    }
}
