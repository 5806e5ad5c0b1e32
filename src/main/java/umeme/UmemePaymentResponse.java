package umeme;

import app.payments.UmemePaymentOutput;

import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePayment;

/**
 * Result of an Umeme (electricity) payment kept by the transaction workflow for the result
 * screen: receipt, token, tax and remaining credit.
 */
public class UmemePaymentResponse extends UmemePaymentOutput {

    private static final long serialVersionUID = 1L;

    public UmemePaymentResponse(ResponseUmemePayment response) {
        super(response);
    }
}
