/*
 * Moxy presenter that submits mobile-money payment requests in several modes and relays the
 * outcome to MobileMoneyPaymentView. Each submit method stores the input's component tag and
 * creates a fresh MobileMoneyPaymentModel that listens to this presenter. It shows loading unless
 * pending tasks exist for that tag, then calls makeMobileMoneyPayment with a header map for its
 * mode: cart, cart edit, store-and-forward, with credentials, without credentials, or none. The
 * two listener callbacks hide loading under the same pending-task check and forward the body or
 * error to the view. Two helpers turn an input into string maps.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.MobileMoneyPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.MobileMoneyPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MobileMoneyPaymentPresenter extends BasePresenter<MobileMoneyPaymentView>
        implements MobileMoneyPaymentModel.MobileMoneyPaymentListener
{
    private final static String TAG = "MobileMoneyPaymentPresenter";
    public static final int TRANSACTION_ID = 1000026;
    private MobileMoneyPaymentModel mobileMoneyPaymentModel;

    /**
     * Holds the tag of the most recent request. The callbacks read it, so if requests overlap they
     * check pending tasks against whichever tag was stored last.
     */
    private Integer componentTag;

    public void addToCart(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        this.componentTag = mobileMoneyPaymentInput.getComponentTag();

        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // Cart mode is marked only by the ITSAPP-CART header with value "2". The request body is
        // built exactly as for a direct payment.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");

        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false,
               headers, new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    public void addToStoreAndForward(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        componentTag = mobileMoneyPaymentInput.getComponentTag();

        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", mobileMoneyPaymentInput.getOperationId());
        // The date header is added only when a date is set, formatted by DateHelper.toIsoString.
        // Without a date, only the flag and the operation id are sent.
        if (mobileMoneyPaymentInput.getStoreAndForwardDate() != null)
        {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(mobileMoneyPaymentInput.getStoreAndForwardDate()));
        }
        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false, headers,
                new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    /**
     * Copies each field declared directly on the favourite draft's runtime class into a map of
     * field name to String.valueOf(value). Inherited fields are not included. Returns an empty map
     * when the input has no draft.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        HashMap<String, String> transferObj = new HashMap<>();
        if (mobileMoneyPaymentInput.getFavouriteDraft() != null)
        {
            Field[] fields = mobileMoneyPaymentInput.getFavouriteDraft().getClass().getDeclaredFields();
            for (Field field : fields)
            {
                // Lets private fields be read. Without it, field.get would throw
                // IllegalAccessException for them.
                field.setAccessible(true);
                Object value = null;
                try
                {
                    value = field.get(mobileMoneyPaymentInput.getFavouriteDraft());
                } catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                // String.valueOf turns a null field, or one whose read failed, into the text
                // "null", so every declared field still gets an entry.
                transferObj.put(field.getName(), String.valueOf(value));
            }
        }
        return transferObj;
    }

    public void editCart(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        this.componentTag = mobileMoneyPaymentInput.getComponentTag();

        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        // Same cart header as addToCart, plus the id of the cart entry being edited.
        headers.put("ITSAPP-CARTID", mobileMoneyPaymentInput.getEditCartId());

        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false,
                headers, new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    public void getMobileMoneyPayment(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);
        this.componentTag = mobileMoneyPaymentInput.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // Headers are null here, so no mode, token or favourite header is sent.
        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false, null, new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    /**
     * Formats the amount with the currency through CurrencyFormatter and returns six input values
     * under keys "1" to "6". For example, key "5" holds the formatted amount and key "6" the
     * unformatted currency value.
     */
    public HashMap<String, String> getTransfersHashMap(MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        HashMap<String, String> keyValues = new HashMap<>();
        String amountFormatted = CurrencyFormatter.formatDecimal(mobileMoneyPaymentInput.getAmount(), mobileMoneyPaymentInput.getCurrency());
        keyValues.put("1", mobileMoneyPaymentInput.getCustomerAccountNumber());
        keyValues.put("2", mobileMoneyPaymentInput.getPaymentTypeName());
        keyValues.put("3", mobileMoneyPaymentInput.getCustomerPhoneNumber());
        keyValues.put("4", mobileMoneyPaymentInput.getNarrative());
        keyValues.put("5", amountFormatted);
        keyValues.put("6", mobileMoneyPaymentInput.getCurrency());
        return keyValues;
    }

    public void makeMobileMoneyPaymentWithCredentials( MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        this.componentTag = mobileMoneyPaymentInput.getComponentTag();

        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", mobileMoneyPaymentInput.getCredentialType());
        // The token is encrypted by SecureTask.encryptWithInteractionId and trimmed before it is
        // sent. The credential type header carries getCredentialType() unchanged.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(mobileMoneyPaymentInput.getTokenValue()).trim());

        // ITSAPP-FAVID is sent only when the favourite id is non-null and non-empty and a draft
        // exists whose isFavouriteDraft() is false. A missing draft, or a draft flagged true,
        // leaves the header out.
        if (mobileMoneyPaymentInput.getFavoriteId() != null && !mobileMoneyPaymentInput.getFavoriteId().isEmpty())
        {
            if (mobileMoneyPaymentInput.getFavouriteDraft() != null && !mobileMoneyPaymentInput.getFavouriteDraft().isFavouriteDraft())
            {
                headers.put("ITSAPP-FAVID", mobileMoneyPaymentInput.getFavoriteId());
            }
        }

        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false,
                headers, new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    public void makeMobileMoneyPaymentWithoutCredentials( MobileMoneyPaymentInput mobileMoneyPaymentInput)
    {
        this.componentTag = mobileMoneyPaymentInput.getComponentTag();

        mobileMoneyPaymentModel = new MobileMoneyPaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // Starts empty, so if no favourite id qualifies, an empty map rather than null is passed,
        // unlike getMobileMoneyPayment.
        HashMap<String, String> headers = new HashMap<>();

        if (mobileMoneyPaymentInput.getFavoriteId() != null && !mobileMoneyPaymentInput.getFavoriteId().isEmpty())
        {
            if (mobileMoneyPaymentInput.getFavouriteDraft() != null && !mobileMoneyPaymentInput.getFavouriteDraft().isFavouriteDraft())
            {
                headers.put("ITSAPP-FAVID", mobileMoneyPaymentInput.getFavoriteId());
            }
        }

        mobileMoneyPaymentModel.makeMobileMoneyPayment(componentTag, false,
                headers, new RequestMobileMoneyPayment(mobileMoneyPaymentInput));
    }

    @Override
    public void onMobileMoneyPaymentFailed(String message, ErrorObj errorObj)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        getViewState().onMobileMoneyPaymentFailed(message, errorObj);
    }

    @Override
    public void onMobileMoneyPaymentSuccess(Response<ResponseMobileMoneyPayment> response)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        // A null Response is forwarded as a null body, so the view must handle null on the success
        // path as well.
        if (response != null)
        {
            getViewState().onMobileMoneyPaymentSuccess(response.body());
        }
        else
        {
            getViewState().onMobileMoneyPaymentSuccess(null);
        }
    }
}
