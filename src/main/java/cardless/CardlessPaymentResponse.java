package cardless;

import app.cardless.CardlessResponse;

import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCardless;

/**
 * Result of a cardless withdrawal kept by the transaction workflow for the result screen: the
 * voucher reference and secret code.
 */
public class CardlessPaymentResponse extends CardlessResponse {

    private static final long serialVersionUID = 1L;

    public CardlessPaymentResponse(ResponseCardless cardless) {
        super(cardless);
    }
}
