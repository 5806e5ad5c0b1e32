/*
 * Sends cardless requests for a CardlessView and returns the outcome to it. Each request method
 * stores the input's component tag, builds a new CardlessModel with this presenter as listener,
 * and shows loading unless BaseServiceActivity has pending tasks for that tag. It then passes the
 * model a RequestCardless built from the input and a header map picked by the variant: none,
 * credentials, favorite only, store-and-forward, cart add or cart edit. CardlessModel answers
 * through onCardlessSuccess or onCardlessFailed, which hide loading under the same rule and
 * forward the result to the view state. The componentTag field links each request to its callback
 * and is overwritten by the next request.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.CardlessInput;
import com.obledor.android.dfcumobile.customNetwork.models.CardlessModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCardless;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCardless;
import com.obledor.android.dfcumobile.customNetwork.views.CardlessView;

import app.security.SecureTask;

import app.util.DateHelper;

import cardless.CardlessPaymentResponse;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Moxy injects the view state, so getViewState() returns the CardlessView$$State from
 * CardlessPresenter$$ViewStateProvider.
 */
@InjectViewState
public class CardlessPresenter extends BasePresenter<CardlessView> implements CardlessModel.CardlessListener {

    private static final String TAG = CardlessPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 1000073;
    /**
     * Replaced by every request method with a new instance that reports to this presenter.
     */
    private CardlessModel cardlessModel;
    /**
     * Tag of the latest request; the callbacks read it to decide whether to hide loading, so
     * overlapping requests share the most recent value.
     */
    private Integer componentTag;

    /**
     * Plain variant: the model is given null headers. Creating the model before storing the tag
     * makes no difference, since the model receives only this presenter here.
     */
    public void makeCardless(CardlessInput cardlessInput) {
        cardlessModel = new CardlessModel(this);
        componentTag = cardlessInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        cardlessModel.makeCardless(componentTag, false, null, new RequestCardless(cardlessInput));
    }

    /**
     * Authenticated variant: adds the credential type, the encrypted token and, when present, the
     * favorite id as headers.
     */
    public void makeCardlessWithCredentials(CardlessInput cardlessInput) {
        componentTag = cardlessInput.getComponentTag();
        cardlessModel = new CardlessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", cardlessInput.getCredentialType());
        // The token goes through SecureTask.encryptWithInteractionId and trim() before it is sent,
        // so surrounding whitespace in the encrypted value is removed.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(cardlessInput.getTokenValue()).trim());
        // The favorite header is sent only for a non-null, non-empty id.
        if (cardlessInput.getFavoriteId() != null && !cardlessInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", cardlessInput.getFavoriteId());
        cardlessModel.makeCardless(componentTag, false,
                headers, new RequestCardless(cardlessInput));
    }

    /**
     * Like the authenticated variant without credential headers; the map passed on is never null,
     * though it may be empty.
     */
    public void makeCardlessWithoutCredentials(CardlessInput cardlessInput) {
        componentTag = cardlessInput.getComponentTag();
        cardlessModel = new CardlessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        if (cardlessInput.getFavoriteId() != null && !cardlessInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", cardlessInput.getFavoriteId());
        cardlessModel.makeCardless(componentTag, false, headers,
                new RequestCardless(cardlessInput));
    }

    /**
     * Key "1" holds the beneficiary mobile number and key "2" the beneficiary name; null values
     * from the input are stored as they are.
     */
    public HashMap<String, String> getTransfersHashMap(CardlessInput cardlessInput) {
        // the keys are stored as text values
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("1", cardlessInput.getBeneficiaryMobileNumber());
        queryMap.put("2", cardlessInput.getBeneficiaryName());
        return queryMap;
    }

    /**
     * Always returns a new empty map that a caller may fill in.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CardlessInput cardlessInput) {
        return new HashMap<>();
    }

    /**
     * Store-and-forward variant: sends ITSAPP-SF "true" with the operation id, and sends the ISO
     * date from DateHelper only when the input carries a date.
     */
    public void addToStoreAndForward(CardlessInput cardlessInput) {
        componentTag = cardlessInput.getComponentTag();
        cardlessModel = new CardlessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", cardlessInput.getOperationId());
        if (cardlessInput.getStoreAndForwardDate() != null)
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(cardlessInput.getStoreAndForwardDate()));
        cardlessModel.makeCardless(componentTag, false, headers, new RequestCardless(cardlessInput));
    }

    /**
     * Cart variant: only the ITSAPP-CART header is sent, with value "2".
     */
    public void addToCart(CardlessInput cardlessInput) {
        componentTag = cardlessInput.getComponentTag();
        cardlessModel = new CardlessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        cardlessModel.makeCardless(componentTag, false, headers, new RequestCardless(cardlessInput));
    }

    /**
     * Same as addToCart plus ITSAPP-CARTID from getEditCartId().
     */
    public void editCart(CardlessInput cardlessInput) {
        componentTag = cardlessInput.getComponentTag();
        cardlessModel = new CardlessModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", cardlessInput.getEditCartId());

        cardlessModel.makeCardless(componentTag, false, headers, new RequestCardless(cardlessInput));
    }

    /**
     * Hides loading only if no other task for the tag is pending. A null response is passed on as
     * null; otherwise the body is wrapped in a CardlessPaymentResponse, the type the result step reads.
     */
    @Override
    public void onCardlessSuccess(Response<ResponseCardless> cardlessResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (cardlessResponse != null) {
            // body() is null for an unsuccessful Retrofit response, and that null is still wrapped
            // rather than passed on as null.
            getViewState().onCardlessSuccess(new CardlessPaymentResponse(cardlessResponse.body()));
        } else {
            getViewState().onCardlessSuccess(null);
        }
    }

    /**
     * Hides loading when no task is pending for the tag, then passes the message and ErrorObj to
     * the view unchanged.
     */
    @Override
    public void onCardlessFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCardlessFailed(message, errorObj);
    }
}
